/*
 * Client entry point for the multimodal understanding service: getClient builds an instance bound
 * to the application context and to an extra-info map tagged with the business name. open,
 * request, requestAsync and close each forward to the UnderstandHelper instance obtained from that
 * same context and map. Every public call except close throws when run on the main thread.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.Map;

/**
 * 智能识别服务端入口类
 *
 */
public class MultimodalUnderstanding {
    private static final String TAG = "MultimodalUnderstanding";

    private Context appContext;
    private Map<Object, Object> extraInfo;

    private MultimodalUnderstanding(Context context, Map<Object, Object> extraInfo) {
        // Keeps an Application context so the client does not hold onto an Activity or other
        // short-lived context.
        appContext = (context instanceof Application) ? context : context.getApplicationContext();
        this.extraInfo = extraInfo;
    }

    private static void checkMainThread() {
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
    }

    /**
     * 获取端云一体化服务端服务
     *
     * @param context      context
     * @param businessName businessName
     * @param extraInfo    extraInfo
     * @return 端云一体化服务端服务
     */
    public static MultimodalUnderstanding getClient(Context context, String businessName, Map<Object, Object> extraInfo) {
        checkMainThread();
        // Writes into the caller's map, so extraInfo must be non-null and mutable; an existing
        // businessName entry is overwritten.
        extraInfo.put("businessName", businessName);
        return new MultimodalUnderstanding(context, extraInfo);
    }

    public void close() {
        UnderstandHelper.getInstance(appContext, extraInfo).close();
    }

    public int open() {
        checkMainThread();
        return UnderstandHelper.getInstance(appContext, extraInfo).init();
    }

    public String request(MultimodalUnderstandingParam param) {
        checkMainThread();
        return UnderstandHelper.getInstance(appContext, extraInfo).request(param);
    }

    public void requestAsync(MultimodalUnderstandingParam param, MultimodalUnderstandingCallBack callBack) {
        checkMainThread();
        UnderstandHelper.getInstance(appContext, extraInfo).requestAsync(param, callBack);
    }
}
