// Stand-in for WorkManager's ConstraintTrackingWorker: starts the worker named in its input once that work's constraints are met.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.activity.IndexedTask;
import androidx.work.ListenableWorker;

import future.ResultFuture;
import work.WorkParams;
import work.WorkResult;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static final String D = "ConstraintTracking";
    public final WorkParams y;
    public final Object z = new Object();
    public boolean A;
    public final ResultFuture B = new ResultFuture();
    public volatile ListenableWorker C;

    public ConstraintTrackingWorker(Context context, WorkParams params) {
        super(context, params);
        this.y = params;
    }

    @Override
    public ResultFuture startWork() {
        getBackgroundExecutor().execute(new IndexedTask(14, this));
        return B;
    }

    // Ends the work as failed.
    public final void a() {
        B.j(new WorkResult(false));
    }
}
