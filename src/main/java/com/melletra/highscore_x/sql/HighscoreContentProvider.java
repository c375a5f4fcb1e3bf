/*
 * Serves the highscore table through a content provider. onCreate opens the helper. query reads
 * rows with the caller's projection, selection and sort order. insert adds a row and notifies the
 * given uri so that cursors watching it reload. Neither method parses the uri, so every uri
 * reaches the same table, and getType, delete and update change nothing.
 */
package com.melletra.highscore_x.sql;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Gives the highscore table to AddHighscore (insert) and ShowHighscoreActivity (query).
 */
public class HighscoreContentProvider extends ContentProvider {

	private static final String AUTHORITY = "com.melletra.highscore_x.contentprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + HighscoreTable.TABLE_HIGHSCORE);

	private HighscoreOpenHelper database;

	@Override
	public boolean onCreate() {
		database = new HighscoreOpenHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The two nulls are groupBy and having, so rows come back ungrouped, in the caller's
		// sortOrder.
		Cursor cursor = database.getReadableDatabase().query(HighscoreTable.TABLE_HIGHSCORE, projection, selection,
				selectionArgs, null, null, sortOrder);
		// The list reloads when an insert notifies this uri.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// SQLiteDatabase.insert returns -1 when the row cannot be written; that id still goes into
		// the returned uri.
		long id = database.getWritableDatabase().insert(HighscoreTable.TABLE_HIGHSCORE, null, values);
		// Notifying after the write lets a cursor registered in query on the same uri see the new
		// row.
		getContext().getContentResolver().notifyChange(uri, null);
		// The row id is appended to CONTENT_URI, not to the caller's uri, so id 7 gives
		// .../highscore/7.
		return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
	}

	@Override
	public String getType(Uri uri) {
		// A null type is returned for every uri.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
