// Stand-in for WorkManager's ListenableWorker: a unit of work with its context and parameters, started by startWork().
package androidx.work;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Executor;

import future.ResultFuture;
import work.WorkData;
import work.WorkParams;
import work.WorkerFactory;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkParams params;

    public ListenableWorker(Context context, WorkParams params) {
        this.context = context;
        this.params = params;
    }

    public abstract ResultFuture startWork();

    public final Context getApplicationContext() {
        return context;
    }

    public final UUID getId() {
        return params.id;
    }

    public final WorkData getInputData() {
        return params.input;
    }

    public final Executor getBackgroundExecutor() {
        return params.executor;
    }

    // This stand-in runs its short tasks on the background executor too.
    public final Executor getTaskExecutor() {
        return params.executor;
    }

    public final WorkerFactory getWorkerFactory() {
        // Builds a new factory per call, where WorkManager returns the one from its worker
        // parameters.
        return new WorkerFactory();
    }
}
