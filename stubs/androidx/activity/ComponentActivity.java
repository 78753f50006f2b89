// Stand-in for ComponentActivity's default back action: it finishes, or throws once the state is saved.
package androidx.activity;

public class ComponentActivity {
    public boolean stateSaved;
    public boolean finished;

    public static void superOnBackPressed(ComponentActivity activity) {
        if (activity.stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        activity.finished = true;
    }
}
