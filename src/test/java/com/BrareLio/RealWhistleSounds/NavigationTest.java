/*
 * Checks that the two-fragment navigation in MainActivity swaps fragments instead of stacking
 * them. After each button press the host container must hold exactly one child, the previous
 * fragment's button must be gone, and the new fragment must be attached to the same activity. The
 * round trip ends with the first fragment's button having a listener again, so going back rebuilds
 * a working view.
 */
package com.BrareLio.RealWhistleSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Test
    public void nextAndBackSwapTheFragmentsThroughTheNavGraph() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = host.findViewById(R.id.nav_host_fragment);
        FragmentManager fragments = host.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.nav_host_fragment) instanceof FirstFragment);

        container.findViewById(R.id.button_first).performClick();
        assertTrue(fragments.findFragmentById(R.id.nav_host_fragment) instanceof SecondFragment);
        // One child means the old fragment's view was removed, not left underneath the new one.
        assertEquals(1, container.getChildCount());
        assertNull(container.findViewById(R.id.button_first));
        assertSame(host, fragments.findFragmentById(R.id.nav_host_fragment).getActivity());

        container.findViewById(R.id.button_second).performClick();
        assertTrue(fragments.findFragmentById(R.id.nav_host_fragment) instanceof FirstFragment);
        assertEquals(1, container.getChildCount());
        assertNull(container.findViewById(R.id.button_second));
        assertTrue(container.findViewById(R.id.button_first).hasOnClickListeners());
    }
}
