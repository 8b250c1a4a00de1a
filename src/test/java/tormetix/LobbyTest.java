/*
 * Checks the lobby screens with Bob in the app and other accounts connected as Player objects.
 * These send raw protocol lines and record what they receive. Each test logs in, opens a screen by
 * its menu text and acts. It then checks the lines the server got from Bob, what the other players
 * got, client fields, or record stores. Players are closed by try-with-resources, and some checks
 * depend on them having gone offline.
 */
package tormetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;

import android.content.Intent;

/** The lobby: the game list, tables, chat, players and friends, info, subscription offer, options. */
public class LobbyTest extends ServerTestCase {

	/** Selects the game list's row that names this player. */
	private static void select(GameList list, String nick) {
		// Takes the first row whose text contains the nick.
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).contains(nick)) {
				list.select(i);
				return;
			}
		throw new AssertionError("no row with " + nick);
	}

	private GameList awaitGameList(int rows) {
		// Rows arrive as the server reports tables, so the exact count is awaited, not just the
		// list.
		await("the game list with " + rows + " rows", () -> current() instanceof GameList && ((GameList) current()).size() == rows);
		return (GameList) current();
	}

	@Test
	public void gameListShowsTablesAndANewOneComesFirst() throws Exception {
		try (Player anna = new Player("Anna", "anna1"); Player cat = new Player("Cat", "cat1")) {
			anna.send("LsGA110$3$$$$");
			// Waits for Anna's reply so her table exists before Bob opens the list.
			await("Anna's table", () -> anna.got("sG") != null);
			toLoginForm();
			login("Bob", "secret");
			choose(A_lng.t_2);
			// Two rows: row 0 is built from t_35, "GM" and t_36, and row 1 is Anna's table with
			// its two empty seats shown as "???".
			GameList list = awaitGameList(2);
			assertTrue(server.online("Bob").received.contains("Msc"));
			assertEquals(A_lng.t_35 + "GM" + A_lng.t_36, list.getString(0));
			assertEquals("[GM] : Anna (1500) - ??? - ???", list.getString(1));
			// Cat's newer table goes in at row 1, below row 0 and above Anna's.
			cat.send("LsGA010$3$$$$");
			awaitGameList(3);
			assertTrue(list.getString(1), list.getString(1).contains("Cat"));
			assertTrue(list.getString(2).contains("Anna"));
		}
	}

	@Test
	public void creatingATableSendsTheChosenOptionsAndSeatsUs() {
		toLoginForm();
		login("Bob", "secret");
		choose("Zole ");
		awaitScreen(A_lng.t_47);
		click(A_lng.t_186);
		// The text typed here ends up at the end of the creation line checked below.
		type("pw");
		menu(A_lng.t_42);
		awaitMenu();
		choose(A_lng.t_2);
		awaitGameList(1).select(0);
		// Seated means the canvas shows, the client waits for others, and our seat carries Bob's
		// name.
		await("our seat at the table", () -> client().g_zole1.canvas.isShown() && client().waitForOther && client().g_zole1.spUserNr >= 0
				&& "Bob".equals(client().g_zole1.spUser[client().g_zole1.spUserNr].name));
		assertTrue(server.online("Bob").received.toString(), server.online("Bob").received.contains("LsGA010$3$$$$pw"));
		assertEquals("PMS", server.tableOf("Bob").papTxt());
		// a join reply whose last block ends with the rating's digits
		server.sendTo("Bob", "sJA10000 " + String.format("%-15s%10d", "Bob", server.account("Bob").id) + "1499");
		// The client must take 1499 as the rating: the digits after the 15-character nick and the
		// 10-character id.
		await("the rating read", () -> client().spelesUser[0].reitings == 1499);
	}

	@Test
	public void joiningAsksFirstAndAWrongPasswordFails() throws Exception {
		try (Player anna = new Player("Anna", "anna1"); Player cat = new Player("Cat", "cat1")) {
			// Cat's table has a password and Anna's has none.
			cat.send("LsGA110$3$$$$secret");
			anna.send("LsGA110$3$$$$");
			await("the tables", () -> anna.got("sG") != null && cat.got("sG") != null);
			toLoginForm();
			login("Bob", "secret");
			choose(A_lng.t_2);
			select(awaitGameList(3), "Anna");
			awaitScreen(A_lng.t_20);
			menu(A_lng.t_298);
			select(awaitGameList(3), "Cat");
			awaitScreen(A_lng.t_20);
			// Joining Cat's table without its password must bring up the text t_118.
			menu(A_lng.t_297);
			await("the join failing " + server.online("Bob").received, () -> !views(A_lng.t_118).isEmpty());
			menu(A_lng.t_298);
			select(awaitGameList(3), "Anna");
			awaitScreen(A_lng.t_20);
			menu(A_lng.t_297);
			await("the table", () -> client().g_zole1.canvas.isShown() && "Anna".equals(client().g_zole1.spUser[0].name));
			// After joining Anna's table, Anna and Bob are the two seated.
			assertEquals(2, server.tableOf("Anna").seated());
			await("Anna told", () -> anna.got("sJA2") != null);
		}
	}

	@Test
	public void leavingFreesTheSeat() throws Exception {
		try (Player anna = new Player("Anna", "anna1")) {
			anna.send("LsGA110$3$$$$");
			await("Anna's table", () -> anna.got("sG") != null);
			toLoginForm();
			login("Bob", "secret");
			choose(A_lng.t_2);
			select(awaitGameList(2), "Anna");
			menu(A_lng.t_297);
			await("the table", () -> server.tableOf("Bob") != null && client().g_zole1.canvas.isShown());
			// b_zeroKey opens the game menu, and t_6 leaves the table.
			touch(client().g_zole1.b_zeroKey);
			awaitMenu();
			choose(A_lng.t_6);
			await("the seat freed", () -> server.tableOf("Bob") == null);
			assertTrue(server.online("Bob").received.contains("LsU"));
			await("Anna told", () -> anna.got("sU01") != null);
			await("the table left", () -> !client().speles1.tiklaSpele);
		}
	}

	@Test
	public void chatSendsPublicAndPrivateLinesAndAPrivateOneNotifies() throws Exception {
		ArrayList<Integer> sounds = new ArrayList<Integer>();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> sounds.add(data.length));
		try (Player anna = new Player("Anna", "anna1"); Player cat = new Player("Cat", "cat1")) {
			await("the others", () -> anna.got("uL ") != null && cat.got("uL ") != null);
			toLoginForm();
			login("Bob", "secret");
			choose(A_lng.t_9);
			awaitScreen(A_lng.t_182);
			type("sveiki");
			menu("Sūtīt");
			// A public line reaches both others as "uMBob > sveiki".
			await("the public line", () -> anna.got("uMBob > sveiki") != null && cat.got("uMBob > sveiki") != null);
			type("/m Anna labrīt");
			menu("Sūtīt");
			await("the private line", () -> anna.got("uMBob (Anna) => labrīt") != null);
			// The input keeps the private prefix, with the nick lower-cased, ready for the next
			// line.
			await("the prefix kept", () -> "/m anna ".equals(client().chat_txt_out.getString()));
			assertNull(cat.got("uMBob (Anna)"));
			menu(A_lng.t_147);
			await("the chat closed", () -> !client().frm_chat.isShown());
			// The count is taken before Anna writes, so only a later sound passes the check.
			int before = sounds.size();
			anna.send("LuM/msg Bob sveiks");
			// With the chat closed, an incoming private line raises IncomingChat and shows in
			// ChatText[0].
			await("the notice", () -> A_ZoleClient.IncomingChat != 0 && client().ChatText[0].getText().contains("Anna (Bob) => sveiks"));
			await("the chat sound", () -> sounds.size() > before);
		}
	}

	/** Adds a friend on the friends' editing list, which is shown. */
	private void addFriend(String nick) {
		menu(A_lng.t_73);
		awaitScreen(A_lng.t_77);
		type(nick);
		menu(A_lng.t_75);
		awaitScreen(A_lng.t_80);
	}

	@Test
	public void playersAreListedAndFriendsAreKeptAndMarkedOnline() throws Exception {
		try (Player anna = new Player("Anna", "anna1")) {
			await("Anna", () -> anna.got("uL ") != null);
			toLoginForm();
			login("Bob", "secret");
			choose(A_lng.t_14);
			// Two players are listed: Bob and Anna.
			await("the players", () -> current() == client().g_zole1.PLAYER_LIST && client().g_zole1.PLAYER_LIST.size() == 2);
			menu(A_lng.t_147);
		}
		awaitMenu();
		choose(A_lng.t_13);
		awaitScreen(A_lng.t_79);
		menu(A_lng.t_70);
		awaitScreen(A_lng.t_80);
		addFriend("Cat");
		addFriend("Dan");
		// Dan is deleted again
		menu(A_lng.t_74);
		choose("Dan");
		await("Dan deleted", () -> client().g_zole1.draugilist.draugu_skaits == 1);
		// t_72 stores the friends.
		menu(A_lng.t_72);
		await("the friend stored", () -> {
			try {
				// Record 1 of "draugi" is compared ignoring case. An exception, for example while
				// the store does not yet exist, only means "not yet".
				return "cat".equalsIgnoreCase(record("draugi", 1));
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals(1, javax.microedition.rms.RecordStore.openRecordStore("draugi", false).getNumRecords());
		try (Player cat = new Player("Cat", "cat1")) {
			// Cat is counted online while his Player is open and offline once it is closed.
			await("Cat online", () -> client().g_zole1.draugilist.draugi_online == 1);
		}
		await("Cat offline", () -> client().g_zole1.draugilist.draugi_online == 0);
		// a friend added to the listed friends who is online already is listed online
		int players = client().g_zole1.draugilist.pavisam_skaits;
		try (Player anna = new Player("Anna", "anna1")) {
			await("Anna entered", () -> client().g_zole1.draugilist.pavisam_skaits == players + 1);
			menu(A_lng.t_70);
			awaitScreen(A_lng.t_80);
			addFriend("Anna");
			menu(A_lng.t_72);
			await("Anna online", () -> client().g_zole1.draugilist.draugi_online == 1);
		}
		// a later start lists the friends
		activity.finish();
		start();
		await("the friends loaded", () -> client().g_zole1 != null && client().g_zole1.draugilist.draugu_skaits == 2);
	}

	@Test
	public void anEmptyFriendNameStoredLeavesTheOthersShownOnline() throws Exception {
		start();
		// Record 1 is an empty name and record 2 is "cat". The activity is finished so that the
		// login starts a new one.
		writeRecords("draugi", "", "cat");
		activity.finish();
		try (Player cat = new Player("Cat", "cat1")) {
			toLoginForm();
			login("Bob", "secret");
			// Cat must still count as online despite the empty entry before him.
			await("Cat online", () -> client().g_zole1.draugilist.draugi_online == 1);
		}
	}

	@Test
	public void infoShowsUserAndSubscriptionsAndPingsTheServer() {
		// 86400000 ms is one day of subscription.
		server.setSubscription(1, 86400000L);
		toLoginForm();
		login("Bob", "secret");
		choose(A_lng.t_7);
		await("the info", () -> !views(A_lng.t_50 + "Bob").isEmpty());
		// Bob's rating is 1500.
		assertFalse(views(A_lng.t_51 + "1500").isEmpty());
		// Time passes between setting the subscription and showing it, so either "0d, 23h, 59m" or
		// "1d, 0h, 0m" is accepted.
		assertFalse(views(A_lng.t_52 + A_lng.t_54 + A_lng.t_56 + "0d, 23h, 59m").isEmpty() && views(A_lng.t_52 + A_lng.t_54 + A_lng.t_56 + "1d, 0h, 0m").isEmpty());
		// The ping goes out as a private line, and PingStr starts with t_29 once its echo returns.
		await("the ping's echo", () -> server.online("Bob").received.contains("LuM/msg }{ .") && client().g_zole1.PingStr.getText().startsWith(A_lng.t_29));
	}

	@Test
	public void subscriptionOfferComposesTheSmsAndExitQuits() {
		toLoginForm();
		login("Bob", "secret");
		server.sendTo("Bob", "uYSūti SMS \"ZOLE zoles niks\" uz 1881 (0.71 EUR)");
		// The offer's "zoles niks" is replaced by the nick, giving "ZOLE Bob".
		await("the offer", () -> !views("Sūti SMS \"ZOLE Bob\" uz 1881 (0.71 EUR)").isEmpty());
		click(A_lng.t_216);
		// Peeking waits without removing the Intent, so the next line can still take it.
		await("the SMS composer", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The number and body both come from the offer's text.
		assertEquals("smsto:1881", sms.getDataString());
		assertEquals("ZOLE Bob", sms.getStringExtra("sms_body"));
		// t_218 ends the app.
		click(A_lng.t_218);
		await("the end", () -> activity.isFinishing());
	}

	@Test
	public void optionsAreSavedAppliedAndKeptAfterARestart() throws Exception {
		toLoginForm();
		login("Bob", "secret");
		changeOption(A_lng.t_202);
		awaitMenu();
		assertEquals(0, client().g_zole1.canvas.i_skin);
		// The skin is stored as "0" in record 9 of "zole_opt2".
		assertEquals("0", record("zole_opt2", 9));
		// a card size larger than recommended asks first
		changeOption(A_lng.t_200);
		awaitScreen(A_lng.t_21);
		// t_157 accepts the larger size, which is stored as "6" in record 8.
		menu(A_lng.t_157);
		awaitMenu();
		assertEquals(6, client().g_zole1.canvas.card_size);
		assertEquals("6", record("zole_opt2", 8));
		// the language button asks, then restarts with the language picker; the options stay
		choose(A_lng.t_10);
		awaitScreen(A_lng.t_212);
		click(A_lng.t_295);
		await("the dialog", () -> client().g_zole1.canvas.isShown() && A_zoleCanvas.DialogMode);
		touch(client().g_zole1.b_izslegt);
		await("the restart", () -> activity.isFinishing());
		// Builds the Activity from the restart's Intent. The options read back must keep their
		// values.
		startNext();
		awaitScreen(A_lng.t_291);
		assertEquals(0, client().g_zole1.canvas.i_skin);
		assertEquals(6, client().g_zole1.canvas.card_size);
	}
}
