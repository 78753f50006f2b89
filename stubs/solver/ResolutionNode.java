// Stand-in for ConstraintLayout's ResolutionAnchor: a position resolved once its targets are, then passed on to the nodes in offset.
package solver;

import java.util.ArrayList;
import java.util.List;

public class ResolutionNode {
    // targets: the nodes this one depends on; offset: the nodes that depend on this one.
    public final List<ResolutionNode> targets = new ArrayList<>();
    public final List<ResolutionNode> offset = new ArrayList<>();
    public int margin;
    public int marginFactor;
    public ThrottleState marginSource;
    public boolean resolved;
    public int value;

    // The owning solver is not needed by this stand-in.
    public ResolutionNode(ConstraintSolver solver) {
    }

    public void resolve(int value) {
        if (resolved && this.value == value) {
            return;
        }
        this.value = value;
        this.resolved = true;
        for (ResolutionNode dependent : offset) {
            dependent.update();
        }
    }

    // Once every target is resolved: the first target's value plus the margin, or plus factor times marginSource's value when set.
    private void update() {
        for (ResolutionNode target : targets) {
            if (!target.resolved) {
                return;
            }
        }
        resolve(targets.get(0).value + (marginSource != null ? marginFactor * marginSource.value : margin));
    }
}
