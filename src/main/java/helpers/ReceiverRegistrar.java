/*
 * Tests whether an angle lies in a half-open float range.
 */
package helpers;

public final class ReceiverRegistrar {

    // True when angle lies in [lo, hi).
    public static boolean isInRange(double angle, float lo, float hi) {
        return angle >= lo && angle < hi;
    }
}
