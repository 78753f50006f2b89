// Stand-in for MediaControllerCompat's API 29 impl; behaves as the older one.
package android.support.v4.media.session;

import android.content.Context;

public class k_2 extends j_2 {
    public k_2(Context context, MediaSessionCompat$Token token) {
        super(context, token);
    }
}
