package org.pelbelix.device.impl;

import org.pelbelix.device.MediaManager;

/**
 * Redeclares every MediaManager method unchanged, so implementations of this interface carry
 * exactly the MediaManager contract with no additions.
 */
public interface MediaManagerImpl extends MediaManager {
	@Override
	public void init();
	@Override
	public void cleanupMedia();
	@Override
	public void playTone(int note, int duration, int volume);
	@Override
	public String[] getSupportedContentTypes(String protocol);
}
