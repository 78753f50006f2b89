// Stand-in for AndroidX FragmentPagerAdapter: each page is a fragment attached through the manager.
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the page's view, where AndroidX returns the Fragment itself.
        return manager.attach(container, getItem(position));
    }
}
