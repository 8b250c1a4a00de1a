/*
 * Holds an item's label, its default command and its listener, and the view currently showing it.
 * Subclasses build the view in createView, store it in view and fill it through sync. A later
 * changed() call posts sync to the user interface thread, so the model can be changed from any
 * thread.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.view.View;

public abstract class Item {

	public static final int PLAIN = 0;
	public static final int HYPERLINK = 1;
	public static final int BUTTON = 2;

	String label;
	/**
	 * Read at view-building time by StringItem to decide whether the item is a button.
	 */
	Command defaultCommand;
	private ItemCommandListener itemCommandListener;
	/** The view that shows this item now, or null. */
	View view;

	Item(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setDefaultCommand(Command cmd) {
		defaultCommand = cmd;
	}

	public void setItemCommandListener(ItemCommandListener l) {
		itemCommandListener = l;
	}

	/** Delivers the default command to the item's listener on the event thread. */
	void fireDefaultCommand() {
		final ItemCommandListener l = itemCommandListener;
		final Command c = defaultCommand;
		// Nothing is queued unless both a listener and a default command are set.
		if (l != null && c != null)
			Displayable.host().callSerially(() -> l.commandAction(c, this));
	}

	/** Builds the view of the item's content and remembers it; called on the user interface thread. */
	abstract View createView(Context context);

	/** Brings the view up to date with the item; called on the user interface thread. */
	void sync() {
	}

	void changed() {
		// Items not yet shown have no view and skip the update, since createView's own sync call
		// picks up the current state.
		if (view != null)
			Displayable.host().runOnUi(() -> {
				// Checked again on the user interface thread, where view is written.
				if (view != null)
					sync();
			});
	}
}
