package com.melletra.muybridge_x;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Runs update() and render() in a loop at about MAX_FPS frames per second until setRunning(false).
 */
public class GameThread extends Thread {
	/** Stuff for the thread to control it */
	private static final int MAX_FPS = 50;
	private static final int MAX_FRAME_SKIPS = 5;
	private static final int FRAME_PERIOD = 1000 / MAX_FPS;
	private volatile boolean running;
	/** View to draw on */
	private SurfaceHolder mySurfaceHolder;
	private GameSurfaceView myGameSurfaceView;

	public GameThread(SurfaceHolder holder, GameSurfaceView gameSurfaceView) {
		this.mySurfaceHolder = holder;
		this.myGameSurfaceView = gameSurfaceView;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		Canvas c;
		long beginTime; // Time the cycle begins
		long timeDiff; // The time it took for the cycle to execute
		int sleepTime; // ms to sleep (<0 if we're behind)
		int framesSkipped; // Number of frames being skipped

		while (running) {
			c = null;
			try {
				// May return null when no surface is available; render() ignores a null canvas,
				// but update() still runs.
				c = mySurfaceHolder.lockCanvas();

				// Get lock access to the canvas.
				// While the canvas is locked other threads can't access the canvas.
				// So we only want to do critical GUI calls here.
				synchronized (mySurfaceHolder) {
					/** Calculate the game stuff */
					beginTime = System.currentTimeMillis();
					framesSkipped = 0; // resetting the frames skipped
					myGameSurfaceView.update();
					myGameSurfaceView.render(c);
					/** Calculate how long did the cycle take */
					timeDiff = System.currentTimeMillis() - beginTime;
					/** Calculate sleep time */
					sleepTime = (int) (FRAME_PERIOD - timeDiff);

					/** If sleepTime > 0 draw if < 0 skip frames! */
					if (sleepTime > 0) {
						try {
							// Send the thread to sleep for a short period
							// very useful for battery saving
							Thread.sleep(sleepTime);
						} catch (InterruptedException e) {
						}
					}

					// Catch up with logic-only updates, at most MAX_FRAME_SKIPS. Example: a 65 ms
					// cycle gives -45, then -25, -5, 15, so three extra updates.
					while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
						// We need to catch up
						myGameSurfaceView.update(); // update without rendering
						sleepTime += FRAME_PERIOD; // add frame period to check if in next frame
						framesSkipped++;
					}
				}
			} finally {
				/** In case of an exception the surface is not left in an inconsistent state */
				if (c != null) {
					// Only a canvas that was actually locked is posted.
					mySurfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
