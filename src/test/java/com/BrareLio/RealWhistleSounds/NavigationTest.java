package com.BrareLio.RealWhistleSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listeners.ActivityHost;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static final int CONTAINER = 0x00ab0001;

    @Test
    public void nextAndBackSwapTheFragmentsThroughTheNavGraph() {
        ActivityHost host = Robolectric.buildActivity(ActivityHost.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(CONTAINER);
        host.setContentView(container);
        FragmentManager fragments = host.getSupportFragmentManager();
        FirstFragment first = new FirstFragment();
        fragments.replace(CONTAINER, first);

        container.findViewById(R.id.button_first).performClick();
        assertTrue(fragments.findFragmentById(CONTAINER) instanceof SecondFragment);
        assertEquals(1, container.getChildCount());
        assertNull(container.findViewById(R.id.button_first));
        assertSame(host, fragments.findFragmentById(CONTAINER).g());

        container.findViewById(R.id.button_second).performClick();
        assertTrue(fragments.findFragmentById(CONTAINER) instanceof FirstFragment);
        assertEquals(1, container.getChildCount());
        assertNull(container.findViewById(R.id.button_second));
        assertTrue(container.findViewById(R.id.button_first).hasOnClickListeners());
    }
}
