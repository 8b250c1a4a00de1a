/*
 * Built when a connection attempt starts, it arms a Timer whose single task fires after WAIT_MS
 * unless aizveramies cancels it first. A_xConn writes the first line through setStatuss. Exit
 * quits the client in commandAction, and every other command, Back included, goes on to
 * A_ZoleClient.commandAction.
 */
package tormetix;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * The "connecting" screen: two status lines that the connection steps set, and Back or Exit when
 * the attempt ends. If no answer comes within a minute, it says so and offers Back.
 */
class A_xConnProgress extends Form implements CommandListener {

	/**
	 * One minute, in milliseconds.
	 */
	static final long WAIT_MS = 60000;

	A_ZoleClient games1;
	String statuss = "", statuss2 = "";
	StringItem line1, line2;
	Command CMD_EXIT;
	/**
	 * Its own thread runs the timeout task, so setStatuss and addBack can be called off the event
	 * thread.
	 */
	Timer watch = new Timer();

	A_xConnProgress(A_ZoleClient client) {
		super(A_lng.t_246);
		games1 = client;
		CMD_EXIT = new Command(A_lng.t_130, Command.EXIT, 1);
		line1 = new StringItem(null, A_lng.t_119);
		line2 = new StringItem(null, "");
		append(line1);
		append(line2);
		watch.schedule(new TimerTask() {
			public void run() {
				// Replaces whatever status the connection steps last set.
				setStatuss(A_lng.t_120 + A_lng.t_121);
				addBack();
			}
		}, WAIT_MS);
	}

	void setStatuss(String s) {
		statuss = s;
		line1.setText(s);
	}

	void setStatuss2(String s) {
		statuss2 = s;
		line2.setText(s);
	}

	/** Offers Exit, and shows the screen, as the attempt has ended. */
	void addExit() {
		addCommand(CMD_EXIT);
		games1.myDisplay.setCurrent(this);
	}

	/** Offers Back, which A_ZoleClient takes as cancelling the attempt, and shows the screen. */
	void addBack() {
		addCommand(games1.CMD_BACK9);
		games1.myDisplay.setCurrent(this);
	}

	/** Stops the one-minute watch. */
	void aizveramies() {
		watch.cancel();
	}

	public void commandAction(Command c, Displayable d) {
		if (c == CMD_EXIT)
			games1.Quit();
		else
			games1.commandAction(c, d);
	}
}
