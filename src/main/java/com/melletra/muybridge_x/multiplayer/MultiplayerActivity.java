package com.melletra.muybridge_x.multiplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melletra.muybridge_x.EnterNameActivity;
import com.melletra.muybridge_x.MyTypeface;
import com.melletra.muybridge_x.R;

import java.util.Locale;

public class MultiplayerActivity extends Activity{
	
	public static final int LISTENING_PORT = 58294;
	public static final String BC_passphraseRequest = "XGka73hfDS";
	public static final String BC_passphraseResponse = "O2DWKkdhH5";
	public static final String BC_stopListening = "a39fKJ39J0";
	public static final String BC_READY = "3hf9Zke73L";
	public static final String BC_RESTART = "jd6ssu382O";
	public static final String BC_ABORT = "5f5fsaRe2O";
	public static final String BC_FINISH = "kj832W3nfl";
	public static final String BC_playerName = "fgR92e7rTL";
	public static final String BC_playerPic = "7Zta3alc89";
	public static final String BC_playerDiscipline = "3JL8gHF3sw";
	private static RememberSockets rememberSockets;
	private static Thread listen;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide Title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // fullscreen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on
		
		// holds the addresses and data of all players
	    rememberSockets = new RememberSockets();
		
		setContentView(R.layout.multiplayer);
		Typeface tf = new MyTypeface(this).getTypeface();
		
		Button button1 = (Button) findViewById(R.id.button1);
		button1.setTypeface(tf);
		button1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// ListeningThread is a singleton, and one thread at a time runs it
				if (listen == null || !listen.isAlive()) listen = new Thread(ListeningThread.getInstance());
				// start listening for Broadcast-Messages.
				if (!listen.isAlive()) listen.start();
				// switch to the name entry
				Intent intent = new Intent(MultiplayerActivity.this,EnterNameActivity.class);
				startActivity(intent);
			}
		});
		
		TextView tv1 = (TextView) findViewById(R.id.textView1); 
		tv1.setTypeface(tf);
		TextView tv2 = (TextView) findViewById(R.id.textView2); 
		tv2.setTypeface(tf);
		
		
		// GET TO KNOW WHATS GOING ON ON THE WIFI LEVEL
		WifiManager wifiManager = (WifiManager) getSystemService (Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
		    //Get connection info
		    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String text = tv2.getText().toString();
			text = text+wifiInfo.getSSID().toUpperCase(Locale.getDefault());
			tv2.setText(text);
		}
		else {
		  // WIFI IS NOT ENABLED
		  // Let the User know and offer to go back
			tv2.setText(getResources().getString(R.string.tvNoWIFI));
			button1.setText(getResources().getString(R.string.bBack));
			button1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
					MultiplayerActivity.this.finish();
				}
			});
		}
	}
	
	/**
	 * Get the instance of {@link RememberSockets RememberSockets}
	 * in order to read the information inside (IPAddresses, names,
	 * pictures, disciplines, times, and which player is ready)
	 * 
	 * @return The remembered {@link RememberSockets RememberSockets}.
	 */
	public static RememberSockets getRememberedSockets(){
		return rememberSockets;
	}
}
