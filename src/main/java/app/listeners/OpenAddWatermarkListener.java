/*
 * On a tap in HomeActivity, starts AddWatermarkPDFActivity with a plain explicit intent that
 * carries no extras and asks for no result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.AddWatermarkPDFActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;

public class OpenAddWatermarkListener  implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenAddWatermarkListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent Rotate = new Intent(activity, AddWatermarkPDFActivity.class);
        activity.startActivity(Rotate);
    }

}
