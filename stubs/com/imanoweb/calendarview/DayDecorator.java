// Part of a small replacement for the com.imanoweb.calendarview widget, which no registry here
// serves: a decorator that CustomCalendarView runs on every day cell at each refresh.
package com.imanoweb.calendarview;

public interface DayDecorator {
    void decorate(DayView dayView);
}
