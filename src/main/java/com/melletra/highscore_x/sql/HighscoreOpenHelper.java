/*
 * Opens or creates the SQLite file highscore.db at schema version 1 and leaves table creation and
 * upgrades to the static methods of HighscoreTable.
 */
package com.melletra.highscore_x.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HighscoreOpenHelper extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "highscore.db";
	private static final int DATABASE_VERSION = 1;
	
	public HighscoreOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		HighscoreTable.onCreate(database);
	}


	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		HighscoreTable.onUpgrade(database, oldVersion, newVersion);
	}
}
