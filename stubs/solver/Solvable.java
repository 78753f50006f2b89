// Stand-in for ConstraintLayout's WidgetRun contract: the steps a per-axis solver implements.
package solver;

public interface Solvable {
    boolean isResolvable();

    void resolveChain();

    void updateHorizontal();

    void updateVertical();
}
