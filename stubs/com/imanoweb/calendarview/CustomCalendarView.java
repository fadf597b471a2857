// A small replacement for the com.imanoweb.calendarview widget, which no registry here serves,
// written from this app's calls: a month title with previous/next controls, the weekday names from
// the first day of week on, and six rows of DayView cells. Other months' days are left empty unless
// overflow dates are shown; every decorator runs on every day cell at each refresh.
package com.imanoweb.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout {
    private final TextView title;
    private final List<TextView> weekDays = new ArrayList<>();
    private final List<DayView> cells = new ArrayList<>();
    private Calendar month = Calendar.getInstance(Locale.getDefault());
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private CalendarListener listener;
    private List<DayDecorator> decorators = new ArrayList<>();
    private Typeface typeface;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout header = row();
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        LinearLayout names = row();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.DKGRAY);
            names.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            weekDays.add(name);
        }
        for (int week = 0; week < 6; week++) {
            LinearLayout days = row();
            for (int i = 0; i < 7; i++) {
                final DayView cell = new DayView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(Color.BLACK);
                cell.setPadding(0, 12, 0, 12);
                cell.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null && cell.getDate() != null) {
                            listener.onDateSelected(cell.getDate());
                        }
                    }
                });
                days.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                cells.add(cell);
            }
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        refreshCalendar(month);
        if (listener != null) {
            listener.onMonthChanged(month.getTime());
        }
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setCustomTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
    }

    /** Shows the month of the given calendar. */
    public void refreshCalendar(Calendar calendar) {
        month = (Calendar) calendar.clone();
        month.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        title.setTypeface(typeface);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            weekDays.get(i).setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
        }
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        for (DayView cell : cells) {
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            if (inMonth || showOverflowDate) {
                cell.bind(day.getTime());
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setTextColor(inMonth ? Color.BLACK : Color.GRAY);
                cell.setTypeface(typeface);
                cell.setVisibility(VISIBLE);
                for (DayDecorator decorator : decorators) {
                    decorator.decorate(cell);
                }
            } else {
                cell.bind(null);
                cell.setText("");
                cell.setVisibility(INVISIBLE);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
