// Stand-in for AndroidX ItemTouchHelper (not served here): attaching only, the callback declares no gesture.
package b.r.e;

import androidx.recyclerview.widget.RecyclerView;

public class o {
    public abstract static class d_2 {
    }

    public o(d_2 callback) {
    }

    public void j(RecyclerView recyclerView) {
    }
}
