// Stand-in for AppCompat's Toolbar: holds its menu view and its expanded-item presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import menu.MenuEntry;

/**
 * A FrameLayout here; AppCompat's Toolbar extends ViewGroup directly.
 */
public class Toolbar extends FrameLayout {
    public ExpandedActionViewMenuPresenter expandedMenuPresenter;
    public ActionMenuView menuView;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Stand-in for AppCompat's Toolbar expanded-menu presenter: the item whose action view is expanded.
    public static class ExpandedActionViewMenuPresenter {
        public MenuEntry currentExpandedItem;
    }
}
