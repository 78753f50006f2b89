// Stand-in for WorkManager's ListenableWorker.Result: the outcome of a worker, success or failure.
package work;

public class WorkResult {
    public final boolean success;

    public WorkResult(boolean success) {
        this.success = success;
    }
}
