// Stand-in for PlaybackStateCompat.Builder: actions (e), state (b), position (c), update time (f), speed (d).
package android.support.v4.media.session;

public final class j0_2 {
    public long e;
    public int b;
    public long c;
    public long f;
    public float d;

    public PlaybackStateCompat a() {
        return new PlaybackStateCompat(b, e);
    }
}
