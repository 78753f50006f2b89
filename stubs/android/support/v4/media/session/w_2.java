// Stand-in for MediaSessionCompat.Callback: play, pause, next, previous and stop, all no-ops until overridden.
package android.support.v4.media.session;

public class w_2 {
    public void f() {
    }

    public void e() {
    }

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }
}
