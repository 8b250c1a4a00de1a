package tormetix;

import static org.junit.Assert.fail;

import java.util.ArrayList;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Before;
import org.pelbelix.android.AppTestCase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import stubs.GameServer;
import stubs.StandIns;

/** Runs the app against the stand-ins of stubs/, started on this machine for each test. */
public abstract class ServerTestCase extends AppTestCase {

	protected StandIns standIns;
	protected GameServer server;

	@Before
	public void startStandIns() throws Exception {
		standIns = new StandIns().start();
		server = standIns.games;
	}

	@After
	public void stopStandIns() {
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
		ArrayList<EditText> fields = new ArrayList<EditText>();
		await("text fields", () -> {
			fields.clear();
			editTexts(activity.getWindow().getDecorView(), fields);
			return fields.size() >= texts.length;
		});
		for (int i = 0; i < texts.length; i++)
			if (texts[i] != null)
				fields.get(i).setText(texts[i]);
	}

	private static void editTexts(View v, ArrayList<EditText> found) {
		if (v instanceof EditText)
			found.add((EditText) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				editTexts(((ViewGroup) v).getChildAt(i), found);
	}

	/** Chooses the command with this label from the options menu of the screen shown. */
	protected void menu(String label) {
		await("the command " + label, () -> find(current(), label) != null);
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
		awaitScreen(A_lng.t_45);
		await("the login's follow-ups", () -> server.online(nick) != null && server.online(nick).received.size() >= 5);
	}
}
