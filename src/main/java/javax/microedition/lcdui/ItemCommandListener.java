/*
 * Receives an item's default command on the event thread.
 */
package javax.microedition.lcdui;

public interface ItemCommandListener {
	public void commandAction(Command c, Item item);
}
