// Stand-in for Room's RoomDatabase: one real SQLite connection with its close lock and write-ahead-logging flag.
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RoomDatabase {
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final OpenHelper openHelper;
    public final boolean writeAheadLogging;

    public RoomDatabase(SQLiteDatabase database) {
        this.openHelper = new OpenHelper(database);
        this.writeAheadLogging = database.isWriteAheadLoggingEnabled();
    }

    public Cursor query(SimpleSQLiteQuery query) {
        // Bind arguments and Room's main-thread query check are skipped here.
        return openHelper.getWritableDatabase().database.rawQuery(query.sql, null);
    }
}
