/*
 * Client for an image-feature engine that computes the similarity of supplied features over the
 * inherited binder connection. getAvailability may be called from any thread; getClient, open,
 * calculateSimilarity and close throw IllegalThreadStateException on the main thread. They are
 * used as getClient, then open, then any number of calculations, then close. calculateSimilarity
 * serialises the InputFeature to JSON with Gson and tags the request with a function code. It then
 * sends the request through the inherited process call and converts the reply Bundle into a
 * VisionResult of FeatureResult.
 */
package com.hihonor.mcs.intelligence.visionkit.api;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.hihonor.mcs.intelligence.visionkit.core.EngineInfoUtil;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.core.VisionBinderClient;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.imagelabel.FeatureResult;
import com.hihonor.mcs.intelligence.visionkit.data.imagelabel.InputFeature;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;

import java.util.Map;

import unnamed.MiscUtils2;
import unnamed.MessageFormats;

/**
 * FeatureDetector的核心类。
 */
public class FeatureDetector extends VisionBinderClient {
    private static final String TAG = "FeatureDetector";

    private static final String DEFAULT_MODEL_VERSION = "";

    private static final String ENGINE_NAME = "image_feature_engine";

    private static final int PREPARE_WAIT_TIME = 5 * 1000;

    private static final int DETECT_WAIT_TIME = 5 * 1000;

    /**
     * Upper bound for the keep-alive time in seconds, according to the getClient doc.
     */
    private static final int MAX_KEEP_ALIVE_TIME = 60;

    private FeatureDetector(Context context, int engineKeepAliveTime, Map<Object, Object> commonInput) {
        super(context, ENGINE_NAME, engineKeepAliveTime, commonInput);
        // Stores the engine name and default model version under resource_info in the inherited
        // baseBundle.
        MiscUtils2.putResourceInfo(ENGINE_NAME, DEFAULT_MODEL_VERSION, "resource_info", baseBundle);
    }

    /**
     * 检查图片特征检测引擎能力。
     *
     * @param context 传入一个上下文
     * @return 引擎能力情况。参见{@link FeatureAbility}
     */
    public static FeatureAbility getAvailability(Context context) {
        FeatureAbility ability = EngineInfoUtil.getAvailability(context, ENGINE_NAME);

        MiscUtils2.logAbilityInfo("getAvailability,code = ", ability, TAG);

        return ability;
    }

    /**
     * 创建一个FeatureDetector类的对象。
     *
     * @param context 用于传递上下文
     * @param engineKeepAliveTime 引擎缓存时长(单位秒），超过60s时按60s处理
     * @param businessName 业务名
     * @param commonInput 预留输入信息
     * @return 返回一个FeatureDetector类的实例
     */
    public static FeatureDetector getClient(Context context, int engineKeepAliveTime, String businessName,
                                            Map<Object, Object> commonInput) {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }

        // Only larger values are cut: 90 becomes 60 and 10 stays 10.
        int keepAliveTime = Math.min(engineKeepAliveTime, MAX_KEEP_ALIVE_TIME);
        // Only businessName is added here, with no service name key. It is written into the
        // caller's map, which must be non-null and writable.
        commonInput.put("businessName", businessName);
        return new FeatureDetector(context, keepAliveTime, commonInput);
    }

    /**
     * 连接引擎。
     *
     * @return 连接状态
     */
    public int open() {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        Bundle input = new Bundle();
        return super.open(input, PREPARE_WAIT_TIME);
    }

    /**
     * Builds the request Bundle. The whole InputFeature becomes one JSON string under
     * label_calculate_similarity_input, so every field Gson can serialise is sent. The function
     * code 5 goes under image_label_detect_fuc.
     */
    private Bundle getSimilarityCalculateBundle(InputFeature inputFeature) {
        // A new Gson is created on each call, so no instance is shared between threads.
        Gson gson = new Gson();
        Bundle bundle = new Bundle();

        String jsonInput = gson.toJson(inputFeature);
        bundle.putString("label_calculate_similarity_input", jsonInput);
        bundle.putInt("image_label_detect_fuc",
            5);
        return bundle;
    }

    /**
     * 计算输入特征的相似度。
     *
     * @param inputFeature 特征输入集
     * @return 检测结果。参见{@link FeatureResult}
     */
    public VisionResult<FeatureResult> calculateSimilarity(InputFeature inputFeature) {
        VisionLog.debug(TAG, "start image remove similarity");
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        // Rejects null input, null data or an empty data collection with error code 200 before any
        // engine call. For example, data with zero entries never reaches process.
        if (inputFeature == null || inputFeature.getData() == null || inputFeature.getData().size() == 0) {
            return MessageFormats.errorResult(TAG, "inputFeature is null", 200, null);
        }

        Bundle input = getSimilarityCalculateBundle(inputFeature);
        // Waits up to DETECT_WAIT_TIME for the engine's reply Bundle.
        Bundle result = super.process(input, DETECT_WAIT_TIME);
        return new FeatureResult().convertToVisionResult(result);
    }

    /**
     * 关闭引擎。
     */
    public void close() {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        // The close request is the Bundle returned by logInfoBundle for TAG and "close", not an
        // empty Bundle like the one open sends.
        super.close(MiscUtils2.logInfoBundle(TAG, "close"));
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
