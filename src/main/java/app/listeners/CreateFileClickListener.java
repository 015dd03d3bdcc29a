/*
 * Handles the confirm button of the PDF name dialog in PdfCreationActivity. It checks the typed
 * name, finds a file name not yet used in the activity's pdfFolder, and stores it in
 * activity.outputFileName. It then records that name in the media table, starts the
 * storage-permission flow and closes the dialog. The activity's pdfExtension, pdfFolder,
 * imageAdapter and pdfNameDialog fields are read here, so they must be set before a click.
 */
package app.listeners;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.database.DatabaseManager;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.PdfCreationActivity;

import java.io.File;

public class CreateFileClickListener implements DialogInterface.OnClickListener{
    public final PdfCreationActivity activity;
    public final EditText nameInput;

    public CreateFileClickListener(PdfCreationActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String inputName = this.nameInput.getText().toString();
        // On an empty or rejected name only a message is shown; pdfNameDialog.dismiss is reached
        // only in the last branch, so this code leaves the dialog open.
        if (inputName.length() == 0) {
            activity.showMessage("Input a name!");
        } else if (inputName.contains("/") || inputName.contains("\"")) {
            activity.showMessage("Invalid name! . Cannot contain '/' or '' characters.");
        } else {
            String extension = activity.pdfExtension;
            String outputFileName = inputName;
            int trailer = 1;

            // Example: for input "report" with pdfExtension ".pdf", if report.pdf and
            // report(1).pdf both exist, the loop tries report(1) and then keeps report(2); the
            // counter is always appended to the original input, never to the previous try.
            String fileName = activity.pdfFolder.getAbsolutePath() + "/" + outputFileName + extension;

            // Append a counter until the name is not taken
            while (new File(fileName).exists()) {
                outputFileName = inputName + "("+trailer+")";
                trailer++;

                fileName = activity.pdfFolder.getAbsolutePath() + "/" + outputFileName + extension;
            }

            // Stored with the extension but without the folder path.
            activity.outputFileName = outputFileName + extension;

            // Record the new file in the media table
            DatabaseManager databaseManager = activity.imageAdapter;
            ContentValues values = new ContentValues();
            values.put("media_file_path", activity.outputFileName);
            (databaseManager.database = databaseManager.helper.getWritableDatabase()).insert("media", null, values);
            SQLiteDatabase database = databaseManager.database;
            if (database != null) {
                database.close();
            }

            // Before API 23 storage permission is granted at install time, so that branch goes
            // straight on; the media row above is written whichever branch runs, even if the
            // permission is later refused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    activity.onStoragePermissionGranted();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.showPermissionRationale();
                } else {
                    // The request code 9 is the value the activity's permission result callback
                    // receives back.
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
                }
            } else {
                activity.onStoragePermissionGranted();
            }


            this.activity.pdfNameDialog.dismiss();


        }
    }
}
