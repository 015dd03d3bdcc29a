package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;

public class RateAppListener  implements View.OnClickListener {
    public final HomeActivity activity;

    public RateAppListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try{
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }catch (ActivityNotFoundException anfe){
            Toast.makeText(activity,"You don't have Google Play installed",Toast.LENGTH_LONG).show();
        }
    }

}
