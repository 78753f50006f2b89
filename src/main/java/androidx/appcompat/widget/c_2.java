package androidx.appcompat.widget;

import android.view.View;

import com.BrareLio.RealWhistleSounds.IntroActivity;

import java.util.List;

/**
 * Click listener whose case is chosen by index. Case 2 is the intro's Next button: a is the
 * IntroActivity, b its slide list.
 */
public final class c_2 implements View.OnClickListener {
    public final Object a;
    public final Object b;
    public final int index;

    public c_2(Object a, Object b, int index) {
        this.a = a;
        this.b = b;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (index == 2) {
            IntroActivity activity = (IntroActivity) a;
            int lastPage = ((List) b).size() - 1;
            activity.selectedIndex = activity.viewPager.getCurrentItem();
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
