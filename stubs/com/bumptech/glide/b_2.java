// Stand-in for Glide (the entry point and its request-manager retriever): hands out request managers and tracks them.
package com.bumptech.glide;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class b_2 {
    static final b_2 INSTANCE = new b_2();
    final Set<j_2> managers = new CopyOnWriteArraySet<>();

    public static b_2 c(Context context) {
        return INSTANCE;
    }

    public static j_2 f(Context context) {
        return c(context).g(context);
    }

    public j_2 g(Context context) {
        return new j_2(this, context);
    }

    /** Lifecycle side: starts tracking a request manager. */
    public void b(j_2 manager) {
        managers.add(manager);
    }
}
