// Stand-in for MediaControllerCompat.TransportControls: sends play and pause to the session's callback.
package android.support.v4.media.session;

import android.view.KeyEvent;

public final class m_2 {
    final x_2 session;

    m_2(x_2 session) {
        this.session = session;
    }

    public void a() {
        session.send(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public void b() {
        session.send(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    /** Starts what the session now holds, as play does. */
    public void update() {
        session.send(KeyEvent.KEYCODE_MEDIA_PLAY);
    }
}
