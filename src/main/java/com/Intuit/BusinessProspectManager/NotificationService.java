/*
 * Background service that polls for due reminders. onCreate builds a timer that runs for a day and
 * ticks once a minute, and onStart starts it. On each tick, db.hasEvents() gives an event id, or
 * -1 for none; a found event is marked raised, and a notification naming the contact is posted
 * that opens MainActivity. onDestroy requests a fresh start of the service before it cancels the
 * timer.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;

public class NotificationService extends Service {
	private static final String TAG = "MyService"; 
	CountDownTimer cdt;
	/**
	 * 15 × 60000 = 900000 ms, fifteen minutes.
	 */
	Long notificationdelay = 15*60000L; 
	/**
	 * When true, creation is reported with a toast and a log line.
	 */
	boolean printlog = false;
	DatabaseHandler db = new DatabaseHandler(this);
	SimpleDateFormat dateFormat;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onCreate() {
		if(printlog)
		Toast.makeText(this, "Congrats! MyService Created", Toast.LENGTH_SHORT).show();
		if(printlog)
		Log.d(TAG, "onCreate");
		
		// 1440 × 60000 = 86,400,000 ms (24 hours), ticking every 60000 ms, so about 1440 checks.
		// onFinish does nothing, so checking stops after a day unless the timer is started again.
		cdt = new CountDownTimer(1440*60000, 60*1000) {
		     public void onTick(long millisUntilFinished) {
		    	 int eventid = db.hasEvents();
		    	 if(eventid!=-1)
					{
		    		db.notificationraised(eventid);
		    		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		    		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		    		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
		    		
		    		NotificationCompat.Builder notification = new NotificationCompat.Builder(
		    		    NotificationService.this);
		    		    
		    		Contact con = db.getContact(eventid);
		    		
		    		notification.setSmallIcon(R.drawable.notification).setTicker("Reminder").setWhen(System.currentTimeMillis())
		    		     .setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND)
		    		    .setContentTitle("Hi, You have a task to do.")
		    		    .setContentText("You scheduled a "+con.getSpinner()+" with "+con.getFirstname()+" "
		    		    		+con.getLastname()+",  Click here to check with Prospect manager" )
		    		    .setContentIntent(contentIntent);
		    		Notification note = notification.build(); 
		    		// The fixed id 540 means each new reminder replaces the previous one instead
		    		// of stacking.
		    		notificationManager.notify(540, note);  
					}
		     }
		     public void onFinish() {
		     }
		  };
	}
	
	/**
	 * Returns false when no network is active: a null NetworkInfo throws on the call below, and
	 * the catch turns that into false.
	 */
	public boolean checknetwork()
	{
		boolean Status= false;
		ConnectivityManager cn=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		try
		{

		NetworkInfo nf=cn.getActiveNetworkInfo();
		if(nf.isConnectedOrConnecting()==true)
		Status = true;
		else
		Status = false;

		}catch(Exception e)
		{
			Status = false; 
		}
		return Status;
	}
	@Override
	public void onStart(Intent intent, int startId) {
		// Calling start again restarts the full 24-hour countdown.
		cdt.start();
	}
	@Override
	public void onDestroy() {
		// restart the service so reminders keep running
		startService(new Intent(getBaseContext(), NotificationService.class));
		cdt.cancel();
	}
}
