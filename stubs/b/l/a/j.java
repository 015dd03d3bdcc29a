// Stand-in for AndroidX FragmentManager (not served here): holds the activity the fragments show in.
package b.l.a;

import android.app.Activity;

public class j {
    public final Activity activity;

    public j(Activity activity) {
        this.activity = activity;
    }
}
