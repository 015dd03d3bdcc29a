// Stand-in for Google Mobile Ads (serves no ad): the ad listener wrapper.
package c.f.b.a.e.a;

import c.f.b.a.a.c_2;

public class ek2 {
    public final c_2 a;

    public ek2(c_2 listener) {
        this.a = listener;
    }
}
