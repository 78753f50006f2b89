/*
 * Supplies a FragmentPagerAdapter with its pages from a list that callers fill, so the page count
 * and order follow that list.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's pager adapter: one page per fragment added to {@link #fragments}.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Callers add pages here directly. Positions are list indexes, so getItem(0) is the first
     * fragment added.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
