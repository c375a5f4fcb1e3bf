/*
 * Robolectric tests of the single-player path: name entry, character and distance choice, the
 * how-to screen, a full race and the highscore list. Screens pass choices to each other through
 * the shared preferences, which the tests read and write directly. Device stands in for the user
 * and the sensor, and scores reach the list through HighscoreContentProvider.
 */
package com.melletra.muybridge_x;

import static com.melletra.muybridge_x.Device.assertOpens;
import static com.melletra.muybridge_x.Device.nextStarted;
import static com.melletra.muybridge_x.Device.tilt;
import static com.melletra.muybridge_x.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melletra.highscore_x.ShowHighscoreActivity;
import com.melletra.highscore_x.sql.HighscoreContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4 to 9: name, character and distance, the how-to, the race and the highscore list. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerJobsTest {

	/**
	 * The preferences file named by MainActivity.FILENAME, opened before each test.
	 */
	private SharedPreferences data;

	@Before
	public void singlePlayer() {
		data = RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.FILENAME, 0);
		// Clearing the multiplayer flag before each test keeps the screens on the single-player
		// path; commit writes it before any activity starts.
		data.edit().putBoolean(MainActivity.FILENAME_Multi, false).commit();
	}

	/**
	 * Gives the drawable resource id the shown bitmap was decoded from, so pictures can be
	 * compared by id.
	 */
	private static int shownPicture(View imageView) {
		return shadowOf(((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap()).getCreatedFromResId();
	}

	@Test
	public void nameEntryShowsTheStoredNameCleansItOnDoneAndStoresItOnOk() throws Exception {
		EnterNameActivity entry = Robolectric.setupActivity(EnterNameActivity.class);
		EditText field = (EditText) entry.findViewById(R.id.editText1);
		// With no stored name, the field starts with "noname".
		assertEquals("noname", field.getText().toString());

		// The expected "ABCDEF" drops the separators, upper-cases the letters and keeps only six
		// characters.
		field.setText("ab:c;d/efghijkl");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The cleaning is waited for on the looper instead of read at once.
		waitFor("the cleaned name", () -> field.getText().toString().equals("ABCDEF"));
		entry.findViewById(R.id.button1).performClick();
		assertEquals("ABCDEF", data.getString(MainActivity.FILENAME_PlayerName, null));
		assertOpens(ChooseChararacterActivity.class, shadowOf(entry).getNextStartedActivity());

		// A second entry screen must show the stored name, and OK alone must clean "x;y/z" to
		// "XYZ" without a Done action.
		EnterNameActivity again = Robolectric.setupActivity(EnterNameActivity.class);
		EditText againField = (EditText) again.findViewById(R.id.editText1);
		assertEquals("ABCDEF", againField.getText().toString());
		againField.setText("x;y/z");
		again.findViewById(R.id.button1).performClick();
		assertEquals("XYZ", data.getString(MainActivity.FILENAME_PlayerName, null));
	}

	@Test
	public void characterChoiceWrapsBothWaysAndStoresTheTappedCharacter() {
		ChooseChararacterActivity choice = Robolectric.setupActivity(ChooseChararacterActivity.class);
		View left = choice.findViewById(R.id.bLinks), right = choice.findViewById(R.id.bRechts),
				character = choice.findViewById(R.id.bCharacter);

		// Left from the first character wraps to character 20, and right wraps back to 1.
		left.performClick();
		assertEquals(R.drawable.character_20, shownPicture(character));
		right.performClick();
		assertEquals(R.drawable.character_1, shownPicture(character));
		right.performClick();
		assertEquals(R.drawable.character_2, shownPicture(character));

		// The tapped picture, character 2, is stored as the player's picture before the distance
		// screen opens.
		character.performClick();
		assertEquals(2, data.getInt(MainActivity.FILENAME_PlayerPIC, 0));
		assertOpens(ChooseDisciplinActivity.class, shadowOf(choice).getNextStartedActivity());
	}

	@Test
	public void disciplineChoiceStoresTheCheckedDistanceUnderBothKeysAndStartsTheRace() {
		ChooseDisciplinActivity choice = Robolectric.setupActivity(ChooseDisciplinActivity.class);
		// The first distance is checked by default; choosing the third stores 3 under both keys.
		assertTrue(((RadioButton) choice.findViewById(R.id.radio0)).isChecked());

		choice.findViewById(R.id.radio2).performClick();
		choice.findViewById(R.id.button1).performClick();
		assertEquals(3, data.getInt(MainActivity.FILENAME_Discipline, 0));
		assertEquals(3, data.getInt(MainActivity.FILENAME_PlayerDiscipline, 0));
		assertOpens(GameActivitySensor.class, shadowOf(choice).getNextStartedActivity());
	}

	@Test
	public void howToSwitchesThePictureOnEachSwing() {
		// The accelerometer has to exist before the screen registers for it.
		Device.addAccelerometer();
		HowToActivity howTo = Robolectric.setupActivity(HowToActivity.class);
		View picture = howTo.findViewById(R.id.imageButton1);
		assertEquals(R.drawable.howto_right, shownPicture(picture));

		// A tilt past the threshold in one direction switches the picture once; a second tilt in
		// the same direction leaves it, and the opposite tilt switches it back.
		tilt(2);
		assertEquals(R.drawable.howto_left, shownPicture(picture));
		tilt(2);
		assertEquals(R.drawable.howto_left, shownPicture(picture));
		tilt(-2);
		assertEquals(R.drawable.howto_right, shownPicture(picture));
	}

	@Test
	public void raceOverAHundredMetresRestartsAfterAFalseStartAndEndsInTheHighscores() throws Exception {
		// Sets the name, character and distance keys GameActivitySensor reads; distance 1 is the
		// 100 m race.
		data.edit().putString("name", "ANNA").putInt("pic", 3).putInt("disciplin2", 1).commit();
		Device.addAccelerometer();
		GameActivitySensor race = Robolectric.setupActivity(GameActivitySensor.class);
		GameSurfaceView view = Device.raceView(race);
		// No game thread runs until the surface exists, so the countdown would never start without
		// this.
		Device.createSurface(view);

		waitFor("the countdown", view::isCountDownRunning);
		// A tilt of 2 exceeds the 1.4 threshold during the countdown, which counts as a false
		// start under the stored name.
		tilt(2);
		assertTrue(view.isAborted());
		assertEquals("ANNA", GameSurfaceView.abortName);
		waitFor("the countdown again", () -> !view.isAborted() && view.isCountDownRunning());
		waitFor("the start", () -> !view.isPaused());

		// A hundred metres takes at least a hundred alternating tilts before the race pauses at
		// the goal.
		assertTrue(Device.runToTheGoal(view) >= 100);
		assertOpens(ShowHighscoreActivity.class, nextStarted(race));
		waitFor("the race to close", race::isFinishing);
		// Destroying the surface ends the game thread after the race screen closes.
		Device.destroySurface(view);

		// The race stores its time in milliseconds; the provider row for discipline 1 must hold
		// the same name, time text and score.
		int time = data.getInt("time", 0);
		assertTrue(time > 0);
		try (Cursor row = race.getContentResolver().query(HighscoreContentProvider.CONTENT_URI,
				new String[] { "name", "time", "score" }, "disciplin=1", null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals("ANNA", row.getString(0));
			assertEquals(data.getString("timeString", null), row.getString(1));
			assertEquals(time, row.getInt(2));
		}
	}

	/**
	 * Inserts through the provider, which also notifies any list watching the uri.
	 */
	private static void addScore(String name, int disciplin, String time, int score) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("disciplin", disciplin);
		values.put("time", time);
		values.put("score", score);
		RuntimeEnvironment.getApplication().getContentResolver().insert(HighscoreContentProvider.CONTENT_URI, values);
	}

	/**
	 * Builds the row view straight from the adapter, so rows can be read whether or not they are
	 * laid out.
	 */
	private static String row(ListView list, int position, int label) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(label)).getText().toString();
	}

	/**
	 * The selected discipline button is marked by an underline span in its text.
	 */
	private static boolean underlined(Button button) {
		CharSequence text = button.getText();
		return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), UnderlineSpan.class).length > 0;
	}

	@Test
	public void highscoreListShowsTheChosenDisciplineBestFirst() throws Exception {
		// ANNA's 15000 comes before BOB's 20000 in discipline 2, and CARL alone is in discipline
		// 1.
		addScore("BOB", 2, "00:20:00", 20000);
		addScore("ANNA", 2, "00:15:00", 15000);
		addScore("CARL", 1, "00:09:00", 9000);
		data.edit().putInt("disciplin2", 2).commit();
		ShowHighscoreActivity list = Robolectric.setupActivity(ShowHighscoreActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.listViewHighscore);
		Button b1 = (Button) list.findViewById(R.id.button1), b2 = (Button) list.findViewById(R.id.button2);

		// The list fills asynchronously, so the test waits until it is visible with both rows.
		waitFor("two rows", () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 2);
		assertTrue(underlined(b2));
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3 }) {
			int color = ((Button) list.findViewById(id)).getCurrentTextColor();
			// Each colour channel above 0xc0 is taken as light text.
			assertTrue("light button text", Color.red(color) > 0xc0 && Color.green(color) > 0xc0 && Color.blue(color) > 0xc0);
		}
		assertEquals("ANNA", row(rows, 0, R.id.lblName));
		assertEquals("00:15:00", row(rows, 0, R.id.lblScore));
		assertEquals("BOB", row(rows, 1, R.id.lblName));

		b1.performClick();
		waitFor("one row", () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 1);
		assertEquals("CARL", row(rows, 0, R.id.lblName));
		assertTrue(underlined(b1));
		assertFalse(underlined(b2));

		// Discipline 3 has no rows, so the list is empty and the empty-list view is visible.
		list.findViewById(R.id.button3).performClick();
		waitFor("no rows", () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.emptyHighscoreList).getVisibility());
	}
}
