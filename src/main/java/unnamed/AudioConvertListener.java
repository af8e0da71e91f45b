/*
 * Streams audio from a content URI into a speech recognizer and stores the recognized text on a
 * workspace item. When the recognizer reports a successful connection, the listener opens the URI
 * with MediaExtractor, decodes its first audio track with MediaCodec, and passes each drained
 * buffer through a PcmSink built on the recognizer. After decoding finishes without a stop
 * request, it sets AudioUtils.audioEnabled and stops the recognizer. A later final result that
 * sees that flag writes the text to the first entity in the state's list, updates the database,
 * queues an AccountTask and clears the flag. Recognizer errors are logged and stop the recognizer.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.intelligent.asr.result.SpeechRecognizerResult;
import com.hihonor.intelligent.bean.ErrorInfo;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.asr.interfaces.SpeechRecognizer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Locale;

public final class AudioConvertListener implements EventListener {
    /**
     * Collects the text of every final result. The caller's builder is appended to directly, so
     * text from earlier final results stays in it.
     */
    public final StringBuilder resultBuffer;
    public final SpeechRecognizer recognizer;
    /**
     * Its primary slot is read as an ArrayList of WorkSpaceItemEntity and its secondary slot as
     * the Context for the AccountTask. Other types in either slot throw ClassCastException.
     */
    public final TaggedHolder2 state;
    public final String audioUri;
    /**
     * Its stopRequested flag is polled throughout decoding to cancel it. The flag is reset to
     * false at each connect.
     */
    public final AudioDecoder decoder;


    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger4.log("AudioUtils", "cloud errorInfo: " + errorInfo.toString());
        AudioUtils.safeStopRecognizer(recognizer);
        DebugLog.print("CommonUtilMethod", Exio.concatTwo("startAudioConvert onError:", errorInfo.toString()));
    }

    @Override
    public void onEvent(ExecuteResult executeResult) {
        // Every event is treated as a speech result, so an ExecuteResult of any other type throws
        // ClassCastException here.
        onEvent((SpeechRecognizerResult) executeResult);
    }

    /**
     * The two checks below are independent, so a result with both a final type and the connect
     * message runs both branches.
     */
    public void onEvent(SpeechRecognizerResult result) {
        Context context = CollectCenterApplication.instance.getApplicationContext();
        if (TextUtils.equals("final", result.getResultType())) {
            String text = result.getText();
            resultBuffer.append(result.getText());
            Logger4.log("AudioUtils", "result final: " + resultBuffer);
            // The flag is set below after a decode finishes without a stop request and is cleared
            // at the end of this block. A final result that arrives before decoding completes
            // therefore only adds to the buffer.
            if (AudioUtils.audioEnabled) {
                recognizer.stop();
                TaggedHolder2 params = state;
                DebugLog.print("CommonUtilMethod", Exio.concatTwo("startAudioConvert onSuccess:", text)); //用户说话文本识别完毕
                Object primary = params.primary;
                // Only the first entity receives the text. With an empty list nothing is written,
                // though the flag is still cleared.
                if (!((ArrayList) primary).isEmpty()) {
                    ((WorkSpaceItemEntity) ((ArrayList) primary).get(0)).text = text;
                    WorkSpaceItemRepository dao = EmptyHolder.defaultInstance;
                    Object object = primary;
                    String itemUuid = ((WorkSpaceItemEntity) ((ArrayList) object).get(0)).item_uuid;
                    dao.getClass();
                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).getDao13()).updateParentUuid(itemUuid, text);
                    Context context2 = (Context) params.secondary;
                    // The AccountTask runs on TaskExecutor with the context from the state's
                    // secondary slot, a 0 argument and the whole entity list.
                    TaskExecutor.getInstance().execute(new AccountTask(context2, 0, (ArrayList) object));
                }
                AudioUtils.audioEnabled = false;
            }
        }
        if (TextUtils.equals("Connect Success", result.getMessage())) {
            Logger4.log("AudioUtils", "asr Connect Success: ");
            Uri uri=Uri.parse(audioUri);
            AudioDecoder decode=decoder;
            SpeechRecognizer recognizer1 =recognizer;
            PcmSink out = new PcmSink(recognizer1);
            // Cleared before opening so that a stop request left over from an earlier run does not
            // cancel this one.
            decode.stopRequested = false;
            MediaExtractor extractor = new MediaExtractor();
            // Stays false when a stop is already pending, when opening throws IOException, or when
            // a stop arrives while the data source is being set. Each of these cases releases the
            // extractor below.
            boolean opened = false;
            try {
                if (decode.stopRequested) {
                    out.reportError(null, "已取消");
                } else {
                    // Try-with-resources closes the descriptor as soon as setDataSource returns.
                    try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                        extractor.setDataSource(afd.getFileDescriptor());
                    }
                    opened = !decode.stopRequested;
                    if (decode.stopRequested) {
                        out.reportError(null, "已取消");
                    }
                }
            } catch (IOException e) {
                out.reportError(e, "无法打开内容 URI: " + uri);
            }
            if (!opened) {
                extractor.release();
            }
            if (opened) {
                int trackIndex = -1;
                int numTracks=extractor.getTrackCount();
                // Picks the first track whose MIME type starts with audio/, compared in lower
                // case. For example, with track 0 as video/avc and track 1 as audio/mp4a-latm,
                // trackIndex becomes 1. With no audio track it stays -1.
                for (int i = 0; i < numTracks; i++) {
                    MediaFormat fmt=extractor.getTrackFormat(i);
                    String mime = fmt.getString(MediaFormat.KEY_MIME);
                    if (mime != null && mime.toLowerCase(java.util.Locale.US).startsWith("audio/")) {
                        trackIndex = i;
                        break;
                    }
                }
                if (trackIndex < 0) {
                    out.reportError(null, "未找到音频轨道");
                    extractor.release();
                } else {
                    extractor.selectTrack(trackIndex);
                    MediaFormat format=extractor.getTrackFormat(trackIndex);
                    String mime=format.getString(MediaFormat.KEY_MIME);
                    if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                        format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    }
                    if (decode.stopRequested) {
                        out.reportError(null, "已取消");
                        extractor.release();
                    } else {
                        // The codec stays null if createDecoderByType throws. In that case the
                        // error is reported and only the extractor is released.
                        MediaCodec codec = null;
                        try {
                            codec = MediaCodec.createDecoderByType(mime);
                            codec.configure(format, null, null, 0);
                            codec.start();
                        } catch (IOException e) {
                            out.reportError(e, "创建解码器失败: " + mime);
                        } catch (IllegalArgumentException e) {
                            out.reportError(e, "解码器配置失败");
                        } catch (IllegalStateException e) {
                            out.reportError(e, "解码器状态异常");
                        }
                        if (codec == null) {
                            extractor.release();
                        } else {
                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            boolean reachedOutputEof = false;
                            boolean sawInputEOS = false;
                            long totalPcmBytes = 0;
                            // Input is fed until the extractor signals end of stream, and output
                            // keeps draining until the codec reports output end of stream. Each
                            // pass checks stopRequested before feeding and before draining.
                            while (!reachedOutputEof) {
                                try {
                                    if (decode.stopRequested) {
                                        throw new DecodeInterruptedException();
                                    }

                                    if (!sawInputEOS) {
                                        sawInputEOS = AudioDecoder.feedInputBuffer(extractor, codec);
                                    }

                                    if (decode.stopRequested) {
                                        throw new DecodeInterruptedException();
                                    }

                                    // enabled marks output end of stream and minLevel carries the
                                    // bytes drained in this pass. For example, passes yielding
                                    // 4096, 0 and 2048 bytes leave totalPcmBytes at 6144.
                                    LogPrinter result1 = decode.drainOutputBuffer(codec, bufferInfo, format, out);
                                    reachedOutputEof = result1.enabled;
                                    if(result1.minLevel > 0){
                                        totalPcmBytes += (long) result1.minLevel;
                                    }
                                }catch (DecodeInterruptedException e) {
                                    out.reportError(null, "已取消");
                                    break;
                                } catch (IllegalStateException e) {
                                    out.reportError(e, "解码器状态错误，请重新开始");
                                    break;
                                } catch (IllegalArgumentException e) {
                                    out.reportError(e, "解码参数错误，轨道或缓冲区无效");
                                    break;
                                } catch (SecurityException e) {
                                    out.reportError(e, "无权限访问媒体文件");
                                    break;
                                }
                            }

                            // Each release step has its own try, so a failure in stop does not
                            // skip releasing the codec or the extractor.
                            try {
                                codec.stop();
                            } catch (IllegalStateException e) {
                                Logger4.log("ContentAudioToPcmStreamingWithFinalHeader", "releaseResources error: " + e.getMessage());
                            }

                            try {
                                codec.release();
                            } catch (IllegalStateException e) {
                                Logger4.log("ContentAudioToPcmStreamingWithFinalHeader", "releaseResources error: " + e.getMessage());
                            } finally {
                                try {
                                    codec.release();
                                } catch (Throwable e) {
                                    MiscUtils2.logThrowable("ContentAudioToPcmStreamingWithFinalHeader", new StringBuilder("releaseResources: codec.release() unexpected error: "), e);
                                }
                            }
                            try {
                                extractor.release();
                            } catch (IllegalStateException e) {
                                Logger4.log("ContentAudioToPcmStreamingWithFinalHeader", "releaseResources error: " + e.getMessage());
                            }
                            // A cancelled run skips this block, so no final result is stored for
                            // it. Otherwise the flag arms the final-result branch, and the
                            // recognizer is stopped once all output has been drained.
                            if (!decode.stopRequested) {
                                AudioUtils.audioEnabled = true;
                                out.recognizer.stop();
                                // 44-byte WAV header for 16 kHz mono 16-bit PCM
                                ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                                header.put((byte) 82).put((byte) 73).put((byte) 70).put((byte) 70);
                                // The RIFF size is the 36 header bytes after this field plus the
                                // data. For example, one second of 16 kHz 16-bit mono is 32000
                                // bytes, giving 32036. Totals above Integer.MAX_VALUE wrap when
                                // cast to int.
                                int riffSize = (int) (36L + totalPcmBytes);
                                header.putInt(riffSize);
                                header.put((byte) 87).put((byte) 65).put((byte) 86).put((byte) 69);
                                header.put((byte) 102).put((byte) 109).put((byte) 116).put((byte) 32);
                                // fmt chunk size 16, format code 1 for PCM, and 1 channel.
                                header.putInt(16);
                                header.putShort((short) 1);
                                header.putShort((short) 1);
                                header.putInt(16000);
                                // Byte rate is 16000 samples times 2 bytes, which is 32000. Block
                                // align is 1 channel times 2 bytes.
                                header.putInt(32000);
                                header.putShort((short) 2);
                                header.putShort((short) 16);
                                header.put((byte) 100).put((byte) 97).put((byte) 116).put((byte) 97);
                                // Data chunk size is the decoded byte count, cast to int like the
                                // RIFF size.
                                header.putInt((int) totalPcmBytes);
                                header.array();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onError(int i, String s) {
        // Both error callbacks log, stop the recognizer and print a debug line. This one builds
        // its message from the numeric code and the text.
        String msg = "onError code: " + i + " ,msg: " + s;
        Logger4.log("AudioUtils", msg);
        AudioUtils.safeStopRecognizer(recognizer);
        DebugLog.print("CommonUtilMethod", new Object[] {"startAudioConvert onError:" + msg});
    }

    public AudioConvertListener(StringBuilder resultBuffer, SpeechRecognizer recognizer, TaggedHolder2 state, String audioUri, AudioDecoder decoder) {
        this.resultBuffer = resultBuffer;
        this.recognizer = recognizer;
        this.state = state;
        this.audioUri = audioUri;
        this.decoder = decoder;
    }
}
