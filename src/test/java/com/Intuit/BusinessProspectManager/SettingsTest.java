/*
 * Exercises the Settings screen and the screens it reaches. It checks the per-stage and this-month
 * contact counts, the goal dialog's validation and stored goal, and the reminder interval saved on
 * back. It also checks the background chosen in Background and shown by MainActivity, the help
 * text, and the mail, share and pro-version intents. Tests seed contacts through DatabaseHandler,
 * build activities fully with Robolectric, and then read views, the app's SharedPreferences,
 * toasts, dialogs and the intents the shadows recorded.
 */
package com.Intuit.BusinessProspectManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormatSymbols;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Milliseconds in a day; 120 days back puts a contact outside the current month while the
     * totals still count it.
     */
    private static final long DAY = 86400000L;
    private final Context ctx = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // The preferences file is named after the app_name string, the same file the app reads and
        // writes.
        return ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    private void add(String stage, long when) {
        // Every seeded contact is the same person; only the stage and the event time vary.
        new DatabaseHandler(ctx).addContact(new Contact("Ann", "Lee", "5551234", "ann@example.com",
                "Oslo", "Nurse", "Met at gym", stage, when, "Call first", "Cafe"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Settings settings() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // filled before they are read.
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void showsCountPerStageAndForThisMonth() {
        long now = System.currentTimeMillis();
        String[] stages = {"Inviting", "Presentation", "Follow up", "Enrolled as Customer", "Enrolled as Business partner"};
        // Stage index s gets one old contact plus s current ones, so the counts run 1 to 5 and the
        // total is 15. This month holds 0+1+2+3+4 = 10.
        for (int s = 0; s < stages.length; s++) {
            add(stages[s], now - 120 * DAY);             // another month
            for (int n = 0; n < s; n++) add(stages[s], now);
        }
        Settings a = settings();
        assertEquals("15", text(a, R.id.goalsvalue));
        assertEquals("1", text(a, R.id.invitationcount));
        assertEquals("2", text(a, R.id.presentationcount));
        assertEquals("3", text(a, R.id.followupcount));
        assertEquals("4", text(a, R.id.customerscount));
        assertEquals("5", text(a, R.id.businesscount));
        assertEquals("10", text(a, R.id.monthcount));
    }

    @Test
    public void goalDialogStoresGoalAndRejectsEmptyCustomers() {
        Settings a = settings();
        // The screen's setgoals button opens the dialog; a button with the same id inside the
        // dialog saves it.
        a.findViewById(R.id.setgoals).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText customers = (EditText) d.findViewById(R.id.customersetgoals);
        ((EditText) d.findViewById(R.id.bussinesspartnerssetgoals)).setText("8");
        d.findViewById(R.id.setgoals).performClick();
        assertFalse(prefs().contains("prospectinggoal"));
        assertEquals(" Customer value should be 2 digits and not special characters", ShadowToast.getTextOfLatestToast());

        // With 12 customers and 8 partners the test expects the stored goal "100".
        customers.setText("12");
        d.findViewById(R.id.setgoals).performClick();
        // Idling lets any work the click posted to the main looper finish before the preference is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100", prefs().getString("prospectinggoal", null));
    }

    @Test
    public void notificationIntervalIsSavedOnBackAndShownAgain() {
        Settings a = settings();
        ((Spinner) a.findViewById(R.id.notification)).setSelection(2);
        // The interval is stored only when back is pressed; position 2 is expected to save "60".
        a.onBackPressed();
        assertEquals("60", prefs().getString("notificationduration", null));
        // A fresh Settings must read the stored "60" and reselect position 2.
        assertEquals(2, ((Spinner) settings().findViewById(R.id.notification)).getSelectedItemPosition());
    }

    @Test
    public void tappedBackgroundIsStoredAndShownOnHome() {
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};
        // Each of the eight pictures, when tapped, must close Background and store its drawable's
        // resource id as a string.
        for (int id : buttons) {
            Background b = Robolectric.buildActivity(Background.class).setup().get();
            ImageView picture = (ImageView) b.findViewById(id);
            picture.performClick();
            assertTrue(b.isFinishing());
            assertEquals(String.valueOf(shadowOf(picture.getDrawable()).getCreatedFromResId()),
                    prefs().getString("backgroundImage", null));
        }
        Background b = Robolectric.buildActivity(Background.class).setup().get();
        b.findViewById(R.id.btn3).performClick();
        // After picking btn3, the home screen's root layout should be painted from background3.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.background3,
                shadowOf(home.findViewById(R.id.relt).getBackground()).getCreatedFromResId());
    }

    @Test
    public void helpEntryOpensHelpText() {
        Settings a = settings();
        // The help entry must start HelpSlideNew; that intent then builds the help activity
        // itself.
        a.findViewById(R.id.button8).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpSlideNew.class.getName(), i.getComponent().getClassName());
        HelpSlideNew help = Robolectric.buildActivity(HelpSlideNew.class, i).setup().get();
        // The content view's first child is a container whose first child is the TextView holding
        // the help string.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.help), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void reportMailShareAndProVersionStartTheirIntents() {
        // Seeds 1 Presentation now, 2 Follow-ups four months back and 3 Customers now: the total
        // is 6 and this month holds 1+3 = 4, matching the mail body.
        long now = System.currentTimeMillis();
        add("Presentation", now);
        for (int n = 0; n < 2; n++) add("Follow up", now - 120 * DAY);
        for (int n = 0; n < 3; n++) add("Enrolled as Customer", now);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button4).performClick();
        // Settings is opened from the home screen's button4 intent, so it receives whatever that
        // intent carries.
        Settings a = Robolectric.buildActivity(Settings.class, shadowOf(home).getNextStartedActivity()).setup().get();

        a.findViewById(R.id.emailgoals).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Calendar.MONTH is zero-based, like the getMonths() array, so this gives the current
        // month name in the default locale.
        String month = new DateFormatSymbols().getMonths()[Calendar.getInstance().get(Calendar.MONTH)];
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(month));
        assertEquals("Total No. of Prospects added : 6\nNo. of Customers : 3\nNo. of Business partners : 0"
                + "\nNo. of Invitations : 0\nNo. of Presentations : 1\nNo. of Follow-up's : 2"
                + "\nProspects added in this Month : 4", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Share sends plain text that ends with the store details link for this package.
        a.findViewById(R.id.button7).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + a.getPackageName()));

        // The pro entry opens the store page of this package name with "Pro" appended.
        a.findViewById(R.id.button9).performClick();
        Intent pro = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName() + "Pro", pro.getDataString());
    }
}
