/*
 * Defines the SQLite schema for a recordings database: a media table of file paths keyed by an
 * autoincrementing id, and a settings table of three integer columns. The nested helper creates
 * both tables when the database file is first created. On an upgrade it drops both tables and
 * builds them again, so all rows are lost. The DatabaseManager constructor only builds that helper
 * for "recordings.db" at version 1 and does not open the database.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseManager {
    // Class that helps to create and open database
    public static class RecordingDbHelper extends SQLiteOpenHelper {

        public RecordingDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        // Create data structure
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Media table
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("CREATE TABLE ").append("media").append(" (");
            sqlBuilder.append("media_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            sqlBuilder.append("media_file_path").append(" TEXT");
            sqlBuilder.append(");");
            db.execSQL(sqlBuilder.toString());
            // Settings table
            sqlBuilder.setLength(0);
            // The builder is emptied first so that the media statement does not run again ahead of
            // this one; each execSQL call runs a single statement.
            sqlBuilder.append("CREATE TABLE ").append("settings").append(" (");
            sqlBuilder.append("auto_record").append(" INTEGER,");
            sqlBuilder.append("format").append(" INTEGER,");
            sqlBuilder.append("bitrate").append(" INTEGER");
            sqlBuilder.append(");");
            db.execSQL(sqlBuilder.toString());
        }

        // Handle update
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d("App DB", "Upgrading db from version " + oldVersion + " to " + newVersion);
            Log.d("App DB", "Deleting all data!");
            // Dropping both tables before onCreate gives a clean schema, but every stored media
            // path and setting is lost.
            db.execSQL("DROP TABLE IF EXISTS media");
            db.execSQL("DROP TABLE IF EXISTS settings");
            this.onCreate(db);
        }
    }

    public RecordingDbHelper helper;
    public SQLiteDatabase database;

    public DatabaseManager(Context context) {
        // SQLiteOpenHelper compares version 1 with the stored version; raising it makes the next
        // open run onUpgrade and wipe the data.
        this.helper = new RecordingDbHelper(context, "recordings.db", null, 1);
    }
}
