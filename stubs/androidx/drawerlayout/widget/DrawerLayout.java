// Stand-in for AndroidX DrawerLayout: finds drawers by gravity, reports the lock mode and closes a drawer.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import drawer.DrawerLayoutParams;

public class DrawerLayout extends FrameLayout {
    // True once the children were sent a cancel event.
    public boolean childrenCanceledTouch;
    public int lockMode;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The drawer child whose horizontal gravity is the given one.
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof DrawerLayoutParams && (Gravity.getAbsoluteGravity(
                    ((DrawerLayoutParams) child.getLayoutParams()).gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }

    /**
     * Ignores the drawer; DrawerLayout keeps a lock mode per edge.
     */
    public int getDrawerLockMode(View drawer) {
        return lockMode;
    }

    // Moves the drawer off its edge.
    public void closeDrawer(View drawer) {
        // Moves the drawer at once, where DrawerLayout slides it and tells its listeners.
        DrawerLayoutParams params = (DrawerLayoutParams) drawer.getLayoutParams();
        boolean left = (Gravity.getAbsoluteGravity(params.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
        drawer.offsetLeftAndRight((left ? -drawer.getWidth() : getWidth()) - drawer.getLeft());
        params.isPeeking = false;
    }
}
