/*
 * Robolectric tests that drive the category screen and the song detail screen through intents and
 * simulated clicks, then check what those screens start, broadcast and store. Each test builds an
 * activity with open or onlineSong and lets delayed posts and background threads run with pass or
 * Host.settle. It then reads the outcome from shadows: the next started activity or service, the
 * application's broadcast list and the "MY_PREFS_NAME" preferences. Network state and whether the
 * play service counts as running are faked through the connectivity and activity manager shadows,
 * so they must be set before the pick they should affect. A loopback HTTP server supplies a small
 * red PNG so the online artwork path can be checked pixel by pixel.
 */
package com.BrareLio.RealWhistleSounds;

import static com.BrareLio.RealWhistleSounds.HomeTest.pass;
import static com.BrareLio.RealWhistleSounds.HomeTest.serviceRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.ui.CategoryActivity;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;

import data.SongRepository;
import model.SongInfo;
import rating.RateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.GaplessPlayer.class)
public class CategoryTest {
    /**
     * Prefix of every broadcast action the tests match, e.g. P + "sendnewaudio".
     */
    private static final String P = "com.BrareLio.RealWhistleSounds.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by serveArtwork, so it stays null in tests that serve nothing, which is why
     * stopServer checks it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes at once without waiting for open exchanges, freeing the port
            // before the next test.
            server.stop(0);
        }
    }

    /**
     * Puts the four extras the category screen reads and runs the activity through setup. The
     * pass(1000) lets delayed posts and background loads finish before any assertion. Tests pass a
     * resource thumbnail with a null URL, or 0 with a served URL for the online artwork.
     */
    private CategoryActivity open(String title, int thumbnail, String thumbnailOnline) {
        Intent start = new Intent(app, CategoryActivity.class).putExtra("categorytitle", title)
                .putExtra("categorydetail", "Sounds of the " + title).putExtra("categorythumbnail", thumbnail)
                .putExtra("categorythumbnailOnline", thumbnailOnline);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, start).setup().get();
        pass(1000);
        return category;
    }

    /**
     * Clicks a laid-out row of the list. The index must be below the child count, four in these
     * tests; otherwise getChildAt returns null and the click throws.
     */
    private static void pick(CategoryActivity category, int index) {
        ((ViewGroup) category.findViewById(R.id.category_Rv)).getChildAt(index).performClick();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertReordersHome(Intent intent) {
        assertStarted(HomeActivity.class, intent);
        // Checked by mask because the intent may carry other flags as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    private void offline() {
        // Makes the active network a disconnected mobile one (subtype 0, reported as available),
        // so any connectivity check in the app reads offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private static void assertOfflineDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You're Offline", shadowOf(dialog).getTitle().toString());
        assertEquals("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.", shadowOf(dialog).getMessage().toString());
        // The dialog is expected to close on its positive button; idling the main looper runs the
        // dismissal before isShowing is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private String serveArtwork() throws IOException {
        // A 7×5 image filled red, PNG-encoded once and served on every request to /art.png.
        Bitmap art = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        art.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/art.png", exchange -> {
            // The exact byte count is sent as the content length so the client reads the whole
            // image.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/art.png";
    }

    /**
     * Recognises the served image by its 7×5 size and red centre pixel at (3, 2), so placeholders
     * or resource drawables never match.
     */
    private static boolean isArtwork(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getWidth() == 7 && bitmap.getHeight() == 5 && bitmap.getPixel(3, 2) == Color.RED;
    }

    private static void assertArtworkArrives(ImageView view) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
        // round so the loader's posted result can reach the view.
        for (int i = 0; i < 250 && !isArtwork(view.getDrawable()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(isArtwork(view.getDrawable()));
    }

    @Test
    public void categoryShowsItsSongsAndHandsThePickOn() {
        // Resource thumbnail with no URL, the offline layout of the screen.
        CategoryActivity category = open("Forest", R.drawable.intro2, null);
        assertEquals("Forest", category.titleText.getText().toString());
        assertEquals("Sounds of the Forest", ((TextView) category.findViewById(R.id.category_detail_text)).getText().toString());
        assertEquals(R.drawable.intro2, shadowOf(category.backgroundImage.getDrawable()).getCreatedFromResId());
        assertEquals(4, ((ViewGroup) category.findViewById(R.id.category_Rv)).getChildCount());

        SongInfo bird = SongRepository.getSongs().get(0);
        // Two picks in quick succession must start only one screen, the first; the second falls
        // inside the one-second guard that HomeTest checks.
        pick(category, 0);
        pick(category, 1);
        Intent detail = shadowOf(category).getNextStartedActivity();
        assertStarted(SongDetailActivity.class, detail);
        assertNull(shadowOf(category).getNextStartedActivity());
        HomeTest.assertSongExtras(bird, R.raw.birdwhistle, R.drawable.song_bird, detail);

        // The guitar flag is set beforehand only to check that a pick removes it.
        SharedPreferences prefs = app.getSharedPreferences("MY_PREFS_NAME", 0);
        prefs.edit().putBoolean("boolGuitarPlaying", true).commit();
        serviceRunning(true);
        // Lets the one-second pick guard lapse and the faked running service take effect.
        pass(1000);
        // With the service running, row 3 (Kettle Whistle) is handed to the service by broadcast,
        // stored as the current song, and home is brought back instead of the detail screen
        // opening.
        pick(category, 3);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent audio = sent.get(sent.size() - 1);
        assertEquals(P + "sendnewaudio", audio.getAction());
        assertEquals(R.raw.kettlewhistle, audio.getIntExtra("newSongResource", 0));
        assertEquals("Kettle Whistle", prefs.getString("songTitlePref", null));
        assertEquals(R.raw.kettlewhistle, prefs.getInt("songResourcePref", 0));
        assertEquals(3, prefs.getInt("positionPref", 0));
        assertTrue(prefs.getBoolean("boolMusicPlaying", false));
        assertFalse(prefs.contains("boolGuitarPlaying"));
        assertReordersHome(shadowOf(category).getNextStartedActivity());

        // The back button and the system back both reorder home to the front, and the category
        // screen is never finished.
        category.findViewById(R.id.custom_category_back_button).performClick();
        assertReordersHome(shadowOf(category).getNextStartedActivity());
        category.onBackPressed();
        assertReordersHome(shadowOf(category).getNextStartedActivity());
        assertFalse(category.isFinishing());
    }

    @Test
    public void onlineCategoryLoadsItsArtworkAndChecksTheNetwork() throws Exception {
        // Thumbnail 0 with a served URL selects the online artwork.
        CategoryActivity category = open("Water.", 0, serveArtwork());
        assertArtworkArrives(category.backgroundImage);

        // With the service stopped, a pick opens the detail screen even for this online category.
        pick(category, 1);
        assertStarted(SongDetailActivity.class, shadowOf(category).getNextStartedActivity());

        serviceRunning(true);
        pass(1000);
        pick(category, 2);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Online categories send the online variant of the new-audio action.
        assertEquals(P + "sendnewaudioonline", sent.get(sent.size() - 1).getAction());
        assertEquals("Police Whistle", app.getSharedPreferences("MY_PREFS_NAME", 0).getString("songTitlePref", null));
        assertReordersHome(shadowOf(category).getNextStartedActivity());

        offline();
        // Offline, a pick must show the dialog and neither start a screen nor broadcast, whether
        // or not the service runs; pass(1000) between picks clears the one-second guard.
        for (boolean running : new boolean[]{true, false}) {
            serviceRunning(running);
            pass(1000);
            int before = shadowOf(app).getBroadcastIntents().size();
            pick(category, 0);
            assertOfflineDialog();
            assertNull(shadowOf(category).getNextStartedActivity());
            assertEquals(before, shadowOf(app).getBroadcastIntents().size());
        }
        // A device without a mobile radio has no mobile NetworkInfo.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        pass(1000);
        // With no mobile network info at all, the pick is still treated as offline.
        pick(category, 0);
        assertOfflineDialog();
        assertNull(shadowOf(category).getNextStartedActivity());
    }

    private SongDetailActivity onlineSong(String url) {
        // The same URL serves as both the stream and the artwork, and the "(Online)" category
        // marks the song as an online one.
        Intent start = new Intent(app, SongDetailActivity.class).putExtra("title", "Rain").putExtra("artist", "Clouds")
                .putExtra("category", "Water (Online)").putExtra("resourceOnline", url).putExtra("imgURLOnline", url);
        SongDetailActivity detail = Robolectric.buildActivity(SongDetailActivity.class, start).setup().get();
        // Settle rather than pass because only background threads, not the looper clock, need to
        // advance here.
        Host.settle();
        return detail;
    }

    @Test
    public void onlineSongShowsItsArtworkAndStartsTheServiceOnlyWhenOnline() throws Exception {
        // The host's part: the stream lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        String url = serveArtwork();
        SongDetailActivity detail = onlineSong(url);
        assertArtworkArrives((ImageView) detail.findViewById(R.id.detail_song_img));
        // Once online, the detail screen starts the play service with the song's category and
        // stream URL.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(myPlayService.class.getName(), service.getComponent().getClassName());
        assertEquals("Water (Online)", service.getStringExtra("category"));
        assertEquals(url, service.getStringExtra("resourceOnline"));
        myPlayService svc = play(service);
        MediaPlayer stream = svc.playerPair.currentPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(stream).getState());
        // The pause broadcast carries an empty counter extra, matching what the home screen sends.
        app.sendBroadcast(new Intent(P + "sendpause").putExtra("counterforPause", ""));
        Host.settle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(stream).getState());
        // The notification's second action changes its title to Play once the service has paused.
        PlayServiceTest.await(() -> "Play".equals(shadowOf(svc).getLastForegroundNotification().actions[1].title.toString()));
        Intent tap = shadowOf(shadowOf(svc).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertStarted(SongDetailActivity.class, tap);

        offline();
        // Offline, the detail screen shows the dialog and starts no service; with the service
        // running it also sends no broadcast.
        onlineSong(url);
        assertOfflineDialog();
        assertNull(shadowOf(app).getNextStartedService());
        serviceRunning(true);
        int before = shadowOf(app).getBroadcastIntents().size();
        onlineSong(url);
        assertOfflineDialog();
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());
    }

    private static myPlayService play(Intent start) {
        // Creates the service and delivers the start intent with flags 0 and start id 1, then
        // waits until its player pair plays.
        myPlayService svc = Robolectric.buildService(myPlayService.class, start).create().startCommand(0, 1).get();
        PlayServiceTest.await(() -> svc.playerPair != null && svc.playerPair.isPlaying());
        return svc;
    }

    @Test
    public void onlinePickWithTheServiceStoppedPlaysTheSongsRawSound() {
        // Without media info, MediaPlayer.create yields null and nothing could play.
        Host.knowAllMedia();
        // A title ending in a period with a null URL; the pick of row 2 still carries the police
        // whistle's raw resource and image.
        CategoryActivity category = open("Fire.", 0, null);
        pick(category, 2);
        Intent detail = shadowOf(category).getNextStartedActivity();
        HomeTest.assertSongExtras(SongRepository.getSongs().get(2), R.raw.policewhistle, R.drawable.song_police, detail);
        Robolectric.buildActivity(SongDetailActivity.class, detail).setup();
        Host.settle();
        myPlayService svc = play(shadowOf(app).getNextStartedService());
        // The service started from the detail screen plays that raw resource.
        assertEquals(R.raw.policewhistle, svc.songIndex);
        assertTrue(svc.playerPair.isPlaying());
    }

    @Test
    public void homeMiniPlayerShowsTheOnlineArtwork() throws Exception {
        // Clears the rate manager singleton so the home launch starts as a fresh process.
        RateManager.instance = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.settle();
        // Writing the online category and artwork URL after launch checks that home picks up the
        // change within a second.
        app.getSharedPreferences("MY_PREFS_NAME", 0).edit().putString("songCategoryPref", "Fire (Online)")
                .putString("imgURLOnlinePref", serveArtwork()).commit();
        pass(1000);
        assertEquals("Fire (Online)", home.categoryText.getText().toString());
        assertArtworkArrives((ImageView) home.findViewById(R.id.mini_song_img));
    }
}
