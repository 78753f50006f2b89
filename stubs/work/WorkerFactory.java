// Stand-in for WorkManager's default WorkerFactory: makes a worker from its class name through its (Context, WorkParams) constructor.
package work;

import android.content.Context;

import androidx.work.ListenableWorker;

public final class WorkerFactory {
    // Null when the class is unknown or cannot be made.
    public ListenableWorker createWorkerWithDefaultFallback(Context context, String className, WorkParams params) {
        try {
            return Class.forName(className).asSubclass(ListenableWorker.class)
                    .getConstructor(Context.class, WorkParams.class).newInstance(context, params);
        } catch (ReflectiveOperationException | ClassCastException exception) {
            return null;
        }
    }
}
