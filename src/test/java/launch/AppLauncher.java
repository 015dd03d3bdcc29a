/*
 * Drives the app in Robolectric from its launcher activity past the splash, while a link-list
 * server listens on the port in LINK_SERVER_PORT. The server, the "media" content provider and the
 * permissions are set up before any activity is built. The main looper is idled by hand after each
 * step so that posted work runs. The finally block stops the server even when a step throws.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;

import host.LinkListServer;
import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric is the app's host here. This does the host's part only (the link-list
 * server stand-in, the media-store stand-in, the end of the splash video), then follows the app
 * from its launcher activity to Home, prints what Home shows and writes target/home.png.
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // An unset LINK_SERVER_PORT makes getenv return null and parseInt throw
        // NumberFormatException, so the test fails before the try block, with no server to stop.
        LinkListServer server = LinkListServer.start(Integer.parseInt(System.getenv("LINK_SERVER_PORT")));
        try {
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = start(launch);
            System.out.println("Launched " + splash.getClass().getName());
            VideoView video = splash.findViewById(R.id.video_view);
            // The completion listener the splash put on its VideoView is called directly with a
            // null player, so the splash moves on without waiting for playback.
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            shadowOf(Looper.getMainLooper()).idle();

            Activity home = start(shadowOf(splash).getNextStartedActivity());
            System.out.println("Now on " + home.getClass().getName());
            ViewGroup links = home.findViewById(R.id.link_layout);
            GridView grid = null;
            // Polls up to 100 times, 100 ms apart (about 10 s), until the grid exists and has
            // children. Results posted from other threads run only when the looper is idled here.
            // If the grid never fills, the loop simply ends.
            for (int i = 0; i < 100 && (grid == null || grid.getChildCount() == 0); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                grid = links.findViewById(R.id.bottom_gridview);
            }
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();

            StringBuilder words = new StringBuilder();
            collectText(home.findViewById(android.R.id.content), words);
            System.out.println("Home shows:" + words);

            View screen = home.getWindow().getDecorView();
            // Both sizes come from the laid-out decor view; a zero width or height makes
            // createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws Exception {
        // A null component gives NullPointerException, and a class that is not an Activity gives
        // ClassCastException; setup() takes the activity through create, start and resume.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    private static void collectText(View view, StringBuilder out) {
        // Visibility is checked only on the TextView itself, so a visible TextView inside a hidden
        // group is still collected; Buttons, being TextViews, are included too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }
}
