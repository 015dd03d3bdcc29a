// Stand-in for Google Mobile Ads (serves no ad): the full-screen content callback: a() dismissed, b(error) failed to show, c() shown.
package c.f.b.a.a;

public abstract class l {
    public abstract void a();

    public abstract void b(a_2 adError);

    public abstract void c();
}
