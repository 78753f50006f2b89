// Stand-in for MediaSessionCompat: owns the session impl, its token and the active flag.
package android.support.v4.media.session;

import android.content.Context;
import android.os.Handler;

public final class s_2 {
    public final x_2 u_3 = new x_2();
    public final Object v = this;
    final MediaSessionCompat$Token token = new MediaSessionCompat$Token(this);
    boolean active;

    public s_2(Context context, Object tag) {
    }

    public void E(w_2 callback, Handler handler) {
        u_3.callback = callback;
    }

    public void C(boolean active) {
        this.active = active;
    }

    public MediaSessionCompat$Token u() {
        return token;
    }
}
