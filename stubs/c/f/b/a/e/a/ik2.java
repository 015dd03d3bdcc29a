// Stand-in for Google Mobile Ads (serves no ad): the request as the app open loader takes it.
package c.f.b.a.e.a;

import android.content.Context;

public class ik2 {
    public static ik2 a(Context context, pn2 request) {
        return new ik2();
    }
}
