/*
 * Tests the race's building blocks apart from any screen. Progress counts metres toward a
 * discipline's distance, and ManualSprite steps a frame rectangle across a sprite sheet.
 * GameSurfaceView's clock is checked by setting its private fields through reflection and calling
 * update once.
 */
package com.melletra.muybridge_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the race rests on: the goal, the sprite's frames and the clock. */
@RunWith(RobolectricTestRunner.class)
public class RaceRulesTest {

	@Test
	public void goalIsReachedExactlyAtTheDisciplinesDistance() {
		// Each pair is a discipline and its distance in metres; discipline 7 is expected to share
		// discipline 1's 100.
		int[][] goals = { { 1, 100 }, { 2, 800 }, { 3, 2100 }, { 7, 100 } };
		for (int[] goal : goals) {
			Progress progress = new Progress(goal[0]);
			// goal minus one steps leave one metre, so the goal is not yet reached; the final step
			// reaches it with nothing remaining.
			for (int m = 1; m < goal[1]; m++)
				progress.increaseDistance();
			assertFalse(progress.goalReached());
			progress.increaseDistance();
			assertTrue(progress.goalReached());
			assertEquals(0, progress.getRemainingMeters());
		}
	}

	@Test
	public void spriteStepsRowByRowAndWrapsBothWays() {
		// A 40 by 30 bitmap cut into 4 columns and 3 rows gives 10 by 10 frames; backward from the
		// first frame wraps to the last, column 3 of row 2.
		ManualSprite sprite = new ManualSprite(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 4, 3);
		sprite.backward();
		assertEquals(new Rect(30, 20, 40, 30), sprite.rectPic);
		sprite.forward();
		assertEquals(new Rect(0, 0, 10, 10), sprite.rectPic);
		// The forward above wrapped back to frame 0, so five more reach frame 5: row 1, column 1,
		// which is (10,10,20,20); two backwards then reach frame 3, (30,0,40,10).
		for (int frame = 0; frame < 5; frame++)
			sprite.forward();
		assertEquals(new Rect(10, 10, 20, 20), sprite.rectPic);
		sprite.backward();
		sprite.backward();
		assertEquals(new Rect(30, 0, 40, 10), sprite.rectPic);
	}

	/**
	 * Writes a private field that has no setter, on the GameSurfaceView class only.
	 */
	private static void set(Object view, String field, Object value) throws Exception {
		Field f = GameSurfaceView.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(view, value);
	}

	/** The clock shows minutes:seconds:hundredths of the time run so far. */
	private static String clockAfter(long millis) throws Exception {
		GameSurfaceView view = new GameSurfaceView(RuntimeEnvironment.getApplication(), false, 1, 1);
		set(view, "gamePaused", false);
		set(view, "gameTimeBefore", System.currentTimeMillis() - millis);
		view.update();
		Field clock = GameSurfaceView.class.getDeclaredField("timeInWords");
		clock.setAccessible(true);
		return (String) clock.get(view);
	}

	@Test
	public void clockPadsEachFieldToTwoDigits() throws Exception {
		// 9050 ms is 0 minutes, 9 seconds and 5 hundredths; 605000 ms is 10 minutes, 5 seconds and
		// 0 hundredths.
		assertEquals("00:09:05", clockAfter(9050));
		assertEquals("01:23:45", clockAfter(83450));
		assertEquals("10:05:00", clockAfter(605000));
	}
}
