/*
 * Builds SmartSwipeWrapper instances by returning a new SmartSwipeWrapperSupport for each context.
 */
package com.billy.android.swipe.support;

import android.content.Context;

import com.billy.android.swipe.SmartSwipeWrapper;

public class WrapperFactory {

    public SmartSwipeWrapper createWrapper(Context context) {
        return new SmartSwipeWrapperSupport(context);
    }
}
