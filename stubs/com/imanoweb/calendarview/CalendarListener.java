// Part of a small replacement for the com.imanoweb.calendarview widget, which no registry here
// serves: what CustomCalendarView reports when a day is tapped or the month is changed.
package com.imanoweb.calendarview;

import java.util.Date;

public interface CalendarListener {
    void onDateSelected(Date date);

    void onMonthChanged(Date time);
}
