// Stand-in for the vision kit's PreloadCodeDetector (outside code, no registry serves it): a client of the
// on-device vision engine that decodes the codes (QR, bar and pick-up codes) in an image. The engines run in a system service that this build does
// not have, so through VisionBinderClient open fails (101) and preloadDecode answers 101 with no result.
package com.hihonor.mcs.intelligence.visionkit.api;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.mcs.intelligence.visionkit.core.EngineInfoUtil;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.core.VisionBinderClient;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.preloadcode.PreLoadCodeResults;

import java.util.Map;

public class PreloadCodeDetector extends VisionBinderClient {
    private static final String TAG = "PreloadCodeDetector";

    private static final String ENGINE_NAME = "preload_code_engine";

    private static final int WAIT_TIME = 5 * 1000;

    private static final int MAX_KEEP_ALIVE_TIME = 60;

    private PreloadCodeDetector(Context context, int engineKeepAliveTime, Map<Object, Object> commonInput) {
        super(context, ENGINE_NAME, engineKeepAliveTime, commonInput);
    }

    public static FeatureAbility getAvailability(Context context) {
        return EngineInfoUtil.getAvailability(context, ENGINE_NAME);
    }

    public static PreloadCodeDetector getClient(Context context, int engineKeepAliveTime, String businessName,
            Map<Object, Object> commonInput) {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        commonInput.put("businessName", businessName);
        return new PreloadCodeDetector(context, Math.min(engineKeepAliveTime, MAX_KEEP_ALIVE_TIME), commonInput);
    }

    public int open() {
        return super.open(new Bundle(), WAIT_TIME);
    }

    /** An image without a bitmap gives 200; no engine reply gives 101. */
    public VisionResult<PreLoadCodeResults> preloadDecode(VisionImage image) {
        if (image == null || image.getBitmap() == null) {
            return new VisionResult<>(200, null);
        }
        Bundle input = new Bundle();
        input.putParcelable("preload_code_bitmap", image.getBitmap());
        Bundle result = super.process(input, WAIT_TIME);
        if (result == null) {
            return new VisionResult<>(101, null);
        }
        return new VisionResult<>(result.getInt("resultCode", 101), new PreLoadCodeResults());
    }

    public void close() {
        super.close(new Bundle());
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
