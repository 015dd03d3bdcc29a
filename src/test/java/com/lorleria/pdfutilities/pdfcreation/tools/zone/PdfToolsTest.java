/*
 * Drives the merge, split, delete and extract pages, lock and unlock screens with PDFs made by
 * TestSupport.makePdf, where page i reads "Page i", so the text of an output page shows which
 * source page landed there. The helpers perform the clicks in the order the screens need: open,
 * click select_pdf, answer the picker, then press the action button or fill the name dialog. Where
 * the result arrives later, tests poll with waitFor until the screen finishes or a toast or
 * snackbar shows. cancelOnStart swaps the AsyncTask executor so that a cancel flag is set before a
 * task starts, and each success ends in assertTab.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.CreateAllFileActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.ExtractDeleteActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.LockPDFActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.MergePDFActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.SplitPDFActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Merge, split, delete/extract pages, lock and unlock, each driven through its screen. */
@RunWith(RobolectricTestRunner.class)
public class PdfToolsTest {

    /**
     * The returned folder is not kept; out calls appFolder again whenever it builds an output
     * path.
     */
    @Before
    public void setUp() {
        // the screens mkdir only their own folder inside it
        TestSupport.appFolder();
    }

    @Test
    public void mergeJoinsPickedFilesInOrder() throws Exception {
        // The sources have 2, 1 and 3 pages, so the six expected texts follow the picking order a,
        // b, c.
        MergePDFActivity a = screen(MergePDFActivity.class, null, null, pdf("a.pdf", 2), pdf("b.pdf", 1), pdf("c.pdf", 3));
        mergeAs(a, "joined");
        // waitFor polls up to 200 times, 50 ms apart, running the main looper each time.
        TestSupport.waitFor(a::isFinishing);
        assertEquals(Arrays.asList("Page 1", "Page 2", "Page 1", "Page 1", "Page 2", "Page 3"),
                TestSupport.pageTexts(out(a, R.string.merge_pdf_folder, "joined.pdf"), null));
        // Merge returns to tab 1.
        assertTab(a, 1);
    }

    @Test
    public void mergeChecksFilesAndName() throws Exception {
        MergePDFActivity a = screen(MergePDFActivity.class, null, null, pdf("a.pdf", 1));
        a.findViewById(R.id.mergeButton).performClick();
        // With one file the screen stops at a toast and shows no name dialog.
        assertEquals("Please Select atleast 2 Files", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Creates taken.pdf in the merge folder first, so the name-clash check has a file to find.
        TestSupport.makePdf(out(a, R.string.merge_pdf_folder, "taken.pdf"), 1);
        a.findViewById(R.id.select_pdf).performClick();
        // After b is picked, the screen gets past the file-count check to the name dialog.
        TestSupport.pick(a, pdf("b.pdf", 1));
        mergeAs(a, "");
        assertEquals("Name cannot be blank", ShadowToast.getTextOfLatestToast());
        mergeAs(a, "taken");
        assertEquals("File name already exists", ShadowToast.getTextOfLatestToast());
        // Neither rejected name started a merge task.
        assertNull(a.mergeTask);

        // a file that opens only with its password fails the merge instead of repeating the one before
        a = screen(MergePDFActivity.class, null, null, pdf("a.pdf", 1), lock(pdf("c.pdf", 1), "secret"));
        mergeAs(a, "joined");
        // The merge ends in an error toast, and the screen stays open.
        TestSupport.waitFor(() -> ShadowToast.showedToast("Error When Creating"));
        assertFalse(a.isFinishing());

        // Cancel stops the merge where it is and leaves no file
        MergePDFActivity m = screen(MergePDFActivity.class, null, null, pdf("a.pdf", 1), pdf("b.pdf", 1), pdf("c.pdf", 1));
        // The flag is set before the task starts, so the progress dialog should show 1 and no file
        // should be written.
        cancelOnStart(() -> m.cancelled = true);
        mergeAs(m, "cancelled");
        assertStoppedAt(1, out(m, R.string.merge_pdf_folder, "cancelled.pdf"));
    }

    @Test
    public void splitByPagesAndByRange() throws Exception {
        File src = pdf("book.pdf", 5);
        // In page-number mode, "2,4" puts the listed pages in book-1 and the rest in book-2.
        SplitPDFActivity a = pages(SplitPDFActivity.class, null, null, src, false, "2,4");
        TestSupport.waitFor(a::isFinishing);
        assertSplit(a, "Page 2,Page 4", "Page 1,Page 3,Page 5");
        // Split returns to tab 2.
        assertTab(a, 2);

        // rb2 selects range mode; "2-3" gives pages 2 and 3, leaving 1, 4 and 5 for the second
        // part.
        a = pages(SplitPDFActivity.class, null, null, src, true, "2-3");
        TestSupport.waitFor(a::isFinishing);
        assertSplit(a, "Page 2,Page 3", "Page 1,Page 4,Page 5");
        assertTab(a, 2);
    }

    @Test
    public void splitChecksInput() throws Exception {
        // Opened without any file picked.
        SplitPDFActivity a = screen(SplitPDFActivity.class, null, null);
        a.findViewById(R.id.splitButton).performClick();
        assertEquals("Please Select Files", ShadowToast.getTextOfLatestToast());

        a = pages(SplitPDFActivity.class, null, null, pdf("book.pdf", 5), false, "");
        assertEquals("Please Enter Page Numbers", ShadowToast.getTextOfLatestToast());
        // "4-12" is rejected with a toast, and the null splitTask below shows that no task was
        // started for either input.
        enter(a, "4-12");
        assertEquals("Enter valid string format", ShadowToast.getTextOfLatestToast());
        assertNull(a.splitTask);

        // "2,7" passes the format check, but page 7 is past the five pages, and the snackbar
        // reports it.
        enter(a, "2,7");
        // Copied because a is reassigned and the lambda needs an effectively final variable.
        SplitPDFActivity s = a;
        TestSupport.waitFor(() -> s.findViewById(R.id.snackbar_text) != null);
        assertEquals("PDF does not contain Page No. 7", ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString());
        // No part was written.
        assertFalse(out(a, R.string.split_pdf_folder, "book-1.pdf").exists());
    }

    @Test
    public void deletePagesKeepsTheOthers() throws Exception {
        // Delete mode, set under the FindActivity key: removing pages 2 and 4 from five leaves 1,
        // 3 and 5 in DEL_doc.pdf, and the screen returns to tab 3.
        ExtractDeleteActivity a = pages(ExtractDeleteActivity.class, "FindActivity", "Delete", pdf("doc.pdf", 5), false, "2,4");
        TestSupport.waitFor(a::isFinishing);
        assertEquals(Arrays.asList("Page 1", "Page 3", "Page 5"),
                TestSupport.pageTexts(out(a, R.string.delete_page_folder, "DEL_doc.pdf"), null));
        assertTab(a, 3);

        // Cancel stops at the page it is on and leaves no file
        ExtractDeleteActivity e = screen(ExtractDeleteActivity.class, "FindActivity", "Delete", pdf("doc.pdf", 5));
        // Set before the task runs, so the task stops at progress 1 and writes nothing.
        cancelOnStart(() -> e.cancelled = true);
        enter(e, "2,4");
        assertStoppedAt(1, out(e, R.string.delete_page_folder, "DEL_doc.pdf"));
    }

    @Test
    public void extractPagesKeepsTheGivenOnes() throws Exception {
        // Extract mode keeps only pages 2 and 4, writes them to EXT_doc.pdf and returns to tab 4.
        ExtractDeleteActivity a = pages(ExtractDeleteActivity.class, "FindActivity", "Extract", pdf("doc.pdf", 5), false, "2,4");
        TestSupport.waitFor(a::isFinishing);
        assertEquals(Arrays.asList("Page 2", "Page 4"),
                TestSupport.pageTexts(out(a, R.string.extract_page_folder, "EXT_doc.pdf"), null));
        assertTab(a, 4);
    }

    @Test
    public void lockNeedsThePasswordToOpen() throws Exception {
        File locked = lock(pdf("doc.pdf", 2), "secret");
        // With the password both pages read back; without it, pageTexts must throw.
        assertEquals(Arrays.asList("Page 1", "Page 2"), TestSupport.pageTexts(locked, "secret".getBytes()));
        try {
            TestSupport.pageTexts(locked, null);
            fail("opened without its password");
        } catch (Exception expected) {
            // the file is encrypted
        }
    }

    @Test
    public void lockChecksPasswords() throws Exception {
        // The lock screen reads its mode from the FindActivitys key, spelled as the screen expects
        // it.
        LockPDFActivity a = screen(LockPDFActivity.class, "FindActivitys", "Lock", pdf("doc.pdf", 2));
        // An empty password gives a toast.
        a.lockButton.performClick();
        assertEquals("Please Enter Password for PDF", ShadowToast.getTextOfLatestToast());
        // Two different passwords are refused.
        a.passEditText.setText("one");
        a.repassEditText.setText("two");
        a.lockButton.performClick();
        assertEquals("Password must be same", ShadowToast.getTextOfLatestToast());
        // Neither rejected click wrote a locked copy.
        assertFalse(out(a, R.string.lock_page_folder, "LOCK_doc.pdf").exists());
    }

    @Test
    public void unlockWritesAnOpenCopy() throws Exception {
        File locked = lock(pdf("doc.pdf", 3), "secret");
        // Unlock mode on the locked copy; the output name gains UNLOCK_ in front of LOCK_doc.pdf.
        LockPDFActivity a = screen(LockPDFActivity.class, "FindActivitys", "Unlock", locked);
        // A wrong password keeps the screen open.
        a.passEditText.setText("wrong");
        a.lockButton.performClick();
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.passEditText.setText("secret");
        a.lockButton.performClick();
        assertEquals(Arrays.asList("Page 1", "Page 2", "Page 3"),
                TestSupport.pageTexts(out(a, R.string.unlock_page_folder, "UNLOCK_LOCK_doc.pdf"), null));
        // Unlock returns to tab 6, and its copy opens with no password.
        assertTab(a, 6);
    }

    /** Locks src through the Lock screen with the password typed twice; checks the tab it opens. */
    private static File lock(File src, String password) {
        LockPDFActivity a = screen(LockPDFActivity.class, "FindActivitys", "Lock", src);
        a.passEditText.setText(password);
        a.repassEditText.setText(password);
        a.lockButton.performClick();
        // Lock returns to tab 5; the output name is LOCK_ plus the source name.
        assertTab(a, 5);
        return out(a, R.string.lock_page_folder, "LOCK_" + src.getName());
    }

    /** Runs the next task in line, with the flag that its Cancel button sets already set. */
    private static void cancelOnStart(Runnable pressCancel) {
        // The override runs each task at once on the thread that executes it, right after the
        // cancel action, so the task sees the flag from its start.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            pressCancel.run();
            task.run();
        });
    }

    private static void assertStoppedAt(int step, File output) {
        // Runs the main looper so pending work finishes before the latest dialog's progress is
        // read; the output must not exist.
        TestSupport.idle();
        assertEquals(step, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        assertFalse(output.exists());
    }

    private static File pdf(String name, int pages) throws Exception {
        // Sources go to in/ under external storage, outside the app folder and its tool
        // subfolders.
        return TestSupport.makePdf(new File(Environment.getExternalStorageDirectory(), "in/" + name), pages);
    }

    /** Opens the screen (with its mode extra) and, when files are given, picks them. */
    private static <T extends Activity> T screen(Class<T> type, String key, String mode, File... picked) {
        // When a screen needs no mode, key and mode are passed as null.
        T a = TestSupport.open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, mode));
        // Selects and picks only when files are given, since pick answers the picker that the
        // select click starts.
        if (picked.length > 0) {
            a.findViewById(R.id.select_pdf).performClick();
            TestSupport.pick(a, picked);
        }
        return a;
    }

    /** Picks src on a page-number screen, chooses the range mode if asked and splits with text. */
    private static <T extends Activity> T pages(Class<T> type, String key, String mode, File src, boolean range, String text) {
        T a = screen(type, key, mode, src);
        if (range) {
            // rb2 switches to range mode before the text is entered.
            a.findViewById(R.id.rb2).performClick();
        }
        enter(a, text);
        return a;
    }

    private static void enter(Activity a, String text) {
        ((EditText) a.findViewById(R.id.page_no_edittext)).setText(text);
        // The split, delete and extract screens share page_no_edittext and splitButton.
        a.findViewById(R.id.splitButton).performClick();
    }

    private static void mergeAs(MergePDFActivity a, String name) {
        // Shows the name dialog; the typed name is confirmed with its OK button.
        a.mergeButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.inputpdfname)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the dialog hands the click on through the main looper
        TestSupport.idle();
    }

    private static File out(Activity a, int folder, String name) {
        // The output folder name comes from the tool's string resource, under the app folder.
        return new File(new File(TestSupport.appFolder(), a.getString(folder)), name);
    }

    private static void assertSplit(SplitPDFActivity a, String first, String second) throws Exception {
        // Each comma-separated list becomes the expected page texts of book-1 and book-2.
        assertEquals(Arrays.asList(first.split(",")), TestSupport.pageTexts(out(a, R.string.split_pdf_folder, "book-1.pdf"), null));
        assertEquals(Arrays.asList(second.split(",")), TestSupport.pageTexts(out(a, R.string.split_pdf_folder, "book-2.pdf"), null));
    }

    /** The screen closed and opened CreateAllFileActivity on the given tab. */
    private static void assertTab(Activity a, int tab) {
        assertTrue(a.isFinishing());
        // PagerPosition defaults to -1, so a missing extra fails against any tab.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateAllFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tab, next.getIntExtra("PagerPosition", -1));
    }
}
