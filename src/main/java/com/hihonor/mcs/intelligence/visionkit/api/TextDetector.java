/*
 * Wraps a text detection engine behind VisionBinderClient. Availability can be asked for this
 * engine alone or for three OCR engine types at once. getClient builds a client off the main
 * thread with a capped keep-alive time. open and close call the base class's open and close with
 * empty Bundles. detect and layoutEnhanceDetect send a bitmap plus the caller's options in a
 * Bundle; they use the same bitmap key and differ only by the layout_enhance flag.
 */
package com.hihonor.mcs.intelligence.visionkit.api;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.mcs.intelligence.visionkit.core.EngineInfoUtil;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.core.VisionBinderClient;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.text.LayoutEnhance;
import com.hihonor.mcs.intelligence.visionkit.data.text.Text;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;

import java.util.HashMap;
import java.util.Map;

import unnamed.MessageFormats;
import unnamed.StringFormatter;

/**
 * TextDetector的核心类：检测图片中的文字区域。
 */
public class TextDetector extends VisionBinderClient {
    private static final String TAG = "TextDetector";

    /**
     * Name used for the single-engine availability check and for the binder client.
     */
    private static final String ENGINE_NAME = "text_detect_engine";

    /**
     * Wait time handed to the base open.
     */
    private static final int PREPARE_WAIT_TIME = 5 * 1000;

    /**
     * Wait time handed to process by both detection calls.
     */
    private static final int DETECT_WAIT_TIME = 5 * 1000;

    private static final int MAX_KEEP_ALIVE_TIME = 60;

    /**
     * Private, so instances come only through getClient.
     */
    private TextDetector(Context context, int engineKeepAliveTime, Map<Object, Object> commonInput) {
        super(context, ENGINE_NAME, engineKeepAliveTime, commonInput);
    }

    /**
     * 检查文字检测引擎能力。
     */
    public static FeatureAbility getAvailability(Context context) {
        FeatureAbility ability = EngineInfoUtil.getAvailability(context, ENGINE_NAME);
        StringFormatter.logAbilityInfo("getAvailability,code = ", ability, TAG);
        return ability;
    }

    /**
     * 各OCR引擎类型（高精度、云侧、通用精度）的能力，键为InfoExtractor选择引擎时用的类型名。
     */
    public static Map<String, FeatureAbility> getTotalAvailability(Context context) {
        Map<String, FeatureAbility> abilities = new HashMap<>();
        // Each of the three type names is looked up on its own. The single-engine name used by
        // getAvailability is not among them, so it gets no entry in this map.
        for (String engineType : new String[]{"OCR_HIGH_PRECISION", "OCR_CLOUD", "OCR_GENERAL_PRECISION"}) {
            abilities.put(engineType, EngineInfoUtil.getAvailability(context, engineType));
        }
        return abilities;
    }

    /**
     * 创建一个TextDetector类的对象；引擎缓存时长超过60s时按60s处理。
     */
    public static TextDetector getClient(Context context, int engineKeepAliveTime, String businessName,
                                         Map<Object, Object> commonInput) {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        // Math.min only lowers the value: 120 becomes 60 and 45 stays 45. Zero or negative values
        // pass through unchanged.
        int keepAliveTime = Math.min(engineKeepAliveTime, MAX_KEEP_ALIVE_TIME);
        // Puts businessName into the caller's map itself, so the map keeps the entry after the
        // call.
        commonInput.put("businessName", businessName);
        return new TextDetector(context, keepAliveTime, commonInput);
    }

    /**
     * 连接引擎；0为成功。
     */
    public int open() {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        return super.open(new Bundle(), PREPARE_WAIT_TIME);
    }

    /**
     * 检测图片中的文字；config为检测参数（语种、文字形状、检测模式）。无效图片返回错误码200，引擎无应答返回101。
     */
    public VisionResult<Text> detect(VisionImage image, Bundle config) {
        VisionLog.debug(TAG, "start text detect");
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        if (image == null || image.getBitmap() == null) {
            return MessageFormats.errorResult(TAG, "visionImage is null", 200, null);
        }
        // Copying config into a new Bundle keeps the bitmap out of the caller's Bundle. With no
        // config, the request holds only the bitmap.
        Bundle input = config == null ? new Bundle() : new Bundle(config);
        input.putParcelable("text_detect_bitmap", image.getBitmap());
        Bundle result = super.process(input, DETECT_WAIT_TIME);
        if (result == null) {
            return new VisionResult<>(101, null);
        }
        // A reply without a resultCode entry is reported as 101, the same as no reply at all.
        return new VisionResult<>(result.getInt("resultCode", 101), new Text());
    }

    /**
     * 版面增强检测：识别图片中的文字及其版面（段落、图片区域）。无效图片返回错误码200，引擎无应答返回101。
     */
    public VisionResult<LayoutEnhance> layoutEnhanceDetect(VisionImage image, Bundle config) {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        // Unlike detect, this method logs nothing before these checks.
        if (image == null || image.getBitmap() == null) {
            return MessageFormats.errorResult(TAG, "visionImage is null", 200, null);
        }
        Bundle input = config == null ? new Bundle() : new Bundle(config);
        input.putParcelable("text_detect_bitmap", image.getBitmap());
        // This is the only difference from detect's request: the bitmap key is the same, and this
        // flag is added as true.
        input.putBoolean("layout_enhance", true);
        Bundle result = super.process(input, DETECT_WAIT_TIME);
        if (result == null) {
            return new VisionResult<>(101, null);
        }
        return new VisionResult<>(result.getInt("resultCode", 101), new LayoutEnhance());
    }

    /**
     * 关闭引擎。
     */
    public void close() {
        // Sends an empty Bundle to the base close. Unlike the other calls, close makes no
        // main-thread check.
        super.close(new Bundle());
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
