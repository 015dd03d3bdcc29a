/*
 * Starts SplitPDFActivity from HomeActivity on a click, using an explicit intent with no extras
 * and no request code, so no result comes back.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.SplitPDFActivity;

public class OpenSplitListener   implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenSplitListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent Merge = new Intent(activity, SplitPDFActivity.class);
        activity.startActivity(Merge);
    }

}
