/*
 * Decides whether throttled sync work is due and starts that work in the background. status()
 * reads a throttle state from a named preferences store and marks it handled when it is due.
 * startLoad() and flushPending() each check connectivity first. When the device is offline they
 * return an already-completed task; when it is online they submit a SyncAction, built with 0 or 1,
 * to the supplied executor. status() is synchronized, so two callers cannot both see the same due
 * state.
 */
package app.sync;

import android.content.Context;

import app.tasks.PendingTask;

import app.inject.Provider;

import app.concurrent.TaskUtils;

import app.util.ConnectivityChecks;

import app.prefs.NamedPrefs;

import java.util.Set;
import java.util.concurrent.Executor;

public final class CacheSyncManager implements Syncable, Schedulable {
    public final Provider store;
    public final Executor executor;
    public final Context appContext;
    public final Set pendingKeys;
    public final Provider factory;

    public CacheSyncManager(Context appContext, String storeName, Set pendingKeys, Provider factory, Executor executor) {
        // The store is a NamedPrefs over storeName, and status() later casts whatever it returns
        // to ThrottleState.
        NamedPrefs namedPrefs = new NamedPrefs(appContext, storeName);
        this.store = namedPrefs;
        this.appContext = appContext;
        this.pendingKeys = pendingKeys;
        this.factory = factory;
        this.executor = executor;
    }

    // 3 when the stored state is due (and gets marked), 1 otherwise
    public final synchronized int status() {
        long currentTimeMillis = System.currentTimeMillis();
        ThrottleState throttleState = (ThrottleState) this.store.get();
        if (throttleState.isDue(currentTimeMillis)) {
            // The state is marked before returning, so the next call sees it as handled.
            throttleState.markHandled();
            return 3;
        }
        return 1;
    }

    public final PendingTask startLoad() {
        String str = "";
        // Offline, the load resolves at once with an empty string instead of running the action.
        if (!ConnectivityChecks.isAvailable(this.appContext)) {
            return TaskUtils.completed(str);
        }
        return TaskUtils.submit(new SyncAction(this, 0), this.executor);
    }

    public final void flushPending() {
        int size = this.pendingKeys.size();
        // An empty key set or missing connectivity skips the action, and none of the three
        // branches returns its task.
        if (size <= 0) {
            TaskUtils.completed(null);
        } else if (!ConnectivityChecks.isAvailable(this.appContext)) {
            TaskUtils.completed(null);
        } else {
            TaskUtils.submit(new SyncAction(this, 1), this.executor);
        }
    }
}
