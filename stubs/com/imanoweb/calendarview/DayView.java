// Part of a small replacement for the com.imanoweb.calendarview widget, which no registry here
// serves: one day cell of CustomCalendarView, a TextView that knows its date.
package com.imanoweb.calendarview;

import android.content.Context;
import android.widget.TextView;

import java.util.Date;

public class DayView extends TextView {
    private Date date;

    public DayView(Context context) {
        super(context);
    }

    void bind(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
