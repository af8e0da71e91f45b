// Stand-in for the vision kit's FaceDetector (outside code, no registry serves it): a client of
// the on-device face engine (face, poster-face and attribute features). The engines run in a
// system service that this build does not have, so every feature reports UN_SUPPORT, open fails
// (101) through VisionBinderClient and detect answers 101 with no faces.
package com.hihonor.mcs.intelligence.visionkit.api;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.mcs.intelligence.visionkit.core.EngineInfoUtil;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.core.VisionBinderClient;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.face.Face;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceDetector extends VisionBinderClient {
    private static final String TAG = "FaceDetector";

    private static final String ENGINE_NAME = "face_detect_engine";

    private static final int WAIT_TIME = 5 * 1000;

    private static final int MAX_KEEP_ALIVE_TIME = 60;

    private static final String[] FEATURES = {
        "face_detect_feature", "face_poster_detect_feature", "face_attribute_RGA_detect_feature"};

    private final List<String> features;

    private FaceDetector(Context context, int engineKeepAliveTime, List<String> features,
            Map<Object, Object> commonInput) {
        super(context, ENGINE_NAME, engineKeepAliveTime, commonInput);
        this.features = new ArrayList<>(features);
    }

    /** The ability of each face feature, keyed by feature name. */
    public static Map<String, FeatureAbility> getAbility(Context context) {
        Map<String, FeatureAbility> abilities = new HashMap<>();
        for (String feature : FEATURES) {
            abilities.put(feature, EngineInfoUtil.getAvailability(context, feature));
        }
        return abilities;
    }

    public static FaceDetector getClient(Context context, int engineKeepAliveTime, String businessName,
            List<String> features, Map<Object, Object> commonInput) {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        commonInput.put("businessName", businessName);
        return new FaceDetector(context, Math.min(engineKeepAliveTime, MAX_KEEP_ALIVE_TIME), features, commonInput);
    }

    public int open() {
        Bundle input = new Bundle();
        input.putStringArrayList("features", new ArrayList<>(features));
        return super.open(input, WAIT_TIME);
    }

    /** An image without a bitmap gives 200; no engine reply gives 101. */
    public VisionResult<List<Face>> detect(VisionImage image, Bundle config, List<String> features,
            Map<String, Object> extra) {
        if (image == null || image.getBitmap() == null) {
            return new VisionResult<>(200, null);
        }
        Bundle input = config == null ? new Bundle() : new Bundle(config);
        input.putParcelable("face_detect_bitmap", image.getBitmap());
        input.putStringArrayList("features", new ArrayList<>(features));
        Bundle result = super.process(input, WAIT_TIME);
        if (result == null) {
            return new VisionResult<>(101, null);
        }
        return new VisionResult<>(result.getInt("resultCode", 101), new ArrayList<>());
    }

    public void close() {
        super.close(new Bundle());
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
