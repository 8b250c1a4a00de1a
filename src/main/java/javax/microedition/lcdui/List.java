/*
 * Keeps a list's strings, icons and selected index under the list's lock, and shows them in an
 * Android ListView. createView copies the strings and icons, so the view shows the list as it was
 * when built. Each change calls changed(), and the host rebuilds the view while the list is shown.
 * Tapping a row calls select, which records the selection and sends SELECT_COMMAND to the command
 * listener.
 */
package javax.microedition.lcdui;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class List extends Displayable implements Choice {

	/**
	 * The empty label is allowed, because only a null label is refused.
	 */
	public static final Command SELECT_COMMAND = new Command("", Command.SCREEN, 0);

	private final ArrayList<String> strings = new ArrayList<String>();
	private final ArrayList<Image> images = new ArrayList<Image>();
	/**
	 * Stays -1 only while the list is empty.
	 */
	private int selectedIndex = -1;

	public List(String title, int listType) {
		super(title);
	}

	public int append(String stringPart, Image imagePart) {
		int index = size();
		insert(index, stringPart, imagePart);
		return index;
	}

	public void insert(int elementNum, String stringPart, Image imagePart) {
		synchronized (this) {
			strings.add(elementNum, stringPart);
			images.add(elementNum, imagePart);
			// The first element inserted becomes selected; later inserts at or before the
			// selection move it on, so selection 2 with an insert at 1 becomes 3.
			if (selectedIndex < 0)
				selectedIndex = 0;
			else if (elementNum <= selectedIndex)
				selectedIndex++;
		}
		changed();
	}

	public void set(int elementNum, String stringPart, Image imagePart) {
		synchronized (this) {
			strings.set(elementNum, stringPart);
			images.set(elementNum, imagePart);
		}
		changed();
	}

	public void delete(int elementNum) {
		synchronized (this) {
			strings.remove(elementNum);
			images.remove(elementNum);
			// Deleting before the selection shifts it back, and deleting the selected last row
			// moves it to the new last row. For example, with 3 rows, selection 2 and delete(2),
			// the selection becomes 1; deleting the only row gives -1.
			if (elementNum < selectedIndex || selectedIndex >= strings.size())
				selectedIndex--;
		}
		changed();
	}

	public void deleteAll() {
		synchronized (this) {
			strings.clear();
			images.clear();
			selectedIndex = -1;
		}
		changed();
	}

	public synchronized int getSelectedIndex() {
		return selectedIndex;
	}

	public synchronized String getString(int elementNum) {
		return strings.get(elementNum);
	}

	public synchronized void setSelectedIndex(int elementNum, boolean selected) {
		// A false argument leaves the selection unchanged.
		if (selected)
			selectedIndex = elementNum;
	}

	public synchronized int size() {
		return strings.size();
	}

	/** Selecting a row delivers SELECT_COMMAND, as an IMPLICIT list does. */
	public void select(int elementNum) {
		setSelectedIndex(elementNum, true);
		fireCommand(SELECT_COMMAND);
	}

	@Override
	public synchronized View createView(Context context) {
		// Icons are copied with the strings, so positions in the adapter and the array always line
		// up.
		final Image[] icons = images.toArray(new Image[images.size()]);
		ListView v = new ListView(context);
		v.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>(strings)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				Image icon = icons[position];
				// A row with no image shows no icon; otherwise the bitmap is drawn at its own size
				// left of the text.
				row.setCompoundDrawablesWithIntrinsicBounds(icon == null ? null : new BitmapDrawable(context.getResources(), icon.bitmap), null, null, null);
				return row;
			}
		});
		v.setOnItemClickListener((parent, row, position, id) -> select(position));
		return v;
	}
}
