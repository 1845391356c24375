// Stand-in for the horizontal calendar library's listener: told when a date cell is tapped,
// long-pressed, or the strip scrolls.
package devs.mulham.horizontalcalendar.utils;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);

    public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {
    }

    /** Returns true if the long press was consumed. */
    public boolean onDateLongClicked(Calendar date, int position) {
        return false;
    }
}
