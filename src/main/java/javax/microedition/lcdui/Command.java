/*
 * Holds a command's label for the user interface and checks it is not null.
 */
package javax.microedition.lcdui;

public class Command {

	public static final int SCREEN = 1;
	public static final int BACK = 2;
	public static final int CANCEL = 3;
	public static final int OK = 4;
	public static final int EXIT = 7;
	public static final int ITEM = 8;

	private final String label;

	public Command(String label, int commandType, int priority) {
		// A null label fails here instead of later when the label is shown; the type and priority
		// arguments are not kept.
		if (label == null)
			throw new NullPointerException();
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
