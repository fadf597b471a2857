/*
 * Writes the contacts it was given to a CSV file in a ProspectManager folder on external storage.
 * The file gets one header row, then one row per contact, with the contact's time stamp formatted
 * as day/month/year hours:minutes. The caller builds it with a context and a contact list, then
 * calls exportDataBaseIntoCSV, which reports success as a boolean.
 */
package com.Intuit.BusinessProspectManager;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.List;

public class ExportDatabaseToCSV {
	Context context;
	List<Contact> contactList;
	 String date1="Date";
	 public ExportDatabaseToCSV(Context context,List<Contact> contactList) {
	        this.context = context;
	        this.contactList=contactList;
	 }
	 
	 /**
	  * Returns true only once every row is written and the writer is closed; any exception raised
	  * while creating or writing the file is caught below and gives false.
	  */
	 public boolean exportDataBaseIntoCSV()
	 {
	  
	   // The folder and file name are fixed, so each export writes to the same prospectlist.csv
	   // and FileWriter replaces what it held before.
	   File exportDir = new File(Environment.getExternalStorageDirectory(), "ProspectManager");
	   if (!exportDir.exists())
	   {
	    exportDir.mkdirs();
	   }
	   File file = new File(exportDir, "prospectlist.csv");
	   CSVWriter csvWrite = null;
	   try
	   {
	    file.createNewFile();
	    csvWrite = new CSVWriter(new FileWriter(file));
	    
	    
	     // This column order must match the order of values in each row below and the field
	     // positions that ImportMainActivity reads back, where the date is field 8.
	     String arrStr1[] ={"First Name", "Last Name", "Mobile Number", "Email","Address","Profession","Notes","Actions","Date & Time","Action Notes","Meeting Places"};
	      csvWrite.writeNext(arrStr1);
	     
	      for(int i=0;i<contactList.size();i++)
	      {
	    	  Long dt1=contactList.get(i).getDate_time();
	    	  // No leading zeros on day or month: day 5, month 3 at 09:07 gives 5/3/<year> 09:07.
	    	  SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy HH:mm");
	    	  String date1=sdf.format(dt1);
	    	  
	    	  String arrStr[] ={contactList.get(i).getFirstname(), contactList.get(i).getLastname(),contactList.get(i).getPhonenumber(),contactList.get(i).getEmailid(),contactList.get(i).getLivingplace(),contactList.get(i).getProfession(),contactList.get(i).getNotes(),contactList.get(i).getSpinner(),date1,contactList.get(i).getNotesoptional(),contactList.get(i).getPlacesextra()};
		      csvWrite.writeNext(arrStr);
		     
	      }
	    
	    csvWrite.close();
	    return true;
	   }
	   catch(Exception sqlEx)
	   {
	    // The failure is logged, the file closed and false tells the caller.
	    Log.e("Error:", sqlEx.getMessage(), sqlEx);
	    try { if (csvWrite != null) csvWrite.close(); } catch (Exception e) { }
	    return false;
	   }
	  
	 }
	}
