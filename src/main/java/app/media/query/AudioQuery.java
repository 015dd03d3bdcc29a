/*
 * A CursorLoader that queries the external Files collection for audio rows with one of three MIME
 * types, newest first.
 */
package app.media.query;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class AudioQuery extends CursorLoader {
    public static final String[] PROJECTION = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DURATION};

    public AudioQuery(Context context) {
        super(context);
        setProjection(PROJECTION);
        // The URI is the general Files table, not the audio table, so only the MIME selection
        // below keeps non-audio rows out.
        setUri(MediaStore.Files.getContentUri("external"));
        setSortOrder(MediaStore.Audio.Media.DATE_ADDED + " DESC");
        setSelection(MediaStore.Audio.Media.MIME_TYPE + "=?" + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?" + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?");
        // These three values bind in order to the three placeholders above, so the two counts must
        // stay equal.
        setSelectionArgs(new String[]{"audio/mpeg", "audio/mp3", "audio/x-ms-wma"});

    }

}
