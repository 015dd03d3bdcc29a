// Stand-in for Google Mobile Ads (serves no ad): the null check.
package c.f.b.a.a.a0.b;

public class o0 {
    public static void g(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
}
