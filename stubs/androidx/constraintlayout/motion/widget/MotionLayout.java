// Stand-in for MotionLayout: a ConstraintLayout with a transition progress and a saved state that stateCache.apply() applies.
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MotionLayout extends ConstraintLayout {
    /**
     * Keeps only the progress, where MotionLayout's StateCache also restores start and end states
     * and velocity.
     */
    public class StateCache {
        public float progress = Float.NaN;

        // Applies the saved progress once.
        public void apply() {
            if (!Float.isNaN(progress)) {
                setProgress(progress);
                progress = Float.NaN;
            }
        }
    }

    public final StateCache stateCache = new StateCache();
    public float progress;

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
    }
}
