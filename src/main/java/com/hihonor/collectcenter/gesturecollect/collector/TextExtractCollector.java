/*
 * Hands the gesture screenshot to a TextExtractViewManager. That manager is created on first use
 * and reused afterwards, and it displays the text extraction view for the bitmap.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.textextract.TextExtractViewManager;

import unnamed.AppLogger;

/**
 * 触发文本提取的收集器
 *
 */
public class TextExtractCollector implements Collector {
    private static final String TAG = "TextExtractCollector";

    /**
     * Created lazily by extractText and kept for the collector's lifetime.
     */
    private TextExtractViewManager mTextExtractManager;

    private void extractText(Context context, Bitmap bitmap) {
        AppLogger.info(TAG, "extractText");
        // Only the first call builds the manager, so it stays bound to the context given then.
        if (mTextExtractManager == null) {
            mTextExtractManager = new TextExtractViewManager(context);
        }
        mTextExtractManager.showExtractView(bitmap);
    }

    @Override
    public void performCollect(Bitmap screenShot, Bundle bundle, CollectCallback callback) {
        // The callback and bundle are not passed on.
        extractText(CollectCenterApplication.baseInstance, screenShot);
    }

}
