// Stand-in for Room's SimpleSQLiteQuery: an SQL query with no bound arguments.
package androidx.sqlite.db;

/**
 * Implements no SupportSQLiteQuery, unlike the library class.
 */
public final class SimpleSQLiteQuery {
    public final String sql;

    public SimpleSQLiteQuery(String sql) {
        this.sql = sql;
    }
}
