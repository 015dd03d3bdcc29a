package app.media.query;

import android.content.Context;
import android.provider.MediaStore;

import b.p.b.b_2;

public class FileQuery extends b_2 {

    public static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MIME_TYPE
    };

    public FileQuery(Context context) {
        super(context);
        this.o = PROJECTION;
        this.n = MediaStore.Files.getContentUri("external");
        // No MIME test is set here, so every row of the external files table is kept, newest added
        // first.
        this.r = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
    }
}
