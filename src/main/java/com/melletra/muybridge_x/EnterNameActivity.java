/*
 * Collects the player name, prefilled from preferences, and normalizes it before saving.
 * Normalizing runs as a background task that writes its result to the name field and posts it back
 * into the text field on the UI thread. Confirming waits for that task, commits the name, sends it
 * to every remembered player in multiplayer mode, and opens character selection.
 */
package com.melletra.muybridge_x;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melletra.muybridge_x.multiplayer.Broadcast;
import com.melletra.muybridge_x.multiplayer.MultiplayerActivity;
import com.melletra.muybridge_x.multiplayer.SendRequest;

import java.net.InetAddress;
import java.util.List;
import java.util.Locale;

public class EnterNameActivity extends Activity {

	/**
	 * Shared between the UI thread and the normalizing task, which reads it and then overwrites it
	 * with the cleaned text.
	 */
	private String name;
	private EditText edit1;
	private TextView tv1;
	private Button button1;
	private SharedPreferences data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.entername);

		Typeface tf = new MyTypeface(this).getTypeface();

		data = getSharedPreferences("MuybridgeData", MODE_PRIVATE);
		if (data.getBoolean("multi", false)) {
			SendRequest sendRequest = new SendRequest();
			sendRequest.sendData();
		}

		edit1 = (EditText) findViewById(R.id.editText1);
		edit1.setTypeface(tf);
		edit1.setTextColor(0xffffffff);
		// Prefills the last stored name, or "noname" on first start.
		name = data.getString("name", "noname");
		edit1.setText(name);

		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Done only normalizes the text and does not save it. Returning false leaves the
				// default Done handling in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					name = edit1.getText().toString();
					checkName();
				}
				return false;
			}
		});

		tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setTypeface(tf);

		button1 = (Button) findViewById(R.id.button1);
		button1.setTypeface(tf);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				button1.setClickable(false);
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// Cleans the field's text as Done does and waits for it, so what is saved is the
				// cleaned text even when Done was not pressed or its cleaning has not finished.
				name = edit1.getText().toString();
				try {
					// get blocks the UI thread until the task finishes, so the field update the
					// task posts runs only after this handler returns. If waiting fails, the error
					// is printed and whatever name holds is saved.
					checkName().get();
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferences.Editor editor = data.edit();
				editor.putString("name", name);
				editor.commit();
				if (data.getBoolean("multi", false)) {
					broadcastName();
				}
				Intent intent = new Intent(EnterNameActivity.this,
						ChooseChararacterActivity.class);
				startActivity(intent);

			}
		});

	}

	@SuppressLint("NewApi")
	// uppercase the name, cut it to 9 characters and remove all colons
	public AsyncTask<Void, Void, Void> checkName() {

		AsyncTask<Void, Void, Void> async_client = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				String out = name.toUpperCase(Locale.getDefault());

				// Truncation comes before character removal, so the result can be shorter than
				// nine: "AB:CDEFGHIJ" is cut to "AB:CDEFGH" and then becomes "ABCDEFGH", eight
				// characters.
				if (out.length() > 9)
					out = out.substring(0, 9);
				int pos;
				while (out.contains(":")) {
					pos = out.indexOf(":");
					// Each pass removes the first remaining occurrence and stops once none is
					// left.
					out = out.substring(0, pos) + out.substring(pos + 1);
				}
				// and semicolon as well
				while (out.contains(";")) {
					pos = out.indexOf(";");
					out = out.substring(0, pos) + out.substring(pos + 1);
				}
				// and slash
				while (out.contains("/")) {
					pos = out.indexOf("/");
					out = out.substring(0, pos) + out.substring(pos + 1);
				}

				name = out;
				runOnUiThread(new Runnable() {
					public void run() {
						edit1.setText(name);
					}
				});
				return null;
			}

		};

		// From Honeycomb on, plain execute runs tasks one after another on a single thread; the
		// thread pool lets this task run without waiting behind other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			async_client.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			async_client.execute();
		// Returned so the confirm handler can wait for completion.
		return async_client;
	}

	@SuppressLint("NewApi")
	public void broadcastName() {

		AsyncTask<Void, Void, Void> async_client = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {

				// send the name to every remembered player
				List<InetAddress> inetAddr = MultiplayerActivity
						.getRememberedSockets().getAllInetAddr();
				Broadcast broadcast;
				for (InetAddress x : inetAddr) {
					broadcast = new Broadcast();
					broadcast.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
					// The name is read back from preferences, which the confirm handler committed
					// just before calling, so the normalized name is sent.
					broadcast.setMessage("fgR92e7rTL:"
							+ data.getString("name", ""));
					broadcast.sendData();
				}

				return null;
			}

		};

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			async_client.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			async_client.execute();
	}

	@Override
	public void onBackPressed() {
		// Back ends the whole process instead of returning to the previous screen.
		System.exit(0);
	}
}
