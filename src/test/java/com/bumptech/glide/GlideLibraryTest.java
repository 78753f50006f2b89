/*
 * Tests two IndexedTask uses. Built with 20 and a RequestManager, running it leaves that manager
 * in Glide.INSTANCE.managers. Built with 21 and a ReferenceQueueCleaner, it runs on its own thread
 * and removes from active only the key whose reference was put on the cleaner's queue. The thread
 * is interrupted at the end and must exit within the 2 s join.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.activity.IndexedTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cache.ReferenceQueueCleaner;
import cache.ResourceReference;

@RunWith(RobolectricTestRunner.class)
public class GlideLibraryTest {
    @Test
    public void indexedTaskGlideCasesTrackManagersAndDropClearedResources() throws InterruptedException {
        RequestManager manager = Glide.with(RuntimeEnvironment.getApplication());
        new IndexedTask(20, manager).run();
        assertTrue(Glide.INSTANCE.managers.contains(manager));

        ReferenceQueueCleaner cleaner = new ReferenceQueueCleaner();
        ResourceReference kept = new ResourceReference("kept", new Object(), cleaner.queue);
        ResourceReference cleared = new ResourceReference("cleared", new Object(), cleaner.queue);
        cleaner.active.put("kept", kept);
        cleaner.active.put("cleared", cleared);
        Thread thread = new Thread(new IndexedTask(21, cleaner));
        thread.start();
        // Enqueues by hand, as the collector would once the referent is cleared.
        cleared.enqueue();
        // Polls for up to 200 × 10 ms = 2 s, because the removal happens on the other thread.
        for (int i = 0; i < 200 && cleaner.active.containsKey("cleared"); i++) {
            Thread.sleep(10);
        }
        assertFalse(cleaner.active.containsKey("cleared"));
        assertTrue(cleaner.active.containsKey("kept"));
        thread.interrupt();
        thread.join(2000);
        assertFalse(thread.isAlive());
    }
}
