package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.shinings.filepicker.data.entity.FileItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: files made in code, the picker's answer, waiting for the app. */
public final class TestSupport {
    private TestSupport() {}

    /** The app folder under external storage, as HomeActivity makes it. */
    public static File appFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "PDF Tools");
        folder.mkdirs();
        return folder;
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A PDF whose page i holds the text "Page i". */
    public static File makePdf(File file, int pages) throws Exception {
        file.getParentFile().mkdirs();
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 1; i <= pages; i++) {
            if (i > 1) {
                document.newPage();
            }
            document.add(new Paragraph("Page " + i));
        }
        document.close();
        return file;
    }

    /** The text of each page, trimmed; password may be null. */
    public static List<String> pageTexts(File file, byte[] password) throws Exception {
        PdfReader reader = new PdfReader(file.getAbsolutePath(), password);
        List<String> texts = new ArrayList<>();
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            texts.add(extractor.getTextFromPage(i).trim());
        }
        reader.close();
        return texts;
    }

    /** The answer NormalFilePickActivity gives for these files. */
    public static Intent picked(File... files) {
        ArrayList<FileItem> items = new ArrayList<>();
        for (File f : files) {
            items.add(new FileItem(f.getName(), f.getAbsolutePath()));
        }
        return new Intent().putParcelableArrayListExtra("ResultPickFILE", items);
    }

    /** Hands the picker's answer to the screen that asked for it with code 1024. */
    public static void pick(Activity activity, File... files) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked(files));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }
}
