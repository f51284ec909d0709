// Stand-in for the audio engine SDK's ListeningDatabaseHelper (io.audioengine.mobile; the SDK is not served): the table of listened events waiting for upload.
package io.audioengine.mobile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ListeningDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "listening.db";
    private static final int DATABASE_VERSION = 1;
    private static ListeningDatabaseHelper instance;

    private ListeningDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    static synchronized ListeningDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new ListeningDatabaseHelper(app != null ? app : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE listenedEventsv4 (id INTEGER PRIMARY KEY AUTOINCREMENT, playlistToken TEXT, partNumber INTEGER, "
                + "chapterNumber INTEGER, startPosition INTEGER, endPosition INTEGER, timestamp TEXT, pathToEar TEXT, "
                + "screenState TEXT, speedControl REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS listenedEventsv4");
        onCreate(db);
    }
}
