// Stand-in for ComponentActivity's default back action: it finishes, or throws once the state is saved.
package androidx.activity;

public class j_2 {
    public boolean stateSaved;
    public boolean finished;

    public static void s(j_2 activity) {
        if (activity.stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        activity.finished = true;
    }
}
