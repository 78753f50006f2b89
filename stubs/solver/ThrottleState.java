// Stand-in for ConstraintLayout's DimensionDependency: the size node of a solver, with the dimension the widget asks for.
package solver;

public class ThrottleState extends ResolutionNode {
    public int dimension;

    public ThrottleState(ConstraintSolver solver) {
        super(solver);
    }
}
