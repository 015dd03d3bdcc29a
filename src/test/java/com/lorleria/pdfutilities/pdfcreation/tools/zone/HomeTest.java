/*
 * Robolectric tests for the splash screen, the home screen and the screens it leads to. The splash
 * video's end opens Home. Once storage is granted, Home creates the PDF Tools folder and routes
 * each tool button to its activity with the expected extras. Back leads to an exit screen, and
 * denied permissions are either requested again or sent to the settings page. A more-apps grid is
 * filled from a local link server, and the privacy button loads a policy page. Shared helpers such
 * as open, idle, waitFor and grantStorage come from TestSupport.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import static com.lorleria.pdfutilities.pdfcreation.tools.zone.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.*;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Exit.Shining_Exit_Activity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Exit.Shining_Privacy_Policy;

import c.f.b.a.c.b_2;
import c.f.b.a.e.a.mg2;
import c.f.b.a.e.a.vg2;

import host.LinkListServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Application id used in market links and the settings URI, and never shown in the more-apps
     * grid.
     */
    private static final String PKG = "com.lorleria.pdfutilities.pdfcreation.tools.zone";

    @Before
    public void fetchInLine() {
        // Home's link fetch runs as it is started, so each test knows when it has ended.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Folder that Home creates under external storage once the permissions are held.
     */
    private static File folder() {
        return new File(android.os.Environment.getExternalStorageDirectory(), "PDF Tools");
    }

    @Test
    public void splashVideoEndOpensHome() {
        // Without an ad, the video's completion leads straight to Home.
        assertVideoEndOpensHome(Robolectric.buildActivity(Splash.class).setup().get());

        // a loaded ad that fails to show still leads on
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.adReady = true;
        // The stub's d6 override calls straight back into the supplied callback, so Splash's
        // handling of that callback runs before idle returns.
        splash.appOpenAd = new vg2() {
            @Override
            public void d6(b_2<?> activity, mg2 callback) {
                callback.a.b(null);
            }
        };
        assertVideoEndOpensHome(splash);
    }

    /**
     * Fires the video's completion listener directly and drains the main looper. It then expects
     * Home to be the next started activity and Splash to be finishing.
     */
    private static void assertVideoEndOpensHome(Splash splash) {
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
        idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeMakesFolderAndOpensEachToolAndRating() {
        // Permissions are granted before open, because the denied-permission test shows Home makes
        // no folder without them.
        grantStorage();
        assertFalse(folder().exists());
        HomeActivity home = open(HomeActivity.class, null);
        assertTrue(folder().isDirectory());
        // Each row holds a button id, the expected activity, and the single extra key and value it
        // should carry, or nulls when the intent has no extras.
        Object[][] rows = {
                {R.id.image_topdf, PdfCreationActivity.class, null, null},
                {R.id.merge_pdf, MergePDFActivity.class, null, null},
                {R.id.split_pdf, SplitPDFActivity.class, null, null},
                {R.id.delete_pdf, ExtractDeleteActivity.class, "FindActivity", "Delete"},
                {R.id.extract_pdf, ExtractDeleteActivity.class, "FindActivity", "Extract"},
                {R.id.lock_pdf, LockPDFActivity.class, "FindActivitys", "Lock"},
                {R.id.unlock_pdf, LockPDFActivity.class, "FindActivitys", "Unlock"},
                {R.id.rotate_page, RotatePDFActivity.class, null, null},
                {R.id.add_watermark, AddWatermarkPDFActivity.class, null, null},
                {R.id.my_creation, CreateAllFileActivity.class, "PagerPosition", 0},
        };
        for (Object[] row : rows) {
            home.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity consumes the intent, so each iteration sees only the launch
            // from its own click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            Bundle extras = started.getExtras();
            if (row[2] == null) {
                assertNull(extras);
            } else {
                // Exactly one extra is sent. Delete and Extract share ExtractDeleteActivity, and
                // Lock and Unlock share LockPDFActivity, each pair told apart only by that value.
                assertEquals(1, extras.size());
                assertEquals(row[3], extras.get((String) row[2]));
            }
        }
        home.findViewById(R.id.app_rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens this package's store details page through a market URI.
        assertEquals("market://details?id=" + PKG, rate.getDataString());
    }

    @Test
    public void backOpensExitWhoseButtonFinishesIt() {
        grantStorage();
        HomeActivity home = open(HomeActivity.class, null);
        // Back finishes Home and starts the exit activity as well.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Shining_Exit_Activity.class.getName(), intent.getComponent().getClassName());
        // The exit intent is replayed into a real activity. Its dialog's positive button finishes
        // that activity once the looper is drained.
        Shining_Exit_Activity exit = open(Shining_Exit_Activity.class, intent);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void deniedPermissionsAskAgainThenSendToSettings() {
        // Without grantStorage, Home asks for requiredPermissions under request code 1005 as it
        // starts and makes no folder.
        HomeActivity home = open(HomeActivity.class, null);
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(1005, asked.requestCode);
        assertEquals(Arrays.asList(home.requiredPermissions), Arrays.asList(asked.requestedPermissions));
        assertFalse(folder().exists());
        int d = PackageManager.PERMISSION_DENIED, g = PackageManager.PERMISSION_GRANTED;

        // A denial that can still be explained only asks again (the platform clears its pending
        // request as it answers).
        ReflectionHelpers.setField(home, "mHasCurrentPermissionsRequest", false);
        // The shadow package manager decides what the rationale check returns for the read
        // permission.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        home.onRequestPermissionsResult(1005, home.requiredPermissions, new int[]{d, g, g});
        // A new PermissionsRequest object proves that a fresh request was made, still under code
        // 1005.
        assertNotSame(asked, shadow.getLastRequestedPermission());
        assertEquals(1005, shadow.getLastRequestedPermission().requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Denied for good: the dialog's OK opens this app's settings page.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // With all three denied and no rationale available, Home shows an explanatory dialog
        // instead of asking again.
        home.onRequestPermissionsResult(1005, home.requiredPermissions, new int[]{d, d, d});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This application requires permission."));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Settings are opened for a result under the same code 1005, so the return comes back to
        // Home.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(1005, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + PKG, settings.intent.getDataString());
        assertFalse(folder().exists());

        // Back from settings with the permissions granted: the folder is made.
        grantStorage();
        // Even with RESULT_CANCELED, returning from settings with the permissions now granted
        // makes the folder.
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(folder().isDirectory());
    }

    @Test
    public void moreAppsGridOpensPlayStore() throws Exception {
        grantStorage();
        // Server down: no grid, nothing fails.
        HomeActivity offline = open(HomeActivity.class, null);
        idle();
        assertEquals(View.GONE, offline.findViewById(R.id.link_layout).getVisibility());
        assertNull(offline.findViewById(R.id.bottom_gridview));

        // Starts a local link list server on the port named by LINK_SERVER_PORT. The finally block
        // stops it even when an assertion fails.
        LinkListServer server = LinkListServer.start(Integer.parseInt(System.getenv("LINK_SERVER_PORT")));
        try {
            HomeActivity home = open(HomeActivity.class, null);
            ViewGroup links = home.findViewById(R.id.link_layout);
            // Polls until the grid has been added and holds at least one child view, because it
            // appears only after the fetch completes.
            waitFor(() -> links.findViewById(R.id.bottom_gridview) != null
                    && ((GridView) links.findViewById(R.id.bottom_gridview)).getChildCount() > 0);
            assertEquals(View.VISIBLE, links.getVisibility());
            GridView grid = links.findViewById(R.id.bottom_gridview);
            HomeActivity.LinkAdapter adapter = (HomeActivity.LinkAdapter) grid.getAdapter();
            // Four apps are shown, each with a distinct package, none of them this app, and all
            // drawn from the six packages listed below.
            assertEquals(4, adapter.getCount());
            Set<String> packages = new HashSet<>();
            for (int i = 0; i < 4; i++) {
                packages.add(adapter.getItem(i).packageName);
            }
            assertEquals(4, packages.size());
            assertFalse(packages.contains(PKG));
            assertTrue(Arrays.asList("com.example.notes", "com.example.planner", "com.example.photoframe",
                    "com.example.converter", "com.example.calculator", "com.example.weather").containsAll(packages));

            View item = grid.getChildAt(0);
            ImageView icon = item.findViewById(R.id.imglogo);
            // Icons appear after the grid rows do, so the test waits for the first one.
            waitFor(() -> icon.getDrawable() != null);
            assertNotNull(icon.getDrawable());

            // Tapping an entry's lin1 view asks for confirmation, naming the app, before leaving
            // for the store.
            item.findViewById(R.id.lin1).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to open " + adapter.getItem(0).name + " in Google Play Store?",
                    shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
            // Confirming opens the market details URI for the tapped entry's package.
            Intent market = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=" + adapter.getItem(0).packageName, market.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void privacyButtonShowsPolicyPage() {
        grantStorage();
        HomeActivity home = open(HomeActivity.class, null);
        home.findViewById(R.id.app_privacy).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Shining_Privacy_Policy.class.getName(), intent.getComponent().getClassName());
        Shining_Privacy_Policy policy = open(Shining_Privacy_Policy.class, intent);
        // The WebView is the first child of the policy activity's content view, and the URL it
        // loads last must equal SHINING_PRIVACY_URL from the environment.
        WebView web = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(System.getenv("SHINING_PRIVACY_URL"), shadowOf(web).getLastLoadedUrl());
    }
}
