// Stand-in for Material's MaterialCalendar: calendarSelector is the selector mode (1 day, 2 year) that setSelector(int) sets.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public int calendarSelector = 1;

    public void setSelector(int mode) {
        calendarSelector = mode;
    }
}
