/*
 * Lets the user pick a screen background from eight image buttons and saves the choice. Each tap
 * stores the chosen drawable's resource id as decimal text under the key "backgroundImage", closes
 * the screen and shows a confirmation toast. The preferences file is named by the app_name string
 * resource, which is also the file that CalendarView reads the key from. CalendarView parses the
 * value with Integer.parseInt and passes it to setBackgroundResource, so whatever is stored here
 * must be the text of an int resource id.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class Background extends Activity {
	/**
	 * Holds the buttons for choices two to eight; the first button is only a local in onCreate,
	 * and each listener captures its drawable id directly, not through these fields.
	 */
	ImageView btn2, btn3, btn4, btn5, btn6, btn7, btn8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background);
		// Each of the eight blocks below pairs one view id with one drawable, so adding a choice
		// means adding a view to the layout and a matching block here.
		ImageView btn = (ImageView) findViewById(R.id.btn1);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty-string prefix turns the int resource id into its decimal text, because
				// the helper stores only strings and readers turn it back into an int with
				// Integer.parseInt.
				setsharedpreferencesString(Background.this,
						getString(R.string.app_name), "backgroundImage",
						"" + R.drawable.background1);
				// The save is committed before the screen closes, so the next screen to read the
				// key sees the new value; the toast is still built from this activity's context,
				// which stays valid within this callback.
				onBackPressed();
				Toast.makeText(Background.this, "Background is applied",
						Toast.LENGTH_SHORT).show();
			}
		});
		btn2 = (ImageView) findViewById(R.id.btn2);
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setsharedpreferencesString(Background.this,
						getString(R.string.app_name), "backgroundImage",
						"" + R.drawable.background2);
				onBackPressed();
				Toast.makeText(Background.this, "Background is applied",
						Toast.LENGTH_SHORT).show();
			}
		});
		btn3 = (ImageView) findViewById(R.id.btn3);
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setsharedpreferencesString(Background.this,
						getString(R.string.app_name), "backgroundImage",
						"" + R.drawable.background3);
				onBackPressed();
				Toast.makeText(Background.this, "Background is applied",
						Toast.LENGTH_SHORT).show();
			}
		});
		btn4 = (ImageView) findViewById(R.id.btn4);
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setsharedpreferencesString(Background.this,
						getString(R.string.app_name), "backgroundImage",
						"" + R.drawable.background4);
				onBackPressed();
				Toast.makeText(Background.this, "Background is applied",
						Toast.LENGTH_SHORT).show();
			}
		});
		btn5 = (ImageView) findViewById(R.id.btn5);
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setsharedpreferencesString(Background.this,
						getString(R.string.app_name), "backgroundImage",
						"" + R.drawable.background5);
				onBackPressed();
				Toast.makeText(Background.this, "Background is applied",
						Toast.LENGTH_SHORT).show();
			}
		});
		btn6 = (ImageView) findViewById(R.id.btn6);
		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setsharedpreferencesString(Background.this,
						getString(R.string.app_name), "backgroundImage",
						"" + R.drawable.background6);
				onBackPressed();
				Toast.makeText(Background.this, "Background is applied",
						Toast.LENGTH_SHORT).show();
			}
		});
		btn7 = (ImageView) findViewById(R.id.btn7);
		btn7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setsharedpreferencesString(Background.this,
						getString(R.string.app_name), "backgroundImage",
						"" + R.drawable.background7);
				onBackPressed();
				Toast.makeText(Background.this, "Background is applied",
						Toast.LENGTH_SHORT).show();

			}
		});
		btn8 = (ImageView) findViewById(R.id.btn8);
		btn8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setsharedpreferencesString(Background.this,
						getString(R.string.app_name), "backgroundImage",
						"" + R.drawable.background8);
				onBackPressed();
				Toast.makeText(Background.this, "Background is applied",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Writes one string into the named private preferences file, and commit() does so
	 * synchronously. The method does not depend on this activity's state, because the context is
	 * passed in.
	 */
	public void setsharedpreferencesString(Context contextname, String sharedprefname, String fieldname, String fieldvalue) {
		SharedPreferences sp = contextname.getSharedPreferences(sharedprefname, MODE_PRIVATE);
		SharedPreferences.Editor toEdit = sp.edit();
		toEdit.putString(fieldname, fieldvalue);
		toEdit.commit();
	}
}
