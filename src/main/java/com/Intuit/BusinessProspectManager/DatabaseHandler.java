/*
 * Stores prospect contacts and their scheduled events in one SQLite table, and answers the app's
 * list, count and reminder queries against it. Each row holds a contact's details plus one event:
 * a type text in the spinner column and a start time in epoch milliseconds in the datetime column.
 * addContact and updateContact build ContentValues and both set isnotified to "False". The list
 * readers run raw SQL, walk the Cursor by column position and copy each row into a new Contact.
 * Time windows come from formatting the current time, or a caller's d-M-yyyy string, with
 * SimpleDateFormat in the device's default time zone and parsing it back to milliseconds.
 * Reminders take two calls: hasEvents finds a row that is due soon and still marked "False", then
 * notificationraised sets that row to "True" so it is not picked again.
 */
package com.Intuit.BusinessProspectManager;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Open helper at schema version 1. The database file and table are created lazily: the first
 * getWritableDatabase or getReadableDatabase call runs onCreate.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * File name of the database in app storage. Changing it opens a different, empty database
     * rather than the existing one.
     */
    public static final String DATABASE_NAME = "MyDBName_3.db";
    /**
     * Table name used by inserts, updates, deletes and the windowed queries. The create statement
     * and several count queries write contacts as a literal instead, so both spellings must stay
     * in step.
     */
    public static final String CONTACTS_TABLE_NAME = "contacts";
    /**
     * Primary key column. addContact leaves it out, so SQLite assigns the value on insert, and
     * every reader takes it from cursor position 0.
     */
    public static final String CONTACTS_COLUMN_ID = "id";
    /**
     * The column name constants are used by the ContentValues writers and some queries. The CREATE
     * TABLE and several SELECTs spell the same names as literals, so renaming a constant alone
     * does not rename the column.
     */
    public static final String FIRSTNAME = "firstname";
    public static final String LASTNAME = "lastname";
    public static final String PHONENUMBER = "phone";
    public static final String EMAIL = "emailid";
    public static final String PLACES = "livingplace";
    public static final String PROFESSION = "profession";
    public static final String NOTES = "notes";
    /**
     * The column named spinner holds the event type as text. Queries match it against exact
     * strings such as 'Inviting', 'Presentation', 'Follow up', 'Enrolled as Customer' and
     * 'Enrolled as Business partner', and SQLite's default text comparison is case-sensitive, so
     * stored values must use that exact spelling.
     */
    public static final String ACTIONS = "spinner";
    /**
     * Text flag holding "False" or "True" rather than a number. hasEvents compares it with the
     * literal 'False'.
     */
    public static final String ISNOTIFIED = "isnotified";
    /**
     * Event start time in epoch milliseconds, declared bigint. Every time window in this class
     * compares against it numerically with BETWEEN.
     */
    public static final String DATE_TIME = "datetime";
    public static final String PLACESEXTRA = "placeextra";
    public static final String NOTESOPTIONAL = "notesoptional";
    /**
     * Kept so that hasEvents can read the app_name string resource and the preferences file. The
     * helper holds this reference for as long as it lives.
     */
    public Context context;


    public DatabaseHandler(Context context) {
        // Version 1 is fixed here. Raising it makes the framework call onUpgrade on the next open,
        // and onUpgrade empties the table.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order here fixes the cursor positions every reader uses: id 0, firstname 1,
        // lastname 2, phone 3, emailid 4, livingplace 5, profession 6, notes 7, spinner 8,
        // datetime 9, placeextra 10, notesoptional 11, isnotified 12. Adding or reordering columns
        // means updating every getString index below.
        String CREATE_CONTACTS_TABLE = " create table contacts (id integer   primary key, firstname text,lastname text, phone text,emailid text,livingplace text,profession text,notes text,spinner text,datetime bigint,placeextra text,notesoptional text, isnotified text )";
        try {
            db.execSQL(CREATE_CONTACTS_TABLE);
        } catch (Exception e) {
            Log.v("sample", "" + e.getLocalizedMessage());
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // No data is migrated. Every stored contact and event is discarded, and onCreate rebuilds
        // the table empty.
        db.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new contact
    void addContact(Contact contact) {
        // Inserts one row built from the Contact's getters. The id column is left out so SQLite
        // picks the next key, and the new row id that insert returns is not kept or written back
        // into the Contact.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FIRSTNAME, contact.getFirstname()); // Contact Name
        values.put(LASTNAME, contact.getLastname()); // Contact Name
        values.put(PHONENUMBER, contact.getPhonenumber());
        values.put(EMAIL, contact.getEmailid());
        values.put(PLACES, contact.getLivingplace());
        values.put(PROFESSION, contact.getProfession());
        values.put(NOTES, contact.getNotes());
        values.put(ACTIONS, contact.getSpinner());
        // The value is stored as given. The query methods treat it as epoch milliseconds, so
        // callers must supply the time in that unit for the event to appear in any window.
        values.put(DATE_TIME, contact.getDate_time());
        values.put(PLACESEXTRA, contact.getPlacesextra());
        values.put(NOTESOPTIONAL, contact.getNotesoptional());
        // New events start un-notified, so hasEvents can pick them up once their time falls inside
        // the reminder interval.
        values.put(ISNOTIFIED, "False");


        db.insert(CONTACTS_TABLE_NAME, null, values);
        // Later calls still work after this close, because getWritableDatabase and
        // getReadableDatabase reopen the connection on demand.
        db.close(); // Closing database connection
    }

    // Getting single contact
    Contact getContact(int id) {
        // If no row has this id, moveToFirst fails and the method still returns a new Contact
        // holding only its default field values.
        String selectQuery = "SELECT  * FROM contacts where id=" + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Contact cont = new Contact();
        if (cursor.moveToFirst()) {
            // The id is read as text and parsed back to int. Positions follow the CREATE TABLE
            // order, and isnotified at position 12 is not copied into the Contact.
            cont.setID(Integer.parseInt(cursor.getString(0)));
            cont.setFirstname(cursor.getString(1));
            cont.setLastname(cursor.getString(2));
            cont.setPhonenumber(cursor.getString(3));
            cont.setEmailid(cursor.getString(4));
            cont.setLivingplace(cursor.getString(5));
            cont.setProfession(cursor.getString(6));
            cont.setNotes(cursor.getString(7));
            cont.setSpinner(cursor.getString(8));
            // The bigint time comes back through getString as decimal text and is parsed to long
            // for the Contact.
            cont.setDate_time(Long.parseLong(cursor.getString(9)));
            cont.setPlacesextra(cursor.getString(10));
            cont.setNotesoptional(cursor.getString(11));

        }
        // Only the cursor is closed here. The database connection stays open for the helper's next
        // call.
        cursor.close();
        // return contact
        return cont;
    }

    // Getting All Contacts
    public List<Contact> getAllContacts() {
        // Returns every row in whatever order SQLite yields, since the query has no ORDER BY. An
        // empty table gives an empty list, because moveToFirst returns false and the loop never
        // runs.
        List<Contact> contactList = new ArrayList<Contact>();
        // Select All Query
        String selectQuery = "SELECT  * FROM contacts";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // A do-while is used because moveToFirst has already placed the cursor on the first
            // row. A plain while(moveToNext()) loop would skip that row.
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setPlacesextra(cursor.getString(10));
                cont.setNotesoptional(cursor.getString(11));


                // Adding contact to list
                contactList.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return contactList;
    }


    // Getting Inviting events from today 00:01 for the next 24 hours
    public List<Contact> getAllInvitingMain() {
        // Builds its window from today's local 00:01, then keeps only rows whose spinner text is
        // exactly 'Inviting'.
        List<Contact> invitinglist = new ArrayList<Contact>();

        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = null;
        Date date_string = null;
        String lasmod = "";

        // Formatting now with a date-only pattern drops the time of day, leaving today's local
        // date as d-M-yyyy text.
        dateFormat = new SimpleDateFormat("d-M-yyyy");
        lasmod = dateFormat.format(time);

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        try {

            // Appending 00:01 and parsing with the longer pattern turns that date back into the
            // epoch milliseconds of today's 00:01 in the default time zone.
            date_string = dateFormat.parse(lasmod + " 00:01");

        } catch (ParseException e) {
            e.printStackTrace();
        }


        long time_str1 = date_string.getTime();
        // 86,400,000 ms is 24 × 60 × 60 × 1000. Example: if today's 00:01 parses to T, rows with T
        // ≤ datetime ≤ T + 86,400,000 match, because BETWEEN is inclusive at both ends. An event
        // at 00:00 today is left out, and one exactly 24 hours after T is kept.
        long time1 = time_str1 + 86400000;

        // The bounds are longs concatenated as plain digits, so the SQL compares numbers. Only
        // rows whose type matches and whose time lies inside both bounds come back.
        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Inviting'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                // notesoptional comes from position 11 and placeextra from 10. The setter order
                // differs from getAllContacts, but the mapping is the same.
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                invitinglist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return invitinglist;
    }


    // Getting Presentation events from today 00:01 for the next 24 hours
    public List<Contact> getAllpresentationMain() {
        // Uses the same 00:01-based window and row mapping as getAllInvitingMain. Only the spinner
        // text in the WHERE clause differs.
        List<Contact> presentationlist = new ArrayList<Contact>();

        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = null;
        Date date_string = null;
        String lasmod = "";

        dateFormat = new SimpleDateFormat("d-M-yyyy");
        lasmod = dateFormat.format(time);

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        try {

            date_string = dateFormat.parse(lasmod + " 00:01");

        } catch (ParseException e) {
            e.printStackTrace();
        }


        long time_str1 = date_string.getTime();
        long time1 = time_str1 + 86400000;

        // Rows must carry exactly 'Presentation' as their type.
        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Presentation'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                presentationlist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return presentationlist;
    }


    // Getting Follow up events from today 00:01 for the next 24 hours
    public List<Contact> getAllfollowupMain() {
        // Uses the same 00:01-based window and row mapping as getAllInvitingMain, filtered on the
        // follow-up type.
        List<Contact> followuplist = new ArrayList<Contact>();

        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = null;
        Date date_string = null;
        String lasmod = "";

        dateFormat = new SimpleDateFormat("d-M-yyyy");
        lasmod = dateFormat.format(time);

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        try {

            date_string = dateFormat.parse(lasmod + " 00:01");

        } catch (ParseException e) {
            e.printStackTrace();
        }


        long time_str1 = date_string.getTime();
        long time1 = time_str1 + 86400000;

        // 'Follow up' includes the space and a lowercase u, so stored type values must match that
        // spelling.
        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Follow up'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                followuplist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return followuplist;
    }


    // Getting Inviting events from now until the end of today
    public List<Contact> getAllInviting() {
        // The window runs from the start of the current minute to 23:59:01 today, local time, and
        // rows must be typed 'Inviting'.
        List<Contact> invitinglist = new ArrayList<Contact>();

        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = null;
        Date date_string_start = null;
        Date date_string_end = null;
        String lasmod_end = "";
        String lasmod_start = "";

        dateFormat = new SimpleDateFormat("d-M-yyyy");
        // lasmod_end keeps only today's date. It is later extended with 23:59 to form the upper
        // bound.
        lasmod_end = dateFormat.format(time);

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        // Formatting now as d-M-yyyy HH:mm and parsing it back drops the seconds and milliseconds.
        // Example: at 14:37:42.500 the start becomes 14:37:00.000, so an event set earlier in that
        // same minute is still returned.
        lasmod_start = dateFormat.format(time);
        try {

            date_string_start = dateFormat.parse(lasmod_start);
            // The same formatter parses both strings, so before the adjustment below the end bound
            // is 23:59:00.000 today.
            date_string_end = dateFormat.parse(lasmod_end + " 23:59");

        } catch (ParseException e) {
            e.printStackTrace();
        }


        long time_str1 = date_string_start.getTime();
        // Adding 1000 ms moves the upper bound to 23:59:01.000. BETWEEN includes it, so an event
        // stored exactly at 23:59 is kept.
        long time1 = (date_string_end.getTime() + 1000);

        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Inviting'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                invitinglist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return invitinglist;
    }


    // Getting Presentation events from now until the end of today
    public List<Contact> getAllpresentation() {
        // Uses the same now-to-end-of-day window and mapping as getAllInviting, filtered on
        // 'Presentation'.
        List<Contact> presentationlist = new ArrayList<Contact>();

        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = null;
        Date date_string_start = null;
        Date date_string_end = null;
        String lasmod_end = "";
        String lasmod_start = "";

        dateFormat = new SimpleDateFormat("d-M-yyyy");
        lasmod_end = dateFormat.format(time);

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        lasmod_start = dateFormat.format(time);
        try {

            date_string_start = dateFormat.parse(lasmod_start);
            date_string_end = dateFormat.parse(lasmod_end + " 23:59");

        } catch (ParseException e) {
            e.printStackTrace();
        }


        long time_str1 = date_string_start.getTime();
        long time1 = (date_string_end.getTime() + 1000);

        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Presentation'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                presentationlist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return presentationlist;
    }

    // Getting Follow up events from now until the end of today
    public List<Contact> getAllfollowup() {
        // Uses the same now-to-end-of-day window and mapping as getAllInviting, filtered on
        // 'Follow up'.
        List<Contact> followuplist = new ArrayList<Contact>();

        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = null;
        Date date_string_start = null;
        Date date_string_end = null;
        String lasmod_end = "";
        String lasmod_start = "";

        dateFormat = new SimpleDateFormat("d-M-yyyy");
        lasmod_end = dateFormat.format(time);

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        lasmod_start = dateFormat.format(time);
        try {

            date_string_start = dateFormat.parse(lasmod_start);
            date_string_end = dateFormat.parse(lasmod_end + " 23:59");

        } catch (ParseException e) {
            e.printStackTrace();
        }


        long time_str1 = date_string_start.getTime();
        long time1 = (date_string_end.getTime() + 1000);

        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Follow up'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                followuplist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return followuplist;
    }


    // Getting Inviting events as per Date
    public List<Contact> getInvitingByDate(String date) {
        // The caller's date must be in d-M-yyyy form. The window is that day's 00:00:00.000
        // through 23:59:00.000 local time, both inclusive, and no extra second is added as it is
        // in getAllInviting.
        List<Contact> invitinglist = new ArrayList<Contact>();
        SimpleDateFormat dateFormat = null;
        Date date_string_from = null;
        Date date_string_to = null;

        // SimpleDateFormat parses leniently by default, so an out-of-range day such as 32 rolls
        // over into the next month instead of failing.
        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        try {

            date_string_from = dateFormat.parse(date + " 00:00");
            date_string_to = dateFormat.parse(date + " 23:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long time_str1 = date_string_from.getTime();
        long time1 = date_string_to.getTime();

        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Inviting'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));

                // Adding contact to list
                invitinglist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return invitinglist;
    }


    // Getting Follow up events as per Date
    public List<Contact> getFollowupByDate(String date) {
        // Uses the same single-day window and mapping as getInvitingByDate, filtered on 'Follow
        // up'.
        List<Contact> followuplist = new ArrayList<Contact>();
        SimpleDateFormat dateFormat = null;
        Date date_string_from = null;
        Date date_string_to = null;

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        try {

            date_string_from = dateFormat.parse(date + " 00:00");
            date_string_to = dateFormat.parse(date + " 23:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long time_str1 = date_string_from.getTime();
        long time1 = date_string_to.getTime();

        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Follow up'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                followuplist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return followuplist;
    }


    // Getting Presentation events as per Date
    public List<Contact> getPresentationByDate(String date) {
        // Uses the same single-day window and mapping as getInvitingByDate, filtered on
        // 'Presentation'.
        List<Contact> presentationlist = new ArrayList<Contact>();

        SimpleDateFormat dateFormat = null;
        Date date_string_from = null;
        Date date_string_to = null;

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        try {

            date_string_from = dateFormat.parse(date + " 00:00");
            date_string_to = dateFormat.parse(date + " 23:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long time_str1 = date_string_from.getTime();
        long time1 = date_string_to.getTime();

        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Presentation'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                presentationlist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return presentationlist;
    }


    // Getting Presentation events from today 00:01 for the next 24 hours
    public List<Contact> getAllpresentationlist() {
        // Returns the same rows as getAllpresentationMain, since the window, filter and column
        // mapping are identical.
        List<Contact> presentationlist = new ArrayList<Contact>();

        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = null;
        Date date_string = null;
        String lasmod = "";

        dateFormat = new SimpleDateFormat("d-M-yyyy");
        lasmod = dateFormat.format(time);

        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        try {

            date_string = dateFormat.parse(lasmod + " 00:01");

        } catch (ParseException e) {
            e.printStackTrace();
        }


        long time_str1 = date_string.getTime();
        long time1 = time_str1 + 86400000;

        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time_str1 + " and " + time1 + "  and spinner='Presentation'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact cont = new Contact();
                cont.setID(Integer.parseInt(cursor.getString(0)));
                cont.setFirstname(cursor.getString(1));
                cont.setLastname(cursor.getString(2));
                cont.setPhonenumber(cursor.getString(3));
                cont.setEmailid(cursor.getString(4));
                cont.setLivingplace(cursor.getString(5));
                cont.setProfession(cursor.getString(6));
                cont.setNotes(cursor.getString(7));
                cont.setSpinner(cursor.getString(8));
                cont.setDate_time(Long.parseLong(cursor.getString(9)));
                cont.setNotesoptional(cursor.getString(11));
                cont.setPlacesextra(cursor.getString(10));


                // Adding contact to list
                presentationlist.add(cont);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return presentationlist;
    }


    // Updating single contact
    public int updateContact(Contact contact) {
        // Rewrites every data column of the row whose id equals contact.getID(); the id is passed
        // as a bound ? argument. It returns the number of rows changed: 1 on a match, 0 when no
        // row has that id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FIRSTNAME, contact.getFirstname()); // Contact Name
        values.put(LASTNAME, contact.getLastname()); // Contact Name
        values.put(PHONENUMBER, contact.getPhonenumber());
        values.put(EMAIL, contact.getEmailid());
        values.put(PLACES, contact.getLivingplace());
        values.put(PROFESSION, contact.getProfession());
        values.put(NOTES, contact.getNotes());
        values.put(ACTIONS, contact.getSpinner());
        values.put(DATE_TIME, contact.getDate_time());
        values.put(NOTESOPTIONAL, contact.getNotesoptional());
        values.put(PLACESEXTRA, contact.getPlacesextra());
        // Resetting the flag to "False" lets an edited event raise a reminder again, even if its
        // earlier time had already been notified.
        values.put(ISNOTIFIED, "False");

        // updating row
        return db.update(CONTACTS_TABLE_NAME, values, CONTACTS_COLUMN_ID + " = ?", new String[]{String.valueOf(contact.getID())});
    }

    // Deleting single contact
    public void deleteContact(int id) {
        // The id goes in as a bound argument. An id that matches no row deletes nothing and raises
        // no error.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(CONTACTS_TABLE_NAME, CONTACTS_COLUMN_ID + " = ?", new String[]{"" + id});
        db.close();
    }


    // Getting contacts Count
    public int getContactsCount() {
        // Counts by fetching every row and asking the cursor for its size rather than using
        // COUNT(*). The result is the total number of stored rows, whatever their type or time.
        String countQuery = "SELECT  * FROM contacts";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    // Getting Customer Count
    public int getCountCustomer() {
        // Counts rows whose type is exactly 'Enrolled as Customer'. There is no time filter, so
        // past and future rows both count.
        String count = "SELECT  * FROM contacts where spinner='Enrolled as Customer'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(count, null);
        int rowcount = cursor.getCount();
        cursor.close();

        return rowcount;
    }

    // Getting Business partner Count
    public int getCountBusiness() {
        // Uses the same cursor-size count, for rows typed exactly 'Enrolled as Business partner',
        // again with no time filter.
        String count = "SELECT  * FROM contacts where spinner='Enrolled as Business partner'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(count, null);
        int rowcount = cursor.getCount();
        cursor.close();

        return rowcount;
    }


    // Id of a not yet notified event within the configured notification interval (default 15 mins), or -1
    public int hasEvents() {

        // Reads the interval in minutes, stored as text, from the preferences file named by the
        // app_name resource under the key notificationduration. It falls back to "15" when the key
        // is unset.
        String interval = getsharedpreferencesString(context, context.getString(R.string.app_name), "notificationduration", "15");

        int interval_int = Integer.parseInt(interval);

        long time = System.currentTimeMillis();

        // Example: with the default 15, the look-ahead is 15 × 60 × 1000 = 900,000 ms, so rows
        // timed from now up to 15 minutes ahead qualify, including both ends.
        long time1 = time + (interval_int * 60 * 1000);


        // Only rows still flagged 'False' match, which is how an event already reported through
        // notificationraised is passed over. Rows of any type qualify here, including the
        // enrolment types.
        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where datetime between " + time + " and " + time1 + " and " + ISNOTIFIED + "='False'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // -1 means nothing is due. Ids assigned by SQLite for rows from addContact start at 1, so
        // it does not clash with a real id.
        int result = -1;

        if (cursor.getCount() > 0) {
            // When several rows match, the first one the cursor returns is chosen; with no ORDER
            // BY, that is SQLite's scan order. The others come back on later calls once this one
            // is flagged.
            cursor.moveToFirst();
            result = Integer.parseInt(cursor.getString(0));
        }
        cursor.close();
        return result;

    }

    //Update the notification  Flag
    public int notificationraised(int id_contactevent) {
        // Marks one row as notified so the next hasEvents call skips it. Only isnotified is
        // written, all other columns stay as they are, and the return value is the number of rows
        // changed, 0 when the id is absent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ISNOTIFIED, "True");

        // updating row
        return db.update(CONTACTS_TABLE_NAME, values, CONTACTS_COLUMN_ID + " = ?", new String[]{"" + id_contactevent});
    }

    // Get the value for sharedpreferences
    public String getsharedpreferencesString(Context contextname, String sharedprefname, String fieldname, String defaultValue) {

        // MODE_PRIVATE opens the named preferences file for this app only. getString returns the
        // given default when the key is missing.
        SharedPreferences sh_Pref = contextname.getSharedPreferences(sharedprefname, Context.MODE_PRIVATE);
        return sh_Pref.getString(fieldname, defaultValue);
    }


    /**
     * Returns true when the given d-M-yyyy date has at least one Inviting, Presentation or Follow
     * up event between its 00:00 and 23:59 local time. The row count is reduced to that yes/no
     * answer.
     */
    public boolean getEventcount(String date_string) {
        SimpleDateFormat dateFormat = null;
        Date date_string_from = null;
        Date date_string_to = null;


        dateFormat = new SimpleDateFormat("d-M-yyyy HH:mm");
        try {

            date_string_from = dateFormat.parse(date_string + " 00:00");
            date_string_to = dateFormat.parse(date_string + " 23:59");
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is reported twice: once as the printed stack trace and once as a
            // verbose log line with the exception's message.
            Log.v("Localtime    :", "" + e.getLocalizedMessage());
        }

        long time_str1 = date_string_from.getTime();
        long time1 = date_string_to.getTime();

        // The parentheses group the three type alternatives so the OR stays inside the date range.
        // Without them AND would bind tighter, and an Inviting or Follow up row from any day would
        // match.
        String selectQuery = "SELECT  * FROM " + CONTACTS_TABLE_NAME + " where  ( datetime between " + time_str1 + " and " + time1 + " )  " + "  and (spinner ='Presentation' or spinner='Follow up' or spinner='Inviting')";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        int result = cursor.getCount();
        cursor.close();
        boolean isexist = false;

        if (result > 0) {
            isexist = true;
        }

        return isexist;
    }

    // Getting Count of contacts whose event falls in the current month
    public int getCountMonth() {
        // The event time is stored in milliseconds, so it is divided by 1000 before the
        // 'unixepoch' modifier. Both sides yield UTC months, so the boundaries follow UTC rather
        // than local time. Year and month are both compared, so only this month's events count.
        String countQuery = "SELECT * FROM contacts WHERE strftime('%Y-%m', datetime / 1000, 'unixepoch')=STRFTIME('%Y-%m', datetime())";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // As in the other count methods, the count comes from Cursor.getCount on the full matching
        // row set.
        int i = cursor.getCount();
        cursor.close();

        return i;
    }

    // Getting Invitation Count
    public int getCountinvitation() {


        // Counts all 'Inviting' rows regardless of time, unlike the list methods above, which
        // restrict results to a time window.
        String count = "SELECT  * FROM contacts where spinner='Inviting'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(count, null);
        int rowcount = cursor.getCount();
        cursor.close();

        return rowcount;
    }

    // Getting Presentation Count
    public int getCountpresentation() {


        // Counts all 'Presentation' rows, past and future alike, using the same cursor-size
        // approach.
        String count = "SELECT  * FROM contacts where spinner='Presentation'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(count, null);
        int rowcount = cursor.getCount();
        cursor.close();

        return rowcount;
    }


    // Getting Follow up Count
    public int getCountfollowup() {


        // Counts all 'Follow up' rows with no time filter. The text must match the exact spelling
        // used by the list queries.
        String count = "SELECT  * FROM contacts where spinner='Follow up'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(count, null);
        int rowcount = cursor.getCount();
        cursor.close();

        return rowcount;
    }


}
