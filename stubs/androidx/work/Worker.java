// Stand-in for WorkManager's Worker: runs doWork() on the background executor and sets its result into future.
package androidx.work;

import android.content.Context;

import androidx.activity.IndexedTask;

import future.ResultFuture;
import work.WorkParams;
import work.WorkResult;

public abstract class Worker extends ListenableWorker {
    public final ResultFuture future = new ResultFuture();

    public Worker(Context context, WorkParams params) {
        super(context, params);
    }

    public abstract WorkResult doWork();

    @Override
    public final ResultFuture startWork() {
        getBackgroundExecutor().execute(new IndexedTask(13, this));
        return future;
    }
}
