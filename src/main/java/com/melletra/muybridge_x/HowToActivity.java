/*
 * Practice screen that uses the same step detection as the game. Accelerometer y readings switch
 * an image between two bitmaps whenever the tilt swings past ±1.5 in the opposite direction. The
 * listener is registered in onResume and removed in onPause, so readings only arrive while the
 * screen is in front.
 */
package com.melletra.muybridge_x;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

public class HowToActivity extends Activity implements SensorEventListener {

	/** Orientation of the Phone */
	public static final int SENSOR_FRONT = 1;
	public static final int SENSOR_BACK = -1;
	private Sensor mSensor;
	private SensorManager mSensorManager;
	private Bitmap bmp1, bmp2;
	private ImageButton iv;
	/**
	 * Starts at BACK, so the first forward tilt above 1.5 shows the left image.
	 */
	private int lastMove = SENSOR_BACK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.howto);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// values[1] of this sensor is acceleration along the device's y axis, in m/s².
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		Typeface tf = new MyTypeface(this).getTypeface();
		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setTypeface(tf);

		bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.howto_right);
		bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.howto_left);
		iv = (ImageButton) findViewById(R.id.imageButton1);
		iv.setImageBitmap(bmp1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// SENSOR_DELAY_GAME asks for a rate fast enough to follow the swings.
		mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops readings while the screen is hidden.
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float y = event.values[1];
		int currentMove = lastMove;
		// Only a crossing in the direction opposite to the last swing swaps the image, so holding
		// the phone tilted does not make it flicker.
		if (lastMove == SENSOR_BACK && y > 1.5) {
			currentMove = SENSOR_FRONT;
			iv.setImageBitmap(bmp2);
		}
		if (lastMove == SENSOR_FRONT && y < -1.5) {
			currentMove = SENSOR_BACK;
			iv.setImageBitmap(bmp1);
		}
		lastMove = currentMove;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
