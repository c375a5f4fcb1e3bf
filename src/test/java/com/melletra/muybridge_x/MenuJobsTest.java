/*
 * Robolectric tests of the splash, the main menu and the play menu. Each test builds a real
 * activity, clicks its views and checks which class the next started intent names. The play menu
 * test also reads the multiplayer flag from the preferences file named by MainActivity.FILENAME.
 */
package com.melletra.muybridge_x;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melletra.muybridge_x.Device.assertOpens;
import static com.melletra.muybridge_x.Device.nextStarted;
import static com.melletra.muybridge_x.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.melletra.highscore_x.ShowHighscoreActivity;
import com.melletra.muybridge_x.multiplayer.MultiplayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 to 3: splash, main menu and play menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

	@Test
	public void splashFromTheLauncherShowsItsLabelsInTheGameFontThenOpensTheMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melletra.muybridge_x");
		// The package's launch intent must name MainActivity, so the splash is the launcher entry.
		assertOpens(MainActivity.class, launch);
		long start = System.currentTimeMillis();
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		// All five labels must load the font asset; only the end of the path is compared.
		for (int id : new int[] { R.id.textView1, R.id.textView2, R.id.star, R.id.clit, R.id.it }) {
			String font = shadowOf(((TextView) splash.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
			assertTrue(font, font.endsWith("fonts/MailartRubberstampRegular.otf"));
		}
		// nextStarted idles the main looper for up to twenty seconds, so an intent started from
		// another thread is still found.
		assertOpens(MenuActivity.class, nextStarted(splash));
		// The clock starts before the activity is built, so at least 4500 ms must pass between
		// launch and the menu intent.
		assertTrue(System.currentTimeMillis() - start >= 4500);
		waitFor("the splash to close", splash::isFinishing);
	}

	@Test
	public void menuButtonsOpenPlayHowToAndHighscores() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.button1).performClick();
		assertOpens(PlayActivity.class, shadowOf(menu).getNextStartedActivity());
		menu.findViewById(R.id.button2).performClick();
		assertOpens(HowToActivity.class, shadowOf(menu).getNextStartedActivity());
		menu.findViewById(R.id.button3).performClick();
		assertOpens(ShowHighscoreActivity.class, shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void playMenuStoresTheModeAndOpensItsFirstScreen() {
		PlayActivity play = Robolectric.setupActivity(PlayActivity.class);
		SharedPreferences data = play.getSharedPreferences(MainActivity.FILENAME, 0);

		// The multi button runs first and the single button second, and each assertion uses the
		// opposite default, so a key that was never written fails both checks.
		play.findViewById(R.id.button2).performClick();
		assertTrue(data.getBoolean(MainActivity.FILENAME_Multi, false));
		assertOpens(MultiplayerActivity.class, shadowOf(play).getNextStartedActivity());

		play.findViewById(R.id.button1).performClick();
		assertFalse(data.getBoolean(MainActivity.FILENAME_Multi, true));
		assertOpens(EnterNameActivity.class, shadowOf(play).getNextStartedActivity());
	}
}
