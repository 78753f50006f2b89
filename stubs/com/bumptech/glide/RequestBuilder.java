// Stand-in for Glide's RequestBuilder: sets a drawable at once, or fetches a URL on a background thread and hands the result to the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

import com.bumptech.glide.request.target.CustomTarget;

import cache.CacheStrategy;

public final class RequestBuilder {
    public TransitionOptions transitionOptions;
    final Context context;
    final int drawableId;
    String url;
    int placeholder, error;

    RequestBuilder(Context context, int drawableId, String url) {
        this.context = context;
        this.drawableId = drawableId;
        this.url = url;
    }

    public RequestBuilder o() {
        return this;
    }

    /** Nothing is cached here, so every strategy behaves alike. */
    public RequestBuilder diskCacheStrategy(CacheStrategy strategy) {
        return this;
    }

    public RequestBuilder placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public RequestBuilder error(int error) {
        this.error = error;
        return this;
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Unlike Glide, an earlier request for the same view is not cancelled, so an older download
     * can still land after a newer one.
     */
    public void into(ImageView view) {
        if (url == null) {
            view.setImageResource(drawableId);
            fadeIn(view);
            return;
        }
        if (placeholder != 0)
            view.setImageResource(placeholder);
        fetch(bitmap -> {
            if (bitmap != null)
                view.setImageBitmap(bitmap);
            else if (error != 0)
                view.setImageResource(error);
            fadeIn(view);
        });
    }

    public void into(CustomTarget target) {
        fetch(bitmap -> {
            if (bitmap != null)
                target.onResourceReady(bitmap, null);
            else
                target.onLoadFailed(error != 0 ? context.getDrawable(error) : null);
        });
    }

    void fadeIn(ImageView view) {
        if (transitionOptions != null && transitionOptions.transitionFactory != null) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(transitionOptions.transitionFactory.duration);
        }
    }

    /** Downloads and decodes the URL off the main thread, then delivers the bitmap (null on failure) on the main thread. */
    void fetch(Consumer<Bitmap> onResult) {
        // Each request gets its own thread and no memory or disk cache, unlike Glide's pooled,
        // cached loading.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = download(url);
            main.post(() -> onResult.accept(bitmap));
        }).start();
    }

    static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
