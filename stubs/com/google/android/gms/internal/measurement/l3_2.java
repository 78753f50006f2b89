// Stand-in for Room's SimpleSQLiteQuery: an SQL query with no bound arguments.
package com.google.android.gms.internal.measurement;

public final class l3_2 {
    public final String sql;

    public l3_2(String sql) {
        this.sql = sql;
    }
}
