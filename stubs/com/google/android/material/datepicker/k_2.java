// Stand-in for Material's MaterialCalendar: s0 is the selector mode (1 day, 2 year) that R(int) sets.
package com.google.android.material.datepicker;

public class k_2 {
    public int s0 = 1;

    public void R(int mode) {
        s0 = mode;
    }
}
