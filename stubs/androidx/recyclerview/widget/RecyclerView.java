// Stand-in for AndroidX RecyclerView: a vertical list that creates and binds one view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bind();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * A null adapter throws here, where RecyclerView accepts null to clear its list.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        adapter.recyclerView = this;
        bind();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Items are always stacked vertically, whatever the manager.
    }

    // Binds every item, creating views for new positions and dropping those past the end.
    @SuppressWarnings("unchecked")
    private void bind() {
        int count = adapter.getItemCount();
        // Binds every item at once, not just those on screen as RecyclerView does.
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // The view type is always 0, where RecyclerView passes getItemViewType(position).
                holders.add(adapter.onCreateViewHolder(this, 0));
                addView(holders.get(i).itemView);
            }
            adapter.onBindViewHolder(holders.get(i), i);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
    }
}
