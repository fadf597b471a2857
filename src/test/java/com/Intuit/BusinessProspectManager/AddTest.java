/*
 * Robolectric tests for the add screen. One test fills every field, saves, and checks the stored
 * row and the home screen it returns to. The other checks that an empty first name blocks saving.
 * The counts assume each test starts with an empty contacts table.
 */
package com.Intuit.BusinessProspectManager;

import static com.Intuit.BusinessProspectManager.MainActivityTest.row;
import static com.Intuit.BusinessProspectManager.MainActivityTest.todayAt;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddTest {
    DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /**
     * Sets an EditText's text by view id, as typing would, without sending key events.
     */
    static void type(Add screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void savedContactIsStoredAndOnTheHomeScreen() {
        Add add = Robolectric.buildActivity(Add.class).setup().get();
        type(add, R.id.firstname, "Ann");
        type(add, R.id.lastname, "Lee");
        type(add, R.id.phonenumber, "555");
        type(add, R.id.emailid, "ann@x");
        type(add, R.id.livingplace, "Street 1");
        type(add, R.id.profession, "Baker");
        type(add, R.id.notes, "met at fair");
        type(add, R.id.notesoptional, "bring leaflet");
        type(add, R.id.placeextra, "Cafe");
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(0);
        // The date picker starts on today.
        TimePicker time = (TimePicker) add.findViewById(R.id.time);
        // 12:00 on the picker's starting day, which todayAt(0, 12) rebuilds for the comparison.
        time.setCurrentHour(12);
        time.setCurrentMinute(0);
        add.findViewById(R.id.save).performClick();

        List<Contact> all = db.getAllContacts();
        assertEquals(1, all.size());
        Contact c = all.get(0);
        // Joining the fields with "|" lets one assertion show every mismatched field at once.
        assertEquals("Ann|Lee|555|ann@x|Street 1|Baker|met at fair|Inviting|bring leaflet|Cafe",
                String.join("|", c.getFirstname(), c.getLastname(), c.getPhonenumber(), c.getEmailid(), c.getLivingplace(),
                        c.getProfession(), c.getNotes(), c.getSpinner(), c.getNotesoptional(), c.getPlacesextra()));
        assertEquals(todayAt(0, 12), c.getDate_time());

        // Reads the intent that back started; getNextStartedActivity consumes it.
        Intent home = shadowOf(add).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(add.isFinishing());
        // A home screen built from that intent must list the new contact under today's
        // invitations, with two spaces around the name.
        ListView invitations = (ListView) Robolectric.buildActivity(MainActivity.class, home).setup().get().findViewById(R.id.invitationListView);
        assertEquals("Call  Ann  Time: 12:00", row(invitations, 0));
    }

    @Test
    public void emptyFirstNameSavesNothing() {
        Add add = Robolectric.buildActivity(Add.class).setup().get();
        type(add, R.id.lastname, "Lee");
        add.findViewById(R.id.save).performClick();
        // Nothing is stored, the toast shows, and the screen stays open for correction.
        assertEquals(0, db.getContactsCount());
        assertEquals("Please enter the first name", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
