// Stand-in for Google Mobile Ads (serves no ad): the native ad loader; a load reports no fill (3).
package c.f.b.a.a;

import android.content.Context;

import c.f.b.a.e.a.ql2;
import com.google.android.gms.ads.AdRequest;

public class AdLoader {
    private final ql2 builder;

    public AdLoader(Context context, ql2 builder) {
        this.builder = builder;
    }

    public void a(AdRequest request) {
        if (builder.listener != null) {
            builder.listener.a.u(3);
        }
    }
}
