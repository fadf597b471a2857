/*
 * List adapter that shows each contact's full name and profession in white text. It keeps the
 * caller's list as _data and a snapshot copy in arraylist. filter rebuilds _data from the
 * snapshot, which changes the caller's list in place, and then calls notifyDataSetChanged so the
 * list redraws.
 */
package com.Intuit.BusinessProspectManager;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectUserAdapter extends BaseAdapter {
	 
	 public List<Contact> _data;
	 Context _c;
	 ViewHolder v;
	 
	 private ArrayList<Contact> arraylist;
	 
	 static class ViewHolder {
		 TextView title;
		TextView action;
		TextView phone;
		 ImageView user;
	 }
	 
	 public SelectUserAdapter(List<Contact> selectUsers, Context context) {
	  _data = selectUsers;
	  _c = context;
	  
	  this.arraylist = new ArrayList<Contact>();
	  // The snapshot is taken at construction only, so filter cannot bring back contacts added
	  // afterwards.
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
	  // Returns the position, not a database id.
	  return position;
	 }
	 
	
	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
	  
	  LayoutInflater inflater = (LayoutInflater) _c
	    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  // Each call inflates a new contact_info row; convertView and the holder are not reused.
	  View vi = inflater.inflate(R.layout.contact_info, null);
	  v = new ViewHolder();

	  v.title = (TextView) vi.findViewById(R.id.name);
	  v.phone = (TextView) vi.findViewById(R.id.no);
	  v.user = (ImageView) vi.findViewById(R.id.gender);
	  
	  Contact data = _data.get(position);
	  
	  // The profession is shown in the phone view.
	  String profession = data.getProfession();
	  
	  // Two spaces separate first and last name.
	  v.title.setText(data.getFirstname() + "  " + data.getLastname());
	  v.title.setTextColor(Color.WHITE);
	  v.phone.setText(profession);
	  v.phone.setTextColor(Color.WHITE);
	  	  
	  vi.setTag(data);
	  return vi;
	 }
	 
	 public void filter(String charText) {
		  charText = charText.toLowerCase(Locale.getDefault());
		  // Clearing also empties the list the caller passed in; an empty query refills it from
		  // the snapshot.
		  _data.clear();
		  if (charText.length() == 0) {
		   _data.addAll(arraylist);
		  } 
		  else
		  {
		   for (Contact wp : arraylist)
		   {
		    // A contact matches if the query is a case-insensitive substring of its first name,
		    // last name or spinner value. A null in any of these throws a NullPointerException.
		    if (wp.getFirstname().toLowerCase(Locale.getDefault())
		      .contains(charText) || wp.getLastname().toLowerCase(Locale.getDefault())
		      .contains(charText) || wp.getSpinner().toLowerCase(Locale.getDefault())
		      .contains(charText) ) 
		    {
		     _data.add(wp);
		    }
		   }
		  }
		  notifyDataSetChanged();
		 }
	 
}
