// Stand-in for Google Mobile Ads (serves no ad): the native ad loaded listener wrapper.
package c.f.b.a.e.a;

import c.f.b.a.a.s.a_2;

public class l5 {
    public l5(a_2 listener) {}
}
