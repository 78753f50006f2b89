// Stand-in for SmartSwipe's SmartSwipeWrapperSupport: the wrapper made by WrapperFactory.
package com.billy.android.swipe.support;

import android.content.Context;

import com.billy.android.swipe.SmartSwipeWrapper;

public class SmartSwipeWrapperSupport extends SmartSwipeWrapper {
    public SmartSwipeWrapperSupport(Context context) {
        super(context);
    }
}
