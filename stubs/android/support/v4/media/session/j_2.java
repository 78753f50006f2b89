// Stand-in for MediaControllerCompat's impl: reaches a session through its token.
package android.support.v4.media.session;

import android.content.Context;

public class j_2 {
    final m_2 transportControls;

    public j_2(Context context, MediaSessionCompat$Token token) {
        transportControls = new m_2(token.session.u_3);
    }

    public m_2 j() {
        return transportControls;
    }
}
