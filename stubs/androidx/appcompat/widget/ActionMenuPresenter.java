// Stand-in for AppCompat's ActionMenuPresenter: showOverflowMenu() shows the overflow menu.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public boolean overflowShown;

    /**
     * Always shows the menu and returns true, while AppCompat returns false when there is no
     * overflow to show.
     */
    public boolean showOverflowMenu() {
        overflowShown = true;
        return true;
    }
}
