/*
 * Checks the all-contacts screen. It lists every contact, filters as text is typed into myFilter,
 * opens DetailedContact with the chosen contact's extras, and on Back starts the home screen and
 * finishes.
 */
package com.Intuit.BusinessProspectManager;

import static com.Intuit.BusinessProspectManager.MainActivityTest.todayAt;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListviewTest {
    @Test
    public void listsEveryContactAndSearchesByNameOrStage() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addContact(new Contact("Ann", "Smith", "1", "a@x", "A", "Baker", "n", "Inviting", todayAt(1, 9), "", ""));
        db.addContact(new Contact("Bob", "Jones", "2", "b@x", "B", "Cook", "n", "Presentation", todayAt(2, 9), "", ""));
        // Cid alone has a meeting place, which the placeextra extra must carry.
        db.addContact(new Contact("Cid", "Smithers", "3", "c@x", "C", "Tailor", "n", "Follow up", todayAt(3, 9), "", "Park"));
        Listview screen = Robolectric.buildActivity(Listview.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView1);
        EditText search = (EditText) screen.findViewById(R.id.myFilter);

        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // Row 1 is Bob, so rows keep insertion order. The name view joins first and last name with
        // two spaces, and the no view shows the profession.
        assertEquals("Bob  Jones", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Cook", ((TextView) row.findViewById(R.id.no)).getText().toString());

        // Filtering ignores case: "SMITH" matches Smith and Smithers.
        search.setText("SMITH");
        assertEquals(2, list.getAdapter().getCount());
        // "follow" matches only Cid's stage, Follow up, so the search covers the stage too.
        search.setText("follow");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailedContact.class.getName(), details.getComponent().getClassName());
        assertEquals("Cid", details.getStringExtra("firstname"));
        assertEquals("Park", details.getStringExtra("placeextra"));
        // Position 0 of the filtered list must map to Cid's id 3, not to the unfiltered first row.
        assertEquals("3", details.getStringExtra("contactid"));

        // Clearing the filter restores all three contacts.
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());

        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
