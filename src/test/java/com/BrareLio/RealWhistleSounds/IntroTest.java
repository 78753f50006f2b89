/*
 * Checks the intro screen's three-page walk, which buttons show on each page, and that Start and
 * Skip both leave for Home. Each test builds a fresh activity with setup, so it is created,
 * started and resumed with its pager laid out before any click. Leaving is checked in one place:
 * Home must be the next started activity, the intro must be finishing, and the "isIntroOpened"
 * flag must be stored.
 */
package com.BrareLio.RealWhistleSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private IntroActivity launch() {
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    /**
     * The intro must already have started Home; otherwise getNextStartedActivity returns null and
     * getComponent throws a NullPointerException instead of failing an assertion.
     */
    private void assertLeftForHome(IntroActivity intro) {
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertTrue(app.getSharedPreferences("myPrefs", 0).getBoolean("isIntroOpened", false));
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void nextWalksThreePagesAndStartOpensHome() {
        IntroActivity intro = launch();
        assertEquals(3, intro.viewPager.getAdapter().getCount());
        View page0 = intro.viewPager.getChildAt(0);
        assertEquals("Select a Whistle", ((TextView) page0.findViewById(R.id.intro_title)).getText().toString());
        assertTrue(shown(intro.nextButton) && shown(intro.skipButton) && !shown(intro.getStartedButton));

        intro.nextButton.performClick();
        assertEquals(1, intro.viewPager.getCurrentItem());
        // The page left behind must be hidden, not merely scrolled out of view.
        assertFalse(shown(page0));
        assertTrue(shown(intro.nextButton) && !shown(intro.getStartedButton));
        // The tab dots follow the pager, so dot 1 is selected once page 1 shows.
        assertTrue(intro.tabLayout.getChildAt(1).isSelected());

        intro.nextButton.performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertTrue(!shown(intro.nextButton) && !shown(intro.skipButton) && shown(intro.getStartedButton));
        assertFalse(intro.isFinishing());
        // Reaching the last page neither finishes the intro nor starts anything; only Start does
        // that.
        assertNull(shadowOf(intro).getNextStartedActivity());

        intro.getStartedButton.performClick();
        assertLeftForHome(intro);
    }

    @Test
    public void tappingTheLastDotShowsStartThroughTheTabListener() {
        IntroActivity intro = launch();
        intro.tabLayout.getChildAt(1).performClick();
        assertTrue(shown(intro.nextButton) && !shown(intro.getStartedButton));
        // Tapping a dot must move the pager and update the buttons through the tab listener, just
        // as Next does.
        intro.tabLayout.getChildAt(2).performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertTrue(!shown(intro.nextButton) && !shown(intro.skipButton) && shown(intro.getStartedButton));
        // Next is hidden on the last page, and a click on it there must not move the pager past
        // index 2.
        intro.nextButton.performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
    }

    @Test
    public void skipLeavesTheIntroAsStartDoes() {
        IntroActivity intro = launch();
        intro.skipButton.performClick();
        assertLeftForHome(intro);
    }

    @Test
    public void aLaterLaunchGoesStraightHome() {
        IntroActivity first = launch();
        first.getStartedButton.performClick();
        // The second instance leaves during setup with no click, because the first stored the flag
        // in shared preferences that persist for the rest of the test.
        assertLeftForHome(launch());
    }
}
