/*
 * Reacts to intro tab selection: landing on the last page hides the next and skip buttons and
 * shows the get-started button. Unselect and reselect events do nothing.
 */
package app.audio;

import android.view.View;

import com.BrareLio.RealWhistleSounds.IntroActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import tabs.TabSelectionListener;

public final class IntroTabListener implements TabSelectionListener {

    public final IntroActivity activity;

    public final List pages;

    public IntroTabListener(IntroActivity introActivity, List arrayList) {
        this.activity = introActivity;
        this.pages = arrayList;
    }

    @Override
    public final void onTabUnselected() {
    }

    @Override
    public final void onTabReselected() {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The last index is pages.size() - 1, for example 3 for four pages. Selecting an earlier
        // tab afterwards does not restore the buttons.
        if (tab.position == this.pages.size() - 1) {
            IntroActivity introActivity = this.activity;
            introActivity.nextButton.setVisibility(View.INVISIBLE);
            introActivity.getStartedButton.setVisibility(View.VISIBLE);
            introActivity.skipButton.setVisibility(View.INVISIBLE);
        }
    }
}
