/*
 * Round-trips contacts through CSV export and import as a user would. Settings exports, Settings'
 * import button opens the file explorer, taps reach the file, and ImportMainActivity imports it.
 * rows flattens every stored contact into one string so the whole table can be compared. After
 * import the table must hold the original rows followed by an identical copy.
 */
package com.Intuit.BusinessProspectManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {
    /**
     * The path under external storage where the export is expected.
     */
    private final File CSV = new File(Environment.getExternalStorageDirectory(), "ProspectManager/prospectlist.csv");
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Contact c : db.getAllContacts())
            rows.add(String.join("|", c.getFirstname(), c.getLastname(), c.getPhonenumber(), c.getEmailid(),
                    c.getLivingplace(), c.getProfession(), c.getNotes(), c.getSpinner(),
                    c.getNotesoptional(), c.getPlacesextra()) + "|" + c.getDate_time() / 60000);
        return rows;
    }

    /**
     * Clicks the explorer row whose label equals label exactly, including a trailing "/" for
     * folders. Fails the test if there is no such row.
     */
    private static void tap(Activity a, String label) {
        ListView list = (ListView) a.findViewById(R.id.files);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (label.equals(list.getAdapter().getItem(i))) {
                // Passes the position as both position and id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        fail(label + " is not listed");
    }

    private void add(String first, String address, String notes, String stage, long when) {
        db.addContact(new Contact(first, "Lee", "5551234", first.toLowerCase() + "@example.com", address,
                "Nurse", notes, stage, when, "Call first", "Cafe Mocca"));
    }

    @Test
    public void exportedListImportsBackThroughFileExplorer() throws Exception {
        long now = System.currentTimeMillis();
        // The notes hold quotes, a comma and a newline to test CSV quoting. 86400000 ms is one
        // day, so Ann is three days ahead and Bob forty days back.
        add("Ann", "Oslo", "Met at \"Gym One\", then lunch\nCall back", "Inviting", now + 3 * 86400000L);
        add("Bob", "Bergen", "Wants details", "Enrolled as Business partner", now - 40 * 86400000L);
        List<String> before = rows();

        // Settings' export, then Settings' import entry, the explorer's two taps and the import.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.button5).performClick();
        settings.findViewById(R.id.importvalue).performClick();
        Intent explore = shadowOf(settings).getNextStartedActivity();
        ImportFileExplorer explorer = Robolectric.buildActivity(ImportFileExplorer.class, explore).setup().get();
        // Going in, up through "..", and in again tests parent navigation before the file is
        // picked.
        tap(explorer, "ProspectManager/");
        tap(explorer, "..");
        tap(explorer, "ProspectManager/");
        tap(explorer, "prospectlist.csv");
        Intent imp = shadowOf(explorer).getNextStartedActivity();
        assertEquals(CSV.getAbsolutePath(), imp.getStringExtra("Filepath"));
        ImportMainActivity importer = Robolectric.buildActivity(ImportMainActivity.class, imp).setup().get();
        try (BufferedReader r = new BufferedReader(new FileReader(CSV))) {
            // The first line must be the quoted header with these eleven columns in this order.
            assertEquals("\"First Name\",\"Last Name\",\"Mobile Number\",\"Email\",\"Address\",\"Profession\","
                    + "\"Notes\",\"Actions\",\"Date & Time\",\"Action Notes\",\"Meeting Places\"", r.readLine());
        }
        List<String> expected = new ArrayList<>(before);
        // Import adds rows rather than replacing them, so the expected table is the originals
        // twice, in the same order.
        expected.addAll(before);
        assertEquals(expected, rows());
        // After importing, the importer moves on to the all-contacts list.
        assertEquals(Listview.class.getName(), shadowOf(importer).getNextStartedActivity().getComponent().getClassName());
    }
}
