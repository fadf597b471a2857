/*
 * Only returnTo changes. Loading, saving and deleting come from DetailedContact, and back then
 * starts MainActivity with CLEAR_TOP.
 */
package com.Intuit.BusinessProspectManager;

/**
 * The same details screen as DetailedContact, opened from the home screen, the calendar and
 * ListviewMainlist; save and delete return to the home screen.
 */
public class DetailedContactMainlist extends DetailedContact {
	@Override
	Class<?> returnTo() {
		return MainActivity.class;
	}
}
