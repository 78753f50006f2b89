/*
 * Interface for objects that carry a text label and attach to an AttachTarget.
 */
package solver.api;

import attach.AttachTarget;

public interface Labeled {
    void attach(AttachTarget node);
    String getLabel();
}
