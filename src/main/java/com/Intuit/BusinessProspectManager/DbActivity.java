/*
 * Makes the prebuilt quotes database available read-only. createDataBase must run before
 * openDataBase, and openDataBase before rawQuery and close, because database is null until it is
 * opened. The copy happens once; later calls find the file and return.
 */
package com.Intuit.BusinessProspectManager;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The quotes database, table quotes(DAY, QUOTE). It ships prebuilt in the assets and is copied
 * into the app's database folder on first use.
 */
public class DbActivity {
	public static final String DB_NAME = "quotes.db";
	Context context;
	SQLiteDatabase database;

	public DbActivity(Context context) {
		this.context = context;
	}

	/**
	 * Copies the database from the assets unless the app already holds a copy.
	 */
	public void createDataBase() throws IOException {
		File dbFile = context.getDatabasePath(DB_NAME);
		// An existing file is never overwritten, so a changed asset does not replace an installed
		// copy.
		if (dbFile.exists()) {
			return;
		}
		// The database folder may not exist yet on a fresh install.
		dbFile.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	public void openDataBase() throws SQLException {
		// NO_LOCALIZED_COLLATORS means the prebuilt file does not need Android's locale metadata
		// table.
		database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	/**
	 * sql runs as given, with no bound arguments.
	 */
	public Cursor rawQuery(String sql) {
		return database.rawQuery(sql, null);
	}

	public void close() {
		database.close();
	}
}
