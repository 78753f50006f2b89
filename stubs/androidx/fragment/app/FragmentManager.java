// Stand-in for AndroidX FragmentManager: attaches fragments to its activity and remembers the one shown in each container.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.ActivityHost;

public class FragmentManager {
    private final ActivityHost activity;
    private final SparseArray<Fragment> shown = new SparseArray<>();

    public FragmentManager(ActivityHost activity) {
        this.activity = activity;
    }

    public Fragment findFragmentById(int containerViewId) {
        return shown.get(containerViewId);
    }

    /**
     * Acts at once, where AndroidX replaces through a transaction that is committed later.
     */
    public void replace(int containerViewId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerViewId);
        Fragment old = shown.get(containerViewId);
        // The old fragment gets no lifecycle callbacks here.
        if (old != null) {
            container.removeView(old.view);
            old.host = null;
        }
        attach(container, fragment);
    }

    // Attaches the fragment, adds its view to the container and returns that view.
    View attach(ViewGroup container, Fragment fragment) {
        fragment.host = new FragmentHostCallback(activity);
        fragment.containerId = container.getId();
        shown.put(fragment.containerId, fragment);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view);
        }
        return fragment.view;
    }
}
