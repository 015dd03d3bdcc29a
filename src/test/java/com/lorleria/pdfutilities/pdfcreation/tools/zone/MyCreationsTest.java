/*
 * Tests the My Creations screen, a tabbed pager listing the PDFs kept in per-tool subfolders of
 * the app folder. Setup writes a.pdf, b.pdf and a text file into the merge folder and c.pdf into
 * the split folder. open starts on page 1 and waits until the pager has its adapter. Helpers tap a
 * row's options dialog, confirm the latest dialog and unwrap chooser intents. The tests then check
 * the rows, the open, share, rename and delete actions, multi-select with the action mode, and the
 * toolbar button that finishes the screen.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.CreateAllFileActivity;

import app.fragment.PdfDisplayFragment;
import app.pdf.browser.PdfPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    /**
     * Fixture PDFs: a and b sit in the merge folder, c in the split folder.
     */
    private File a, b, c;

    @Before
    public void files() throws Exception {
        TestSupport.grantStorage();
        Context app = RuntimeEnvironment.getApplication();
        File merge = new File(TestSupport.appFolder(), app.getString(R.string.merge_pdf_folder));
        a = TestSupport.makePdf(new File(merge, "a.pdf"), 1);
        b = TestSupport.makePdf(new File(merge, "b.pdf"), 40);
        // note.txt sits beside the PDFs, and the row counts below show it is never listed.
        new File(merge, "note.txt").createNewFile();
        c = TestSupport.makePdf(new File(TestSupport.appFolder(), app.getString(R.string.split_pdf_folder) + "/c.pdf"), 1);
        a.setLastModified(1600000000000L);
        // b is 600000 ms, ten minutes, newer than a, so the list shows b above a.
        b.setLastModified(1600000600000L);
    }

    private CreateAllFileActivity open() throws Exception {
        final CreateAllFileActivity act = TestSupport.open(CreateAllFileActivity.class,
                new Intent().putExtra("PagerPosition", 1));
        // The pager's adapter is not yet set when the activity opens, so this polls until it
        // exists before any test touches the pages.
        TestSupport.waitFor(() -> act.viewPager.getAdapter() != null);
        return act;
    }

    private static RecyclerView list(CreateAllFileActivity act) {
        return act.findViewById(R.id.pdflist);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Expects the file name, the modification time as MM/dd/yyyy HH:mm in the default zone, and
     * the size in KB rounded to the nearest unit, so a file of 1536 bytes shows 2KB.
     */
    private static void assertRow(View row, File f) {
        assertEquals(f.getName(), text(row, R.id.pdfname));
        assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm").format(f.lastModified()), text(row, R.id.date));
        assertEquals(Math.round(f.length() / 1024.0) + "KB", text(row, R.id.pdfsize));
    }

    /**
     * The options dialog must list these four entries in this order, and choose clicks an entry by
     * its index here.
     */
    private static final String[] OPTIONS = {"Open File", "Delete File", "Rename File", "Share File"};

    // Taps a row, checks the options offered and picks one.
    private static void choose(View row, String option) {
        row.findViewById(R.id.click_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("PDF Action", shadowOf(dialog).getTitle());
        // The dialog's view is a ListView of the option strings.
        ListView items = (ListView) shadowOf(dialog).getView();
        assertEquals(OPTIONS.length, items.getCount());
        for (int i = 0; i < OPTIONS.length; i++) assertEquals(OPTIONS[i], items.getItemAtPosition(i));
        items.performItemClick(null, Arrays.asList(OPTIONS).indexOf(option), 0);
        TestSupport.idle();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /**
     * Unwraps the chooser the activity started and returns the file Uri: the data for a view
     * intent, and EXTRA_STREAM otherwise.
     */
    private static Uri sent(CreateAllFileActivity act, String action) {
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return action.equals(Intent.ACTION_VIEW) ? inner.getData() : (Uri) inner.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Files are shared as content Uris on the app's provider authority, whose path is the file's
     * absolute path.
     */
    private static void assertUriOf(File f, Uri uri) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.lorleria.pdfutilities.pdfcreation.tools.zone.provider", uri.getAuthority());
        assertEquals(f.getAbsolutePath(), uri.getPath());
    }

    @Test
    public void tabsPagesAndRows() throws Exception {
        CreateAllFileActivity act = open();
        TabLayout tabs = act.tabLayout;
        int[] titles = {R.string.imageto_pdf, R.string.merge_pdf, R.string.split_pdf, R.string.delete_page,
                R.string.extract_page, R.string.lock_page, R.string.unlock_page, R.string.rotate_pdf, R.string.add_watermark};
        assertEquals(9, tabs.getTabCount());
        for (int i = 0; i < 9; i++) assertEquals(act.getString(titles[i]), ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        ViewPager pager = act.viewPager;
        // PagerPosition 1 opens the merge page first.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView rows = list(act);
        // Two rows remain, since note.txt is left out, and b comes first as the newer file.
        assertEquals(2, rows.getChildCount());
        assertRow(rows.getChildAt(0), b);
        assertRow(rows.getChildAt(1), a);

        // Clicking a tab's custom view switches the pager, and the split page holds only c.
        tabs.getTabAt(2).getCustomView().performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1, list(act).getChildCount());
        assertRow(list(act).getChildAt(0), c);
        tabs.getTabAt(0).getCustomView().performClick();
        // The image-to-PDF page has no files, so its list is empty and the empty message shows.
        assertEquals(0, list(act).getChildCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.default_msg).getVisibility());
    }

    @Test
    public void rowActions() throws Exception {
        CreateAllFileActivity act = open();
        RecyclerView rows = list(act);
        // Row 1 is a, the older file, and row 0 is b.
        choose(rows.getChildAt(1), "Open File");
        assertUriOf(a, sent(act, Intent.ACTION_VIEW));
        choose(rows.getChildAt(0), "Share File");
        assertUriOf(b, sent(act, Intent.ACTION_SEND));

        // The info button opens a plain dialog showing the file's name and absolute path.
        rows.getChildAt(1).findViewById(R.id.info_button).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("a.pdf", ((TextView) info.findViewById(R.id.f_name)).getText().toString());
        assertEquals(a.getAbsolutePath(), ((TextView) info.findViewById(R.id.f_path)).getText().toString());

        // Three tries at renaming a: a blank name is refused, "b" clashes with b.pdf because .pdf
        // is appended, and "renamed" succeeds.
        String[] names = {"", "b", "renamed"};
        String[] toasts = {"Name cannot be blank", "File name already exists", "File renamed"};
        for (int i = 0; i < 3; i++) {
            choose(rows.getChildAt(1), "Rename File");
            ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.inputpdfname)).setText(names[i]);
            confirm();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        File renamed = new File(a.getParentFile(), "renamed.pdf");
        // Only the last try changed the disk: a became renamed.pdf, and b is untouched.
        assertTrue(renamed.exists() && !a.exists() && b.exists());
        // The row is updated in place and keeps its position.
        assertEquals("renamed.pdf", text(rows.getChildAt(1), R.id.pdfname));

        // Confirming the delete removes b's file and its row, leaving renamed.pdf at the top.
        choose(rows.getChildAt(0), "Delete File");
        confirm();
        assertFalse(b.exists());
        assertEquals(1, rows.getChildCount());
        assertEquals("renamed.pdf", text(rows.getChildAt(0), R.id.pdfname));
    }

    @Test
    public void selectAllDeleteAndBack() throws Exception {
        // A third, newest file d makes the order d, b, a.
        File d = TestSupport.makePdf(new File(a.getParentFile(), "d.pdf"), 1);
        d.setLastModified(1600001200000L);
        CreateAllFileActivity act = open();
        RecyclerView rows = list(act);
        View second = rows.getChildAt(1);
        // Simulates a long press on row 1, which holds b: a down event, a looper wait past the
        // long-press timeout, then a cancel. This starts the action mode with one row selected.
        float x = second.getLeft() + 10, y = second.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        // actionMode is a static field on PdfDisplayFragment, so it can be read without the
        // fragment.
        ActionMode mode = PdfDisplayFragment.actionMode;
        assertNotNull(mode);
        assertEquals("1 Selected", mode.getTitle().toString());

        // deleting the row above the selected one moves the selection up with its row
        choose(rows.getChildAt(0), "Delete File");
        confirm();
        assertFalse(d.exists());
        // The merge page's fragment keeps the selected positions. b now sits at 0, and only its
        // row has the selection background.
        PdfDisplayFragment page = (PdfDisplayFragment) ((PdfPagerAdapter) act.viewPager.getAdapter()).fragments.get(1);
        assertEquals(Arrays.asList(0), page.selectedPositions);
        assertNotNull(rows.getChildAt(0).findViewById(R.id.pdf).getBackground());
        assertNull(rows.getChildAt(1).findViewById(R.id.pdf).getBackground());

        // Action items are driven through the callback. Select all marks both remaining rows, then
        // delete asks for confirmation and removes a and b.
        page.actionModeCallback.onActionItemClicked(mode, mode.getMenu().findItem(R.id.action_selectall));
        assertEquals("2 Selected", mode.getTitle().toString());
        page.actionModeCallback.onActionItemClicked(mode, mode.getMenu().findItem(R.id.action_delete));
        confirm();
        assertFalse(a.exists() || b.exists());
        // c lives on the split page, so deleting the merge page's selection leaves it.
        assertTrue(c.exists());
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.default_msg).getVisibility());
        // Emptying the list ends the action mode and clears the static reference.
        assertNull(PdfDisplayFragment.actionMode);

        // Clicks every ImageButton among the toolbar's children, and the activity is finishing
        // afterwards.
        ViewGroup bar = act.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(act.isFinishing());
    }
}
