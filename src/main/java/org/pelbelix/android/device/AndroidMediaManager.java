/*
 * Plays sounds for an emulated device: tones go through a ToneGenerator, and WAV resources are
 * loaded, parsed and cached in up to ten slots keyed by resource name, then played through a
 * static AudioTrack. getSupportedContentTypes is the WAV entry point. The first call for a name
 * opens the resource through the EmulatorContext, parses the header with readHeader and the
 * samples with readWavPcm, then calls PlayTrack. Later calls with that name replay the cached
 * slot. At most one ToneGenerator and one AudioTrack are held at a time, and cleanupMedia releases
 * both.
 */
package org.pelbelix.android.device;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.ToneGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.pelbelix.MIDletBridge;
import org.pelbelix.device.EmulatorContext;
import org.pelbelix.device.MediaManager;

/**
 * MediaManager for Android: plays tones with a ToneGenerator and
 * WAV resources with an AudioTrack.
 */
public class AndroidMediaManager implements MediaManager {
    
    private ToneGenerator tg;
    private EmulatorContext context;
    private Activity activity;
    
    public AndroidMediaManager(Activity activity, EmulatorContext context) {
        tg = null;
        this.activity = activity;
        this.context = context;
        
    }
    
    
    @Override
    public void init() {
    }

    
    
    @Override
    public void playTone(int note, int duration, int volume) {
        // The previous generator is released before a new one is made, so only one holds audio
        // resources; volume is the ToneGenerator volume and note is used as the tone type.
        if(tg!=null)
            tg.release();
        tg = new ToneGenerator(AudioManager.STREAM_MUSIC, volume);
        tg.startTone(note, duration);
    }
    
    /**
     * 36 bytes covers the 12-byte RIFF header, the 8-byte fmt chunk header and 16 bytes of fmt
     * fields; the data chunk is searched for after this.
     */
    private static final int HEADER_SIZE = 36; 
    private AudioTrack track = null;
    
    /**
     * Does nothing when the slot was never filled or holds no samples; otherwise it stops and
     * releases any playing track first.
     */
    void PlayTrack(int wIndex)
    {
        if(wavFiles[wIndex]!=null && wavFiles[wIndex].pcmData!=null)
        {
            if(track!=null){
                track.stop();
                track.release();
            }
           
            // A channel count of 1 maps to mono and anything else to stereo; 16 bits maps to
            // 16-bit PCM and anything else to 8-bit; readHeader only accepts 1 or 2 channels and 8
            // or 16 bits.
            track = new AudioTrack(AudioManager.STREAM_MUSIC,
                    wavFiles[wIndex].info.sampleRate,
                    wavFiles[wIndex].info.channels==1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                    wavFiles[wIndex].info.bitsPerSample==16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT, 
                    wavFiles[wIndex].info.dataSize, 
                    AudioTrack.MODE_STATIC);
            
            // In static mode the whole clip must be written before play; the buffer was sized to
            // exactly dataSize.
            track.write(wavFiles[wIndex].pcmData, 0, wavFiles[wIndex].info.dataSize);
            track.play();
        }
    }
    
    
    @Override
    public void cleanupMedia() {
        if(tg!=null)
            tg.release();
        tg = null;
        if(track!=null){
            track.stop();
            track.release();
        }
        track = null;
    }

    private final int WavMaxSlots = 10;
    /**
     * Slot i of wavFiles and WavIdentificators describe the same resource name; WavSlotsUsed
     * counts the names stored so far.
     */
    private WavFile[] wavFiles = new WavFile[WavMaxSlots];
    private String[] WavIdentificators = new String[WavMaxSlots]; 
    private int WavSlotsUsed = 0;
    
    @Override
    public String[] getSupportedContentTypes(String protocol) {
        try {
            // Captured before WavSlotsUsed is incremented, so it is the index of the first free
            // slot.
            int currentSlot = WavSlotsUsed;
            for(int i=0;i<WavSlotsUsed;i++)
            {
                if(WavIdentificators[i].equals(protocol))
                {
                    PlayTrack(i);
                    return null;
                }
            }
             
            // Once ten names are stored, any new name prints an error and nothing is played.
            if(WavSlotsUsed>=WavMaxSlots){
                System.out.println("Error::Out of WAV slots!!!");
                return null;
            }
            // The slot is reserved before loading, so a missing or rejected resource keeps its
            // slot, and later calls with that name reach PlayTrack, which then does nothing.
            WavSlotsUsed++;
            WavIdentificators[currentSlot] = protocol;
            
            Object midlet = MIDletBridge.getCurrentMIDlet();
            // The current MIDlet's class is the owner used to find the resource, or this class
            // when no MIDlet is running.
            Class owner = midlet == null ? getClass() : midlet.getClass();
            
            InputStream is = context.getResourceAsStream(owner, protocol);
                    
            if (is == null) {
                System.out.println(" could not be found.");
                return null;
            }

            wavFiles[currentSlot] = new WavFile();
            /**
             * readHeader parses the WAV file header and makes
             * sure the data format is compatible before 
             * returning its info. 
             * 
             * readWavPcm reads the audio samples into a pcm array.
             */
            wavFiles[currentSlot].info = readHeader(is);
            // A rejected header leaves info null and pcmData unset, so the slot never plays.
            if(wavFiles[currentSlot].info!=null){
               
                wavFiles[currentSlot].pcmData = readWavPcm(wavFiles[currentSlot].info, is);
                PlayTrack(currentSlot);
            }
            is.close();

        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
        
        
        // Every path returns null; the method loads and plays rather than listing content types.
        return null;
    }

    
    
    
    
    /**
     * Returns true when the check fails, after printing the error, so callers write "if
     * (checkFormat(...)) return null". For example, a format of 1 gives check true, the method
     * returns false, and parsing continues.
     */
    public static boolean checkFormat(boolean check, String error){
        if(!check){ System.out.println("WAV::readHeader:error="+error); }
        return !check; }
    
    public static WavInfo readHeader(InputStream wavStream) {
        WavInfo info = new WavInfo();
        try {
            ByteBuffer buffer = ByteBuffer.allocate(HEADER_SIZE);
            // WAV header fields are little-endian.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            wavStream.read(buffer.array(), buffer.arrayOffset(), buffer.capacity());
            ((Buffer) buffer).rewind();
            ((Buffer) buffer).position(buffer.position() + 20);
            // Byte 20 holds the format code, then channels at 22 and the rate at 24; the 6 skipped
            // bytes are the byte rate and block align, which put the bits per sample at 34.
            int format = buffer.getShort();
            if(checkFormat(format == 1 /* 1 is PCM */, "Unsupported encoding: " + format))return null;
            int channels = buffer.getShort();
            if(checkFormat(channels == 1 /* 1 is Mono */ || channels == 2 /* 2 is Stereo */, "Unsupported channels: " + channels))return null;
            int rate = buffer.getInt();
            // Rates from 11025 to 48000 inclusive are accepted.
            if(checkFormat(rate <= 48000 && rate >= 11025 , "Unsupported rate: " + rate)) return null;
            ((Buffer) buffer).position(buffer.position() + 6);
            int bits = buffer.getShort();
            if(checkFormat(bits == 16 /* 16 bits */|| bits == 8 /* 8 bits */, "Unsupported bits: " + bits)) return null;
            // scan the stream for the "data" chunk id
            int state = 0;
            // state counts the consecutive bytes of "data" matched so far, and any mismatch resets
            // it to 0; the loop ends right after the final 'a'.
            while (state != 4) {
                int b = wavStream.read();
                if (b == -1) {
                    System.out.println("Not a valid WAV file?" + " (buffer pos=" + buffer.position()+")"+"\nWAVE: format=" + format + "; channels=" + channels + "; rate=" + rate
                            + "; bits=" + bits);
                    return null;
                }

                switch (state) {
                case 0:
                    if (b == 'd')
                        state++;
                    else
                        state = 0;
                    break;
                case 1:
                    if (b == 'a')
                        state++;
                    else
                        state = 0;
                    break;
                case 2:
                    if (b == 't')
                        state++;
                    else
                        state = 0;
                    break;
                case 3:
                    if (b == 'a')
                        state++;
                    else
                        state = 0;
                    break;
                }
            }
            ((Buffer) buffer).rewind();
            // The 4 bytes after "data" are the chunk size in bytes.
            wavStream.read(buffer.array(), buffer.arrayOffset(), 4);
           
            ((Buffer) buffer).rewind();
            int dataSize = buffer.getInt();
            System.out.println(dataSize);
            
            // Only a positive size is accepted; blockAlign, bytesPerSec and samples are left at 0.
            if(!checkFormat(dataSize > 0 , "wrong datasize: " + dataSize)) { 
                info.sampleRate = rate;
                info.channels = channels;
                info.dataSize = dataSize;
                info.bitsPerSample = bits;
                info.format = format;
                return info;
            }
        } catch (IOException e) {
            System.out.println("Err: "+e.getMessage());
        }

        return null;
    }
    
    /**
     * returns pcm sample data
     * (pcm data size (samples) = wavinfo.datasize / (wavinfo.bitPerSample/8)
     */
    public static byte[] readWavPcm(WavInfo wavinfo, InputStream wavStream) throws IOException {
        // The array is sized to dataSize. If the stream ends early, the unread tail stays zero and
        // is still returned; read returning 0 or -1 ends the loop.
        byte[] pcm = new byte[wavinfo.dataSize];
        // a stream may give the samples in parts: read until all are in or it ends
        int n = 0, r;
        while (n < pcm.length && (r = wavStream.read(pcm, n, pcm.length - n)) > 0)
            n += r;
        return pcm;
    }
}
