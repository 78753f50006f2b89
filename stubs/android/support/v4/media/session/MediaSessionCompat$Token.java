// Stand-in for MediaSessionCompat.Token: identifies a session to its controllers.
package android.support.v4.media.session;

public final class MediaSessionCompat$Token {
    final s_2 session;

    MediaSessionCompat$Token(s_2 session) {
        this.session = session;
    }
}
