/*
 * On a tap in HomeActivity, launches MergePDFActivity through an explicit intent with no extras
 * and without requesting a result from it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.MergePDFActivity;

public class OpenMergeListener   implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenMergeListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent Merge = new Intent(activity, MergePDFActivity.class);
        activity.startActivity(Merge);
    }

}
