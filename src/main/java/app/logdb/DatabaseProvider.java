package app.logdb;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}
