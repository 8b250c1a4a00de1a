/*
 * Screen size and backlight control that the Java ME layer asks of the device.
 */
package org.pelbelix.device;

public interface DeviceDisplay {

	public int getWidth();

	public int getHeight();

	/** Keeps the screen lit for the given milliseconds; 0 lets it go dark again. */
	public boolean flashBacklight(int duration);
}
