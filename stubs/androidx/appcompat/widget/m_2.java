// Stand-in for AppCompat's ActionMenuPresenter: n() shows the overflow menu.
package androidx.appcompat.widget;

public class m_2 {
    public boolean overflowShown;

    public boolean n() {
        overflowShown = true;
        return true;
    }
}
