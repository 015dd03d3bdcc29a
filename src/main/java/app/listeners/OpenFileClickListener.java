/*
 * Lets the user open MergePDFActivity's outputFile in another app by sending an ACTION_VIEW intent
 * for a PDF through a chooser, and shows a toast when the launch fails.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.MergePDFActivity;

public class OpenFileClickListener implements View.OnClickListener{
    public final MergePDFActivity activity;

    public OpenFileClickListener(MergePDFActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        // Grants the receiving viewer read access to the content URI for this launch.
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri apkURI = FileProvider
                    .getUriForFile(activity.getApplicationContext(), "com.lorleria.pdfutilities.pdfcreation.tools.zone.provider", activity.outputFile);
            target.setDataAndType(apkURI, "application/pdf");
        } else {
            target.setDataAndType(Uri.fromFile(activity.outputFile), "application/pdf");
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            activity.startActivity(Intent.createChooser(target, "Open File"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(),"No app to read PDF File",Toast.LENGTH_LONG).show();
        }
    }
}
