/*
 * Runs the multiplayer receive loop: it binds a UDP socket to LISTENING_PORT on every local
 * address, waits for datagrams and matches each one against MultiplayerActivity's message
 * constants. A match updates the shared RememberSockets store or calls GameActivitySensorMulti's
 * static hooks to start or abort the race. One shared instance comes from getInstance, and
 * MultiplayerActivity starts a thread for it only when none is alive. The loop ends only when an
 * IOException is thrown, after which the socket is closed.
 */
package com.melletra.muybridge_x.multiplayer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ListeningThread implements Runnable{

	String TAG = "LISTENING_THREAD";
	DatagramSocket listening_socket;
	
	@Override
	public void run() {
		// Once every player is ready this turns false and stays false for the life of the loop, so
		// later join requests get no answer.
		boolean joiningIsPossible = true;
		RememberSockets rememberSockets = MultiplayerActivity.getRememberedSockets();
		listening_socket = null;
		
		try {
			listening_socket = new DatagramSocket(MultiplayerActivity.LISTENING_PORT, InetAddress.getByName("0.0.0.0"));
			listening_socket.setBroadcast(true);
			while (true) {
				// A new zero-filled buffer is made for each packet. The trim below strips the
				// trailing zero bytes, because trim removes every character up to space, so a
				// 10-byte message in the 15000-byte buffer compares equal to its constant.
				byte[] recvBuf = new byte[15000];
				DatagramPacket receivedPacket = new DatagramPacket(recvBuf, recvBuf.length);
				// wait for the next packet
				listening_socket.receive(receivedPacket);

				String message = new String(receivedPacket.getData()).trim();
				
				// send pass phrase to other VC
				if (message.equals(MultiplayerActivity.BC_passphraseRequest) && joiningIsPossible) {
					byte[] sendData = MultiplayerActivity.BC_passphraseResponse.getBytes();
					// Replies to the sender's address at the shared listening port, where the
					// sender's own listening thread picks up the response and records this device.
					DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, receivedPacket.getAddress(), MultiplayerActivity.LISTENING_PORT);
					listening_socket.send(sendPacket);
				}
			
				// add all server IP addresses to list
				if(message.equals(MultiplayerActivity.BC_passphraseResponse)){
					rememberSockets.addInetAddr(receivedPacket.getAddress());
				}
				
				// when all VC's on the network are ready....
				if(message.equals(MultiplayerActivity.BC_READY)){
					rememberSockets.setReady(receivedPacket.getAddress(), true);
					// The race is started from this thread as soon as the latest ready message
					// completes the set.
					if (rememberSockets.isEveryOneReady()){
						joiningIsPossible = false;
						GameActivitySensorMulti.startRace();
					}
				}
				
				// abort the run, when one VC does it.
				if(message.equals(MultiplayerActivity.BC_ABORT)){
					// Ready flags are cleared so that a new round needs fresh ready messages from
					// all players.
					rememberSockets.noOneIsReady();
					String name = rememberSockets.getPlayerName(receivedPacket.getAddress());
					GameActivitySensorMulti.abort(name);
				}
				
				// save time of finish
				if(message.startsWith(MultiplayerActivity.BC_FINISH)){
					// These checks are separate ifs, so each message is tested against every
					// constant. Payload messages match with startsWith because data follows the
					// prefix, as in the prefix;words/millis string that broadcastFinish builds,
					// and the whole message is passed on for parsing.
					rememberSockets.addPlayerTime(receivedPacket.getAddress(), message);
				}
				
				// save player names
				if(message.startsWith(MultiplayerActivity.BC_playerName)){
					rememberSockets.addPlayerName(receivedPacket.getAddress(), message);
				}
				
				// Save profile pic (which is a id in this case)
				if(message.startsWith(MultiplayerActivity.BC_playerPic)){
					rememberSockets.addPlayerPic(receivedPacket.getAddress(), message);
				}
				
				// save chosen discipline
				if(message.startsWith(MultiplayerActivity.BC_playerDiscipline)){
					rememberSockets.addPlayerDiscipline(receivedPacket.getAddress(), message);
				}
			}
		} catch (IOException ex) {
			Logger.getLogger(ListeningThread.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			if (listening_socket != null) listening_socket.close();
		}
	}

	public static ListeningThread getInstance() {
		return ListeningThreadHolder.INSTANCE;
	}

	private static class ListeningThreadHolder {

		/**
		 * Created when the holder class is first initialised, which the JVM does on the first
		 * getInstance call.
		 */
		private static final ListeningThread INSTANCE = new ListeningThread();
	}
}
