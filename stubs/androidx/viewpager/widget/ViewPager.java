// Stand-in for AndroidX ViewPager: shows one page of its adapter at a time and tells its listeners when the page changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    /**
     * Has only onPageSelected; AndroidX's listener also gets onPageScrolled and
     * onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final ArrayList<View> pages = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;
    public int scrollState;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        currentItem = 0;
        this.adapter = adapter;
        // Creates every page at once, where ViewPager creates only the pages within its offscreen
        // limit.
        for (int i = 0; i < adapter.getCount(); i++) {
            int before = getChildCount();
            adapter.instantiateItem(this, i);
            pages.add(getChildCount() > before ? getChildAt(before) : null);
        }
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Tells no listener, unlike ViewPager, which reports scroll-state changes.
     */
    public void setScrollState(int state) {
        scrollState = state;
    }

    // Shows the current page and hides the others.
    public void populate() {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) != null) {
                pages.get(i).setVisibility(i == currentItem ? VISIBLE : GONE);
            }
        }
    }
}
