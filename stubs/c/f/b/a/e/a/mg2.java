// Stand-in for Google Mobile Ads (serves no ad): the full-screen content callback wrapper.
package c.f.b.a.e.a;

import c.f.b.a.a.l;

public class mg2 {
    public final l a;

    public mg2(l callback) {
        this.a = callback;
    }
}
