/*
 * Lets the player choose single or multiplayer mode. Each button writes the choice to shared
 * preferences as the FILENAME_Multi boolean before opening the next screen, so the flag is already
 * stored when that screen starts. Single mode goes to name entry, multiplayer to the multiplayer
 * activity.
 */
package com.melletra.muybridge_x;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melletra.muybridge_x.multiplayer.MultiplayerActivity;

public class PlayActivity extends Activity
{
	private SharedPreferences data;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setContentView(R.layout.playmenu); 
        
        // MODE_PRIVATE keeps the file readable only by this app; the name comes from
        // MainActivity's shared constant.
        data = this.getSharedPreferences(MainActivity.FILENAME, MODE_PRIVATE);
        
        final Typeface tf = new MyTypeface(this).getTypeface();
       
        Button b1 = (Button) findViewById(R.id.button1);
        b1.setTypeface(tf);
        b1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				
				Editor editor = data.edit();
				editor.putBoolean(MainActivity.FILENAME_Multi, false);
				// commit blocks until the value is written, so it is stored before the next
				// activity starts.
				editor.commit();
				
				startActivity(new Intent(PlayActivity.this, EnterNameActivity.class));
			}
		});
        
        Button b2 = (Button) findViewById(R.id.button2);
        b2.setTypeface(tf);
        b2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				
				Editor editor = data.edit();
				// true marks multiplayer, the opposite of the single-player branch above.
				editor.putBoolean(MainActivity.FILENAME_Multi, true);
				editor.commit();
				
				startActivity(new Intent(PlayActivity.this, MultiplayerActivity.class));
			}
		});
    }   
}
