/*
 * Opens the Shining_Privacy_Policy activity from HomeActivity on a tap; its behaviour is identical
 * to OpenPrivacyPolicyListener, so either can be bound to a view.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Exit.Shining_Privacy_Policy;

public class OpenPrivacyPolicyLinkListener implements View.OnClickListener{
    public final HomeActivity activity;

    public OpenPrivacyPolicyLinkListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Shining_Privacy_Policy.class));
    }
}
