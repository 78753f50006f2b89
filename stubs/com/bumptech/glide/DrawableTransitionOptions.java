// Stand-in for Glide's DrawableTransitionOptions.
package com.bumptech.glide;

public final class DrawableTransitionOptions extends TransitionOptions {
    public static DrawableTransitionOptions b() {
        return new DrawableTransitionOptions();
    }
}
