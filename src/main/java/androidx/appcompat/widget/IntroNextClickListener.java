/*
 * Advances the intro ViewPager one page on a Next tap, and on reaching the last slide swaps Next
 * and Skip for the get-started button; indexes other than 2 do nothing.
 */
package androidx.appcompat.widget;

import android.view.View;

import com.BrareLio.RealWhistleSounds.IntroActivity;

import java.util.List;

/**
 * Click listener whose case is chosen by index. Case 2 is the intro's Next button: activity is the
 * IntroActivity, slides its slide list.
 */
public final class IntroNextClickListener implements View.OnClickListener {
    public final Object activity;
    public final Object slides;
    public final int index;

    public IntroNextClickListener(Object activity, Object slides, int index) {
        this.activity = activity;
        this.slides = slides;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (index == 2) {
            IntroActivity activity = (IntroActivity) this.activity;
            // With three slides lastPage is 2; an empty list gives -1, so neither branch below
            // runs.
            int lastPage = ((List) slides).size() - 1;
            // Reading the pager first keeps selectedIndex right after swipes, which do not pass
            // through this click listener.
            activity.selectedIndex = activity.viewPager.getCurrentItem();
            // From page 1 of 3, selectedIndex becomes 2, and the check below swaps the buttons in
            // the same tap.
            if (activity.selectedIndex < lastPage) {
                activity.selectedIndex++;
                activity.viewPager.setCurrentItem(activity.selectedIndex);
            }
            // On the last page Start replaces Next and Skip, as IntroTabListener does.
            if (activity.selectedIndex == lastPage) {
                activity.nextButton.setVisibility(View.INVISIBLE);
                activity.getStartedButton.setVisibility(View.VISIBLE);
                activity.skipButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
