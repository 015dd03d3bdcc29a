/*
 * Lists the PDF files the app has produced, grouped by the tool folder they sit in, with one
 * swipeable tab per group. onCreate sets up the layout, ad loader and toolbar, creates nine empty
 * lists, reads the starting tab from the intent and starts LoadFilesTask. The task shows a
 * progress bar and walks the folder tree on a worker thread through scanFolder, which sorts each
 * folder newest first and appends a PdfItem to the list picked by the file's parent folder name.
 * Back on the UI thread, the task builds one PdfDisplayFragment per list into the pager and
 * selects the starting tab. Toolbar navigation, the up action and the system back key all go
 * through onBackPressed.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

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

import com.google.android.material.tabs.TabLayout;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.PDFTools;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;
import app.pdf.browser.PdfPagerAdapter;
import app.fragment.PdfDisplayFragment;
import app.listeners.CreateAllFileDoneListener;
import app.listeners.CreateAllFilePageListener;
import app.listeners.CreateAllFileProgressListener;
import app.pdfitem.PdfItem;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class CreateAllFileActivity extends AppCompatActivity {
    public CardView cardView;
    public ProgressBar progressBar;
    public LinearLayout linearLayout;
    /**
     * Root that scanFolder starts from: the external storage directory joined with the app_name
     * string. It is set in onCreate before the task runs.
     */
    public File appFolder;
    /**
     * Index of the tab to open, read from the intent. 0 is the image-to-PDF tab because that list
     * is added to the adapter first.
     */
    public int pagerPosition;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * These lists are filled by scanFolder on the worker thread and read by onPostExecute on the
     * UI thread. Each one takes the PDFs whose parent folder name equals one folder string
     * resource, and all nine must exist before the scan (see initFileLists).
     */
    public ArrayList<PdfItem> splitPdfFiles;
    public ArrayList<PdfItem> imageToPdfFiles;
    public ArrayList<PdfItem> mergePdfFiles;
    public ArrayList<PdfItem> deletePageFiles;
    public ArrayList<PdfItem> extractPageFiles;
    public ArrayList<PdfItem> lockPageFiles;
    public ArrayList<PdfItem> unlockPageFiles;
    public ArrayList<PdfItem> rotatePdfFiles;
    public ArrayList<PdfItem> watermarkPdfFiles;



    /**
     * Builds and starts a native ad request. Each builder step that can throw RemoteException is
     * wrapped on its own, so a failed listener or option step is logged and the rest still runs.
     * Only a failure in r3() stops before a request is made.
     */
    public final void loadNativeAd() {
        z.b0(this, getResources().getString(R.string.app_ad_id));
        Context context = getApplicationContext();
        String string = getString(R.string.app_native_id);
        o0.g(context, "context cannot be null");
        uk2 adManager = il2.j.b;
        ql2 adLoaderBuilder = (ql2) new el2(adManager, context, string, new nb()).b(context, false);
        CreateAllFileDoneListener nativeAdListener = new CreateAllFileDoneListener(this);
        try {
            adLoaderBuilder.i2(new l5(nativeAdListener));
        } catch (RemoteException e) {
            z.q3("Failed to add google native ad listener", e);
        }
        // The object built from t.a_2, with its a field set to false, is put in the options
        // builder's e field before a() builds the NativeAdOptions handed to A3.
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        t.a_2 videoOptionsBuilder = new t.a_2();
        videoOptionsBuilder.a = false;
        t videoOptions = videoOptionsBuilder.a();

        nativeAdOptionsBuilder.e = videoOptions;
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            adLoaderBuilder.A3(new q2(nativeAdOptions));
        } catch (RemoteException e) {
            z.q3("Failed to specify native ad options", e);
        }

        CreateAllFileProgressListener adListener = new CreateAllFileProgressListener(this);

        try {
            adLoaderBuilder.f2(new ek2(adListener));
        } catch (RemoteException e) {
            z.q3("Failed to set AdListener.", e);
        }


        AdLoader mLoader = null;
        try {
            mLoader = new AdLoader(context, adLoaderBuilder.r3());
        } catch (RemoteException e) {
            z.m3("Failed to build AdLoader.", e);
            // without a loader no ad is requested, and the screen is still set up
            return;

        }

        // Runs only when the loader was built, and the request carries default AdRequest settings.
        mLoader.a(new AdRequest.Builder().build());
    }



    @Override
    public void onBackPressed() {
        // Toolbar navigation, the up action and the system back key all land here, so the PDFTools
        // call runs before finishing on each of them.
        PDFTools.showAdIfReady();
        finish();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Delegates to onBackPressed so up navigation also calls PDFTools.showAdIfReady and
        // finishes. The super result is returned unchanged.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Walks one folder tree on the calling thread and fills the nine lists. It returns false only
     * when listFiles gives null, which Java does when the path is not a readable directory. An
     * empty folder returns true with nothing added, and the return value of the recursive calls is
     * not used.
     */
    public boolean scanFolder(String folderPath) {
        File f = new File(folderPath);
        File[] files = f.listFiles();
        if (files == null) {


            // Scanning runs on a background thread, so the toast is posted to the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext() , "Folder is empty" , Toast.LENGTH_SHORT).show();
                }
            });


            return false;
        }

        if (files.length == 0) {
            return true;
        }



        // Sorts newest first by lastModified, so each folder's files are handled in descending
        // modification order. For example, times 300, 100, 200 come out as 300, 200, 100.
        Arrays.sort(files, new Comparator() {
            public int compare(final Object o1, final Object o2) {
                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                    return -1;
                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }

        });
        for (File file : files) {
            // Hidden entries are skipped, and a hidden directory is not descended into.
            if (file.isHidden()) {
                continue;
            }

            // Recursion follows the sorted order, so a subfolder's files are added when its entry
            // is reached, in between the files of the current folder.
            if (file.isDirectory()) {
                scanFolder(file.getAbsolutePath());
            } else {
                if (file.getName().endsWith(".pdf") || file.getName().endsWith(".PDF")) {


                    double fileSizeInBytes = file.length();
// Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    double fileSizeInKB = fileSizeInBytes / 1024;
// Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                    double fileSizeInMB = fileSizeInKB / 1024;



                    String Sfilesize = "";


                    // Above 1 MB the size shows two decimals, otherwise whole kilobytes. 1,572,864
                    // bytes is 1536 KB and 1.5 MB, giving "1.50MB". 512,000 bytes is 500 KB and
                    // about 0.49 MB, giving "500KB". Exactly 1,048,576 bytes is not above 1 and
                    // gives "1024KB".
                    if (fileSizeInMB > 1) {
                        Sfilesize = new DecimalFormat("0.00").format(fileSizeInMB).concat("MB");
                    } else {
                        Sfilesize = new DecimalFormat("0").format(Math.round(fileSizeInKB)).concat("KB");
                    }

                    // Formats the lastModified milliseconds as month/day/year with 24-hour time,
                    // using the device's default time zone and locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");


                    // Placement depends only on the name of the file's direct parent, wherever
                    // that folder sits under appFolder. A PDF in a folder matching no resource
                    // string is left out of every list. The checks are separate ifs, not else-if.
                    if (file.getParentFile().getName().equals(getString(R.string.merge_pdf_folder))) {
                        mergePdfFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()) , Sfilesize , file.getAbsolutePath()));
                    }
                    if (file.getParentFile().getName().equals(getString((R.string.split_pdf_folder)))) {
                        splitPdfFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()), Sfilesize , file.getAbsolutePath()));
                    }
                    if (file.getParentFile().getName().equals(getString((R.string.delete_page_folder)))) {
                        deletePageFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()), Sfilesize , file.getAbsolutePath()));
                    }
                    if (file.getParentFile().getName().equals(getString((R.string.extract_page_folder)))) {
                        extractPageFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()), Sfilesize , file.getAbsolutePath()));
                    }
                    if (file.getParentFile().getName().equals(getString((R.string.lock_page_folder)))) {
                        lockPageFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()), Sfilesize , file.getAbsolutePath()));
                    }
                    if (file.getParentFile().getName().equals(getString((R.string.unlock_page_folder)))) {
                        unlockPageFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()), Sfilesize , file.getAbsolutePath()));
                    }
                    if (file.getParentFile().getName().equals(getString((R.string.rotate_pdf_folder)))) {
                        rotatePdfFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()), Sfilesize , file.getAbsolutePath()));
                    }
                    if (file.getParentFile().getName().equals(getString((R.string.add_watermark_folder)))) {
                        watermarkPdfFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()), Sfilesize , file.getAbsolutePath()));
                    }
                    if (file.getParentFile().getName().equals(getString((R.string.imageto_pdf_folder)))) {
                        imageToPdfFiles.add(new PdfItem(file.getName() , sdf.format(file.lastModified()), Sfilesize , file.getAbsolutePath()));
                    }
                }
            }
        }

        return true;
    }




    /**
     * Shows the title in the layout's own title_text view and blanks the toolbar's built-in title
     * so it is not drawn as well. setSupportActionBar must run before getSupportActionBar, which
     * otherwise has no bar to return.
     */
    public void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.title_text);
        titleView.setText(title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_backpressed);
        // Routes the navigation icon to onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps depend on order: the layout must be set before any findViewById, and the
        // lists, progressBar and appFolder must exist before the task runs. Any exception is
        // printed and the rest of setup is skipped, leaving the screen partly set up.
        try {
            setContentView(R.layout.activity_generated_pdf);

            loadNativeAd();


            setupToolbar("Generated PDF Files");


           initFileLists();

            pagerPosition = getIntent().getIntExtra("PagerPosition" , 0);

             progressBar = findViewById(R.id.pb_file_pick);



            viewPager = findViewById(R.id.viewpager);
            tabLayout = findViewById(R.id.tabs);

            // Because the tabs are linked to the pager now, they are created from the adapter's
            // titles once onPostExecute sets the adapter.
            tabLayout.setupWithViewPager(viewPager);



            appFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                    getResources().getString(R.string.app_name));



            // Runs the scan off the UI thread, and the tabs appear only when it finishes.
            new LoadFilesTask().execute();





        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
/**
 * Gives every category a new empty list. scanFolder only appends, so this must run before the
 * task, or its adds would hit null lists.
 */
public final void initFileLists(){
    mergePdfFiles = new ArrayList();
    splitPdfFiles = new ArrayList();
    deletePageFiles = new ArrayList();
    extractPageFiles = new ArrayList();
    lockPageFiles = new ArrayList();
    unlockPageFiles = new ArrayList();
    rotatePdfFiles = new ArrayList();
    watermarkPdfFiles = new ArrayList();
    imageToPdfFiles = new ArrayList();


}

    /**
     * A raw AsyncTask: onPreExecute and onPostExecute run on the UI thread and doInBackground on a
     * worker thread, so the lists are fully written before they are read.
     */
    public class LoadFilesTask extends AsyncTask {


        @Override
        public void onPreExecute() {
            super.onPreExecute();



            progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        public Object doInBackground(Object[] objects) {
            Log.i("doInBackground" , "Entered in do");

            // The result of scanFolder is dropped. On failure the lists stay empty and the tabs
            // still show.
            scanFolder(appFolder.getPath());


            return null;
        }


        @Override
        public void onPostExecute(Object strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            progressBar.setVisibility(View.GONE);
            ViewPager mPager = viewPager;
            try {

            // fragments and titles are parallel lists, so each fragment and its title are added as
            // a pair. This order sets the tab order and what pagerPosition indexes, from 0 for
            // image-to-PDF up to 8 for watermark.
            PdfPagerAdapter adapter = new PdfPagerAdapter(getSupportFragmentManager());

                String mTitle = getString(R.string.imageto_pdf);
                PdfDisplayFragment fragment = new PdfDisplayFragment(imageToPdfFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);

                 mTitle = getString(R.string.merge_pdf);
                fragment = new PdfDisplayFragment(mergePdfFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);


                mTitle = getString(R.string.split_pdf);
                fragment = new PdfDisplayFragment(splitPdfFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);

                mTitle = getString(R.string.delete_page);
                fragment = new PdfDisplayFragment(deletePageFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);

                mTitle = getString(R.string.extract_page);
                fragment = new PdfDisplayFragment(extractPageFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);




                mTitle = getString(R.string.lock_page);
                fragment = new PdfDisplayFragment(lockPageFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);



                mTitle = getString(R.string.unlock_page);
                fragment = new PdfDisplayFragment(unlockPageFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);

                mTitle = getString(R.string.rotate_pdf);
                fragment = new PdfDisplayFragment(rotatePdfFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);




                mTitle = getString(R.string.add_watermark);
                fragment = new PdfDisplayFragment(watermarkPdfFiles);
                adapter.fragments.add(fragment);
                adapter.titles.add(mTitle);




                mPager.setAdapter(adapter);

                // After setAdapter, the linked TabLayout holds one tab per page, nine here. Each
                // tab gets its own view inflated from custom_tab, whose root must be a TextView
                // for the cast to succeed.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    LayoutInflater mInflater = LayoutInflater.from(CreateAllFileActivity.this);
                    TextView mCustomView =  (TextView)(mInflater.inflate(R.layout.custom_tab , null));
                    tab.setCustomView(mCustomView);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }

            // This sits outside the try so it runs even if building the adapter failed. The
            // listener is added after setCurrentItem, so the jump to pagerPosition is not reported
            // to it.
            viewPager.setCurrentItem(pagerPosition);
            viewPager.addOnPageChangeListener(new CreateAllFilePageListener(CreateAllFileActivity.this));




        }





    }

}
