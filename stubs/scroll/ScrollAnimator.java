// Stand-in for AutoScrollHelper's clamped scroller: ramp timing and the target velocity of an auto-scroll.
package scroll;

public class ScrollAnimator {
    public long startTime;
    public long stopTime = -1;
    public long lastDeltaTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float targetVelocity;

    // Rises from 0 to 0.5 while ramping up, then from 1 - stopValue to 1 once stopped.
    public float getValueAt(long time) {
        if (time < startTime) {
            return 0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return 0.5f * Math.min(1f, (time - startTime) / (float) rampUpDuration);
        }
        return 1f - stopValue + stopValue * Math.min(1f, (time - stopTime) / (float) rampDownDuration);
    }
}
