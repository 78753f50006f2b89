// Stand-in for Firebase's HeartBeatController: loads the stored state and flushes pending keys off the calling thread.
package app.sync;

import app.tasks.PendingTask;

public interface Schedulable {
    PendingTask startLoad();

    void flushPending();
}
