package org.pelbelix.android.device;

/**
 * pcmData is set only when readHeader accepted the file.
 */
class WavFile{
    byte[] pcmData = null;//Raw data
    WavInfo info = null;//Informations
}
