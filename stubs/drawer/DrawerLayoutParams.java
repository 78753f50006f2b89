// Stand-in for DrawerLayout.LayoutParams: a drawer's gravity and whether it is peeking.
package drawer;

import android.widget.FrameLayout;

public class DrawerLayoutParams extends FrameLayout.LayoutParams {
    public boolean isPeeking;

    public DrawerLayoutParams(int width, int height, int gravity) {
        super(width, height, gravity);
    }
}
