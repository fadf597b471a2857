/*
 * Holds three strings read through getters. The fields are package-private and have no setters, so
 * only code in this package can assign them.
 */
package com.Intuit.BusinessProspectManager;

/**
 * One row that ImportversesAdaptor shows: chapter, verse and meaning.
 */
public class ImportEmployee {
	String chapter;
	String verse;
	String meaning;

	public String getChapter() {
		return chapter;
	}

	public String getVerse() {
		return verse;
	}

	public String getMeaning() {
		return meaning;
	}
}
