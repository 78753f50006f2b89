// Stand-in for AndroidX LiveData: a pending value under lock a (k when none) and the value set by f(Object).
package androidx.lifecycle;

public class z_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    // setValue
    public void f(Object value) {
        this.value = value;
    }
}
