// Stand-in for Firebase's heartbeat callables: 0 reads the stored keys, 1 flushes the pending keys into the store.
package app.sync;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public final class SyncAction implements Callable<Object> {
    private final CacheSyncManager manager;
    private final int kind;

    public SyncAction(CacheSyncManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    // Kind 0 returns the stored keys, each with the factory value it was flushed with, sorted and joined by commas.
    @Override
    public Object call() {
        synchronized (manager) {
            SharedPreferences prefs = ((ThrottleState) manager.store.get()).prefs;
            Set<String> stored = new TreeSet<>(prefs.getStringSet("syncedKeys", Collections.emptySet()));
            if (kind == 0) {
                return TextUtils.join(",", stored);
            }
            Object value = manager.factory.get();
            for (Object key : manager.pendingKeys) {
                stored.add(key + "=" + value);
            }
            prefs.edit().putStringSet("syncedKeys", stored).commit();
            manager.pendingKeys.clear();
            return null;
        }
    }
}
