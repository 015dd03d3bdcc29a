/*
 * Lets the user pick one PDF and either write a password-protected copy of it or a copy opened
 * with the entered password, depending on the "FindActivitys" intent extra read in onCreate.
 * onCreate wires the views, chooses the toolbar, hints and output folder for the mode, and starts
 * a native ad load. The select button launches the file picker, and onActivityResult stores the
 * result in selectedPath and shows it. The floating button checks the input, then calls lockPdf or
 * unlockPdf, which set outputFileName and write into outputDir. On success the new file is passed
 * to FileUtils.scanFile, a snackbar offers to open it, and openCreateAllFile moves on to the file
 * list screen.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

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
import c.g.b.v0.PdfReader;
import c.g.b.v0.PdfEncryption;
import c.g.b.v0.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import app.listeners.LockDoneListener;
import app.listeners.LockProgressListener;
import app.touch.FileUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.PDFTools;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;
import com.shinings.filepicker.activity.NormalFilePickActivity;
import com.shinings.filepicker.data.entity.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class LockPDFActivity extends AppCompatActivity {

    /**
     * variable Declaration
     **/
    public File outputDir;
    /**
     * Set by lockPdf or unlockPdf before writing. showSnackbar and the scans in the click handler
     * rebuild the output path from outputDir plus this name, so they must run after one of those
     * calls.
     */
    public String outputFileName;
    /**
     * 5 in lock mode and 6 otherwise, passed to CreateAllFileActivity as the PagerPosition extra.
     */
    public int pagerPosition;


    /**
     * Views intializations
     */
    public Button selectButton;
    public TextView pdfNameText;
    public LinearLayout pdfNameLayout;
    public EditText passEditText, repassEditText;
    public TextInputLayout passwordInputLayout, repassInputLayout;
    public ProgressBar progressBar;
    public FloatingActionButton lockButton;
    public CoordinatorLayout mainContent;


    /**
     * String declaration
     **/
    public String folderName;
    /**
     * Written only in onActivityResult and not cleared after a successful run, so the click
     * handler checks pdfNameText, not this field, to see whether a file is chosen.
     */
    public String selectedPath;
    /**
     * Value of the FindActivitys extra. Exactly "Lock" selects lock behaviour, and any other
     * string selects unlock.
     */
    public String mode;


    /**
     * initializes the ads and requests a native ad
     */
    public final void loadNativeAd() {
        z.b0(this, getResources().getString(R.string.app_ad_id));
        Context context = getApplicationContext();
        String nativeAdId = getString(R.string.app_native_id);
        o0.g(context, "context cannot be null");
        uk2 adClient = il2.j.b;
        nb adapterCreator = new nb();
        AdLoader adLoader = null;
        // The builder is created from the application context and the native ad unit id read from
        // resources. Both listeners below receive this activity.
        ql2 adLoaderBuilder = (ql2) new el2(adClient, context, nativeAdId, adapterCreator).b(context, false);
        LockDoneListener nativeAdListener = new LockDoneListener(this);
        // Each builder step sits in its own try, so a RemoteException at one step is passed to
        // z.q3 with a message and the remaining steps still run.
        try {
            adLoaderBuilder.i2(new l5(nativeAdListener));
        } catch (RemoteException e) {
            z.q3("Failed to add google native ad listener", e);
        }
        // The video options built here are attached to the native ad options, which are then set
        // on the builder.
        t.a_2 videoOptionsBuilder = new t.a_2();
        videoOptionsBuilder.a = false;
        t videoOptions = videoOptionsBuilder.a();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.e = videoOptions;
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            adLoaderBuilder.A3(new q2(nativeAdOptions));
        } catch (RemoteException e) {
            z.q3("Failed to specify native ad options", e);
        }
        LockProgressListener adListener = new LockProgressListener(this);
        try {
            adLoaderBuilder.f2(new ek2(adListener));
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
        // Reached only once the loader has been built; the request uses the defaults from
        // AdRequest.Builder.
        adLoader.a(new AdRequest.Builder().build());
    }


    /**
     * it shows the snackbar which contains the option to view the generated file
     */
    public void showSnackbar(String message, String action, View container) {

        // The action rebuilds the output path from outputDir and outputFileName when tapped, so it
        // opens whichever file the most recent lockPdf or unlockPdf named.
        Snackbar snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent target = new Intent(Intent.ACTION_VIEW);
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Above SDK level M (that is, 24 and later) a content URI from the app's
                // FileProvider authority is used, together with the read-grant flag added above.
                // Older levels get a plain file URI.
                target.setDataAndType(Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                                FileProvider.getUriForFile(getApplicationContext(), "com.lorleria.pdfutilities.pdfcreation.tools.zone.provider", new File(outputDir.getAbsolutePath() + "/" + outputFileName)) :
                                Uri.fromFile(new File(outputDir.getAbsolutePath() + "/" + outputFileName)),
                        "application/pdf");
                target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                Intent intent = Intent.createChooser(target, "Open File");
                // If no installed app can handle the chooser, the exception is caught and a toast
                // is shown instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No app to read PDF File", Toast.LENGTH_LONG).show();
                }

            }
        });

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.DKGRAY);
        // The action and message views are looked up by their ids inside the Snackbar layout so
        // they can be recoloured against the dark grey background.
        Button button = (Button) snackbarView.findViewById(R.id.snackbar_action);
        button.setTextColor(getResources().getColor(R.color.alphablue));
        TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();

    }

    /**
     * this function performs the lock operation on the selected file and saves it in the output directory
     *
     * @return true if lock successfull else false
     */
    public Boolean lockPdf() {

        try {
            String inputPdfPath = selectedPath;

            String name = inputPdfPath.substring(inputPdfPath.lastIndexOf("/") + 1);
            // Cuts the name at the first ".pdf" in any case and adds the LOCK_ prefix. For
            // example, "/docs/Report.PDF" gives the name "Report.PDF" and index 6, so the output
            // is "LOCK_Report.pdf". A name without ".pdf" makes indexOf return -1, substring then
            // throws, and the catch returns false.
            outputFileName = "LOCK_" + name.substring(0, name.toLowerCase().indexOf(".pdf")) + ".pdf";

            // The input is opened with a null password. Any read or write failure in this block
            // falls through to the catch and yields false.
            PdfReader pdfReader = new PdfReader(inputPdfPath, null);
            PdfStamper pdfWriter = new PdfStamper(pdfReader , new FileOutputStream(outputDir.getAbsolutePath() + "/" + outputFileName));

            // The first field becomes the user password and the second the owner password; the
            // click handler calls this only after checking that the two are equal. Only printing
            // is allowed, the content is encrypted with AES-128, and the metadata is left
            // unencrypted. The password bytes use the platform default charset.
            pdfWriter.setEncryption(passEditText.getText().toString().getBytes() , repassEditText.getText().toString().getBytes() , PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128 | PdfWriter.DO_NOT_ENCRYPT_METADATA);
            // close writes the stamped document to the output stream, so the file is complete only
            // after this returns.
            pdfWriter.close();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * this function performs the unlock operation on the selected file and saves it in the output directory
     *
     * @return true if unlock successfull else false
     */
    public Boolean unlockPdf() {

        try {
            String inputPdfPath = selectedPath;

            String name = inputPdfPath.substring(inputPdfPath.lastIndexOf("/") + 1);
            // Same naming rule as lockPdf, with an UNLOCK_ prefix; for example, "a.pdf" becomes
            // "UNLOCK_a.pdf".
            outputFileName = "UNLOCK_" + name.substring(0, name.toLowerCase().indexOf(".pdf")) + ".pdf";

            // The typed password is tried when the file is opened. If opening fails, the catch
            // returns false, and the click handler shows that as a password mismatch.
            PdfReader pdfReader = new PdfReader(inputPdfPath, passEditText.getText().toString().getBytes());
            byte[] userPassword;
            // Unless both pdfReader.encrypted and pdfReader.ownerPasswordUsed are set, userPassword stays null, so the
            // method returns false and no output file is opened.
            if (pdfReader.encrypted && pdfReader.ownerPasswordUsed) {
                PdfEncryption encryption = pdfReader.decrypt;
                byte[] ownerPassword = pdfReader.password;
                // The user password is recomputed from the document's owner key and the padded
                // owner password that opened it.
                userPassword = encryption.computePaddedUserPassword(encryption.ownerKey, encryption.padPassword(ownerPassword));
                // drop the trailing bytes that match the start of PdfEncryption.pad
                for (int end = 0; end < userPassword.length; end++) {
                    // For a 32-byte result holding a 5-byte password, end values 0 to 4 fail, and
                    // at end 5 bytes 5..31 equal pad[0..26], so the array is cut to 5 bytes. An
                    // empty password matches at end 0 and gives an empty array, not null. If no
                    // suffix matches, the full array is kept.
                    boolean restMatches = true;
                    for (int k = 0; k < userPassword.length - end; k++) {
                        if (userPassword[end + k] != PdfEncryption.pad[k]) {
                            restMatches = false;
                            break;
                        }
                    }
                    if (restMatches) {
                        byte[] trimmed = new byte[end];
                        System.arraycopy(userPassword, 0, trimmed, 0, end);
                        userPassword = trimmed;
                        break;
                    }
                }
            } else {
                userPassword = null;
            }
            if (userPassword == null) {
                // The reader is closed before returning false, so the input file is released.
                pdfReader.close();
                return false;
            }

            // The output path is built the same way that showSnackbar and the scans rebuild it.
            String dest = outputDir.getAbsolutePath() + "/" + outputFileName;
            FileOutputStream out = new FileOutputStream(dest);
            // The stamper copies the reader's document to the output. The writing happens in
            // close, and the reader is closed only after that.
            PdfStamper writer = new PdfStamper(pdfReader, out);
            writer.close();
            pdfReader.close();

            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code the select button passes to startActivityForResult, and only a
        // confirmed pick is handled.
        if (requestCode == 1024 && resultCode == RESULT_OK) {

            try {
                // A null data intent or a missing list throws here, and the catch clears the shown
                // name, which hides the name row.
                List<FileItem> fileItemList = data.getParcelableArrayListExtra("ResultPickFILE");

                // The picker is started with MaxNumber 1, so this loop normally sees one item; if
                // there are more, the last path wins.
                for (FileItem obj : fileItemList) {


                    selectedPath = obj.path;


                }

                // An empty list leaves selectedPath unchanged. If nothing was picked before, it is
                // still null and the display is left alone.
                if (selectedPath == null) {

                    return;
                }


                if (selectedPath.length() != 0) {
                    // The full path is shown, not just the file name. updatePdfNameVisibility then
                    // shows or hides the row based on this text.
                    pdfNameText.setText(selectedPath);
                    updatePdfNameVisibility();

                } else {
                    pdfNameText.setText("");
                    updatePdfNameVisibility();

                }

            } catch (Exception e) {
                pdfNameText.setText("");
                updatePdfNameVisibility();

                e.printStackTrace();


            }


        }

    }

    /**
     * this function handles the press of back navigation button in title bar
     *
     * @return the value returned by the superclass
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Navigating up behaves like the back key, and the superclass result is still returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * this function opens the create all file activity when each operation on selected file successfully carried out
     */
    public void openCreateAllFile() {
        // This screen is finished before the next one starts, so pressing back from
        // CreateAllFileActivity does not return here.
        finish();
        Intent intent = new Intent(getApplicationContext(), CreateAllFileActivity.class);
        intent.putExtra("PagerPosition", pagerPosition);
        startActivity(intent);

        PDFTools.showAdIfReady();
    }

    /**
     * this function initialize the toolbar
     */
    public void setupToolbar(String name) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) findViewById(R.id.title_text);
        // The toolbar's own title is blanked, and the text goes into the separate title_text view.
        textView.setText(name);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // setSupportActionBar must run first so that getSupportActionBar returns this toolbar's
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_backpressed);
        // Both this navigation listener and onSupportNavigateUp route to onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * this function shows pdfNameLayout only while a PDF name is set
     */
    public void updatePdfNameVisibility() {

        // Called after each change to pdfNameText, so the row's visibility tracks whether a path
        // is shown.
        if (pdfNameText.getText().toString().length() != 0) {
            pdfNameLayout.setVisibility(View.VISIBLE);

        } else {

            pdfNameLayout.setVisibility(View.GONE);

        }
    }


    public CardView cardView;
    public LinearLayout containerLayout;

    /**
     * this is main function of this activity called when the activity is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // All setup runs in one try, so an exception prints its trace and the setup steps after
        // the failing one are skipped.
        try {
            setContentView(R.layout.activity_lock_pdf);


            loadNativeAd();


            mode = getIntent().getStringExtra("FindActivitys");


            /**
             * View Intialization
             * */

            mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
            selectButton = (Button) findViewById(R.id.select_pdf);
            passEditText = (EditText) findViewById(R.id.pass_edittext);
            repassEditText = (EditText) findViewById(R.id.rpass_edittext);
            pdfNameText = (TextView) findViewById(R.id.name_of_pdf);
            pdfNameLayout = (LinearLayout) findViewById(R.id.pdfnamelayout);
            passwordInputLayout = (TextInputLayout) findViewById(R.id.pass_edittext_input);
            repassInputLayout = (TextInputLayout) findViewById(R.id.rpass_edittext_input);
            lockButton = (FloatingActionButton) findViewById(R.id.lockButton);
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            // The progress bar starts hidden and is shown only around the lockPdf call.
            progressBar.setVisibility(View.GONE);


            // Lock mode shows both password fields and writes to the lock folder. Every other mode
            // hides the confirm field and writes to the unlock folder.
            if (mode.equals("Lock")) {
                setupToolbar(getString(R.string.lock_page));
                pagerPosition = 5;
                passwordInputLayout.setHint("Password");
                repassInputLayout.setHint("Repassword");
                folderName = getString(R.string.lock_page_folder);
                repassInputLayout.setVisibility(View.VISIBLE);
                // The output folder is external storage root, then the app name, then the mode
                // folder.
                outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + folderName);


            } else {
                setupToolbar(getString(R.string.unlock_page));
                pagerPosition = 6;
                folderName = getString(R.string.unlock_page_folder);
                passwordInputLayout.setHint("Password of seleted PDF file");
                repassInputLayout.setVisibility(View.GONE);
                outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + folderName);


            }

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // mkdir creates only the last directory level, so the app-name folder must already
            // exist for the mode folder to be made.
            if (!outputDir.exists()) {
                outputDir.mkdir();
            }


            /**
             * button click functions intializations
             *
             * */

            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(), NormalFilePickActivity.class);
                    // The picker allows one PDF and shows the folder list. Request code 1024 ties
                    // its result to onActivityResult.
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    intent.putExtra("Suffix", new String[]{"pdf"});
                    startActivityForResult(intent, 1024);

                }
            });


            lockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Toast toast;


                        // Checks run in order: first that a file is chosen, then the mode-specific
                        // password checks. The first failing check chooses the toast.
                        if (pdfNameText.getText().length() == 0) {


                            toast = Toast.makeText(getApplicationContext(), "Please Select Files", Toast.LENGTH_SHORT);


                        } else if (mode.equals("Lock")) {

                            // Lock mode needs both fields non-empty and equal, because lockPdf
                            // uses them as the user and owner passwords.
                            if (passEditText.getText().toString().length() == 0 || repassEditText.getText().toString().length() == 0) {
                                toast = Toast.makeText(getApplicationContext(), "Please Enter Password for PDF", Toast.LENGTH_SHORT);

                            } else if (!passEditText.getText().toString().equals(repassEditText.getText().toString())) {
                                toast = Toast.makeText(getApplicationContext(), "Password must be same", Toast.LENGTH_SHORT);

                            } else {
                                progressBar.setVisibility(View.VISIBLE);

                                // Returns true only once the encrypted copy has been closed. Until
                                // then the progress bar stays visible.
                                if (lockPdf()) {
                                    // Clears the form so the name row hides before the screen is
                                    // left.
                                    passEditText.setText("");
                                    repassEditText.setText("");
                                    pdfNameText.setText("");
                                    passEditText.setFocusable(true);
                                    repassEditText.setFocusable(false);
                                    updatePdfNameVisibility();
                                    progressBar.setVisibility(View.GONE);
                                    showSnackbar("Generated PDF File.", "VIEW FILES", mainContent);
                                    // Both the new file and its folder are passed to
                                    // FileUtils.scanFile.
                                    FileUtils.scanFile(getApplicationContext(), new File(outputDir.getAbsolutePath() + "/" + outputFileName));
                                    FileUtils.scanFile(getApplicationContext(), outputDir);
                                    openCreateAllFile();


                                    // Success paths return before toast.show, because toast is
                                    // assigned only on the validation and failure branches.
                                    return;
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    toast = Toast.makeText(getApplicationContext(), "Error ", Toast.LENGTH_SHORT);
                                }

                            }

                        } else if (passEditText.getText().toString().length() == 0) {
                            // In unlock mode only the first field is checked, because the confirm
                            // field is hidden.
                            toast = Toast.makeText(getApplicationContext(), "Please Enter Password for PDF", Toast.LENGTH_SHORT);


                        } else if (unlockPdf()) {


                            FileUtils.scanFile(getApplicationContext(), new File(outputDir.getAbsolutePath() + "/" + outputFileName));
                            FileUtils.scanFile(getApplicationContext(), outputDir);
                            showSnackbar("Generated PDF File.", "VIEW FILES", mainContent);

                            openCreateAllFile();


                            return;
                        } else {
                            // Any false from unlockPdf ends here with this message, including read
                            // or write errors, not only a wrong password.
                            toast = Toast.makeText(getApplicationContext(), "Password does not match", Toast.LENGTH_SHORT);
                        }

                        toast.show();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
