/*
 * Plays audio in a started service, with a media session and a foreground notification that
 * mirrors the current song. onCreate starts two ServiceInitializer threads, builds and activates
 * the session, takes transport controls from its token and posts a "Buffering..." notification.
 * Song details for later notifications come from the "MY_PREFS_NAME" preferences. Each
 * notification uses id 1, so each one replaces the last. onStartCommand sends media-button intents
 * to the session and hands any other intent to a task on a new thread. When a player is prepared
 * or finishes a seek, playback goes on through transportControls, which onCreate must set before
 * either event arrives.
 */
package com.BrareLio.RealWhistleSounds;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.media.IndexedTaskWithArgument;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import core.DefaultsHolder;
import core.NotificationBuilder;

import media.ServiceBase;

import compat.OreoCompat;

import style.MediaStyleHelper;

import app.audio.ArtworkLoadTarget;
import app.audio.ControlReceiver;
import app.audio.HeadsetReceiver;
import app.audio.LoopingPlayer;
import app.audio.MediaNotificationTarget;
import app.audio.PlaybackCallback;
import app.audio.ServiceInitializer;

/**
 * Implements six MediaPlayer listener interfaces so one service object can be passed to each
 * listener setter. Only onPrepared, onSeekComplete and onCompletion act; the other three return or
 * do nothing.
 */
public class myPlayService extends ServiceBase implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener
{
	/**
	 * Static, so these players outlive any one service object within the process. onDestroy
	 * releases each non-null one, but only in its API 26+ branch.
	 */
	public static MediaPlayer mediaPlayer0, mediaPlayer1, mediaPlayer2, mediaPlayer3, mediaPlayer4, mediaPlayer5;
    /**
     * onDestroy detaches the listener with LISTEN_NONE when it is non-null, so telephonyManager
     * must be set whenever phoneStateListener is.
     */
    public TelephonyManager telephonyManager; public PhoneStateListener phoneStateListener;
	public String songUrl; public int songIndex; public boolean isLooping = false;
	public final Intent nextIntent = new Intent("com.BrareLio.RealWhistleSounds.sendnext");
	public final Intent previousIntent = new Intent("com.BrareLio.RealWhistleSounds.sendprevious");
	/**
	 * onCompletion adds an extra to songEndedIntent and broadcasts it, so it must be assigned
	 * before any player completes.
	 */
	public Intent songEndedIntent; public Intent playbackIntent;
	/**
	 * All three are set in onCreate. The session token is read by every notification method, so
	 * mediaSession must exist before any of them runs.
	 */
	public MediaSessionCompat mediaSession; public MediaControllerCompat.TransportControls transportControls; public PlaybackStateCompat.Builder playbackState;
    /**
     * albumArt is overwritten by showPauseNotification and showPlayNotification. On API 26+
     * onDestroy releases both players of playerPair when playerPair is non-null.
     */
    public int playMode = 1; public Bitmap albumArt; public LoopingPlayer playerPair;
    /**
     * Set to true by onPrepared just before playback is requested.
     */
    public boolean isPrepared = false;

    {
        // Handler bound to the service's thread; the instance is not kept
        new Handler();
    }

    /**
     * Twenty-two ControlReceiver objects, each built with this service and a distinct index from 0
     * to 21. onDestroy unregisters every one, and unregisterReceiver throws
     * IllegalArgumentException for a receiver that isn't registered, so all of them must be
     * registered by then.
     */
    public final ControlReceiver actionReceiver0 = new ControlReceiver(this, 0); public final ControlReceiver actionReceiver11 = new ControlReceiver(this, 11);
    public final ControlReceiver actionReceiver1 = new ControlReceiver(this, 1); public final ControlReceiver actionReceiver12 = new ControlReceiver(this, 12);
    public final ControlReceiver actionReceiver2 = new ControlReceiver(this, 2); public final ControlReceiver actionReceiver13 = new ControlReceiver(this, 13);
    public final ControlReceiver actionReceiver3 = new ControlReceiver(this, 3); public final ControlReceiver actionReceiver14 = new ControlReceiver(this, 14);
    public final ControlReceiver actionReceiver4 = new ControlReceiver(this, 4); public final ControlReceiver actionReceiver15 = new ControlReceiver(this, 15);
    public final ControlReceiver actionReceiver5 = new ControlReceiver(this, 5); public final ControlReceiver actionReceiver16 = new ControlReceiver(this, 16);
    public final ControlReceiver actionReceiver6 = new ControlReceiver(this, 6);	public final ControlReceiver actionReceiver17 = new ControlReceiver(this, 17);
    public final ControlReceiver actionReceiver7 = new ControlReceiver(this, 7);	public final ControlReceiver actionReceiver18 = new ControlReceiver(this, 18);
    public final ControlReceiver actionReceiver8 = new ControlReceiver(this, 8);	public final ControlReceiver actionReceiver19 = new ControlReceiver(this, 19);
    public final ControlReceiver actionReceiver9 = new ControlReceiver(this, 9);	public final ControlReceiver actionReceiver20 = new ControlReceiver(this, 20);
    public final ControlReceiver actionReceiver10 = new ControlReceiver(this, 10); public final ControlReceiver actionReceiver21 = new ControlReceiver(this, 21);
    /**
     * Also unregistered in onDestroy, so it must be registered before the service is destroyed.
     */
    public final HeadsetReceiver headsetReceiver = new HeadsetReceiver(this);

    /**
     * Asks Glide to decode the url as a Bitmap and deliver it to an ArtworkLoadTarget. The load is
     * asynchronous, so this returns before any bitmap exists.
     */
    public static void loadArtwork(myPlayService service, String url) {
        // The one-element array gives the target a slot it can fill with the result; a local
        // variable could not be assigned from inside the target.
        final Bitmap[] artworkContainer = {null};
        final RequestManager glideRequestManager = Glide.with(service.getApplicationContext());

        glideRequestManager.asBitmap().load(url).into(new ArtworkLoadTarget(service, artworkContainer));
    }

    /**
     * Builds the "playing" notification, whose middle action is Pause, from the stored title and
     * artist plus the given art. It reads service.mediaSession, so it must run after onCreate.
     */
    public static void showMediaNotification(myPlayService service, Bitmap albumArt)
    {
        final SharedPreferences prefs = service.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String retrievedTitle = prefs.getString("songTitlePref", "Title");
        String retrievedArtist = prefs.getString("songArtistPref", "Artist");

        Intent intent = new Intent(service, SongDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Tapping the notification brings an existing SongDetailActivity to the front instead of
        // stacking a new copy.
        PendingIntent content = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Each action targets its own receiver class. That keeps the three PendingIntents distinct
        // even though all use request code 0, and FLAG_UPDATE_CURRENT swaps in the current artist
        // extra.
        Intent pauseIntent = new Intent(service, NotificationPauseReceiver.class);
        pauseIntent.putExtra("counterforPause", retrievedArtist);
        PendingIntent pause = PendingIntent.getBroadcast(service, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent nextIntent = new Intent(service, NotificationNextReceiver.class);
        nextIntent.putExtra("counterforNext", retrievedArtist);
        PendingIntent next = PendingIntent.getBroadcast(service, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent previousIntent = new Intent(service, NotificationPreviousReceiver.class);
        previousIntent.putExtra("counterforPrevious", retrievedArtist);
        PendingIntent previous = PendingIntent.getBroadcast(service, 0, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationBuilder builder;

        // API 26+ needs a channel before a notification can post. Creating a channel that already
        // exists doesn't fail, so it is created again on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = OreoCompat.createChannel();
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationBuilder(service.getApplicationContext(), channel.getId());
        }
        else
            builder = new NotificationBuilder(service.getApplicationContext(), null);

        // The small icon is written straight into the wrapped Notification rather than through a
        // setter.
        builder.notification.icon = (R.drawable.small_icon_notification);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.setLargeIcon(albumArt);
        builder.setContentTitle(retrievedTitle);
        builder.setContentText(retrievedArtist);
        builder.applyDefaults();
        builder.color = DefaultsHolder.getColor(service.getApplicationContext(),R.color.colorPrimaryDark);
        builder.setContentIntent(content);
        builder.setTicker(retrievedTitle+" - "+retrievedArtist);
        builder.addAction(R.drawable.previous_notification,"Previous",previous);
        builder.addAction(R.drawable.pause_notification,"Pause", pause);
        builder.addAction(R.drawable.next_notification,"Next",next);
        MediaStyleHelper mediaStyle=new MediaStyleHelper();
        // Shows all three actions in the compact view, in addAction order: 0 is Previous, 1 is
        // Pause, 2 is Next.
        mediaStyle.actionIndices=new int[] {0, 1, 2};
        // The session token ties the notification's controls to this service's media session.
        mediaStyle.sessionToken=service.mediaSession.getSessionToken();
        builder.setStyle(mediaStyle);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        Notification n=builder.build();

        // On API 26+ the notification is posted through startForeground; below that it is only
        // posted. Either way id 1 replaces the previous notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            service.startForeground(1, n);
        else
            notificationManager.notify(1, n);
    }

    /**
     * Same as loadArtwork, but the bitmap goes to a MediaNotificationTarget, so any notification
     * work happens in that target once Glide finishes.
     */
    public static void loadArtworkForSession(myPlayService service, String url) {
        final Bitmap[] artworkContainer = {null};
        final RequestManager glideRequestManager = Glide.with(service.getApplicationContext());

        glideRequestManager.asBitmap().load(url).into(new MediaNotificationTarget(service, artworkContainer));
    }

    /**
     * Posts the "playing" notification with a Pause action, but only when the stored category is
     * exactly "Whistle". For any other category it does nothing, and albumArt keeps its old value.
     */
    public final void showPauseNotification()
    {
        SharedPreferences prefs = this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String retrievedTitle = prefs.getString("songTitlePref", "Title");
        String retrievedArtist = prefs.getString("songArtistPref", "Artist");
        String retrievedCategory = prefs.getString("songCategoryPref", "Category");
        // Although the key says URL, the value is read as an int and decoded as a drawable
        // resource id below.
        Integer image = prefs.getInt("imgURLPref", R.drawable.gecislibeyazsaydam);

        // The category defaults to "Category" when the key is absent, so equals never sees null.
        // An unset category therefore shows nothing.
        if (retrievedCategory.equals("Whistle"))
        {
            // Overwrites the shared albumArt field, which is the value any later reader of the
            // field will see.
            albumArt = BitmapFactory.decodeResource(this.getResources(), image);

            Intent pauseIntent = new Intent(this, NotificationPauseReceiver.class);
            pauseIntent.putExtra("counterforPause", retrievedArtist);
            // FLAG_UPDATE_CURRENT gives a PendingIntent matching an earlier one (same receiver
            // class, request code 0) this song's extras.
            PendingIntent pause = PendingIntent.getBroadcast(this, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Intent nextIntent = new Intent(this, NotificationNextReceiver.class);
            nextIntent.putExtra("counterforNext", retrievedArtist);
            PendingIntent next = PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Intent previousIntent = new Intent(this, NotificationPreviousReceiver.class);
            previousIntent.putExtra("counterforPrevious", retrievedArtist);
            PendingIntent previous = PendingIntent.getBroadcast(this, 0, previousIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Intent intent = new Intent(this, SongDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Only FLAG_IMMUTABLE here. With no extras on this intent, an existing PendingIntent
            // for it is reused as it is.
            PendingIntent content = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationBuilder builder;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = OreoCompat.createChannel();
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationBuilder(getApplicationContext(), channel.getId());
            } else
                builder = new NotificationBuilder(getApplicationContext(), null);

            builder.notification.icon = (R.drawable.small_icon_notification);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            builder.setLargeIcon(albumArt);
            builder.setContentTitle(retrievedTitle);
            builder.setContentText(retrievedArtist);
            builder.applyDefaults();
            builder.color = DefaultsHolder.getColor(this.getApplicationContext(), R.color.colorPrimaryDark);
            builder.setContentIntent(content);
            builder.setTicker(retrievedTitle + " - " + retrievedArtist);
            builder.addAction(R.drawable.previous_notification, "Previous", previous);
            builder.addAction(R.drawable.pause_notification, "Pause", pause);
            builder.addAction(R.drawable.next_notification, "Next", next);
            MediaStyleHelper mediaStyle = new MediaStyleHelper();
            mediaStyle.actionIndices = new int[]{0, 1, 2};
            mediaStyle.sessionToken = mediaSession.getSessionToken();
            builder.setStyle(mediaStyle);
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
            Notification n = builder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                this.startForeground(1, n);
            else
                notificationManager.notify(1, n);
        }
    }

	/**
	 * Mirror of showPauseNotification with the same "Whistle" gate, but its middle action sends a
	 * Play broadcast through NotificationPlayReceiver.
	 */
	public final void showPlayNotification()
	{
		final SharedPreferences prefs = this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		String retrievedTitle = prefs.getString("songTitlePref", "Title");
		String retrievedArtist = prefs.getString("songArtistPref", "Artist");
        String retrievedCategory = prefs.getString("songCategoryPref", "Category");
        // Read as an int and used as a drawable resource id, as in showPauseNotification.
        Integer image = prefs.getInt("imgURLPref", R.drawable.gecislibeyazsaydam);

        if (retrievedCategory.equals("Whistle"))
        {
            albumArt = BitmapFactory.decodeResource(this.getResources(), image);

            Intent playIntent = new Intent(this, NotificationPlayReceiver.class);
            playIntent.putExtra("counterforPlay", retrievedArtist);
            PendingIntent play = PendingIntent.getBroadcast(this, 0, playIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Intent nextIntent = new Intent(this, NotificationNextReceiver.class);
            nextIntent.putExtra("counterforNext", retrievedArtist);
            PendingIntent next = PendingIntent.getBroadcast(this, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Intent previousIntent = new Intent(this, NotificationPreviousReceiver.class);
            previousIntent.putExtra("counterforPrevious", retrievedArtist);
            PendingIntent previous = PendingIntent.getBroadcast(this, 0, previousIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationBuilder builder;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = OreoCompat.createChannel();
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationBuilder(getApplicationContext(), channel.getId());
            } else
                builder = new NotificationBuilder(getApplicationContext(), null);

            builder.notification.icon = (R.drawable.small_icon_notification);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            builder.setLargeIcon(albumArt);
            builder.setContentTitle(retrievedTitle);
            builder.setContentText(retrievedArtist);
            builder.applyDefaults();
            builder.color = DefaultsHolder.getColor(this.getApplicationContext(), R.color.colorPrimaryDark);
            builder.setTicker(retrievedTitle + " - " + retrievedArtist);
            builder.addAction(R.drawable.previous_notification, "Previous", previous);
            // Slot 1 of actionIndices, so Play takes the compact view's middle position where the
            // other notification shows Pause.
            builder.addAction(R.drawable.play_notification, "Play", play);
            builder.addAction(R.drawable.next_notification, "Next", next);
            MediaStyleHelper mediaStyle = new MediaStyleHelper();
            mediaStyle.actionIndices = new int[]{0, 1, 2};
            mediaStyle.sessionToken = mediaSession.getSessionToken();
            builder.setStyle(mediaStyle);
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
            Notification n = builder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                this.startForeground(1, n);
            else
                notificationManager.notify(1, n);
        }
	}

    @Override
    public final void onCreate()
    {
        Log.v("Constraints", "Service onCreate");
        Thread onCreateThread;
        // Both initializer threads run at the same time as the rest of onCreate. Nothing below can
        // rely on work they do having finished.
        onCreateThread = new Thread(new ServiceInitializer(this, 0));
        Log.v("Constraints", "onCreatethread oluşturuluyor");
        onCreateThread.start();
        Log.v("Constraints", "onCreatethread oluştu");
        Thread phoneStateThread;
        phoneStateThread = new Thread(new ServiceInitializer(this, 1));
        Log.v("Constraints", "phonestatetread oluşturuluyor");
        phoneStateThread.start();
        Log.v("Constraints", "phonestatetread oluşturuldu");
        // The session is created and given its PlaybackCallback before it is activated, so
        // callbacks have a handler as soon as it goes live.
        mediaSession = new MediaSessionCompat(this, null);
        mediaSession.setCallback(new PlaybackCallback(this, this), null);
        mediaSession.impl.handleMediaButtons();
        mediaSession.setActive(true);
        // The builder is kept in a field so later state updates can start from these actions.
        playbackState = new PlaybackStateCompat.Builder();
        playbackState.actions = 2L;
        MediaSessionCompat session = mediaSession;
        // Controller for the session: session check, then the transport controls for this API level
        if (session == null)
            throw new IllegalArgumentException("session must not be null");
        MediaSessionCompat.Token token = session.getSessionToken();
        // The controller class depends on the API level: the API 29 one on Android 10 and later,
        // the API 21 one otherwise. Only its transport controls are kept.
        this.transportControls = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new MediaControllerCompat.MediaControllerImplApi29(this, token) : new MediaControllerCompat.MediaControllerImplApi21(this, token)).getTransportControls();
        SharedPreferences prefs = this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // Title and artist are used here only for the ticker. The visible text is a fixed
        // placeholder until a song notification replaces it.
        String retrievedTitle = prefs.getString("songTitlePref", "Title");
        String retrievedArtist = prefs.getString("songArtistPref", "Artist");
        final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationBuilder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = OreoCompat.createChannel();
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationBuilder(this.getApplicationContext(), channel.getId());
        }
        else
            builder = new NotificationBuilder(this.getApplicationContext(), null);

        builder.notification.icon = R.drawable.small_icon_notification;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        // Placeholder shown until a song notification with the same id 1 replaces it.
        builder.setContentTitle("Buffering...");
        builder.setContentText("Please wait");
        builder.applyDefaults();
        builder.color = DefaultsHolder.getColor(this.getApplicationContext(), R.color.colorPrimaryDark);
        builder.setTicker(retrievedTitle+" - "+retrievedArtist);
        // No actionIndices are set, so the compact view lists no action buttons.
        MediaStyleHelper mediaStyle=new MediaStyleHelper();
        mediaStyle.sessionToken=mediaSession.getSessionToken();
        builder.setStyle(mediaStyle);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        Notification n=builder.build();
        // Unlike the song notifications, this calls startForeground on every API level, so the
        // service is in the foreground from creation on.
        this.startForeground(1,n);
    }

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
        if (phoneStateListener != null)
        {
            // LISTEN_NONE drops every phone-state event this listener was subscribed to.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Every receiver built in the field initializers is unregistered here, in no particular
        // order; any one left registered would leak past the service.
        unregisterReceiver(this.headsetReceiver);
        unregisterReceiver(this.actionReceiver10);
        unregisterReceiver(this.actionReceiver14);
        unregisterReceiver(this.actionReceiver5);
        unregisterReceiver(this.actionReceiver6);
        unregisterReceiver(this.actionReceiver15);
        unregisterReceiver(this.actionReceiver16);
        unregisterReceiver(this.actionReceiver7);
        unregisterReceiver(this.actionReceiver17);
        unregisterReceiver(this.actionReceiver18);
        unregisterReceiver(this.actionReceiver8);
        unregisterReceiver(this.actionReceiver19);
        unregisterReceiver(this.actionReceiver20);
        unregisterReceiver(this.actionReceiver9);
        unregisterReceiver(this.actionReceiver21);
        unregisterReceiver(this.actionReceiver0);
        unregisterReceiver(this.actionReceiver11);
        unregisterReceiver(this.actionReceiver1);
        unregisterReceiver(this.actionReceiver2);
        unregisterReceiver(this.actionReceiver12);
        unregisterReceiver(this.actionReceiver3);
        unregisterReceiver(this.actionReceiver4);
        unregisterReceiver(this.actionReceiver13);
        // Releasing the session ends its callbacks, so transportControls must not be used after
        // this.
        mediaSession.impl.release();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // true also removes the id-1 notification posted through startForeground.
            this.stopForeground(true);
            if (this.playerPair != null)
            {
                // Both players of the pair are released, so both must be non-null whenever
                // playerPair is set.
                this.playerPair.currentPlayer.release();
                this.playerPair.nextPlayer.release();
            }
            if (mediaPlayer0 != null)
                mediaPlayer0.release();
            if (mediaPlayer1 != null)
                mediaPlayer1.release();
            if (mediaPlayer2 != null)
                mediaPlayer2.release();
            if (mediaPlayer3 != null)
                mediaPlayer3.release();
            if (mediaPlayer4 != null)
                mediaPlayer4.release();
            if (mediaPlayer5 != null)
                mediaPlayer5.release();
        }
        else
        {
            // Below API 26 the notification was posted with notify, so it is removed by id 1 here.
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        }

        // The service stops itself, then its whole process is killed. That ends any worker threads
        // and clears the static players.
        this.stopSelf();
        Process.killProcess(Process.myPid());
	}

	@Override
	public final IBinder onBind(Intent intent)
	{
		// Binding isn't supported; the service works only through started intents.
		return null;
	}

	@Override
	public final void onPrepared(MediaPlayer mp)
	{
		Log.v("Constraints", "onPrepared icindeyiz");
        isPrepared = true;
		// Playback starts through the session's transport controls. That sends it through
		// PlaybackCallback instead of starting mp directly, so session state and playback follow
		// the same path.
		transportControls.play();
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		// After a seek, playback goes on through the same session path as onPrepared.
		transportControls.play();
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		// The "song_ended" extra is the string "1", not an int, so receivers must read it with
		// getStringExtra.
		songEndedIntent.putExtra("song_ended", String.valueOf(1));
		sendBroadcast(songEndedIntent);
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {

		// Returning false marks the error as unhandled. MediaPlayer then calls onCompletion, so an
		// error also sends the song-ended broadcast.
		return false;
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId)
	{
		// Local copy of the session field, checked for null below before any key event is handled.
		MediaSessionCompat session = mediaSession;
		// Forward a media button key event to the session's controller
		if (session != null && intent != null && "android.intent.action.MEDIA_BUTTON".equals(intent.getAction())
				&& intent.hasExtra("android.intent.extra.KEY_EVENT"))
		{
			// Reads the key event that Android puts into MEDIA_BUTTON intents under the extra
			// android.intent.extra.KEY_EVENT.
			KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
			MediaSessionCompat controller = (MediaSessionCompat) session.controller;
			// An intent can carry the extra with a null value. That case fails fast instead of
			// dispatching null.
			if (keyEvent == null)
				throw new IllegalArgumentException("KeyEvent may not be null");
			// The key event goes straight to the session implementation, and from there to its
			// callback.
			controller.impl.dispatchMediaButtonEvent(keyEvent);
			// A key event carries no song: the start thread would replay what the key just paused.
			return Service.START_REDELIVER_INTENT;
		}

		// A null intent starts no work, and the service keeps running.
		if (intent != null)
		{
			Log.v("Constraints", "Service onStartCommand");
			Thread startThread;
			// Each command gets a new thread that runs the task with index 15 and this intent.
			// Commands that arrive close together can therefore run at the same time.
			startThread = new Thread(new IndexedTaskWithArgument(this, 15, intent));
			Log.v("Constraints", "OnstartCommandTread oluşturuluyor");
			startThread.start();
			Log.v("Constraints", "OnstartCommandTread oluşturuldu");
		}
		// If the process dies, Android restarts the service and redelivers the last intent, so the
		// start task may run again with it.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returning false leaves the info event unhandled.
		return false;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
	}
}
