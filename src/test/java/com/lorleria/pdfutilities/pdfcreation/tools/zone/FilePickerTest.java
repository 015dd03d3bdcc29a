/*
 * Drives NormalFilePickActivity under Robolectric against files written to external storage and
 * indexed through a content provider. One test filters by image suffixes and caps the selection.
 * The other opens the picker from the lock tool's select button and returns the chosen PDF to that
 * tool. The list shows bare file names, while the result carries FileItem entries with full paths.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.LockPDFActivity;
import com.shinings.filepicker.activity.NormalFilePickActivity;
import com.shinings.filepicker.data.entity.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
    /**
     * Storage root under which every fixture file is written and against which result paths are
     * compared.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void files() throws Exception {
        TestSupport.grantStorage();
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        String[] names = {"Docs/one.pdf", "two.PDF", "Pictures/cat.jpg", "dog.png", "cow.jpeg", "notes.txt"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(root, names[i]);
            f.getParentFile().mkdirs();
            // The first two names get real one-page PDFs. The rest, notes.txt included, get 4x4
            // PNG bytes whatever their extension.
            if (i < 2) {
                TestSupport.makePdf(f, 1);
            } else {
                try (FileOutputStream out = new FileOutputStream(f)) {
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            // Newest first in the media store: in the order of names.
            f.setLastModified(1600000000000L - i * 60000L);
        }
    }

    /**
     * Collects the list's items, which are the displayed file names.
     */
    private static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add((String) list.getItemAtPosition(i));
        return names;
    }

    @Test
    public void listsAskedSuffixesAndReturnsAtMostMax() {
        // Asks for files ending in jpg, jpeg or png, and for at most two of them.
        Intent ask = new Intent().putExtra("MaxNumber", 2).putExtra("isNeedFolderList", true)
                .putExtra("Suffix", new String[]{"jpg", "jpeg", "png"});
        NormalFilePickActivity picker = TestSupport.open(NormalFilePickActivity.class, ask);
        ListView list = picker.findViewById(android.R.id.list);
        // notes.txt and both PDFs are filtered out, and the three images appear newest first.
        assertEquals(Arrays.asList("cat.jpg", "dog.png", "cow.jpeg"), shown(list));

        // The third click exceeds MaxNumber, so it is refused with a toast and the row stays
        // unchecked.
        for (int i = 0; i < 3; i++) list.performItemClick(null, i, i);
        assertEquals("You can pick up to 2 files", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isItemChecked(2));
        // button1 confirms the choice, and the picker finishes with RESULT_OK and the picked items
        // under ResultPickFILE.
        picker.findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> paths = new ArrayList<>();
        for (FileItem item : shadowOf(picker).getResultIntent().<FileItem>getParcelableArrayListExtra("ResultPickFILE")) {
            paths.add(item.path);
        }
        // Paths come back in list order as full paths, including any subfolder such as Pictures.
        assertEquals(Arrays.asList(new File(root, "Pictures/cat.jpg").getPath(), new File(root, "dog.png").getPath()), paths);
    }

    @Test
    public void toolGetsThePickedPdf() {
        // Starts the lock tool with the same extra that Home's lock button sends.
        LockPDFActivity lock = TestSupport.open(LockPDFActivity.class, new Intent().putExtra("FindActivitys", "Lock"));
        lock.findViewById(R.id.select_pdf).performClick();
        // The select button launches the picker. Its intent is replayed into a real picker, so the
        // tool's own request extras set the filter.
        Intent ask = shadowOf(lock).getNextStartedActivity();
        NormalFilePickActivity picker = TestSupport.open(NormalFilePickActivity.class, ask);
        ListView list = picker.findViewById(android.R.id.list);
        // Only PDFs are offered, and the match also accepts the upper-case .PDF extension.
        assertEquals(Arrays.asList("one.pdf", "two.PDF"), shown(list));

        list.performItemClick(null, 1, 1);
        picker.findViewById(android.R.id.button1).performClick();
        // The picker's result is delivered back for the original request, after which the tool
        // shows the full path of two.PDF.
        shadowOf(lock).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(new File(root, "two.PDF").getPath(), ((TextView) lock.findViewById(R.id.name_of_pdf)).getText().toString());
    }
}
