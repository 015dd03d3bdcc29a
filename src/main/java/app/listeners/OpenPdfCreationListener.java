/*
 * Starts PdfCreationActivity from HomeActivity when the bound view is tapped, passing no extras
 * and not waiting for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.PdfCreationActivity;

public class OpenPdfCreationListener implements View.OnClickListener{
    public final HomeActivity activity;

    public OpenPdfCreationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PdfCreationActivity.class));
    }

}
