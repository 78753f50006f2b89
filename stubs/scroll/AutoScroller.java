// Stand-in for AndroidX ListViewAutoScrollHelper: the state of an auto-scroll of a list.
package scroll;

import android.widget.ListView;

public class AutoScroller {
    public final ScrollAnimator scroller = new ScrollAnimator();
    public final ListView scrollTarget;
    public final ListView targetView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView list) {
        this.scrollTarget = list;
        this.targetView = list;
    }

    // True while the list can still scroll the way the velocity points.
    public boolean shouldAnimate() {
        int direction = (int) Math.signum(scroller.targetVelocity);
        return direction != 0 && scrollTarget.canScrollList(direction);
    }
}
