// Stand-in for MediaSessionCompat: owns the session impl, its token and the active flag.
package android.support.v4.media.session;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

public final class MediaSessionCompat {
    public final MediaSessionImpl impl = new MediaSessionImpl();
    public final Object controller = this;
    final Token token = new Token(this);
    boolean active;

    public MediaSessionCompat(Context context, Object tag) {
    }

    /**
     * The handler is ignored, so callbacks run on the caller's thread, unlike the real session,
     * which posts them to the handler.
     */
    public void setCallback(Callback callback, Handler handler) {
        impl.callback = callback;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Token getSessionToken() {
        return token;
    }

    // Stand-in for MediaSessionCompat.Token: identifies a session to its controllers.
    public static final class Token {
        final MediaSessionCompat session;

        Token(MediaSessionCompat session) {
            this.session = session;
        }
    }

    // Stand-in for MediaSessionCompat.Callback: play, pause, next, previous and stop, all no-ops until overridden.
    public static class Callback {
        public void onPlay() {
        }

        public void onPause() {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }

        public void onStop() {
        }
    }

    // Stand-in for MediaSessionCompat's session impl: holds the callback and the last playback state, and turns media keys into callback calls.
    public static final class MediaSessionImpl {
        volatile Callback callback;
        volatile PlaybackStateCompat state;
        volatile boolean handlesMediaButtons;

        public void setPlaybackState(PlaybackStateCompat state) {
            this.state = state;
        }

        /** Lets the session handle media buttons and transport controls. */
        public void handleMediaButtons() {
            handlesMediaButtons = true;
        }

        /** Releases the session: no key or transport call reaches the callback any more. */
        public void release() {
            handlesMediaButtons = false;
            callback = null;
        }

        public boolean dispatchMediaButtonEvent(KeyEvent event) {
            return handlesMediaButtons && event.getAction() == KeyEvent.ACTION_DOWN && send(event.getKeyCode());
        }

        boolean send(int keyCode) {
            Callback cb = callback;
            if (cb == null)
                return false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    cb.onPlay();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    cb.onPause();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // Toggles at once on the state alone. The real callback also needs the play or
                    // pause action in the state's actions and treats a quick second headset press
                    // as skip to next.
                    PlaybackStateCompat last = state;
                    if (last != null && last.playing())
                        cb.onPause();
                    else
                        cb.onPlay();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    cb.onSkipToNext();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    cb.onSkipToPrevious();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    cb.onStop();
                    return true;
                default:
                    return false;
            }
        }
    }
}
