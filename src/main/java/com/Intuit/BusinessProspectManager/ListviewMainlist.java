/*
 * Offers the same contact list and search as Listview, without the ad or saved background, and a
 * tapped row opens DetailedContactMainlist instead. Contacts are read from the database once in
 * onCreate and handed to SelectUserAdapter, whose filter method runs on every change to the search
 * text.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ListviewMainlist extends Activity{
	ListView listView1;
	EditText searchtext;
	SelectUserAdapter adapter;
	DatabaseHandler db = new DatabaseHandler(this);
	List<Contact> contactList = new ArrayList<Contact>();
	long edittime=0;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		
	    listView1=(ListView) findViewById(R.id.listView1);
	    // This list is both the adapter's data and the list that click lookups index into.
	    contactList = db.getAllContacts();
		
		adapter=new SelectUserAdapter(contactList, ListviewMainlist.this);
		listView1.setAdapter(adapter);
		searchtext=(EditText)findViewById(R.id.myFilter);
		searchtext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // Filters on each keystroke, then scrolls back to the first row.
				 adapter.filter(searchtext.getText().toString());
				 listView1.setSelection(0);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		 listView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		    {
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		        {
		        	
		        	String firstname1=contactList.get(position).getFirstname();
		        	String lastname1=contactList.get(position).getLastname();
		    		String phonenumber1=contactList.get(position).getPhonenumber();
		    		String socialmedia1=contactList.get(position).getSocialmedia();
		    		String email1=contactList.get(position).getEmailid();
		    		String places1=contactList.get(position).getLivingplace();
		    		String profession1=contactList.get(position).getProfession();
		               String notes1=contactList.get(position).getNotes();
		               String spinner1=contactList.get(position).getSpinner();
		              // Kept in a field, so it holds the time stamp of the last contact tapped.
		              edittime=contactList.get(position).getDate_time();
		              // Day 5, month 3 at 09:07 gives 5/3/<year> 09:07, with no leading zeros.
		              SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy HH:mm");  
		              String date1=sdf.format(edittime);   
		              
		              String notesoptional1=contactList.get(position).getNotesoptional();
		              String placeextra1=contactList.get(position).getPlacesextra();
		              
		               Intent details = new Intent(ListviewMainlist.this,DetailedContactMainlist.class);
		               details.putExtra("firstname", firstname1);
		               details.putExtra("lastname", lastname1);
		               details.putExtra("phonenumber", phonenumber1);
		               details.putExtra("socialmedia", socialmedia1);
		               details.putExtra("emailid", email1);
		               details.putExtra("livingplace", places1);
		               details.putExtra("profession", profession1);
		               details.putExtra("notes", notes1);
		               details.putExtra("spinner", spinner1);
		               details.putExtra("date", date1);
		               details.putExtra("notesoptional", notesoptional1);
		               details.putExtra("placeextra", placeextra1);
		               // The contact id travels as a string built from getID.
		               details.putExtra("contactid", ""+contactList.get(position).getID());
		               startActivity(details);
		        }
		    });
		 
		 registerForContextMenu(listView1); 
		
	}
	
}
