// Stand-in for Room's InvalidationTracker.ObserverWrapper: the value type of the tracker's observer map.
package invalidation;

public final class ObserverWrapper {
}
