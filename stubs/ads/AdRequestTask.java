// Stand-in for Google Mobile Ads' task that reports a request's failure.
package ads;

public final class AdRequestTask {
    public final AdEventListener listener;

    public AdRequestTask(AdEventListener listener) {
        this.listener = listener;
    }
}
