// Stand-in for Google Mobile Ads (serves no ad): an ad error with its code.
package c.f.b.a.a;

public class a_2 {
    public final int a;

    public a_2(int code) {
        this.a = code;
    }
}
