/*
 * Drives the image-to-PDF, rotate and watermark screens under Robolectric with native graphics,
 * feeding them files made in code and checking the PDFs they write beneath the app folder. Each
 * flow opens a screen, clicks its select button, answers the picker with TestSupport.pick, then
 * presses the action button or fills the name dialog. pick answers the last started activity, so
 * the select click must come first. After a successful run, assertTab checks that the screen
 * finished and opened CreateAllFileActivity on that tool's tab, and mediaRows reads which outputs
 * the app recorded in its media table.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import app.database.DatabaseManager;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.AddWatermarkPDFActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.CreateAllFileActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.PdfCreationActivity;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.RotatePDFActivity;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Image to PDF, Rotate and Add watermark, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewToolsTest {
    /**
     * The app folder under external storage. Sources are written at its top, and each tool's
     * output lands in its own subfolder such as ImageToPDF, RotatePDF or AddWatermark.
     */
    private File folder;

    /**
     * Runs before every test; appFolder calls mkdirs, so files can be written into the folder
     * straight away.
     */
    @Before
    public void setUp() {
        folder = TestSupport.appFolder();
    }

    @Test
    public void imagesBecomeOnePageEachAndSameNameGetsCounter() throws Exception {
        // Granted up front, so this test skips the permission request;
        // imageChecksAndPermissionRequest covers the case where the write waits for the permission
        // answer.
        TestSupport.grantStorage();
        // The widths 20, 30 and 40 all differ and both JPEG and PNG are used, so the width of the
        // image on each page shows which file landed there and in which order.
        File[] images = {image("a.jpg", 20, Bitmap.CompressFormat.JPEG), image("b.png", 30, Bitmap.CompressFormat.PNG),
                image("c.jpg", 40, Bitmap.CompressFormat.JPEG)};
        // The same name is used both times: the first pass writes album.pdf, and the second finds
        // it taken and must write album(1).pdf. Each pass opens a fresh screen, since the one
        // before has finished.
        for (String made : new String[]{"album.pdf", "album(1).pdf"}) {
            PdfCreationActivity a = imageScreen(images);
            name(a, "album");
            assertImagePages(new File(folder, "ImageToPDF/" + made), 20, 30, 40);
            assertTab(a, 0);
        }
        // Rows come back ordered by media_id, so these two rows in this order show that each save
        // was recorded once, in the order made.
        assertEquals(Arrays.asList("album.pdf", "album(1).pdf"), mediaRows());
    }

    @Test
    public void imageChecksAndPermissionRequest() throws Exception {
        PdfCreationActivity a = TestSupport.open(PdfCreationActivity.class, new Intent());
        // With no images picked, Create only shows a toast.
        a.findViewById(R.id.createButton).performClick();
        assertEquals("Please Select Images", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.select_images).performClick();
        TestSupport.pick(a, image("p.png", 25, Bitmap.CompressFormat.PNG));
        // The name dialog rejects an empty name and a name containing a slash, each with its own
        // toast.
        name(a, "");
        assertEquals("Input a name!", ShadowToast.getTextOfLatestToast());
        name(a, "a/b");
        assertEquals("Invalid name! . Cannot contain '/' or '' characters.", ShadowToast.getTextOfLatestToast());

        // Not granted and no rationale: asked with code 9, written once granted.
        name(a, "late");
        File late = new File(folder, "ImageToPDF/late.pdf");
        // The screen asked for permission with request code 9 and has not written the file yet.
        assertEquals(9, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(late.exists());
        // Answering with the same code 9 and a grant lets the pending save go ahead.
        a.onRequestPermissionsResult(9, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertImagePages(late, 25);
        assertTab(a, 0);
        // Only late.pdf is recorded; the rejected names left no row.
        assertEquals(Collections.singletonList("late.pdf"), mediaRows());
    }

    @Test
    public void rotateTurnsEveryPageBy90() throws Exception {
        File plain = TestSupport.makePdf(new File(folder, "plain.pdf"), 3);
        // Pages 2 and 3 already turned, so the new angle must add to the old one.
        File source = new File(folder, "three.pdf");
        // Rewrites the plain file with /Rotate 180 on page 2 and 270 on page 3; closing the
        // stamper writes three.pdf.
        PdfReader reader = new PdfReader(plain.getAbsolutePath());
        reader.getPageN(2).put(PdfName.ROTATE, new PdfNumber(180));
        reader.getPageN(3).put(PdfName.ROTATE, new PdfNumber(270));
        new PdfStamper(reader, new FileOutputStream(source)).close();

        RotatePDFActivity a = pdfScreen(RotatePDFActivity.class, source);
        a.findViewById(R.id.rb_90).performClick();
        a.findViewById(R.id.rotateButton).performClick();
        // The source keeps its angles, so the tool writes a copy and leaves the picked file as it
        // was.
        assertEquals(Arrays.asList(0, 180, 270), rotations(source));
        // Each page gains 90 modulo 360: 0 becomes 90, 180 becomes 270, and 270 becomes 360, which
        // reads back as 0.
        assertEquals(Arrays.asList(90, 270, 0), rotations(new File(folder, "RotatePDF/ROTATE_three.pdf")));
        // Rotate returns to tab 7.
        assertTab(a, 7);
    }

    @Test
    public void watermarkStandsOnEveryPage() throws Exception {
        File source = TestSupport.makePdf(new File(folder, "memo.pdf"), 3);
        AddWatermarkPDFActivity a = pdfScreen(AddWatermarkPDFActivity.class, source);
        ((EditText) a.findViewById(R.id.watermark_text)).setText("DRAFT");
        a.findViewById(R.id.watermarkButton).performClick();
        // Read with no password, so the output must not be encrypted.
        List<String> texts = TestSupport.pageTexts(new File(folder, "AddWatermark/WATERMARK_memo.pdf"), null);
        assertEquals(3, texts.size());
        for (int i = 0; i < 3; i++) {
            // The page text is the failure message. Each page must keep its own "Page n" and also
            // carry DRAFT.
            assertTrue(texts.get(i), texts.get(i).contains("Page " + (i + 1)) && texts.get(i).contains("DRAFT"));
        }
        // Watermark returns to tab 8.
        assertTab(a, 8);
    }

    @Test
    public void rotateAndWatermarkChecks() throws Exception {
        File source = TestSupport.makePdf(new File(folder, "one.pdf"), 1);
        // Each check uses its own screen: first with nothing picked, then with a file picked but
        // no angle chosen.
        RotatePDFActivity rotate = TestSupport.open(RotatePDFActivity.class, new Intent());
        rotate.findViewById(R.id.rotateButton).performClick();
        assertEquals("Please Select Files", ShadowToast.getTextOfLatestToast());
        rotate = pdfScreen(RotatePDFActivity.class, source);
        rotate.findViewById(R.id.rotateButton).performClick();
        assertEquals("Please Select Angle", ShadowToast.getTextOfLatestToast());

        // The watermark screen is checked the same way: first with no file, then with a file but
        // empty text.
        AddWatermarkPDFActivity mark = TestSupport.open(AddWatermarkPDFActivity.class, new Intent());
        mark.findViewById(R.id.watermarkButton).performClick();
        assertEquals("Please Select Files", ShadowToast.getTextOfLatestToast());
        mark = pdfScreen(AddWatermarkPDFActivity.class, source);
        mark.findViewById(R.id.watermarkButton).performClick();
        assertEquals("Please Enter Watermark Text", ShadowToast.getTextOfLatestToast());

        // None of the rejected clicks wrote an output.
        assertFalse(new File(folder, "RotatePDF/ROTATE_one.pdf").exists());
        assertFalse(new File(folder, "AddWatermark/WATERMARK_one.pdf").exists());
    }

    /**
     * Writes a solid red bitmap, width by width + 10, compressed at quality 90. Height and width
     * differ, so the WIDTH check cannot pass by reading the height.
     */
    private File image(String name, int width, Bitmap.CompressFormat format) throws Exception {
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(width, width + 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    /**
     * Clicking select_images starts the picker activity, which pick then answers with the given
     * files in order.
     */
    private static PdfCreationActivity imageScreen(File... images) {
        PdfCreationActivity a = TestSupport.open(PdfCreationActivity.class, new Intent());
        a.findViewById(R.id.select_images).performClick();
        TestSupport.pick(a, images);
        return a;
    }

    /** Opens a one-PDF tool screen with the file picked. */
    private static <T extends Activity> T pdfScreen(Class<T> type, File pdf) {
        T a = TestSupport.open(type, new Intent());
        // The select click must come before pick, which answers the next started activity.
        a.findViewById(R.id.select_pdf).performClick();
        TestSupport.pick(a, pdf);
        return a;
    }

    /** Create, type the name in the dialog, OK. */
    private static void name(PdfCreationActivity a, String name) {
        a.findViewById(R.id.createButton).performClick();
        // The latest alert dialog is the name dialog that the Create click just showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.inputpdfname)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK click left on the main looper, so toasts and the file exist before the
        // caller asserts.
        TestSupport.idle();
    }

    /** Page i holds one image XObject, widths[i] pixels wide. */
    private static void assertImagePages(File pdf, int... widths) throws Exception {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        assertEquals(widths.length, reader.getNumberOfPages());
        for (int i = 1; i <= widths.length; i++) {
            // Goes from the page's Resources to its XObject dictionary; exactly one entry means
            // one image per page.
            PdfDictionary xobjects = reader.getPageN(i).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
            assertEquals(1, xobjects.size());
            // The only key names the image stream. Its WIDTH is compared with widths[i - 1]
            // because pages count from 1.
            PdfDictionary image = xobjects.getAsStream(xobjects.getKeys().iterator().next());
            assertEquals(PdfName.IMAGE, image.getAsName(PdfName.SUBTYPE));
            assertEquals(widths[i - 1], image.getAsNumber(PdfName.WIDTH).intValue());
        }
        reader.close();
    }

    /**
     * Collects each page's rotation as PdfReader reports it, starting from page 1.
     */
    private static List<Integer> rotations(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        List<Integer> turns = new ArrayList<>();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            turns.add(reader.getPageRotation(i));
        }
        reader.close();
        return turns;
    }

    private static void assertTab(Activity a, int tab) {
        // getNextStartedActivity takes the intent the screen started. PagerPosition defaults to
        // -1, so a missing extra fails against any tab.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateAllFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tab, next.getIntExtra("PagerPosition", -1));
        assertTrue(a.isFinishing());
    }

    /**
     * Reads media_file_path from the app's media table through the app's own DatabaseManager
     * helper; the cursor and database close when the block ends.
     */
    private static List<String> mediaRows() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        try (SQLiteDatabase d = db.helper.getReadableDatabase();
             Cursor c = d.rawQuery("SELECT media_file_path FROM media ORDER BY media_id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0));
            }
        }
        return rows;
    }
}
