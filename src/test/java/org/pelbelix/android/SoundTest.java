/*
 * Checks the game's sound output under Robolectric. A WAV named through Manager is written to an
 * AudioTrack, and a listener on the track's shadow records each write by its length. Tones go to
 * ToneGenerator, whose shadow keeps their durations. The WAV reader is also checked on a stream
 * that hands over its bytes in two pieces.
 */
package org.pelbelix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.media.Manager;

import org.junit.Test;
import org.pelbelix.android.device.AndroidMediaManager;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToneGenerator;

import android.media.ToneGenerator;

/** The game's sounds: Manager hands the name to AndroidMediaManager, which plays the WAV. */
public class SoundTest extends AppTestCase {

	@Test
	public void wavPlaysThroughAudioTrackAndMissingOnePlaysNothing() {
		start();
		ArrayList<Integer> written = new ArrayList<Integer>();
		// The listener records one entry per write, holding the number of bytes written.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.add(data.length));
		// The call answers null even though it plays the file.
		assertNull(Manager.getSupportedContentTypes("/chat.wav"));
		// 1/8 s of 8-bit mono at 11025 Hz
		assertEquals(java.util.Arrays.asList(1378), written);
		// A missing file must write nothing, so the count stays at 1.
		Manager.getSupportedContentTypes("/no_such.wav");
		assertEquals(1, written.size());
	}

	@Test
	public void toneLastsItsDuration() {
		start();
		activity.getDeviceMediaManager().playTone(ToneGenerator.TONE_PROP_BEEP, 200, 50);
		// The last tone the shadow played must last 200 ms, the second argument.
		assertEquals(Duration.ofMillis(200), ShadowToneGenerator.getPlayedTones().get(ShadowToneGenerator.getPlayedTones().size() - 1).duration());
	}

	@Test
	public void wavSamplesGivenInPartsAreAllRead() throws Exception {
		byte[] wav = getClass().getResourceAsStream("/chat.wav").readAllBytes();
		// The split at byte 100 makes reads cross from one stream to the next. A
		// SequenceInputStream read returns only what the current stream has left, so a single read
		// can come back short.
		InputStream parts = new SequenceInputStream(new ByteArrayInputStream(wav, 0, 100), new ByteArrayInputStream(wav, 100, wav.length - 100));
		byte[] pcm = AndroidMediaManager.readWavPcm(AndroidMediaManager.readHeader(parts), parts);
		// The PCM must equal the file's last pcm.length bytes, which means the data chunk ends the
		// file.
		assertArrayEquals(Arrays.copyOfRange(wav, wav.length - pcm.length, wav.length), pcm);
	}
}
