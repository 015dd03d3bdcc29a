/*
 * When its view is clicked in HomeActivity, launches RotatePDFActivity through an explicit intent
 * that carries no extras and asks for no result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.RotatePDFActivity;

public class OpenRotateListener  implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenRotateListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent Rotate = new Intent(activity, RotatePDFActivity.class);
        activity.startActivity(Rotate);
    }

}
