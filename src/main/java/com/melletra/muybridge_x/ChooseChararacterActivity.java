/*
 * Lets the player cycle through numbered runner pictures with left and right arrows and pick one
 * by tapping it. The choice is committed as "pic" in the MuybridgeData preferences. In multiplayer
 * mode, a SendRequest is sent when the screen opens, and the choice is sent to every remembered
 * player before the disciplin screen starts.
 */
package com.melletra.muybridge_x;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melletra.muybridge_x.multiplayer.Broadcast;
import com.melletra.muybridge_x.multiplayer.MultiplayerActivity;
import com.melletra.muybridge_x.multiplayer.SendRequest;

import java.net.InetAddress;
import java.util.List;

public class ChooseChararacterActivity extends Activity {

	private ImageButton bL, bR, bCharacter;
	private TextView tv1;
	/**
	 * bmpDraw is the shown picture number and stays within 1 to bmp_max - 1, so picture number
	 * bmp_max itself is never offered.
	 */
	private int bmpDraw, bmp_max = MainActivity.CHARACTER_MAX;
	private SharedPreferences data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		data = getSharedPreferences("MuybridgeData", MODE_PRIVATE);
		if (data.getBoolean("multi", false)) {
			SendRequest sendRequest = new SendRequest();
			sendRequest.sendData();
		}

		setContentView(R.layout.character);

		// No image is loaded here, so the button keeps its layout image until an arrow is pressed.
		bmpDraw = 1;
		bCharacter = (ImageButton) findViewById(R.id.bCharacter);
		bL = (ImageButton) findViewById(R.id.bLinks);
		bR = (ImageButton) findViewById(R.id.bRechts);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setTypeface(new MyTypeface(this).getTypeface());

		setOnClickListener();

	}

	private void setOnClickListener() {

		bL.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// Going left from 1 wraps to bmp_max - 1; going right from bmp_max - 1 wraps back
				// to 1.
				if (bmpDraw > 1) {
					bmpDraw--;
				} else
					bmpDraw = bmp_max - 1;
				bCharacter.setImageBitmap(getRunnerPic(bmpDraw));
			}
		});

		bR.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				if (bmpDraw < bmp_max - 1) {
					bmpDraw++;
				} else
					bmpDraw = 1;
				bCharacter.setImageBitmap(getRunnerPic(bmpDraw));
			}
		});

		bCharacter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// Disabling all three buttons keeps a second tap from saving again and starting
				// the next screen twice.
				bR.setClickable(false);
				bL.setClickable(false);
				bCharacter.setClickable(false);
				setCharacter(bmpDraw);
				quit();
			}
		});
	}

	private void setCharacter(int pic) {
		SharedPreferences.Editor editor = data.edit();
		editor.putInt("pic", pic);
		// commit writes synchronously, so the read of "pic" in quit sees the new value.
		editor.commit();
	}

	private void quit() {
		if (data.getBoolean("multi", false)) {
			// send the chosen character to every remembered player
			List<InetAddress> inetAddr = MultiplayerActivity
					.getRememberedSockets().getAllInetAddr();
			Broadcast broadcast;
			for (InetAddress x : inetAddr) {
				broadcast = new Broadcast();
				// The message is a fixed tag, a colon and the picture number.
				broadcast.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
				broadcast.setMessage("7Zta3alc89:" + data.getInt("pic", 1));
				broadcast.sendData();
			}
		}
		Intent intent = new Intent(this, ChooseDisciplinActivity.class);
		startActivity(intent);
	}

	public Bitmap getRunnerPic(int nr) {
		// Resolves the drawable character_N by name at runtime, where N is bmpDraw; both arrow
		// handlers pass bmpDraw as the argument.
		int imgId = getResources().getIdentifier(
				"drawable/character_" + bmpDraw, null, getPackageName());
		return LoadBitmap.load(getResources(), imgId);
	}

	@Override
	public void onBackPressed() {
		// Back ends the whole process instead of returning to the previous screen.
		System.exit(0);
	}
}
