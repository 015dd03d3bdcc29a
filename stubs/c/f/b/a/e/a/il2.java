// Stand-in for Google Mobile Ads (serves no ad): the client holder; j.b is the client API.
package c.f.b.a.e.a;

public class il2 {
    public static final il2 j = new il2();
    public final uk2 b = new uk2();
}
