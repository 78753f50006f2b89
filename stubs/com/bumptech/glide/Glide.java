// Stand-in for Glide (the entry point and its request-manager retriever): hands out request managers and tracks them.
package com.bumptech.glide;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Glide {
    static final Glide INSTANCE = new Glide();
    final Set<RequestManager> managers = new CopyOnWriteArraySet<>();

    public static Glide getRetriever(Context context) {
        return INSTANCE;
    }

    public static RequestManager with(Context context) {
        return getRetriever(context).get(context);
    }

    /**
     * Makes a new manager on each call, unlike Glide, which reuses one per context.
     */
    public RequestManager get(Context context) {
        return new RequestManager(this, context);
    }

    /** Lifecycle side: starts tracking a request manager. */
    public void registerRequestManager(RequestManager manager) {
        managers.add(manager);
    }
}
