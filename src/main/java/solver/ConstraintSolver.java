/*
 * Lays out one axis of a widget's constraint layout. Each solver owns a start node, an end node
 * and a ThrottleState that holds the resolved size. updateFromAnchors reads the resolved positions
 * that two anchors point at, derives a size for match-constraint dimensions when none is known,
 * then places the start and end nodes using the widget's bias. The static helpers and
 * connectDependent link nodes by adding to one node's targets list and the other node's offset
 * list. Subclasses supply the resolvability test, chain resolution and the per-axis updates.
 */
package solver;

import widgets.ConstraintAnchor;
import widgets.ConstraintWidget;
import widgets.DimensionBehaviour;

public abstract class ConstraintSolver implements Solvable {
    public final ResolutionNode startNode;
    public final ResolutionNode endNode;
    public ConstraintTarget constraintTarget;
    public ConstraintWidget widget;
    public DimensionBehaviour dimBehaviour;
    /**
     * Selects how updateFromAnchors derives a match-constraint size: 0 fills the span, 1 caps the
     * stored dimension at the span, 2 takes a percent of the target widget's size, and 3 applies
     * the dimension ratio to the other axis.
     */
    public int dimensionMode;
    public boolean resolved = false;
    /**
     * Holds this axis's size; updateFromAnchors places the nodes only once this state is resolved.
     */
    public final ThrottleState mThrottleState = new ThrottleState(this);
    public int mOrientation = 0;
    public int stage;

    public ConstraintSolver(ConstraintWidget constraintWidget) {
        this.startNode = new ResolutionNode(this);
        this.endNode = new ResolutionNode(this);
        this.stage = 1;
        this.widget = constraintWidget;
    }

    /**
     * Records a plain dependency: the first node gets the second as a target with a fixed margin,
     * and the second lists the first among its offsets.
     */
    public static void addTarget(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, int margin) {
        resolutionNode.targets.add(resolutionNode2);
        resolutionNode.margin = margin;
        resolutionNode2.offset.add(resolutionNode);
    }

    /**
     * Maps the target anchor's type ordinal to a node: 1 and 3 give the horizontal start and end,
     * 2 and 4 the vertical start and end, and 5 the vertical baseline. Any other ordinal, or an
     * anchor with no target, yields null.
     */
    public static ResolutionNode getTargetNode(ConstraintAnchor constraintAnchor) {
        ConstraintAnchor constraintAnchor2 = constraintAnchor.target;
        if (constraintAnchor2 == null) {
            return null;
        }
        ConstraintWidget constraintWidget = constraintAnchor2.widget;
        int ordinal = constraintAnchor2.type.ordinal();
        return ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? null : constraintWidget.verticalSolver.baseline : constraintWidget.verticalSolver.endNode : constraintWidget.horizontalSolver.endNode : constraintWidget.verticalSolver.startNode : constraintWidget.horizontalSolver.startNode;
    }

    /**
     * Orientation 0 picks the horizontal solver and any other value the vertical one. Ordinals 1
     * and 2 both map to its start node, 3 and 4 to its end node, and everything else to null.
     */
    public static ResolutionNode getOrientedTargetNode(ConstraintAnchor constraintAnchor, int orientation) {
        ConstraintAnchor constraintAnchor2 = constraintAnchor.target;
        if (constraintAnchor2 == null) {
            return null;
        }
        ConstraintWidget constraintWidget = constraintAnchor2.widget;
        ConstraintSolver solver = orientation == 0 ? constraintWidget.horizontalSolver : constraintWidget.verticalSolver;
        int ordinal = constraintAnchor2.type.ordinal();
        if (ordinal == 1 || ordinal == 2) {
            return solver.startNode;
        }
        if (ordinal == 3 || ordinal == 4) {
            return solver.endNode;
        }
        return null;
    }

    /**
     * Both anchors must have targets that getTargetNode can map, because their resolved flags are
     * read without a null check. The method leaves everything unchanged until both targets are
     * resolved, so callers may invoke it repeatedly.
     */
    public final void updateFromAnchors(ConstraintAnchor constraintAnchor, ConstraintAnchor constraintAnchor2, int orientation) {
        ResolutionNode startTarget = getTargetNode(constraintAnchor);
        ResolutionNode endTarget = getTargetNode(constraintAnchor2);
        if (!startTarget.resolved || !endTarget.resolved) {
            return;
        }
        // Margins shrink the span from both sides. For example, start 10 with margin 5 and end 100
        // with margin 5 give 15 and 95, so available is 80.
        int value2 = startTarget.value + constraintAnchor.getMargin();
        int value3 = endTarget.value - constraintAnchor2.getMargin();
        int available = value3 - value2;
        ThrottleState throttleState = this.mThrottleState;
        // A match-constraint size is derived according to the dimension mode
        if (!throttleState.resolved && this.dimBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            int mode = this.dimensionMode;
            if (mode == 0) {
                throttleState.resolve(clampDimension(available, orientation));
            } else if (mode == 1) {
                // Uses the stored dimension, clamped, but never more than the span: a clamped
                // value of 120 with 80 available gives 80.
                throttleState.resolve(Math.min(clampDimension(throttleState.dimension, orientation), available));
            } else if (mode == 2) {
                ConstraintWidget constraintWidget = this.widget;
                ConstraintWidget constraintWidget2 = constraintWidget.targetWidget;
                if (constraintWidget2 != null) {
                    ResolutionNode resolutionNode = (orientation == 0 ? constraintWidget2.horizontalSolver : constraintWidget2.verticalSolver).mThrottleState;
                    if (resolutionNode.resolved) {
                        float percent = orientation == 0 ? constraintWidget.horizontalBiasPercent : constraintWidget.verticalBiasPercent;
                        // Rounds half up from the target widget's size on this axis. A size of 200
                        // at 0.5 gives 100.5, which truncates to 100.
                        throttleState.resolve(clampDimension((int) ((resolutionNode.value * percent) + 0.5f), orientation));
                    }
                }
            } else if (mode == 3) {
                ConstraintWidget constraintWidget = this.widget;
                ConstraintSolver horizontalSolver = constraintWidget.horizontalSolver;
                // Skipped when both axes are match-constraint with mode 3, because each axis would
                // then wait on the other.
                if (horizontalSolver.dimBehaviour != DimensionBehaviour.MATCH_CONSTRAINT || horizontalSolver.dimensionMode != 3 || constraintWidget.verticalSolver.dimBehaviour != DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.verticalSolver.dimensionMode != 3) {
                    ResolutionNode resolutionNode2 = (orientation == 0 ? constraintWidget.verticalSolver : horizontalSolver).mThrottleState;
                    if (resolutionNode2.resolved) {
                        float ratio = constraintWidget.dimensionRatio;
                        // A vertical axis divides the other axis's size by the ratio, and a
                        // horizontal axis multiplies by it. Ratio 2 with width 100 gives height
                        // 50.
                        throttleState.resolve(orientation == 1 ? (int) ((resolutionNode2.value / ratio) + 0.5f) : (int) ((ratio * resolutionNode2.value) + 0.5f));
                    }
                }
            }
        }
        // Without a size, neither node can be placed yet.
        if (!throttleState.resolved) {
            return;
        }
        int size = throttleState.value;
        ResolutionNode resolutionNode3 = this.endNode;
        ResolutionNode resolutionNode4 = this.startNode;
        // A size that exactly fills the span pins the start and end nodes to the margin-adjusted
        // bounds.
        if (size == available) {
            resolutionNode4.resolve(value2);
            resolutionNode3.resolve(value3);
            return;
        }
        ConstraintWidget constraintWidget3 = this.widget;
        float bias = orientation == 0 ? constraintWidget3.horizontalBias : constraintWidget3.verticalBias;
        // Both anchors point at the same node: center between them
        if (startTarget == endTarget) {
            value2 = startTarget.value;
            value3 = endTarget.value;
            bias = 0.5f;
        }
        // Places start at value2 plus the bias share of the leftover space. With 15, 95, size 40
        // and bias 0.5: 40 * 0.5 + 15.5 = 35.5, which truncates to 35, and end becomes 75.
        resolutionNode4.resolve((int) (((value3 - value2 - size) * bias) + (value2 + 0.5f)));
        resolutionNode3.resolve(resolutionNode4.value + throttleState.value);
    }

    /**
     * The minimum is applied first, and the maximum only when it is above 0, so a maximum of 0 or
     * less means no upper limit. If the maximum is below the minimum, the maximum wins: min 60 and
     * max 50 clamp 80 to 50.
     */
    public final int clampDimension(int dimension, int orientation) {
        int clamped;
        if (orientation == 0) {
            ConstraintWidget constraintWidget = this.widget;
            int maxWidth = constraintWidget.maxWidth;
            clamped = Math.max(constraintWidget.minWidth, dimension);
            if (maxWidth > 0) {
                clamped = Math.min(maxWidth, clamped);
            }
            if (clamped == dimension) {
                return dimension;
            }
        } else {
            ConstraintWidget constraintWidget = this.widget;
            int maxHeight = constraintWidget.maxHeight;
            clamped = Math.max(constraintWidget.minHeight, dimension);
            if (maxHeight > 0) {
                clamped = Math.min(maxHeight, clamped);
            }
            if (clamped == dimension) {
                return dimension;
            }
        }
        return clamped;
    }

    /**
     * Makes the node depend on both the given node and this solver's size, and stores the factor
     * and the other throttle state as margin inputs. Both dependencies record the node in their
     * offset lists.
     */
    public final void connectDependent(ResolutionNode resolutionNode, ResolutionNode resolutionNode2, int factor, ThrottleState throttleState) {
        resolutionNode.targets.add(resolutionNode2);
        resolutionNode.targets.add(this.mThrottleState);
        resolutionNode.marginFactor = factor;
        resolutionNode.marginSource = throttleState;
        resolutionNode2.offset.add(resolutionNode);
        throttleState.offset.add(resolutionNode);
    }

    /**
     * Returns 0 while unresolved, so an unresolved size and a zero size look the same to callers.
     */
    public long getResolvedSize() {
        ThrottleState throttleState = this.mThrottleState;
        if (throttleState.resolved) {
            return throttleState.value;
        }
        return 0L;
    }

    public abstract boolean isResolvable();

    public abstract void resolveChain();

    public abstract void updateHorizontal();

    public abstract void updateVertical();
}
