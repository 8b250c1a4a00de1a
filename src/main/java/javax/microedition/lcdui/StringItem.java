/*
 * Shows a label's text as an Android TextView, or as a button that fires the default command. The
 * choice is made when the view is built. setText updates the text and calls changed(), which
 * reaches sync() on the user interface thread while a view exists.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class StringItem extends Item {

	private String text;
	private final int appearanceMode;
	private Font font = Font.getDefaultFont();

	public StringItem(String label, String text) {
		this(label, text, PLAIN);
	}

	public StringItem(String label, String text, int appearanceMode) {
		super(label);
		// Null text is stored as "", so getText never returns null.
		this.text = text == null ? "" : text;
		this.appearanceMode = appearanceMode;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		changed();
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font == null ? Font.getDefaultFont() : font;
	}

	@Override
	View createView(Context context) {
		TextView v;
		// Only a non-PLAIN item that already has a default command becomes a button; setting the
		// command after the view is built changes nothing until the view is rebuilt.
		if (appearanceMode != PLAIN && defaultCommand != null) {
			v = new android.widget.Button(context);
			v.setOnClickListener(b -> fireDefaultCommand());
		} else
			v = new TextView(context);
		view = v;
		sync();
		return v;
	}

	@Override
	void sync() {
		((TextView) view).setText(text);
	}
}
