/*
 * Keeps one Display per MIDlet and forwards setCurrent to the host, which builds and shows the
 * Displayable's view. The static shown field is shared by all Displays and is what
 * Displayable.isShown compares against. current is per Display.
 */
package javax.microedition.lcdui;

import java.util.Map;
import java.util.WeakHashMap;

import javax.microedition.midlet.MIDlet;

import org.pelbelix.MIDletBridge;

public class Display {

	/**
	 * Weak keys let an entry go once its MIDlet is no longer reachable; getDisplay is synchronized
	 * because WeakHashMap is not thread-safe.
	 */
	private static final Map<MIDlet, Display> displays = new WeakHashMap<MIDlet, Display>();
	/** The Displayable that the host shows. */
	static volatile Displayable shown;
	private volatile Displayable current;

	private Display() {
	}

	public static synchronized Display getDisplay(MIDlet m) {
		Display d = displays.get(m);
		if (d == null)
			displays.put(m, d = new Display());
		return d;
	}

	public void setCurrent(Displayable next) {
		// A null argument is ignored, so the shown screen stays as it was.
		if (next == null)
			return;
		// Both fields are set before the host is asked, so changed() calls made during the switch
		// already see the new screen as shown.
		current = shown = next;
		Displayable.host().setCurrent(next);
	}

	public Displayable getCurrent() {
		return current;
	}

	public boolean isColor() {
		return true;
	}

	public int numColors() {
		// 1 << 24 is 16777216, the count of 24-bit RGB colours that Graphics.setColor accepts.
		return 1 << 24;
	}

	public boolean flashBacklight(int duration) {
		return MIDletBridge.getEmulatorContext().getDeviceDisplay().flashBacklight(duration);
	}
}
