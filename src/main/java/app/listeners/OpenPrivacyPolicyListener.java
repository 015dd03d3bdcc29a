/*
 * Starts Shining_Privacy_Policy from HomeActivity with a plain explicit intent when the view it is
 * attached to is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Exit.Shining_Privacy_Policy;

public class OpenPrivacyPolicyListener implements View.OnClickListener{
    public final HomeActivity activity;

    public OpenPrivacyPolicyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Shining_Privacy_Policy.class));
    }
}
