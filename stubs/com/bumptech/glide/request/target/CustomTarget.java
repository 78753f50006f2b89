// Stand-in for Glide's CustomTarget: receives a loaded resource or the failure drawable.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget {
    public abstract void onLoadFailed(Drawable errorDrawable);

    public abstract void onResourceReady(Object resource, Transition transition);
}
