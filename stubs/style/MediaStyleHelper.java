// Stand-in for NotificationCompat's MediaStyle: the actions shown in the compact view and the session token.
package style;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaStyleHelper {
    public int[] actionIndices;
    public MediaSessionCompat.Token sessionToken;
}
