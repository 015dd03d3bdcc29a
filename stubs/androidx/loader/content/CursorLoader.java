// Stand-in for AndroidX CursorLoader (not served here): queries the ContentResolver with what was set.
package androidx.loader.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class CursorLoader {
    private Uri uri;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;
    private final Context context;

    public CursorLoader(Context context) {
        this.context = context;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setProjection(String[] projection) {
        this.projection = projection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Cursor loadInBackground() {
        // No content observer is registered on the cursor and no cancellation signal is passed,
        // both of which AndroidX does.
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
