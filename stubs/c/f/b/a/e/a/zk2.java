// Stand-in for Google Mobile Ads (serves no ad): the app open loader's maker.
package c.f.b.a.e.a;

import android.content.Context;

public class zk2 {
    public zk2(uk2 client, Context context, kk2 size, String adUnitId, nb adapterCreator) {}

    public yl2 b(Context context, boolean flag) {
        return new yl2();
    }
}
