/*
 * A CursorLoader over every row of the external Files collection, newest first, with no selection
 * filter.
 */
package app.media.query;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class FileQuery extends CursorLoader {

    /**
     * MIME_TYPE is included so callers can tell file kinds apart.
     */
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
        setProjection(PROJECTION);
        setUri(MediaStore.Files.getContentUri("external"));
        // No selection is set, so no row is filtered out.
        setSortOrder(MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }
}
