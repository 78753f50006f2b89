// Stand-in for AppCompat's DropDownListView: its posted hover task clears the pending task reference and refreshes its drawable state.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; AppCompat's DropDownListView is a ListView.
 */
public class DropDownListView extends View {
    public Object resolveHoverRunnable;

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
