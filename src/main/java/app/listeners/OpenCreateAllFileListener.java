/*
 * Opens CreateAllFileActivity from HomeActivity with a "PagerPosition" extra of 0 and request code
 * 15, so HomeActivity's onActivityResult gets the outcome under code 15.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.CreateAllFileActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;

public class OpenCreateAllFileListener implements View.OnClickListener{
    public final HomeActivity activity;

    public OpenCreateAllFileListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), CreateAllFileActivity.class).putExtra("PagerPosition", 0), 15);
    }
}
