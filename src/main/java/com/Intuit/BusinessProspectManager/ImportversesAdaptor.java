/*
 * Fills one inflated import_list_row per ImportEmployee, showing its chapter and verse with labels
 * and its meaning as plain text. It keeps a reference to the list it is given, and reads its size
 * and items from that list.
 */
package com.Intuit.BusinessProspectManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ImportversesAdaptor extends BaseAdapter{
	 Context context;
	 ArrayList<ImportEmployee> data;
	    /**
	     * Static, so all instances share one inflater, and each new adapter replaces it with one
	     * from its own context.
	     */
	    private static LayoutInflater inflater=null;
	    public ImportversesAdaptor(Context context, ArrayList<ImportEmployee> data) {
	        this.context=context;
	        this.data=data;

	        inflater = ( LayoutInflater )context.
	                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    @Override
	    public int getCount() {
	        return data.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        // Returns the position itself rather than the ImportEmployee at that position.
	        return position;
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // A new row is inflated on every call; convertView is not reused.
	        View vi = inflater.inflate(R.layout.import_list_row, null);

	        TextView chapter = (TextView)vi.findViewById(R.id.chapter);
	        TextView verse = (TextView)vi.findViewById(R.id.verse);
	        TextView meaning = (TextView)vi.findViewById(R.id.meaning);

	        ImportEmployee song;
	        song=data.get(position);
	        chapter.setText("Chapter "+song.getChapter());
	        verse.setText("Verse "+song.getVerse());
	        meaning.setText(song.getMeaning());
	        

	        return vi;
	    }
	}
