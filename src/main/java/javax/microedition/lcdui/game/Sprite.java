/*
 * Holds the sprite transform constant passed to Graphics.drawRegion.
 */
package javax.microedition.lcdui.game;

public class Sprite {
	public static final int TRANS_NONE = 0;
}
