package com.melletra.muybridge_x.multiplayer;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Asks every listening device on the network to answer with the pass phrase; each answer makes
 * ListeningThread remember that device as a player.
 */
public class SendRequest extends Broadcast {

	/** Where the request goes; the system property "muybridge.broadcast" points it elsewhere. */
	public static final String BROADCAST_ADDRESS = System.getProperty("muybridge.broadcast", "255.255.255.255");

	public SendRequest() {
		try {
			setReceiver(InetAddress.getByName(BROADCAST_ADDRESS), MultiplayerActivity.LISTENING_PORT);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		setMessage(MultiplayerActivity.BC_passphraseRequest);
	}
}
