// Stand-in for AndroidX GridLayoutManager: the RecyclerView stand-in stacks its items in one column.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Both arguments are ignored.
     */
    public GridLayoutManager(Context context, int spanCount) {
    }
}
