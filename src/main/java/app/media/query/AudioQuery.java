package app.media.query;

import android.content.Context;
import android.provider.MediaStore;

import b.p.b.b_2;

public class AudioQuery extends b_2 {
    public static final String[] PROJECTION = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DURATION};

    public AudioQuery(Context context) {
        super(context);
        this.o = PROJECTION;
        // The general files table is read, so only the three MIME tests below limit the rows to
        // audio.
        this.n = MediaStore.Files.getContentUri("external");
        this.r = MediaStore.Audio.Media.DATE_ADDED + " DESC";
        // There are three "=?" slots, filled in order by the three values on the next line.
        this.p = MediaStore.Audio.Media.MIME_TYPE + "=?" + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?" + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?";
        this.q = new String[]{"audio/mpeg", "audio/mp3", "audio/x-ms-wma"};

    }

}
