// Stand-in for SmartSwipe's SmartSwipeWrapper: the layout that wraps a swipeable content view.
package com.billy.android.swipe;

import android.content.Context;
import android.widget.FrameLayout;

public class SmartSwipeWrapper extends FrameLayout {
    public SmartSwipeWrapper(Context context) {
        super(context);
    }
}
