// Stand-in for Google Mobile Ads (serves no ad): video options and their builder (a: start muted).
package c.f.b.a.a;

public class t {
    public static class a_2 {
        public boolean a = true;

        public t a() {
            return new t();
        }
    }
}
