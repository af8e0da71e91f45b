/*
 * Turns an audio uri into a one-result reactive step that subscribeActual rebuilds for each
 * subscription, with a fresh recognizer, decoder and done flag each time. That one AtomicBoolean
 * is shared by the disposable, the recognizer callbacks and the decode error path, and whichever
 * sets it first sends the only terminal signal, so any later event is dropped. decode is called
 * from inside the recognizer's event listener, so decoding begins only after the connect message
 * arrives.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.intelligent.asr.interfaces.SpeechRecognizer;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.asr.result.SpeechRecognizerResult;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.voicekit.VoiceKit;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The recognition step of AudioUtils.startAudioConvert: for the audio uri it gets, a speech
 * recognizer is started; once it connects, the uri's first audio track is decoded by AudioDecoder
 * to 16 kHz mono PCM (downmixing the channels) and written to it, and the recognizer is stopped at
 * the end of the stream. The first final result is the item's text (code 200); a recognizer or
 * decoding error fails the step. Disposing stops decoding and the recognizer.
 */
public final class ChannelStep implements ArgsFunction {
    public final WorkSpaceItemEntity item;

    public ChannelStep(WorkSpaceItemEntity item) {
        this.item = item;
    }

    @Override
    public Object apply(Object audioUri) {
        // A non-String argument fails this cast with a ClassCastException before anything is
        // started.
        final String uri = (String) audioUri;
        return RxUtils.onAssembly(new AbstractOperator() {
            @Override
            public void subscribeActual(final Emitter observer) {
                Context context = CollectCenterApplication.instance.getApplicationContext();
                final SpeechRecognizer recognizer = VoiceKit.getInstance().createSpeechRecognizer(new Bundle());
                final AudioDecoder decoder = new AudioDecoder();
                final AtomicBoolean done = new AtomicBoolean();
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        // compareAndSet makes dispose act once, and it does nothing after a result
                        // or error has already set the flag; setting stopRequested is what ends
                        // decode's loop early.
                        if (done.compareAndSet(false, true)) {
                            decoder.stopRequested = true;
                            AudioUtils.safeStopRecognizer(recognizer);
                        }
                    }

                    @Override
                    public boolean isDisposed() {
                        return done.get();
                    }
                });
                recognizer.start(new SpeechRecognizerRequest(), new EventListener<SpeechRecognizerResult>() {
                    @Override
                    public void onEvent(SpeechRecognizerResult result) {
                        // The connect message is matched as exact text, and any other message
                        // falls through to the final-result check below.
                        if (TextUtils.equals("Connect Success", result.getMessage())) {
                            try {
                                decode(context, uri, decoder, recognizer);
                            } catch (IOException | RuntimeException error) {
                                // If disposal or a result already set the flag, the error is
                                // dropped and the recognizer is not cancelled here.
                                if (done.compareAndSet(false, true)) {
                                    recognizer.cancel();
                                    observer.onError(error);
                                }
                            }
                            return;
                        }
                        // Partial results of any other type are ignored, and compareAndSet lets
                        // only the first final result reach onSuccess.
                        if (TextUtils.equals("final", result.getResultType()) && done.compareAndSet(false, true)) {
                            AudioResultBean bean = new AudioResultBean();
                            bean.success = true;
                            bean.code = 200;
                            bean.text = result.getText();
                            observer.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // The recognizer is stopped even when the step has already finished,
                        // because this runs before the flag check.
                        AudioUtils.safeStopRecognizer(recognizer);
                        if (done.compareAndSet(false, true)) {
                            observer.onError(new Exception("onError code: " + errorCode + " ,msg: " + errorMessage));
                        }
                    }
                });
            }
        });
    }

    /** Feeds and drains the decoder until its output ends; a stop request ends it early. */
    static void decode(Context context, String uri, AudioDecoder decoder, SpeechRecognizer recognizer) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(context, Uri.parse(uri), null);
            int track = -1;
            // The loop stops at the first audio track: with tracks video, audio, audio it picks
            // index 1, and the lower-cased MIME also lets "Audio/MP4A" match.
            for (int i = 0; i < extractor.getTrackCount() && track < 0; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.toLowerCase(Locale.US).startsWith("audio/")) {
                    track = i;
                }
            }
            if (track < 0) {
                throw new IOException("no audio track: " + uri);
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            // No surface, no crypto and flags 0 configure the codec as a decoder that writes to
            // plain buffers.
            codec.configure(format, null, null, 0);
            codec.start();
            PcmSink sink = new PcmSink(recognizer);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputEnded = false;
            boolean outputEnded = false;
            while (!outputEnded) {
                // Input is no longer fed once feedInputBuffer reports its end, but output keeps
                // draining until the decoder marks the output's end.
                if (!inputEnded) {
                    inputEnded = AudioDecoder.feedInputBuffer(extractor, codec);
                }
                outputEnded = decoder.drainOutputBuffer(codec, info, format, sink).enabled;
            }
            // This is reached only after a full decode; an IOException skips it and goes to the
            // caller, which cancels the recognizer.
            recognizer.stop();
        } catch (DecodeInterruptedException stopped) {
            // Disposed: the recognizer is stopped by the disposal itself.
        } finally {
            // codec stays null when setup fails before createDecoderByType, so only the extractor
            // is released then.
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }
}
