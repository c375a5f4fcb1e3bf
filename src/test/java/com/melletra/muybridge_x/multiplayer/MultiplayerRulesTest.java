/*
 * Checks the rules that the multiplayer classes apply to incoming messages, to readiness and to
 * picking one discipline from the players' choices. The first two tests feed crafted strings to a
 * RememberSockets instance; the third calls the activity's private getDiscipline on locally built
 * players.
 */
package com.melletra.muybridge_x.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the multiplayer jobs rest on: message parsing, readiness and the majority distance. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerRulesTest {

	/**
	 * Loopback is registered in both tests, so its messages count as coming from a known sender.
	 */
	private final InetAddress known = InetAddress.getLoopbackAddress();

	@Test
	public void badMessagesAndUnknownSendersAreDropped() throws Exception {
		RememberSockets sockets = new RememberSockets();
		sockets.addInetAddr(known);
		// Registering the same address twice must still leave a single player.
		sockets.addInetAddr(known);
		assertEquals(1, sockets.getAllPlayerData().size());
		Players player = sockets.getAllPlayerData().get(0);

		// Each message here must be ignored: a non-numeric picture, an empty discipline, a time
		// without a millisecond part, a non-numeric millisecond part, swapped separators, and a
		// sender never registered.
		sockets.addPlayerPic(known, MultiplayerActivity.BC_playerPic + ":x");
		sockets.addPlayerDiscipline(known, MultiplayerActivity.BC_playerDiscipline + ":");
		sockets.addPlayerTime(known, MultiplayerActivity.BC_FINISH + ";00:01:00");
		sockets.addPlayerTime(known, MultiplayerActivity.BC_FINISH + ";00:01:00/soon");
		sockets.addPlayerData(known, "k/3;ANN:2");
		sockets.addPlayerName(InetAddress.getByName("127.0.0.9"), MultiplayerActivity.BC_playerName + ":EVE");
		assertEquals(0, player.getPicID());
		assertEquals(0, player.getDiscipline());
		assertEquals("", player.getTimeInWords());
		assertEquals("", player.getName());
		assertEquals(1, sockets.getAllPlayerData().size());

		// The well-formed combined message sets picture 3, name ANN and discipline 2, and the
		// number after the slash sets the milliseconds.
		sockets.addPlayerData(known, "k:3;ANN/2");
		sockets.addPlayerTime(known, MultiplayerActivity.BC_FINISH + ";00:01:00/1000");
		assertEquals(3, player.getPicID());
		assertEquals("ANN", sockets.getPlayerName(known));
		assertEquals(2, player.getDiscipline());
		assertEquals(1000, player.getTimeInMilli());
	}

	@Test
	public void everyoneMustBeReadyAndReadyClearsTheLastTime() throws Exception {
		RememberSockets sockets = new RememberSockets();
		InetAddress other = InetAddress.getByName("127.0.0.2");
		sockets.addInetAddr(known);
		sockets.addInetAddr(other);
		sockets.addPlayerTime(known, MultiplayerActivity.BC_FINISH + ";00:01:00/1000");

		// Becoming ready resets that player's time to 0, but withdrawing readiness keeps it, as
		// the later 2000 shows.
		sockets.setReady(known, true);
		assertFalse(sockets.isEveryOneReady());
		assertEquals(0, sockets.getAllPlayerData().get(0).getTimeInMilli());
		sockets.setReady(other, true);
		assertTrue(sockets.isEveryOneReady());
		sockets.addPlayerTime(other, MultiplayerActivity.BC_FINISH + ";00:02:00/2000");
		sockets.setReady(other, false);
		assertFalse(sockets.isEveryOneReady());
		assertEquals(2000, sockets.getAllPlayerData().get(1).getTimeInMilli());
		sockets.setReady(other, true);
		sockets.noOneIsReady();
		assertFalse(sockets.isEveryOneReady());
	}

	private static int majority(int... choices) throws Exception {
		List<Players> players = new ArrayList<Players>();
		for (int choice : choices) {
			Players player = new Players(InetAddress.getLoopbackAddress());
			player.setDiscipline(choice);
			players.add(player);
		}
		// The rule is private, so it is reached by reflection and its Integer result is unboxed.
		Method rule = OverviewActivityMulti.class.getDeclaredMethod("getDiscipline", List.class);
		rule.setAccessible(true);
		return (Integer) rule.invoke(new OverviewActivityMulti(), players);
	}

	@Test
	public void mostChosenDistanceWinsAndTiesGoToTheShorter() throws Exception {
		// Ties go to the lower value, so 1,1,2,2,3 gives 1, and an empty list gives 1.
		assertEquals(2, majority(1, 2, 2));
		assertEquals(3, majority(3, 3, 1));
		assertEquals(1, majority(1, 1, 2, 2, 3));
		assertEquals(2, majority(3, 2));
		assertEquals(1, majority());
	}
}
