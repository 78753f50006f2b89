// Stand-in for PlaybackStateCompat: the state and the actions it offers.
package android.support.v4.media.session;

public final class PlaybackStateCompat {
    public static final int STATE_PLAYING = 3;
    static final long ACTION_PAUSE = 2L;
    final int state;
    final long actions;

    PlaybackStateCompat(int state, long actions) {
        this.state = state;
        this.actions = actions;
    }

    /** Playing when the state says so or when pause is among the offered actions. */
    boolean playing() {
        return state == STATE_PLAYING || (actions & ACTION_PAUSE) != 0;
    }
}
