package tormetix;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Before;
import org.pelbelix.android.AppTestCase;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import stubs.GameServer;
import stubs.StandIns;

/** Runs the app against the stand-ins of stubs/, started on this machine for each test. */
public abstract class ServerTestCase extends AppTestCase {

	protected StandIns standIns;
	protected GameServer server;

	/** The game's static state, as a new process of the app starts with it. */
	@Before
	public void freshStatics() {
		// Static fields outlive a test in the same JVM, so each test sets them back to its
		// starting values. A field left out here keeps whatever the previous test set.
		A_zoleCanvas.DialogMode = A_zoleCanvas.Quitting = false;
		A_zoleCanvas.SoundOn = A_zoleCanvas.LightOn = A_zoleCanvas.ShowChat = true;
		A_ZoleClient.ConfirmQuit = A_ZoleClient.ConfirmJoin = A_ZoleClient.ConfirmWarning = A_ZoleClient.InSpokiLogin = false;
		A_ZoleClient.DownloadAll = A_ZoleClient.MoveSound = true;
		A_ZoleClient.override_card_size = -1;
		A_ZoleClient.override_theme = A_ZoleClient.override_font = 2;
		A_ZoleClient.IncomingChat = 0;
		A_htmlConn.CancelConnection = false;
	}

	@Before
	public void startStandIns() throws Exception {
		standIns = new StandIns().start();
		server = standIns.games;
		// a test seats the stand-in's own players itself
		server.seatBotsAfterMs = 0;
	}

	/** The stand-ins stop after the app has lost its host, so that the connections' end shows nothing. */
	@Override
	@After
	public void forgetHost() {
		super.forgetHost();
		standIns.stop();
	}

	protected A_ZoleClient client() {
		return (A_ZoleClient) activity.getMIDlet();
	}

	/** Starts the app and chooses Latvian, which leads to the login form. */
	protected void toLoginForm() {
		start();
		awaitScreen(A_lng.t_291);
		click(A_lng.t_292);
		awaitScreen(A_lng.t_163);
	}

	/** Types into the text fields of the form shown, in order; null leaves a field as it is. */
	protected void type(String... texts) {
		// The list is cleared and refilled on each poll because the form may still be building.
		// The wait ends once there are at least as many fields as texts.
		ArrayList<EditText> fields = new ArrayList<EditText>();
		await("text fields", () -> {
			fields.clear();
			editTexts(activity.getWindow().getDecorView(), fields);
			return fields.size() >= texts.length;
		});
		// Texts match fields by position, and a null still takes its place: type(null, "x") sets
		// only the second field.
		for (int i = 0; i < texts.length; i++)
			if (texts[i] != null)
				fields.get(i).setText(texts[i]);
	}

	/**
	 * Walks depth-first, parents before children, so fields come in the order their layout nests
	 * them.
	 */
	private static void editTexts(View v, ArrayList<EditText> found) {
		if (v instanceof EditText)
			found.add((EditText) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				editTexts(((ViewGroup) v).getChildAt(i), found);
	}

	/** Chooses the command with this label from the options menu of the screen shown. */
	protected void menu(String label) {
		// The menu item's id is the command's index in getCommands(). fail() is reached only if
		// the shown screen no longer has the label when it is read again after the wait.
		await("the command " + label, () -> find(current(), label) != null);
		screen();
		Displayable d = current();
		Command[] commands = d.getCommands();
		for (int i = 0; i < commands.length; i++)
			if (commands[i].getLabel().equals(label)) {
				activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(i));
				return;
			}
		fail("no command " + label);
	}

	private static Command find(Displayable d, String label) {
		if (d != null)
			for (Command c : d.getCommands())
				if (c.getLabel().equals(label))
					return c;
		return null;
	}

	/** Logs in from the login form and waits for the game's menu. */
	protected void login(String nick, String password) {
		type(nick, password);
		click(A_lng.t_214);
		awaitMenu();
		await("the login's follow-ups", () -> server.online(nick) != null && server.online(nick).received.size() >= 5);
	}

	protected void awaitMenu() {
		// zolelist is checked for null because the wait may poll before the client sets it.
		await("the game's menu", () -> client().g_zole1.zolelist != null && current() == client().g_zole1.zolelist.aktivaListe);
	}

	/** From the game's menu, touches one choice of the options form and goes back. */
	protected void changeOption(String label) {
		choose(A_lng.t_10);
		awaitScreen(A_lng.t_212);
		click(label);
		menu(A_lng.t_148);
	}

	/** Chooses the row of the list shown that starts with this text. */
	protected void choose(String row) {
		// Rows match by prefix and the first match wins, so a short text may select an earlier row
		// that begins the same way.
		await("a row " + row, () -> current() instanceof List && row((List) current(), row) >= 0);
		List list = (List) current();
		list.select(row(list, row));
	}

	private static int row(List list, String text) {
		for (int i = 0; i < list.size(); i++)
			if (list.getString(i).startsWith(text))
				return i;
		return -1;
	}

	/** Touches the middle of a button on the game canvas. */
	protected void touch(Button b) {
		// Uses integer division: a button at x 10 with width 35 is touched at x 10 + 17 = 27.
		touch(b.x + b.w / 2, b.y + b.h / 2);
	}

	protected void touch(int x, int y) {
		screen();
		// The canvas is taken as the first child of the first child of the content view. A
		// different view tree there would make these casts fail or send the touch to another view.
		View canvas = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Both events use t as their down time, and the up event is stamped 50 ms later, with meta
		// state 0.
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Another player, a plain socket client of the game server. */
	protected static class Player implements AutoCloseable {
		final Socket socket;
		/**
		 * The reader thread adds to this list and got() reads it, hence the synchronized list.
		 */
		final java.util.List<String> lines = Collections.synchronizedList(new ArrayList<String>());

		Player(String nick, String password) throws IOException {
			socket = new Socket("games.example", GameServer.SOCKET_PORT);
			// The loop ends when the stream ends or when close() makes the read fail; that
			// exception is dropped.
			Thread reader = new Thread(() -> {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
					for (String line; (line = in.readLine()) != null;)
						lines.add(line);
				} catch (IOException e) {
				}
			});
			// The thread is a daemon, so a Player left open does not keep the JVM running.
			reader.setDaemon(true);
			reader.start();
			// Pads the nick to 20 characters and the block to 40. Bob/secret gives "Bob" plus 17
			// spaces plus "secret" plus 14 spaces, then the version. Neither the nick nor the
			// password is cut, so a nick of 21 characters or more shifts the password.
			StringBuilder block = new StringBuilder(nick);
			while (block.length() < 20)
				block.append(' ');
			block.append(password);
			while (block.length() < 40)
				block.append(' ');
			send("LuL" + block + "3.1v00 | test");
		}

		void send(String line) throws IOException {
			socket.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
			socket.getOutputStream().flush();
		}

		/** The first line received that starts so, or null. */
		String got(String prefix) {
			// Iterating a synchronized list needs its lock held by hand. Otherwise an add from the
			// reader thread could throw ConcurrentModificationException.
			synchronized (lines) {
				for (String l : lines)
					if (l.startsWith(prefix))
						return l;
			}
			return null;
		}

		public void close() throws IOException {
			socket.close();
		}
	}
}
