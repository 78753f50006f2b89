// Stand-in for Material's TabLayout: one dot per pager page; it follows the pager and tells selectedListeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import tabs.TabSelectionListener;

public class TabLayout extends LinearLayout {
    public final ArrayList<TabSelectionListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        selected = null;
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.DKGRAY, Color.LTGRAY});
        // Dots are made once from the adapter's count; unlike Material, which watches the adapter,
        // later data changes add or remove none.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Tab tab = new Tab();
            tab.position = i;
            tabs.add(tab);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(colors);
            // Each tab is a plain dot with no text or icon, unlike Material, which shows the
            // adapter's page titles.
            View view = new View(getContext());
            view.setBackground(dot);
            // Tapping a dot moves the pager, which then selects the tab; tapping the selected dot reselects it.
            view.setOnClickListener(v -> {
                if (tab == selected) {
                    for (TabSelectionListener listener : new ArrayList<>(selectedListeners)) {
                        listener.onTabReselected();
                    }
                } else {
                    pager.setCurrentItem(tab.position);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(view, params);
        }
        pager.addOnPageChangeListener(position -> select(tabs.get(position)));
        if (!tabs.isEmpty()) {
            select(tabs.get(pager.getCurrentItem()));
        }
    }

    private void select(Tab tab) {
        ArrayList<TabSelectionListener> listeners = new ArrayList<>(selectedListeners);
        if (selected != null) {
            for (TabSelectionListener listener : listeners) {
                listener.onTabUnselected();
            }
        }
        selected = tab;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == tab.position);
        }
        for (TabSelectionListener listener : listeners) {
            listener.onTabSelected(tab);
        }
    }

    // Stand-in for Material's TabLayout.Tab: a tab and its position.
    public static class Tab {
        public int position;
    }
}
