// Stand-in for Material's TabLayout.Tab: a tab and its position.
package com.google.android.material.tabs;

public class b_2 {
    public int d;
}
