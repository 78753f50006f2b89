// Stand-in for an AppCompat view whose posted task clears a pending reference and refreshes its drawable state.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class u1_2 extends View {
    public Object E;

    public u1_2(Context context) {
        super(context);
    }

    public u1_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
