// Stand-in for ConstraintLayout's RunGroup: what a solver is grouped under; only its type is used.
package solver;

public final class ConstraintTarget {
}
