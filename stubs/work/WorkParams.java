// Stand-in for WorkManager's WorkerParameters: the id, input and executor a worker is made with.
package work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkParams {
    public final UUID id;
    public final WorkData input;
    public final Executor executor;

    public WorkParams(UUID id, WorkData input, Executor executor) {
        this.id = id;
        this.input = input;
        this.executor = executor;
    }
}
