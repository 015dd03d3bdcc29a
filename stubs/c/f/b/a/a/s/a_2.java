// Stand-in for Google Mobile Ads (serves no ad): the native ad loaded listener.
package c.f.b.a.a.s;

public abstract class a_2 {
    public abstract void a();
}
