// Stand-in for Glide's RequestManager: starts request builders for a drawable id, a URL or a bitmap.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    public final Glide glide;
    final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder load(int drawableId) {
        return new RequestBuilder(context, drawableId, null);
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context, 0, url);
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder(context, 0, null);
    }
}
