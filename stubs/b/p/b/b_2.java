// Stand-in for AndroidX CursorLoader (not served here): queries the ContentResolver with its fields.
package b.p.b;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class b_2 {
    public Uri n;
    public String[] o;
    public String p;
    public String[] q;
    public String r;
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    // uri n, projection o, selection p, selection args q, sort order r
    public Cursor loadInBackground() {
        return context.getContentResolver().query(n, o, p, q, r);
    }
}
