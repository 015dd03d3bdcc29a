/*
 * Click listener for an exit dialog that finishes the given activity and then dismisses the
 * dialog; the button index is not read, so every button it is set on acts the same way.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Exit.Shining_Exit_Activity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Shining_Exit_Activity activity;
    public final AlertDialog dialog;

    public ExitDialogListener(Shining_Exit_Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        dialog.dismiss();
    }
}
