/*
 * A CursorLoader over the external images collection, newest first, limited to four MIME types.
 */
package app.media.query;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class ImageQuery extends CursorLoader {

    /**
     * The bucket columns let callers group images by folder, and ORIENTATION gives the stored
     * rotation for display.
     */
    public static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.ORIENTATION
    };

    public ImageQuery(Context context) {
        super(context);
        setProjection(PROJECTION);
        // Unlike AudioQuery and FileQuery, this uses the images collection URI directly.
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        // jpeg, png, jpg and gif images only
        setSelection(MediaStore.Images.ImageColumns.MIME_TYPE + "=?" + " or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?" + " or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?"+ " or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?");
        // The four values bind in order to the four placeholders, and both "image/jpeg" and
        // "image/jpg" are listed so either stored spelling matches.
        setSelectionArgs(new String[]{"image/jpeg", "image/png", "image/jpg","image/gif"});
    }
}
