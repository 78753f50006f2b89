/*
 * Runs one of three home-screen setup jobs, chosen by step. Step 0 gives the current thread a
 * looper and posts a task that runs 3 seconds later. Step 1 attaches HomeTouchListener instances
 * to the floating button and the mini image, passing this task so the listeners can reach the
 * activity. Any other step fills the container ViewPager with a TabPagerAdapter holding one
 * OfflineFragment and inflates the custom tab layout.
 */
package ui.home;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.IndexedTaskWithArgument;

import androidx.viewpager.widget.ViewPager;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.R;

import adapters.TabPagerAdapter;

public final class HomeInitTask implements Runnable {
    public final int step;
    public final HomeActivity activity;

    public HomeInitTask(HomeActivity homeActivity, int step) {
        this.step = step;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        int step = this.step;
        final HomeActivity homeActivity = this.activity;
        switch (step) {
            case 0:
                // Runs a delayed task on this thread's own looper
                Looper.prepare();
                Handler handler = new Handler();
                handler.postDelayed(new IndexedTaskWithArgument(this, 14, handler), 3000);
                // Blocks the thread running the queue, so run returns only after this looper
                // quits.
                Looper.loop();
                return;
            case 1:
                // Index 0 gives play/pause handling to the button; any other index gives the mini
                // image its open-detail handling.
                homeActivity.floatingButton.setOnTouchListener(new HomeTouchListener(this, 0));
                homeActivity.miniImage.setOnTouchListener(new HomeTouchListener(this, 1));
                return;
            default:
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(homeActivity.getSupportFragmentManager());
                OfflineFragment offlineFragment = new OfflineFragment();
                // The fragment is added to the adapter's list before the adapter is set on the
                // pager.
                tabPagerAdapter.fragments.add(offlineFragment);
                ((ViewPager) homeActivity.findViewById(R.id.container)).setAdapter(tabPagerAdapter);
                homeActivity.getLayoutInflater().inflate(R.layout.customtab, null).findViewById(R.id.icon).setBackgroundResource(R.drawable.offline_tab_selector);
                return;
        }
    }
}
