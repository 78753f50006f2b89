// Stand-in for AppCompat's MenuItemImpl: checkable/checked state and an expandable action view.
package menu;

public class MenuEntry {
    public boolean checkable;
    public boolean checked;
    public boolean actionViewExpanded;

    public boolean collapseActionView() {
        boolean wasExpanded = actionViewExpanded;
        actionViewExpanded = false;
        return wasExpanded;
    }

    public boolean isCheckable() {
        return checkable;
    }

    /**
     * No exclusive-group unchecking, unlike MenuItemImpl.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
