/*
 * Static wrappers around Android view and preference calls. A scale animation is built unstarted
 * and later started by runAnimation, a preferences editor is prepared with one key cleared, and
 * text or objects are compared without failing on null.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import java.util.Objects;

/**
 * Small static helpers shared by the screens and listeners.
 */
public final class ViewAnimator {

    // Scale animation, not started: callers add an interpolator and start it.
    public static ViewPropertyAnimator animateScale(View view, float scaleX, float scaleY, long duration) {
        return view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration);
    }

    // Editor with the key already removed; callers put the new value and apply.
    public static SharedPreferences.Editor getPrefsEditor(Context context, String file, int mode, String key) {
        return context.getSharedPreferences(file, mode).edit().remove(key);
    }

    public static boolean textEquals(TextView textView, String text) {
        return textView.getText().toString().equals(text);
    }

    /**
     * True when both are null; otherwise the result is a.equals(b), with b allowed to be null.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void runAnimation(ViewPropertyAnimator animator) {
        animator.start();
    }

    /**
     * Throws NullPointerException when target is null and otherwise does nothing, so callers fail
     * early.
     */
    public static void requireTarget(Object target) {
        Objects.requireNonNull(target);
    }
}
