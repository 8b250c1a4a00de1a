/*
 * Shows one full-screen text field by handing its text calls and its view to a TextField with no
 * label.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.view.View;

public class TextBox extends Displayable {

	private final TextField field;

	public TextBox(String title, String text, int maxSize, int constraints) {
		super(title);
		field = new TextField(null, text, maxSize, constraints);
	}

	public String getString() {
		return field.getString();
	}

	public void setString(String text) {
		field.setString(text);
	}

	@Override
	public View createView(Context context) {
		// The view belongs to the inner field, so setString updates it through the field's
		// changed() call.
		return field.createView(context);
	}
}
