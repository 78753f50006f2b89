// Stand-in for Google Mobile Ads' task that reports a loader's failure.
package ads;

public final class AdLoaderTask {
    public final AdLoader loader;

    public AdLoaderTask(AdLoader loader) {
        this.loader = loader;
    }
}
