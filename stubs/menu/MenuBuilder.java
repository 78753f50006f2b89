// Stand-in for AppCompat's MenuBuilder: performItemAction hands an item to the menu's selection callback.
package menu;

public class MenuBuilder {
    public interface Callback {
        boolean onMenuItemSelected(MenuEntry item);
    }

    public Callback callback;

    // True when the callback handled the item; presenter and flags play no part here.
    public boolean performItemAction(MenuEntry item, Object presenter, int flags) {
        return item != null && callback != null && callback.onMenuItemSelected(item);
    }
}
