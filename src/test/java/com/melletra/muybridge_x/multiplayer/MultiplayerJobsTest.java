package com.melletra.muybridge_x.multiplayer;

import static com.melletra.muybridge_x.Device.assertOpens;
import static com.melletra.muybridge_x.Device.nextStarted;
import static com.melletra.muybridge_x.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melletra.muybridge_x.ChooseChararacterActivity;
import com.melletra.muybridge_x.ChooseDisciplinActivity;
import com.melletra.muybridge_x.Device;
import com.melletra.muybridge_x.EnterNameActivity;
import com.melletra.muybridge_x.GameSurfaceView;
import com.melletra.muybridge_x.R;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Jobs 10 to 14 over loopback, in order: like the app, they share one listening thread and one
 * RememberSockets. This device is 127.0.0.1; the other player is a socket bound to 127.0.0.2.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MultiplayerJobsTest {

	private static InetAddress self, other;
	private static DatagramSocket otherDevice;
	private SharedPreferences data;

	@Before
	public void players() throws Exception {
		if (otherDevice == null) {
			self = InetAddress.getByName("127.0.0.1");
			other = InetAddress.getByName("127.0.0.2");
			// Port 0 takes any free port; only the source address matters to the app.
			otherDevice = new DatagramSocket(new InetSocketAddress(other, 0));
		}
		data = RuntimeEnvironment.getApplication().getSharedPreferences("MuybridgeData", 0);
		// Written before each job: multiplayer on, name ANNA, picture 4 and discipline 3.
		data.edit().putBoolean("multi", true).putString("name", "ANNA").putInt("pic", 4)
				.putInt("disciplin", 3).commit();
	}

	/** The other player sends one message to this device's listening port. */
	private static void otherSends(String message) throws Exception {
		// getBytes uses the platform's default charset.
		byte[] bytes = message.getBytes();
		otherDevice.send(new DatagramPacket(bytes, bytes.length, self, MultiplayerActivity.LISTENING_PORT));
	}

	private static RememberSockets remembered() {
		return MultiplayerActivity.getRememberedSockets();
	}

	/**
	 * Searches the remembered players by address and returns null when none matches.
	 */
	private static Players player(InetAddress address) {
		for (Players pl : remembered().getAllPlayerData())
			if (pl.getID().equals(address))
				return pl;
		return null;
	}

	private static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	@Test
	public void job10a_withoutWifiTheButtonGoesBack() {
		// With Wi-Fi off, the screen shows the no-Wi-Fi text and its button only finishes the
		// screen.
		wifi().setWifiEnabled(false);
		MultiplayerActivity start = Robolectric.setupActivity(MultiplayerActivity.class);
		assertEquals(start.getString(R.string.tvNoWIFI), ((TextView) start.findViewById(R.id.textView2)).getText().toString());
		Button button = (Button) start.findViewById(R.id.button1);
		assertEquals(start.getString(R.string.bBack), button.getText().toString());
		button.performClick();
		assertTrue(start.isFinishing());
	}

	@Test
	public void job10b_withWifiShowsTheNetworkAndStartsListening() throws Exception {
		// The network name "loopnet" is expected to appear upper-cased after the info label.
		WifiInfo network = ShadowWifiInfo.newInstance();
		shadowOf(network).setSSID("loopnet");
		shadowOf(wifi()).setConnectionInfo(network);
		wifi().setWifiEnabled(true);
		MultiplayerActivity start = Robolectric.setupActivity(MultiplayerActivity.class);
		String shown = ((TextView) start.findViewById(R.id.textView2)).getText().toString();
		assertTrue(shown, shown.startsWith(start.getString(R.string.tvWIFIInfo)) && shown.contains("LOOPNET"));

		start.findViewById(R.id.button1).performClick();
		assertOpens(EnterNameActivity.class, shadowOf(start).getNextStartedActivity());
		start.findViewById(R.id.button1).performClick();
		// The request goes to BROADCAST_ADDRESS on the listening port; the wait passes once this
		// device has answered and its own address is remembered.
		new SendRequest().sendData();
		waitFor("this device to answer its own request", () -> player(self) != null);
	}

	@Test
	public void job11_nameCharacterAndDisciplineReachThePlayers() throws Exception {
		EnterNameActivity entry = Robolectric.setupActivity(EnterNameActivity.class);
		// The pass-phrase response makes the other address a remembered player.
		otherSends(MultiplayerActivity.BC_passphraseResponse);
		waitFor("the other player", () -> player(other) != null);
		entry.findViewById(R.id.button1).performClick();
		ChooseChararacterActivity character = Robolectric.buildActivity(ChooseChararacterActivity.class,
				nextStarted(entry)).setup().get();
		character.findViewById(R.id.bCharacter).performClick();
		ChooseDisciplinActivity disciplin = Robolectric.buildActivity(ChooseDisciplinActivity.class,
				nextStarted(character)).setup().get();
		disciplin.findViewById(R.id.radio2).performClick();
		disciplin.findViewById(R.id.button1).performClick();
		assertOpens(OverviewActivityMulti.class, nextStarted(disciplin));
		// Picture 1 comes from tapping the first character shown, not from the stored 4;
		// discipline 3 comes from the third radio button.
		waitFor("this device's own data", () -> player(self).getName().equals("ANNA")
				&& player(self).getPicID() == 1 && player(self).getDiscipline() == 3);

		// Three prefixed messages, each a prefix, a colon and a value; the wait shows that
		// together they set the sender's name, picture and discipline.
		otherSends("fgR92e7rTL:BOB");
		otherSends("7Zta3alc89:5");
		otherSends("3JL8gHF3sw:2");
		waitFor("the other player's data", () -> player(other).getName().equals("BOB")
				&& player(other).getPicID() == 5 && player(other).getDiscipline() == 2);
		// Both players are known, and no address is stored twice.
		assertEquals(2, remembered().getAllInetAddr().size());
	}

	private static String cell(TableLayout table, int row, int column) {
		TableRow tableRow = (TableRow) table.getChildAt(row);
		// Returns null when the row has fewer cells than the column asked for.
		return column < tableRow.getChildCount() ? ((TextView) tableRow.getChildAt(column)).getText().toString() : null;
	}

	/** A paused screen's table stays as it is; once it resumes, it is rebuilt every second again. */
	private static void refreshesOnlyWhileShown(ActivityController<?> screen, TableLayout table) throws Exception {
		// While paused, the first row after one pause-length wait must be the same view after a
		// second one, so no rebuild happened.
		screen.pause();
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		View shown = table.getChildAt(0);
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(shown, table.getChildAt(0));
		screen.resume();
		// After resume, a new row view shows that the refresh is running again.
		waitFor("the table rebuilt", () -> table.getChildAt(0) != shown);
	}

	@Test
	public void job12_overviewShowsThePlayersAndTheMajorityDistance() throws Exception {
		ActivityController<OverviewActivityMulti> screen = Robolectric.buildActivity(OverviewActivityMulti.class).setup();
		OverviewActivityMulti overview = screen.get();
		TableLayout table = (TableLayout) overview.findViewById(R.id.tableLayout1);
		// The overview table has five rows: names in row 0 and the length of the circuit in row 2.
		waitFor("both players in the table", () -> table.getChildCount() == 5 && "BOB".equals(cell(table, 0, 1)));
		assertEquals("ANNA", cell(table, 0, 0));
		// The length row shows 800, the distance of discipline 2.
		assertEquals(overview.getString(R.string.xxLengthOfCircuit) + 800, cell(table, 2, 0));

		((TableRow) table.getChildAt(4)).getChildAt(0).performClick();
		// Tapping the start cell stores the agreed discipline, 2, as the race distance.
		assertEquals(2, data.getInt("disciplin2", 0));
		assertOpens(GameActivitySensorMulti.class, shadowOf(overview).getNextStartedActivity());
		refreshesOnlyWhileShown(screen, table);
	}

	@Test
	public void job13_raceStartsWhenAllAreReadyRestartsAfterAFalseStartAndSendsTheTime() throws Exception {
		// Discipline 1 makes this a 100 m race.
		data.edit().putInt("disciplin2", 1).commit();
		Device.addAccelerometer();
		GameActivitySensorMulti race = Robolectric.setupActivity(GameActivitySensorMulti.class);
		GameSurfaceView view = Device.raceView(race);
		Device.createSurface(view);
		// This device marks itself ready once the surface runs; the countdown starts only after
		// the other player's READY arrives too.
		waitFor("this device ready", () -> player(self).isReady());
		otherSends(MultiplayerActivity.BC_READY);
		waitFor("the countdown", view::isCountDownRunning);

		Device.tilt(2);
		waitFor("the false start", view::isAborted);
		assertEquals("ANNA", GameSurfaceView.abortName);
		// After the false start, this device becomes ready again and needs a fresh READY from the
		// other player.
		waitFor("this device ready again", () -> !view.isAborted() && player(self).isReady());
		otherSends(MultiplayerActivity.BC_READY);
		waitFor("the start", () -> !view.isPaused());

		// The other player finishes first with a time text and 500 ms, so it should rank ahead.
		otherSends(MultiplayerActivity.BC_FINISH + ";00:00:50/500");
		assertTrue(Device.runToTheGoal(view) >= 100);
		// This device's own time must reach its player entry before the results screen opens.
		waitFor("this device's time", () -> player(self).getTimeInMilli() > 0);
		assertOpens(CelebrationActivityMulti.class, nextStarted(race));
		Device.destroySurface(view);
	}

	@Test
	public void job14_resultsListThePlayersFastestFirst() throws Exception {
		ActivityController<CelebrationActivityMulti> screen = Robolectric.buildActivity(CelebrationActivityMulti.class).setup();
		CelebrationActivityMulti results = screen.get();
		TableLayout table = (TableLayout) results.findViewById(R.id.tableLayout1);
		// Four rows: ranks, then names with times in row 2, then the restart row.
		waitFor("the results", () -> table.getChildCount() == 4);
		// BOB's 500 ms places him first, and ANNA is second.
		assertEquals("I", cell(table, 0, 0));
		assertEquals("II", cell(table, 0, 1));
		assertEquals("BOB\n00:00:50", cell(table, 2, 0));
		assertEquals("ANNA\n" + player(self).getTimeInWords(), cell(table, 2, 1));

		((TableRow) table.getChildAt(3)).getChildAt(0).performClick();
		// The restart cell opens a new multiplayer race.
		assertOpens(GameActivitySensorMulti.class, shadowOf(results).getNextStartedActivity());
		refreshesOnlyWhileShown(screen, table);
	}
}
