/*
 * The fields are package-visible and are set directly as well as through the setters, which only
 * assign. Nothing here checks the bounds or keeps the flags consistent with one another.
 */
package tormetix;

import javax.microedition.lcdui.Image;

/**
 * A button of the game canvas. It only holds data: A_zoleCanvas draws the buttons that are
 * onScreen and Visible, A_g_zole lays them out and hit-tests them, and zoleList lists those that
 * are onMenu.
 */
class Button {

	/** The label; the canvas picks a button's picture by the identity of this string. */
	String Name;
	/**
	 * The position and size given to setBounds; all zero until it is called.
	 */
	int x, y, w, h;
	boolean Enabled, Visible, Highlighted;
	/** Drawn on the table; only buttons with a picture of their own are. */
	boolean onScreen = false;
	/** Listed in the menu. */
	boolean onMenu = true;
	/** The Canvas key code that presses the button, 0 for none. */
	int keyNum;
	/** The game action that presses the button, 0 for none. */
	int keyAction;
	/**
	 * The button's picture; null unless one is assigned.
	 */
	Image bicon;

	void setLabel(String label) {
		Name = label;
	}

	void setBounds(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	void setEnabled(boolean enabled) {
		Enabled = enabled;
	}

	void setVisible(boolean visible) {
		Visible = visible;
	}
}
