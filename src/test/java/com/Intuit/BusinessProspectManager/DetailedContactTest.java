/*
 * Drives the details screen from both places it opens. From the home screen's presentation list it
 * must show every field and save edits to the same row. From the all-contacts list, delete must
 * remove only that contact. Each detail activity is built from the intent the list screen actually
 * started, so the extras tested are the ones the list builds.
 */
package com.Intuit.BusinessProspectManager;

import static com.Intuit.BusinessProspectManager.MainActivityTest.todayAt;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DetailedContactTest {
    DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Reads an EditText's current text by id; both tests use it.
     */
    static String text(Add screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void openedFromHomeShowsFieldsAndSavesChanges() {
        // Bob is the only contact, so his id is 1. todayAt(0, 13) puts him in today's presentation
        // list.
        db.addContact(new Contact("Bob", "Ray", "556", "b@x", "Street 2", "Cook", "old friend", "Presentation", todayAt(0, 13), "show", "Hall"));
        // Raises the reminder flag for id 1 so the check after saving can show it was reset.
        db.notificationraised(1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.presentationListView)).performItemClick(null, 0, 0);
        DetailedContactMainlist details = Robolectric.buildActivity(DetailedContactMainlist.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        assertEquals("Bob", text(details, R.id.firstname));
        assertEquals("Ray", text(details, R.id.lastname));
        assertEquals("556", text(details, R.id.phonenumber));
        assertEquals("b@x", text(details, R.id.emailid));
        assertEquals("Street 2", text(details, R.id.livingplace));
        assertEquals("Cook", text(details, R.id.profession));
        assertEquals("old friend", text(details, R.id.notes));
        assertEquals("show", text(details, R.id.notesoptional));
        assertEquals("Hall", text(details, R.id.placeextra));
        assertEquals("Presentation", ((Spinner) details.findViewById(R.id.spinner)).getSelectedItem());
        Calendar today = Calendar.getInstance();
        // Only the day and hour are checked here. The time comes back from the d/M/yyyy HH:mm
        // extra.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), ((DatePicker) details.findViewById(R.id.date)).getDayOfMonth());
        assertEquals(13, (int) ((TimePicker) details.findViewById(R.id.time)).getCurrentHour());

        ((EditText) details.findViewById(R.id.lastname)).setText("Roy");
        details.findViewById(R.id.save).performClick();
        Contact saved = db.getContact(1);
        assertEquals("Roy", saved.getLastname());
        assertEquals("Bob", saved.getFirstname());
        assertEquals("Presentation", saved.getSpinner());
        // The event time must come through the string round trip exact to the minute.
        assertEquals(todayAt(0, 13), saved.getDate_time());
        // Saving resets the reminder flag, so the rescheduled event is reminded again.
        android.database.Cursor flag = db.getReadableDatabase().rawQuery("select isnotified from contacts where id=1", null);
        assertTrue(flag.moveToFirst());
        // The flag is stored as the text "False".
        assertEquals("False", flag.getString(0));
        flag.close();
        // DetailedContactMainlist returns to the home screen, not Listview.
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteFromAllContactsRemovesItThere() {
        // Ann must be at position 0 of the all-contacts list for the click below.
        db.addContact(new Contact("Ann", "Lee", "555", "a@x", "Street 1", "Baker", "n", "Inviting", todayAt(0, 12), "call", "Home"));
        db.addContact(new Contact("Cid", "Fox", "557", "c@x", "Street 3", "Smith", "n", "Follow up", todayAt(0, 14), "ask", "Cafe"));
        Listview list = Robolectric.buildActivity(Listview.class).setup().get();
        ((ListView) list.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        DetailedContact details = Robolectric.buildActivity(DetailedContact.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Ann", text(details, R.id.firstname));

        details.findViewById(R.id.delete).performClick();
        // Only Ann's row is gone; Cid remains.
        assertEquals(1, db.getContactsCount());
        assertEquals("Cid", db.getAllContacts().get(0).getFirstname());
        Intent back = shadowOf(details).getNextStartedActivity();
        assertEquals(Listview.class.getName(), back.getComponent().getClassName());
        // A Listview built from the returned intent queries again and shows one row.
        ListView fresh = (ListView) Robolectric.buildActivity(Listview.class, back).setup().get().findViewById(R.id.listView1);
        assertEquals(1, fresh.getAdapter().getCount());
    }
}
