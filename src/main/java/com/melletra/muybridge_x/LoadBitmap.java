package com.melletra.muybridge_x;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LoadBitmap {

	public static Bitmap load(Resources resources, int imageNr) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the dimensions; no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, imageNr, options);

		// Calculate inSampleSize
		long totalImagePixes = options.outHeight * options.outWidth;
		long totalScreenPixels = 500000 * 2;
		int scale;
		Bitmap bmp;

		if (totalImagePixes > totalScreenPixels) {
			// Example: 4,000,000 pixels / 1,000,000 = 4; sqrt 2, so inSampleSize is 2^2 = 4,
			// decoding 1/16 of the pixels.
			scale = (int) Math.pow(2, Math.floor(Math.sqrt((float) totalImagePixes / (float) totalScreenPixels)));

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			options.inSampleSize = scale;
			bmp = BitmapFactory.decodeResource(resources, imageNr, options);
		} else {
			bmp = BitmapFactory.decodeResource(resources, imageNr);
		}

		return bmp;
	}
}
