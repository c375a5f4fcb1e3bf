/*
 * Wraps a ManualSprite with a screen position and turns a direction code into a frame step.
 */
package com.melletra.muybridge_x;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Movie {

	private ManualSprite sprite;
	private Position pos;
	
	public Movie(Bitmap bmp, int framesWidth, int framesHeight) {
		this.sprite = new ManualSprite(bmp,framesWidth, framesHeight);
		this.pos = new Position(0, 0);
	}
	
	public void setPos(Position p) {
		// Centers the sprite in an area of size p: with p = (800, 480) and 100x100 cells the
		// sprite sits at (350, 190).
		this.pos.setX((p.getX() - this.sprite.getBmp_width())/2);
		this.pos.setY((p.getY() - this.sprite.getBmp_height())/2);
	}
	
	/**
	 * 
	 * @param direction
	 * 				1 - move forward
	 * 				-1 - move backward
	 */
	public void update(int direction) {
		// Any other direction value, such as 0, leaves the frame unchanged.
		if(direction == 1)
			this.sprite.forward();
		if(direction == -1)
			this.sprite.backward();
	}
	
	public void draw(Canvas canvas) {
		this.sprite.draw(canvas, this.pos.getX(), this.pos.getY());
	}
	
	public Rect getRect() {
		return this.sprite.getRect(this.pos.getX(), this.pos.getY());
	}
	
}
