/*
 * Splits one chosen PDF into two new files in a per-feature folder under external storage. The
 * user picks a file, which onActivityResult stores in pdfPath and shows in pdfNameView. The user
 * then types either comma-separated page numbers or a single "a-b" range, chosen by the radio
 * group through splitByPage. The split button checks the input format and starts SplitTask.
 * SplitTask reads the tokens on the UI thread, copies the listed pages into "<name>-1.pdf" and
 * every other page into "<name>-2.pdf", and reports back through a snackbar. The cancelled flag is
 * shared between the progress dialog's Cancel button and the background page loop.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatActivity;
import b.v.z;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import c.f.b.a.a.z.b_2;
import c.f.b.a.a.z.c_2;
import com.lowagie.text.Document;
import c.g.b.v0.PdfReader;
import c.g.b.v0.PdfCopy;

import app.touch.FileUtils;
import com.shinings.filepicker.data.entity.FileItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.PDFTools;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;
import com.shinings.filepicker.activity.NormalFilePickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SplitPDFActivity extends AppCompatActivity {
    public CoordinatorLayout mainContent;

    public LinearLayout pdfNameLayout;
    public FloatingActionButton splitButton;
    public Button selectPdfButton;
    public String pdfPath;
    public FrameLayout adContainer;
    public RadioButton pagesRadio, rangeRadio;
    public RadioGroup modeGroup;
    /**
     * Output directory for both split files; it is built once in onCreate and read by SplitTask
     * and by the media scan after success.
     */
    public File splitFolder;
    /**
     * Written by the dialog's Cancel button on the UI thread and polled once per page by
     * doInBackground; the split button resets it before each run.
     */
    public boolean cancelled = false;
    public EditText pageNumberInput;
    public TextView pdfNameView, hintView;
    /**
     * True means the input is a comma list of pages, false means one "min-max" range; it selects
     * both the validation pattern and the split character.
     */
    public boolean splitByPage = true;
    public String splitFolderName;
    public ProgressDialog progressDialog;
    public SplitTask splitTask;

    /**
     * Runs a single split: onPreExecute tokenizes the input, doInBackground writes the two files
     * and returns one of the status strings "Successful", "notfound" or "Nopages", or null on any
     * exception, and onPostExecute maps that string to a message.
     */
    public class SplitTask extends AsyncTask {
        public PdfReader pdfReader;
        public String[] pageTokens;
        /**
         * pageCount is the source's page total; missingPage keeps the last requested page number
         * found beyond that total, for the error message.
         */
        public int pageCount, missingPage;
        public String pdfFileName;
        public ArrayList<Integer> selectedPages;
        public File splitFile1, splitFile2;

        /**
         * Cleared as soon as any requested page exceeds pageCount, which stops the split before
         * any output file is created.
         */
        public boolean pagesValid = true;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(SplitPDFActivity.this);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.setTitle("Converting");
                progressDialog.setMessage("Please wait...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
                // The EditText is read here, on the UI thread, so doInBackground only works with
                // the prepared pageTokens.
                if (splitByPage) {
                    pageTokens = pageNumberInput.getText().toString().split(",");
                } else {
                    // For a range such as "4-12" this gives ["4", "12"]; any tokens after the
                    // second one are ignored later.
                    pageTokens = pageNumberInput.getText().toString().split("-");
                }
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        progressDialog.dismiss();
                        cancelled = true;
                        // cancel(true) makes AsyncTask deliver to onCancelled instead of
                        // onPostExecute, so no result snackbar appears after a cancel.
                        splitTask.cancel(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                pdfReader = new PdfReader(pdfPath, null);
                pageCount = pdfReader.getNumberOfPages();
                progressDialog.setMax(pageCount);
                selectedPages = new ArrayList<>();
                // A PDF with zero or one page returns "Nopages" without reading the input tokens.
                if (pageCount > 1) {
                    if (splitByPage) {
                        for (String pageString : pageTokens) {
                            // Integer.valueOf does not trim, so "4, 8" passes the button's pattern
                            // but fails on " 8"; the exception is caught below and the task
                            // returns null.
                            selectedPages.add(Integer.valueOf(pageString));
                        }
                    } else {
                        int min = Integer.valueOf(pageTokens[0]);
                        int max = Integer.valueOf(pageTokens[1]);
                        // Example: "4-12" adds pages 4 through 12; if min is greater than max, no
                        // page is added and every page goes to the second file.
                        for (int i = min; i <= max; i++) {
                            selectedPages.add(i);
                        }
                    }
                    // Only the upper bound is checked, and the loop keeps going after a miss, so
                    // with 10 pages and input "3,12,15" missingPage ends as 15.
                    for (int i = 0; i < selectedPages.size(); i++) {
                        if (selectedPages.get(i) > pageCount) {
                            pagesValid = false;
                            missingPage = selectedPages.get(i);
                        }
                    }
                    if (pagesValid) {
                        pdfFileName = pdfPath.substring(pdfPath.lastIndexOf("/") + 1);
                        // The base name ends at the first ".pdf" in any letter case, so
                        // "Report.PDF" becomes "Report-1.pdf"; a name without ".pdf" gets index
                        // -1, substring throws, and the task returns null.
                        String file1Name = pdfFileName.substring(0, pdfFileName.toLowerCase().indexOf(".pdf")) + "-1.pdf";
                        Document document1 = new Document();
                        PdfCopy writer1 = new PdfCopy(document1,
                                new FileOutputStream(splitFolder.getAbsolutePath() + "/" + file1Name));
                        document1.open();
                        splitFile1 = new File(splitFolder.getAbsolutePath() + "/" + file1Name);
                        String file2Name = pdfFileName.substring(0, pdfFileName.toLowerCase().indexOf(".pdf")) + "-2.pdf";
                        Document document2 = new Document();
                        PdfCopy writer2 = new PdfCopy(document2,
                                new FileOutputStream(splitFolder.getAbsolutePath() + "/" + file2Name));
                        document2.open();
                        splitFile2 = new File(splitFolder.getAbsolutePath() + "/" + file2Name);
                        // Each source page is written to exactly one output: pages in
                        // selectedPages go to the first file, all others go to the second. With 15
                        // pages and "4,8,12", the first file gets 3 pages and the second gets 12.
                        for (int i = 1; i <= pageCount; i++) {
                            if (cancelled) {
                                // the user cancelled: drop the partial output and stop splitting
                                cancelled = false;
                                if (splitFile1.exists()) {
                                    splitFile1.delete();
                                }
                                if (splitFile2.exists()) {
                                    splitFile2.delete();
                                }
                                break;
                            } else {
                                progressDialog.setProgress(i);
                                if (selectedPages.contains(i)) {
                                    writer1.addPage(writer1.getImportedPage(pdfReader, i));
                                } else {
                                    writer2.addPage(writer2.getImportedPage(pdfReader, i));
                                }
                            }
                        }
                        // Closing the documents finishes writing both files; success is reported
                        // only after both have closed.
                        document2.close();
                        document1.close();
                        return "Successful";
                    } else {
                        return "notfound";
                    }
                } else {
                    return "Nopages";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            String s = (String) o;
            super.onPostExecute(s);
            progressDialog.dismiss();
            // A null result means doInBackground caught an exception, for example from bad number
            // tokens, an unreadable file or a failed write.
            if (s == null) {
                Toast.makeText(getApplicationContext(), "Error When Creating", Toast.LENGTH_SHORT).show();
            } else {
                if (s.equals("Nopages")) {
                    // The action label " " still attaches the listener from showSnackbar, so
                    // tapping it leaves for the file list.
                    showSnackbar("PDF File must contain more than 1 pages.", " ", mainContent);
                } else if (s.equals("notfound")) {
                    showSnackbar("PDF does not contain Page No. " + missingPage, " ", mainContent);
                } else if (s.equals("Successful")) {
                    showSnackbar("Generated PDF", "OPEN FILE", mainContent);
                    pageNumberInput.setText("");
                    pdfNameView.setText("");
                    updatePdfNameVisibility();
                    // Both output files and the folder are scanned before navigating away, so they
                    // show up for other apps.
                    FileUtils.scanFile(getApplicationContext(), splitFile1);
                    FileUtils.scanFile(getApplicationContext(), splitFile2);
                    FileUtils.scanFile(getApplicationContext(), splitFolder);
                    navigateToAllFiles();
                }
            }
        }
    }

    public com.google.android.gms.ads.AdView adView;

    /**
     * Starts the ads SDK, then creates a banner in ad_view_container whose width matches the
     * screen, and requests an ad with a registered test device.
     */
    public final void initAds() {
        z.a0(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.app_banner_id));
        adContainer.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner;
     * for example, 1080 px at density 2.75 gives (int) 392.7 = 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Shows a long dark snackbar with white text; the action, whatever its label, always calls
     * navigateToAllFiles.
     */
    public void showSnackbar(String heading, String actionName, View v) {
        Snackbar snackbar = Snackbar
                .make(v, heading, Snackbar.LENGTH_LONG);
        snackbar.setAction(actionName, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToAllFiles();
            }
        });
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.DKGRAY);
        Button act = sbView.findViewById(R.id.snackbar_action);
        act.setTextColor(getResources().getColor(R.color.alphablue));
        TextView t = sbView.findViewById(R.id.snackbar_text);
        t.setTextColor(Color.WHITE);
        snackbar.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code used by selectPdfButton. If several items come back, the last
        // path wins. An empty list leaves the previous pdfPath in place.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            // The picker returns its selection as a parcelable list under "ResultPickFILE"; the
            // button limits it to one item through "MaxNumber".
            ArrayList<FileItem> ResultPickFILE = data.getParcelableArrayListExtra("ResultPickFILE");

            for (FileItem picturefileItem : ResultPickFILE) {
                pdfPath = picturefileItem.path;
            }
            if (pdfPath != null) {
                if (pdfPath.length() != 0) pdfNameView.setText(pdfPath);
                else pdfNameView.setText("");
                updatePdfNameVisibility();
            }
        }
        // This path reads a plain "Filepath" string extra; it returns early when the extra is
        // absent, and only then is pdfPath left null.
        if (requestCode == 10) {
            pdfPath = data.getStringExtra("Filepath");
            if (pdfPath == null) return;
            if (pdfPath.length() != 0) {
                pdfNameView.setText(pdfPath);
                updatePdfNameVisibility();
            } else {
                pdfNameView.setText("");
                updatePdfNameVisibility();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed normally finishes this activity; the super call then supplies the return
        // value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Closes this screen before opening the file list at pager position 2, so going back from the
     * list does not return to the split form.
     */
    public void navigateToAllFiles() {
        finish();
        startActivity(new Intent(getApplicationContext(), CreateAllFileActivity.class).putExtra("PagerPosition", 2));
        PDFTools.showAdIfReady();
    }

    public void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(title);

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
     * Hides the row showing the file name whenever no path is shown; it is called after every
     * change to pdfNameView.
     */
    public void updatePdfNameVisibility() {
        if (pdfNameView.getText().toString().length() != 0) {
            pdfNameLayout.setVisibility(View.VISIBLE);
        } else {
            pdfNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_split_pdf);
            /**
             * initialize ads
             */
            initAds();
            /**
             * create a folder for this activity
             */
            splitFolderName = getString(R.string.split_pdf_folder);
            // The folder is <external storage>/<app name>/<split folder name>. mkdir creates only
            // the last directory, so the app-name directory must already exist for this call to
            // succeed.
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + getResources().getString(R.string.app_name) + "/" + splitFolderName);
            splitFolder = folder;
            if (!splitFolder.exists()) {
                splitFolder.mkdir();
            }
            //initViews
            mainContent = findViewById(R.id.main_content);
            pdfNameLayout = findViewById(R.id.pdfnamelayout);
            selectPdfButton = findViewById(R.id.select_pdf);
            pagesRadio = findViewById(R.id.rb1);
            rangeRadio = findViewById(R.id.rb2);
            modeGroup = findViewById(R.id.radio_group);
            pageNumberInput = findViewById(R.id.page_no_edittext);
            pdfNameView = findViewById(R.id.name_of_pdf);
            hintView = findViewById(R.id.hint_tv);
            splitButton = findViewById(R.id.splitButton);

            //setup toolbar
            setupToolbar(getString(R.string.split_pdf));
            //set listeners

            selectPdfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), NormalFilePickActivity.class);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    intent.putExtra("Suffix", new String[]{"pdf"});
                    // The request code 1024 must match the check in onActivityResult; the extras
                    // limit the picker to one file with the "pdf" suffix.
                    startActivityForResult(intent, 1024);
                }
            });

            modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Both radios are checked in turn instead of using the id argument; the last
                    // checked radio decides splitByPage and the hint.
                    if (pagesRadio.isChecked()) {
                        splitByPage = true;
                        hintView.setText("*Insert commas for multiple numbers(e.g 4,8,12).Each file will start from these page numbers");
                    }
                    if (rangeRadio.isChecked()) {
                        splitByPage = false;
                        hintView.setText("*Insert range(e.g 4-12).Each file will start from these range");
                    }
                }
            });

            splitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Toast toast = null;
                        // The file check looks at the displayed name, not at pdfPath, because the
                        // two are updated together in onActivityResult.
                        if (pdfNameView.getText().length() == 0) {
                            toast = Toast.makeText(getApplicationContext(), "Please Select Files", Toast.LENGTH_SHORT);
                        } else if (pageNumberInput.getText().length() == 0) {
                            toast = Toast.makeText(getApplicationContext(), "Please Enter Page Numbers", Toast.LENGTH_SHORT);
                        } else {
                            String expectedPattern;
                            if (splitByPage) {
                                // This pattern accepts only digits, spaces, commas and slashes;
                                // the range pattern also allows '-'. Neither pattern checks the
                                // order of the characters, so "4--8" still passes and fails only
                                // later, inside the task.
                                expectedPattern = "[0-9, /,]+";
                            } else {
                                expectedPattern = "[0-9-, /,]+";
                            }
                            if (pageNumberInput.getText().toString().matches(expectedPattern)) {
                                // The flag is cleared before the new task starts, so a cancel left
                                // over from an earlier run cannot stop this run.
                                cancelled = false;
                                splitTask = new SplitTask();
                                splitTask.execute();
                            } else {
                                Log.d("split", pageNumberInput.getText().toString().matches(expectedPattern) + " " + pageNumberInput.getText());
                                toast = Toast.makeText(getApplicationContext(), "Enter valid string format", Toast.LENGTH_SHORT);
                            }

                        }
                        if (toast != null) {
                            toast.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Any failure during setup is only logged, so the screen can stay partly initialized.
            e.printStackTrace();
        }
    }
}
