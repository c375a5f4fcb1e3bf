/*
 * Shows the multiplayer results screen and keeps it current while it is visible. onResume starts a
 * RefreshPlayerData thread that once a second posts updateViews to the UI thread and sends a
 * SendRequest, and onPause stops it through a volatile flag. updateViews rebuilds a four-row table
 * from the shared, sorted RememberSockets player list, with one column per player who has a finish
 * time. Replay reopens the race activity, while quit and back end the process.
 */
package com.melletra.muybridge_x.multiplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melletra.muybridge_x.LoadBitmap;
import com.melletra.muybridge_x.MyTypeface;
import com.melletra.muybridge_x.R;

import java.util.Collections;
import java.util.List;

public class CelebrationActivityMulti extends Activity{
	/**
	 * Replaced on every onResume, and onPause only clears the flag of the latest one.
	 */
	private RefreshPlayerData refresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide Title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // fullscreen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on
		setContentView(R.layout.overview);
	}
	
	// THE SCREEN IS UPDATED WHILE IT IS SHOWN
	@Override
	protected void onResume() {
		super.onResume();
		refresh = new RefreshPlayerData();
		new Thread(refresh).start();        
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The loop checks the flag only at its top, so it may run one more update and request, up
		// to a second after pausing.
		refresh.running = false;
	}
	
	//LOAD IMAGES DEPENDING ON CHOICE
	private Bitmap getCharacterPic(int nr){
		// Looks the drawable up by name in this package, so nr 3 resolves to character_3.
		int imageResource = getResources().getIdentifier("drawable/character_"+nr, null, getPackageName());
		return LoadBitmap.load(getResources(), imageResource);
	}
	
	/**
	 * Called only from the Runnable that RefreshPlayerData posts to the UI thread, because it
	 * creates and changes views.
	 */
	private void updateViews(){
		// create a list with all player data
		List<Players> playerData = MultiplayerActivity.getRememberedSockets().getAllPlayerData();
		
		// sort the player list
		Collections.sort(playerData);
		
		
		Typeface tf = new MyTypeface(CelebrationActivityMulti.this).getTypeface();
		LayoutParams params = new TableLayout.LayoutParams(
			    LayoutParams.MATCH_PARENT,
			    LayoutParams.MATCH_PARENT,
			    1.0f
			);
		TableRow.LayoutParams trParams = new TableRow.LayoutParams(
			        0,
			        LayoutParams.MATCH_PARENT,
			        1.0f
			    );
		trParams.gravity=Gravity.CENTER;
		
		//GET VIEWS
		TableLayout ll = (TableLayout) findViewById(R.id.tableLayout1);
		// Clearing first is needed because this runs every second; without it each refresh would
		// append another set of rows.
		ll.removeAllViews();
		
	    // AMOUNT OF ELEMENTS IN EACH ROW
	    int elements = playerData.size();
	    
		// POSITION
		TableRow tr0 = new TableRow(CelebrationActivityMulti.this);
		tr0.setLayoutParams(params);
		tr0.setGravity(8); 
		// The arrays are sized for every player, but only the first i slots are filled, since
		// players without a time are skipped.
		TextView tvPosition[] = new TextView[elements];
		int i=0;
		for(Players pl:playerData){
			
			// The same skip test appears in all three player loops, which keeps each player's
			// position, picture and name in the same column.
			if(pl.getTimeInWords()==null || pl.getTimeInWords().equals("")){
				continue;
			}
			
			tvPosition[i] = new TextView(CelebrationActivityMulti.this);
			String posText = "";
			for(int z=0;z<=i;z++){
				posText+="I";
			}
			tvPosition[i].setText(posText);
			tvPosition[i].setTypeface(tf);
			tvPosition[i].setTextColor(Color.parseColor("#DCFFFFFF"));
			tvPosition[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp18sp));
			tvPosition[i].setGravity(Gravity.CENTER);
			tvPosition[i].setLayoutParams(trParams);
			tr0.addView(tvPosition[i]);
			i++;
			
		}
		// The explicit indexes 0 to 3 fix the row order: positions, pictures, names with times,
		// then buttons.
		ll.addView(tr0,0);
		
		
		// PLAYERPIC
		TableRow tr1 = new TableRow(CelebrationActivityMulti.this);
		tr1.setLayoutParams(params);
		tr1.setGravity(8); 
		ImageView playerPic[] = new ImageView[elements];
		int j=0;
		for(Players pl:playerData){
			
			if(pl.getTimeInWords()==null || pl.getTimeInWords().equals("")){
				continue;
			}
			
			playerPic[j] = new ImageView(CelebrationActivityMulti.this);
			playerPic[j].setImageBitmap(getCharacterPic(pl.getPicID()));
			playerPic[j].setAdjustViewBounds(true);
			playerPic[j].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			playerPic[j].setMaxHeight((int)getResources().getDimension(R.dimen.dp100dp));
			playerPic[j].setLayoutParams(trParams);
			tr1.addView(playerPic[j]);
			j++;
		}
		ll.addView(tr1,1);
		
		
		// ATHLETESNAME + TIME
		TableRow tr2 = new TableRow(CelebrationActivityMulti.this);
		tr2.setLayoutParams(params);
		tr2.setGravity(8); 
		TextView playerName[] = new TextView[elements];
		int k=0;
		for(Players pl:playerData){
			
			if(pl.getTimeInWords()==null || pl.getTimeInWords().equals("")){
				continue;
			}
			
			playerName[k] = new TextView(CelebrationActivityMulti.this);
			playerName[k].setText(pl.getName()+'\n'+pl.getTimeInWords());
			playerName[k].setTypeface(tf);
			playerName[k].setTextColor(Color.parseColor("#DCFFFFFF"));
			playerName[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp18sp));
			playerName[k].setGravity(Gravity.CENTER);
			playerName[k].setLayoutParams(trParams);
			tr2.addView(playerName[k]);
			k++;
		}
		ll.addView(tr2,2);
		
		
		//BUTTONS UNDER THE TABLE
		TableRow tr3 = new TableRow(CelebrationActivityMulti.this);
		tr3.setLayoutParams(params);
		tr3.setGravity(8);   
		// REPLAY BUTTON
		final Button b1 = new Button(CelebrationActivityMulti.this);
		b1.setTypeface(tf);
		b1.setText(R.string.bReplay);
		b1.setTextColor(Color.parseColor("#DCFFFFFF"));
		b1.setBackgroundColor(Color.TRANSPARENT);
		b1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp35sp));
		b1.setGravity(Gravity.CENTER);  
		b1.setPadding(15, 15, 15, 0);
		b1.setLayoutParams(trParams);
		
		//NAVIGATE TO GAME ACTIVITY (REPLAY)
		b1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// Starts a new race without finishing this screen; onPause then stops the refresh
				// thread.
				Intent intent = new Intent(CelebrationActivityMulti.this,GameActivitySensorMulti.class);
				startActivity(intent);
			}
		});
		// QUIT BUTTON
		final Button b2 = new Button(CelebrationActivityMulti.this);
		b2.setTypeface(tf);
		b2.setText(R.string.bQuit);
		b2.setTextColor(Color.parseColor("#DCFFFFFF"));
		b2.setBackgroundColor(Color.TRANSPARENT);
		b2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp35sp));
		b2.setGravity(Gravity.CENTER);  
		b2.setPadding(15, 15, 15, 0);
		b2.setLayoutParams(trParams);
		
		//QUIT THE APP
		b2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				exit();
			}
		});
		tr3.addView(b1);
		tr3.addView(b2);
		ll.addView(tr3,3);
	}
	
	// HANDLING ANDROID DEVICES BACK BUTTON
	@Override
    public void onBackPressed() {
		exit();
    }
	// exiting the whole app
	private void exit(){
		// Ends the whole process, which also stops the listening thread and any refresh loop still
		// running.
		System.exit(0);
	}
	
	
	// CLASS WHICH UPDATES THE CELEBRATION SCREEN
	public class RefreshPlayerData implements Runnable{
		/**
		 * Volatile, so the write made by onPause on the UI thread is seen by this loop's own
		 * thread.
		 */
		volatile boolean running = true;
		
		@Override
		public void run() {
			while (running) {
				// The view update is posted rather than called directly, because views may only be
				// changed on the UI thread; the post returns at once and the update runs later.
				CelebrationActivityMulti.this.runOnUiThread(new Runnable() {
					public void run() {
						updateViews();
					}
				});
				
				// A fresh SendRequest is created and sent on each tick for as long as the screen
				// is shown.
				SendRequest sendRequest = new SendRequest();
				sendRequest.sendData();
				
				try {
					// Sets the one-second refresh period; an interrupt is printed and the loop
					// carries on.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
