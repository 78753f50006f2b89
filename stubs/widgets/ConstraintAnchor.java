// Stand-in for ConstraintLayout's ConstraintAnchor: one side of a widget, optionally connected to another widget's anchor.
package widgets;

public final class ConstraintAnchor {
    public enum Type { NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE }

    public final ConstraintWidget widget;
    public final Type type;
    public ConstraintAnchor target;
    public int margin;

    public ConstraintAnchor(ConstraintWidget widget, Type type) {
        this.widget = widget;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }
}
