// Stand-in for a GMS client work item: a queued job that process() runs on the calling thread.
package client;

public final class WorkItem {
    private final Runnable job;

    public WorkItem(Runnable job) {
        this.job = job;
    }

    public void process() {
        job.run();
    }
}
