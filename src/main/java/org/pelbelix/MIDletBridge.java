/*
 * Static holders through which Java ME classes reach the running MIDlet and the host context. Both
 * stay null until the host sets them; MidletActivity.onCreate sets the context before the MIDlet
 * is created.
 */
package org.pelbelix;

import javax.microedition.midlet.MIDlet;

import org.pelbelix.device.EmulatorContext;

/**
 * Joins the running MIDlet to the host that shows it.
 */
public class MIDletBridge {

	private static MIDlet currentMIDlet;
	private static EmulatorContext emulatorContext;

	public static MIDlet getCurrentMIDlet() {
		return currentMIDlet;
	}

	public static void setCurrentMIDlet(MIDlet midlet) {
		currentMIDlet = midlet;
	}

	public static EmulatorContext getEmulatorContext() {
		return emulatorContext;
	}

	public static void setEmulatorContext(EmulatorContext context) {
		emulatorContext = context;
	}
}
