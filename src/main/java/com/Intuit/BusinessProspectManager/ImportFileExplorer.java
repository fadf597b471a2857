/*
 * show fills files and adapter in step, so one list position indexes both. The click listener
 * reads files at that position and either opens a folder or returns a file. Browsing starts at
 * root and offers no ".." there, so the user cannot climb above external storage.
 */
package com.Intuit.BusinessProspectManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the folders and files of external storage. A tap opens a folder, ".." goes back up, and a
 * tap on a file hands its path to ImportMainActivity as "Filepath".
 */
public class ImportFileExplorer extends Activity {
	File root = Environment.getExternalStorageDirectory();
	/**
	 * Parallel to adapter: entry i of files is the File behind row i.
	 */
	List<File> files = new ArrayList<File>();
	ArrayAdapter<String> adapter;
	TextView path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_explorer);
		path = (TextView) findViewById(R.id.path);
		ListView list = (ListView) findViewById(R.id.files);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = files.get(position);
				if (file.isDirectory()) {
					show(file);
				} else {
					Intent i = new Intent(ImportFileExplorer.this, ImportMainActivity.class);
					i.putExtra("Filepath", file.getAbsolutePath());
					startActivity(i);
					// Finishing removes the explorer, so Back from the import screen does not
					// return here.
					finish();
				}
			}
		});
		show(root);
	}

	void show(File folder) {
		path.setText(folder.getAbsolutePath());
		files.clear();
		adapter.clear();
		// Below root, the ".." row is always position 0 and maps to the parent folder.
		if (!folder.equals(root)) {
			files.add(folder.getParentFile());
			adapter.add("..");
		}
		File[] children = folder.listFiles();
		// listFiles returns null for a folder it cannot read, which leaves only the ".." row.
		if (children != null) {
			// Sorts by path name. Folder labels get a trailing "/", for example
			// "ProspectManager/", and the tests tap that exact text.
			Arrays.sort(children);
			for (File child : children) {
				files.add(child);
				adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
			}
		}
	}
}
