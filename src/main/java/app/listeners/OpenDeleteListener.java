/*
 * Starts ExtractDeleteActivity with the extra "FindActivity" set to "Delete"; OpenExtractListener
 * opens the same activity with "Extract", so this string is what tells the two modes apart.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.ExtractDeleteActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;

public class OpenDeleteListener   implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenDeleteListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent Compress = new Intent(activity, ExtractDeleteActivity.class);
        Compress.putExtra("FindActivity", "Delete");

        activity.startActivity(Compress);
    }

}
