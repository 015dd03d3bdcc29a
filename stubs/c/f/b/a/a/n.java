// Stand-in for Google Mobile Ads (serves no ad): a load error with its code (3: no fill).
package c.f.b.a.a;

public class n extends a_2 {
    public n(int code) {
        super(code);
    }
}
