// Stand-in for AndroidX FragmentManager (not served here): holds the activity the fragments show in.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
