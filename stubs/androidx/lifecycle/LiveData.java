// Stand-in for AndroidX LiveData: a pending value under dataLock (NOT_SET when none) and the value set by setValue(Object).
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public Object value;

    /**
     * Notifies no observers, unlike AndroidX's setValue.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
