// Stand-in for Material's NavigationMenuPresenter: its menu, its adapter and a count of menu view refreshes.
package navmenu;

import menu.MenuBuilder;

public class NavigationMenuHandler {
    public MenuBuilder menu;
    public NavigationMenuItemAdapter adapter;
    public int refreshes;

    /**
     * Only counts; nothing is redrawn.
     */
    public void updateMenuView(boolean cleared) {
        refreshes++;
    }
}
