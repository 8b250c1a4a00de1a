/*
 * Plays Zole deals through the client's game canvas, with the server's seated bots in the other
 * two seats. Each test reaches a dealt table through dealt(seed), then acts by keys and touches.
 * It waits on fields of the client's g_zole1, reached through g(), and on the protocol lines the
 * server received from Bob, reached through sent(). Server knobs such as botDelayMs and pauseMs
 * are set before dealing to slow the bots or the pauses enough to observe a state.
 */
package tormetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.WindowManager;
import stubs.ZoleTable;

/** Zole on the game canvas, against the stand-in's own players. */
public class GameTest extends ServerTestCase {

	private A_g_zole g() {
		return client().g_zole1;
	}

	private List<String> sent() {
		// Checks use exact lines such as "LAS" plus a card id, so a card is only counted as sent
		// once that whole line arrives.
		return server.online("Bob").received;
	}

	/** Bob creates a table; the stand-in's players take the other seats, and the first deal comes. */
	private void dealt(long seed) {
		// Set before login, so the server's Random produces the same sequence for the same seed.
		server.random = new Random(seed);
		toLoginForm();
		login("Bob", "secret");
		choose(A_lng.t_2);
		await("the game list", () -> current() instanceof GameList);
		((GameList) current()).select(0);
		await("the table", () -> server.tableOf("Bob") != null && g().canvas.isShown());
		server.seatBots("Bob");
		// The count alone is not enough: the last slot must also hold a card id, not a negative
		// value.
		await("the deal", () -> g().cikKartis == 8 && g().card[7] >= 0);
	}

	private void key(int keyCode) {
		// Draws first, which idles the looper, so the key reaches the screen as it stands now.
		screen();
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** Touches a card of our hand. */
	private void touchCard(int column) {
		// Aims 2 pixels right of the column's left edge, inside the strip of the card left visible
		// where cards overlap. For example, column 3 is touched at kartisAtkX + 3 * kartisPlat +
		// 2, halfway down the card.
		touch(g().kartisAtkX + column * A_g_zole.kartisPlat + 2, g().kartisAtkY + A_g_zole.kartisHeight / 2);
	}

	/** Our move, and the cards we may play are known. */
	private boolean ourMove() {
		// Our seat must be known and the turn must be ours. At least one card must also be marked
		// playable in drikst, so a turn whose playable cards are not yet marked does not count.
		if (g().statusIetNr != g().spUserNr || g().spUserNr < 0)
			return false;
		for (int c = 0; c < g().cikKartis; c++)
			if (g().drikst[c])
				return true;
		return false;
	}

	/** Plays a card we may play, by touching it twice; returns its id. */
	private int playAny() {
		await("our move", this::ourMove);
		for (int c = 0; c < g().cikKartis; c++)
			if (g().drikst[c]) {
				// Reads the id before touching, since playing removes the card and shifts the
				// hand.
				int id = g().card[c];
				touchCard(c);
				touchCard(c);
				await("the card sent", () -> sent().contains("LAS" + id));
				return id;
			}
		throw new AssertionError("no card to play");
	}

	private Bitmap canvasPicture() {
		screen();
		// Draws only the canvas, through paintTo, into a bitmap of its own size, so pixel
		// positions match the canvas's coordinates.
		Bitmap b = Bitmap.createBitmap(g().canvas.getWidth(), g().canvas.getHeight(), Bitmap.Config.ARGB_8888);
		g().canvas.paintTo(new android.graphics.Canvas(b));
		return b;
	}

	@Test
	public void aDealShowsOurCardsTheOthersAndOurButtonsOnOurTurnOnly() {
		// Slows the bots so the hand can be checked before our turn to choose, while b_take is
		// still hidden.
		server.botDelayMs = 1500;
		dealt(1);
		assertFalse(g().b_take.Visible);
		Bitmap b = canvasPicture();
		// the faces of our eight cards, grey while they cannot be played
		for (int c = 0; c < 8; c++) {
			// Samples 3 pixels above the bottom of each card's visible strip. The mask drops the
			// alpha, and the hex string serves as the failure message.
			int face = b.getPixel(g().kartisAtkX + c * A_g_zole.kartisPlat + 2, g().kartisAtkY + A_g_zole.kartisHeight - 3) & 0xFFFFFF;
			assertEquals(Integer.toHexString(face), 0xB0B0B0, face);
		}
		// getNr(1) and getNr(2) turn our two neighbours' places into seat numbers.
		assertTrue(g().spUser[g().getNr(1)].name.startsWith("Robots"));
		assertTrue(g().spUser[g().getNr(2)].name.startsWith("Robots"));
		// the light option keeps the screen on while the table shows
		await("the screen kept on", () -> (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		await("our turn to choose", () -> g().b_take.Visible && g().b_pass.Visible && g().b_zole.Visible && g().b_mazaZole.Visible);
		// Key 2 passes, which is seen at the server as "LAGP".
		key(KeyEvent.KEYCODE_2);
		await("the pass sent", () -> sent().contains("LAGP"));
		// all passed: galdiņš is played
		await("galdiņš", () -> !g().b_take.Visible && g().statusIetNr >= 0);
	}

	@Test
	public void takingGivesTheTableCardsAndTwoArePutAway() {
		dealt(1);
		await("our turn to choose", () -> g().b_take.Visible);
		touch(g().b_take);
		// Taking sends "LAGN" and adds the two table cards, making ten.
		await("the table cards", () -> sent().contains("LAGN") && g().cikKartis == 10);
		int first = g().card[0];
		touchCard(0);
		touchCard(0);
		// Each put-away card leaves the hand, so card[0] then holds another card.
		await("one put away", () -> g().cikKartis == 9);
		int second = g().card[0];
		touchCard(0);
		touchCard(0);
		await("both put away", () -> g().cikKartis == 8);
		// Both put-away ids go out in one line, each padded to two characters. For example, 5 and
		// 12 give "LAN5 12".
		String an = "LAN" + pad2(first) + pad2(second);
		await("the discard sent", () -> sent().contains(an));
		await("play", () -> server.tableOf("Bob").phase == ZoleTable.PLAY);
	}

	@Test
	public void mazaZoleIsChosenByItsKey() {
		dealt(2);
		await("our turn to choose", () -> g().b_mazaZole.Visible);
		// Key 4 chooses mazā zole, sent as "LAGM". The player's lielais then reads 4.
		key(KeyEvent.KEYCODE_4);
		await("mazā zole sent", () -> sent().contains("LAGM"));
		await("mazā zole played", () -> g().spUser[g().spUserNr].lielais == 4 && server.tableOf("Bob").phase == ZoleTable.PLAY);
	}

	private static String pad2(int id) {
		// One-digit ids get a trailing space: 7 gives "7 " and 23 gives "23".
		return id < 10 ? id + " " : String.valueOf(id);
	}

	@Test
	public void trickFollowsSuitAndTheWinnerCollects() {
		dealt(1);
		await("our turn to choose", () -> g().b_pass.Visible);
		touch(g().b_pass);
		// galdiņš: seat 1 leads, seat 2 follows, then we must follow the trumps led
		await("our move, two cards on the table", () -> ourMove() && countOnTable() == 2);
		// Keeps the last playable index in follow and the last unplayable one in other. The test
		// needs one of each.
		int other = -1, follow = -1;
		for (int c = 0; c < g().cikKartis; c++)
			if (g().drikst[c])
				follow = c;
			else
				other = c;
		assertTrue(other >= 0 && follow >= 0);
		int refused = g().card[other];
		// Touching the unplayable card twice must send nothing. This is checked only after the
		// playable card's line has arrived, so a wrong send would have had time to show.
		touchCard(other);
		touchCard(other);
		int id = g().card[follow];
		touchCard(follow);
		touchCard(follow);
		await("the card sent", () -> sent().contains("LAS" + id));
		assertFalse(sent().contains("LAS" + refused));
		// The trick leaves seven cards in our hand and counts as one on the server.
		await("the trick collected", () -> g().cikKartis == 7 && server.tableOf("Bob").tricksPlayed == 1);
	}

	private int countOnTable() {
		int n = 0;
		// Three table slots. A slot whose first entry is -1 holds no card.
		for (int i = 0; i < 3; i++)
			if (g().kartsUzGalda[i][0] != -1)
				n++;
		return n;
	}

	@Test
	public void afterEightTricksTheResultShowsAndTheNextDealComes() {
		server.pauseMs = 500;
		dealt(1);
		await("our turn to choose", () -> g().b_pass.Visible);
		touch(g().b_pass);
		for (int t = 0; t < 8; t++)
			playAny();
		await("the result", () -> g().txtForChat.contains(A_lng.t_269) && g().b_lastCards.Visible);
		int total = 0;
		for (int s = 0; s < 3; s++)
			total += g().spUser[s].punkti;
		// The points of the three seats add up to zero after the deal.
		assertEquals(0, total);
		// the first key ends the pause after the deal; then the menu shows the last deal's cards
		key(KeyEvent.KEYCODE_5);
		toMenu();
		choose(A_ZoleClient.cmd_zoleLastCards);
		await("the last deal's cards", () -> g().statusLastCards && g().canvas.isShown());
		await("the next deal", () -> g().cikKartis == 8 && server.tableOf("Bob").phase == ZoleTable.BIDDING);
	}

	@Test
	public void zoleWithALastGameResignedEndsTheTable() {
		dealt(1);
		await("our turn to choose", () -> g().b_zole.Visible);
		// Key 3 chooses zole, sent as "LAGZ".
		key(KeyEvent.KEYCODE_3);
		await("zole sent", () -> sent().contains("LAGZ"));
		await("the last game button", () -> g().b_lastGame.Visible);
		toMenu();
		choose(A_ZoleClient.cmd_zoleLastGame);
		await("last game sent", () -> sent().contains("LAZ"));
		playAny();
		await("resigning allowed", () -> g().b_atmestCards.Visible);
		toMenu();
		choose(A_ZoleClient.cmd_zoleAtmesCards);
		await("resign sent", () -> sent().contains("LAA"));
		// Any of the three losing texts is accepted.
		await("the zole lost", () -> g().txtForChat.contains(A_lng.t_276) || g().txtForChat.contains(A_lng.t_277) || g().txtForChat.contains(A_lng.t_278));
		await("the table closed", () -> server.tableOf("Bob") == null);
	}

	@Test
	public void anIdleSeatCanBeBrakedAndTheClockRuns() {
		// The bots wait two minutes, so a seat stays idle long enough for the brake button. That
		// button gets up to 45 seconds instead of 20.
		server.botDelayMs = 120000;
		dealt(1);
		await("the brake button", () -> g().b_bremze.Visible, 45);
		touch(g().b_bremze);
		await("brake sent", () -> sent().contains("LAX"));
		await("the clock", () -> g().games1.clock[0].skaitit);
	}

	@Test
	public void loggingInAgainRestoresTheDeal() {
		// Idle bots leave the hand unchanged between reading it and restoring it.
		server.botDelayMs = 120000;
		dealt(1);
		int[] hand = new int[8];
		for (int c = 0; c < 8; c++)
			hand[c] = g().card[c];
		choose_logoff();
		// After logging off, a fresh start brings the login form, where the nick and password are
		// typed anew.
		start();
		awaitScreen(A_lng.t_163);
		type("Bob", "secret");
		click(A_lng.t_214);
		await("the deal restored", () -> g().canvas.isShown() && g().cikKartis == 8);
		List<Integer> now = new ArrayList<Integer>();
		for (int c = 0; c < 8; c++)
			now.add(g().card[c]);
		// Only membership is checked, so the restored hand may come back in another order.
		for (int id : hand)
			assertTrue(now.contains(id));
		assertTrue(g().spUser[g().getNr(1)].name.startsWith("Robots"));
	}

	/** Key 0, as the canvas's menu command, shows the game's menu. */
	private void toMenu() {
		key(KeyEvent.KEYCODE_0);
		awaitMenu();
	}

	private void choose_logoff() {
		toMenu();
		choose(A_lng.t_15);
		// Logging off opens the canvas's dialog, and b_izslegt confirms it.
		await("the dialog", () -> g().canvas.isShown() && A_zoleCanvas.DialogMode);
		touch(g().b_izslegt);
		await("the end", () -> activity.isFinishing() && server.online("Bob") == null);
	}

	@Test
	public void newGameAndJoiningPlayTheirSoundsOnlyWithSoundOn() throws Exception {
		List<Integer> sounds = new ArrayList<Integer>();
		// Each sound is one AudioTrack write here, so the list's size counts the sounds.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> sounds.add(data.length));
		toLoginForm();
		login("Bob", "secret");
		choose(A_lng.t_2);
		await("the game list", () -> current() instanceof GameList);
		((GameList) current()).select(0);
		// Creating the table plays the first sound.
		await("the new game's sound", () -> server.tableOf("Bob") != null && sounds.size() == 1);
		try (Player anna = new Player("Anna", "anna1"); Player cat = new Player("Cat", "cat1")) {
			await("Anna and Cat", () -> anna.got("uL ") != null && cat.got("uL ") != null);
			// Anna joins with "LsJ" plus the table's id, which plays the second sound.
			anna.send("LsJ" + server.tableOf("Bob").id);
			await("the joining sound", () -> sounds.size() == 2);
			// Sound is turned off before Cat joins. Cat's seat completes the table, the deal
			// comes, and the count must still be 2.
			choose_sound_off();
			cat.send("LsJ" + server.tableOf("Bob").id);
			await("the deal", () -> g().cikKartis == 8 && g().card[7] >= 0);
		}
		assertEquals(2, sounds.size());
	}

	private void choose_sound_off() {
		toMenu();
		changeOption(A_lng.t_190);
		await("sound off", () -> !A_zoleCanvas.SoundOn);
	}
}
