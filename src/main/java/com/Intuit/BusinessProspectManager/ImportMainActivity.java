/*
 * Reads a CSV file whose path arrives in the Filepath extra and adds one contact to the database
 * for each data row. Before reading, it offers the file to any app that can view text/csv. Rows
 * are expected in the layout ExportDatabaseToCSV writes: a header row, then eleven quoted fields
 * with the date in field 8 as d/M/yyyy HH:mm. When reading ends, it opens Listview and closes
 * itself.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImportMainActivity extends Activity {
		InputStreamReader inputStreamReader;
		ArrayList<ImportEmployee> versersarray = new ArrayList<ImportEmployee>();
		ListView listView1;
		String path;
		/**
		 * Built when the activity object is constructed, with the activity itself as its context.
		 */
		DatabaseHandler db=new DatabaseHandler(this);
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.listview);
		    listView1=(ListView) findViewById(R.id.listView1);
		    Intent intent = getIntent();
		    // The launching intent must carry this string extra.
		    path=intent.getExtras().getString("Filepath");
		        Toast.makeText(this, path, Toast.LENGTH_LONG).show();
		        Uri selectedUri = Uri.parse(path);
		 
		        //to check if any app available in the device to open the file.
		        Intent newIntent = new Intent(Intent.ACTION_VIEW);
		        newIntent.setDataAndType(selectedUri,"text/csv");
		        if (newIntent.resolveActivityInfo(getPackageManager(), 0) != null)
		        {
		           startActivity(newIntent);
		        }
		        
		        // The parsed Uri is turned back into a string and opened as a plain file path, so
		        // the extra is expected to be a file system path.
		        File file = new File(selectedUri.toString());
		        // Counts non-blank rows, so the first one, the header, is skipped by the i != 0
		        // test below.
		        int i=0;
				try {
					FileInputStream fis = new FileInputStream(file);
					inputStreamReader = new InputStreamReader(fis);
					BufferedReader reader = new BufferedReader(inputStreamReader);
					String word = "";
					// the first line holds the column headers
					while ((word = reader.readLine()) != null) 
					{
						// A blank line holds no contact and is not counted.
						if (word.trim().length() == 0) continue;
						// A field may hold line breaks: read on until the row's quotes pair up.
						String more;
						// Only double quotes are counted: a row holding 3 has an open field, so
						// following lines are appended until the count is even or the file ends.
						while (word.replaceAll("[^\"]", "").length() % 2 != 0 && (more = reader.readLine()) != null)
							word = word + "\n" + more;
						// Splits only on commas outside the double quotes that CSVWriter puts
						// around each field, so a field may hold a comma; CSVWriter's doubled
						// quotes inside a field are made single again.
						String[] fields = word.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
						for (int k = 0; k < fields.length; k++)
							fields[k] = "\"" + fields[k].substring(1, fields[k].length() - 1).replace("\"\"", "\"") + "\"";
						Log.v("shiva", word+"  "+fields.length+"   "+fields[0]+" "+fields[1]+" "+fields[2]+" ");
						if(i!=0)
						{
							// Worked example: the field "5/3/Y 09:07" loses its quotes, gains :00
							// and splits on the space into 5/3/Y and 09:07:00.
							String date[]=fields[8].substring(1,fields[8].length()-1).concat(":00").split(" ");
							Log.v("shiva",fields[8].substring(1,fields[8].length()-1).concat(":00"));
							
							String datetime[]=date[0].split("/");
							// Only the month gets a leading zero, so 3 becomes 03; the day is left
							// as written.
							if(datetime[1].length()==1)
							{
								datetime[1]="0".concat(datetime[1]);
							}
							// Reorders into yyyy-MM-dd HH:mm:ss: day 5, month 03, year Y and
							// 09:07:00 give Y-03-5 09:07:00.
							String finaldate=datetime[2]+"-"+datetime[1]+"-"+datetime[0]+" "+date[1];
							
							SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
							// If parsing fails, the contact is still added, stamped with the time
							// the import ran.
							Date dt_final=new Date();
							try{
								dt_final = dt.parse(finaldate); 
							}
							catch(Exception e){
								 Log.v("shiva",finaldate+e.toString());
							}
							 
					         // Fields go in file column order with their quotes stripped, and the
					         // date is passed as its millisecond value.
					         db.addContact(new Contact(fields[0].substring(1,fields[0].length()-1),fields[1].substring(1,fields[1].length()-1),fields[2].substring(1,fields[2].length()-1)
										 ,fields[3].substring(1,fields[3].length()-1),fields[4].substring(1,fields[4].length()-1),fields[5].substring(1,fields[5].length()-1),fields[6].substring(1,fields[6].length()-1)
										 ,fields[7].substring(1,fields[7].length()-1),dt_final.getTime(),fields[9].substring(1,fields[9].length()-1),fields[10].substring(1,fields[10].length()-1)) );
						}
						i++;
						
					}
			        Log.v("alldone","done");
		        } catch (FileNotFoundException e) {
		                    e.printStackTrace();
		                    Toast.makeText(this, "Import failed", Toast.LENGTH_LONG).show();
		        } catch (IOException e) {
		        	Log.v("shiva", e.getMessage());
		        }finally {
		            try {
		                if (inputStreamReader != null) {
		                    inputStreamReader.close();
		                }
		            } catch (IOException e) {
		            	Log.v("shiva", e.getMessage());
		            }
		        }
			// Also reached after a missing file or a read error, since both are caught above.
			Intent i1=new Intent(ImportMainActivity.this,Listview.class);
			startActivity(i1);
			finish();
		}


				
	}
