// Stand-in for BlurView's blur algorithm object; nothing is blurred, so it holds nothing.
package blur;

import android.content.Context;

public final class BlurUpdateListener {
    public BlurUpdateListener(Context context, int version) {
    }
}
