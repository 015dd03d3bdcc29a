// Stand-in for AndroidX StaggeredGridLayoutManager (not served here): holds span count (s) and orientation (w).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.m {
    public static final int VERTICAL = 1;
    public int s;
    public int w;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        s = spanCount;
        w = orientation;
    }
}
