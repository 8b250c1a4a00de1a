/*
 * Forwards content-type queries to the device's media manager.
 */
package javax.microedition.media;

import org.pelbelix.MIDletBridge;

public class Manager {

	/** Hands the name to the device's media manager, which plays it as a WAV resource. */
	public static String[] getSupportedContentTypes(String protocol) {
		return MIDletBridge.getEmulatorContext().getDeviceMediaManager().getSupportedContentTypes(protocol);
	}
}
