/*
 * A CursorLoader over the external video collection, newest first, limited to two MIME types.
 */
package app.media.query;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class VideoQuery extends CursorLoader {

    /**
     * The bucket columns allow grouping by folder, and DURATION comes from the store, so no file
     * has to be opened.
     */
    public static final String[] PROJECTION = {
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DURATION
    };

    public VideoQuery(Context context) {
        super(context);
        setProjection(PROJECTION);
        // The query uses the video collection URI, so only video rows are candidates before the
        // MIME filter.
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Video.VideoColumns.DATE_ADDED + " DESC");
        // mpeg and mp4 videos only
        setSelection(MediaStore.Video.VideoColumns.MIME_TYPE + "=?" + " or " + MediaStore.Video.VideoColumns.MIME_TYPE + "=?");
        // The two values bind in order to the two placeholders, and any other container type is
        // left out.
        setSelectionArgs(new String[]{"video/mpeg", "video/mp4"});
    }
}
