/*
 * Runs the settings screen: it reads prospect counts from the database, shows them, and keeps them
 * in fields so that sendEmail can build a monthly report from the same numbers. The screen also
 * offers goal setting, a notification-interval picker, CSV export, links to the import,
 * background, help and store screens, and a banner and interstitial ad. All settings go through
 * the two preference helpers into one preferences file named by the app_name string. The
 * notification interval is read into the spinner in onCreate and written back only in
 * onBackPressed, so leaving the screen any other way keeps the previously stored interval.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Settings extends Activity
{

		/**
		 * Built when the field initializer runs, passing this activity as its context; onCreate
		 * later calls it for every count and for the contact list used by the export.
		 */
		DatabaseHandler db = new DatabaseHandler(this);
		/**
		 * Static, so the background container stays reachable from outside this activity; onCreate
		 * reassigns it on every creation.
		 */
		public static LinearLayout rlt;
		List<Contact> contactList = new ArrayList<Contact>();
		final Context context = this;
		public int gvalue;
		public static final String PREFS_NAME = "MyPrefsFile1";
		public static final String PREFS_NAME1 = "MyPrefsFile2";
		public String prospectinggoal;
		public CheckBox dontShowAgain;
		public int converted2;
		public int countvalue;
		public int countvalue1;
		public int countvalue2;
		public int countvalue3;
		public int countvalue4;
		public int monthcount1;
		/**
		 * Shared between onCreate, which sets the initial selection, and onBackPressed, which
		 * reads the selection back to store it.
		 */
		Spinner notification;
		NetworkInfo wifi;
		NetworkInfo mobile;
		/**
		 * Only used in onCreate to find the current month index for the month name.
		 */
		private Calendar cal;
		private int month, date;
		public String monthString;
		public int fv;
	
	    
	    /**
	     * Created and loaded in onCreate; its listener shows it as soon as loading finishes.
	     */
	    private InterstitialAd interstitial;
	    
	    
	    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        
        
        cal = Calendar.getInstance();
		month = cal.get(Calendar.MONTH);
		// The month index from Calendar is zero-based, which matches the index order of the
		// getMonths array. The localized name is kept in monthString for the toast and the email
		// subject.
		monthString = new DateFormatSymbols().getMonths()[month];
		TextView monthView = (TextView)findViewById(R.id.monthtext);
		monthView.setText(monthString);
		
		// Finds the last day of the current month. Moving one month ahead, setting the day to 1
		// and stepping back one day lands on the final day whatever the month's length; in a
		// 30-day month this gives day 30. Because the day is set to 1 anyway, clamping on the 31st
		// does not matter.
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DATE, 1);
		calendar.add(Calendar.DATE, -1);
		Date lastDayOfMonth = calendar.getTime();

		// Formatting both dates as year-month-day compares calendar days only, so the time of day
		// in today is ignored.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	   
        
		
		// The reminder toast appears only when the screen is opened on the month's final day.
		if (sdf.format(today).equals(sdf.format(lastDayOfMonth)))
		    {
		      //today is last day of month
		    	Toast.makeText(Settings.this, "Alert:  Send the "+monthString + " month Report to mail ", Toast.LENGTH_LONG).show();
		    	  
		      
		    }
		
		 // The report uses the count fields filled further down in onCreate, which have finished
		 // running before any click can arrive.
		 Button startBtn = (Button) findViewById(R.id.emailgoals);
	        startBtn.setOnClickListener(new View.OnClickListener()
	        {				
				@Override
				public void onClick(View v) 
				{
						sendEmail();
					
					
				}
			});
	    
	    
	    
	    // Create the adView.
	    AdView mAdView = (AdView) findViewById(R.id.adView);

	    // Initiate a generic request to load it with an ad.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);

	    // Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	    // Create ad request.
	    adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	    // The listener is attached after loadAd is called; displayInterstitial still checks
	    // isLoaded before showing.
	    interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
	    
		

        // The preference holds a drawable resource id written as a decimal string. When nothing is
        // stored, the id of background7 is the default, so parseInt below always gets a number
        // unless a non-numeric value was saved under this key.
        String backgroundimage = getsharedpreferencesString(Settings.this, getString(R.string.app_name), "backgroundImage", "" + R.drawable.background7);
        rlt = (LinearLayout) findViewById(R.id.relt);
        rlt.setBackgroundResource(Integer.parseInt(backgroundimage));
       
         TextView goalsvalue = (TextView) findViewById(R.id.goalsvalue);         
         
	        // Counts per category
	        
	        gvalue = db.getContactsCount();
	        goalsvalue.setText(Integer.toString(gvalue));
	        
	        TextView customerscount = (TextView) findViewById(R.id.customerscount); 
	        countvalue = db.getCountCustomer();
	        customerscount.setText(Integer.toString(countvalue));
	        
	        TextView businesscount = (TextView) findViewById(R.id.businesscount); 
	        countvalue1 = db.getCountBusiness();
	        businesscount.setText(Integer.toString(countvalue1));
	        
	        TextView invitationcount = (TextView) findViewById(R.id.invitationcount); 
	        countvalue2 = db.getCountinvitation();
	        invitationcount.setText(Integer.toString(countvalue2));
	        
	        TextView presentationcount = (TextView) findViewById(R.id.presentationcount); 
	        countvalue3 = db.getCountpresentation();
	        presentationcount.setText(Integer.toString(countvalue3));
	        
	        TextView followupcount = (TextView) findViewById(R.id.followupcount); 
	        countvalue4 = db.getCountfollowup();
	        followupcount.setText(Integer.toString(countvalue4));
	        
	        TextView monthcount = (TextView) findViewById(R.id.monthcount); 
	        monthcount1 = db.getCountMonth();
	        monthcount.setText(Integer.toString(monthcount1));
	        
		    
		      // Loaded once here; the export button writes this snapshot rather than querying
		      // again.
		      contactList = db.getAllContacts();
            
               
              notification = (Spinner) findViewById(R.id.notification);
		        
		        // Spinner positions 0 to 4 map to the stored minute strings "15", "30", "60", "90"
		        // and "120". The same order is used in onBackPressed, so both lists must change
		        // together.
		        String data[] = new String[] {"15 Mins","30 Mins","1 Hr","1.5 Hrs","2 Hrs"};
		        ArrayAdapter<String> ad =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, data);
		        notification.setAdapter(ad);
		        
		        // For example, a stored "60" selects index 2, which is "1 Hr". A missing value
		        // defaults to "15", and any unrecognized string also falls back to index 0.
		        String interval = getsharedpreferencesString(Settings.this, getString(R.string.app_name), "notificationduration", "15");
		        if(interval.equals("15"))
		        	{ 
		        	notification.setSelection(0);
		        	}
		        else if(interval.equals("30"))
		        	{ 
		        	notification.setSelection(1);
		        	}
		        else if(interval.equals("60"))
	        		{ 
		        	notification.setSelection(2);
	        		}
		        else if(interval.equals("90"))
	    			{ 
		        	notification.setSelection(3);
	    			}
		        else if(interval.equals("120"))
	    			{ 
		        	notification.setSelection(4);
	    			}
		        else 
		        	{ 
		        	notification.setSelection(0);
		        	}
		        
		        
	      
	      // This listener on button4 is replaced by the one set through button41 below, because a
	      // view keeps only its latest click listener. Both open the Background screen.
	      TextView button4 = (TextView) findViewById(R.id.button4);
	      button4.setOnClickListener(new View.OnClickListener() 
	      {
	            @Override
	            public void onClick(View v)
	            {
	            	Intent me = new Intent(Settings.this,Background.class);
	            	startActivity(me); 
	 
	            }
	        });
	      
	      TextView button5 = (TextView) findViewById(R.id.button5);
	      button5.setOnClickListener(new View.OnClickListener() 
	      {
	            @Override
	            public void onClick(View v)
	            {
	            	// The toast reports success or failure based on the boolean that
	            	// exportDataBaseIntoCSV returns.
	            	ExportDatabaseToCSV csv=new ExportDatabaseToCSV(Settings.this,contactList);
	    			if (csv.exportDataBaseIntoCSV())
	    			Toast.makeText(Settings.this,"Exported to ' Prospect Manager ' folder ", Toast.LENGTH_SHORT).show();
	    			else
	    			Toast.makeText(Settings.this,"Export failed", Toast.LENGTH_SHORT).show();
	 
	            }
	        });
	      
	      TextView button41 = (TextView) findViewById(R.id.button4);
	      button41.setOnClickListener(new View.OnClickListener() 
	      {
	            @Override
	            public void onClick(View v) 
	            {
	            	Intent myIntent = new Intent(Settings.this,Background.class);
	        		startActivity(myIntent);
	                
	            }
	        });
	      
	      TextView button7 = (TextView) findViewById(R.id.button7);
	      button7.setOnClickListener(new View.OnClickListener() 
	      {
	            @Override
	            public void onClick(View v) 
	            {
	            	// Uses an implicit ACTION_SEND with plain text, so the system lets the user
	            	// choose any app that handles shared text.
	            	Intent sendIntent = new Intent();
		       		sendIntent.setAction(Intent.ACTION_SEND);
		       		sendIntent.putExtra(Intent.EXTRA_TEXT,"Hi, here is an easy & a unique way for Direct Sellers & Marketing Executives to manage business Prospects list. Start here: https://play.google.com/store/apps/details?id=com.Intuit.BusinessProspectManager");
		       		sendIntent.setType("text/plain");
		       		startActivity(sendIntent);
	            }
	        });
	      
	      // Opens a dialog whose own setgoals button, looked up through the dialog, checks the two
	      // inputs and computes the goal.
	      Button setgoals = (Button) findViewById(R.id.setgoals);
		        
		        setgoals.setOnClickListener(new View.OnClickListener() 
		        {
		        	public int result;
		 
		            @Override
		            public void onClick(View v) 
		            {
		                final Dialog dialog = new Dialog(Settings.this);
		                dialog.setContentView(R.layout.input_dialog);
		                dialog.setTitle("Goal Setting: ");
		                Button button = (Button) dialog.findViewById(R.id.setgoals);
		                button.setOnClickListener(new View.OnClickListener() 
		                {
								@Override
		                        public void onClick(View v) 
		                        {	                        	
		                            // Each field must hold one or two characters. The customer
		                            // value is checked first, so an invalid customer value hides
		                            // any error in the partner field.
		                            EditText edit = (EditText) dialog.findViewById(R.id.customersetgoals);
		                            String fn = edit.getText().toString();
		                            
		                            if(fn.length() <= 2 && fn.length()!=0)
		                            {
		                            EditText edit1 = (EditText) dialog.findViewById(R.id.bussinesspartnerssetgoals);
		                            
	                                String sn = edit1.getText().toString();
		                            if(sn.length() <= 2 && sn.length()!=0)
		                            {
		                            // The goal is five times the sum of the two entries; for
		                            // example, 12 customers and 3 partners give (12 + 3) * 5 = 75.
		                            converted2 = (Integer.parseInt(fn)+Integer.parseInt(sn))*5 ;
		                            dialog.dismiss();
		                            // recreate() rebuilds the activity, and onCreate then fills
		                            // goalsvalue from getContactsCount again. The toast, the
		                            // setText and the saved "prospectinggoal" preference all run
		                            // after this call.
		                            recreate();
		                            Toast.makeText(Settings.this,
		                            		  "Set Goals : " + converted2, 
		                                      Toast.LENGTH_SHORT).show();
		                            
		                            TextView txtValue = (TextView) findViewById(R.id.goalsvalue);
		                    		
		                    		txtValue.setText(Integer.toString(converted2));
		                    		
		                    		setsharedpreferencesString(Settings.this, getString(R.string.app_name), "prospectinggoal", ""+converted2);
		                            }
		                            
		                            else
		                            	{
		                            	Toast.makeText(Settings.this,
		  		                              " Bussiness partner value should be 2 digits",Toast.LENGTH_SHORT).show();
		                            	
		                            	}
		                            }
		                            else 
		                            	{
		                            		Toast.makeText(Settings.this,
					                               " Customer value should be 2 digits and not special characters", 
					                              Toast.LENGTH_SHORT).show();
		                            	}
		                        
		 
		                            
		                        }
		                });
		 
		                dialog.show();
		 
		            }
		        });
	      
	      // Starts the file browser screen used for importing data.
	      TextView importvalue = (TextView) findViewById(R.id.importvalue);
	        
	        importvalue.setOnClickListener(new View.OnClickListener() 
	        {
	 
	            @Override
	            public void onClick(View v) 
	            {
	            	Intent me = new Intent(Settings.this,ImportFileExplorer.class);
	            	
	            	 startActivity(me);
	        	}
	        });
	        
	        // wifi and mobile hold network state taken once at creation; nothing on this screen
	        // reads them later.
	        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	         wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	         mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	         
	         TextView button8 = (TextView) findViewById(R.id.button8);
		      button8.setOnClickListener(new View.OnClickListener() 
		      {
		            @Override
		            public void onClick(View v)
		            {
		            	Intent me = new Intent(Settings.this,HelpSlideNew.class);
		            	startActivity(me);
		            }
		        });
		      
		      TextView button9 = (TextView) findViewById(R.id.button9);
		      button9.setOnClickListener(new View.OnClickListener() 
		      {
		            @Override
		            public void onClick(View v)
		            {
		            	// ACTION_VIEW with a web URI lets the system pick the store app or a
		            	// browser.
		            	Intent intent = new Intent(Intent.ACTION_VIEW);
		                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.Intuit.BusinessProspectManagerPro"));
		                startActivity(intent);
		            }
		        });
	        
       
    }
    
    /**
     * Builds the report from the fields cached in onCreate, with monthString in the subject line.
     */
    public void sendEmail() {
		Log.i("Send email", "");
		String[] TO = {""};
		String[] CC = {""};
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		// setType after setData clears the data URI, so the intent is matched by the text/plain
		// type alone.
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_CC, CC);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Business Prospect Manager : "+monthString+"   Report " );
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Total No. of Prospects added : "+ gvalue + "\nNo. of Customers : "+ countvalue + 
				"\nNo. of Business partners : "+ countvalue1 + 
				"\nNo. of Invitations : "+ countvalue2 + 
				"\nNo. of Presentations : "+ countvalue3 + 
				"\nNo. of Follow-up's : "+ countvalue4 + 
				 "\nProspects added in this Month : "+ monthcount1);
		
     	
		// The chooser is wrapped because startActivity throws ActivityNotFoundException when no
		// activity can handle the intent; the user then sees a toast instead of a crash.
		try {
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		} catch (ActivityNotFoundException ex) 
		{
		Toast.makeText(Settings.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
		}
	}

	  /**
	   * Called from the ad listener; the isLoaded check keeps show() from being called on an ad
	   * that is not ready.
	   */
	  private void displayInterstitial() {
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		    }
		  }
    
    
    
    /**
     * MODE_PRIVATE keeps the file private to this app. commit() writes synchronously on the calling
     * thread.
     */
    public void setsharedpreferencesString(Context contextname, String SharedPrefName, String fieldname, String fieldvalue)
	    {
		 // A new editor is taken on every call, so each value is written and committed on its own.
		 SharedPreferences sp = contextname.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE); 
	    SharedPreferences.Editor toEdit = sp.edit();

	    toEdit.putString(fieldname, fieldvalue);
	    toEdit.commit();
		    }
	
	/**
	 * Returns defaultValue when the key is absent. Callers pass their own defaults, such as "15"
	 * for the interval or the background7 resource id for the image.
	 */
	public String getsharedpreferencesString(Context ctx, String SharedPrefName, String fieldname, String defaultValue)
	    {
		  SharedPreferences sh_Pref = ctx.getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
	      return sh_Pref.getString(fieldname, defaultValue);
		    }
	
	
	@Override
	public void onBackPressed(){
	super.onBackPressed();
	    // The spinner position is turned back into the minute string that onCreate expects,
	    // following the same order as the data array. Any position outside 0 to 4 stores "15".
	    // This is the only place the chosen interval is saved.
	    int position1 = notification.getSelectedItemPosition();
        if(position1 == 0)
        	{ 
        	setsharedpreferencesString(Settings.this, getString(R.string.app_name), "notificationduration", "15");
        	}
        else
        if(position1 == 1)
        		{ 
        		setsharedpreferencesString(Settings.this, getString(R.string.app_name), "notificationduration", "30");
        		}
        else
        if(position1 == 2)
    		{ 
    		setsharedpreferencesString(Settings.this, getString(R.string.app_name), "notificationduration", "60");
    		}
        else
        if(position1 == 3)
    		{ 
    		setsharedpreferencesString(Settings.this, getString(R.string.app_name), "notificationduration", "90");
    		}
        else
        if(position1 == 4)
    		{ 
    		setsharedpreferencesString(Settings.this, getString(R.string.app_name), "notificationduration", "120");
    		}
        else 
        	{ 
        	setsharedpreferencesString(Settings.this, getString(R.string.app_name), "notificationduration", "15");
        	}
        
	}
    
}
