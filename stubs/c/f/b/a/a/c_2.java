// Stand-in for Google Mobile Ads (serves no ad): the ad listener: n() loaded, E() closed, u(code) failed.
package c.f.b.a.a;

public abstract class c_2 {
    public void n() {}

    public void E() {}

    public void u(int errorCode) {}
}
