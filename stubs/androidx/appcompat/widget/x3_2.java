// Stand-in for AppCompat's Toolbar expanded-menu presenter: the item whose action view is expanded.
package androidx.appcompat.widget;

import menu.MenuEntry;

public class x3_2 {
    public MenuEntry u;
}
