/*
 * Builds a Contact from the form and hands it to save, then back starts the screen named by
 * returnTo with FLAG_ACTIVITY_CLEAR_TOP and finishes this one. save and returnTo are the two hooks
 * DetailedContact overrides, to update instead of insert and to return elsewhere. onCreate hides
 * delete, which subclasses show again. The event time is stored as epoch milliseconds built from
 * the date and time pickers.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Screen that adds a contact: its details, the stage, the event's date and time, action notes and
 * meeting place. Save stores it and returns to the home screen.
 */
public class Add extends Activity {
	EditText firstname, lastname, phonenumber, emailid, livingplace, profession, notes, notesoptional, placeextra;
	Spinner spinner;
	DatePicker date;
	TimePicker time;
	Button save, delete;
	/**
	 * Shared with the subclasses, which call updateContact and deleteContact on it.
	 */
	DatabaseHandler db = new DatabaseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add);
		firstname = (EditText) findViewById(R.id.firstname);
		lastname = (EditText) findViewById(R.id.lastname);
		phonenumber = (EditText) findViewById(R.id.phonenumber);
		emailid = (EditText) findViewById(R.id.emailid);
		livingplace = (EditText) findViewById(R.id.livingplace);
		profession = (EditText) findViewById(R.id.profession);
		notes = (EditText) findViewById(R.id.notes);
		spinner = (Spinner) findViewById(R.id.spinner);
		date = (DatePicker) findViewById(R.id.date);
		// The new event starts on today's date.
		Calendar today = Calendar.getInstance();
		date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		time = (TimePicker) findViewById(R.id.time);
		time.setIs24HourView(true);
		notesoptional = (EditText) findViewById(R.id.notesoptional);
		placeextra = (EditText) findViewById(R.id.placeextra);
		delete = (Button) findViewById(R.id.delete);
		// Hidden because a new contact has nothing to delete.
		delete.setVisibility(View.GONE);
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A first name of only spaces counts as empty: the toast shows and nothing is
				// saved or closed. Every other field may be empty.
				if (firstname.getText().toString().trim().length() == 0) {
					Toast.makeText(Add.this, "Please enter the first name", Toast.LENGTH_SHORT).show();
					return;
				}
				Calendar event = Calendar.getInstance();
				// Calendar months are zero-based, as DatePicker.getMonth returns them. Seconds and
				// milliseconds are zeroed so the stored time is a whole minute; for example, a
				// picker at 14:30 gives 14:30:00.000 local time.
				event.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getCurrentHour(), time.getCurrentMinute(), 0);
				event.set(Calendar.MILLISECOND, 0);
				save(new Contact(firstname.getText().toString(), lastname.getText().toString(), phonenumber.getText().toString(),
						emailid.getText().toString(), livingplace.getText().toString(), profession.getText().toString(),
						notes.getText().toString(), spinner.getSelectedItem().toString(), event.getTimeInMillis(),
						notesoptional.getText().toString(), placeextra.getText().toString()));
				// back runs after save, so the screen it starts is built with the row already
				// written.
				back();
			}
		});
	}

	/**
	 * Goes back the way Listview.onBackPressed does, so the screen returned to is built anew.
	 */
	void back() {
		Intent back = new Intent(this, returnTo());
		back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(back);
		finish();
	}

	/**
	 * Inserts a new row. DetailedContact overrides this to update an existing row.
	 */
	void save(Contact contact) {
		db.addContact(contact);
	}

	/**
	 * Target screen for back; the detail screens override it.
	 */
	Class<?> returnTo() {
		return MainActivity.class;
	}
}
