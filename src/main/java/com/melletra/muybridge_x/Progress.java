/*
 * Counts meters run toward a goal distance chosen by discipline. Each increaseDistance call adds
 * one meter and removes one from the remaining count, so meters plus remaining always equals goal.
 */
package com.melletra.muybridge_x;

import android.content.Context;

public class Progress {

	private int meters;
	private int goal;
	private int remaining;
	
	public Progress() {
		this.meters = 0;
		this.goal = MainActivity.SPRINT;
		this.remaining = this.goal;
	}
	
	/**
	 * Disciplines 1, 2 and 3 map to SPRINT, MIDDLE and MARATHON; any other value falls back to SPRINT.
	 */
	public Progress(int disciplin) {
		this.meters = 0;
		
		switch (disciplin) {
		case 1: this.goal = MainActivity.SPRINT;
				break;
		case 2: this.goal = MainActivity.MIDDLE;
				break;
		case 3: this.goal = MainActivity.MARATHON;
				break;
		default: this.goal = MainActivity.SPRINT;
			break;
		}
		
		this.remaining = this.goal;
	}
	
	public void increaseDistance() {
		this.meters++;
		this.remaining--;
	}
	
	public boolean goalReached() {
		// Tests exact equality, so it reports true only while meters equals goal; further
		// increaseDistance calls make it false.
		return (this.meters == this.goal);
	}
	
	public int getMeters() {
		return this.meters;
	}
	
	public int getGoal() {
		return this.goal;
	}
	
	public int getRemainingMeters() {
		return this.remaining;
	}
	
	public String getRemainingMeters(Context c) {
		String metersLeft = c.getResources().getString(R.string.xxMetersLeft);
		
		// Appends the localized string resource to the number, e.g. 42 followed by the meters-left
		// text.
		return this.remaining + metersLeft;
	}
}
