/*
 * Maps MIDP font sizes to device pixel sizes for drawing text.
 */
package org.pelbelix.device;

public interface FontManager {

	/** The pixel size of a MIDP font size constant (Font.SIZE_SMALL, SIZE_MEDIUM or SIZE_LARGE). */
	public float getTextSize(int size);
}
