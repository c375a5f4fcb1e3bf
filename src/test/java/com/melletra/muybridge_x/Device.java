package com.melletra.muybridge_x;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

/** What the tests do as the user and the device: wait, tilt, start and end the race's surface. */
public class Device {

	/** Runs the main looper until the condition holds, for at most twenty seconds. */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** The next activity that this one started, from whichever thread it did so. */
	public static Intent nextStarted(Activity activity) throws InterruptedException {
		final Intent[] next = new Intent[1];
		waitFor("the next activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	public static void assertOpens(Class<?> expected, Intent intent) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Gives the device an accelerometer; call it before the screen that listens starts. */
	public static void addAccelerometer() {
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** Tilts the phone to y on the accelerometer's y axis. */
	public static void tilt(float y) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0, y, 0 }).setTimestamp(System.nanoTime()).build());
	}

	public static GameSurfaceView raceView(Activity race) {
		return (GameSurfaceView) ((ViewGroup) race.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The device creates the race's surface, which starts the game thread. */
	public static void createSurface(GameSurfaceView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
	}

	/** The device destroys the surface of a finished race, which stops the game thread. */
	public static void destroySurface(GameSurfaceView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceDestroyed(holder);
	}

	/** Swings the phone forward and back until the race pauses at the goal; returns the swings. */
	public static int runToTheGoal(GameSurfaceView view) throws InterruptedException {
		int swings = 0;
		while (!view.isPaused() && swings < 2000) {
			tilt(swings % 2 == 0 ? 2 : -2);
			swings++;
			Thread.sleep(30);
		}
		return swings;
	}
}
