// Stand-in for ViewCompat's map of view property animators.
package view;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap<View, ViewPropertyAnimator> propertyAnimators = new WeakHashMap<>();
}
