/*
 * Shows the three disciplins as radio buttons. On confirm it stores the chosen number under both
 * "disciplin2" and "disciplin". In multiplayer mode the number is sent to each remembered player
 * and the multiplayer overview opens; otherwise the sensor game starts directly. A SendRequest is
 * also sent on entry when multiplayer is on.
 */
package com.melletra.muybridge_x;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melletra.muybridge_x.multiplayer.Broadcast;
import com.melletra.muybridge_x.multiplayer.MultiplayerActivity;
import com.melletra.muybridge_x.multiplayer.OverviewActivityMulti;
import com.melletra.muybridge_x.multiplayer.SendRequest;

import java.net.InetAddress;
import java.util.List;

public class ChooseDisciplinActivity extends Activity {

	private RadioGroup rg1;
	private Button button1;
	private SharedPreferences data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.disciplin);

		data = getSharedPreferences("MuybridgeData", MODE_PRIVATE);
		if (data.getBoolean("multi", false)) {
			SendRequest sendRequest = new SendRequest();
			sendRequest.sendData();
		}

		Typeface tf = new MyTypeface(this).getTypeface();

		rg1 = (RadioGroup) findViewById(R.id.radioGroup1);
		RadioButton rb = (RadioButton) findViewById(R.id.radio0);
		rb.setTypeface(tf);
		rb.setText(" " + MainActivity.SPRINT + getResources().getString(R.string.xxMeters));
		rb = (RadioButton) findViewById(R.id.radio1);
		rb.setTypeface(tf);
		rb.setText(" " + MainActivity.MIDDLE + getResources().getString(R.string.xxMeters));
		rb = (RadioButton) findViewById(R.id.radio2);
		rb.setTypeface(tf);
		rb.setText(MainActivity.MARATHON + getResources().getString(R.string.xxMeters));

		button1 = (Button) findViewById(R.id.button1);
		button1.setTypeface(tf);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disabled at once so a second tap cannot save again and start the next screen
				// twice.
				button1.setClickable(false);
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				Intent intent;
				// get selected radio button from radioGroup
				int selectedRadio = rg1.indexOfChild(findViewById(rg1
						.getCheckedRadioButtonId())) + 1;
				SharedPreferences.Editor editor = data.edit();
				editor.putInt("disciplin2", selectedRadio);
				editor.putInt("disciplin", selectedRadio);
				// commit writes synchronously, so the values are stored before the following
				// screens start and read them.
				editor.commit();

				// send the chosen disciplin to every remembered player
				if (data.getBoolean("multi", false)) {

					List<InetAddress> inetAddr = MultiplayerActivity
							.getRememberedSockets().getAllInetAddr();
					Broadcast broadcast;
					for (InetAddress x : inetAddr) {
						broadcast = new Broadcast();
						// The message is a fixed tag, a colon and the disciplin number.
						broadcast.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
						broadcast.setMessage("3JL8gHF3sw:"
								+ selectedRadio);
						broadcast.sendData();
					}

					// multiplayer: continue with the overview
					intent = new Intent(ChooseDisciplinActivity.this,
							OverviewActivityMulti.class);
					startActivity(intent);
				} else {
					// singleplayer: start the game
					intent = new Intent(ChooseDisciplinActivity.this,
							GameActivitySensor.class);
					startActivity(intent);
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back ends the whole process instead of returning to the previous screen.
		System.exit(0);
	}
}
