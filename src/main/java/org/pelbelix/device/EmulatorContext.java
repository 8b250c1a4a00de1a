package org.pelbelix.device;

import java.io.File;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;

import org.pelbelix.DisplayComponent;

/**
 * Gives access to the emulated device's components and resources.
 */

public interface EmulatorContext {

	public DeviceDisplay getDeviceDisplay();
	public FontManager getDeviceFontManager();
	public MediaManager getDeviceMediaManager();
	public InputMethod getDeviceInputMethod();
	public DisplayComponent getDisplayComponent();
	/**
	 * The requesting class is passed along with the resource name, so the lookup can depend on
	 * which class asked.
	 */
	public InputStream getResourceAsStream(Class origClass, String name);
	public boolean platformRequest(String url) throws ConnectionNotFoundException;
	/** The folder of the application's private storage, where record stores are kept. */
	public File getStorageDir();

}
