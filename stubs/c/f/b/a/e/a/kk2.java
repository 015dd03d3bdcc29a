// Stand-in for Google Mobile Ads (serves no ad): the app open ad size.
package c.f.b.a.e.a;

public class kk2 {
    public static kk2 i() {
        return new kk2();
    }
}
