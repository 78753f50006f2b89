// Stand-in for android-rate's AppRate: the shared instance holding the dialog conditions and its listener.
package rating;

import android.content.Context;

import util.RateListener;

public final class RateManager {
    public static RateManager instance;
    public final Context context;
    public int installDays;
    public int launchTimes;
    public int remindInterval;
    public RateListener listener;

    public RateManager(Context context) {
        this.context = context;
    }
}
