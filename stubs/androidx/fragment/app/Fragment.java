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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // Runs once the view is in place.
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public Context getContext() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public Activity getActivity() {
        return host;
    }
}
