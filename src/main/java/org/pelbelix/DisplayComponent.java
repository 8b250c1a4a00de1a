/*
 * The contract between the Java ME layer and the host screen: the layer hands it Displayables to
 * show or refresh, callbacks to run in order, and command strings. MidletActivity implements it.
 */
package org.pelbelix;

import javax.microedition.lcdui.Displayable;

/**
 * The host's screen: shows the current Displayable, runs the MIDlet's events in order and
 * carries out the host commands that the MIDlet appends to a Form.
 */
public interface DisplayComponent {

	public void setCurrent(Displayable d);

	/** Redraws or rebuilds the Displayable if it is the one shown. */
	public void refresh(Displayable d);

	/** Runs a MIDlet callback on the event thread, one at a time. */
	public void callSerially(Runnable r);

	/** Runs r on the host's user interface thread. */
	public void runOnUi(Runnable r);

	/** A host command: the text after "xcmd_". */
	public void hostCommand(String command);

	/**
	 * Ends the host after the MIDlet has finished.
	 */
	public void notifyDestroyed();
}
