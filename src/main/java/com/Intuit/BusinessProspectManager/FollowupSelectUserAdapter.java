/*
 * Shows contacts as one inflated row each, reading whom, hour and minute, and place, and narrows
 * them to those whose spinner value contains typed text. The constructor keeps a full copy of the
 * contacts so filter can rebuild the shown list from it. getCount, getItem and getView all read
 * the shown list.
 */
package com.Intuit.BusinessProspectManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FollowupSelectUserAdapter extends BaseAdapter{
	public List <Contact> _data;
	/**
	 * Unfiltered copy taken once in the constructor; filter always rebuilds from this copy, never
	 * from the shown list.
	 */
	private ArrayList<Contact> arraylist;
	Context _c;
	ViewHolder v;
	
	public FollowupSelectUserAdapter(List<Contact> selectUsers, Context context){
		_data = selectUsers;
		_c = context;
		arraylist = new ArrayList<Contact>();
        arraylist.addAll(_data);
	}
	public int getCount() {
		return _data.size();
	}

	 public Object getItem(int position) {
		return _data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	static class ViewHolder{
        TextView title,action,phone,time;
    }
	
	/**
	 * A new row is inflated on every call instead of reusing convertView, and the contact is
	 * stored as the row's tag.
	 */
	public View getView(int i, View convertView, ViewGroup viewGroup){
	    LayoutInflater inflater = (LayoutInflater)_c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View vi = inflater.inflate(R.layout.maincontact_pre, null);
	    v = new ViewHolder();
	    v.title = (TextView)vi.findViewById(R.id.name);
	    Contact data = _data.get(i);
	    Long event_time =data.getDate_time();
		// Only hours and minutes are shown, for example 14:05, so the day is not visible in the
		// row.
		SimpleDateFormat date = new SimpleDateFormat("HH:mm");
		String prev_time=date.format(event_time);
	   
	    v.title.setText("Whom: "+data.getFirstname()+"  Time: "+prev_time+"\n"+"Place: "+ data.getPlacesextra());
	    vi.setTag(data);
        return vi;  
	    }
	
  public void filter(String charText){
		  charText = charText.toLowerCase(Locale.getDefault());
		// _data is the list the caller passed in, so clearing and refilling it here changes that
		// caller's list too.
		_data.clear();
	        if (charText.length() == 0) {
	        	_data.addAll(arraylist);
	        } 
	        else
	        {
	            for (Contact wp : arraylist)
	            {
	                // Case-insensitive substring match in the default locale; empty text restores
	                // every contact.
	                if (wp.getSpinner().toLowerCase(Locale.getDefault()).contains(charText))
	                {
	                	_data.add(wp);
	                }
	            }
	        }
	          notifyDataSetChanged();
	    }
}
