// Stand-in for AndroidX Fragment: a FragmentManager attaches it to an activity and puts its view into a container.
package androidx.fragment.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.ActivityHost;

public class Fragment {
    public FragmentHostCallback host;
    int containerId;
    View view;

    /**
     * Takes no saved-state Bundle, unlike AndroidX's onCreateView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public Context getContext() {
        return host == null ? null : host.context;
    }

    public ActivityHost getActivity() {
        return host == null ? null : (ActivityHost) host.context;
    }

    public int getId() {
        return containerId;
    }
}
