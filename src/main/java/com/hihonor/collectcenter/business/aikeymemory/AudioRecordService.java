/*
 * Recording service that holds an AudioRecord, a recording flag and a start time. When recording
 * stops, it reports the elapsed milliseconds to a listener set through its binder. An event
 * detector created in onCreate forwards events to an AudioEventsListener built on this service. A
 * two-thread scheduled executor runs a one-minute delayed task each time scheduleStopTimer is
 * called. Static helpers write 16-bit samples to a RandomAccessFile as little-endian bytes, write
 * a 44-byte WAV header at offset 0 and close the file and recorder; executor scheduling and
 * shutdown share one lock.
 */
package com.hihonor.collectcenter.business.aikeymemory;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityHolder;
import unnamed.DebugLog;
import unnamed.AudioFocusController;
import unnamed.Logger4;
import unnamed.DispatchRunnable7;
import unnamed.NamedThreadFactory2;
import unnamed.AudioEventsListener;

/**
 * 录音模块
 */
public class AudioRecordService extends Service {
    /**
     * 采样率
     */
    public final int sampleRate = 16000;

    /**
     * writeWavHeader and writeShortSamples hard-code the same 16 bits rather than reading this
     * field.
     */
    public final int bitsPerSample = 16;

    public static final int STATE_IDLE = 0;

    private static final String tagName = "AudioRecordService";

    /**
     * Two channels, matching the stereo channelConfig, so one 16-bit frame takes 4 bytes.
     */
    public final int channelCount = 2;

    /** Stereo input, to match channelCount. */
    public final int channelConfig = AudioFormat.CHANNEL_IN_STEREO;

    /** 16-bit samples, to match bitsPerSample. */
    public final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Set through ServiceBinder.setWaveListener, told the elapsed recording time in stopRecording,
     * and cleared in onDestroy.
     */
    public ActivityHolder waveListener;

    /**
     * Created in onCreate and recreated in scheduleStopTimer whenever it is null or shut down.
     */
    public ScheduledThreadPoolExecutor executor;

    public AudioRecord audioRecord;

    public boolean isRecording;

    /**
     * Milliseconds from System.currentTimeMillis(); stopRecording subtracts this from the current
     * time to get the duration it reports.
     */
    public long recordStartTime;

    public AudioFocusController eventDetector;

    /**
     * Guards executor replacement, scheduling and shutdown. syncBarrier locks it briefly to wait
     * out any thread inside such a block.
     */
    public final Object lock = new Object();

    @Override
    public final void onCreate() {
        super.onCreate();
        eventDetector = new AudioFocusController(getApplicationContext());
        eventDetector.setEventsListener(new AudioEventsListener(this));
        // Keeps an existing live executor and only builds a new two-thread pool if there is none.
        if (executor == null || executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(2, new NamedThreadFactory2(this, 0));
        }
    }

    @Override
    public final void onDestroy() {
        // Waits for any scheduling in progress under the lock to finish before the shutdown below
        // begins.
        syncBarrier();
        synchronized (lock) {
            if (executor != null && !executor.isShutdown()) {
                try {
                    executor.shutdown();
                    // A pending one-minute stop task still counts as queued after shutdown(), so
                    // the wait times out after one second and shutdownNow drops it. An interrupt
                    // also forces shutdownNow and restores the thread's interrupt flag.
                    if (!executor.awaitTermination(1L, TimeUnit.SECONDS)) {
                        executor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    executor.shutdownNow();
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (eventDetector != null) {
            eventDetector.stopListening();
            eventDetector = null;
        }
        this.waveListener = null;
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        DebugLog.log(tagName, "onBind");
        // A new binder is created for each bind call, and it refers to this service only weakly.
        return new ServiceBinder(this);
    }

    public final void scheduleStopTimer() {
        synchronized (lock) {
            if (executor == null || executor.isShutdown()) {
                executor = new ScheduledThreadPoolExecutor(2, new NamedThreadFactory2(this, 0));
            }
            // One-shot task 60000 ms after the call. Each call adds another task, and earlier ones
            // are not cancelled.
            executor.schedule(new DispatchRunnable7(this, 12),
                    60000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Entering and leaving an empty synchronized block blocks the caller until any thread in
     * scheduleStopTimer or the shutdown section of onDestroy has left it.
     */
    public final void syncBarrier() {
        // waits until no other thread holds the lock
        synchronized (lock) {

        }
    }

    /**
     * Either argument may be null. A failed close is logged and does not prevent the recorder
     * release.
     */
    public static void closeResources(RandomAccessFile outputFile, AudioRecord record) {
        if (outputFile != null) {
            try {
                outputFile.close();
            } catch (IOException e) {
                Logger4.error(tagName, "close file failed", e);
            }
        }
        if (record != null) {
            try {
                record.release();
            } catch (IllegalStateException ex) {
                Logger4.error("AudioService", "release AudioRecord fail", ex);
            }
        }
        DebugLog.log(tagName, "recordLoop finished");
    }

    public final void stopRecording() {
        // A second call without a new recording in between returns here, so the listener is not
        // notified twice.
        if (!isRecording) {
            return;
        }
        isRecording = false;
        if (audioRecord != null) {
            try {
                // Errors from stop are logged, not thrown, so the listener notification and
                // detector cleanup below still run.
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Logger4.error(tagName, "stopRecording fail", e);
            } catch (Exception ex) {
                Logger4.error(tagName, "stopRecording fail", ex);
            }
        }
        if (waveListener != null) {
            // For example, a start at 1,000 ms and a stop at 61,000 ms report 60,000 ms.
            long timeDeviation = System.currentTimeMillis() - recordStartTime;
            waveListener.onRecordStop(timeDeviation);
        }
        if (eventDetector != null) {
            eventDetector.stopListening();
        }
        syncBarrier();
    }

    /**
     * Writes the standard 44-byte PCM WAV header at offset 0, so it can be called after samples
     * have been appended. Every multi-byte field is little-endian, least significant byte first.
     * IO errors are logged, not thrown.
     */
    public static void writeWavHeader(RandomAccessFile outputFile, long dataSize, int sampleRate, int channelCount) {
        int header = 36;
        // Block align is bytes per frame: with 2 channels, 16 * 2 / 8 = 4, so at 16000 Hz the byte
        // rate is 64000 bytes per second.
        int blockAlign = (16 * channelCount) / 8;
        long byteRate = (long) sampleRate * blockAlign;
        int audioFormat = 1;
        int bigEndianAndLeastBit = 0x000000ff;
        int shiftOneByte = 8;
        int shiftTwoByte = 16;
        int shiftThreeByte = 24;
        try {
            outputFile.seek(0L);
            outputFile.write(new byte[]{'R', 'I', 'F', 'F'});
            // The RIFF size is dataSize + 36, which is the file length minus the 8 bytes of the
            // RIFF id and this field. For example, 64000 data bytes give 64036, written as 0x24,
            // 0xFA, 0x00, 0x00.
            outputFile.write((byte) ((int) ((dataSize + header) & (long) bigEndianAndLeastBit)));
            outputFile.write((byte) ((int) (((dataSize + header) >> shiftOneByte) & (long) bigEndianAndLeastBit)));
            outputFile.write((byte) ((int) (((dataSize + header) >> shiftTwoByte) & (long) bigEndianAndLeastBit)));
            outputFile.write((byte) ((int) (((dataSize + header) >> shiftThreeByte) & (long) bigEndianAndLeastBit)));
            outputFile.write(new byte[]{'W', 'A', 'V', 'E'});

            outputFile.write(new byte[]{'f', 'm', 't', ' '});
            // The fmt chunk size of 16 is written as four little-endian bytes.
            outputFile.write(new byte[]{16, 0, 0, 0});

            // Format code 1 means uncompressed PCM.
            outputFile.write((byte) audioFormat);
            outputFile.write(0);
            outputFile.write((byte) (channelCount & bigEndianAndLeastBit));
            outputFile.write((byte) ((channelCount >> shiftOneByte) & bigEndianAndLeastBit));

            outputFile.write((byte) (sampleRate & bigEndianAndLeastBit));
            outputFile.write((byte) ((sampleRate >> shiftOneByte) & bigEndianAndLeastBit));
            outputFile.write((byte) ((sampleRate >> shiftTwoByte) & bigEndianAndLeastBit));
            outputFile.write((byte) ((sampleRate >> shiftThreeByte) & bigEndianAndLeastBit));

            outputFile.write((byte) (byteRate & (long) bigEndianAndLeastBit));
            outputFile.write((byte) ((byteRate >> shiftOneByte) & (long) bigEndianAndLeastBit));
            outputFile.write((byte) ((byteRate >> shiftTwoByte) & (long) bigEndianAndLeastBit));
            outputFile.write((byte) ((byteRate >> shiftThreeByte) & (long) bigEndianAndLeastBit));

            outputFile.write((byte) blockAlign);
            outputFile.write(0);
            // Bits per sample is fixed at 16, matching the shorts that writeShortSamples writes.
            outputFile.write((byte) 16);
            outputFile.write(0);

            outputFile.write(new byte[]{'d', 'a', 't', 'a'});

            outputFile.write((byte) ((int) (dataSize & (long) bigEndianAndLeastBit)));
            outputFile.write((byte) ((int) ((dataSize >> shiftOneByte) & (long) bigEndianAndLeastBit)));
            outputFile.write((byte) ((int) ((dataSize >> shiftTwoByte) & (long) bigEndianAndLeastBit)));
            outputFile.write((byte) ((int) ((dataSize >> shiftThreeByte) & (long) bigEndianAndLeastBit)));
        } catch (IOException e) {
            Logger4.error(tagName, "updateWavHeader", e);
        }
    }

    public static int writeShortSamples(RandomAccessFile outputFile, short[] buffer, int readSize) throws IOException {
        // Only the first readSize entries of buffer are written, two bytes each. For example,
        // sample 0x1234 becomes 0x34, 0x12. The returned byte count is readSize * 2.
        ByteBuffer bb = ByteBuffer.allocate(readSize * 2);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        for (int localIndex = 0; localIndex < readSize; ++localIndex) {
            bb.putShort(buffer[localIndex]);
        }
        byte[] byteMessage = bb.array();
        outputFile.write(byteMessage);
        return byteMessage.length;
    }


    /**
     * Binder handed to clients. Because it holds the service weakly, setWaveListener does nothing
     * once the service has been collected.
     */
    public static class ServiceBinder extends Binder {
        public final WeakReference serviceRef;

        public ServiceBinder(AudioRecordService service) {
            serviceRef = new WeakReference(service);
        }

        public void setWaveListener(ActivityHolder activityHolder) {
            AudioRecordService service = (AudioRecordService) serviceRef.get();
            if (service != null) {
                service.waveListener = activityHolder;
            }
        }
    }
}
