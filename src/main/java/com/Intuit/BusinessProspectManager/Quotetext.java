/*
 * Static fields shared across screens: the current quote text and an integer flag.
 */
package com.Intuit.BusinessProspectManager;

public class Quotetext {
	public static String textquote = "Positive quotes for refreshing the mind";
	public static int notsound = 0;

}
