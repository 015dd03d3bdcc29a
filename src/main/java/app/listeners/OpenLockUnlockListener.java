/*
 * Starts LockPDFActivity in its other mode by putting "Unlock" under the key "FindActivitys", the
 * same key that OpenLockListener fills with "Lock".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.LockPDFActivity;

public class OpenLockUnlockListener  implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenLockUnlockListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent unlock = new Intent(activity, LockPDFActivity.class);
        unlock.putExtra("FindActivitys","Unlock");

        activity.startActivity(unlock);
    }

}
