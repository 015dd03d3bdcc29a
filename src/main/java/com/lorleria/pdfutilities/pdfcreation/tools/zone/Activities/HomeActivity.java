/*
 * Drives the home screen of a PDF tool app. onCreate binds each tool icon to its listener, checks
 * storage and camera permissions, loads a banner ad sized to the screen, and starts LoadLinksTask
 * when a network is up. That task posts this package name through fetchAppList, which fills
 * appList from the JSON reply, then picks up to four distinct entries and signals uiHandler. On
 * the main thread, uiHandler builds the link grid through setBottomGridView and LinkAdapter.
 * Permission handling passes through checkPermissions, onRequestPermissionsResult and
 * onActivityResult under request code 1005, and the app folder is made once every permission is
 * granted.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b.v.z;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.dialog.AppInfo;
import app.listeners.OpenLockUnlockListener;
import app.listeners.OpenRotateListener;
import app.listeners.OpenAddWatermarkListener;
import app.listeners.OpenPdfCreationListener;
import app.listeners.OpenCreateAllFileListener;
import app.listeners.PermissionDeniedOkListener;
import app.listeners.OpenPrivacyPolicyListener;
import app.listeners.HomeCallback;
import app.listeners.OpenPrivacyPolicyLinkListener;
import app.listeners.RateAppListener;
import app.listeners.OpenMergeListener;
import app.listeners.OpenSplitListener;
import app.listeners.OpenDeleteListener;
import app.listeners.OpenExtractListener;
import app.listeners.OpenLockListener;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Exit.Shining_Exit_Activity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Splash;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    /**
     * Tool icons looked up in onCreate; each one gets a listener built with this activity.
     */
    public ImageView imageToPdfButton, mergeButton, splitButton, deleteButton, extractButton, lockButton, unlockButton, rotateButton, watermarkButton, myCreationButton, privacyButton, rateButton;
    public AlertDialog permissionDialog;
    /**
     * Static reference set in onCreate just before checkPermissions reads it; it points to the
     * most recently created HomeActivity.
     */
    public static Context homeContext;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Checked together in checkPermissions and requested together under code 1005; all three must
     * be granted before the app folder is made.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public RelativeLayout linkLayout;
    /**
     * Set in onCreate from Splash before LoadLinksTask can start; fetchAppList posts to this
     * address.
     */
    public String serverUrl;
    public String currentPackageName;
    /**
     * Filled by fetchAppList on the background thread, leaving out any entry whose package matches
     * this app's own.
     */
    public ArrayList<AppInfo> appList = new ArrayList<>();
    /**
     * Up to four entries drawn from appList without repeats; uiHandler shows them only when the
     * list is not empty.
     */
    public ArrayList<AppInfo> randomAppList = new ArrayList<>();
    /**
     * Indexes into appList that have already been drawn, used to reject repeats during the random
     * pick.
     */
    public ArrayList<Integer> randomIndexes;
    @SuppressLint("NewApi")
    public String responseBody;
    public Context activityContext;
    /**
     * Holder of the row that LinkAdapter bound last; it is shared across rows and only meaningful
     * inside getView.
     */
    public ViewHolder viewHolder;
    /**
     * Created during field setup on the main thread, so the background task can hand the grid work
     * to the UI thread. Message 0 shows the grid when the random pick has entries; message 99,
     * sent on failure, matches no case and does nothing.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case (0): {
                    if (randomAppList.size() > 0) {
                        setBottomGridView(randomAppList);
                    }
                    break;
                }
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        homeContext = this;
        // Runs right after homeContext is set because checkPermissions reads that static field; a
        // null context would count as not granted and trigger a request.
        checkPermissions();
        imageToPdfButton = findViewById(R.id.image_topdf);
        mergeButton = findViewById(R.id.merge_pdf);
        splitButton = findViewById(R.id.split_pdf);
        deleteButton = findViewById(R.id.delete_pdf);
        extractButton = findViewById(R.id.extract_pdf);
        lockButton = findViewById(R.id.lock_pdf);
        unlockButton = findViewById(R.id.unlock_pdf);
        rotateButton = findViewById(R.id.rotate_page);
        watermarkButton = findViewById(R.id.add_watermark);
        myCreationButton = findViewById(R.id.my_creation);
        privacyButton = findViewById(R.id.app_privacy);
        rateButton = findViewById(R.id.app_rate);
        privacyButton.setOnClickListener(new OpenPrivacyPolicyLinkListener(this));
        rateButton.setOnClickListener(new RateAppListener(this));
        mergeButton.setOnClickListener(new OpenMergeListener(this));
        splitButton.setOnClickListener(new OpenSplitListener(this));
        deleteButton.setOnClickListener(new OpenDeleteListener(this));
        extractButton.setOnClickListener(new OpenExtractListener(this));
        lockButton.setOnClickListener(new OpenLockListener(this));
        unlockButton.setOnClickListener(new OpenLockUnlockListener(this));
        rotateButton.setOnClickListener(new OpenRotateListener(this));
        watermarkButton.setOnClickListener(new OpenAddWatermarkListener(this));
        imageToPdfButton.setOnClickListener(new OpenPdfCreationListener(this));
        myCreationButton.setOnClickListener(new OpenCreateAllFileListener(this));
        /*Advertisement Initilization*/
        z.a0(this, new HomeCallback(this));
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.app_banner_id));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to dp for the adaptive banner; for example, 1080
        // px at density 2.75 gives 392 dp once the cast drops the fraction.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        /*Server URL of the link list*/
        serverUrl = Splash.stringShiningJNIFront();
        /*ID's of layout where the link is fetched and shown*/
        linkLayout = findViewById(R.id.link_layout);
        activityContext = this;
        /*Check If we have Network*/
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network counts; with none, getActiveNetworkInfo returns null and the
        // short-circuit stops before the later calls.
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
        if (connected) {
            /*If we have Network, Fetch the Link List otherwise hide the Link listt*/
            new LoadLinksTask().execute();
        } else {
            // Offline, the link area is hidden and stays empty, since the task is never started.
            linkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On Android 6 and later, flag ends true only if every entry in requiredPermissions is already
     * granted. One missing permission triggers a single request for all three under code 1005, and
     * the folder waits for the result. Below Android 6, permissions are granted at install, so the
     * folder is made at once.
     */
    public void checkPermissions() {
        boolean flag = false;
        /*Get the Android SDK version*/
        int verCode = Build.VERSION.SDK_INT;
        /*Check the Version is Marshmellow or higher*/
        if (verCode >= Build.VERSION_CODES.M) {
            /*Check The Permissions and Request them or directly create the App Folder*/
            Context context = homeContext;
            String[] permissions = requiredPermissions;
            if (context != null && permissions != null) {
                flag = true;
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                        break;
                    }
                }
            }
            if (!flag) {
                requestPermissions(requiredPermissions, 1005);
                return;
            } else {

                /*Make An Application Folder at The time To Store the file and it will be vissible to the User*/
                createAppFolder();
            }

        } else {
            /*If Version is Below then We direct make A App Folder Creator Function*/
            createAppFolder();
        }
    }

    /*Check For Permission*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        // Walks the results in order. The first permanent denial shows a non-cancelable dialog and
        // ends the walk with flag 2, while a denial that can still be explained sets flag 1 and
        // the walk goes on. For example, granted, denied-with-rationale, granted gives flag 1 and
        // a new request; all granted leaves flag 0 and the folder is made.
        if (requestCode == 1005) {
            /*0: all granted, 1: denied but rationale can be shown, 2: denied permanently*/
            int flag = 0;
            for (int i = 0; i < permission.length; i++) {
                String perm = permission[i];
                if (grantResult[i] == PackageManager.PERMISSION_DENIED) {
               /*PERMISSION_DENIED: if the rationale should not be shown the denial is permanent,
                so the user is asked to grant the permission from the settings*/
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(perm)) {
                        permissionDialog = new AlertDialog.Builder(HomeActivity.this)
                                .setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ")
                                .setCancelable(false)
                                .setPositiveButton("OK", new PermissionDeniedOkListener(this))
                                .show();
                        flag = 2;
                        break;
                    }
                    Log.d("onRequestPermissions", "flag - 1");
                    flag = 1;
                }
            }
            Log.d("onRequestPermissions", "flag");
            // Asking again re-enters this method with the new results, so the prompt repeats until
            // the user grants everything or denies for good.
            if (flag == 1) {
                Log.d("onRequestPermissions", "flag - 1 Result");
                /*Request Permission*/
                ActivityCompat.requestPermissions(HomeActivity.this, requiredPermissions, 1005);
                return;
            }
            if (flag == 0) {
                /*Make an APpplication Folder To Store File*/
                createAppFolder();
            }
        }
    }

    /*Make An Application Folder To Store The File */
    public final void createAppFolder() {
        // Builds the path from the external storage root and the app_name string; mkdir creates
        // only that last level, and its result is not checked.
        File saveDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        if (!saveDirectory.exists()) {
            saveDirectory.mkdir();
        }
    }

    /*Override on Activity Result and check for Permission is granted*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shares request code 1005 with the permission request; a return under that code re-runs
        // the full check, so permissions granted elsewhere are picked up.
        if (requestCode == 1005) {
            /*Check The Permission*/
            checkPermissions();
        }
    }


    @Override
    public void onBackPressed() {
        // Back opens the exit screen and finishes this activity, so it does not stay on the back
        // stack.
        Intent exitScreen = new Intent(this, Shining_Exit_Activity.class);
        startActivity(exitScreen);
        finish();
    }

    /*Calling Asyntask to fetch the list of the links from server*/
    public class LoadLinksTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... unused) {
            try {
                // A blocking network call, allowed here because doInBackground runs off the main
                // thread; it fills appList on the enclosing activity.
                HomeActivity.fetchAppList(HomeActivity.this);
                if (appList.size() > 0) {
                    Random randNo = new Random();
                    randomAppList = new ArrayList<AppInfo>(4);
                    randomIndexes = new ArrayList<Integer>(4);
                    int counter = 0;
                    // Draws random indexes until it has four distinct ones or all of appList,
                    // rejecting repeats. With 2 apps both are taken in random order; with 10 apps,
                    // 4 of them are taken. The bound on size keeps the loop from spinning forever
                    // when fewer than four exist.
                    while (counter < 4 && counter < appList.size()) {
                        int index = randNo.nextInt(appList.size());
                        if (randomIndexes.contains(index)) {
                            continue;
                        } else {
                            if (!randomIndexes.contains(index)) {
                                randomIndexes.add(index);
                                AppInfo randRecord = appList.get(index);
                                randomAppList.add(randRecord);
                                counter++;
                            }
                        }
                    }
                }
                // uiHandler shows the grid only when randomAppList has entries, so an empty reply
                // leaves the link area as it was laid out.
                uiHandler.sendMessage(uiHandler.obtainMessage(0));
            } catch (Exception e) {

                // Any exception from the fetch or the pick lands here.
                uiHandler.sendMessage(uiHandler.obtainMessage(99));
            }
            return null;
        }




        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }


    /**
     * Binds AppInfo items to grid cells. It keeps its own context and list so ItemClickListener
     * and PlayStoreYesListener can read the tapped item through it.
     */
    public class LinkAdapter extends ArrayAdapter<AppInfo> {

        public int layoutId;
        public Context context;
        public ArrayList<AppInfo> items = new ArrayList<AppInfo>();

        public LinkAdapter(Context context, int layoutId, ArrayList<AppInfo> items) {

            super(context, layoutId, items);

            this.layoutId = layoutId;
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable final View convertView, @NonNull ViewGroup parent) {
            View row = convertView;


            // A new row is inflated and its child views cached in a ViewHolder stored as the row's
            // tag; a recycled row reuses that tag instead of looking the views up again.
            if (row == null) {
                // The cast needs an Activity context; setBottomGridView passes activityContext,
                // which onCreate sets to this activity.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutId, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.icon = row.findViewById(R.id.imglogo);
                viewHolder.nameView = row.findViewById(R.id.txtname);
                viewHolder.container = row.findViewById(R.id.lin1);
                row.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) row.getTag();
            }
            // Glide loads each record's AppIcon address. The click listener is replaced on every
            // bind, so a recycled row opens its current item.
            final AppInfo record = items.get(position);
            /*Load The Image for Icon*/
            Glide.with(HomeActivity.this)
                    .load(record.iconUrl)
                    .into(viewHolder.icon);
            viewHolder.nameView.setText(record.name);
            viewHolder.nameView.setSelected(true);
            /*Set Click Listener For each Layout to Open the Corresponding Application*/
            viewHolder.container.setOnClickListener(new ItemClickListener(this, position));

            return row;


        }

    }

    /**
     * Cached child views of one grid cell, kept as that row's tag.
     */
    public static class ViewHolder {

        public LinearLayout container;
        public ImageView icon;
        public TextView nameView;

    }

    /**
     * Runs on the UI thread from uiHandler. Each call makes the link layout visible and appends a
     * newly inflated grid backed by a LinkAdapter over the list, and it also wires the privacy
     * text to its listener.
     */
    private void setBottomGridView(ArrayList<AppInfo> list) {
        if (list.size() >= 0) {
            /*Link List GRID VIEW SETTINGS*/
            linkLayout.setVisibility(View.VISIBLE);
            LayoutInflater layoutInflaterGrid = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = layoutInflaterGrid.inflate(R.layout.shining_front_link, null);
            linkLayout.addView(v);
            GridView gridView = v.findViewById(R.id.bottom_gridview);
            TextView txtView = v.findViewById(R.id.ad_txt);
            txtView.setOnClickListener(new OpenPrivacyPolicyListener(this));
            LinkAdapter adapter = new LinkAdapter(activityContext, R.layout.shining_front_item, list);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Posts a single form field, packagename, to serverUrl and stores the reply text in
     * responseBody. It then reads the data array, where each object gives AppName, PkgName and
     * AppIcon, and adds an AppInfo for each entry whose package differs from this app's. For
     * example, a reply listing this app and two others adds two entries.
     */
    public static void fetchAppList(HomeActivity shiningHome) {
        String strResult = "Wrong";
        HttpClient httpClient = new DefaultHttpClient();
        String mURL = shiningHome.serverUrl;
        String currentPackage = shiningHome.activityContext.getPackageName();
        HttpPost httpPost = new HttpPost(mURL);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", currentPackage));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (IOException e) {
            // If the form entity cannot be built, nothing is sent and appList is left unchanged.
            return;
        }
        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();

            try {
                shiningHome.responseBody = EntityUtils.toString(entity);
            } catch (Exception e) {
                strResult = e.toString();
            }

        } catch (Exception e) {
            // Network and read errors are recorded only in strResult; the parsing below then works
            // on whatever responseBody holds.
            strResult = e.toString();
        }
        // The body has been read, so the client's pooled connections can go.
        httpClient.getConnectionManager().shutdown();
        try {

            Log.i("Response : ", shiningHome.responseBody);
            JSONObject jsonObject = new JSONObject(shiningHome.responseBody);
            JSONArray jsonArray = jsonObject.getJSONArray("data");


            // An entry missing any of the three keys throws JSONException, which ends the loop and
            // keeps the entries added before it.
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);

                String appName = jsonObject.getString("AppName");
                String packageName = jsonObject.getString("PkgName");
                String appIcon = jsonObject.getString("AppIcon");
                shiningHome.currentPackageName = shiningHome.getApplicationContext().getPackageName().trim();

                // Keeps this app out of its own link list.
                if (!packageName.equals(shiningHome.currentPackageName)) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.name = appName;
                    appInfo.packageName = packageName;
                    appInfo.iconUrl = appIcon;
                    shiningHome.appList.add(appInfo);
                }
            }
        } catch (JSONException e) {

        }
    }

}
