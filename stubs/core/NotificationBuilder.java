// Stand-in for NotificationCompat.Builder: collects the parts and builds a real Notification with Notification.Builder.
package core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import style.MediaStyleHelper;

public final class NotificationBuilder {
    public final Notification notification = new Notification();
    public int color;
    final Notification.Builder builder;

    public NotificationBuilder(Context context, String channelId) {
        builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
    }

    public void setFlag(int flag, boolean on) {
        if (on)
            notification.flags |= flag;
        else
            notification.flags &= ~flag;
    }

    /**
     * Setters return void here, unlike NotificationCompat.Builder, whose setters return the
     * builder for chaining.
     */
    public void setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
    }

    public void setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
    }

    public void setContentText(CharSequence text) {
        builder.setContentText(text);
    }

    /** Lights only: no sound or vibration on each update. */
    public void applyDefaults() {
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
    }

    public void setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
    }

    public void setTicker(CharSequence ticker) {
        builder.setTicker(ticker);
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    public void setStyle(MediaStyleHelper style) {
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        if (style.actionIndices != null)
            mediaStyle.setShowActionsInCompactView(style.actionIndices);
        builder.setStyle(mediaStyle);
    }

    public Notification build() {
        Notification built = builder.setSmallIcon(notification.icon).setColor(color).build();
        built.flags |= notification.flags;
        return built;
    }
}
