// Stand-in for Material's TabLayout.OnTabSelectedListener.
package tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * Unselect and reselect callbacks get no tab here, unlike Material's listener.
 */
public interface TabSelectionListener {
    void onTabSelected(TabLayout.Tab tab);

    void onTabUnselected();

    void onTabReselected();
}
