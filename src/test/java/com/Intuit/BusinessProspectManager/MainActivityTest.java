/*
 * Tests the home screen: one list per stage for today, the date label, the daily quote, the
 * notification service start and the buttons that open other screens. todayAt and row are shared
 * with the other test classes. todayAt builds a whole-hour time a number of days from now, and row
 * reads one home-list row as text.
 */
package com.Intuit.BusinessProspectManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    DatabaseHandler db = new DatabaseHandler(app);

    /**
     * Returns local time at hour:00:00.000, days after today; for example, todayAt(1, 12) is noon
     * tomorrow. Days are added before the hour is set, so month ends roll over through Calendar.
     */
    static long todayAt(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String row(ListView list, int position) {
        // Home-list rows are plain TextViews, so the text is the whole row.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void homeScreenShowsTodaysListsAndStartsEachScreen() {
        db.addContact(new Contact("Ann", "Lee", "555", "a@x", "Street 1", "Baker", "n", "Inviting", todayAt(0, 12), "call", "Home"));
        db.addContact(new Contact("Bob", "Ray", "556", "b@x", "Street 2", "Cook", "n", "Presentation", todayAt(0, 13), "show", "Hall"));
        db.addContact(new Contact("Cid", "Fox", "557", "c@x", "Street 3", "Smith", "n", "Follow up", todayAt(0, 14), "ask", "Cafe"));
        // Dan is tomorrow, so he must not appear in today's invitation list.
        db.addContact(new Contact("Dan", "Ode", "558", "d@x", "Street 4", "Tailor", "n", "Inviting", todayAt(1, 12), "call", "Park"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The date label uses d-M-yyyy, without leading zeros.
        assertEquals(new SimpleDateFormat("d-M-yyyy").format(System.currentTimeMillis()),
                ((TextView) home.findViewById(R.id.taskdate)).getText().toString());
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ListView invitations = (ListView) home.findViewById(R.id.invitationListView);
        ListView presentations = (ListView) home.findViewById(R.id.presentationListView);
        ListView followups = (ListView) home.findViewById(R.id.followupListView);
        assertEquals(1, invitations.getAdapter().getCount());
        // Each stage has its own row format, and the spacing, the space before the newline and the
        // Place line must match exactly.
        assertEquals("Call  Ann  Time: 12:00", row(invitations, 0));
        assertEquals(1, presentations.getAdapter().getCount());
        assertEquals("To Whom: Bob  Time: 13:00 \nPlace: Hall", row(presentations, 0));
        assertEquals(1, followups.getAdapter().getCount());
        assertEquals("Whom: Cid  Time: 14:00\nPlace: Cafe", row(followups, 0));

        presentations.performItemClick(null, 0, 0);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailedContactMainlist.class.getName(), details.getComponent().getClassName());
        assertEquals("Bob", details.getStringExtra("firstname"));
        assertEquals("Ray", details.getStringExtra("lastname"));
        assertEquals("Hall", details.getStringExtra("placeextra"));
        assertEquals("show", details.getStringExtra("notesoptional"));
        // The date extra is d/M/yyyy followed by HH:mm, the form DetailedContact parses.
        assertEquals(new SimpleDateFormat("d/M/yyyy").format(todayAt(0, 13)) + " 13:00", details.getStringExtra("date"));
        // Bob was inserted second, so his id is 2.
        assertEquals("2", details.getStringExtra("contactid"));

        // Buttons and target screens are paired by index.
        int[] buttons = {R.id.button1, R.id.button2, R.id.button4, R.id.button9};
        Class<?>[] screens = {Add.class, Listview.class, Settings.class, CalendarView.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Back on the home screen asks for confirmation instead of leaving.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
    }

    @Test
    public void dailyQuoteIsTodaysRowElseTheDefault() {
        // A fresh install copies the quotes database from the assets.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The copied quotes file is opened writable so the test can replace its rows.
        SQLiteDatabase quotes = SQLiteDatabase.openDatabase(app.getDatabasePath(DbActivity.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        quotes.execSQL("DELETE FROM quotes");
        // Leaves only a row for yesterday, so today has no quote.
        quotes.execSQL("INSERT INTO quotes VALUES (DATE('now', '-1 day'), 'Yesterday')");
        // dailyquote is the default text used when today has no row.
        String before = MainActivity.dailyquote;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both Quotetext.textquote and the quote web view must receive the default.
        assertEquals(before, Quotetext.textquote);
        assertEquals(before, shadowOf(home.quotestring).getLastLoadData().data);

        // SQLite's DATE('now') is the current UTC date as YYYY-MM-DD.
        quotes.execSQL("INSERT INTO quotes VALUES (DATE('now'), 'Keep calling.')");
        // Closed before the next MainActivity opens the same file.
        quotes.close();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Keep calling.", Quotetext.textquote);
        assertEquals("Keep calling.", shadowOf(home.quotestring).getLastLoadData().data);
    }
}
