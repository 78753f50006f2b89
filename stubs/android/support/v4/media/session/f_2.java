// Stand-in for MediaControllerCompat.Callback's binder stub: keeps only a weak link to its owner.
package android.support.v4.media.session;

import java.lang.ref.WeakReference;

public final class f_2 {
    final WeakReference<Object> owner;

    public f_2(Object owner) {
        this.owner = new WeakReference<>(owner);
    }
}
