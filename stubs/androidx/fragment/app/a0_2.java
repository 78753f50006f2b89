// Stand-in for AndroidX FragmentHostCallback: the context a fragment is attached to.
package androidx.fragment.app;

import android.content.Context;

public class a0_2 {
    public Context s0;

    public a0_2(Context context) {
        this.s0 = context;
    }
}
