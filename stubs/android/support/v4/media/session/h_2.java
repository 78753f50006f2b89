// Stand-in for the media-button side of MediaSessionCompat's session impl.
package android.support.v4.media.session;

import android.view.KeyEvent;

public interface h_2 {
    boolean m(KeyEvent event);
}
