// Stand-in for Material's NavigationMenuItemView: a navigation-drawer item view showing one menu item.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import menu.MenuEntry;

public class NavigationMenuItemView extends LinearLayout {
    private MenuEntry itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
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
