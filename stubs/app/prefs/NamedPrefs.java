// Stand-in for Firebase's heartbeat storage provider: the sync state over the named SharedPreferences.
package app.prefs;

import android.content.Context;

import app.inject.Provider;
import app.sync.ThrottleState;

public final class NamedPrefs implements Provider {
    private final Context context;
    private final String name;

    public NamedPrefs(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public Object get() {
        return new ThrottleState(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
