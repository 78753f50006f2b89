// Stand-in for ConstraintLayout's Horizontal/VerticalWidgetRun: the solver of one axis of a widget, placed from that axis's anchors.
package widgets;

import solver.ConstraintSolver;
import solver.ResolutionNode;

public final class AxisSolver extends ConstraintSolver {
    // Follows the start node; its margin is the baseline's distance from the top.
    public final ResolutionNode baseline = new ResolutionNode(this);

    public AxisSolver(ConstraintWidget widget, int orientation) {
        super(widget);
        this.mOrientation = orientation;
        addTarget(baseline, startNode, 0);
    }

    private ConstraintAnchor startAnchor() {
        return mOrientation == 0 ? widget.left : widget.top;
    }

    private ConstraintAnchor endAnchor() {
        return mOrientation == 0 ? widget.right : widget.bottom;
    }

    // Both anchors of the axis are connected.
    @Override
    public boolean isResolvable() {
        return startAnchor().target != null && endAnchor().target != null;
    }

    // A size that is not match-constraint is the asked dimension; then the anchors place start and end.
    @Override
    public void resolveChain() {
        if (dimBehaviour != DimensionBehaviour.MATCH_CONSTRAINT && !mThrottleState.resolved) {
            mThrottleState.resolve(clampDimension(mThrottleState.dimension, mOrientation));
        }
        if (isResolvable()) {
            updateFromAnchors(startAnchor(), endAnchor(), mOrientation);
        }
        resolved = startNode.resolved && endNode.resolved;
    }

    @Override
    public void updateHorizontal() {
        if (mOrientation == 0) {
            resolveChain();
        }
    }

    @Override
    public void updateVertical() {
        if (mOrientation != 0) {
            resolveChain();
        }
    }
}
