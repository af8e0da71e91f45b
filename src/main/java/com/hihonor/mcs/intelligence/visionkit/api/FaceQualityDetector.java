/*
 * Wraps a binder-backed vision engine client for face-quality detection. getAvailability reports
 * engine capability and may be called from any thread; getClient, open, detect and close all throw
 * on the main thread. A caller obtains an instance with getClient, connects with open, runs detect
 * as often as needed and finally calls close. detect packs the parameters, the face list and the
 * bitmap into one Bundle, hands it to the inherited process call and converts the reply Bundle
 * into a VisionResult.
 */
package com.hihonor.mcs.intelligence.visionkit.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.mcs.intelligence.visionkit.core.EngineInfoUtil;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.core.ServiceManager;
import com.hihonor.mcs.intelligence.visionkit.core.VisionBinderClient;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.faceenhance.FaceData;
import com.hihonor.mcs.intelligence.visionkit.data.faceenhance.FaceEnhanceParameter;
import com.hihonor.mcs.intelligence.visionkit.data.faceenhance.FaceEnhanceResult;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;
import com.hihonor.mcs.intelligence.vision.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MiscUtils2;
import unnamed.MessageFormats;

/**
 * FaceQualityDetector的核心类。
 */
public class FaceQualityDetector extends VisionBinderClient {
    private static final String TAG = "FaceQualityDetector";

    private static final String DEFAULT_MODEL_VERSION = "";

    private static final String ENGINE_NAME = "face_quality_detect_engine";

    /**
     * Wait value handed to super.open; 5 * 1000 gives 5000.
     */
    private static final int PREPARE_WAIT_TIME = 5 * 1000;

    /**
     * Wait value handed to super.process for each detect call.
     */
    private static final int DETECT_WAIT_TIME = 5 * 1000;

    /**
     * Upper bound for the keep-alive time, which the getClient doc gives in seconds; larger
     * requests are cut down to this value.
     */
    private static final int MAX_KEEP_ALIVE_TIME = 60;

    private FaceQualityDetector(Context context, int engineKeepAliveTime, Map<Object, Object> commonInput) {
        super(context, ENGINE_NAME, engineKeepAliveTime, commonInput);
        // Stores the engine name and default model version under the key resource_info in the
        // inherited baseBundle once per instance.
        MiscUtils2.putResourceInfo(ENGINE_NAME, DEFAULT_MODEL_VERSION, "resource_info", baseBundle);
    }

    /**
     * 检查人脸质量检测引擎能力。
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
     * 创建一个FaceQualityDetector类的对象。
     *
     * @param context 用于传递上下文
     * @param engineKeepAliveTime 引擎缓存时长(单位秒），超过60s时按60s处理
     * @param businessName 业务名
     * @param commonInput 预留输入信息
     * @return 返回一个FaceQualityDetector类的实例
     */
    public static FaceQualityDetector getClient(Context context, int engineKeepAliveTime, String businessName,
                                                Map<Object, Object> commonInput) {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }

        // This is only an upper clamp: 120 becomes 60 and 30 stays 30, while values below zero
        // pass through unchanged.
        int keepAliveTime = Math.min(engineKeepAliveTime, MAX_KEEP_ALIVE_TIME);
        // These entries are written into the caller's own map, so commonInput must be non-null and
        // writable and keeps them afterwards. The service name key selects the face-enhance
        // sub-service.
        commonInput.put("businessName", businessName);
        commonInput.put("serviceNameKey", ServiceManager.VisionSubService.VISION_FACE_ENHANCE_SERVICE);
        return new FaceQualityDetector(context, keepAliveTime, commonInput);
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
        // The open request carries no extra fields. The method returns whatever status super.open
        // reports after waiting up to PREPARE_WAIT_TIME.
        Bundle input = new Bundle();
        return super.open(input, PREPARE_WAIT_TIME);
    }

    /**
     * 检测人脸质量。
     *
     * @param image 待检测图片
     * @param faceDataList 人脸信息
     * @param inputParams 检测参数，为null时使用默认参数
     * @return 检测结果。参见{@link FaceEnhanceResult}
     */
    public VisionResult<FaceEnhanceResult> detect(VisionImage image, List<FaceData> faceDataList, FaceEnhanceParameter inputParams) {
            VisionLog.info(TAG, "start faceQuality detect have faceInfo");
            if (VisionBinderClient.isMainThread()) {
                throw new IllegalThreadStateException("don't call vision api in main thread");
            }
            // A null image, or a bitmap that checkImageValid rejects, returns an error result with
            // code 200 and never reaches the engine. The main-thread check runs first, so the main
            // thread gets an exception even for bad input.
            if (image == null || !BitmapUtils.checkImageValid(image.getBitmap())) {
                return MessageFormats.errorResult(TAG, "visionImage is null", 200, null);
            }
            Bitmap detectBitmap = image.getBitmap();

            // A null parameter object is replaced by a freshly constructed FaceEnhanceParameter,
            // so its defaults are what convertToBundle writes.
            if (inputParams == null) {
                VisionLog.warn(TAG, "inputParams is null and use default params");
                inputParams = new FaceEnhanceParameter();
            }
            Bundle input = inputParams.convertToBundle();
            // The list is cast to ArrayList to fit putParcelableArrayList. The face data, the
            // bitmap and the process type share one Bundle with the parameter fields.
            input.putParcelableArrayList("face_data_list", (ArrayList<? extends Parcelable>) faceDataList);
            input.putParcelable("face_enhance_bitmap", detectBitmap);
            // The fixed value 2 is stored under face_enhance_process_type alongside the image
            // data.
            int action = 2;
            input.putInt("face_enhance_process_type", action);
            // Blocks the calling thread for up to DETECT_WAIT_TIME waiting for the reply Bundle,
            // which FaceEnhanceResult turns into the returned VisionResult.
            Bundle result = super.process(input, DETECT_WAIT_TIME);
            return new FaceEnhanceResult().convertToVisionResult(result);
    }

    /**
     * 关闭引擎。
     */
    public void close() {
        if (VisionBinderClient.isMainThread()) {
            // Here the main-thread exception comes from MiscUtils2.warnException rather than from
            // a directly constructed IllegalThreadStateException.
            throw MiscUtils2.warnException(TAG, "don't call this method in main thread");
        }
        // An empty Bundle is sent as the close request.
        super.close(new Bundle());
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
