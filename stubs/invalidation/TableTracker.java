// Stand-in for Room's InvalidationTracker: keeps the modification log table of one database and its observers.
package invalidation;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import collection.SafeIterableMap;
import sqlite.RoomDatabase;

public final class TableTracker {
    public final RoomDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public final SafeIterableMap<Object, ObserverWrapper> observerMap = new SafeIterableMap<>();
    public SQLiteStatement cleanupStatement;

    public TableTracker(RoomDatabase database) {
        this.database = database;
    }

    // Creates the log table and the statement that clears its flags on first use; false once the database is closed.
    public synchronized boolean ensureInitialized() {
        SQLiteDatabase db = database.openHelper.getWritableDatabase().database;
        if (!db.isOpen()) {
            return false;
        }
        if (cleanupStatement == null) {
            // Room makes this a TEMP table and adds triggers per observed table; here it is an
            // ordinary table with no triggers.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
        }
        return true;
    }
}
