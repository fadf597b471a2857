/*
 * Tests the calendar screen against contacts placed in the current month. It checks which days are
 * highlighted, the three stage lists for a selected day, the intent that opens a contact, and
 * moving to the next month. Helpers walk the CustomCalendarView's view tree to find day cells and
 * the ">" button. A cell counts as highlighted when its background drawable was created from
 * rounded_corner. open dismisses the hint dialog shown on start before any interaction.
 */
package com.Intuit.BusinessProspectManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.imanoweb.calendarview.CustomCalendarView;
import com.imanoweb.calendarview.DayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    private final Calendar now = Calendar.getInstance();
    /**
     * The selected-date label ends with "-month-year". The month is one-based here because
     * Calendar.MONTH starts at 0.
     */
    private final String monthYear = "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);

    @Test
    public void marksEventDaysListsSelectedDayOpensContactAndMovesToNextMonth() {
        // Two events in different stages on days 10 and 20, both at 12:00.
        add("Ann", "Inviting", 10, 12, 0);
        add("Bob", "Follow up", 20, 12, 0);
        CalendarView activity = open();
        CustomCalendarView calendar = find(activity, R.id.calendar_view, CustomCalendarView.class);

        // Only days 10 and 20 may be highlighted; every other day of the month must not be.
        for (DayView cell : days(calendar)) {
            int day = Integer.parseInt(cell.getText().toString());
            assertEquals("day " + day, day == 10 || day == 20, highlighted(cell));
        }

        // Selecting day 10 sets the label and fills listView with Inviting contacts. listView1
        // holds Presentation contacts and listView2 holds Follow up contacts, both empty here.
        day(calendar, 10).performClick();
        assertEquals("10" + monthYear, find(activity, R.id.datecalendar, TextView.class).getText().toString());
        ListView inviting = find(activity, R.id.listView, ListView.class);
        assertEquals(1, inviting.getAdapter().getCount());
        assertEquals("Ann", ((Contact) inviting.getAdapter().getItem(0)).getFirstname());
        assertEquals(0, find(activity, R.id.listView1, ListView.class).getAdapter().getCount());
        assertEquals(0, find(activity, R.id.listView2, ListView.class).getAdapter().getCount());

        // performItemClick is given a real row view, built by the adapter for position 0.
        inviting.performItemClick(inviting.getAdapter().getView(0, null, inviting), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedContactMainlist.class.getName(), details.getComponent().getClassName());
        assertEquals("Ann", details.getStringExtra("firstname"));
        assertEquals("Inviting", details.getStringExtra("spinner"));
        // The date extra is d/M/yyyy HH:mm, the form DetailedContact parses back; monthYear is
        // turned from "-M-yyyy" into "M/yyyy".
        assertEquals("10/" + monthYear.substring(1).replace('-', '/') + " 12:00", details.getStringExtra("date"));
        // contactid is the row id as a string.
        assertEquals("" + db.getAllContacts().get(0).getID(), details.getStringExtra("contactid"));

        // Expected month starts from day 1, so adding a month cannot roll past a shorter month, as
        // it could from the 31st.
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        nextButton(calendar).performClick();
        // Idling the main looper runs posted month-change work before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Every cell must be in next month and none highlighted, since neither contact falls
        // there.
        assertShows(calendar, next);
        // selecting a day refreshes with the month onMonthChanged stored, so the view must stay on it
        day(calendar, 3).performClick();
        // If selecting a day redrew the current month, the cells would fail this check.
        assertShows(calendar, next);
    }

    @Test
    public void eachStageGoesToItsOwnListAndEnrolledDaysAreNotTasks() {
        // Events at 00:00 and 23:59 on day 12 test both edges of a day.
        add("Pam", "Presentation", 12, 0, 0);
        add("Fay", "Follow up", 12, 23, 59);
        add("Eve", "Enrolled as Customer", 12, 9, 0);
        add("Ian", "Inviting", 13, 0, 0);
        add("Ned", "Enrolled as Business partner", 14, 9, 0);
        CalendarView activity = open();
        CustomCalendarView calendar = find(activity, R.id.calendar_view, CustomCalendarView.class);
        // Day 14 holds only an enrolled contact, so it must not be marked.
        assertFalse(highlighted(day(calendar, 14)));

        day(calendar, 12).performClick();
        // Ian is on day 13, so the Inviting list is empty for day 12. Eve's enrolled stage goes
        // into no list.
        assertEquals(0, find(activity, R.id.listView, ListView.class).getAdapter().getCount());
        ListView presentation = find(activity, R.id.listView1, ListView.class);
        ListView followup = find(activity, R.id.listView2, ListView.class);
        assertEquals(1, presentation.getAdapter().getCount());
        assertEquals("Pam", ((Contact) presentation.getAdapter().getItem(0)).getFirstname());
        // Fay at 23:59 still counts as day 12.
        assertEquals(1, followup.getAdapter().getCount());

        followup.performItemClick(followup.getAdapter().getView(0, null, followup), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("Fay", details.getStringExtra("firstname"));
        assertEquals("Follow up", details.getStringExtra("spinner"));
    }

    /**
     * Adds a contact on the given day of the current month at hour:minute, with zero seconds.
     * Every other field is fixed.
     */
    private void add(String name, String stage, int day, int hour, int minute) {
        Calendar c = (Calendar) now.clone();
        // A day past the month's end would roll into the next month, so the tests use days no
        // higher than 20.
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        db.addContact(new Contact(name, "Lee", "555", name + "@x.com", "Town", "Chef", "notes", stage,
                c.getTimeInMillis(), "bring card", "Cafe"));
    }

    private CalendarView open() {
        CalendarView activity = Robolectric.buildActivity(CalendarView.class).setup().get();
        // The screen shows an alert on start. Clicking its positive button and idling the looper
        // clears it before the test interacts.
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends View> T find(CalendarView activity, int id, Class<T> type) {
        return type.cast(activity.findViewById(id));
    }

    private static boolean highlighted(View cell) {
        // Highlighted only if the background exists and was created from rounded_corner.
        return cell.getBackground() != null
                && shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.rounded_corner;
    }

    private static void assertShows(CustomCalendarView calendar, Calendar month) {
        // Compares month and year only, with the pattern M-yyyy.
        SimpleDateFormat key = new SimpleDateFormat("M-yyyy");
        for (DayView cell : days(calendar)) {
            assertEquals(key.format(month.getTime()), key.format(cell.getDate()));
            assertFalse(highlighted(cell));
        }
        // The cell count must equal the month's length, for example 30 for April, so no dated cell
        // from a neighbouring month is collected.
        assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH), days(calendar).size());
    }

    private static DayView day(CustomCalendarView calendar, int day) {
        for (DayView cell : days(calendar)) {
            // Matches by the cell's text, which is the day number; the first match wins.
            if (cell.getText().toString().equals("" + day)) return cell;
        }
        throw new AssertionError("no cell for day " + day);
    }

    private static List<DayView> days(View view) {
        List<DayView> out = new ArrayList<>();
        if (view instanceof DayView) {
            // Cells with a null date are skipped.
            if (((DayView) view).getDate() != null) out.add((DayView) view);
        } else if (view instanceof ViewGroup) {
            // Depth-first recursion, so cells come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(days(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static Button nextButton(ViewGroup calendar) {
        // Takes the calendar's first child as the header and finds the next-month button by its
        // ">" text.
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        for (int i = 0; i < header.getChildCount(); i++) {
            View v = header.getChildAt(i);
            if (v instanceof Button && ">".equals(((Button) v).getText().toString())) return (Button) v;
        }
        throw new AssertionError("no > button");
    }
}
