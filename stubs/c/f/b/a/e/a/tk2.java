// Stand-in for Google Mobile Ads (serves no ad): the app open ad orientation.
package c.f.b.a.e.a;

public class tk2 {
    public tk2(int orientation) {}
}
