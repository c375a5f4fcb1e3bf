/*
 * Loads a font file from the app's assets once per instance and hands out that Typeface.
 */
package com.melletra.muybridge_x;

import android.content.Context;
import android.graphics.Typeface;

public class MyTypeface {
	
	Typeface tf;
	
	public MyTypeface(Context context) {
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/MailartRubberstampRegular.otf");
	}

	public Typeface getTypeface() {
		return this.tf;
	}
}
