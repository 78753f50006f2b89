// Stand-in for Room's SupportSQLiteOpenHelper: hands out the wrapped writable connection.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public final class OpenHelper {
    private final DatabaseWrapper writable;

    public OpenHelper(SQLiteDatabase database) {
        this.writable = new DatabaseWrapper(database);
    }

    public DatabaseWrapper getWritableDatabase() {
        return writable;
    }
}
