/*
 * Handles an OCR result for a preview activity. When text was recognized, it adds a
 * text-extraction entry to the magic text list and shows the view. If one specific map package is
 * enabled, it then hands the text to a new NLUFunction on a background executor. The activity and
 * manager are held weakly so this callback does not keep them alive, and each call stops early if
 * either is gone or the activity is finishing.
 */
package com.hihonor.collectcenter.magicservice.function;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.collectcenter.magicservice.MagicTextEngineManager;
import com.hihonor.collectcenter.magicservice.bean.ServiceBean;

import java.lang.ref.WeakReference;
import java.util.function.BiConsumer;

import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.TaskExecutor;

/**
 * 解析OCR返回结果
 */
public class OcrResultFunction implements BiConsumer<String, Boolean> {

    private static final String TAG = "OcrResultFunction";

    private final WeakReference<Activity> contextWeakReference;

    private final WeakReference<MagicTextEngineManager> magicTextEngineManagerWeakReference;

    /**
     * Replaced on every background parse; only the latest instance is kept.
     */
    private NLUFunction mNluFunction;

    public OcrResultFunction(Activity activity, MagicTextEngineManager magicTextEngineManager) {
        contextWeakReference = new WeakReference<>(activity);
        magicTextEngineManagerWeakReference = new WeakReference<>(magicTextEngineManager);
    }

    /**
     * The Boolean argument is not read.
     */
    @Override public void accept(String ocrResult, Boolean b) {
        Activity activity = contextWeakReference.get();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Logger4.e(TAG, "activity is destroyed");
            return;
        }
        MagicTextEngineManager magicTextEngineManager = magicTextEngineManagerWeakReference.get();
        if (magicTextEngineManager == null) {
            Logger4.e(TAG, "magicTextEngineManager is null");
            return;
        }
        // Empty text adds no entry and skips NLU entirely.
        if (!TextUtils.isEmpty(ocrResult)) {
            // The text-extraction entry uses sort type 0.
            magicTextEngineManager.setMagicTextList(getServiceBean(activity.getString(
                    StringResources2.text_extraction), 0));
            magicTextEngineManager.showMagicTextView(true);
            nluParserResult(activity, ocrResult, magicTextEngineManager);
        }
    }

    /**
     * ServiceBean 创建
     */
    private ServiceBean getServiceBean(String serviceName, int sortType) {
        ServiceBean serviceBean = new ServiceBean();
        serviceBean.setServiceName(serviceName);
        serviceBean.setSortType(sortType);
        return serviceBean;
    }

    /**
     * nlu判断文本语义
     */
    private void nluParserResult(Context context, String ocrResult, MagicTextEngineManager magicTextEngineManager) {
        // NLU parsing runs only while the package checked here is enabled; otherwise only the
        // extraction entry is shown.
        if (!CollectCenterUtils.isAppEnabled(context, "com.baidu.BaiduMap")) {
            Logger4.e(TAG, "nluParserResult app is not exist:");
            return;
        }
        // Parsing runs off the calling thread; the context and manager captured here are strong
        // references for the task's lifetime.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override public void run() {
                mNluFunction = new NLUFunction(context);
                mNluFunction.setMagicTextEngineManager(magicTextEngineManager);
                mNluFunction.parseString(ocrResult);
            }
        });
    }

}
