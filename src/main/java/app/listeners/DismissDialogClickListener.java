/*
 * Closes a dialog 100 ms after one of its views is tapped, hiding the tapped view during that
 * pause and showing it again just before the dismissal.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.PdfCreationActivity;

public class DismissDialogClickListener implements View.OnClickListener{
    public final PdfCreationActivity activity;
    public final Dialog dialog;

    public DismissDialogClickListener(PdfCreationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        view.setVisibility(View.INVISIBLE);
        // Handler() binds to the current thread's Looper; onClick runs on the main thread, so the
        // runnable runs there too and may touch views.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                view.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        }, 100L);
    }

}
