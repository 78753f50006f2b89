// Stand-in for AndroidX Fragment: a FragmentManager attaches it to an activity and puts its view into a container.
package androidx.fragment.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.ActivityHost;

public class Fragment {
    public a0_2 N;
    int containerId;
    View view;

    // onCreateView
    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // onViewCreated
    public void H(View view) {
    }

    public Context i() {
        return N == null ? null : N.s0;
    }

    public ActivityHost g() {
        return N == null ? null : (ActivityHost) N.s0;
    }

    public int getId() {
        return containerId;
    }
}
