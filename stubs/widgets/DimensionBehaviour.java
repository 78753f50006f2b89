// Stand-in for ConstraintWidget.DimensionBehaviour: how a widget's size on one axis is decided.
package widgets;

public enum DimensionBehaviour {
    MATCH_CONSTRAINT
}
