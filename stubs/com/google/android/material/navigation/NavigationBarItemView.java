// Stand-in for Material's NavigationBarItemView: a navigation-bar item view showing one menu item.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import menu.MenuEntry;

public class NavigationBarItemView extends LinearLayout {
    private MenuEntry itemData;

    public NavigationBarItemView(Context context) {
        super(context);
    }

    public NavigationBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(MenuEntry item) {
        itemData = item;
        // Only selection is set here; Material also sets the title, icon and enabled state.
        setSelected(item.checked);
    }

    public MenuEntry getItemData() {
        return itemData;
    }
}
