// Stand-in for Google Mobile Ads' task that reports completed initialisation.
package ads;

import com.google.android.gms.internal.ads.ij;

public final class InitializationTask {
    public final ij listener;

    public InitializationTask(ij listener) {
        this.listener = listener;
    }
}
