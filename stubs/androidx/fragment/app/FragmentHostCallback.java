// Stand-in for AndroidX FragmentHostCallback: the context a fragment is attached to.
package androidx.fragment.app;

import android.content.Context;

/**
 * Not abstract here, unlike AndroidX's FragmentHostCallback.
 */
public class FragmentHostCallback {
    public Context context;

    public FragmentHostCallback(Context context) {
        this.context = context;
    }
}
