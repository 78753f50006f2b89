// Stand-in for a GMS tasks delayed runnable: posted to run after a delay; runNow() runs it at once. It runs only once.
package tasks;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedTask implements Runnable {
    private final Handler handler;
    private final Runnable task;
    private final AtomicBoolean ran = new AtomicBoolean();

    public DelayedTask(Handler handler, Runnable task, long delayMillis) {
        this.handler = handler;
        this.task = task;
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        if (ran.compareAndSet(false, true)) {
            task.run();
        }
    }

    public void runNow() {
        handler.removeCallbacks(this);
        run();
    }
}
