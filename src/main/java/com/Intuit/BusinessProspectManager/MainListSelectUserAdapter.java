/*
 * List adapter that renders each contact as one line, "Call <first name>  Time: HH:mm". It keeps
 * the caller's list as _data and a snapshot copy in arraylist. filter rebuilds _data from that
 * snapshot, which changes the caller's list in place, and then refreshes the view.
 */
package com.Intuit.BusinessProspectManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainListSelectUserAdapter extends BaseAdapter {
	 
	 public List<Contact> _data;
	 Context _c;
	 ViewHolder v;
	 
	 private ArrayList<Contact> arraylist;
	 
	 static class ViewHolder {
		 TextView title;
		TextView action;
		TextView phone;
	 }
	 
	 public MainListSelectUserAdapter(List<Contact> selectUsers, Context context) {
	  _data = selectUsers;
	  _c = context;
	  
	  this.arraylist = new ArrayList<Contact>();
	  // The snapshot is taken once, so contacts added to the caller's list later are never
	  // restored by filter.
	  this.arraylist.addAll(_data);
	 }
	 
	 @Override
	 public int getCount() {
	  return _data.size();
	 }

	 @Override
	 public Object getItem(int position) {
	  return _data.get(position);
	 }

	 @Override
	 public long getItemId(int position) {
	  // The id is just the row position, not the contact's database id.
	  return position;
	 }
	 
	
	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
	  
	  LayoutInflater inflater = (LayoutInflater) _c
	    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  // A new row is inflated on every call; convertView is not reused and the holder is not
	  // stored on the view.
	  View vi = inflater.inflate(R.layout.maincontact_info, null);
	  v = new ViewHolder();

	  v.title = (TextView) vi.findViewById(R.id.name);
	  Contact data = _data.get(position);
	  // 24-hour hours and minutes, for example 14:07.
	  DateFormat date = new SimpleDateFormat("HH:mm");
	  String event_time = date.format(data.getDate_time());
	  v.title.setText("Call" + "  " + data.getFirstname() + "  " + 
			  "Time: " +  event_time);
	  
	  vi.setTag(data);
	  return vi;
	 }
	 
	 public void filter(String charText) {
		  charText = charText.toLowerCase(Locale.getDefault());
		  // Clearing empties the caller's list too; an empty query refills it with the whole
		  // snapshot.
		  _data.clear();
		  if (charText.length() == 0) {
		   _data.addAll(arraylist);
		  } 
		  else
		  {
		   for (Contact wp : arraylist)
		   {
		    // Case-insensitive substring match on the spinner value only.
		    if (wp.getSpinner().toLowerCase(Locale.getDefault())
		      .contains(charText)) 
		    {
		     _data.add(wp);
		    }
		   }
		  }
		  notifyDataSetChanged();
		 }
	 
}
