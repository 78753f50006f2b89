// Stand-in for GMS's Tasks: tasks already completed, or run on an executor.
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.tasks.PendingTask;

public final class TaskUtils {
    public static PendingTask completed(Object value) {
        PendingTask task = new PendingTask(() -> value);
        task.run();
        return task;
    }

    public static PendingTask submit(Callable<Object> work, Executor executor) {
        PendingTask task = new PendingTask(work);
        executor.execute(task);
        return task;
    }
}
