/*
 * Reads the last run's name, display time, numeric time and disciplin from the shared preferences
 * and inserts them as one row through the highscore content provider.
 */
package com.melletra.highscore_x;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.melletra.highscore_x.sql.HighscoreContentProvider;

public class AddHighscore {
	
	
	
	/**
	 * Stores the finished run read from the "MuybridgeData" preferences.
	 */
	public static void addHighscore(Context myContext) {
		
		SharedPreferences data = myContext.getSharedPreferences("MuybridgeData", Context.MODE_PRIVATE);
		final String name = data.getString("name", "?");
		final String time = data.getString("timeString", "?");
		// The integer "time" preference is stored in the score column, which the highscore list
		// sorts on, while the "timeString" text fills the displayed time column.
		final int score = data.getInt("time", 0);
		final int disciplin = data.getInt("disciplin2", 1);
		
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("disciplin", disciplin);
		values.put("time", time);
		values.put("score", score);
		myContext.getContentResolver().insert(HighscoreContentProvider.CONTENT_URI, values);
		
	}
}
