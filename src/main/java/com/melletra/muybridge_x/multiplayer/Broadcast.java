/*
 * Sends one UDP datagram with broadcast enabled to a chosen address and port on a background
 * AsyncTask. Callers set the receiver and the message first, then call sendData once per instance,
 * as the static broadcast helpers do for each known player.
 */
package com.melletra.muybridge_x.multiplayer;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class Broadcast {

	private InetAddress addr;
	private int port;
	public byte[] message;
	
	// constructor
	public Broadcast(){
	}
	
	// define receiver Address and port
	public void setReceiver(InetAddress addr, int port){
		this.addr = addr;
		this.port = port;
	}
	
	// prepare the message to be send
	public void setMessage(String data){
		// Encodes with the platform default charset, which matches the default-charset decoding in
		// ListeningThread.
		message = data.getBytes();
	}
	
	// send the data
	@SuppressLint("NewApi")
	public void sendData(){
		// The task reads addr, port and message when it runs, not when it is built, so they must
		// be set before sendData and left unchanged until the send happens.
		AsyncTask<Void, Void, Void> async_client = new AsyncTask<Void, Void, Void>() {
			
			@Override
			protected Void doInBackground(Void... params) {
				
				 DatagramSocket socket = null;
				 DatagramPacket packet = null;
				 
				 try {
					socket = new DatagramSocket();
					socket.setBroadcast(true);
					packet = new DatagramPacket(message, message.length, addr, port);
				} catch (SocketException e1) {
					e1.printStackTrace();
				}
				 
				 try {
					socket.send(packet);
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				 finally{
					 if(socket != null){
						 socket.close();
					 }
				 }
				return null;
			}

		};
		
        // From Honeycomb on, plain execute() runs tasks one after another, so the thread pool lets
        // several sends go out in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) async_client.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else async_client.execute();
	}
	
}
