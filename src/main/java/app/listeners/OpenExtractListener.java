/*
 * Starts ExtractDeleteActivity with "FindActivity" set to "Extract"; the key and value must match
 * what that activity reads, and OpenDeleteListener uses the same key with "Delete".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.ExtractDeleteActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;

public class OpenExtractListener   implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenExtractListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent Extract = new Intent(activity, ExtractDeleteActivity.class);
        Extract.putExtra("FindActivity", "Extract");

        activity.startActivity(Extract);
    }

}
