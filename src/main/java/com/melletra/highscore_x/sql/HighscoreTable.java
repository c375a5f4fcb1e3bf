package com.melletra.highscore_x.sql;

import android.database.sqlite.SQLiteDatabase;

/**
 * The highscore table: one row per finished run, with the time as text to show and the time in
 * milliseconds as the score to sort on.
 */
public class HighscoreTable {

	public static final String TABLE_HIGHSCORE = "highscore";

	private static final String DATABASE_CREATE = "create table " + TABLE_HIGHSCORE + "("
			+ "_id integer primary key autoincrement, "
			+ "name text, "
			+ "disciplin integer, "
			+ "time text, "
			+ "score integer);";

	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("drop table if exists " + TABLE_HIGHSCORE);
		onCreate(database);
	}
}
