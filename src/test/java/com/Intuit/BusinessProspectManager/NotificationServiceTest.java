/*
 * Tests that NotificationService, started under Robolectric, posts a reminder under notification
 * id 540 for a contact whose event falls within the reminder interval. It also checks that the
 * reminder marks the contact as notified, is never repeated, and stops once the service is
 * destroyed. Each test seeds contacts through DatabaseHandler, starts the service, then advances
 * the main looper so the service's periodic checks run. Results are read from the shadow
 * NotificationManager and the contacts table.
 */
package com.Intuit.BusinessProspectManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    /**
     * All four fields share Robolectric's application, so the service, the database and the shadow
     * see the same state.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DatabaseHandler db = new DatabaseHandler(app);
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Test
    public void remindsOfEventDueWithinIntervalOnlyOnce() {
        addEventInMinutes("Ann", "Presentation", 10);
        start();

        // Looks up whatever the service posted under id 540; null means no reminder.
        Notification note = notifications.getNotification(540);
        assertNotNull(note);
        String text = note.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("Presentation") && text.contains("Ann Lee"));
        // Only one contact exists, so the first row is the one just reminded.
        Cursor row = db.getReadableDatabase().rawQuery("SELECT isnotified FROM contacts", null);
        assertTrue(row.moveToFirst());
        assertEquals("True", row.getString(0));
        row.close();

        // Clearing first makes a size of 0 after another minute prove that no second reminder was
        // posted.
        manager.cancelAll();
        tickAMinuteLater();
        assertEquals(0, notifications.size());
    }

    @Test
    public void eventTwentyMinutesAheadWaitsForThirtyMinuteInterval() {
        addEventInMinutes("Bob", "Follow up", 20);
        start();
        // With the default interval, an event 20 minutes away must not trigger a reminder yet.
        assertNull(notifications.getNotification(540));

        // commit() writes synchronously, so the next tick already sees an interval of 30 minutes.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putString("notificationduration", "30").commit();
        tickAMinuteLater();
        assertNotNull(notifications.getNotification(540));
    }

    @Test
    public void destroyedServiceStopsTickingAndAsksForARestart() {
        org.robolectric.android.controller.ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        // Destroying must queue a new start of the same service; the shadow application records
        // that request.
        service.destroy();
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        addEventInMinutes("Cy", "Inviting", 10);
        tickAMinuteLater();
        // No reminder after a minute shows that the destroyed instance no longer ticks.
        assertNull(notifications.getNotification(540));
    }

    private void addEventInMinutes(String name, String stage, int minutes) {
        // The time is now plus minutes in milliseconds; for example, 10 gives 600,000 ms ahead.
        // The last name "Lee" is why the text should contain "Ann Lee".
        db.addContact(new Contact(name, "Lee", "555", name + "@x.com", "Town", "Chef", "notes", stage,
                System.currentTimeMillis() + minutes * 60_000L, "bring card", "Cafe"));
    }

    private void start() {
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        // idle() runs the work that is already due, so the first check happens without moving the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tickAMinuteLater() {
        // Moves the paused main looper's clock one minute forward, running anything scheduled
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }
}
