// Stand-in for AndroidX GridLayoutManager (not served here): holds its span count (I).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public int I;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        I = spanCount;
    }
}
