// Stand-in for ViewCompat.postOnAnimation: runs the task on the view's next animation frame.
package view;

import android.view.View;

public final class ViewPosting {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
