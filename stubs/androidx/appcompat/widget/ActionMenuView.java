// Stand-in for AppCompat's ActionMenuView: holds its menu presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public ActionMenuPresenter presenter;

    /**
     * Unlike AppCompat's, neither constructor turns off baseline alignment.
     */
    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
