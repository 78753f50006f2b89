// Stand-in for ConstraintLayout's ConstraintWidget: a widget's anchors, its two axis solvers and its size settings.
package widgets;

import solver.ConstraintSolver;

public final class ConstraintWidget {
    public final ConstraintAnchor left = new ConstraintAnchor(this, ConstraintAnchor.Type.LEFT);
    public final ConstraintAnchor top = new ConstraintAnchor(this, ConstraintAnchor.Type.TOP);
    public final ConstraintAnchor right = new ConstraintAnchor(this, ConstraintAnchor.Type.RIGHT);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, ConstraintAnchor.Type.BOTTOM);
    public final ConstraintSolver horizontalSolver = new AxisSolver(this, 0);
    public final AxisSolver verticalSolver = new AxisSolver(this, 1);
    public ConstraintWidget targetWidget;
    public float horizontalBiasPercent, verticalBiasPercent, dimensionRatio;
    public float horizontalBias = 0.5f, verticalBias = 0.5f;
    public int maxWidth, minWidth, maxHeight, minHeight;
}
