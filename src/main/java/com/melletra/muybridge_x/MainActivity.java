/*
 * Shows a fullscreen splash screen in the app's custom font for 4.5 seconds, then opens the menu
 * activity and finishes itself. It also holds constants read by other classes: the
 * shared-preferences file name and its keys, the race length for each discipline, and integer
 * codes for the selectable runner characters.
 */
package com.melletra.muybridge_x;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MainActivity extends Activity {

	/**
	 * Name of the shared-preferences file; PlayActivity opens it by this name and stores
	 * FILENAME_Multi in it as a boolean key.
	 */
	public static final String FILENAME = "MuybridgeData";
	
	public static final String FILENAME_PlayerName = "name";
	public static final String FILENAME_PlayerPIC = "pic";
	public static final String FILENAME_PlayerTime = "time";
	public static final String FILENAME_PlayerTimeString = "timeString";
	public static final String FILENAME_PlayerDiscipline = "disciplin";
	public static final String FILENAME_Discipline = "disciplin2";
	public static final String FILENAME_Multi = "multi";
	
	/**
	 * Race lengths in meters of disciplines 1, 2 and 3.
	 */
	public static final int SPRINT = 100;
	public static final int MIDDLE = 800;
	public static final int MARATHON = 2100;
	
	/**
	 * Exceeds the highest character code below, BABOON = 20, by one.
	 */
	public static final int CHARACTER_MAX = 21;
	
	/**
	 * Character codes start at 1 and run without gaps up to 20.
	 */
	public static final int HORSE = 1;
	public static final int BUFFALO = 2;
	public static final int SILLYWALK = 3;
	public static final int CAMEL = 4;
	public static final int CAT = 5;
	public static final int DOG = 6;
	public static final int BIRD = 7;
	public static final int HOPSI = 8;
	public static final int DEER = 9;
	public static final int BIRD2 = 10;
	public static final int HORSE3 = 11;
	public static final int BIRD3 = 12;
	public static final int DOG2 = 13;
	public static final int HORSE2 = 14;
	public static final int COW = 15;
	public static final int SILLYWALK2 = 16;
	public static final int SPRINTER = 17;
	public static final int TWINS = 18;
	public static final int HORSE4 = 19;
	public static final int BABOON = 20;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the platform throws when a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.main);
        
        final Typeface tf = new MyTypeface(this).getTypeface();
        
        // Splash screen: show for a while, then open the menu
        Thread thread = new Thread()
        {
            @Override
            public void run() {
                try {
                    // Waits 4500 ms on this worker thread, so the UI thread stays free to draw the
                    // splash layout.
                    sleep(4500);
                    startActivity(new Intent(MainActivity.this, MenuActivity.class));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both the normal and the interrupted path, so the splash always
                    // closes and Back from the menu does not return to it.
                    finish();
                }
            }
        };
        thread.start();
        
        // These run on the UI thread right after the timer starts, so the font is applied while
        // the splash is showing.
        TextView b1 = (TextView) findViewById(R.id.textView1);
        b1.setTypeface(tf);
        
        TextView b2 = (TextView) findViewById(R.id.textView2);
        b2.setTypeface(tf);
        
        TextView b3 = (TextView) findViewById(R.id.star);
        b3.setTypeface(tf);
        
        TextView b4 = (TextView) findViewById(R.id.clit);
        b4.setTypeface(tf);
        
        TextView b5 = (TextView) findViewById(R.id.it);
        b5.setTypeface(tf);
        
    }
}
