/*
 * Holds a mutable pair of float coordinates, read and changed through getters and setters.
 */
package com.melletra.muybridge_x;

public class Position {

	private float x;
	private float y;

	public Position(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
