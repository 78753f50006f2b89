// Stand-in for WorkManager's WorkManagerImpl: the process-wide instance holding the work database.
package runtime;

import android.content.Context;

public final class WorkRuntime {
    private static WorkRuntime instance;
    public final WorkDatabase workDatabase = new WorkDatabase();

    public static synchronized WorkRuntime getInstance(Context context) {
        // The context is ignored and an instance is made on first call; WorkManager instead throws
        // when uninitialized.
        if (instance == null) {
            instance = new WorkRuntime();
        }
        return instance;
    }
}
