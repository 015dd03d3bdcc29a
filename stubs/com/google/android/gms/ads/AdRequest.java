// Stand-in for Google Mobile Ads (serves no ad): the ad request; a holds the request data the app-open load takes.
package com.google.android.gms.ads;

import c.f.b.a.e.a.pn2;

public class AdRequest {
    public final pn2 a = new pn2();

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
