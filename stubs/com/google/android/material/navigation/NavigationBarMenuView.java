// Stand-in for Material's NavigationBarMenuView: its menu and presenter.
package com.google.android.material.navigation;

import menu.MenuBuilder;

public class NavigationBarMenuView {
    public MenuBuilder menu;
    public Object presenter;
}
