package com.melletra.muybridge_x;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Single-player race: the twin of GameActivitySensorMulti without the network.
 */
public class GameActivitySensor extends Activity implements SensorEventListener {
	private SensorManager mSensorManager;
	private GameSurfaceView myGameSurfaceView;
	private Sensor mSensor;
	private SharedPreferences internalData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide Title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // fullscreen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on

		//GET DISCIPLINE AND CHARACTER
		internalData = getSharedPreferences("MuybridgeData", MODE_PRIVATE);
		myGameSurfaceView = new GameSurfaceView(this,false,internalData.getInt("pic",1),internalData.getInt("disciplin2",1));
		setContentView(myGameSurfaceView);

		// Obtain a Reference of the System Sensor Manager:
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	/* switch game to active and ask for the countdown */
	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(this,mSensor , SensorManager.SENSOR_DELAY_GAME);
		GameSurfaceView.startRace();
	}

	/* switch game to inactive */
	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	//DETERMINE IF SENSOR GOT MOVED (Y AXIS)
	@Override
	public void onSensorChanged(SensorEvent event) {
		float y = event.values[1];

		if (y>1.4 || y<-1.4){

			// no onSensorEvent when game is paused
			if(!myGameSurfaceView.isPaused()){
				myGameSurfaceView.onSensorEvent(y);
			}
			// moving during the countdown is a false start and aborts the run.
			if(myGameSurfaceView.isCountDownRunning() && myGameSurfaceView.isAborted()!=true){
				myGameSurfaceView.abortRun(internalData.getString("name", ""));
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
