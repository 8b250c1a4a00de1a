/*
 * Declares the media operations a device offers: setup, cleanup, tones and content types.
 */
package org.pelbelix.device;

public interface MediaManager {
	public void init();
	public void cleanupMedia();
	public void playTone(int note, int duration, int volume);
	public String[] getSupportedContentTypes(String protocol);
}
