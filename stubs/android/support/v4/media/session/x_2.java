// Stand-in for MediaSessionCompat's session impl: holds the callback and the last playback state, and turns media keys into callback calls.
package android.support.v4.media.session;

import android.view.KeyEvent;

public final class x_2 implements h_2 {
    volatile w_2 callback;
    volatile PlaybackStateCompat state;
    volatile boolean handlesMediaButtons;

    public void e(PlaybackStateCompat state) {
        this.state = state;
    }

    /** Lets the session handle media buttons and transport controls. */
    public void i() {
        handlesMediaButtons = true;
    }

    /** Releases the session: no key or transport call reaches the callback any more. */
    public void a() {
        handlesMediaButtons = false;
        callback = null;
    }

    @Override
    public boolean m(KeyEvent event) {
        return handlesMediaButtons && event.getAction() == KeyEvent.ACTION_DOWN && send(event.getKeyCode());
    }

    boolean send(int keyCode) {
        w_2 cb = callback;
        if (cb == null)
            return false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                cb.f();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                cb.e();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                PlaybackStateCompat last = state;
                if (last != null && last.playing())
                    cb.e();
                else
                    cb.f();
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                cb.g();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                cb.h();
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                cb.i();
                return true;
            default:
                return false;
        }
    }
}
