package org.pelbelix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import javax.microedition.media.Manager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;

/** The game's sounds: Manager hands the name to AndroidMediaManager, which plays the WAV. */
public class SoundTest extends AppTestCase {

	@Test
	public void wavPlaysThroughAudioTrackAndMissingOnePlaysNothing() {
		start();
		ArrayList<Integer> written = new ArrayList<Integer>();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.add(data.length));
		assertNull(Manager.getSupportedContentTypes("/chat.wav"));
		// 1/8 s of 8-bit mono at 11025 Hz
		assertEquals(java.util.Arrays.asList(1378), written);
		Manager.getSupportedContentTypes("/no_such.wav");
		assertEquals(1, written.size());
	}
}
