// Stand-in for Google Mobile Ads (serves no ad): the native ad loader builder's maker.
package c.f.b.a.e.a;

import android.content.Context;

public class el2 {
    public el2(uk2 client, Context context, String adUnitId, nb adapterCreator) {}

    public ql2 b(Context context, boolean flag) {
        return new ql2();
    }
}
