/*
 * Lists the stored highscores of one disciplin at a time, with three buttons to switch between
 * disciplins and the selected button underlined. The shown disciplin starts from the "disciplin2"
 * preference. Each button sets showDisciplin, redraws the underlines and calls showData, which
 * hides the list behind a progress bar, restarts loader 0 and installs a fresh adapter. The loader
 * queries the content provider filtered by showDisciplin, and onLoadFinished hands the cursor to
 * the adapter and swaps the progress bar back for the list.
 */
package com.melletra.highscore_x;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melletra.highscore_x.sql.HighscoreContentProvider;
import com.melletra.muybridge_x.MainActivity;
import com.melletra.muybridge_x.MyTypeface;
import com.melletra.muybridge_x.R;

public class ShowHighscoreActivity extends FragmentActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Rebuilt on every showData call; the loader callbacks use whichever instance this field holds
	 * when they run.
	 */
	private SimpleCursorAdapter dbAdapter;
	private ListView listView;
	private Button b1, b2, b3;
	private LinearLayout progressBarLayout;
	/**
	 * Disciplin whose entries are listed: 1, 2 or 3 from the buttons, or the stored preference
	 * value.
	 */
	private int showDisciplin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_show_highscore);

		Typeface tf = new MyTypeface(this).getTypeface();

		TextView tv = (TextView) findViewById(R.id.textShowHighscoreCaption);
		tv.setTypeface(tf);

		listView = (ListView) findViewById(R.id.listViewHighscore);
		// When the chosen disciplin has no rows, the list shows the emptyHighscoreList view
		// instead.
		listView.setEmptyView(findViewById(R.id.emptyHighscoreList));


		progressBarLayout = (LinearLayout) findViewById(R.id.pbHighscore);

		SharedPreferences data = getSharedPreferences("MuybridgeData", MODE_PRIVATE);
		// Read before the loader is created because onCreateLoader builds its query from this
		// field.
		showDisciplin = data.getInt("disciplin2", 1);

		getSupportLoaderManager().initLoader(0, null, this);

		// Runs before the buttons are looked up; showData touches only the list, the progress bar
		// and the loader, so it does not need them.
		showData();

		b1 = (Button) findViewById(R.id.button1);
		b2 = (Button) findViewById(R.id.button2);
		b3 = (Button) findViewById(R.id.button3);

		b1.setTypeface(tf);
		b1.setText(MainActivity.SPRINT + getResources().getString(R.string.xxMeters));
		b1.setBackgroundColor(Color.TRANSPARENT);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The field must change before showData, whose loader restart makes onCreateLoader
				// read it for the new query.
				showDisciplin = 1;
				switchDisciplin();
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				showData();
			}
		});

		b2.setTypeface(tf);
		b2.setText(MainActivity.MIDDLE + getResources().getString(R.string.xxMeters));
		b2.setBackgroundColor(Color.TRANSPARENT);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDisciplin = 2;
				switchDisciplin();
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				showData();
			}
		});

		b3.setTypeface(tf);
		b3.setText(MainActivity.MARATHON + getResources().getString(R.string.xxMeters));
		b3.setBackgroundColor(Color.TRANSPARENT);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDisciplin = 3;
				switchDisciplin();
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				showData();
			}
		});

		// Underlines the button for the disciplin read from preferences.
		switchDisciplin();

	}

	public void switchDisciplin() {
		// All three labels are reset to plain text first, so the underline on the previously
		// chosen button disappears.
		b1.setText(MainActivity.SPRINT + getResources().getString(R.string.xxMeters));
		b2.setText(MainActivity.MIDDLE + getResources().getString(R.string.xxMeters));
		b3.setText(MainActivity.MARATHON + getResources().getString(R.string.xxMeters));

		SpannableString underlined;

		switch (showDisciplin) {
		case 2:
			underlined = new SpannableString(b2.getText());
			underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
			b2.setText(underlined);
			break;
		case 3:
			underlined = new SpannableString(b3.getText());
			underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
			b3.setText(underlined);
			break;
		// Any value other than 2 or 3, including the default 1, underlines the first button.
		default:
			underlined = new SpannableString(b1.getText());
			underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
			b1.setText(underlined);
			break;
		}
	}

	public void showData() {

		progressBarLayout.setVisibility(LinearLayout.VISIBLE);
		listView.setVisibility(ListView.GONE);

		// Restarting discards the previous query, so a new one is built with the current
		// showDisciplin.
		getSupportLoaderManager().restartLoader(0, null, this);

		// For the cursor adapter, specify which columns go into which views
		String[] fromColumns = { "name", "time" };
		int[] toViews = { R.id.lblName, R.id.lblScore }; // The TextView in
															// highscore_entry_layout

		// Create an empty adapter we will use to display the loaded data.
        dbAdapter = new SimpleCursorAdapter(this, R.layout.highscore_entry_layout, null,
                fromColumns, toViews, 0);
        // The adapter starts without a cursor, so the list stays empty until onLoadFinished swaps
        // one in. Columns map to views by position: name to lblName and time to lblScore.
        listView.setAdapter(dbAdapter);


	}

	/**
	 * The int is concatenated into the selection, so showDisciplin 2 gives "disciplin=2".
	 * Ascending score order puts the smallest stored time value first, and "_id" is included
	 * because a cursor adapter needs that column.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		// Define a projection that specifies which columns from the database
		// you will actually use after this query.
		final String[] PROJECTION = { "_id", "name", "disciplin", "time",
				"score" };
		
		// Load the entries of the selected disciplin, best score first
		return new CursorLoader(this,
				HighscoreContentProvider.CONTENT_URI, PROJECTION,
				"disciplin=" + showDisciplin, null,
				"score ASC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Move the cursor of the data container to fill the list view with
		// values
		dbAdapter.swapCursor(data);
		// Reverses the hiding done in showData once the rows are available.
		progressBarLayout.setVisibility(LinearLayout.GONE);
		listView.setVisibility(ListView.VISIBLE);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The loader was reset, so release the cursor held by the adapter
		dbAdapter.swapCursor(null);

	}

}
