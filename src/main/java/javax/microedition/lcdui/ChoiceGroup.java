/*
 * Keeps the labels and selection flags of a choice group as parallel lists guarded by the group's
 * lock. A view of radio buttons or check boxes mirrors them. Clicks on a button go through
 * setSelectedIndex. It updates the flags and then calls changed(), and changed() posts sync() to
 * the user interface thread to set each button from the flags.
 */
package javax.microedition.lcdui;

import java.util.ArrayList;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class ChoiceGroup extends Item implements Choice {

	/**
	 * Picks radio buttons and a single selection for EXCLUSIVE, and independent check boxes for
	 * every other value.
	 */
	private final int choiceType;
	private final ArrayList<String> strings = new ArrayList<String>();
	private final ArrayList<Boolean> selected = new ArrayList<Boolean>();

	public ChoiceGroup(String label, int choiceType) {
		super(label);
		this.choiceType = choiceType;
	}

	public synchronized int append(String stringPart, Image imagePart) {
		strings.add(stringPart);
		// an exclusive choice always has one element selected
		selected.add(choiceType == EXCLUSIVE && selected.isEmpty());
		return strings.size() - 1;
	}

	public synchronized int getSelectedIndex() {
		// For a non-exclusive group the result is always -1; an exclusive group that is still
		// empty also gives -1, because indexOf finds no true.
		return choiceType == EXCLUSIVE ? selected.indexOf(true) : -1;
	}

	public synchronized boolean isSelected(int elementNum) {
		return selected.get(elementNum);
	}

	public void setSelectedIndex(int elementNum, boolean select) {
		synchronized (this) {
			if (choiceType == EXCLUSIVE) {
				// Deselecting in an exclusive group is ignored and returns before changed(), so
				// the view is left alone.
				if (!select)
					return;
				// Every flag is rewritten, so exactly the chosen index ends up true.
				for (int i = 0; i < selected.size(); i++)
					selected.set(i, i == elementNum);
			} else
				selected.set(elementNum, select);
		}
		// Called after the lock is released; changed() only posts the view update, and sync()
		// later takes the lock again on the user interface thread.
		changed();
	}

	@Override
	synchronized View createView(Context context) {
		LinearLayout l = new LinearLayout(context);
		l.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < strings.size(); i++) {
			CompoundButton b = choiceType == EXCLUSIVE ? new RadioButton(context) : new CheckBox(context);
			b.setText(strings.get(i));
			final int index = i;
			// An exclusive button always passes true, so tapping a radio button selects it
			// whatever its checked state is after the click.
			b.setOnClickListener(v -> setSelectedIndex(index, ((CompoundButton) v).isChecked() || choiceType == EXCLUSIVE));
			l.addView(b);
		}
		view = l;
		sync();
		return l;
	}

	@Override
	synchronized void sync() {
		LinearLayout l = (LinearLayout) view;
		// Bounded by both counts, because elements appended after the view was built have flags
		// but no button.
		for (int i = 0; i < l.getChildCount() && i < selected.size(); i++)
			((CompoundButton) l.getChildAt(i)).setChecked(selected.get(i));
	}
}
