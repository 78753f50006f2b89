// Stand-in for AndroidX GridLayoutManager: the RecyclerView stand-in stacks its items in one column.
package androidx.recyclerview.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {
}
