/*
 * Lays out a form as a vertical list of item views inside a ScrollView, each with an optional
 * label line above it. Appends and deletes change the item list under its own lock and then call
 * changed(). Because the form's view is rebuilt from scratch in createView, each item gets a new
 * view and a new view field on every refresh.
 */
package javax.microedition.lcdui;

import java.util.ArrayList;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Form extends Displayable {

	/** Text that starts so is a command to the host, not a line of the form. */
	static final String HOST_COMMAND = "xcmd_";

	private final ArrayList<Item> items = new ArrayList<Item>();

	public Form(String title) {
		super(title);
	}

	public int append(String str) {
		if (str.startsWith(HOST_COMMAND)) {
			// For example, appending "xcmd_open" sends "open" to the host; nothing is added to the
			// form and -1 is returned.
			host().hostCommand(str.substring(HOST_COMMAND.length()));
			return -1;
		}
		return append(new StringItem(null, str));
	}

	public int append(Item item) {
		int index;
		// The index is taken under the lock, so two threads appending at once each get the
		// position of their own item.
		synchronized (items) {
			items.add(item);
			index = items.size() - 1;
		}
		changed();
		return index;
	}

	public void delete(int itemNum) {
		synchronized (items) {
			items.remove(itemNum);
		}
		changed();
	}

	public void deleteAll() {
		synchronized (items) {
			items.clear();
		}
		changed();
	}

	/** The items, in order. */
	private Item[] getItems() {
		synchronized (items) {
			return items.toArray(new Item[items.size()]);
		}
	}

	@Override
	public View createView(Context context) {
		LinearLayout l = new LinearLayout(context);
		l.setOrientation(LinearLayout.VERTICAL);
		// Iterates a snapshot, so the lock is not held while views are built on the user interface
		// thread.
		for (Item item : getItems()) {
			// A null or empty label gets no line at all, not a blank one.
			if (item.label != null && item.label.length() > 0) {
				TextView label = new TextView(context);
				label.setText(item.label);
				l.addView(label);
			}
			l.addView(item.createView(context));
		}
		ScrollView s = new ScrollView(context);
		s.addView(l);
		return s;
	}
}
