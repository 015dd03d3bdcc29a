/*
 * Lets the user pick PDF files, lists their paths in a touch-enabled list, and joins them, in list
 * order, into one new PDF in a folder on external storage. The picker is started with request code
 * 1024, and onActivityResult appends the returned paths to the static selectedFiles list, which
 * the adapter holds as its own data. The merge button needs at least two entries and then opens
 * showNameDialog, which sets outputFile and starts a MergeTask only when no file of that name
 * exists. MergeTask shows a cancellable progress dialog and copies each source into outputFile. On
 * success it clears the list and replaces this screen with CreateAllFileActivity. A native ad is
 * also requested while the screen is created.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lowagie.text.exceptions.BadPasswordException;
import c.g.b.v0.PdfReader;
import c.g.b.v0.PdfCopy;
import app.listeners.MergeDoneListener;
import app.listeners.MergeProgressListener;
import app.listeners.OpenFileClickListener;
import app.touch.MergeItemCallback;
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

public class MergePDFActivity extends AppCompatActivity  {

    /**
     * Recreated in every onCreate, and the same list object is passed to FileListAdapter, so
     * changes made here appear in the list once notifyDataSetChanged is called.
     */
    public static ArrayList<String> selectedFiles;
    public FileListAdapter fileAdapter;


    public CardView cardView;
    public Button selectButton;
    public LinearLayout linearLayout;
    public FloatingActionButton mergeButton;

    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    /**
     * Set by the progress dialog's Cancel button on the UI thread and read by doInBackground
     * before each file. It is reset to false both when a merge starts and when the cancellation is
     * handled.
     */
    public boolean cancelled = false;

    public AlertDialog alertDialog;
    public MergeTask mergeTask;
    /**
     * Assigned by showNameDialog just before a MergeTask starts, then read by doInBackground for
     * writing and by onPostExecute for scanning.
     */
    public File outputFile;
    public CoordinatorLayout coordinatorLayout;
    public String pdfFolderName;
    public File pdfFolder;



    /**
     * A raw AsyncTask whose result is a String: "Successful" when the loop completes, or null when
     * any exception is caught.
     */
    public class MergeTask extends AsyncTask {

        @Override
        public void onPostExecute(Object o) {
            // A null result means doInBackground caught an exception. After cancel(true),
            // AsyncTask calls onCancelled instead of this method, so a cancelled merge never
            // reaches this code.
            String converted = (String)o;
            super.onPostExecute(converted);
            progressDialog.dismiss();
            if(converted==null){
                Toast.makeText(getApplicationContext(),"Error When Creating",Toast.LENGTH_SHORT).show();
            }else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Generated PDF", Snackbar.LENGTH_LONG).setAction("OPEN FILE", new OpenFileClickListener(MergePDFActivity.this));
                View sBarView = snackbar.getView();
                sBarView.setBackgroundColor(Color.DKGRAY);
                Button btn = sBarView.findViewById(R.id.snackbar_action);
                btn.setTextColor(getResources().getColor(R.color.alphablue));
                TextView txt = sBarView.findViewById(R.id.snackbar_text);
                txt.setTextColor(Color.WHITE);
                snackbar.show();
                // The list is emptied and the adapter refreshed, because the adapter reads this
                // same list.
                selectedFiles.clear();
                // notify the adapter that its data changed
                fileAdapter.notifyDataSetChanged();
                FileUtils.scanFile(getApplicationContext(), outputFile);
                FileUtils.scanFile(getApplicationContext(), pdfFolder);
                // The extra PagerPosition=1 goes to the next screen. finish() comes first so this
                // activity leaves the back stack, and startActivity still works because the
                // activity is not destroyed yet.
                Intent intent = new Intent(getApplicationContext(), CreateAllFileActivity.class);
                intent.putExtra("PagerPosition", 1);
                finish();
                startActivity(intent);
                PDFTools.showAdIfReady();

            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MergePDFActivity.this);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Converting");
            progressDialog.setMessage("Please wait...");
            // A bar that can show setProgress values.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The maximum equals the file count. With three files the bar is set to 1, 2 and then
            // 3, once before each file is read.
            progressDialog.setMax(selectedFiles.size());
            // The loop only sees the flag at the start of its next pass, so cancel(true) on the
            // task is also issued to stop the worker.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    progressDialog.dismiss();
                    cancelled=true;
                    mergeTask.cancel(true);
                }
            });
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Stays null and is returned only when the outer catch runs.
            String result = null;
            try {
                Document pdfDocument = new Document();
                // PdfCopy writes straight to outputFile. The document must be opened before any
                // addDocument call.
                PdfCopy writer = new PdfCopy(pdfDocument, new FileOutputStream(outputFile.getAbsolutePath()));
                pdfDocument.open();
                File f = new File(outputFile.getAbsolutePath());
                PdfReader pdfReader = null;
                // i is advanced only after a file has been added, so the output follows the order
                // of selectedFiles exactly.
                for (int i = 0; i < selectedFiles.size(); ) {
                    int next = i + 1;
                    // Set before the file is opened, so while the second of three files is
                    // processed the bar shows 2.
                    progressDialog.setProgress(next);
                    // on cancel the output file is removed and the merge stops
                    if(cancelled){
                        cancelled=false;
                        // Removes the partly written output before the loop stops.
                        if(f.exists()){
                            f.delete();
                        }
                        break;
                    }
                    try {
                        // Each file is opened with a null password. A BadPasswordException is
                        // rethrown to the outer catch, which leaves the result null so
                        // onPostExecute shows the error toast.
                        pdfReader = new PdfReader(selectedFiles.get(i), null);
                    }catch (BadPasswordException pdfExp){
                        throw pdfExp;
                    }
                    // Appends every page of the current source document to the output.
                    writer.addDocument(pdfReader);
                    i = next;
                }

                progressDialog.dismiss();
                // Closing the document finishes writing the merged file.
                pdfDocument.close();
                pdfReader.close();
                return "Successful";
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try block, so if any step throws, the exception is printed and
        // the remaining setup steps are skipped.
        try{
        setContentView(R.layout.activity_merge_pdf);
        loadNativeAd();

        coordinatorLayout =findViewById(R.id.main_content);

        selectButton = findViewById(R.id.select_pdf);
        Typeface customfont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Arial_regular.ttf");
        selectButton.setTypeface(customfont);
        recyclerView = findViewById(R.id.filepathlistview);
        selectedFiles = new ArrayList<>();
        fileAdapter = new FileListAdapter(selectedFiles);
        // ItemTouchHelper passes drag and swipe gestures on the rows to MergeItemCallback, which
        // is given the adapter.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new MergeItemCallback(fileAdapter));
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mergeButton = findViewById(R.id.mergeButton);

        setupToolbar(getString(R.string.merge_pdf));
        pdfFolderName=getString(R.string.merge_pdf_folder);
       // The path is <external storage>/<app_name>/<merge folder>. mkdir creates only the last
       // level, so it succeeds only when the app_name folder already exists.
       pdfFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + pdfFolderName);
        if (!pdfFolder.exists()) {
            pdfFolder.mkdir();
        }


        mergeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                // Counts list entries, not distinct files, so the same PDF picked twice passes
                // this check.
                if (selectedFiles.size() > 1) {
                    showNameDialog();
                }else {
                    Toast.makeText(getApplicationContext(),"Please Select atleast 2 Files",Toast.LENGTH_SHORT).show();
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), NormalFilePickActivity.class);
                // Asks NormalFilePickActivity for up to 50 files ending in pdf, with its folder
                // list shown. The result comes back to onActivityResult under code 1024.
                i.putExtra("MaxNumber", 50);
                i.putExtra("isNeedFolderList", true);
                i.putExtra("Suffix", new String[]{"pdf"});
                startActivityForResult(i, 1024);
            }
        });

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    public final void loadNativeAd() {

        z.b0(this, getResources().getString(R.string.app_ad_id));
        Context context = getApplicationContext();
        String adUnitId = getString(R.string.app_native_id);
        o0.g(context, "context cannot be null");
        uk2 adManager = il2.j.b;
        nb adapterCreator = new nb();
        AdLoader adLoader = null;
        // native ad loader set up through the ads library's internal builder
        ql2 builder = (ql2) new el2(adManager, context, adUnitId, adapterCreator).b(context, false);
        // Each listener is given this activity, wrapped, and registered on the builder in its own
        // try block. A RemoteException at any step is logged and the remaining steps still run.
        MergeDoneListener adCallback = new MergeDoneListener(this);
        try {
            builder.i2(new l5(adCallback));
        } catch (RemoteException e) {
            z.q3("Failed to add google native ad listener", e);
        }
        t.a_2 videoOptionsBuilder = new t.a_2();
        videoOptionsBuilder.a = false;
        t videoOptions = videoOptionsBuilder.a();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.e = videoOptions;
        NativeAdOptions adOptions = adOptionsBuilder.a();
        try {
            builder.A3(new q2(adOptions));
        } catch (RemoteException e) {
            z.q3("Failed to specify native ad options", e);
        }
        // Registered through its own wrapper, so a failure here affects only this listener.
        MergeProgressListener adListener = new MergeProgressListener(this);
        try {
            builder.f2(new ek2(adListener));
        } catch (RemoteException e) {
            z.q3("Failed to set AdListener.", e);
        }
        try {
            adLoader = new AdLoader(context, builder.r3());
        } catch (RemoteException e) {
            z.m3("Failed to build AdLoader.", e);
            // without a loader no ad is requested, and the screen is still set up
            return;
        }
        // Reached only when building the loader did not throw, so a request is sent only through a
        // built loader.
        adLoader.a(new AdRequest.Builder().build());


    }

    /**
     * Shows each path as plain text in one row. mDataSet is the activity's selectedFiles list, not
     * a copy.
     */
    public class FileListAdapter extends RecyclerView.Adapter {
        public ArrayList<String> mDataSet;

        public FileListAdapter(ArrayList<String> dataSet) {
            mDataSet = dataSet;
        }


        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class FileViewHolder extends RecyclerView.ViewHolder {
            // each data item is just a string in this case
            public TextView textView;

            public FileViewHolder(View v) {
                super(v);
                textView = v.findViewById(R.id.list_item_tv);
            }


        }


        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View listItem = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_layout, parent, false);
            return new FileViewHolder(listItem);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so every change to it must be
            // followed by notifyDataSetChanged.
            return mDataSet.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever creates FileViewHolder, and this check guards the cast.
            if (holder instanceof FileViewHolder) {
                FileViewHolder holder2 = (FileViewHolder) holder;
                ((FileViewHolder) holder2).textView.setText(mDataSet.get(position));

            }
        }
    }


    /**
     * Builds a dialog that cannot be cancelled by touching outside it, to ask for the output name.
     * The OK handler checks the name, builds outputFile and starts the merge.
     */
    public void showNameDialog() {
        View prompt = LayoutInflater.from(this).inflate(R.layout.pdf_name_prompt_menu, null);
        final EditText nameInput = prompt.findViewById(R.id.inputpdfname);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setView(prompt);
        builder.setCancelable(false);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);

                String name = nameInput.getText().toString();
                // Only an exactly empty string is refused, so a name made of spaces is accepted.
                if (name.equals("")) {
                    Toast.makeText(getApplicationContext(), "Name cannot be blank", Toast.LENGTH_LONG).show();
                } else {
                    // For example, the name "report" gives <external storage>/<app_name>/<merge
                    // folder>/report.pdf.
                    outputFile = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) +  "/"+pdfFolderName+"/" + name + ".pdf");
                    // An existing file is never overwritten; the user is told to choose another
                    // name.
                    if (!outputFile.exists()){
                        alertDialog.dismiss();
                        cancelled=false;
                        // A new task is made for every merge, because an AsyncTask instance can be
                        // executed only once.
                        mergeTask=new MergeTask();
                        // The empty parameter array is never read by doInBackground.
                        mergeTask.execute(new String[0]);
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "File name already exists", Toast.LENGTH_LONG).show();
                    }
                }
            }

        };
        builder.setPositiveButton("OK", listener);
        // A null listener makes Cancel simply close the dialog.
        DialogInterface.OnClickListener listener2 = null;
        builder.setNegativeButton("Cancel", listener2);
        // Stored so the OK handler can dismiss the dialog before starting the merge.
        alertDialog = builder.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are appended to the current list, so repeated picks add up. A file picked
        // twice is merged twice.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            // The picker returns FileItem objects under the key ResultPickFILE, and only their
            // path field is kept.
            ArrayList<FileItem> pathList = data.getParcelableArrayListExtra("ResultPickFILE");
            for (FileItem path : pathList) {
                selectedFiles.add(path.path);
                // The adapter is first attached to the RecyclerView here, when a pick succeeds,
                // not in onCreate.
                recyclerView.setAdapter(fileAdapter);
                fileAdapter.notifyDataSetChanged();

            }
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is treated as a back press before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Puts the title into the custom title_text view and blanks the toolbar's own title, so only
     * one title is shown. The navigation button also acts as back.
     */
    public void setupToolbar(String title) {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        TextView tv = this.findViewById(R.id.title_text);
        tv.setText(title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_backpressed);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
