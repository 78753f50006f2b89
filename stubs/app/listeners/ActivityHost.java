// Stand-in for AppCompatActivity: a plain Activity with its own fragment manager, plus the NavController lookup.
package app.listeners;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

public class ActivityHost extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    public static NavController findNavController(Fragment fragment) {
        ActivityHost host = fragment.getActivity();
        if (host == null) {
            throw new IllegalStateException("Fragment " + fragment + " is not attached to an activity");
        }
        // Uses the fragment's own container as the nav host, where AndroidX finds the enclosing
        // NavHostFragment.
        return new NavController(host.getSupportFragmentManager(), fragment.getId());
    }
}
