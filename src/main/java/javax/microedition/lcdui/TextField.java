/*
 * Edits text in an Android EditText, the MIDP constraints checked at construction. The volatile
 * text field is shared by two threads. The MIDlet reads and sets it through getString and
 * setString, and the text watcher overwrites it with what the user types on the user interface
 * thread. setString reaches the widget through changed() and sync().
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class TextField extends Item {

	public static final int ANY = 0;
	public static final int CONSTRAINT_MASK = 0xFFFF;
	public static final int PASSWORD = 0x10000;
	public static final int NON_PREDICTIVE = 0x80000;

	/**
	 * Volatile because the text watcher writes it on the user interface thread while the MIDlet
	 * reads it on another.
	 */
	private volatile String text;
	private final int maxSize;
	private final int constraints;

	public TextField(String label, String text, int maxSize, int constraints) {
		super(label);
		// the input kinds are ANY, EMAILADDR, NUMERIC, PHONENUMBER, URL and DECIMAL (0 to 5)
		if ((constraints & CONSTRAINT_MASK) > 5)
			throw new IllegalArgumentException("constraints " + constraints);
		// Null text is stored as "", so getString never returns null.
		this.text = text == null ? "" : text;
		this.maxSize = maxSize;
		this.constraints = constraints;
	}

	public String getString() {
		return text;
	}

	public void setString(String text) {
		this.text = text == null ? "" : text;
		changed();
	}

	@Override
	View createView(Context context) {
		EditText e = new EditText(context);
		// a typed Enter stays in the text, where the MIDlet looks for it
		e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		if ((constraints & PASSWORD) != 0)
			e.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Typed input is capped at maxSize characters.
		e.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxSize) });
		view = e;
		// sync runs before the watcher is added, so filling in the starting text does not trigger
		// it.
		sync();
		e.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				text = s.toString();
			}
		});
		return e;
	}

	@Override
	void sync() {
		EditText e = (EditText) view;
		// Setting text equal to what the widget shows is skipped, which keeps the cursor where the
		// user left it.
		if (!e.getText().toString().equals(text))
			e.setText(text);
	}
}
