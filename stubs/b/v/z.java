// Stand-in for Google Mobile Ads (serves no ad): initialisation (a0, b0) and logging (q3, m3, u3).
package b.v;

import android.content.Context;
import android.util.Log;

import c.f.b.a.a.z.b_2;
import c.f.b.a.a.z.c_2;

public class z {
    public static void a0(Context context, c_2 listener) {
        listener.a(new b_2());
    }

    public static void b0(Context context, String appId) {}

    public static void q3(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void m3(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void u3(String message, Throwable e) {
        Log.w("Ads", message, e);
    }
}
