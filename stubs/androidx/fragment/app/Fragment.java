// Stand-in for AndroidX Fragment (not served here): only the members this app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // Set by the pager that shows this fragment.
    public Activity host;

    // Makes the fragment's view.
    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // Runs once the view is in place.
    public void x(Bundle savedInstanceState) {
    }

    public Context j() {
        return host;
    }

    public Resources p() {
        return host.getResources();
    }

    public Activity f() {
        return host;
    }
}
