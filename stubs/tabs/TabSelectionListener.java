// Stand-in for Material's TabLayout.OnTabSelectedListener.
package tabs;

import com.google.android.material.tabs.b_2;

public interface TabSelectionListener {
    void onTabSelected(b_2 tab);

    void onTabUnselected();

    void onTabReselected();
}
