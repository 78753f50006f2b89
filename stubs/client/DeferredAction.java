// Stand-in for a GMS client deferred action: an action held back until perform(), which runs it once.
package client;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredAction {
    private final Runnable action;
    private final AtomicBoolean performed = new AtomicBoolean();

    public DeferredAction(Runnable action) {
        this.action = action;
    }

    public void perform() {
        if (performed.compareAndSet(false, true)) {
            action.run();
        }
    }
}
