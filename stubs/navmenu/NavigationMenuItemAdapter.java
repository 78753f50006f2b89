// Stand-in for Material's NavigationMenuPresenter adapter: the checked item and a suspend flag for updates.
package navmenu;

import menu.MenuEntry;

public class NavigationMenuItemAdapter {
    public boolean updateSuspended;
    public MenuEntry checkedItem;

    public void setCheckedItem(MenuEntry item) {
        if (checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }
}
