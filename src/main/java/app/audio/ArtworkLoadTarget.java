/*
 * A Glide target that receives a loaded artwork bitmap, stores it in slot 0 of the array it shares
 * with its creator, and then refreshes the playback notification. When the service's player pair
 * is playing, it hands the bitmap to myPlayService.showMediaNotification. When the pair exists but
 * is not playing, it posts an ongoing "Buffering..." notification with no artwork or actions under
 * id 1, the same id MediaNotificationTarget uses, so each replaces the other. With no player pair
 * only the array slot is updated, and a failed load changes nothing.
 */
package app.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import core.NotificationBuilder;

import compat.OreoCompat;

/**
 * Receives the loaded artwork. While playback runs, the media notification is
 * shown with it; otherwise a "Buffering..." foreground notification is shown.
 */
public final class ArtworkLoadTarget extends CustomTarget {

    public final myPlayService service;
    /**
     * Shared with the caller; the loaded bitmap is written to index 0, so the array needs at least
     * one element.
     */
    public final Bitmap[] bitmaps;

    public ArtworkLoadTarget(myPlayService service, Bitmap[] bitmaps) {
        this.service = service;
        this.bitmaps = bitmaps;
    }

    @Override
    public final void onLoadFailed(Drawable placeholder) {
        // No-op.
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The cast assumes the load was requested as a Bitmap; any other resource type throws
        // ClassCastException here.
        bitmaps[0] = (Bitmap) resource;

        if (service.playerPair != null) {
            try {
                if (service.playerPair.isPlaying()) {
                    myPlayService.showMediaNotification(this.service, bitmaps[0]);
                } else if (!service.playerPair.isPlaying()) {
                    SharedPreferences getPrefVal = service.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);

                    String titleText = getPrefVal.getString("songTitlePref", "Title");
                    String artistText = getPrefVal.getString("songArtistPref", "Artist");

                    NotificationManager mNotificationManager = (NotificationManager) service.getApplicationContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationBuilder mBuilder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel whose id already exists only updates it, so repeated
                        // loads do not add more channels.
                        NotificationChannel channel = OreoCompat.createChannel();
                        mNotificationManager.createNotificationChannel(channel);
                        mBuilder = new NotificationBuilder(service.getApplicationContext(), channel.getId());
                    } else {
                        mBuilder = new NotificationBuilder(service.getApplicationContext(), null);
                    }
                    mBuilder.notification.icon = R.drawable.small_icon_notification;
                    mBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                    mBuilder.setContentTitle("Buffering...");
                    mBuilder.setContentText("Please wait");
                    mBuilder.applyDefaults();
                    mBuilder.color = core.DefaultsHolder.getColor(service.getApplicationContext(), R.color.colorPrimaryDark);
                    mBuilder.setTicker(titleText + " - " + artistText);
                    style.MediaStyleHelper mediaStyle = new style.MediaStyleHelper();
                    // Links the notification to the media session so the system media controls
                    // follow that session.
                    mediaStyle.sessionToken = service.mediaSession.getSessionToken();
                    mBuilder.setStyle(mediaStyle);
                    mBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);

                    // Display notification based on build version
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From O the service is put in the foreground with this notification;
                        // below O it is only posted, so the service's foreground status is not
                        // changed here.
                        service.startForeground(1, mBuilder.build());
                    } else {
                        mNotificationManager.notify(1, mBuilder.build());
                    }
                }
            } catch (IllegalStateException e) {
                Log.e("Constraints", "private void getBitmapAsyncAndDoWork public void onResourceReady catch'i");
            }
        }
    }
}
