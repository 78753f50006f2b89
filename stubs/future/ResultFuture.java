// Stand-in for WorkManager's ListenableFuture/SettableFuture: a result set once; its listeners then run on their executors.
package future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class ResultFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable error;

    // Sets the value; false when the future was already set.
    public boolean set(Object value) {
        return complete(value, null);
    }

    // Sets the failure; false when the future was already set.
    public boolean setException(Throwable error) {
        return complete(null, error);
    }

    private boolean complete(Object value, Throwable error) {
        List<Runnable> waiting;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.error = error;
            notifyAll();
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }

    public void addListener(Runnable listener, Executor executor) {
        Runnable dispatch = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    // Waits until set; a failure set through setException is thrown as the cause of an ExecutionException.
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
