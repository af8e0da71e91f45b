/*
 * Decodes compressed audio through a MediaCodec into mono 16-bit PCM at 16 kHz and hands each
 * chunk to a PcmSink's recognizer. A caller alternates two methods. feedInputBuffer moves one
 * extracted sample into the codec. drainOutputBuffer takes one decoded buffer, downmixes it,
 * resamples it, turns it back into little-endian bytes and writes them. Both wait at most 10 ms
 * for a codec buffer, so either may do nothing on a given call. Another thread may set the
 * volatile stopRequested flag to end a drain with DecodeInterruptedException.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AudioDecoder {
    public volatile boolean stopRequested;

    /**
     * Returns true only when the extractor has no more samples and an empty end-of-stream buffer
     * (flag 4) was queued. It returns false after queueing a normal sample, and also when no input
     * buffer frees up within 10000 µs; in that case nothing is read and the extractor stays where
     * it was.
     */
    public static boolean feedInputBuffer(MediaExtractor extractor, MediaCodec decoder) {
        int inputIndex = decoder.dequeueInputBuffer(10000);
        if (inputIndex >= 0) {
            int sampleSize = extractor.readSampleData(decoder.getInputBuffer(inputIndex), 0);
            long presentationTimeUs = extractor.getSampleTime();
            if (sampleSize < 0) {
                decoder.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                return true;
            }
            decoder.queueInputBuffer(inputIndex, 0, sampleSize, presentationTimeUs, 0);
            // Advancing only after queueing means each sample is queued exactly once.
            extractor.advance();
            return false;
        }
        return false;
    }

    /**
     * Returns a LogPrinter built from an end-of-stream flag and the number of PCM bytes written;
     * codec-config buffers, format changes and timeouts all give (false, 0). Rate and channel
     * count come from decoderFormat, defaulting to 44100 Hz and 2 channels when the keys are
     * absent.
     */
    public final LogPrinter drainOutputBuffer(MediaCodec decoder, MediaCodec.BufferInfo bufferInfo, MediaFormat decoderFormat, PcmSink sink) {
        int bytesWritten;
        byte[] pcmBytes;
        int sampleRate = decoderFormat.containsKey("sample-rate") ? decoderFormat.getInteger("sample-rate") : 44100;
        int channelCount = decoderFormat.containsKey("channel-count") ? decoderFormat.getInteger("channel-count") : 2;
        int outputIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000L);
        if (outputIndex >= 0) {
            ByteBuffer outputBuffer = decoder.getOutputBuffer(outputIndex);
            boolean containsOnly = true;
            // Flag 2 marks codec-config data, which holds no audio, so the buffer is released
            // without being written.
            boolean hasCodecConfig = (bufferInfo.flags & 2) != 0;
            if (hasCodecConfig) {
                decoder.releaseOutputBuffer(outputIndex, false);
                return new LogPrinter(false, 0);
            }
            if (bufferInfo.size > 0) {
                ((Buffer) outputBuffer).position(bufferInfo.offset);
                ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
                ByteBuffer slice = outputBuffer.slice();
                int remaining = slice.remaining();
                short[] shorts;
                byte[] data = new byte[remaining];
                slice.get(data);
                if (channelCount > 1) {
                    // Downmix interleaved 16-bit little-endian frames to mono by averaging the channels
                    short[] mono = new short[remaining / (channelCount * 2)];
                    int frame = 0;
                    int outIndex = 0;
                    while (frame < mono.length) {
                        int sum = 0;
                        int frameOffset = frame * channelCount * 2;
                        int ch = 0;
                        while (ch < channelCount) {
                            int byteIndex = (ch * 2) + frameOffset;
                            // Samples are summed in an int, so the total cannot overflow. The
                            // integer division truncates toward zero: 1000 and -3001 sum to -2001
                            // and average to -1000.
                            sum += (short) ((data[byteIndex] & 255) | ((data[byteIndex + 1] & 255) << 8));
                            ch++;
                        }
                        mono[outIndex] = (short) (sum / channelCount);
                        frame++;
                        outIndex++;
                    }
                    shorts = mono;
                } else {
                    int numSamples = remaining / 2;
                    short[] inputShorts = new short[numSamples];
                    int sampleIndex = 0;
                    int j = 0;
                    while (sampleIndex < numSamples) {
                        inputShorts[sampleIndex] = (short) ((data[j] & 255) | ((data[j + 1] & 255) << 8));
                        sampleIndex++;
                        j += 2;
                    }
                    shorts = inputShorts;
                }
                short[] samples = shorts;
                if (sampleRate != 16000) {
                    // Resample to 16 kHz with linear interpolation
                    double result = 16000;
                    // Example: 1024 samples at 44100 Hz give a ratio of 0.3628 and round(371.52) =
                    // 372 output samples. Output 1 maps to source position 2.756, mixing 24.4% of
                    // sample 2 with 75.6% of sample 3.
                    double ratio = result / sampleRate;
                    int newLength = (int) Math.round(shorts.length * ratio);
                    short[] resampled = new short[newLength];
                    int outPos = 0;
                    while (outPos < newLength) {
                        double sourcePos = outPos / ratio;
                        int index = (int) Math.floor(sourcePos);
                        short s = shorts[index];
                        // nextIndex is capped at the last sample, so the final positions reuse it
                        // rather than read past the end. An empty input gives newLength 0 and
                        // skips the loop.
                        int nextIndex = Math.min(index + 1, shorts.length - 1);
                        double frac = sourcePos - index;
                        double interpolated = (shorts[nextIndex] * frac) + (s * (1.0d - frac));
                        // Clamping keeps the value within the short range before it is rounded and
                        // cast.
                        if (interpolated > 32767.0d) {
                            interpolated = 32767.0d;
                        }
                        if (interpolated < -32768.0d) {
                            interpolated = -32768.0d;
                        }
                        resampled[outPos] = (short) Math.round(interpolated);
                        outPos++;
                    }
                    samples = resampled;
                }
                pcmBytes = new byte[samples.length * 2];
                int pcmOffset = 0;
                // Each sample is written low byte first, matching the little-endian order it was
                // read in.
                for (short sample : samples) {
                    pcmBytes[pcmOffset] = (byte) (sample & 255);
                    pcmBytes[pcmOffset + 1] = (byte) ((sample >>> 8) & 255);
                    pcmOffset += 2;
                }
                // The stop check runs after conversion but before writing. The output buffer is
                // released first, so the codec gets it back even though this call throws.
                if (this.stopRequested) {
                    decoder.releaseOutputBuffer(outputIndex, false);
                    throw new DecodeInterruptedException();
                }
                if (pcmBytes.length > 0) {
                    sink.recognizer.write(pcmBytes);
                    bytesWritten = pcmBytes.length;
                } else {
                    bytesWritten = 0;
                }
                if (decoderFormat.containsKey("durationUs")) {
                    decoderFormat.getLong("durationUs");
                }
            } else {
                bytesWritten = 0;
            }
            // End of stream (flag 4) is reported whether or not the buffer held audio, so the last
            // buffer's bytes are counted in the same result that reports done.
            if ((bufferInfo.flags & 4) == 0) {
                containsOnly = false;
            }
            decoder.releaseOutputBuffer(outputIndex, false);
            if (containsOnly) {
                return new LogPrinter(true, bytesWritten);
            }
            return new LogPrinter(false, bytesWritten);
        } else if (outputIndex == -2) {
            MediaFormat newFormat = decoder.getOutputFormat();
            if (newFormat.containsKey("sample-rate")) {
                newFormat.getInteger("sample-rate");
            }
            if (newFormat.containsKey("channel-count")) {
                newFormat.getInteger("channel-count");
            }
            return new LogPrinter(false, 0);
        } else {
            return new LogPrinter(false, 0);
        }
    }
}
