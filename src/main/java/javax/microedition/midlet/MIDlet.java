/*
 * Defines the MIDlet life-cycle methods that the host calls. The constructor registers the new
 * MIDlet with MIDletBridge before a subclass's constructor body runs. notifyDestroyed forwards to
 * the host's display component, so the MIDlet can ask to be closed.
 */
package javax.microedition.midlet;

import org.pelbelix.MIDletBridge;

public abstract class MIDlet {

	protected MIDlet() {
		MIDletBridge.setCurrentMIDlet(this);
	}

	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional);

	public final void notifyDestroyed() {
		MIDletBridge.getEmulatorContext().getDisplayComponent().notifyDestroyed();
	}
}
