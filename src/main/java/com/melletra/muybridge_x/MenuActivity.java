/*
 * Main menu: three buttons in the custom font, each giving a short haptic tick and then opening
 * the play, how-to or highscore screen. This activity does not finish itself, so it stays on the
 * back stack and Back from each opened screen returns here.
 */
package com.melletra.muybridge_x;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melletra.highscore_x.ShowHighscoreActivity;

public class MenuActivity extends Activity
{
	/**
	 * Held as fields, although the shown code uses them only inside onCreate.
	 */
	Button b1, b2, b3;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same fullscreen, no-title, screen-on setup as the splash; the feature request has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.menu);
        
        final Typeface tf = new MyTypeface(this).getTypeface();
        
        b1 = (Button) findViewById(R.id.button1);
        b1.setTypeface(tf);
        b1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Gives the tap a vibration before the new screen is pushed on top of this one.
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				startActivity(new Intent(MenuActivity.this, PlayActivity.class));
			}
		});
        
        b2 = (Button) findViewById(R.id.button2);
        b2.setTypeface(tf);
        b2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				startActivity(new Intent(MenuActivity.this, HowToActivity.class));
			}
		});
        
        b3 = (Button) findViewById(R.id.button3);
        b3.setTypeface(tf);
        b3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				startActivity(new Intent(MenuActivity.this, ShowHighscoreActivity.class));
			}
		});
    }
   
}
