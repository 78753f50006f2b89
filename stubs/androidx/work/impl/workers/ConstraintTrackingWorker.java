// Stand-in for WorkManager's ConstraintTrackingWorker: starts the worker named in its input once that work's constraints are met.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.activity.IndexedTask;
import androidx.work.ListenableWorker;

import future.ResultFuture;
import work.WorkParams;
import work.WorkResult;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static final String TAG = "ConstraintTracking";
    public final WorkParams workerParameters;
    public final Object lock = new Object();
    public boolean areConstraintsUnmet;
    public final ResultFuture future = new ResultFuture();
    public volatile ListenableWorker delegate;

    public ConstraintTrackingWorker(Context context, WorkParams params) {
        super(context, params);
        this.workerParameters = params;
    }

    @Override
    public ResultFuture startWork() {
        getBackgroundExecutor().execute(new IndexedTask(14, this));
        return future;
    }

    // Ends the work as failed.
    public final void setFutureFailed() {
        future.set(new WorkResult(false));
    }
}
