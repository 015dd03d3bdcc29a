/*
 * Lets the user pick one PDF, type comma-separated page numbers and write a new PDF that either
 * drops those pages or keeps only those pages. onCreate chooses the mode from the "FindActivity"
 * extra and sets the matching output folder. The picker button returns a path through
 * onActivityResult, and the floating button checks the input and runs ExtractTask. ExtractTask
 * shows a progress dialog, copies pages on a background thread into the output folder, then
 * reports through showSnackbar or opens CreateAllFileActivity. The fields pdfPath, outputFolder,
 * outputFileName, isDeleteMode and cancelled are shared between the UI thread and the task.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;
import b.v.z;

import c.f.b.a.a.a0.b.o0;
import c.f.b.a.a.AdLoader;
import com.google.android.gms.ads.AdRequest;
import c.f.b.a.a.t;
import c.f.b.a.a.w.NativeAdOptions;
import c.f.b.a.e.a.ek2;
import c.f.b.a.e.a.el2;
import c.f.b.a.e.a.il2;
import c.f.b.a.e.a.l5;
import c.f.b.a.e.a.nb;
import c.f.b.a.e.a.q2;
import c.f.b.a.e.a.ql2;
import c.f.b.a.e.a.uk2;
import com.lowagie.text.Document;
import c.g.b.v0.PdfReader;
import c.g.b.v0.PdfCopy;
import com.shinings.filepicker.data.entity.FileItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.PDFTools;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;
import app.listeners.ExtractDeleteDoneListener;
import app.listeners.ExtractDeleteProgressListener;
import app.touch.FileUtils;
import com.shinings.filepicker.activity.NormalFilePickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ExtractDeleteActivity extends AppCompatActivity {

    public CoordinatorLayout mainContent;
    public EditText pageNumberInput;
    public TextView pdfNameText;
    public Button selectPdfButton;
    public FloatingActionButton splitButton;
    public CardView cardView;
    public LinearLayout linearLayout;
    /**
     * Path of the chosen PDF; set by onActivityResult and read by ExtractTask to open the source
     * and build the output name.
     */
    public String pdfPath;
    /**
     * Name of the last file written; showSnackbar joins it with outputFolder when its action is
     * tapped.
     */
    public String outputFileName;
    public File outputFolder;
    public ProgressDialog progressDialog;
    /**
     * Written by the dialog's Cancel button on the UI thread and checked once per page by the copy
     * loop in doInBackground, which resets it after acting on it.
     */
    public boolean cancelled=false;

    public ExtractTask extractTask;
    /**
     * True copies every page except the listed ones; false copies only the listed ones.
     */
    public boolean isDeleteMode =false;
    public String actionType,folderName;
    /**
     * Passed as the "PagerPosition" extra to CreateAllFileActivity after a successful run: 3 in
     * delete mode, 4 in extract mode.
     */
    public int pagerPosition;

    public LinearLayout pdfNameLayout;

    /**
     * Builds a native ad loader and requests one ad. Each step that can throw RemoteException
     * (listener, ad options, ad listener) is caught and reported with a message, so the remaining
     * steps still run. Only a failure while building the loader ends the method early.
     */
    public final void setupAds() {

        z.b0(this, this.getResources().getString(R.string.app_ad_id));
        Context context = getApplicationContext();
        String AD_UNIT_ID = this.getString(R.string.app_native_id);
        o0.g(context, "context cannot be null");
        uk2 adClient = il2.j.b;
        ql2 adLoaderBuilder = (ql2) new el2(adClient, context, AD_UNIT_ID, new nb()).b(context, false);
        AdLoader adLoader = null;
        try {
            adLoaderBuilder.i2(new l5(new ExtractDeleteDoneListener(this)));
        } catch (RemoteException e) {
            z.q3("Failed to add google native ad listener", e);
        }
        // Video options are built with their flag set to false and wrapped into the native ad
        // options given to the builder below.
        t.a_2 videoOptionsBuilder = new t.a_2();
        videoOptionsBuilder.a = false;
        t videoOptions = videoOptionsBuilder.a();
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.e = videoOptions;
        NativeAdOptions nativeAdOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.A3(new q2(nativeAdOptions));
        } catch (RemoteException e) {
            z.q3("Failed to specify native ad options", e);
        }
        try {
            adLoaderBuilder.f2(new ek2(new ExtractDeleteProgressListener(this)));
        } catch (RemoteException e) {
            z.q3("Failed to set AdListener.", e);
        }
        try {
            adLoader = new AdLoader(context, adLoaderBuilder.r3());
        } catch (RemoteException e) {
            z.m3("Failed to build AdLoader.", e);
            // without a loader no ad is requested, and the screen is still set up
            return;
        }
        adLoader.a(new AdRequest.Builder().build());
    }

    /**
     * Shows a long dark-grey snackbar on the given view; tapping its action opens the current
     * output file through a chooser of PDF viewers.
     */
    public void showSnackbar(String message, String action,View view) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkURI;
                // Above API 23 a content URI from FileProvider is used with read permission
                // granted, and on older versions a plain file URI. The path is read from the
                // fields when the action is tapped, not when the snackbar was made.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    apkURI = FileProvider.getUriForFile(getApplicationContext(), "com.lorleria.pdfutilities.pdfcreation.tools.zone.provider", new File(outputFolder.getAbsolutePath() + "/" + outputFileName));
                } else {
                    apkURI = Uri.fromFile(new File(outputFolder.getAbsolutePath() + "/" + outputFileName));
                }
                target.setDataAndType(apkURI, "application/pdf");
                try {
                    startActivity(Intent.createChooser(target, "Open File"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No app to read PDF File", Toast.LENGTH_LONG).show();
                }
            }
        });

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.DKGRAY);

        Button snackbarActionButton = (Button) snackbarView.findViewById(R.id.snackbar_action);
        snackbarActionButton.setTextColor(getResources().getColor(R.color.alphablue));

        TextView snackbarTextView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);

        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code used when launching the picker.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            // The picker is launched with MaxNumber 1; if several items come back, the loop leaves
            // pdfPath at the last one.
            ArrayList<FileItem> pickedFiles = data.getParcelableArrayListExtra("ResultPickFILE");
            for (FileItem mCurrentFile : pickedFiles) {
                pdfPath = mCurrentFile.path;
            }
            String str = this.pdfPath;
            // A null path leaves the name text and layout untouched, while an empty path clears
            // the text and hides the layout.
            if (str == null) {
            } else if (str.length() != 0) {
                pdfNameText.setText(this.pdfPath);
                updatePdfNameVisibility();
            } else {
                pdfNameText.setText("");
                updatePdfNameVisibility();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Puts the title in the separate title_text view and leaves the toolbar's own title empty.
     * Both the navigation icon and the up action go through onBackPressed.
     */
    public void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.title_text)).setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_backpressed);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The name layout is shown only while the name text is non-empty; the split button uses that
     * same text to check that a file was picked.
     */
    public void updatePdfNameVisibility() {
        if (pdfNameText.getText().toString().length() != 0) {
            pdfNameLayout.setVisibility(View.VISIBLE);
        } else {
            pdfNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File mediaStorage;
        try {
            setContentView(R.layout.activity_extractdelete_pdf);
            setupAds();

            // Any value other than "Delete" selects extract mode.
            actionType = getIntent().getStringExtra("FindActivity");
            if (actionType.equals("Delete")) {
                isDeleteMode =true;
                pagerPosition=3;
                setupToolbar(getString(R.string.delete_page));
                folderName=getString(R.string.delete_page_folder);
                // Output goes to the external storage root, then app_name, then the folder named
                // by the mode's string resource.
                mediaStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name)+"/"+folderName);
            }
            else{
                folderName=getString(R.string.extract_page_folder);
                isDeleteMode = false;
                pagerPosition=4;
                setupToolbar(getString(R.string.extract_page));
                mediaStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name)+"/"+folderName);
            }

            outputFolder = mediaStorage;
            if (!outputFolder.exists()) {
                // mkdir creates only the final level of that path.
                outputFolder.mkdir();
            }
            this.mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
            pdfNameLayout=(LinearLayout)findViewById(R.id.pdfnamelayout);
            this.selectPdfButton = (Button) findViewById(R.id.select_pdf);
            this.pageNumberInput = (EditText) findViewById(R.id.page_no_edittext);
            this.pdfNameText = (TextView) findViewById(R.id.name_of_pdf);
            this.splitButton = (FloatingActionButton) findViewById(R.id.splitButton);

            this.selectPdfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), NormalFilePickActivity.class);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    intent.putExtra("Suffix", new String[]{"pdf"});
                    // The same code, 1024, is checked in onActivityResult to recognise this
                    // picker's result.
                    startActivityForResult(intent, 1024);
                }
            });
            this.splitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (pdfNameText.getText().length() == 0) {
                            Toast.makeText(getApplicationContext(), "Please Select Files", Toast.LENGTH_SHORT).show();
                        } else if (pageNumberInput.getText().length() == 0) {
                            Toast.makeText(getApplicationContext(), "Please Enter Page Numbers", Toast.LENGTH_SHORT).show();
                        } else if (pageNumberInput.getText().toString().matches("[0-9, /,]+")) {

                            // cancelled is reset and a new task is made for each run, since an
                            // AsyncTask instance can be executed only once.
                            cancelled=false;
                            extractTask=new ExtractTask();
                            extractTask.execute();
                        } else {
                            Toast.makeText(getApplicationContext(), "Enter valid string format", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result strings are "Successful", "notfound" when a requested page exceeds the page count,
     * "Nopages" for a one-page source, and null when any exception is caught.
     */
    public class ExtractTask extends AsyncTask<String, String, String> {


        public PdfReader pdfReader;
        public int pageCount,invalidPage;
        public String[] selectedPageNumbers;
        public File outputFile;
        /**
         * Stays true while all requested pages are within range; the check loop sets it false at
         * the first number above pageCount.
         */
        public boolean pageNotFound=true;
        @Override
        public String doInBackground(String... params) {
            try {
                pdfReader = new PdfReader(pdfPath, null);
                Log.d("Start","Start1111");
                pageCount = pdfReader.getNumberOfPages();
                progressDialog.setMax(pageCount);
                ArrayList<Integer> intSelectedPages = new ArrayList<>();
                for (String selectedPageNumber : selectedPageNumbers) {
                    // Each part is trimmed and parsed. A part that is empty or not a plain integer
                    // throws NumberFormatException, as "1,,2" does, and the catch below turns that
                    // into a null result.
                    intSelectedPages.add(Integer.valueOf(selectedPageNumber.trim()));
                }


                    // Only the first out-of-range number is kept in invalidPage. For example,
                    // pages "2, 7, 9" on a 5-page file set invalidPage to 7, and the task returns
                    // "notfound". Numbers of zero or below are not caught here; they simply match
                    // no page in the copy loop.
                    for(int i=0;i<intSelectedPages.size();i++){

                        if(intSelectedPages.get(i)>pageCount){
                            invalidPage=intSelectedPages.get(i);
                            pageNotFound=false;
                            break;
                        }
                    }



                // A source with one page returns "Nopages" even when the page numbers are valid.
                if (pageCount>1){
                    if(pageNotFound){


                // Example: "/sdcard/Docs/Report.PDF" gives filename "Report.PDF". The lowercased
                // copy finds ".pdf" at index 6, so the output is "DEL_Report.pdf" or
                // "EXT_Report.pdf". A name without ".pdf" makes indexOf return -1, so substring
                // throws and the result is null.
                String filename = pdfPath.substring(pdfPath.lastIndexOf("/") + 1);
                if (actionType.equals("Delete")) {
                    outputFileName = "DEL_" + filename.substring(0, filename.toLowerCase().indexOf(".pdf")) + ".pdf";
                }
                else{
                    outputFileName = "EXT_" + filename.substring(0, filename.toLowerCase().indexOf(".pdf")) + ".pdf";
                }
                Document document = new Document();
                outputFile =new File(outputFolder.getAbsolutePath() + "/" + outputFileName);
                // The stream writes straight to outputFile's path, so an existing file with the
                // same name is overwritten.
                PdfCopy pdfWriter = new PdfCopy(document, new FileOutputStream(outputFolder.getAbsolutePath() + "/" + outputFileName));
                document.open();
                int i = 1;
                // Pages are numbered from 1 to pageCount. With 5 pages and input "2, 4", delete
                // mode copies pages 1, 3 and 5, and extract mode copies 2 and 4. Duplicate numbers
                // change nothing, since contains only tests membership.
                while (i <= pageCount) {
                    progressDialog.setProgress(i);
                    if (cancelled){
                        // Cancel requested: drop the partial output and stop copying
                        cancelled = false;
                        if(outputFile.exists()){
                            outputFile.delete();
                        }
                        // After the break the method still returns "Successful". However, a task
                        // cancelled with cancel(true) does not pass its result to onPostExecute,
                        // so the Cancel handler's own dismiss closes the dialog.
                        break;
                    }
                    if (isDeleteMode) {
                        if (!intSelectedPages.contains(i)) {
                            pdfWriter.addPage(pdfWriter.getImportedPage(pdfReader, i));
                        }
                    } else {
                        if (intSelectedPages.contains(i)) {
                            pdfWriter.addPage(pdfWriter.getImportedPage(pdfReader, i));
                        }
                    }
                    i++;
                }
                // Closing the document completes the output file after all chosen pages are added.
                document.close();
                return "Successful";

            } else {
                        return "notfound";
                    }
                }else{
                    return "Nopages";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String aBoolean) {
            super.onPostExecute(aBoolean);
            progressDialog.dismiss();
            if (aBoolean == null) {
                Toast.makeText(getApplicationContext(), "Error When Creating", Toast.LENGTH_SHORT).show();
            } else if (aBoolean.equals("notfound")) {
                // invalidPage holds the first requested number above the page count, found in
                // doInBackground.
                showSnackbar("PDF does not contain Page No. " + invalidPage, " ", mainContent);
            }
            else if (aBoolean.equals("Nopages")) {
                showSnackbar("PDF does not have sufficient pages.", " ", mainContent);
            }
            else {
                showSnackbar("Generated PDF File.", "VIEW FILES", mainContent);
                // The inputs are cleared and the name layout hidden before the activity finishes.
                pageNumberInput.setText("");
                pdfNameText.setText("");
                updatePdfNameVisibility();

                // The new file and its folder are both passed to FileUtils.scanFile. The activity
                // then finishes, and CreateAllFileActivity opens with this mode's pagerPosition.
                FileUtils.scanFile(getApplicationContext(), outputFile);
                FileUtils.scanFile(getApplicationContext(), outputFolder);

                finish();
                Intent intent=new Intent(getApplicationContext(), CreateAllFileActivity.class).putExtra("PagerPosition",pagerPosition);
                startActivity(intent);
                PDFTools.showAdIfReady();

            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                Log.d("Start","Start");
                progressDialog = new ProgressDialog(ExtractDeleteActivity.this);
                progressDialog.setIndeterminate(false);
                // Back presses and outside taps do not dismiss the dialog. The Cancel button stops
                // a run by setting the flag the copy loop checks and by cancelling the task.
                progressDialog.setCancelable(false);
                progressDialog.setTitle("Converting");
                progressDialog.setMessage("Please wait...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
                selectedPageNumbers = pageNumberInput.getText().toString().split(",");
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.dismiss();
                        cancelled=true;
                        extractTask.cancel(true);
                    }
                });
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
