/*
 * Gives every screen a command list, a title and a listener. It also gives the link to the host
 * display component, fetched afresh from MIDletBridge on each call. Changes to commands or the
 * title call changed(). changed() asks the host to refresh only while this Displayable is the one
 * shown, and the host then calls createView again. Commands reach the listener through the host's
 * callSerially, on the event thread.
 */
package javax.microedition.lcdui;

import java.util.ArrayList;

import org.pelbelix.DisplayComponent;
import org.pelbelix.MIDletBridge;

import android.content.Context;
import android.view.View;

public abstract class Displayable {

	private final ArrayList<Command> commands = new ArrayList<Command>();
	private CommandListener listener;
	String title;

	Displayable(String title) {
		this.title = title;
	}

	static DisplayComponent host() {
		return MIDletBridge.getEmulatorContext().getDisplayComponent();
	}

	public void addCommand(Command cmd) {
		synchronized (commands) {
			// contains uses Command's equals, so adding the same Command object twice keeps one
			// entry, but two Commands with equal labels are both kept.
			if (!commands.contains(cmd))
				commands.add(cmd);
		}
		changed();
	}

	public void removeCommand(Command cmd) {
		synchronized (commands) {
			commands.remove(cmd);
		}
		changed();
	}

	public Command[] getCommands() {
		synchronized (commands) {
			// Returns a copy, so callers can iterate it while other threads add or remove
			// commands.
			return commands.toArray(new Command[commands.size()]);
		}
	}

	public void setCommandListener(CommandListener l) {
		listener = l;
	}

	public boolean isShown() {
		return Display.shown == this;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String s) {
		title = s;
		changed();
	}

	/** Delivers a command to the listener on the event thread. */
	public void fireCommand(final Command c) {
		// The listener is read once, so a setCommandListener made after the call does not change
		// who receives this command.
		final CommandListener l = listener;
		if (l != null)
			host().callSerially(new Runnable() {
				public void run() {
					l.commandAction(c, Displayable.this);
				}
			});
	}

	/** Tells the host that what it shows of this Displayable has changed. */
	void changed() {
		// Hidden screens skip the refresh; they get a fresh view from createView when next shown.
		if (isShown())
			host().refresh(this);
	}

	/** Builds the Android view that shows this Displayable; called on the user interface thread. */
	public abstract View createView(Context context);
}
