/*
 * Forwards an AI-key audio recording request to a service. performCollect checks its inputs, and
 * only for ai_key_event_type 2 does it copy the recording path, RMS points and request metadata
 * from the Bundle into an Intent. A TaskExecutor task then hands that Intent to
 * CommonUtilMethod.processIntent. No screenshot is used, and startServiceAndFinish is never
 * called.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.ArrayList;

import unnamed.CommonUtilMethod;
import unnamed.Logger4;
import unnamed.TaskExecutor;
import unnamed.WindowStateManager;

/**
 * AI按键录音采集器,仅支持AI按键录音逻辑采集
 */
public class AiRecordCollector implements Collector {
    private static final String TAG = "RecordingCollector";

    public AiRecordCollector() {
    }

    public static void dispatchAudioIntent(Intent intent) {
        //启动服务
        CommonUtilMethod.processIntent(CollectCenterApplication.baseInstance, intent);
    }

    /**
     * Builds the Intent on the calling thread but dispatches it through TaskExecutor, so the
     * caller returns before processIntent runs. Missing int keys default to 0 and missing string
     * keys to an empty string, so every key except audio_path is always present.
     */
    public static void saveAudioByIntent(String type, Bundle args) {
        String savePath = args.getString("audio_path");
        Intent intent = new Intent();
        intent.putExtra("audio_path", savePath);
        intent.putExtra("type", type);
        //AI按键事件类型
        intent.putExtra("ai_key_event_type", args.getInt("ai_key_event_type", 0));
        // When the Bundle has no RmsPointList, the extra is left out entirely rather than stored
        // as null.
        ArrayList rmsPointList = args.getParcelableArrayList("RmsPointList");
        if (rmsPointList != null) {
            intent.putParcelableArrayListExtra("RmsPointList", rmsPointList);
        }
        intent.setAction("com.hihonor.collectcenter.gesturecollect.audioextrac");
        //胶囊
        intent.putExtra("showCapsule", WindowStateManager.getInstance().bitLength == 101);
        //内容提取请求
        intent.putExtra("contentRequestType", args.getInt("contentRequestType", 0));
        intent.putExtra("triggerCollectType", args.getInt("triggerCollectType", 0));
        intent.putExtra("packagename", args.getString("packagename", ""));
        intent.putExtra("activityname", args.getString("activityname", ""));
        intent.putExtra("failToScreenShotCode", args.getInt("failToScreenShotCode", 0));
        //添加唯一ID
        intent.putExtra("uuid", args.getString("uuid", ""));
        TaskExecutor.getInstance().execute(() -> dispatchAudioIntent(intent));
    }

    @Override
    public void performCollect(Bitmap bitmap, Bundle args, CollectCallback callback) {
        if (callback == null) {
            Logger4.logError(TAG, "performCollect,callback is null");
            return;
        }
        // A null Bundle still completes the callback with type 2, so the caller is not left
        // waiting. A null callback, checked first, returns with no report at all.
        if (args == null) {
            //录音采集
            callback.onCollectCompleted(2);
            Logger4.logError(TAG, "performCollect,audio recording args is null");
            return;
        }
        int ai_key_event_type = args.getInt("ai_key_event_type", 0);
        // Any other event type, including the absent default 0, falls through with no dispatch and
        // no completion call.
        if (ai_key_event_type == 2) {
            saveAudioByIntent("ai_key_event_type", args);
        }

    }

}
