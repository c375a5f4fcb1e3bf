package com.melletra.muybridge_x.multiplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.melletra.muybridge_x.GameSurfaceView;

import java.net.InetAddress;
import java.util.List;

public class GameActivitySensorMulti extends Activity implements SensorEventListener{
	private SensorManager mSensorManager;
	private GameSurfaceView myGameSurfaceView;
	private Sensor mSensor;
	private static RememberSockets rememberSockets;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide Title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on
        
		//GET THE INTERNAL DATA
		SharedPreferences internalData = getSharedPreferences("MuybridgeData", MODE_PRIVATE);
		
		//GET DISCIPLINE AND CHARACTER
		myGameSurfaceView = new GameSurfaceView(this,true,internalData.getInt("pic",1),internalData.getInt("disciplin2",1));
		setContentView(myGameSurfaceView);
		
		// Obtain a Reference of the System Sensor Manager:
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        
        // get sockets from MultiplayerActivity
        rememberSockets = MultiplayerActivity.getRememberedSockets();
	}
	
	/* switch game to active */
	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(this,mSensor , SensorManager.SENSOR_DELAY_GAME);
		broadcastReady();
	}
	
	/* switch game to inactive */
	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}
		
	/* shutting  game down */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/* exiting the whole app */
	private void exitRun(){
		System.exit(0);
	}
	
	/* handling device's back button */
	@Override
    public void onBackPressed() {
		showAlert();
    }
	
	/* show dialog with the option to exit the application */
	private void showAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle("ABORT RUN");
        // Setting Dialog Message
        alertDialog.setMessage("Are you sure you want abort the run?");
        
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitRun();
            }
        });
        // on pressing cancel button
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
              dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
	
	//DETERMINE IF SENSOR GOT MOVED (Y AXIS)
	@Override
	public void onSensorChanged(SensorEvent event) {
		float y = event.values[1];
		
		if (y>1.4 || y<-1.4){
			
			// no onSensorEvent when game is paused
			if(!myGameSurfaceView.isPaused()){
				// forward SensorEvent to GameSurfaceView
				myGameSurfaceView.onSensorEvent(y);
			}
			// moving during the countdown is a false start and aborts the run.
			if(myGameSurfaceView.isCountDownRunning() && myGameSurfaceView.isAborted()!=true){
				broadcastAbort(); // notify the other players
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	/* When all VCs are ready -> GameSurfaceView receives true -> start the race */
	public static void startRace(){
		GameSurfaceView.startRace = true;
	}
	
	/* reset the ready state of all players */ 
	public static void noOneIsReady(){
		rememberSockets.noOneIsReady();
	}
	
	/* used when one VC aborts the race -> each VC will be notified. */ 
	public static void abort(String name){
		GameSurfaceView.abortName = name;
		GameSurfaceView.abort = true;
	}
	
	/* broadcast the readyness to the other players */ 
	public static void broadcastReady(){
		List<InetAddress> inetAddr = rememberSockets.getAllInetAddr();
		for (InetAddress x : inetAddr){
			Broadcast broadcast = new Broadcast();
			broadcast.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
			broadcast.setMessage(MultiplayerActivity.BC_READY);
			broadcast.sendData();
		}
	}
	
	/* notify the other players about an abortion */
	public static void broadcastAbort(){
		List<InetAddress> inetAddr = rememberSockets.getAllInetAddr();
		for (InetAddress x : inetAddr){
			Broadcast broadcast = new Broadcast();
			broadcast.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
			broadcast.setMessage(MultiplayerActivity.BC_ABORT);
			broadcast.sendData();
		}
	}
	
	/* broadcast the finishing message (timeInWords+/+timeInMilliSeconds) to the other players */
	public static void broadcastFinish(String timeInWords, int timeInMilli){
		List<InetAddress> inetAddr = rememberSockets.getAllInetAddr();
		for (InetAddress x : inetAddr){
			Broadcast broadcast = new Broadcast();
			broadcast.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
			broadcast.setMessage(MultiplayerActivity.BC_FINISH+";"+timeInWords+"/"+timeInMilli);
			broadcast.sendData();
		}
		// switch to celebration in run
		GameSurfaceView.startCelebration = true;
	}
}
