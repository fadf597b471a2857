/*
 * Shows the static help layout; the screen holds no state and sets no handlers.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen: what each screen of the app does.
 */
public class HelpSlideNew extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
