// Stand-in for Glide's DrawableTransitionOptions.
package com.bumptech.glide;

public final class a_2 extends k_2 {
    public static a_2 b() {
        return new a_2();
    }
}
