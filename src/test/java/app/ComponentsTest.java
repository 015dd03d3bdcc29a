/*
 * Exercises several app components under Robolectric: media-store cursor loaders that each filter
 * by kind, list and grid divider decorations sized from the theme's list divider, the dropdown
 * popup controller, the shared toast helper, and the recordings SQLite helper. Each test builds
 * its own fixtures. The media test registers a content provider and creates dated files, and the
 * grid test feeds a RecyclerView through DropdownAdapter. The toast test clears the static
 * ToastHelper instance before calling getInstance, so the first call builds a fresh helper.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseManager;
import app.media.query.AudioQuery;
import app.media.query.FileQuery;
import app.media.query.ImageQuery;
import app.media.query.VideoQuery;
import app.ui.DropdownController;
import app.ui.GridDividerDecoration;
import app.ui.LinearDividerDecoration;
import app.ui.ToastHelper;
import app.ui.adapter.DropdownAdapter;
import app.ui.model.item.DropdownItem;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The media queries, the list decorations, the dropdown, the toast helper and the recordings database. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /**
     * This Robolectric application context is shared by every test for styled attributes, loaders
     * and the database helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mediaQueriesReturnOnlyTheirOwnKind() throws Exception {
        // Registers host.MediaStoreProvider under the "media" authority so the loaders' queries
        // resolve against it.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        File root = Environment.getExternalStorageDirectory();
        String[] names = {"Pictures/p.png", "Download/d.pdf", "Music/song.mp3", "Movies/clip.mp4"};
        long t = 1_700_000_000_000L;
        for (String name : names) {
            File f = new File(root, name);
            f.getParentFile().mkdirs();
            f.createNewFile();
            // Each file's modification time is 5000 ms later than the previous one: p.png gets
            // t+5000, d.pdf t+10000, song.mp3 t+15000 and clip.mp4 t+20000.
            f.setLastModified(t += 5000);
        }
        assertEquals(Arrays.asList("Pictures/p.png"), paths(new ImageQuery(app), root));
        assertEquals(Arrays.asList("Music/song.mp3"), paths(new AudioQuery(app), root));
        assertEquals(Arrays.asList("Movies/clip.mp4"), paths(new VideoQuery(app), root));
        // FileQuery returns all four kinds, newest first by the times set above, so clip.mp4 leads
        // and p.png comes last.
        assertEquals(Arrays.asList("Movies/clip.mp4", "Music/song.mp3", "Download/d.pdf", "Pictures/p.png"),
                paths(new FileQuery(app), root));
    }

    /**
     * Runs the loader synchronously and strips the storage root plus one separator from each _data
     * value, so a file at root + "/Music/song.mp3" becomes "Music/song.mp3".
     */
    private static List<String> paths(CursorLoader query, File root) {
        List<String> paths = new ArrayList<>();
        try (Cursor c = query.loadInBackground()) {
            while (c.moveToNext()) {
                paths.add(c.getString(c.getColumnIndex("_data")).substring(root.getAbsolutePath().length() + 1));
            }
        }
        return paths;
    }

    @Test
    public void linearDividerReservesThemeDividerByOrientation() {
        // The theme's listDivider drawable, whose intrinsic size the decoration is expected to
        // reserve.
        Drawable d = app.obtainStyledAttributes(new int[]{android.R.attr.listDivider}).getDrawable(0);
        assertTrue(d.getIntrinsicHeight() > 0);
        Rect r = new Rect();
        // A vertical list reserves the divider's height below each item. Passing nulls for view,
        // parent and state shows this case reads none of them.
        new LinearDividerDecoration(app, LinearLayoutManager.VERTICAL, -1).getItemOffsets(r, null, null, null);
        assertEquals(new Rect(0, 0, 0, d.getIntrinsicHeight()), r);
        // The same Rect is reused, and the bottom returns to 0 here, so getItemOffsets sets every
        // side and does not just add to the previous value.
        new LinearDividerDecoration(app, LinearLayoutManager.HORIZONTAL, -1).getItemOffsets(r, null, null, null);
        assertEquals(new Rect(0, 0, d.getIntrinsicWidth(), 0), r);
        try {
            // Any orientation other than the two LinearLayoutManager constants is rejected in the
            // constructor with the exact message checked below.
            new LinearDividerDecoration(app, 2, -1);
            fail("orientation 2 is neither vertical nor horizontal");
        } catch (IllegalArgumentException e) {
            assertEquals("Orientation Only Support LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL",
                    e.getMessage());
        }
    }

    @Test
    public void gridDividerDropsBottomOnLastRowAndRightOnLastColumn() {
        GridDividerDecoration deco = new GridDividerDecoration(app);
        // The expected sizes are read from the decoration's own divider field, so they match
        // whatever drawable it loaded.
        int w = deco.divider.getIntrinsicWidth(), h = deco.divider.getIntrinsicHeight();
        assertTrue(w > 0 && h > 0);
        // Ten items in three spans form rows 0-2, 3-5 and 6-8, plus a last row holding only
        // position 9.
        RecyclerView rv = grid(10);
        Rect r = new Rect();
        for (int p = 0; p < 10; p++) {
            deco.getItemOffsets(r, rv.getChildAt(p), rv, new RecyclerView.State());
            // Position 9 is in the last row, so it keeps its right offset but gets no bottom.
            // Positions 2, 5 and 8 end a row of three, so they get a bottom but no right. Every
            // other position gets both.
            Rect want = p == 9 ? new Rect(0, 0, w, 0) : p % 3 == 2 ? new Rect(0, 0, 0, h) : new Rect(0, 0, w, h);
            assertEquals("position " + p, want, r);
        }
        // A full last row (9 items in 3 spans) is the last row too.
        rv = grid(9);
        // With nine items, positions 6-8 form the last row, so position 7 keeps its right divider
        // but loses the bottom one.
        deco.getItemOffsets(r, rv.getChildAt(7), rv, new RecyclerView.State());
        assertEquals(new Rect(0, 0, w, 0), r);
    }

    /**
     * Builds a 3-span grid RecyclerView backed by a DropdownAdapter with n labelled items.
     */
    private RecyclerView grid(int n) {
        RecyclerView rv = new RecyclerView(app, null);
        rv.setLayoutManager(new GridLayoutManager(app, 3));
        DropdownAdapter adapter = new DropdownAdapter();
        for (int i = 0; i < n; i++) adapter.items.add(new DropdownItem("item " + i));
        rv.setAdapter(adapter);
        return rv;
    }

    @Test
    public void dropdownShowsNewItemsAndTogglesThePopup() {
        // A started activity supplies a window, so the popup can be shown against an anchor view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor, new ViewGroup.LayoutParams(300, 60));
        // The controller's recycler view, adapter, content view and popup are all assigned by hand
        // here before any of its methods run.
        DropdownController dd = new DropdownController();
        dd.recyclerView = new RecyclerView(activity, null);
        dd.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        dd.adapter = new DropdownAdapter();
        dd.recyclerView.setAdapter(dd.adapter);
        FrameLayout content = new FrameLayout(activity);
        content.addView(dd.recyclerView);
        dd.contentView = content;
        dd.popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Keeps the adapter's list reference so the test can check that setItems refills that same
        // list and does not swap in another.
        List<DropdownItem> list = dd.adapter.items;
        dd.setItems(Arrays.asList(new DropdownItem("A4"), new DropdownItem("Letter"), new DropdownItem("Legal")));
        dd.setItems(Arrays.asList(new DropdownItem("Portrait"), new DropdownItem("Landscape")));
        assertSame(list, dd.adapter.items);
        // The second call replaced the three paper sizes instead of appending to them, leaving two
        // items.
        assertEquals(2, list.size());

        // The first toggle shows the popup and sets its width to the content's measured width.
        dd.toggle(anchor);
        assertTrue(dd.popupWindow.isShowing());
        assertTrue(content.getMeasuredWidth() > 0);
        assertEquals(content.getMeasuredWidth(), dd.popupWindow.getWidth());
        assertEquals(2, dd.recyclerView.getChildCount());
        assertEquals("Portrait", ((TextView) dd.recyclerView.getChildAt(0)).getText().toString());
        assertEquals("Landscape", ((TextView) dd.recyclerView.getChildAt(1)).getText().toString());
        // A second toggle on the same anchor dismisses the popup.
        dd.toggle(anchor);
        assertFalse(dd.popupWindow.isShowing());
    }

    @Test
    public void toastHelperReusesOneToast() {
        // Clears the static singleton so this test starts with a fresh helper, whatever earlier
        // tests left behind.
        ToastHelper.instance = null;
        ToastHelper helper = ToastHelper.getInstance(app);
        assertSame(helper, ToastHelper.getInstance(app));
        helper.showText("Saved");
        android.widget.Toast first = ShadowToast.getLatestToast();
        helper.showText("Done");
        // showText re-shows the same Toast object with new text instead of creating another toast.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        helper.showResource(R.string.app_name);
        assertEquals("PDF Tools", ShadowToast.getTextOfLatestToast());
        // Three show calls count as three shown toasts, although only one Toast object exists.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void databaseCreatesTablesAndUpgradeDropsData() {
        // Opening the helper behind DatabaseManager creates both the media and settings tables.
        SQLiteDatabase db = new DatabaseManager(app).helper.getWritableDatabase();
        assertEquals(2, count(db, "SELECT name FROM sqlite_master WHERE type='table' AND name IN ('media','settings')"));
        ContentValues row = new ContentValues();
        row.put("media_file_path", "/sdcard/a.mp3");
        // media_id takes the row id that insert returns, so the query below finds the row just
        // written.
        long id = db.insert("media", null, row);
        try (Cursor c = db.query("media", null, "media_id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("/sdcard/a.mp3", c.getString(c.getColumnIndex("media_file_path")));
        }
        db.close();
        // Reopening the same file at version 2 runs the upgrade path. Afterwards media is empty
        // and settings has no rows, yet the select on auto_record, format and bitrate still
        // succeeds, so those columns exist.
        db = new DatabaseManager.RecordingDbHelper(app, "recordings.db", null, 2).getWritableDatabase();
        assertEquals(0, count(db, "SELECT * FROM media"));
        assertEquals(0, count(db, "SELECT auto_record, format, bitrate FROM settings"));
        db.close();
    }

    /**
     * Returns how many rows a raw query yields and closes the cursor.
     */
    private static int count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.getCount();
        }
    }
}
