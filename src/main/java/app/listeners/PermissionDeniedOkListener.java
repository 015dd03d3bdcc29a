package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;

/**
 * OK of the "requires permission" dialog: opens this app's settings page; HomeActivity checks the
 * permissions again when it comes back with code 1005.
 */
public class PermissionDeniedOkListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public PermissionDeniedOkListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1005);
    }
}
