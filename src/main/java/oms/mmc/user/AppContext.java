package oms.mmc.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user database "mmc_user.db": table person (one row per person, its serialized data and the
 * data's fingerprint) and table record (a saved reading: its serialized data and fingerprint).
 */
public class AppContext extends SQLiteOpenHelper {

    private static final String NAME = "mmc_user.db";
    private static final int VERSION = 1;

    public AppContext(Context context) {
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE person (person_id TEXT PRIMARY KEY, name TEXT, gender INTEGER, date INTEGER,"
                + " type INTEGER, version INTEGER, appid TEXT, person_ct INTEGER, person_ut INTEGER,"
                + " data BLOB, data_fp TEXT)");
        db.execSQL("CREATE TABLE record (record_id TEXT PRIMARY KEY, record_ct INTEGER, record_ut INTEGER,"
                + " data BLOB, data_fp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
