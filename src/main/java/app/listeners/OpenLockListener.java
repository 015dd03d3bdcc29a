/*
 * Starts LockPDFActivity with "FindActivitys" set to "Lock"; OpenLockUnlockListener uses the same
 * key with "Unlock", so the key's exact spelling must match what LockPDFActivity reads.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.LockPDFActivity;

public class OpenLockListener  implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenLockListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent lock = new Intent(activity, LockPDFActivity.class);
        lock.putExtra("FindActivitys","Lock");

        activity.startActivity(lock);
    }

}
