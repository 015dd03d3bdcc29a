// Stand-in for Google Mobile Ads (serves no ad): native ad options and their builder (e: video options).
package c.f.b.a.a.w;

import c.f.b.a.a.t;

public class NativeAdOptions {
    public static class Builder {
        public t e;

        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
