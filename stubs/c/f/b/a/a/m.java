// Stand-in for Google Mobile Ads (serves no ad): the interstitial; it never loads: a load reports no fill (3).
package c.f.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class m {
    private c_2 listener;

    public m(Context context) {}

    public void d(String adUnitId) {}

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public void b(AdRequest request) {
        if (listener != null) {
            listener.u(3);
        }
    }

    public boolean a() {
        return false;
    }

    public void f() {}
}
