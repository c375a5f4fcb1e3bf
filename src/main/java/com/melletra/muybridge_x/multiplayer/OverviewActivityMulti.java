/*
 * Runs the multiplayer lobby. onResume starts a RefreshPlayerData thread, and onPause clears its
 * flag. Each pass of that thread posts updateViews to the UI thread, sends a request, waits, and
 * then sends this device's picture, name and discipline from the "MuybridgeData" preferences to
 * every remembered address. updateViews reads the player list shared through
 * MultiplayerActivity.getRememberedSockets() and rebuilds a five-row table. The ready button saves
 * the majority discipline from getDiscipline and opens GameActivitySensorMulti.
 */
package com.melletra.muybridge_x.multiplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melletra.muybridge_x.LoadBitmap;
import com.melletra.muybridge_x.MainActivity;
import com.melletra.muybridge_x.MyTypeface;
import com.melletra.muybridge_x.R;

import java.net.InetAddress;
import java.util.List;

/**
 * Lobby screen for a multiplayer race. It shows each remembered player's name and picture, the
 * distance picked by majority, and a ready button. While it is shown, a background thread
 * rebuilds it every second.
 */
public class OverviewActivityMulti extends Activity {
	/**
	 * Holds this player's own "pic", "name" and "disciplin" values, which broadcastMyData reads
	 * and the ready button adds "disciplin2" to.
	 */
	private SharedPreferences data;
	/**
	 * Points to the runnable of the latest refresh thread, so onPause can stop that loop.
	 */
	private RefreshPlayerData refresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts requestWindowFeature before setContentView, so this must come
		// before the layout is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.overview);
		this.data = this.getSharedPreferences("MuybridgeData", MODE_PRIVATE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh runnable is needed on each resume because the previous one's running flag stays
		// false after a pause.
		refresh = new RefreshPlayerData();
		Thread thread = new Thread(refresh);
		thread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loop only sees this at its next check, so a pass already running still finishes,
		// including its final broadcast.
		refresh.running = false;
	}

	// Calculate most requested discipline
	private int getDiscipline(List<Players> playerData) {
		// Only the values 1, 2 and 3 count as votes; anything else, such as the default 0, is
		// ignored.
		int sprintDisciplin = 0;
		int middleDisciplin = 0;
		int marathonDisciplin = 0;

		for (Players pl : playerData) {
			if (pl.getDiscipline() == 1)
				sprintDisciplin += 1;
			if (pl.getDiscipline() == 2)
				middleDisciplin += 1;
			if (pl.getDiscipline() == 3)
				marathonDisciplin += 1;
		}

		// Ties go to the shorter race: sprint wins any tie it is part of, and middle beats
		// marathon. Counts of 1, 2, 2 give 2, and an empty list (0, 0, 0) gives 1.
		if (sprintDisciplin >= middleDisciplin)
			if (sprintDisciplin >= marathonDisciplin)
				return 1;
			else
				return 3;
		else if (middleDisciplin >= marathonDisciplin)
			return 2;
		else
			return 3;
	}

	// Broadcast the own data to all remembered players
	public void broadcastMyData() {
		// When nothing has been saved yet, picture 0, an empty name and discipline 0 are sent.
		int myPic = data.getInt("pic", 0);
		String myName = data.getString("name", "");
		int myDisciplin = data.getInt("disciplin", 0);

		List<InetAddress> inetAddr = MultiplayerActivity.getRememberedSockets().getAllInetAddr();
		// Each address gets picture, then name, then discipline, as separate messages on the
		// listening port. Each message has the form key:value, which matches addPlayerPic,
		// addPlayerName and addPlayerDiscipline, since they cut at the first colon.
		for (InetAddress x : inetAddr) {
			// Each address gets its own Broadcast object for every message.
			Broadcast bc = new Broadcast();
			bc.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
			bc.setMessage("7Zta3alc89:" + myPic);
			bc.sendData();
		}
		for (InetAddress x : inetAddr) {
			Broadcast bc = new Broadcast();
			bc.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
			bc.setMessage("fgR92e7rTL:" + myName);
			bc.sendData();
		}
		for (InetAddress x : inetAddr) {
			Broadcast bc = new Broadcast();
			bc.setReceiver(x, MultiplayerActivity.LISTENING_PORT);
			bc.setMessage("3JL8gHF3sw:" + myDisciplin);
			bc.sendData();
		}
	}

	private Bitmap getCharacterPic(int nr) {
		// getIdentifier returns 0 when no drawable named character_<nr> exists.
		int imgid = this.getResources().getIdentifier(
				"drawable/character_" + nr, null, this.getPackageName());
		return LoadBitmap.load(getResources(), imgid);
	}

	/**
	 * Runs on the UI thread once per refresh pass and replaces the whole table each time, so
	 * changes made to the rows in between are lost.
	 */
	private void updateViews() {
		List<Players> playerData = MultiplayerActivity.getRememberedSockets()
				.getAllPlayerData();
		Typeface tf = new MyTypeface(this).getTypeface();

		// initialize layout
		TableLayout.LayoutParams paramsForTable = new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		// Width 0 with weight 1 divides each row evenly among its cells.
		TableRow.LayoutParams paramsForPlayer = new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1);
		paramsForPlayer.gravity = Gravity.CENTER;
		paramsForPlayer.setMargins(5, 5, 5, 5);

		TableRow tableRow;

		TableLayout tableLayout = (TableLayout) findViewById(R.id.tableLayout1);
		// Clearing first stops rows from piling up across passes, since the rows are then inserted
		// at fixed positions 0 to 4.
		tableLayout.removeAllViews();
		// The name row and the picture row each get one cell per remembered player, in list order.
		final int columns = playerData.size();

		// Labels for player names
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(paramsForTable);
		tableRow.setGravity(8);
		// for each player in a tablerow
		TextView[] playerName = new TextView[columns];
		int i = 0;
		for (Players pl : playerData) {
			playerName[i] = new TextView(this);
			playerName[i].setText(pl.getName());
			playerName[i].setTypeface(tf);
			playerName[i].setTextColor(Color.parseColor("#DCFFFFFF"));
			playerName[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.sp18sp));
			playerName[i].setGravity(Gravity.CENTER);
			// The index is advanced inside this call, so the later lines use i - 1 for the same
			// cell.
			playerName[i++].setLayoutParams(paramsForPlayer);

			tableRow.addView(playerName[i - 1]);
		}
		tableLayout.addView(tableRow, 0);

		// Images for players
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(paramsForTable);
		tableRow.setGravity(8);
		// for each player in a tablerow
		ImageView[] playerPic = new ImageView[columns];
		i = 0;
		for (Players pl : playerData) {
			playerPic[i] = new ImageView(this);
			// The bitmap is loaded again for every player on every one-second pass.
			playerPic[i].setImageBitmap(getCharacterPic(pl.getPicID()));
			playerPic[i].setAdjustViewBounds(true);
			playerPic[i].setScaleType(ScaleType.CENTER_INSIDE);
			playerPic[i++].setMaxHeight((int) getResources().getDimension(
					R.dimen.dp100dp));
			playerPic[i - 1].setLayoutParams(paramsForPlayer);

			tableRow.addView(playerPic[i - 1]);
		}
		tableLayout.addView(tableRow, 1);

		// Label for circuit length
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(paramsForTable);
		tableRow.setGravity(8);
		TextView tvCircuitLength = new TextView(this);
		tvCircuitLength.setTypeface(tf);
		int d;
		// The majority discipline maps to its length in metres.
		switch (getDiscipline(playerData)) {
		case 1:
			d = MainActivity.SPRINT;
			break;
		case 2:
			d = MainActivity.MIDDLE;
			break;
		case 3:
			d = MainActivity.MARATHON;
			break;
		default:
			d = 0;
		}
		// The label is the resource string directly followed by the length number.
		tvCircuitLength
				.setText(getResources()
						.getString(
								R.string.xxLengthOfCircuit)
						+ d);
		tvCircuitLength.setTextColor(Color.parseColor("#DCFFFFFF"));
		tvCircuitLength.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.sp18sp));
		tvCircuitLength.setGravity(Gravity.CENTER);
		tvCircuitLength.setLayoutParams(paramsForPlayer);
		tableRow.addView(tvCircuitLength);
		tableLayout.addView(tableRow, 2);

		// Label for Overview
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(paramsForTable);
		tableRow.setGravity(8);
		TextView tvOverview = new TextView(this);
		tvOverview.setTypeface(tf);
		tvOverview.setTextColor(Color.parseColor("#DCFFFFFF"));
		tvOverview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.sp18sp));
		tvOverview.setGravity(Gravity.CENTER);
		tvOverview.setLayoutParams(paramsForPlayer);
		tvOverview.setText(R.string.tvOverview);
		tableRow.addView(tvOverview);
		tableLayout.addView(tableRow, 3);

		// Button Ready
		tableRow = new TableRow(this);
		tableRow.setLayoutParams(paramsForTable);
		tableRow.setGravity(8);
		Button b1 = new Button(this);
		b1.setTypeface(tf);
		b1.setText(R.string.bReady);
		b1.setTextColor(Color.parseColor("#DCFFFFFF"));
		b1.setBackgroundColor(Color.TRANSPARENT);
		b1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
				R.dimen.sp35sp));
		b1.setGravity(Gravity.CENTER);
		b1.setLayoutParams(paramsForPlayer);
		// On click, the majority is recomputed from the current player list instead of reusing the
		// shown value, saved under "disciplin2", and then the game screen is started.
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				int d = getDiscipline(MultiplayerActivity
						.getRememberedSockets().getAllPlayerData());
				SharedPreferences.Editor editor = OverviewActivityMulti.this.data.edit();
				editor.putInt("disciplin2", d);
				// commit writes synchronously before the game activity is started.
				editor.commit();
				Intent intent = new Intent(OverviewActivityMulti.this,
						GameActivitySensorMulti.class);
				startActivity(intent);
			}
		});
		tableRow.addView(b1);
		tableLayout.addView(tableRow, 4);
	}

	/**
	 * Each pass rebuilds the views, asks all players for updates, waits one second, then sends
	 * this player's data. The loop ends after the screen pauses.
	 */
	public class RefreshPlayerData implements Runnable {
		volatile boolean running = true;

		@Override
		public void run() {
			// The running flag is checked once per pass, so stopping can take up to about one
			// second.
			while (running) {
				// refresh the views
				OverviewActivityMulti.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateViews();
					}
				});

				// send request to all players for update
				SendRequest req = new SendRequest();
				req.sendData();

				try {
					// An interrupted sleep is only printed, and the pass continues to the
					// broadcast.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// This network sending runs on the background thread, not the UI thread.
				broadcastMyData();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Ends the whole process, which also ends the refresh thread.
		System.exit(0);
	}
}
