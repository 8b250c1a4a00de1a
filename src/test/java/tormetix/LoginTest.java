/*
 * Checks logins and the session's end against the game server and its sign-in HTTP service. It
 * covers socket and HTTP logins, refused logins, registration, a lost connection, and the ways the
 * app ends. Checks read the lines the server received per session and the requests the sign-in
 * service logged. They also read the "zole" record store, whose first three records hold nick,
 * password, and a value that is 0 after a socket login and written as 1 before the HTTP one.
 */
package tormetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stubs.GameServer;

/** Connecting and logging in over the socket and HTTP, registering, losing the connection, quitting. */
public class LoginTest extends ServerTestCase {

	private static boolean anyStartsWith(List<String> lines, String prefix) {
		// Holds the list's own monitor while iterating, so writers that lock the same list cannot
		// change it mid-loop.
		synchronized (lines) {
			for (String l : lines)
				if (l.startsWith(prefix))
					return true;
		}
		return false;
	}

	@Test
	public void socketLoginShowsProgressThenMenuAndStoresTheNick() throws Exception {
		toLoginForm();
		type("Bob", "secret");
		click(A_lng.t_214);
		awaitMenu();
		// the progress bar showed the login's text; it is hidden again once the login is done
		assertFalse(views(A_lng.t_300).isEmpty());
		// "Llv" is the last follow-up awaited, so the earlier lines are in by then.
		await("the follow-ups", () -> server.online("Bob") != null && anyStartsWith(server.online("Bob").received, "Llv"));
		List<String> got = server.online("Bob").received;
		// The nick is padded to a fixed width. Anna's line below shows 20 characters each for nick
		// and password.
		assertTrue(got.get(0), got.get(0).startsWith("LuLBob                 "));
		assertTrue(got.contains("LuC"));
		assertTrue(got.contains("LuM/msg }aaa{ ab24xa"));
		assertTrue(anyStartsWith(got, "LllmobS | "));
		assertTrue(anyStartsWith(standIns.signIn.requests, "/doLogin.php"));
		assertEquals("Bob", record("zole", 1));
		assertEquals("secret", record("zole", 2));
		assertEquals("0", record("zole", 3));
	}

	@Test
	public void httpLoginPollsAndReceivesLaterChat() throws Exception {
		toLoginForm();
		// Seeds the stored nick, password and 1, then restarts, so the login form comes up filled
		// and the login goes over HTTP.
		writeRecords("zole", "Bob", "secret", "1", "5", "Tue Dec 15");
		activity.finish();
		start();
		awaitScreen(A_lng.t_163);
		// Nothing is typed: the form holds the stored values.
		click(A_lng.t_214);
		awaitMenu();
		await("the follow-ups", () -> server.online("Bob") != null && anyStartsWith(server.online("Bob").received, "Llv"));
		assertEquals("HttpSession", server.online("Bob").getClass().getSimpleName());
		assertTrue(client().con.isHtmlConn());
		server.httpReplyLengths = false;
		// another player says something; it comes with the next poll
		try (Socket anna = new Socket("games.example", GameServer.SOCKET_PORT)) {
			OutputStream out = anna.getOutputStream();
			out.write(("LuLAnna                anna1               3.1v00 | test\nLuMlabdien\n").getBytes("UTF-8"));
			out.flush();
			await("the chat line", () -> client().ChatText[0].getText().contains("Anna > labdien"));
		}
	}

	@Test
	public void refusedLoginsShowTheirTextAndBackAllowsAnotherTry() throws Exception {
		toLoginForm();
		// Each try is nick, password, and the status text expected for it: wrong password, unknown
		// nick, empty fields.
		String[][] tries = { { "Bob", "wrong", A_lng.t_239 }, { "Nobody", "x", A_lng.t_235 }, { "", "", A_lng.t_234 } };
		for (String[] t : tries) {
			type(t[0], t[1]);
			click(A_lng.t_214);
			await("the text " + t[2], () -> current() instanceof A_xConnProgress && t[2].equals(((A_xConnProgress) current()).statuss));
			// t_155 goes back to the login form for the next try.
			menu(A_lng.t_155);
			awaitScreen(A_lng.t_163);
		}
		assertTrue(server.online("Bob") == null);
		// After the refusals, a correct login still works.
		login("Bob", "secret");
	}

	/** Fills in the registration form, reached from the login form, and sends it. */
	private void register(String... fields) {
		toLoginForm();
		click(A_lng.t_220);
		awaitScreen(A_lng.t_164);
		type(fields);
		click(A_lng.t_222);
	}

	@Test
	public void registeringANewNickLogsInAsIt() throws Exception {
		// Nick, password twice, and email.
		register("Dace", "dace1", "dace1", "dace+zole@example.org");
		awaitMenu();
		await("the login", () -> server.online("Dace") != null);
		// A registration's login line starts with "MuL" instead of "LuL".
		assertTrue(server.online("Dace").received.get(0).startsWith("MuLDace "));
		assertEquals("dace+zole@example.org", server.account("Dace").email);
	}

	@Test
	public void aPasswordWithFormCharactersLogsIn() throws Exception {
		// &, + and % have meaning in form-encoded bodies, so this password tests how the login
		// encodes them.
		server.addAccount("Eva", "ev&a+1%", 1500);
		toLoginForm();
		login("Eva", "ev&a+1%");
		// signed in at the portal, the client logs in to the game with the portal's one-time password
		assertFalse(server.online("Eva").received.get(0).contains("ev&a+1%"));
	}

	@Test
	public void registrationErrorsAreShownAndABadNickIsNotSent() throws Exception {
		register("Anna", "pw1", "pw1", "");
		// Anna is taken, and the server's text shows under the form.
		await("the server's error", () -> !views("\nNiks aizņemts").isEmpty());
		menu(A_lng.t_153);
		awaitScreen(A_lng.t_164);
		// The sign-in request count must not grow, so the bad nick is refused before anything is
		// sent.
		int asked = standIns.signIn.requests.size();
		type("Bad nick!", "pw1", "pw1", "");
		click(A_lng.t_222);
		await("the nick's error", () -> !views("\n" + A_lng.t_229 + A_lng.t_231).isEmpty());
		assertEquals(asked, standIns.signIn.requests.size());
	}

	@Test
	public void serverSilenceShowsConnectionLostAndRestartRestarts() throws Exception {
		toLoginForm();
		login("Bob", "secret");
		server.sendTo("Bob", "^^");
		// After this line the client shows ConnectionLost with the t_27 text. t_40 then restarts
		// the app.
		await("the connection lost form", () -> current() instanceof ConnectionLost);
		await("its text", () -> !views(A_lng.t_27).isEmpty());
		menu(A_lng.t_40);
		await("the restart", () -> activity.isFinishing());
		startNext();
		awaitScreen(A_lng.t_163);
	}

	@Test
	public void leavingTheActivityEndsTheMidletAndItsConnection() {
		toLoginForm();
		login("Bob", "secret");
		activity.finish();
		// The controller from start() carries the Activity through the rest of its lifecycle,
		// after which the server must lose Bob.
		controller.pause().stop().destroy();
		await("the log-off", () -> server.online("Bob") == null);
	}

	@Test
	public void logOffClosesTheConnectionAndEndsTheApp() throws Exception {
		toLoginForm();
		login("Bob", "secret");
		// Kept here because online() gives null after the log-off, while the session's received
		// lines stay readable.
		GameServer.Session bob = server.online("Bob");
		choose(A_lng.t_15);
		await("the dialog", () -> client().g_zole1.canvas.isShown() && A_zoleCanvas.DialogMode);
		touch(client().g_zole1.b_izslegt);
		// The app must finish, "LuX" must have been sent, and the session must be gone.
		await("the end and the log-off", () -> activity.isFinishing() && bob.received.contains("LuX") && server.online("Bob") == null);
	}
}
