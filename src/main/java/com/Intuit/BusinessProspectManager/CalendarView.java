/*
 * Shows a month calendar and, for the day the user taps, three lists of contacts whose inviting,
 * presentation and follow-up tasks fall on that day, each queried from DatabaseHandler by a
 * "d-M-yyyy" date key. onCreate requests an interstitial ad that shows itself once it has loaded.
 * It applies the background saved by the Background screen, shows a hint dialog until it has been
 * confirmed twice, and sets up the calendar. Tapping a list entry copies that contact's fields
 * into intent extras and opens DetailedContactMainlist. ColorDecorator asks the database whether
 * each visible day has events and marks it, and underlines today.
 */
package com.Intuit.BusinessProspectManager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.imanoweb.calendarview.CalendarListener;
import com.imanoweb.calendarview.CustomCalendarView;
import com.imanoweb.calendarview.DayDecorator;
import com.imanoweb.calendarview.DayView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarView extends AppCompatActivity {
    CustomCalendarView calendarView;
    /**
     * These three lists are replaced on every date tap, and the item click listeners read the
     * fields at click time, so a clicked position always indexes the list whose adapter is
     * currently shown.
     */
    List<Contact> invitinglist = new ArrayList<Contact>();
    List<Contact> presentationlist = new ArrayList<Contact>();
    List<Contact> followuplist = new ArrayList<Contact>();
    /**
     * Built in a field initializer with this activity as its context, so it exists before onCreate
     * runs and is shared by the listeners and the decorator.
     */
    DatabaseHandler db = new DatabaseHandler(this);
    ListView listView, listView1, listview2;
    /**
     * Timestamp in milliseconds of the last contact tapped in any of the three lists; it is
     * overwritten on each tap before it is formatted.
     */
    long edittime = 0;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendarview);
        interstitial = new InterstitialAd(CalendarView.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener is attached after loadAd is called, and it calls displayInterstitial, which
        // checks isLoaded itself, so the ad is shown as soon as it is ready.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        // Falls back to the background7 resource id as text when no choice has been saved. The
        // stored value must parse as an int for setBackgroundResource.
        String backgroundimage = getsharedpreferencesString(this, getString(R.string.app_name), "backgroundImage", "" + R.drawable.background7);
        ScrollView rlt = (ScrollView) findViewById(R.id.relt);
        rlt.setBackgroundResource(Integer.parseInt(backgroundimage));
        calendarView = (CustomCalendarView) findViewById(R.id.calendar_view);
        final TextView dateview = (TextView) findViewById(R.id.datecalendar);
        listView = (ListView) findViewById(R.id.listView);
        listView1 = (ListView) findViewById(R.id.listView1);
        listview2 = (ListView) findViewById(R.id.listView2);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Click on selected date to display the tasks of that particular day in the below screen")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Reads the counter, adds one and stores it back as text; because the
                        // dialog is not cancelable, pressing OK is the only way to dismiss it and
                        // the only path that advances the counter.
                        setsharedpreferencesString(CalendarView.this, getString(R.string.app_name), "calenderviewnotificationcount", "" + (Integer.parseInt(getsharedpreferencesString(CalendarView.this, getString(R.string.app_name), "calenderviewnotificationcount", "0")) + 1));
                    }
                });
        AlertDialog alert = builder.create();
        // The hint appears while the counter is below 2. For example, it is shown at 0, OK makes
        // the counter 1, it is shown again, OK makes it 2, and from then on it is skipped.
        if (Integer.parseInt(getsharedpreferencesString(this, getString(R.string.app_name), "calenderviewnotificationcount", "0")) < 2)
            alert.show();
        // Declared final so the listener can capture it; onMonthChanged changes this same object
        // in place, and every refreshCalendar call below redraws from it.
        final Calendar currentCalendar = Calendar.getInstance(Locale.US);
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false);
        calendarView.refreshCalendar(currentCalendar);

        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // The pattern has no zero padding, so a single-digit day or month keeps one digit;
                // the same pattern is used in ColorDecorator, so a day's key and its highlight
                // agree.
                SimpleDateFormat df = new SimpleDateFormat("d-M-yyyy");
                String dateString = df.format(date);
                dateview.setText(dateString);
                // Each query replaces its list field with the result for the tapped day, so the
                // previous day's entries are dropped.
                invitinglist = db.getInvitingByDate(df.format(date));
                presentationlist = db.getPresentationByDate(df.format(date));
                followuplist = db.getFollowupByDate(df.format(date));
                MainListSelectUserAdapter adapter = new MainListSelectUserAdapter(invitinglist, CalendarView.this);
                PresentationSelectUserAdapter adapter1 = new PresentationSelectUserAdapter(presentationlist, CalendarView.this);
                FollowupSelectUserAdapter adapter2 = new FollowupSelectUserAdapter(followuplist, CalendarView.this);
                listView.setAdapter(adapter);
                // The listener is registered again on each date tap, but it reads the invitinglist
                // field when clicked, not a copy, so it always matches the adapter set just above.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String firstname1, lastname1, phonenumber1, socialmedia1, emailid1, places1, profession1, notes1, spinner1;
                        String date1;
                        String notesoptional1, placeextra1;
                        firstname1 = invitinglist.get(position).getFirstname();
                        lastname1 = invitinglist.get(position).getLastname();
                        phonenumber1 = invitinglist.get(position).getPhonenumber();
                        socialmedia1 = invitinglist.get(position).getSocialmedia();
                        emailid1 = invitinglist.get(position).getEmailid();
                        places1 = invitinglist.get(position).getLivingplace();
                        profession1 = invitinglist.get(position).getProfession();
                        notes1 = invitinglist.get(position).getNotes();
                        spinner1 = invitinglist.get(position).getSpinner();
                        // Stored in the field instead of a local so the last tapped contact's
                        // timestamp remains available on the activity.
                        edittime = invitinglist.get(position).getDate_time();
                        // SimpleDateFormat.format accepts a Number and treats it as milliseconds
                        // since the epoch, which is why the long timestamp can be passed directly.
                        // The result is day/month/year with 24-hour time, sent as the "date"
                        // extra.
                        SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy HH:mm");
                        date1 = formatter.format(edittime);
                        notesoptional1 = invitinglist.get(position).getNotesoptional();
                        placeextra1 = invitinglist.get(position).getPlacesextra();
                        Intent details = new Intent(CalendarView.this, DetailedContactMainlist.class);
                        details.putExtra("firstname", firstname1);
                        details.putExtra("lastname", lastname1);
                        details.putExtra("phonenumber", phonenumber1);
                        details.putExtra("socialmedia", socialmedia1);
                        details.putExtra("emailid", emailid1);
                        details.putExtra("livingplace", places1);
                        details.putExtra("profession", profession1);
                        details.putExtra("notes", notes1);
                        details.putExtra("spinner", spinner1);
                        details.putExtra("date", date1);
                        details.putExtra("notesoptional", notesoptional1);
                        details.putExtra("placeextra", placeextra1);
                        // The id is sent as text, so the receiving screen must read "contactid" as
                        // a string, not an int.
                        details.putExtra("contactid", "" + invitinglist.get(position).getID());
                        startActivity(details);
                    }
                });
                listView1.setAdapter(adapter1);
                // Same extras as the inviting list, in the same keys, but read from
                // presentationlist, so DetailedContactMainlist handles entries from all three
                // lists alike.
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String firstname1, lastname1, phonenumber1, socialmedia1, emailid1, places1, profession1, notes1, spinner1;
                        String date1;
                        String notesoptional1, placeextra1;
                        firstname1 = presentationlist.get(position).getFirstname();
                        lastname1 = presentationlist.get(position).getLastname();
                        phonenumber1 = presentationlist.get(position).getPhonenumber();
                        socialmedia1 = presentationlist.get(position).getSocialmedia();
                        emailid1 = presentationlist.get(position).getEmailid();
                        places1 = presentationlist.get(position).getLivingplace();
                        profession1 = presentationlist.get(position).getProfession();
                        notes1 = presentationlist.get(position).getNotes();
                        spinner1 = presentationlist.get(position).getSpinner();
                        edittime = presentationlist.get(position).getDate_time();
                        SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy HH:mm");
                        date1 = formatter.format(edittime);
                        notesoptional1 = presentationlist.get(position).getNotesoptional();
                        placeextra1 = presentationlist.get(position).getPlacesextra();

                        Intent details = new Intent(CalendarView.this, DetailedContactMainlist.class);
                        details.putExtra("firstname", firstname1);
                        details.putExtra("lastname", lastname1);
                        details.putExtra("phonenumber", phonenumber1);
                        details.putExtra("socialmedia", socialmedia1);
                        details.putExtra("emailid", emailid1);
                        details.putExtra("livingplace", places1);
                        details.putExtra("profession", profession1);
                        details.putExtra("notes", notes1);
                        details.putExtra("spinner", spinner1);
                        details.putExtra("date", date1);
                        details.putExtra("notesoptional", notesoptional1);
                        details.putExtra("placeextra", placeextra1);
                        details.putExtra("contactid", "" + presentationlist.get(position).getID());
                        startActivity(details);
                    }
                });
                listview2.setAdapter(adapter2);
                // Follow-up entries open the same detail screen with the same keys, read from
                // followuplist.
                listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String firstname1, lastname1, phonenumber1, socialmedia1, emailid1, places1, profession1, notes1, spinner1;
                        String date1;
                        String notesoptional1, placeextra1;
                        firstname1 = followuplist.get(position).getFirstname();
                        lastname1 = followuplist.get(position).getLastname();
                        phonenumber1 = followuplist.get(position).getPhonenumber();
                        socialmedia1 = followuplist.get(position).getSocialmedia();
                        emailid1 = followuplist.get(position).getEmailid();
                        places1 = followuplist.get(position).getLivingplace();
                        profession1 = followuplist.get(position).getProfession();
                        notes1 = followuplist.get(position).getNotes();
                        spinner1 = followuplist.get(position).getSpinner();
                        edittime = followuplist.get(position).getDate_time();
                        SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy HH:mm");
                        date1 = formatter.format(edittime);
                        notesoptional1 = followuplist.get(position).getNotesoptional();
                        placeextra1 = followuplist.get(position).getPlacesextra();
                        Intent details = new Intent(CalendarView.this, DetailedContactMainlist.class);
                        details.putExtra("firstname", firstname1);
                        details.putExtra("lastname", lastname1);
                        details.putExtra("phonenumber", phonenumber1);
                        details.putExtra("socialmedia", socialmedia1);
                        details.putExtra("emailid", emailid1);
                        details.putExtra("livingplace", places1);
                        details.putExtra("profession", profession1);
                        details.putExtra("notes", notes1);
                        details.putExtra("spinner", spinner1);
                        details.putExtra("date", date1);
                        details.putExtra("notesoptional", notesoptional1);
                        details.putExtra("placeextra", placeextra1);
                        details.putExtra("contactid", "" + followuplist.get(position).getID());
                        startActivity(details);
                    }
                });
                // A new decorator list is installed and the calendar redrawn after each tap, so
                // day highlighting is recomputed from the database on each selection.
                final List<DayDecorator> decorators = new ArrayList<>();
                decorators.add(new ColorDecorator());
                calendarView.setDecorators(decorators);
                calendarView.refreshCalendar(currentCalendar);
            }

            @Override
            public void onMonthChanged(Date date) {
                Log.v("samplene", "" + date.toString());
                SimpleDateFormat df = new SimpleDateFormat("MM");
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
                // "MM" yields 01 to 12, but Calendar.MONTH is zero-based, so "03" becomes 2.
                // Day 1 first, so that a shorter month does not roll over into the next one.
                currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
                currentCalendar.set(Calendar.MONTH, Integer.parseInt(df.format(date)) - 1);
                currentCalendar.set(Calendar.YEAR, Integer.parseInt(df1.format(date)));
                calendarView.refreshCalendar(currentCalendar);
                // The dialog cannot be cancelled by the user; the background thread waits one
                // second and then cancels it, so it always shows for about that long.
                final ProgressDialog progress = ProgressDialog.show(CalendarView.this, "Calendar", "Loading Calendar", true, false);
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        progress.cancel();
                    }
                }).start();
            }
        });
        // Applied only when a typeface object is returned, followed by a redraw so the day cells
        // use it.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Arch_Rival_Bold.ttf");
        if (typeface != null) {
            calendarView.setCustomTypeface(typeface);
            calendarView.refreshCalendar(currentCalendar);
        }
        // Installing the decorators here makes event highlights and the today underline appear on
        // first open, before any day has been tapped.
        final List<DayDecorator> decorators = new ArrayList<>();
        decorators.add(new ColorDecorator());
        calendarView.setDecorators(decorators);
        // An English locale keeps the month digits ASCII for Integer.parseInt; for example, "07"
        // gives 7 and then 6, which is the zero-based Calendar.MONTH value.
        DateFormat dateFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
        Date date = new Date();
        Log.d("samplen", dateFormat.format(date));
        currentCalendar.set(Calendar.MONTH, Integer.parseInt(dateFormat.format(date)) - 1);
        calendarView.refreshCalendar(currentCalendar);
        calendarView.refreshCalendar(currentCalendar);
    }

    /**
     * Shows the ad only if loading has finished; otherwise it does nothing.
     */
    private void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Returns the stored text for the key, or defaultValue when the key is absent from the named
     * private preferences file.
     */
    public String getsharedpreferencesString(Context contextname, String sharedprefname, String fieldname, String defaultValue) {
        SharedPreferences sh_Pref = contextname.getSharedPreferences(sharedprefname, MODE_PRIVATE);
        return sh_Pref.getString(fieldname, defaultValue);
    }

    /**
     * Same synchronous string write as the one in Background, so both screens read and write the
     * same keys in the same file.
     */
    public void setsharedpreferencesString(Context contextname, String sharedprefname, String fieldname, String fieldvalue) {
        SharedPreferences sp = contextname.getSharedPreferences(sharedprefname, MODE_PRIVATE);
        SharedPreferences.Editor toEdit = sp.edit();
        toEdit.putString(fieldname, fieldvalue);
        toEdit.commit();
    }

    // Highlights days that have events and underlines today's date
    private class ColorDecorator implements DayDecorator {
        /**
         * Runs for each day cell the calendar draws. It formats today and the cell's date with the
         * same "d-M-yyyy" pattern, so comparing the two strings tests for the same calendar day
         * regardless of time of day.
         */
        @Override
        public void decorate(DayView cell) {
            Calendar c = Calendar.getInstance();
            System.out.println("Current time => " + c.getTime());
            SimpleDateFormat df = new SimpleDateFormat("d-M-yyyy");
            String formattedDate = df.format(c.getTime());
            String dateString = "";
            try {
                Log.v("decorator", cell.getDate().toString());
                SimpleDateFormat formatter = new SimpleDateFormat("d-M-yyyy");
                dateString = formatter.format(cell.getDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each branch sets a value, so decorating a cell again overwrites what an earlier pass
            // set: a day with events gets the rounded_corner drawable and any other day gets plain
            // white.
            if (db.getEventcount(dateString)) {
                cell.setBackgroundResource(R.drawable.rounded_corner);

            } else {
                cell.setBackgroundColor(Color.WHITE);
            }
            // Today keeps its existing paint flags with the underline added; every other day has
            // its flags reset to 0, which clears the underline along with any other flag.
            if (formattedDate.equals(dateString)) {
                cell.setPaintFlags(cell.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            } else {
                cell.setPaintFlags(0);
            }

        }
    }

}
