/*
 * Runs one offline speech-recognition job for an audio file. execute picks the format from the
 * path's extension, falling back to its MIME type, and reads duration and byte size from a
 * separate uri string via MediaMetadataRetriever and the content resolver. These fill a request
 * whose other settings are fixed. The job is refused through onError when the audio is too long,
 * too large or of unknown format; otherwise it goes to the recognizer with an AsrEventListener.
 * The size helpers return -1 instead of throwing for the failures they catch.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.intelligent.asr.request.SpeechRecognizerRequest;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.entity.SpeechOfflineRecognizerReq;
import com.hihonor.intelligent.interfaces.SpeechOfflineRecognizer;

import java.io.IOException;
import java.util.Locale;
import java.util.Optional;

public final class SpeechFileRecognizer implements CallbackTask {
    /**
     * Chooses the format by extension and, parsed as a Uri, becomes the request's audio URI; null
     * or empty yields format "unknown".
     */
    public final String filePath;
    public final SpeechOfflineRecognizer fileRecognizer;
    public final Bundle intentParams;
    public final Bundle mcliteParams;
    /**
     * Content URI string used only for duration and byte size; when empty both stay -1, and -1
     * passes the limit check.
     */
    public final String uri;

    public SpeechFileRecognizer(String filePath, String uri, SpeechOfflineRecognizer fileRecognizer, Bundle intentParams, Bundle mcliteParams) {
        this.filePath = filePath;
        this.uri = uri;
        this.fileRecognizer = fileRecognizer;
        this.intentParams = intentParams;
        this.mcliteParams = mcliteParams;
    }

    @Override
    public final void execute(CancellableCallback cancellableCallback) {
        Optional audioFormat;
        String path = this.filePath;
        // A null or empty path skips both lookups and ends as "unknown", which is refused after
        // the length and size check.
        if (path == null || path.isEmpty()) {
            audioFormat = Optional.empty();
        } else {
            // Map the file extension to a supported recognizer format
            Optional extension = FileNameUtils.getExtension(path);
            if (extension.isEmpty()) {
                audioFormat = Optional.empty();
            } else {
                String ext = (String) extension.get();
                // Matching is exact and case-sensitive, and several extensions share a format: aac
                // to m4a, 3gp and 3gpp to amr, raw and l16 to pcm. A name like "WAV" matches none
                // here and goes on to the MIME lookup.
                if ("wav".equals(ext)) {
                    audioFormat = Optional.of("wav");
                } else if ("mp3".equals(ext)) {
                    audioFormat = Optional.of("mp3");
                } else if ("m4a".equals(ext)) {
                    audioFormat = Optional.of("m4a");
                } else if ("aac".equals(ext)) {
                    audioFormat = Optional.of("m4a");
                } else if ("amr".equals(ext)) {
                    audioFormat = Optional.of("amr");
                } else if ("3gp".equals(ext)) {
                    audioFormat = Optional.of("amr");
                } else if ("3gpp".equals(ext)) {
                    audioFormat = Optional.of("amr");
                } else if ("pcm".equals(ext)) {
                    audioFormat = Optional.of("pcm");
                } else if ("raw".equals(ext)) {
                    audioFormat = Optional.of("pcm");
                } else if ("l16".equals(ext)) {
                    audioFormat = Optional.of("pcm");
                } else {
                    audioFormat = Optional.empty();
                }
            }
            if (!audioFormat.isPresent()) {
                // Fall back to the MIME type derived from the extension
                String ext = (String) FileNameUtils.getExtension(path).orElse("");
                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (mimeTypeFromExtension == null || mimeTypeFromExtension.isEmpty()) {
                    audioFormat = Optional.empty();
                } else {
                    // Lower-casing with Locale.ROOT keeps the comparisons below independent of the
                    // device locale's case rules.
                    String mimeType = mimeTypeFromExtension.toLowerCase(Locale.ROOT);
                    // Several MIME aliases fold into one format, e.g. audio/x-wav and audio/wave
                    // to wav, audio/3gpp to amr; any other type leaves the format empty.
                    if (TextUtils.equals(mimeType, "audio/wav")) {
                        audioFormat = Optional.of("wav");
                    } else if (TextUtils.equals(mimeType, "audio/x-wav")) {
                        audioFormat = Optional.of("wav");
                    } else if (TextUtils.equals(mimeType, "audio/wave")) {
                        audioFormat = Optional.of("wav");
                    } else if (TextUtils.equals(mimeType, "audio/mpeg")) {
                        audioFormat = Optional.of("mp3");
                    } else if (TextUtils.equals(mimeType, "audio/mp4")) {
                        audioFormat = Optional.of("m4a");
                    } else if (TextUtils.equals(mimeType, "audio/mp4a-latm")) {
                        audioFormat = Optional.of("m4a");
                    } else if (TextUtils.equals(mimeType, "audio/aac")) {
                        audioFormat = Optional.of("m4a");
                    } else if (TextUtils.equals(mimeType, "audio/amr")) {
                        audioFormat = Optional.of("amr");
                    } else if (TextUtils.equals(mimeType, "audio/3gpp")) {
                        audioFormat = Optional.of("amr");
                    } else if (TextUtils.equals(mimeType, "audio/pcm")) {
                        audioFormat = Optional.of("pcm");
                    } else if (TextUtils.equals(mimeType, "audio/x-pcm")) {
                        audioFormat = Optional.of("pcm");
                    } else if (TextUtils.equals(mimeType, "audio/l16")) {
                        audioFormat = Optional.of("pcm");
                    } else {
                        audioFormat = Optional.empty();
                    }
                }
            }
        }
        DebugLog.info("AudioUtils", "getAudioFormat: " + ((String) audioFormat.orElse("unknown")));
        // Bit rate, mono channel, raw compression and 16000 Hz are fixed whatever the file;
        // "unknown" marks an undetected format and is tested by that exact text below.
        SpeechRecognizerRequest.AudioFormatBean audioFormatBean = new SpeechRecognizerRequest.AudioFormatBean();
        audioFormatBean.setBitRate(16);
        audioFormatBean.setChannel(1);
        audioFormatBean.setCompress("raw");
        audioFormatBean.setFormat((String) audioFormat.orElse("unknown"));
        audioFormatBean.setSampleRate(16000);
        String uriString = this.uri;
        // Duration in seconds, -1 when it cannot be read
        int durationFromUri = -1;
        // Duration is read only for a non-empty uri string, using the application context from
        // CollectCenterApplication.baseInstance.
        if (!TextUtils.isEmpty(uriString)) {
            Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
            Uri uri = Uri.parse(uriString);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(applicationContext, uri);
                String durationMs = mediaMetadataRetriever.extractMetadata(9);
                if (durationMs != null && !durationMs.isEmpty()) {
                    try {
                        // Long division truncates before Math.round sees the value, so "125900" ms
                        // gives 125 s and "999" gives 0; an unparsable string leaves -1.
                        durationFromUri = Math.round(Long.parseLong(durationMs) / 1000);
                    } catch (NumberFormatException ignored) {
                        // duration stays -1
                    }
                }
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // duration stays -1
            } catch (Throwable t) {
                // Any other throwable releases the retriever before being rethrown, so it is not
                // left open; a failing release is only logged.
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    ErrorLog.error("AudioUtils", "release");
                }
                throw t;
            }
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                ErrorLog.error("AudioUtils", "release");
            }
        }
        audioFormatBean.setAudioLength(durationFromUri);
        // Size is looked up independently of duration, again only when the uri string is
        // non-empty.
        long sizeFromUri = TextUtils.isEmpty(uriString) ? -1L : getSizeFromUri(CollectCenterApplication.baseInstance.getApplicationContext(), Uri.parse(uriString));
        // Clamps the long size to int range: 3,000,000,000 bytes becomes Integer.MAX_VALUE, which
        // still exceeds the 200 MB limit, while -1 stays -1.
        int clampedSize = sizeFromUri > 2147483647L ? Integer.MAX_VALUE : sizeFromUri < -2147483648L ? Integer.MIN_VALUE : (int) sizeFromUri;
        audioFormatBean.setAudioSize(clampedSize);
        SpeechOfflineRecognizerReq speechOfflineRecognizerReq = new SpeechOfflineRecognizerReq();
        // These request settings are constants; per file only the format bean and the audio URI
        // differ.
        speechOfflineRecognizerReq.setAudioLink("UPLINK_ONLY");
        speechOfflineRecognizerReq.setAudioFormat(audioFormatBean);
        speechOfflineRecognizerReq.setAllowSaveData(false);
        Endpoint endpoint = new Endpoint();
        endpoint.setCountryCode("CN");
        speechOfflineRecognizerReq.setEndpoint(endpoint);
        speechOfflineRecognizerReq.setLanguage("zh-CN");
        speechOfflineRecognizerReq.setBusinessId("com.hihonor.collectcenter");
        speechOfflineRecognizerReq.setOpenWordOffset(false);
        speechOfflineRecognizerReq.setOpenCts(true);
        // The audio URI comes from filePath, not from the uri field used for duration and size; a
        // null path sets a null URI.
        speechOfflineRecognizerReq.setAudioUri(path == null ? null : Uri.parse(path));
        int audioLength = speechOfflineRecognizerReq.getAudioFormat().getAudioLength();
        int audioSize = speechOfflineRecognizerReq.getAudioFormat().getAudioSize();
        String format = speechOfflineRecognizerReq.getAudioFormat().getFormat();
        // Limits: 2 hours of audio and 200 MB
        if (audioLength > 7200 || audioSize > 209715200) {
            cancellableCallback.onError(new Exception("音频文件过大。"));
            ErrorLog.error("AudioUtils", "length is than 2 hours or size is than 200M");
        } else {
            // Returning after the error keeps the recognizer from starting with an unknown format.
            if (TextUtils.equals(format, "unknown")) {
                ErrorLog.error("AudioUtils", "not support type");
                cancellableCallback.onError(new Exception("音频文件格式不支持。"));
                return;
            }
            // start receives the request, intentParams and a listener built from this task and the
            // same callback.
            AsrEventListener asrEventListener = new AsrEventListener(this, cancellableCallback);
            this.fileRecognizer.start(speechOfflineRecognizerReq, this.intentParams, asrEventListener);
        }
    }

    // Tries the size column first, then the asset and parcel file descriptors
    private long getSizeFromUri(Context context, Uri uri) {
        // A size column value of 0 is accepted, so an empty file reports 0 here; only negative or
        // missing values move on to the descriptors.
        long size = querySizeColumn(context, uri);
        if (size >= 0) {
            return size;
        }
        // A negative asset-descriptor length, as for an unknown length, falls through to the
        // parcel descriptor.
        long length = lengthFromAssetFileDescriptor(context, uri, "r");
        if (length < 0) {
            length = lengthFromParcelFileDescriptor(context, uri, "r");
        }
        if (length < 0) {
            return -1L;
        }
        return length;
    }

    private long querySizeColumn(Context context, Uri uri) {
        // Try-with-resources closes the cursor; query may return null, and the projection asks
        // only for _size.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_size"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_size");
                // getColumnIndex gives -1 when the column is absent, and a null cell is treated
                // like no size.
                if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                    long size = cursor.getLong(columnIndex);
                    return size < 0 ? -1L : size;
                }
            }
            return -1L;
        } catch (IllegalArgumentException | IllegalStateException e) {
            ErrorLog.error("FileUtil", "querySizeColumn: " + e.getMessage());
            return -1L;
        }
    }

    private long lengthFromAssetFileDescriptor(Context context, Uri uri, String mode) {
        // A missing file raises FileNotFoundException, an IOException, so it is logged and yields
        // -1; try-with-resources closes the descriptor.
        try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, mode)) {
            if (descriptor == null) {
                return -1L;
            }
            long length = descriptor.getLength();
            return length < 0 ? -1L : length;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            ErrorLog.error("FileUtil", "lengthFromAssetFileDescriptor: " + e.getMessage());
            return -1L;
        }
    }

    private long lengthFromParcelFileDescriptor(Context context, Uri uri, String mode) {
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, mode)) {
            if (descriptor == null) {
                return -1L;
            }
            long statSize = descriptor.getStatSize();
            long length = -1;
            // Only a positive stat size counts; 0 and negative values give -1, unlike the size
            // column, where 0 is kept.
            if (statSize > 0) {
                length = statSize;
            }
            return length;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            ErrorLog.error("FileUtil", "lengthFromParcelFileDescriptor: " + e.getMessage());
            return -1L;
        }
    }
}
