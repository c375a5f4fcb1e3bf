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
		long totalImagePixels = options.outHeight * options.outWidth;
		long totalScreenPixels = 500000 * 2;
		int scale;
		Bitmap bmp;

		if (totalImagePixels > totalScreenPixels) {
			// inSampleSize divides each side, so the pixels by its square. Example: 9,000,000 pixels
			// / 1,000,000 = 9; sqrt 3, so inSampleSize is 3, decoding about 1/9 of the pixels.
			scale = (int) Math.ceil(Math.sqrt((float) totalImagePixels / totalScreenPixels));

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
