// Stand-in for Google Mobile Ads (serves no ad): the app open ad and its load callback a_3.
package c.f.b.a.a.u;

import c.f.b.a.a.n;

public abstract class a_2 {
    public static abstract class a_3 {
        public abstract void b(a_2 ad);

        public abstract void a(n loadAdError);
    }
}
