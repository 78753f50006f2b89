/*
 * Walks the app without asserting anything; it fails only if a step throws, such as a missing view
 * or a missing started intent. Robolectric records started activities and services instead of
 * launching them. Each screen is therefore built from the intent the previous screen started, and
 * the service is built the same way from the detail screen's start intent. Every step settles the
 * app's threads before the screen is captured.
 */
package com.BrareLio.RealWhistleSounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the app as the host would and walks what a user sees, intro, Start, Home with the song
 * list, a song, the detail screen with the service playing. Prints each screen's visible texts and writes a PNG
 * of it under target/screens. Run with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.GaplessPlayer.class)
public class StartApp {
    @Test
    public void walkThroughTheApp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Host.knowAllMedia();

        // setup creates, starts and resumes the activity, so its views are measured and can be
        // drawn.
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Host.settle();
        show("1-intro", intro);
        // Two Next clicks reach the third and last intro page, where Start shows.
        intro.findViewById(R.id.btn_next).performClick();
        intro.findViewById(R.id.btn_next).performClick();
        Host.settle();
        show("2-intro-last", intro);
        intro.findViewById(R.id.btn_get_started).performClick();

        Intent toHome = shadowOf(app).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        Host.settle();
        show("3-home", home);
        ViewGroup songs = home.findViewById(R.id.Rv_songs);
        // Advances main-looper time 2 s so that work Home posts with a delay has run before the
        // first row is tapped; if the list has no rows, getChildAt returns null and the click
        // throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        songs.getChildAt(0).performClick();

        Intent toDetail = shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(SongDetailActivity.class, toDetail).setup().get();
        Host.settle();
        Intent serviceStart = shadowOf(app).getNextStartedService();
        myPlayService service = Robolectric.buildService(myPlayService.class, serviceStart).create().startCommand(0, 1).get();
        Host.settle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        show("4-detail", detail);
        // Prints false alone when there is no pair, otherwise the playing state and the pair's
        // pass count.
        System.out.println("service: song loop playing " + (service.playerPair != null && service.playerPair.isPlaying())
                + (service.playerPair == null ? "" : " after " + service.playerPair.loopCount + " passes"));
    }

    private static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));
        // createBitmap rejects a zero width or height, so each side is at least 1 pixel when the
        // window has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs also returns harmlessly when the directory already exists, so every call may make
        // it.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped with all its
     * descendants, and empty TextViews add nothing; buttons are included because they extend
     * TextView.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
