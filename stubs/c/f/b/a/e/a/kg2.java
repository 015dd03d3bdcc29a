// Stand-in for Google Mobile Ads (serves no ad): the app open load callback wrapper.
package c.f.b.a.e.a;

import c.f.b.a.a.u.a_2;

public class kg2 {
    public final a_2.a_3 a;

    public kg2(a_2.a_3 callback) {
        this.a = callback;
    }
}
