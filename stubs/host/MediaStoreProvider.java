// Stand-in for Android's media store (the host's, for Robolectric, which has none): answers queries on the external files, images and video tables from what is on external storage.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

// Registered with Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media").
// Each query fills an in-memory SQLite table from external storage (the images table with images
// only, the video table with videos only) and runs the caller's projection, selection, arguments
// and sort order on it.
public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind;
        if (uri.equals(MediaStore.Files.getContentUri("external"))) kind = "";
        else if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) kind = "image/";
        else if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) kind = "video/";
        else return null;
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        // The orientation and duration columns are never filled, so they read as null, where
        // Android's media store gives values for images and videos.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, _size INTEGER,"
                + " date_added INTEGER, mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT,"
                + " orientation INTEGER, duration INTEGER)");
        fill(db, Environment.getExternalStorageDirectory(), kind);
        return new CursorWrapper(db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    private static void fill(SQLiteDatabase db, File dir, String kind) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                fill(db, child, kind);
                continue;
            }
            String name = child.getName();
            int dot = name.lastIndexOf('.');
            String mime = mimeType(dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "");
            if (!kind.isEmpty() && (mime == null || !mime.startsWith(kind))) continue;
            File parent = child.getParentFile();
            ContentValues row = new ContentValues();
            row.put("title", dot > 0 ? name.substring(0, dot) : name);
            row.put("_data", child.getAbsolutePath());
            row.put("_size", child.length());
            row.put("date_added", child.lastModified() / 1000);
            row.put("mime_type", mime);
            row.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            row.put("bucket_display_name", parent.getName());
            db.insert("files", null, row);
        }
    }

    private static String mimeType(String ext) {
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "mp3":
                return "audio/mpeg";
            case "wma":
                return "audio/x-ms-wma";
            case "mp4":
                return "video/mp4";
            case "mpeg":
            case "mpg":
                return "video/mpeg";
            case "pdf":
                return "application/pdf";
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts are dropped and give null here, where Android's media store adds a row and returns
     * its URI; delete and update likewise change nothing and report 0 rows.
     */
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
