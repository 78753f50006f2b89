// Stand-in for MediaControllerCompat: its impls reach a session through its token and hand out the transport controls.
package android.support.v4.media.session;

import android.content.Context;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

public final class MediaControllerCompat {

    // Stand-in for MediaControllerCompat's impl: reaches a session through its token.
    public static class MediaControllerImplApi21 {
        final TransportControls transportControls;

        /**
         * The context is ignored. Controls reach the session's impl directly through the token,
         * with no binder or handler in between as in the real controller.
         */
        public MediaControllerImplApi21(Context context, MediaSessionCompat.Token token) {
            transportControls = new TransportControls(token.session.impl);
        }

        public TransportControls getTransportControls() {
            return transportControls;
        }
    }

    // Stand-in for MediaControllerCompat's API 29 impl; behaves as the older one.
    public static class MediaControllerImplApi29 extends MediaControllerImplApi21 {
        public MediaControllerImplApi29(Context context, MediaSessionCompat.Token token) {
            super(context, token);
        }
    }

    // Stand-in for MediaControllerCompat.TransportControls: sends play and pause to the session's callback.
    public static final class TransportControls {
        final MediaSessionCompat.MediaSessionImpl session;

        TransportControls(MediaSessionCompat.MediaSessionImpl session) {
            this.session = session;
        }

        public void pause() {
            session.send(KeyEvent.KEYCODE_MEDIA_PAUSE);
        }

        public void play() {
            session.send(KeyEvent.KEYCODE_MEDIA_PLAY);
        }

        /** Starts what the session now holds, as play does. */
        public void update() {
            session.send(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
    }

    // Stand-in for MediaControllerCompat.Callback, held by the binder death watcher.
    public static class Callback {
    }

    // Stand-in for MediaControllerCompat.Callback's binder stub: keeps only a weak link to its owner.
    public static final class CallbackStub {
        final WeakReference<Object> owner;

        public CallbackStub(Object owner) {
            this.owner = new WeakReference<>(owner);
        }
    }
}
