// Stand-in for Android's media store (the host's, for Robolectric, which has none): answers queries on the external files table from what is on external storage.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

// Registered with Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media").
// Rows come newest first whatever the sort order; the selection is not read (the app sets none).
public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "title", "_data", "_size", "date_added", "mime_type"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.equals(MediaStore.Files.getContentUri("external"))) return null;
        List<File> files = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified() / 1000, a.lastModified() / 1000);
            }
        });
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        long id = 1;
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], file, id);
            cursor.addRow(row);
            id++;
        }
        return cursor;
    }

    private static void walk(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) walk(child, out);
            else out.add(child);
        }
    }

    private static Object value(String column, File file, long id) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        switch (column) {
            case "_id":
                return id;
            case "title":
                return dot > 0 ? name.substring(0, dot) : name;
            case "_data":
                return file.getAbsolutePath();
            case "_size":
                return file.length();
            case "date_added":
                return file.lastModified() / 1000;
            case "mime_type":
                String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
                if (ext.equals("pdf")) return "application/pdf";
                if (ext.equals("jpg") || ext.equals("jpeg")) return "image/jpeg";
                if (ext.equals("png")) return "image/png";
                return null;
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
