/*
 * Keeps the ordered list of known peer addresses, plus a Players entry created for each one in
 * addInetAddr. Every update method finds its player by address equality and changes only that
 * entry. Messages from unknown addresses are ignored. The numeric parsers return without changing
 * anything when the number is malformed. The ready and time methods act on the same list that
 * OverviewActivityMulti shows.
 */
package com.melletra.muybridge_x.multiplayer;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class RememberSockets implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<InetAddress> inetAddr;
	private List<Players> playerData;

	public RememberSockets() {
		this.inetAddr = new ArrayList<InetAddress>();
		this.playerData = new ArrayList<Players>();
	}

	public void addInetAddr(InetAddress ip) {
		// Duplicate addresses are skipped, so each address gets exactly one Players entry here.
		if (!this.inetAddr.contains(ip)) {
			this.inetAddr.add(ip);
			this.playerData.add(new Players(ip));
		}
	}

	public List<InetAddress> getAllInetAddr() {
		// The field itself is returned, so callers see and share later additions.
		return this.inetAddr;
	}

	// message format: key:picID;name/discipline
	public void addPlayerData(InetAddress ip, String message) {
		// Example: "k:3;Ann/2" has ':' at 1, ';' at 3 and '/' at 7, giving picture "3", name "Ann"
		// and discipline "2".
		int colonIndex = message.indexOf(":");
		int semicolonIndex = message.indexOf(";");
		int slashIndex = message.indexOf("/");
		// Rejects the message when ';' is missing or not after ':', or when '/' is missing or not
		// after ';'.
		if (semicolonIndex < colonIndex + 1 || slashIndex < semicolonIndex + 1) {
			return;
		}
		String picID = message.substring(colonIndex + 1, semicolonIndex);
		String playerName = message.substring(semicolonIndex + 1, slashIndex);
		String playerDiscipline = message.substring(slashIndex + 1);

		int pic;
		int discipline;
		// Both numbers are parsed before any field is set, so a malformed message leaves the
		// player unchanged.
		try {
			pic = Integer.parseInt(picID);
			discipline = Integer.parseInt(playerDiscipline);
		} catch (NumberFormatException e) {
			return;
		}

		for (Players pl : playerData) {
			if (pl.id.equals(ip)) {
				pl.setPicID(pic);
				pl.setName(playerName);
				pl.setDiscipline(discipline);
				break;
			}
		}
	}

	public void addPlayerName(InetAddress ip, String playerName) {
		// Keeps the text after the first colon; with no colon, indexOf gives -1 and the whole
		// string is kept.
		playerName = playerName.substring(playerName.indexOf(":") + 1);
		for (Players pl : playerData) {
			if (pl.id.equals(ip)) {
				pl.setName(playerName);
				break;
			}
		}
	}

	public void addPlayerPic(InetAddress ip, String picId) {
		picId = picId.substring(picId.indexOf(":") + 1);
		int pic;
		try {
			pic = Integer.parseInt(picId);
		} catch (NumberFormatException e) {
			return;
		}
		for (Players pl : playerData) {
			if (pl.id.equals(ip)) {
				pl.setPicID(pic);
				break;
			}
		}
	}

	public void addPlayerDiscipline(InetAddress ip, String discId) {
		discId = discId.substring(discId.indexOf(":") + 1);
		int discipline;
		try {
			discipline = Integer.parseInt(discId);
		} catch (NumberFormatException e) {
			return;
		}
		for (Players pl : playerData) {
			if (pl.id.equals(ip)) {
				pl.setDiscipline(discipline);
				break;
			}
		}
	}

	public void addPlayerTime(InetAddress ip, String playerTime) {
		// Example: "t;1:02/62000" gives the text "1:02" and 62000 milliseconds; a colon inside the
		// text does no harm, because only ';' and '/' are searched for.
		int semicolonIndex = playerTime.indexOf(";");
		int slashIndex = playerTime.indexOf("/");
		if (slashIndex < semicolonIndex + 1) {
			return;
		}
		String timeInWords = playerTime.substring(semicolonIndex + 1,
				slashIndex);
		String timeInMilli = playerTime.substring(slashIndex + 1);
		int milli;
		try {
			milli = Integer.parseInt(timeInMilli);
		} catch (NumberFormatException e) {
			return;
		}
		for (Players pl : playerData) {
			if (pl.id.equals(ip)) {
				pl.setTimeInWords(timeInWords);
				pl.setTimeInMilli(milli);
			}
		}
	}

	public List<Players> getAllPlayerData() {
		return this.playerData;
	}

	public void setReady(InetAddress ip, boolean status) {
		for (Players pl : playerData) {
			if (pl.id.equals(ip)) {
				pl.setReady(status);
				// Clearing the time makes a ready player start the next race without a result.
				if (status) {
					pl.setTimeInWords("");
					pl.setTimeInMilli(0);
				}
			}
		}
	}

	public boolean isEveryOneReady() {
		// An empty player list counts as everyone being ready.
		boolean everyOneIsReady = true;
		for (Players pl : playerData) {
			if (!pl.isReady()) {
				everyOneIsReady = false;
				break;
			}
		}
		return everyOneIsReady;
	}

	public void noOneIsReady() {
		for (Players pl : playerData) {
			pl.setReady(false);
		}
	}

	public void resetTime() {
		for (Players pl : playerData) {
			pl.setTimeInWords("");
			pl.setTimeInMilli(0);
		}
	}
	
	public String getPlayerName(InetAddress ip){
		for (Players pl : playerData) {
			if (pl.id.equals(ip)) {
				return pl.getName();
			}
		}
		// Unknown addresses give an empty name instead of null.
		return "";
	}
}
