/*
 * Reuses Add's form. super.onCreate builds and wires the views, then this method fills them from
 * the intent extras and keeps contactid for save and delete. The overridden save puts that id on
 * the Contact Add builds and updates the row. returnTo sends both buttons back to Listview.
 */
package com.Intuit.BusinessProspectManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A contact's details from the extras that Listview puts, in the fields of Add. Save updates the
 * contact, delete removes it; both return to Listview.
 */
public class DetailedContact extends Add {
	int contactid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// contactid arrives as a string and must parse as an int, or onCreate throws
		// NumberFormatException.
		contactid = Integer.parseInt(extras.getString("contactid"));
		firstname.setText(extras.getString("firstname"));
		lastname.setText(extras.getString("lastname"));
		phonenumber.setText(extras.getString("phonenumber"));
		emailid.setText(extras.getString("emailid"));
		livingplace.setText(extras.getString("livingplace"));
		profession.setText(extras.getString("profession"));
		notes.setText(extras.getString("notes"));
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> stages = (ArrayAdapter<String>) spinner.getAdapter();
		// The stage is found by its text in the spinner's adapter, so the extra must match an
		// entry exactly.
		spinner.setSelection(stages.getPosition(extras.getString("spinner")));
		Calendar event = Calendar.getInstance();
		try {
			// The date extra must follow d/M/yyyy HH:mm. If it fails to parse, event keeps the
			// current date and time.
			event.setTime(new SimpleDateFormat("d/M/yyyy HH:mm").parse(extras.getString("date")));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Calendar.MONTH is zero-based, the same base updateDate expects.
		date.updateDate(event.get(Calendar.YEAR), event.get(Calendar.MONTH), event.get(Calendar.DAY_OF_MONTH));
		time.setCurrentHour(event.get(Calendar.HOUR_OF_DAY));
		time.setCurrentMinute(event.get(Calendar.MINUTE));
		notesoptional.setText(extras.getString("notesoptional"));
		placeextra.setText(extras.getString("placeextra"));
		delete.setVisibility(View.VISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes by the id from the extras and leaves without saving the form.
				db.deleteContact(contactid);
				back();
			}
		});
	}

	@Override
	void save(Contact contact) {
		// The id makes updateContact target the existing row instead of adding one.
		contact.setID(contactid);
		db.updateContact(contact);
	}

	@Override
	Class<?> returnTo() {
		return Listview.class;
	}
}
