// Stand-in for Google Mobile Ads (serves no ad): the native ad options wrapper.
package c.f.b.a.e.a;

import c.f.b.a.a.w.NativeAdOptions;

public class q2 {
    public q2(NativeAdOptions options) {}
}
