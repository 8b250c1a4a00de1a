/*
 * Holds WAV header fields; readHeader fills five of them.
 */
package org.pelbelix.android.device;

class WavInfo {
    int sampleRate;
    int channels;
    int dataSize;
    int blockAlign;
    int bitsPerSample;
    int bytesPerSec;
    int samples;
    int format;
}
