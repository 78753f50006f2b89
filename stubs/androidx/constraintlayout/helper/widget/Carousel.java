// Stand-in for ConstraintLayout's Carousel helper: holds the MotionLayout it drives.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * A plain View here; ConstraintLayout's Carousel is a MotionHelper.
 */
public class Carousel extends View {
    public MotionLayout motionLayout;

    public Carousel(Context context) {
        super(context);
    }

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
