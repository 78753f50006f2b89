/*
 * A Glide target that builds and posts the full media notification once the artwork bitmap
 * arrives. It stores the bitmap in slot 0 of the shared array and reads the title and artist from
 * the "MY_PREFS_NAME" preferences, falling back to "Title" and "Artist". It then builds an ongoing
 * notification that opens SongDetailActivity when tapped and carries Previous, Play and Next
 * buttons, each sending a broadcast to its receiver. The media style ties the notification to the
 * service's media session. It is posted under id 1, replacing the buffering notification from
 * ArtworkLoadTarget; a failed load posts nothing.
 */
package app.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;

import com.BrareLio.RealWhistleSounds.NotificationNextReceiver;
import com.BrareLio.RealWhistleSounds.NotificationPlayReceiver;
import com.BrareLio.RealWhistleSounds.NotificationPreviousReceiver;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import core.NotificationBuilder;

import compat.OreoCompat;

public final class MediaNotificationTarget extends CustomTarget {

    public final myPlayService service;
    public final Bitmap[] bitmaps;

    public MediaNotificationTarget(myPlayService service, Bitmap[] bitmaps) {
        this.service = service;
        this.bitmaps = bitmaps;
    }

    @Override
    public final void onLoadFailed(Drawable placeholder) {
        // No-op.
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // Stored before the notification is built because the large icon below is read back from
        // this slot.
        bitmaps[0] = (Bitmap) resource;
        MediaPlayer mp1 = myPlayService.mediaPlayer0;

        SharedPreferences getPrefVal = service.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);

        String titleText = getPrefVal.getString("songTitlePref", "Title");
        String artistText = getPrefVal.getString("songArtistPref", "Artist");

        Intent backIntent = new Intent(service, SongDetailActivity.class);
        // REORDER_TO_FRONT brings an existing SongDetailActivity instance forward instead of
        // starting another one.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps its identity but
        // takes the new extras, so each rebuild carries the current artist text.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, backIntent, flags);

        Intent playIntent = new Intent(service, NotificationPlayReceiver.class);
        playIntent.putExtra("counterforPlay", artistText);
        // All three broadcasts use request code 0, yet they stay distinct PendingIntents because
        // their Intents name different receiver classes.
        PendingIntent play = PendingIntent.getBroadcast(service, 0, playIntent, flags);

        Intent nextIntent = new Intent(service, NotificationNextReceiver.class);
        nextIntent.putExtra("counterforNext", artistText);
        PendingIntent next = PendingIntent.getBroadcast(service, 0, nextIntent, flags);

        Intent previousIntent = new Intent(service, NotificationPreviousReceiver.class);
        previousIntent.putExtra("counterforPrevious", artistText);
        PendingIntent previous = PendingIntent.getBroadcast(service, 0, previousIntent, flags);

        NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationBuilder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = OreoCompat.createChannel();
            mNotificationManager.createNotificationChannel(channel);
            mBuilder = new NotificationBuilder(service.getApplicationContext(), channel.getId());
        } else {
            mBuilder = new NotificationBuilder(service.getApplicationContext(), null);
        }
        mBuilder.notification.icon = R.drawable.small_icon_notification;
        mBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        mBuilder.setLargeIcon(this.bitmaps[0]);
        mBuilder.setContentTitle(titleText);
        mBuilder.setContentText(artistText);
        mBuilder.applyDefaults();
        mBuilder.color = core.DefaultsHolder.getColor(service.getApplicationContext(), R.color.colorPrimaryDark);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setTicker(titleText + " - " + artistText);
        mBuilder.addAction(R.drawable.previous_notification, "Previous", previous);
        mBuilder.addAction(R.drawable.play_notification, "Play", play);
        mBuilder.addAction(R.drawable.next_notification, "Next", next);
        style.MediaStyleHelper mediaStyle = new style.MediaStyleHelper();
        // The indices refer to the addAction order above (previous, play, next), so reordering
        // those calls changes which buttons appear in the compact view.
        mediaStyle.actionIndices = new int[]{0, 1, 2};
        mediaStyle.sessionToken = service.mediaSession.getSessionToken();
        mBuilder.setStyle(mediaStyle);
        mBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);

        // Display notification based on build version
        Notification notification = mBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O the notification makes the service a foreground service; below O it is only
            // posted.
            service.startForeground(1, notification);
        } else {
            mNotificationManager.notify(1, notification);
        }
    }
}
