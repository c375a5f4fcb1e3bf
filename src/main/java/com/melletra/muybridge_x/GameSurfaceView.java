/*
 * Runs a tilt-driven race on a SurfaceView. A GameThread calls update() and then render() in a
 * loop. onSensorEvent turns each full swing of the y reading into one pending step, and update()
 * spends it on a sprite frame and one Progress step. Public static flags (startRace, abort,
 * startCountdown, startCelebration, countDownMode, abortName) are set through startRace() and
 * abortRun() and read and cleared in update(). A start request runs a 4 s countdown and then
 * unpauses the clock. An abort shows a false-start banner for 1.5 s and then starts over. Reaching
 * the goal pauses the game, then either broadcasts the time (multiplayer) or shows a 3 s
 * celebration before saving the time and opening the highscores.
 */
package com.melletra.muybridge_x;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.melletra.highscore_x.AddHighscore;
import com.melletra.highscore_x.ShowHighscoreActivity;
import com.melletra.muybridge_x.multiplayer.CelebrationActivityMulti;
import com.melletra.muybridge_x.multiplayer.GameActivitySensorMulti;

import java.util.Random;

/**
 * This is a surface view which handles drawings instead of the canvas
 */
public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/** Orientation of the Phone */
	public static final int SENSOR_FRONT = 1;
	/**
	 * lastMove swaps between these two values, and a step counts only when the reading crosses to
	 * the opposite side.
	 */
	public static final int SENSOR_BACK = -1;
	/** Sprite for the animation */
	private Movie movie;
	/**
	 * quit() casts this to Activity, so the view must be built with an Activity context.
	 */
	private Context myContext;
	/** For animation */
	private GameThread myGameThread;
	/** Distance in meters and the steps the user runs */
	private Progress myProgress;
	/** Size of the screen */
	private float screenWidth, screenHeight;
	/** The direction our animation is moving */
	private int lastMove = SENSOR_BACK;
	/**
	 * Set by onSensorEvent and cleared by update(). While it is true, further readings are
	 * ignored, so at most one step counts per update cycle.
	 */
	private boolean nextFrame = false;
	/** Make sure if we're in a multiplayer game */
	private static boolean multiplayer = false;

	/** Game timer stuff */
	/** Just a boolean for the stop watch to be started or stopped */
	private boolean timeIsRunning;
	/** Game timer */
	private long gameTimeNow, gameTimePaused, gameTimeBefore, gameTimeStartPause, pauseHistory, gameTimeCountDown, gameTimeAbort,
			gameTimeCelebration, gameTimeEndCelebration;
	/**
	 * Clock text in the form MM:SS:CC, built in update() and drawn by render().
	 */
	private String timeInWords;
	/**
	 * Elapsed race time in milliseconds, with pauses removed; saved by quit() or broadcast at the
	 * finish.
	 */
	private int timeInMilli;
	/** Paint and Fonts */
	private Paint paintCountDown, paintAbort, paintText, paintProgressBar1, paintProgressBar2;

	/**
	 * Just initialize some variables
	 * 
	 * @param context
	 * @param runner
	 */
	@SuppressLint("NewApi")
	public GameSurfaceView(Context context, boolean multi, int runner, int disciplin) {
		super(context);

		// The thread built here is replaced in surfaceCreated, which starts a fresh one for each
		// new surface.
		getHolder().addCallback(this);
		myGameThread = new GameThread(getHolder(), this);

		myContext = context;
		// The static race flags are reset here because static fields keep their values from an
		// earlier game.
		multiplayer = multi;
		// The game starts paused, and the clock only runs once the countdown ends.
		gamePaused = true;
		timeIsRunning = false;
		abort = false;
		startRace = false;
		startCountdown = false;
		startCelebration = false;
		countDownMode = 0;
		// -1 marks a timestamp as "not started yet"; update() stores the current time the first
		// time each one is needed.
		gameTimeCountDown = -1;
		gameTimeAbort = -1;
		gameTimeCelebration = -1;
		gameTimeEndCelebration = -1;
		gameTimeBefore = -1;
		gameTimeStartPause = -1;
		pauseHistory = 0;
		timeInWords = "";
		timeInMilli = 0;

		paintCountDown = new Paint();
		paintCountDown.setTypeface(new MyTypeface(context).getTypeface());
		paintCountDown.setColor(Color.WHITE);
		// The text sizes are fixed pixel values and do not scale with the screen.
		paintCountDown.setTextSize(200);
		paintCountDown.setAntiAlias(true);

		paintAbort = new Paint();
		paintAbort.setTypeface(new MyTypeface(context).getTypeface());
		paintAbort.setColor(Color.WHITE);
		paintAbort.setTextSize(50);
		paintAbort.setAntiAlias(true);

		paintText = new Paint();
		paintText.setTypeface(new MyTypeface(context).getTypeface());
		paintText.setColor(Color.WHITE);
		paintText.setTextSize(25);
		paintText.setAntiAlias(true);

		paintProgressBar1 = new Paint();
		paintProgressBar1.setColor(0xFF303030);

		paintProgressBar2 = new Paint();
		paintProgressBar2.setColor(0xFF606060);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		/** Get the width and the height of the screen for scaling */
		Point size = new Point();
		// On API levels 8 to 12 the size comes from the Display getters, otherwise from getSize(),
		// which API 13 added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
			// Display.getWidth and getHeight give the display size in pixels on these old API
			// levels.
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		} else {
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		}
		movie = selectSpriteSheet(runner);
		// The Movie is placed using the full screen size measured above.
		movie.setPos(new Position(screenWidth, screenHeight));
		myProgress = new Progress(disciplin);
		setFocusable(true);
	}

	/**
	 * Select the sprite sheet of the runner together with its number of frames per row and column
	 */
	private Movie selectSpriteSheet(int runner) {
		Bitmap bmp;
		int character_framesWidth, character_framesHeight;
		// Each case pairs a sprite sheet with its frame counts per row and per column, which Movie
		// uses to cut the frames. Any runner value not listed falls back to the first horse sheet
		// with 4 by 4 frames.
		switch (runner) {
			case MainActivity.HORSE:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_horse1);
				character_framesWidth = 4;
				character_framesHeight = 4;
				break;
			case MainActivity.BUFFALO:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_buffalo);
				character_framesWidth = 4;
				character_framesHeight = 4;
				break;
			case MainActivity.SILLYWALK:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_sillywalk);
				character_framesWidth = 6;
				character_framesHeight = 2;
				break;
			case MainActivity.CAMEL:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_camel);
				character_framesWidth = 5;
				character_framesHeight = 4;
				break;
			case MainActivity.CAT:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_cat);
				character_framesWidth = 6;
				character_framesHeight = 4;
				break;
			case MainActivity.DOG:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_dog);
				character_framesWidth = 5;
				character_framesHeight = 2;
				break;
			case MainActivity.BIRD:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_bird);
				character_framesWidth = 8;
				character_framesHeight = 3;
				break;
			case MainActivity.HOPSI:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_hopsi);
				character_framesWidth = 10;
				character_framesHeight = 2;
				break;
			case MainActivity.DEER:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_deer);
				character_framesWidth = 5;
				character_framesHeight = 4;
				break;
			case MainActivity.BIRD2:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_bird2);
				character_framesWidth = 6;
				character_framesHeight = 4;
				break;
			case MainActivity.HORSE3:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_horse3);
				character_framesWidth = 6;
				character_framesHeight = 2;
				break;
			case MainActivity.BIRD3:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_bird3);
				character_framesWidth = 6;
				character_framesHeight = 2;
				break;
			case MainActivity.DOG2:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_dog2);
				character_framesWidth = 4;
				character_framesHeight = 2;
				break;
			case MainActivity.HORSE2:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_horse2);
				character_framesWidth = 6;
				character_framesHeight = 3;
				break;
			case MainActivity.COW:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_cow);
				character_framesWidth = 4;
				character_framesHeight = 4;
				break;
			case MainActivity.SILLYWALK2:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_sillywalk2);
				character_framesWidth = 6;
				character_framesHeight = 2;
				break;
			case MainActivity.SPRINTER:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_sprint);
				character_framesWidth = 6;
				character_framesHeight = 2;
				break;
			case MainActivity.TWINS:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_twins);
				character_framesWidth = 5;
				character_framesHeight = 2;
				break;
			case MainActivity.HORSE4:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_horse4);
				character_framesWidth = 5;
				character_framesHeight = 4;
				break;
			case MainActivity.BABOON:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_baboon);
				character_framesWidth = 6;
				character_framesHeight = 4;
				break;
			default:
				bmp = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.spritesheet_horse1);
				character_framesWidth = 4;
				character_framesHeight = 4;
				break;
		}
		return new Movie(bmp, character_framesWidth, character_framesHeight);
	}

	/**
	 * Only pauses the game. Once paused, update() stops stepping the runner and stops the clock.
	 */
	private void setGameOver(boolean gameOver) {
		setPause(true);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Java Thread cannot be started twice, and surfaceDestroyed joins the old one, so every
		// new surface needs a new thread.
		myGameThread = new GameThread(getHolder(), this);
		myGameThread.setRunning(true);
		myGameThread.start();

		// Keeps the game frozen until the countdown finishes. If a pause is already open, its
		// start time is kept.
		setPause(true);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// we have to tell thread to shut down & wait for it to finish, or else it
		// might touch the Surface after we return and explode
		setPause(true);
		// Clearing the running flag ends the thread's loop. join is retried until it returns
		// without being interrupted, so the thread has stopped before the surface goes away.
		myGameThread.setRunning(false);
		boolean retry = true;
		while (retry) {
			try {
				myGameThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Read by onSensorEvent through isPaused(). While true, sensor swings are dropped and the
	 * clock does not run.
	 */
	private boolean gamePaused;

	/**
	 * A pause starts when it is first asked for, and further pause calls keep that start, so the
	 * time while the surface is gone counts too. On resume the whole pause is added to
	 * pauseHistory, which update() subtracts from the elapsed time: a 1200 ms pause takes 1.2 s
	 * off the clock.
	 */
	private void setPause(boolean paused) {
		gamePaused = paused;
		if (!paused) {
			if (timeIsRunning) {
				// The pause length is recomputed only once the clock has started. At the
				// countdown's end this call comes before timeIsRunning is set, so gameTimePaused
				// is still 0 and the time spent waiting before the race is never subtracted.
				gameTimePaused = System.currentTimeMillis() - gameTimeStartPause;
			}
			pauseHistory += gameTimePaused;
			// Clearing the start lets the next pause record its own start time.
			gameTimeStartPause = -1;
		} else if (gameTimeStartPause == -1) {
			gameTimeStartPause = System.currentTimeMillis();
		}
	}

	public boolean isPaused() {
		return gamePaused;
	}

	/**
	 * Works like a latch with a dead zone. After a BACK swing, y must rise above 1.5; after a
	 * FRONT swing, it must fall below -1.5. Readings 2.0, 0.5, -2.0 give two steps, while 2.0
	 * followed by 3.0 gives only one.
	 */
	public void onSensorEvent(double y) {
		if (!isPaused()) {
			if (!nextFrame) {
				int currentMove = lastMove;
				if (lastMove == SENSOR_BACK && y > 1.5) {
					currentMove = SENSOR_FRONT;
					nextFrame = true;
				}
				if (lastMove == SENSOR_FRONT && y < -1.5) {
					currentMove = SENSOR_BACK;
					nextFrame = true;
				}
				lastMove = currentMove;
			}
		}
	}

	/**
	 * Public static so code outside this instance can raise them; update() acts on them and clears
	 * them on the next frame.
	 */
	public static boolean abort, startRace, startCountdown, startCelebration;
	public static int countDownMode;
	public static String abortName;

	/**
	 * Calculate the game stuff here!
	 */
	public void update() {
		// All timers in one update compare against this single timestamp.
		long gameTimeMillis = System.currentTimeMillis();

		// The one-shot start request becomes a running countdown here. In multiplayer,
		// GameActivitySensorMulti.noOneIsReady is also called once.
		if (startRace) {
			startCountdown = true;
			startRace = false;

			if (multiplayer) {
				GameActivitySensorMulti.noOneIsReady();
			}
		}

		// An abort cancels any countdown and resets countDownMode to 0. Its timer starts on the
		// first update that sees the flag. After 1500 ms (an abort at t=10000 ends at t=11500), a
		// single player restarts the race and multiplayer broadcasts ready instead.
		if (abort) {
			startCountdown = false;
			countDownMode = 0;
			gameTimeCountDown = -1;

			if (gameTimeAbort == -1) {
				gameTimeAbort = gameTimeMillis;
			}
			if (gameTimeAbort + 1500 <= gameTimeMillis) {
				abort = false;
				gameTimeAbort = -1;

				if (multiplayer) {
					GameActivitySensorMulti.broadcastReady();
				} else {
					startRace();
				}
			}
		}
		if (startCountdown) {
			/*
			 * We use System.currentTimeMillis() instead of incrementing, so the countdown does not depend on the number of time steps.
			 */
			if (gameTimeCountDown == -1) {
				gameTimeCountDown = gameTimeMillis;
			}
			// The checks run in order, so a later stage overwrites an earlier one within the same
			// call. Counting from t0: mode 0 until t0+1000, then "3", "2" and "1" each second, and
			// at t0+4000 the game unpauses and the clock starts.
			if (gameTimeCountDown + 1000 <= gameTimeMillis) {
				countDownMode = 1;
			}
			if (gameTimeCountDown + 2000 <= gameTimeMillis) {
				countDownMode = 2;
			}
			if (gameTimeCountDown + 3000 <= gameTimeMillis) {
				countDownMode = 3;
			}
			if (gameTimeCountDown + 4000 <= gameTimeMillis) {
				startCountdown = false;
				setPause(false);
				timeIsRunning = true;
			}
		}

		if (startCelebration) {
			if (gameTimeCelebration == -1) {
				gameTimeCelebration = gameTimeMillis;
				// The end timer is fixed at the start, while gameTimeCelebration moves ahead every
				// 50 ms to change the overlay colour. quit() runs 3000 ms after the celebration
				// begins.
				gameTimeEndCelebration = gameTimeMillis;
			}
			if (gameTimeCelebration + 50 <= gameTimeMillis) {
				paintAbort.setColor(getRandomBackgroundColor());
				gameTimeCelebration = gameTimeMillis;
			}

			if (gameTimeEndCelebration + 3000 <= gameTimeMillis) {
				startCelebration = false;
				quit();
			}
		}

		if (!isPaused()) {
			// The first unpaused update sets the race's zero point.
			if (gameTimeBefore == -1) {
				gameTimeBefore = gameTimeMillis;
			}
			// The strict comparison skips the update that set gameTimeBefore, so the clock text
			// first changes on a later tick.
			if (gameTimeBefore < gameTimeMillis) {
				// Elapsed time = now minus race start minus all finished pauses.
				gameTimeNow = gameTimeMillis - gameTimeBefore - pauseHistory;

				timeInMilli = (int) gameTimeNow;
				// Minutes are taken mod 60, so a run of an hour or more wraps back to 00.
				int x = (int) (gameTimeNow / 1000 / 60 % 60);
				if (x > 0) {
					if (x < 10) {
						timeInWords = "0" + Integer.toString(x);
					} else {
						timeInWords = Integer.toString(x);
					}
				} else {
					timeInWords = "00";
				}
				x = (int) (gameTimeNow / 1000 % 60);
				if (x < 10) {
					timeInWords += ":0" + Integer.toString(x);
				} else {
					timeInWords += ":" + Integer.toString(x);
				}
				// Hundredths of a second. For example, 75,432 ms gives minutes 1, seconds 15 and
				// hundredths 43, which reads "01:15:43".
				x = (int) (gameTimeNow % 1000) / 10;
				if (x < 10) {
					timeInWords += ":0" + Integer.toString(x);
				} else {
					timeInWords += ":" + Integer.toString(x);
				}
			}

			// Each update spends at most one pending step: it advances the sprite in the current
			// direction and adds one Progress step.
			if (!myProgress.goalReached()) {
				if (nextFrame) {
					movie.update(lastMove);
					myProgress.increaseDistance();
					nextFrame = false;
				}
			} else {
				// Pausing here means this branch is not reached again, so the finish is broadcast
				// or the celebration starts only once.
				setGameOver(true);

				if (multiplayer) {
					GameActivitySensorMulti.broadcastFinish(timeInWords, timeInMilli);
				} else {
					startCelebration = true;
				}
			}
		} else if (timeIsRunning) {
			// While paused after the race has started, this keeps gameTimePaused up to date with
			// the length of the open pause.
			if (gameTimeStartPause == -1) {
				gameTimeStartPause = gameTimeMillis;
			}
			if (gameTimeStartPause < gameTimeMillis) {
				gameTimePaused = gameTimeMillis - gameTimeStartPause;
			}
		}

	}

	/**
	 * Draw on the canvas here!
	 * 
	 * @param c
	 */
	public void render(Canvas c) {
		// The canvas can be null, for example when lockCanvas could not get the surface. In that
		// case nothing is drawn.
		if (c != null) {
			c.drawColor(0xFF000000);
			// Draw character:
			movie.draw(c);
			if (startCelebration) {
				// paintAbort's colour is changed every 50 ms by update() during the celebration.
				c.drawRect(movie.getRect(), paintAbort);
			}

			// progress:
			c.drawRect(50, screenHeight - 30, screenWidth - 50, screenHeight, paintProgressBar1);
			// The fill starts after a 50 px margin and has width meters × (width − 100) / goal.
			// For example, a 1080 px screen with a goal of 100 and 40 m done fills up to 50 + 40 ×
			// 9.8 = 442 px.
			c.drawRect(50, screenHeight - 30, 50 + myProgress.getMeters() * ((screenWidth - 100) / myProgress.getGoal()), screenHeight, paintProgressBar2);
			c.drawText(timeInWords, 60, screenHeight - 5, paintText);
			// The text is right-aligned by subtracting its measured width from a 60 px right
			// margin.
			c.drawText(myProgress.getRemainingMeters(myContext), screenWidth - 60 - paintText.measureText(myProgress.getRemainingMeters(myContext)), screenHeight - 5, paintText);
			if (startCountdown) {
				// The width of "x" stands in for one digit's width to centre the number. Since the
				// baseline is the text's bottom, adding the text size centres it vertically.
				float posX = (screenWidth - paintCountDown.measureText("x")) / 2;
				float posY = (screenHeight + paintCountDown.getTextSize()) / 2;
				switch (countDownMode) {
					case 1:
						c.drawColor(0xFFCCCCCC);
						c.drawText("3", posX, posY, paintCountDown);

						break;
					case 2:
						c.drawColor(0xFF888888);
						c.drawText("2", posX, posY, paintCountDown);
						break;
					case 3:
						c.drawColor(0xFF444444);
						c.drawText("1", posX, posY, paintCountDown);
						break;
				}
			}
			// countDownMode is 0 only until the countdown's first second and after an abort resets
			// it. During that time the whole scene is covered in light grey; once the race runs,
			// the mode stays at 3.
			if (countDownMode == 0) {
				c.drawColor(0xFFCCCCCC);
			}
			if (abort) {
				// A translucent red layer dims the scene, and the false-start text plus the
				// runner's name is centred on top of it.
				c.drawColor(0x996B1717);
				c.drawText(myContext.getResources().getString(R.string.xxFalseStart) + abortName, (screenWidth - paintAbort.measureText(myContext.getResources().getString(R.string.xxFalseStart)
						+ abortName)) / 2, (screenHeight + paintAbort.getTextSize()) / 2, paintAbort);
			}
		}
	}

	/** Random semi-transparent color for the celebration */
	private int getRandomBackgroundColor() {
		Random random = new Random();
		// nextInt(255) returns values from 0 to 254 for each colour channel.
		int r = random.nextInt(255);
		int g = random.nextInt(255);
		int b = random.nextInt(255);
		int a = 0x77;

		// Packs alpha, red, green and blue into one ARGB int, with a fixed alpha of 0x77 so the
		// overlay stays see-through.
		return 0x00000000 + (a << 24) + (r << 16) + (g << 8) // Bit shift (fill spaces in bits with right values)
				+ b;
	}

	/** Start a new screen */
	private void quit() {
		// The finally blocks finish the current Activity even if starting the next screen throws.
		if (multiplayer) {
			try {
				Intent intent = new Intent(myContext, CelebrationActivityMulti.class);
				myContext.startActivity(intent);
			} finally {
				((Activity) myContext).finish();
			}
		} else {
			// Single player stores the clock text and the milliseconds in the "MuybridgeData"
			// preferences before the highscore step runs.
			SharedPreferences data = myContext.getSharedPreferences("MuybridgeData", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = data.edit();
			editor.putString("timeString", timeInWords);
			editor.putInt("time", timeInMilli);
			/** Write to disk synchronously */
			editor.commit();

			try {
				AddHighscore.addHighscore(myContext);
				Intent intent = new Intent(myContext, ShowHighscoreActivity.class);
				myContext.startActivity(intent);
			} finally {
				((Activity) myContext).finish();
			}
		}
	}

	/**
	 * Make sure if the countdown is running so we can see if we're supposed to handle the orientation calculation
	 * 
	 * @return
	 */
	public boolean isCountDownRunning() {
		return startCountdown;
	}

	public boolean isAborted() {
		return abort;
	}

	/**
	 * Abort the start at false start and display who had a false start
	 * 
	 * @param name
	 */
	public void abortRun(String name) {
		// The name is shown in the banner that render() draws while abort is set, and update()
		// clears the flag 1.5 s later.
		abortName = name;
		abort = true;
	}

	/** Request the start of the countdown */
	public static void startRace() {
		// Only raises the flag. The countdown begins on the next update().
		startRace = true;
	}

}
