/*
 * Main contact list screen. It loads every contact from the database, shows them through
 * SelectUserAdapter with a search box that filters as the user types, and opens DetailedContact
 * for a tapped row, passing each contact field as a string extra. It also loads a banner ad and
 * sets the background from a drawable id kept in shared preferences.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Listview extends Activity{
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
		AdView mAdView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// The preference holds a drawable resource id as decimal text, and background7 is the
		// default when none is saved; the value is parsed back to an int on the next line.
		String backgroundimage=getsharedpreferencesString(this,getString(R.string.app_name),"backgroundImage","" + R.drawable.background7);
		RelativeLayout rlt=(RelativeLayout)findViewById(R.id.relt);
		rlt.setBackgroundResource(Integer.parseInt(backgroundimage));
		
	    listView1=(ListView) findViewById(R.id.listView1);
	    // Loaded once per onCreate, so contacts changed elsewhere appear only when this screen is
	    // created again.
	    contactList = db.getAllContacts();
		
		adapter=new SelectUserAdapter(contactList, Listview.this);
		listView1.setAdapter(adapter);
		searchtext=(EditText)findViewById(R.id.myFilter);
		searchtext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // Runs on every change to the search text; moving to row 0 shows the filtered
				 // results from the top.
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
		        	
		        	// The tapped row is looked up by position in contactList, the list handed to
		        	// the adapter.
		        	String firstname1=contactList.get(position).getFirstname();
		        	String lastname1=contactList.get(position).getLastname();
		    		String phonenumber1=contactList.get(position).getPhonenumber();
		    		String socialmedia1=contactList.get(position).getSocialmedia();
		    		String email1=contactList.get(position).getEmailid();
		    		String places1=contactList.get(position).getLivingplace();
		    		String profession1=contactList.get(position).getProfession();
		               String notes1=contactList.get(position).getNotes();
		               String spinner1=contactList.get(position).getSpinner();
		             
		              edittime=contactList.get(position).getDate_time();
		             
		               // The date goes as text in d/M/yyyy HH:mm, the same pattern the CSV export
		               // uses.
		               SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy HH:mm");  
		               String date1=sdf.format(edittime);   
		               
		               String notesoptional1=contactList.get(position).getNotesoptional();
		               String placeextra1=contactList.get(position).getPlacesextra();
		               
		               Intent details = new Intent(Listview.this,DetailedContact.class);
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
		               // The id is sent as a string, so the receiving screen must read it as a
		               // string extra.
		               details.putExtra("contactid", ""+contactList.get(position).getID());
		               startActivity(details);
		        }
		    });
		 
		 registerForContextMenu(listView1); 
		
	}
	/**
	 * MODE_PRIVATE keeps the file readable only by this app.
	 */
	public String getsharedpreferencesString(Context contextname,String sharedprefname, String fieldname, String defaultValue )
    {
    	// Returns defaultValue when fieldname has never been stored under this preference file.
    	SharedPreferences sh_Pref=contextname.getSharedPreferences(sharedprefname, Context.MODE_PRIVATE);
        return sh_Pref.getString(fieldname, defaultValue);
    }
	@Override
	public void onBackPressed() {
	Intent settings=new Intent(Listview.this,MainActivity.class);
	// CLEAR_TOP together with finish returns to an existing MainActivity instead of stacking a new
	// one on top.
	settings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 							
	startActivity(settings);
	finish();
	}
}
