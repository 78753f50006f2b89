// Stand-in for WorkManager's Result.retry(): a failed run that asks to be run again.
package work;

public final class RetryResult extends WorkResult {
    public RetryResult() {
        super(false);
    }
}
