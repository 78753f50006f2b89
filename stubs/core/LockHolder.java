// Stand-in for ContextCompat's shared lock object.
package core;

public final class LockHolder {
    public static final Object lock = new Object();
}
