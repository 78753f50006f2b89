// Stand-in for GMS's Task: a result that is computed once and read with get().
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * get() blocks until done, where a GMS Task's getResult throws if it is unfinished.
 */
public final class PendingTask extends FutureTask<Object> {
    public PendingTask(Callable<Object> work) {
        super(work);
    }
}
