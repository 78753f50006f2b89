// Stand-in for WorkManager's WorkConstraintsTracker: checks the tracked works' constraints against the device's network.
package constraints;

import android.content.Context;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import app.util.ConnectivityChecks;
import model.WorkDescriptor;

public final class ConstraintsTracker {
    private final Context context;
    private final ConstraintTrackingWorker worker;
    private final List<WorkDescriptor> tracked = new ArrayList<>();

    // The task executor is not needed: this stand-in checks when asked.
    public ConstraintsTracker(Context context, Executor taskExecutor, ConstraintTrackingWorker worker) {
        this.context = context;
        this.worker = worker;
    }

    public void replace(Collection<WorkDescriptor> specs) {
        tracked.clear();
        tracked.addAll(specs);
    }

    // An unmet constraint is also reported to the worker, as areConstraintsUnmet under its lock.
    public boolean areAllConstraintsMet(String id) {
        for (WorkDescriptor spec : tracked) {
            // Only the network constraint is checked; WorkManager's tracker also covers battery,
            // charging, storage and idle constraints.
            if (spec.id.equals(id) && spec.requiresNetwork && !ConnectivityChecks.isAvailable(context)) {
                synchronized (worker.lock) {
                    worker.areConstraintsUnmet = true;
                }
                return false;
            }
        }
        return true;
    }
}
