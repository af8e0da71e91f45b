/*
 * Runs audio conversion jobs as reactive pipelines tracked by item UUID, plus helpers for joining
 * text fields from JSON and checking file locations. startAudioConvert builds and subscribes the
 * pipeline, then stores its observer in activeConverters; isConverting reads that map, and
 * cancelAudioConvert removes and disposes the entry.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.intelligent.asr.interfaces.SpeechRecognizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频转码工具
 */
public abstract class AudioUtils {
    /**
     * Maps item_uuid to the observer of its conversion; the map is a synchronized wrapper, and
     * values are stored raw and cast back to Disposable on read.
     */
    public static final Map activeConverters = Collections.synchronizedMap(new HashMap<>());
    public static boolean audioEnabled = false;

    /**
     * 拼接 JSON 数组中各项的 text 字段，解析失败时返回空串
     */
    public static String getAudioText(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Example: [{"text":"ab"},{"text":"c"}] yields "abc"; input that is not an array, or any
        // element lacking "text", throws JSONException, and then "" is returned with the partial
        // text discarded.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            JSONArray jsonArray = new JSONArray(str);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    stringBuilder.append(jsonObject.getString("text"));
                }
            }
            return stringBuilder.toString();
        } catch (JSONException e) {
            Logger4.f("AudioUtils", "getAudioText error: " + e.getMessage());
            return "";
        }
    }

    /**
     * 判断Uri对应文件是否在应用的Music目录下
     */
    public static boolean isInMusicDirectory(Context context, String uri) {
        // A null directory, as when external storage is unavailable, or an empty URI answers
        // false.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        // Appending the separator keeps a sibling such as .../Music2/a.mp3 from matching
        // .../Music, and the directory path itself does not match either.
        return new File(Uri.parse(uri).getPath()).getAbsolutePath().startsWith(MiscUtils2.stringBuilderOf(dir.getAbsolutePath()).append(File.separator).toString());
    }

    public static boolean isConverting(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // A disposed entry left in the map reads as not converting, the same as a missing key.
        Disposable disposable = (Disposable) activeConverters.get(key);
        return disposable != null && !disposable.isDisposed();
    }


    public static void startAudioConvert(final Context context, final WorkSpaceItemEntity item, final ArrayList output) {
        String uri = item.uri;
        // The source stage gets the application context; the caller's context reaches only
        // TaskHolder, together with the output list.
        final Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
        Logger4.f("AudioUtils", "convertChannelAndFormat start: ");
        AudioConvertSource entry = new AudioConvertSource();
        entry.uri = uri;
        entry.context = applicationContext;
        entry.item = item;

        // Stages wrap each other in this order: the AudioConvertSource stage with the IO
        // scheduler, ChannelStep, handler 0, TaskHolder, handler 1, the IO scheduler again, and
        // finally handlers 2 and 3 as the observer's two consumers.
        AbstractOperator source = RxUtils.onAssembly(new SingleDeferOperator(entry));
        Scheduler ioScheduler = RxSchedulers.getIoScheduler();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        AbstractOperator subscribed = RxUtils.onAssembly(new ObservableOperator(source, ioScheduler, 0));
        ChannelStep channelStep = new ChannelStep(item);
        AbstractOperator channelConverted = RxUtils.onAssembly(new ObservableOperator(subscribed, channelStep, 3));
        AudioConvertHandler convertStep = new AudioConvertHandler(item, 0);
        AbstractOperator converted = RxUtils.onAssembly(new ObservableOperator(channelConverted, convertStep, 3));
        TaskHolder task = new TaskHolder(item, context, output, 1);
        AbstractOperator processed = RxUtils.onAssembly(new ObservableOperator(converted, task, 3));
        AudioConvertHandler finishStep = new AudioConvertHandler(item, 1);
        AbstractOperator finished = RxUtils.onAssembly(new ObservableOperator(processed, finishStep, 2));
        Scheduler resultScheduler = RxSchedulers.getIoScheduler();
        Objects.requireNonNull(resultScheduler, "scheduler is null");
        AbstractOperator observed = RxUtils.onAssembly(new ObservableOperator(finished, resultScheduler, 0));
        AudioConvertHandler onSuccess = new AudioConvertHandler(item, 2);
        AudioConvertHandler onError = new AudioConvertHandler(item, 3);
        ConsumerPair observer = new ConsumerPair(onSuccess, onError);
        observed.subscribe(observer);
        // The entry is stored only after subscribe returns, and a second start for the same UUID
        // replaces the old entry without disposing it.
        activeConverters.put(item.item_uuid, observer);
    }


    private static void removeAndDispose(WorkSpaceItemEntity item) {
        // Removing before disposing makes a repeated cancel a no-op.
        final Disposable disposable = (Disposable) activeConverters.remove(item.item_uuid);
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * 取消指定条目的转码操作
     */
    public static void cancelAudioConvert(WorkSpaceItemEntity item) {
        removeAndDispose(item);
    }

    /**
     * Sets the stopRequested flag rather than interrupting the converter; null is ignored.
     */
    private static <T extends AudioDecoder> void safeCancelConverter(final T converter) {
        if (converter != null) {
            try {
                converter.stopRequested = true;
            } catch (ClassCastException e) {
                Logger4.d("AudioUtils", "", e);
            }
        }
    }

    /**
     * Null recognizers are skipped.
     */
    static <T extends SpeechRecognizer> void safeStopRecognizer(final T recognizer) {
        if (recognizer != null) {
            try {
                recognizer.stop();
            } catch (ClassCastException e) {
                Logger4.d("AudioUtils", "", e);
            }
        }
    }

}
