/*
 * Home screen that starts the reminder service, shows today's date and the stored quote for today,
 * and lists contacts in three groups: inviting, presentation and follow-up. The quotes database
 * must be created before it is opened; that happens in onCreate, and onDestroy closes it. Each
 * list's click listener indexes the same List object that its adapter displays, so a tap position
 * maps to the row the user saw. A tapped row's contact fields travel as string extras to
 * DetailedContactMainlist. The other buttons open screens without extras. The background image
 * comes from a resource id kept in shared preferences.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.onesignal.OneSignal;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends Activity {

	Button add, settings, view,  task;
	ListView invitationListView, presentationListView, followupListView;
	/**
	 * Static so the root layout can be reached without an instance of this activity; it is null
	 * until onCreate assigns it.
	 */
	public static RelativeLayout rlt;
	private int year, month, day;
	private Calendar cal;
	public AlarmManager alarmManager;
	public PendingIntent pendingIntent;
	
	/**
	 * Fallback shown when no quote row matches today. Because it is static, a value loaded once
	 * stays for the life of the process.
	 */
	static String dailyquote = "You only live once, but if you do it right, once is enough.";
	/**
	 * Set from the "MyPref2" preference file under the same key; null when nothing is stored.
	 */
	static String backsoundopts= "";
	static Context context;
	WebView quotestring;
	DbActivity quotesdb;
	/**
	 * Timestamp in epoch milliseconds of the contact tapped last, formatted into the "date" extra.
	 */
	long edittime = 0;
	/**
	 * These three lists are replaced in onCreate by the database results, and the same objects are
	 * handed to the adapters.
	 */
	List<Contact> invitinglist = new ArrayList<Contact>();
	List<Contact> presentationlist = new ArrayList<Contact>();
	List<Contact> followuplist = new ArrayList<Contact>();
	/**
	 * Built at field initialisation, before onCreate runs, with this activity as its context.
	 */
	DatabaseHandler db = new DatabaseHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		OneSignal.startInit(this).init();
	
		TextView taskdate  = (TextView)findViewById(R.id.taskdate);
		// Started on every onCreate; the service's onStart (re)starts its minute-by-minute
		// reminder timer.
		Intent i = new Intent(this, NotificationService.class);
		startService(i);
		invitationListView = (ListView)findViewById(R.id.invitationListView);
		presentationListView = (ListView)findViewById(R.id.presentationListView);
		followupListView = (ListView)findViewById(R.id.followupListView);
		
		quotesdb = new DbActivity(this);

		 // createDataBase must succeed before openDataBase; an IOException becomes an Error, which
		 // aborts startup.
		 try {
		    	 
			 quotesdb.createDataBase();
	 
		 } catch (IOException ioe) {
	 
		 	throw new Error("Unable to create database");
	 
		 }
	 
		 try {
	 
			 quotesdb.openDataBase();
	 
		 }catch(SQLException sqle){
	 
			 // Rethrown unchanged, so a failed open also stops onCreate.
			 throw sqle;
	 
		 }
			
		 // Static reference to this activity, replaced each time onCreate runs.
		 context = this;
		 cal = Calendar.getInstance();
		 day = cal.get(Calendar.DAY_OF_MONTH);
		 month = cal.get(Calendar.MONTH);
		 year = cal.get(Calendar.YEAR);
		 // Calendar.MONTH is zero-based, hence +1; day 5 with MONTH 2 displays as "5-3-" followed
		 // by the year.
		 taskdate.setText(day + "" + "-" + (month +1) + "-" +year);
		 // SQLite's DATE() compares only the date part, so any row whose DAY falls on the current
		 // date matches, whatever its time.
		 Cursor quotestringquery=quotesdb.rawQuery("select QUOTE from quotes where DATE(DAY)=DATE('now')");
		
		 if(quotestringquery!= null){
			 if(quotestringquery.moveToFirst()){
				do{
					// With several matching rows, the loop keeps overwriting, so the last row
					// returned wins.
					dailyquote = quotestringquery.getString(quotestringquery.getColumnIndex("QUOTE"));
					
				 }while(quotestringquery.moveToNext());
			 }
			 quotestringquery.close();
		 }

		 SharedPreferences pref2 = getApplicationContext().getSharedPreferences("MyPref2", Context.MODE_PRIVATE); 
		 backsoundopts= pref2.getString("MyPref2", null);
		
		 quotestring = (WebView)findViewById(R.id.quotestring);			 
		 quotestring.getSettings().setJavaScriptEnabled(true);
		 // The quote is rendered as HTML, so markup stored in the database takes effect; the
		 // background is made transparent below so the layout image shows through.
		 quotestring.loadData(dailyquote,"text/html", null);
		 quotestring.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		 
		 // Publishes the chosen quote through a static field that other code can read.
		 Quotetext.textquote = dailyquote;
		 
		 
		 
	     presentationlist = db.getAllpresentationMain();
	     // The adapter keeps a reference to presentationlist itself, so adapter filtering changes
	     // this list too.
	     PresentationSelectUserAdapter adapter1 = new PresentationSelectUserAdapter(presentationlist, MainActivity.this);
	     presentationListView.setAdapter(adapter1);
		 
		 presentationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				  @Override
				  public void onItemClick(AdapterView<?> parent, final View view,
				    int position, long id) {
					  	
					  	 	// position indexes presentationlist directly; this is valid only while
					  	 	// the adapter shows exactly that list.
					  	 	String firstname1 = presentationlist.get(position).getFirstname();
							String lastname1 = presentationlist.get(position).getLastname(); 
							String  phonenumber1 = presentationlist.get(position).getPhonenumber(); 
							String socialmedia1 = presentationlist.get(position).getSocialmedia(); 
							String emailid1 = presentationlist.get(position).getEmailid();
							String livingplace1 = presentationlist.get(position).getLivingplace(); 
							String profession1 = presentationlist.get(position).getProfession(); 
							String notes1 = presentationlist.get(position).getNotes();
							String spinner1 = presentationlist.get(position).getSpinner();
							edittime = presentationlist.get(position).getDate_time();
							// Pattern gives day and month without leading zeros and 24-hour time,
							// for example "5/3/<year> 14:07".
							String date1 = new SimpleDateFormat("d/M/yyyy HH:mm").format(edittime);
							String notesoptional1 = presentationlist.get(position).getNotesoptional();
							String placesextra1 = presentationlist.get(position).getPlacesextra();
					  	
					  	Intent i = new Intent(MainActivity.this, DetailedContactMainlist.class);
					    
					    i.putExtra("firstname", firstname1);
					    i.putExtra("lastname", lastname1);
					    i.putExtra("phonenumber", phonenumber1);
					    i.putExtra("socialmedia", socialmedia1);
					    i.putExtra("emailid", emailid1);
					    i.putExtra("livingplace", livingplace1);
					    i.putExtra("profession", profession1);
					    i.putExtra("notes", notes1);
					    i.putExtra("spinner", spinner1);
					    i.putExtra("date", date1);
					    i.putExtra("notesoptional", notesoptional1);
					    i.putExtra("placeextra", placesextra1);
					    // The numeric id is converted to a String by concatenation, so the
					    // receiver must read it as a string extra.
					    i.putExtra("contactid", presentationlist.get(position).getID()+"");
					    startActivity(i);
				
				  }
			 });
		 
		 invitinglist = db.getAllInvitingMain();
	     // The adapter shares invitinglist, so row positions in the click listener below line up
	     // with it.
	     MainListSelectUserAdapter adapter = new MainListSelectUserAdapter(invitinglist, MainActivity.this);
	     invitationListView.setAdapter(adapter);
		 
		 invitationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				  @Override
				  public void onItemClick(AdapterView<?> parent, final View view,
				    int position, long id) {
					  	
					  	 	// Mirrors the presentation listener, but reads from invitinglist.
					  	 	String firstname1 = invitinglist.get(position).getFirstname();
							String lastname1 = invitinglist.get(position).getLastname(); 
							String  phonenumber1 = invitinglist.get(position).getPhonenumber(); 
							String socialmedia1 = invitinglist.get(position).getSocialmedia(); 
							String emailid1 = invitinglist.get(position).getEmailid();
							String livingplace1 = invitinglist.get(position).getLivingplace(); 
							String profession1 = invitinglist.get(position).getProfession(); 
							String notes1 = invitinglist.get(position).getNotes();
							String spinner1 = invitinglist.get(position).getSpinner();
							edittime = invitinglist.get(position).getDate_time();
							String date1 = new SimpleDateFormat("d/M/yyyy HH:mm").format(edittime);
							String notesoptional1 = invitinglist.get(position).getNotesoptional();
							String placesextra1 = invitinglist.get(position).getPlacesextra();
					  	
					  	Intent i = new Intent(MainActivity.this, DetailedContactMainlist.class);
					    
					    i.putExtra("firstname", firstname1);
					    i.putExtra("lastname", lastname1);
					    i.putExtra("phonenumber", phonenumber1);
					    i.putExtra("socialmedia", socialmedia1);
					    i.putExtra("emailid", emailid1);
					    i.putExtra("livingplace", livingplace1);
					    i.putExtra("profession", profession1);
					    i.putExtra("notes", notes1);
					    i.putExtra("spinner", spinner1);
					    i.putExtra("date", date1);
					    i.putExtra("notesoptional", notesoptional1);
					    i.putExtra("placeextra", placesextra1);
					    i.putExtra("contactid", invitinglist.get(position).getID()+"");
					    startActivity(i);
				
				  }
			 });
		 
 		 
		 followuplist = db.getAllfollowupMain();
	     // Shares followuplist with the adapter, for the same position mapping.
	     FollowupSelectUserAdapter adapter2 = new FollowupSelectUserAdapter(followuplist, MainActivity.this);
	     followupListView.setAdapter(adapter2);
		 
		 followupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				  @Override
				  public void onItemClick(AdapterView<?> parent, final View view,
				    int position, long id) {
					  	
					  	 	String firstname1 = followuplist.get(position).getFirstname();
							String lastname1 = followuplist.get(position).getLastname(); 
							String  phonenumber1 = followuplist.get(position).getPhonenumber(); 
							String socialmedia1 = followuplist.get(position).getSocialmedia(); 
							String emailid1 = followuplist.get(position).getEmailid();
							String livingplace1 = followuplist.get(position).getLivingplace(); 
							String profession1 = followuplist.get(position).getProfession(); 
							String notes1 = followuplist.get(position).getNotes();
							String spinner1 = followuplist.get(position).getSpinner();
							edittime = followuplist.get(position).getDate_time();
							String date1 = new SimpleDateFormat("d/M/yyyy HH:mm").format(edittime);
							String notesoptional1 = followuplist.get(position).getNotesoptional();
							String placesextra1 = followuplist.get(position).getPlacesextra();
					  	
					  	Intent i = new Intent(MainActivity.this, DetailedContactMainlist.class);
					    
					    i.putExtra("firstname", firstname1);
					    i.putExtra("lastname", lastname1);
					    i.putExtra("phonenumber", phonenumber1);
					    i.putExtra("socialmedia", socialmedia1);
					    i.putExtra("emailid", emailid1);
					    i.putExtra("livingplace", livingplace1);
					    i.putExtra("profession", profession1);
					    i.putExtra("notes", notes1);
					    i.putExtra("spinner", spinner1);
					    i.putExtra("date", date1);
					    i.putExtra("notesoptional", notesoptional1);
					    i.putExtra("placeextra", placesextra1);
					    i.putExtra("contactid", followuplist.get(position).getID()+"");
					    startActivity(i);
				
				  }
			 });

		// The default is the drawable id written as decimal text. A stored value that is not an
		// integer makes Integer.parseInt throw NumberFormatException below.
		String backgroundimage = getsharedpreferencesString(MainActivity.this, getString(R.string.app_name), "backgroundImage", 
				"" + R.drawable.background7);
		
		// Assigns the static layout reference before its background is set.
		rlt=(RelativeLayout)findViewById(R.id.relt);
		rlt.setBackgroundResource(Integer.parseInt(backgroundimage));

		add = (Button)findViewById(R.id.button1);
		settings = (Button)findViewById(R.id.button4);
		view = (Button)findViewById(R.id.button2);
		Button calendar = (Button)findViewById(R.id.button9);

		add.setOnClickListener(new View.OnClickListener() {

		@Override
			public void onClick(View arg0) {

				Intent myIntent = new Intent(MainActivity.this, Add.class);
				startActivity(myIntent);
			}
		});

		settings.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent settings = new Intent(MainActivity.this, Settings.class);
				startActivity(settings);
			}
		});

		view.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent settings = new Intent(MainActivity.this, Listview.class);
				startActivity(settings);
			}
		});

		calendar.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent settings = new Intent(MainActivity.this, CalendarView.class);
				startActivity(settings);
			}
		});


	}
	
	@Override
	public void onBackPressed() {
	    // Exit confirmation; setCancelable(false) means the dialog closes only through Yes or No.
	    new AlertDialog.Builder(this)
	        .setMessage("Are you sure you want to exit?")
	        .setCancelable(false)
	        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	               // Finishes this activity, then brings up the home screen with a launcher
	               // intent.
	               finish();  
	               Intent intent = new Intent(Intent.ACTION_MAIN);
	               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	               intent.addCategory(Intent.CATEGORY_HOME);
	               startActivity(intent);
	            }
	        })
	        .setNegativeButton("No", null)
	        .show();
	 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the quotes database opened in onCreate.
		quotesdb.close();
	}
	
	/**
	 * Reads a string from the named private preferences file and returns defaultValue when the key
	 * is absent.
	 */
	public String getsharedpreferencesString(Context contextname, String sharedprefname, String fieldname, String defaultValue)
	{
		SharedPreferences sh_Pref = contextname.getSharedPreferences(sharedprefname, Context.MODE_PRIVATE);
		return sh_Pref.getString(fieldname, defaultValue);
	}

	

	
}
