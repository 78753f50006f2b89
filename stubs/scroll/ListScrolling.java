// Stand-in for AndroidX ListViewCompat: scrolls a list by pixels.
package scroll;

import android.widget.ListView;

public final class ListScrolling {
    public static void scrollBy(ListView list, int y) {
        list.scrollListBy(y);
    }
}
