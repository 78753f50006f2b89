// Stand-in for AndroidX PagerAdapter: the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * Lacks isViewFromObject, which AndroidX's PagerAdapter requires.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    // Adds the page's view to the container and returns it.
    public abstract Object instantiateItem(ViewGroup container, int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
