// Stand-in for AndroidX ViewDragHelper: its drag state, edge size and moving a view to a position.
package drag;

import android.view.View;

public class DragHelper {
    public int edgeSize;
    public int dragState;

    public DragHelper(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    public void setDragState(int state) {
        dragState = state;
    }

    /**
     * Moves the view at once, without ViewDragHelper's animated settling.
     */
    public void smoothSlideViewTo(View view, int left, int top) {
        view.offsetLeftAndRight(left - view.getLeft());
        view.offsetTopAndBottom(top - view.getTop());
    }
}
