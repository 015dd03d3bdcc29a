// Stand-in for AndroidX ItemTouchHelper (not served here): attaching only, the callback declares no gesture.
package androidx.recyclerview.widget;

public class ItemTouchHelper {
    public abstract static class Callback {
    }

    public ItemTouchHelper(Callback callback) {
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
    }
}
