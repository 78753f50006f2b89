// Stand-in for AndroidX's smooth ease-in-out interpolator: the smoothstep curve 3t² - 2t³.
package app.interpolator;

import android.animation.TimeInterpolator;

public class SmoothInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float t) {
        return t * t * (3f - 2f * t);
    }
}
