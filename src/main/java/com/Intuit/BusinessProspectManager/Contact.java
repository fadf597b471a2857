/*
 * Holds one contact row in memory: an ID, names, contact details, places, profession, notes, a
 * spinner value, a millisecond timestamp in date_time, and two optional extras. Callers build one
 * either with the no-argument constructor and setters, or with the eleven-argument constructor.
 * CalendarView reads these getters to fill intent extras and formats date_time as milliseconds
 * since the epoch.
 */
package com.Intuit.BusinessProspectManager;

public class Contact {
    /**
     * Stays 0 until setID is called, because neither constructor assigns it.
     */
    int ID;
    String firstname;
    String firstname1;
    String lastname;
    String phonenumber;
    String socialmedia;
    String emailid;
    String livingplace;
    String profession;
    String notes;
    String spinner;
    /**
     * Milliseconds since the epoch, since CalendarView passes it directly to
     * SimpleDateFormat.format.
     */
    long date_time;
    String notesoptional;
    String placesextra;

    Contact() {
    }

    /**
     * Parameter order differs from the field order, and ID, socialmedia and firstname1 are not set
     * here, so they remain 0 or null until their setters are called.
     */
    Contact(String firstname, String lastname, String phonenumber, String emailid, String livingplace, String profession,
            String notes, String spinner, long date_time, String notesoptional, String placesextra) {
        super();
        this.firstname = firstname;
        this.lastname = lastname;
        this.phonenumber = phonenumber;
        this.emailid = emailid;
        this.livingplace = livingplace;
        this.profession = profession;
        this.notes = notes;
        this.spinner = spinner;
        this.date_time = date_time;
        this.notesoptional = notesoptional;
        this.placesextra = placesextra;
    }


    @Override
    public String toString() {
        return date_time + "   " + placesextra + " " + spinner;
    }

    public long getDate_time() {
        return date_time;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }

    public String getFirstname1() {
        return firstname1;
    }

    public void setFirstname1(String firstname1) {
        this.firstname1 = firstname1;
    }

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getSocialmedia() {
        return socialmedia;
    }

    public void setSocialmedia(String socialmedia) {
        this.socialmedia = socialmedia;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getLivingplace() {
        return livingplace;
    }

    public void setLivingplace(String livingplace) {
        this.livingplace = livingplace;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSpinner() {
        return spinner;
    }

    public void setSpinner(String spinner) {
        this.spinner = spinner;
    }

    public void setNotesoptional(String notesoptional) {
        this.notesoptional = notesoptional;
    }

    public String getNotesoptional() {
        return notesoptional;
    }

    public void setPlacesextra(String placesextra) {
        this.placesextra = placesextra;
    }

    public String getPlacesextra() {
        return placesextra;
    }
}
