// Stand-in for Google Mobile Ads' task that reports completed initialisation.
package ads;

import com.google.android.gms.internal.ads.InitializationListener;

public final class InitializationTask {
    public final InitializationListener listener;

    public InitializationTask(InitializationListener listener) {
        this.listener = listener;
    }
}
