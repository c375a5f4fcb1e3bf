/*
 * Steps through the frames of a sprite sheet laid out as a grid of equal cells and draws the
 * current cell at a given screen position. The source rectangle rectPic marks the current cell;
 * forward and backward move it, and draw and getRect size the destination from the same cell
 * dimensions.
 */
package com.melletra.muybridge_x;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class ManualSprite {
	private int framesWidth, framesHeight;
	private int currentColumn, currentRow;
	private int bmpWidth, bmpHeight;
	protected Bitmap bmp;
	protected Rect rectPic;
	
	
	public ManualSprite(Bitmap bitmap,int framesWidth, int framesHeight) {
		this.bmp = bitmap;
		this.framesWidth = framesWidth;
		this.framesHeight = framesHeight;
		
		this.currentColumn = 0;
		this.currentRow = 0;
		
		// Cell size by integer division: a 400x200 sheet with 4 columns and 2 rows gives 100x100
		// cells. framesWidth and framesHeight must be nonzero.
		this.bmpWidth = this.bmp.getWidth() / this.framesWidth;
		this.bmpHeight = this.bmp.getHeight() / this.framesHeight;
		
		this.rectPic = new Rect(0, 0, getBmp_width(), getBmp_height());
		
	}
	
	
	public void forward() {
		// The row advances only when the column wraps to 0. With 4 columns and 2 rows, column 3
		// goes to 0 and row 0 to 1; from row 1 it wraps back to row 0.
		currentColumn = (currentColumn + 1) % framesWidth;
		if(currentColumn == 0) {
			currentRow = (currentRow + 1) % framesHeight;
			rectPic.top = currentRow * getBmp_height();
			rectPic.bottom = rectPic.top + getBmp_height();
		} 
			
		rectPic.left = currentColumn * getBmp_width();
		rectPic.right = rectPic.left + getBmp_width();
	}
	
	public void backward() {
		// Java's remainder keeps the sign, so column 0 gives -1 here; the branch below turns that
		// into the last column and steps back one row.
		currentColumn = (currentColumn - 1) % framesWidth;
		if(currentColumn < 0) {
			currentColumn = framesWidth - 1;
			currentRow = (currentRow - 1) % framesHeight;
			if(currentRow < 0)
				currentRow = framesHeight - 1;
			
			rectPic.top = currentRow * getBmp_height();
			rectPic.bottom = rectPic.top + getBmp_height();
		} 
			
		rectPic.left = currentColumn * getBmp_width();
		rectPic.right = rectPic.left + getBmp_width();
	}
	
	public void draw(Canvas canvas, float x, float y) {
		Rect destRect = new Rect((int)x, (int)y,
								 (int)x + getBmp_width(),(int)y + getBmp_height());
		
		canvas.drawBitmap(bmp, rectPic, destRect, null);
		
	}

	public Rect getRect(float x, float y) {
		return new Rect((int)x, (int)y,
							(int)x + getBmp_width(),(int)y + getBmp_height());
	}
	
	
	public int getBmp_width() {
		return bmpWidth;
	}

	public int getBmp_height() {
		return bmpHeight;
	}

	public void resetManualSprite(Bitmap bmp, int framesWidth,
			int framesHeight) {
		
		this.bmp = bmp;
		this.framesWidth = framesWidth;
		this.framesHeight = framesHeight;
		
		this.currentColumn = 0;
		this.currentRow = 0;
		
		this.bmpWidth = this.bmp.getWidth() / framesWidth;
		this.bmpHeight = this.bmp.getHeight() / framesHeight;
		
		this.rectPic = new Rect(0, 0, getBmp_width(), getBmp_height());
		
	}
	
	/**
	 * Keeps the old grid and cell size; only the bitmap changes and the frame returns to the
	 * top-left cell.
	 */
	public void resetManualSprite(Bitmap bmp) {
		
		this.bmp = bmp;
		
		this.currentColumn = 0;
		this.currentRow = 0;
		
		this.rectPic = new Rect(0, 0, getBmp_width(), getBmp_height());
		
	}
	
}
