// Stand-in for Firebase's HeartBeatInfoStorage: the stored sync state, due again a day after it was last handled.
package app.sync;

import android.content.SharedPreferences;

public final class ThrottleState {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    public final SharedPreferences prefs;
    private long checkedAt;

    public ThrottleState(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isDue(long now) {
        checkedAt = now;
        return now - prefs.getLong("lastHandled", 0L) >= DAY_MILLIS;
    }

    // Stores the time of the last isDue check as the handled time.
    public void markHandled() {
        prefs.edit().putLong("lastHandled", checkedAt).commit();
    }
}
