// Stand-in for Glide's RequestManager: starts request builders for a drawable id, a URL or a bitmap.
package com.bumptech.glide;

import android.content.Context;

public final class j_2 {
    public final b_2 v;
    final Context context;

    j_2(b_2 glide, Context context) {
        this.v = glide;
        this.context = context;
    }

    public i_2 l(int drawableId) {
        return new i_2(context, drawableId, null);
    }

    public i_2 m(String url) {
        return new i_2(context, 0, url);
    }

    public i_2 asBitmap() {
        return new i_2(context, 0, null);
    }
}
