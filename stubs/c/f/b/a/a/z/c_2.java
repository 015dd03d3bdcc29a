// Stand-in for Google Mobile Ads (serves no ad): the initialisation-complete listener.
package c.f.b.a.a.z;

public interface c_2 {
    void a(b_2 status);
}
