// Stand-in for DrawerLayout's drag callback: the drag helper, edge gravity and layout of one drawer edge.
package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

import drag.DragHelper;

public class DrawerDragCallback {
    public final DragHelper dragHelper;
    public final int gravity;
    public final DrawerLayout drawerLayout;

    public DrawerDragCallback(DrawerLayout drawerLayout, int gravity, DragHelper dragHelper) {
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
        this.dragHelper = dragHelper;
    }
}
