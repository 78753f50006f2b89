// Stand-in for a GMS rpc pending request: the request's outcome, which can be failed only once.
package rpc;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingRequest {
    private final AtomicReference<Exception> error = new AtomicReference<>();

    // True when this call set the error; false when an error was already set.
    public boolean trySetError(Exception exception) {
        return error.compareAndSet(null, exception);
    }
}
