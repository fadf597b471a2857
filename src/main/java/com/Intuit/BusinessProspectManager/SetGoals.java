/*
 * Activity that only displays the input_dialog layout; onCreate attaches no listeners.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class SetGoals extends Activity {
	Button set;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_dialog);
	}
}
