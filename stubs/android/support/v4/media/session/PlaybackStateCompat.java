// Stand-in for PlaybackStateCompat: the state and the actions it offers.
package android.support.v4.media.session;

public final class PlaybackStateCompat {
    public static final int STATE_PLAYING = 3;
    final int state;
    final long actions;

    PlaybackStateCompat(int state, long actions) {
        this.state = state;
        this.actions = actions;
    }

    /** The play/pause key pauses only a session whose state is playing. */
    boolean playing() {
        return state == STATE_PLAYING;
    }

    // Stand-in for PlaybackStateCompat.Builder: actions, state, position, update time and speed.
    public static final class Builder {
        public long actions;
        public int state;
        public long position;
        public long updateTime;
        public float speed;

        public PlaybackStateCompat build() {
            // Drops position, update time and speed, which a real PlaybackStateCompat keeps.
            return new PlaybackStateCompat(state, actions);
        }
    }
}
