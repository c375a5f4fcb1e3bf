package com.melletra.muybridge_x.multiplayer;

import java.net.InetAddress;

/**
 * State of one remote player, identified by its address. The natural order is by timeInMilli,
 * ascending, so faster times sort first.
 */
public class Players implements Comparable<Players> {
	// identification
	public InetAddress id;
	// whether this player is ready to play
	private boolean ready = false;
	// name of this player
	private String name = "";
	// picture-nr of this player
	private int picID = 0;
	// discipline, which this player would like to race in
	private int discipline = 0;
	// time, which this player needed to end a race
	private String timeInWords = "";
	/**
	 * Stays 0 until a time is set.
	 */
	private int timeInMilli = 0;

	// constructor with the address only
	public Players(InetAddress id) {
		this.id = id;
	}
	
	// constructor with address, picture and name
	public Players(InetAddress id, String picID, String playerName) {
		this.id = id;
		setPicID(picID);
		setName(playerName);
	}
	
	// --- id ---
	
	// returns the id of the player
	public InetAddress getID() {
		return this.id;
	}
	
	// sets the id of the player
	public void setID(InetAddress id){
		this.id = id;
	}
	
	// --- character image ---
	
	// sets the picture-id of the character who should served as the character image for this player
	public void setPicID(String pic) {
		// Integer.parseInt throws NumberFormatException on null or non-numeric text, so the caller
		// must handle it.
		this.picID = Integer.parseInt(pic);
	}
	
	public void setPicID(int pic) {
		this.picID = pic;
	}

	// returns the picID of this player
	public int getPicID() {
		return this.picID;
	}

	// --- name ---
	
	// sets the name of this player
	public void setName(String plName) {
		this.name = plName;
	}

	// returns the name of this player
	public String getName() {
		return this.name;
	}
	
	// --- status ---
	
	// sets if the player is ready to play or not
	public void setReady(boolean bool) {
		this.ready = bool;
	}
	
	// returns if the player is ready to play or not
	public boolean isReady() {
		return this.ready;
	}
	
	// --- time ---
	
	/**
	 * Sets the time, which a player needs for one match.
	 * The time is specified by a string.
	 * @param t the time as a string
	 */
	public void setTimeInWords(String t) {
		this.timeInWords = t;
	}

	/**
	 * Returns the time, which a player needs for one match.
	 * The time comes out as a string.
	 * @return the time as a string
	 */
	public String getTimeInWords() {
		return this.timeInWords;
	}
	
	/**
	 * Sets the time, which a player needs for one match. 
	 * The time is specified by a int value in milliseconds. 
	 * Using this method to compare with time-instances of other players.
	 * @param t the time in milliseconds
	 */
	public void setTimeInMilli(int t) {
		this.timeInMilli = t;
	}

	/**
	 * Returns the time, which a player needs for one match. 
	 * The time comes out as a int value in miliseconds.
	 * Using this method to compare with time-instances of other players.
	 * @return time in milliseconds
	 */
	public int getTimeInMilli() {
		return this.timeInMilli;
	}
	
	// --- discipline ---
	
	/**
	 * Sets the discipline, in which a player would like to start. 
	 * The discipline is specified by a string, which'll be reinterpreted as a int value.
	 * 1 = 100m sprint, 2 = 800m middle distance, 3 = 2100m marathon.
	 * @param d the discipline casted on a string
	 */
	public void setDiscipline(String d) {
		// Like setPicID(String), this throws NumberFormatException on null or non-numeric text.
		this.discipline = Integer.parseInt(d);
	}

	/**
	 * Sets the discipline, in which a player would like to start.
	 * 1 = 100m sprint, 2 = 800m middle distance, 3 = 2100m marathon.
	 * @param d the discipline represened by an int
	 */
	public void setDiscipline(int d) {
		this.discipline = d;
	}

	/**
	 * Returns the discipline, in which the player wants to start.
	 * 1 = 100m sprint, 2 = 800m middle distance, 3 = 2100m marathon.
	 * @return the represented circuit length of a discipline as int value
	 */
	public int getDiscipline() {
		return this.discipline;
	}

	// orders players by their time in milliseconds
	@Override
	public int compareTo(Players another) {
		// Times are compared directly rather than subtracted, so large values cannot overflow. For
		// example, 2000 against 5000 gives -1.
		if (another.getTimeInMilli() > this.timeInMilli) {
			return -1;
		} else if (another.getTimeInMilli() < this.timeInMilli) {
			return 1;
		} else {
			return 0;
		}
	}

}
