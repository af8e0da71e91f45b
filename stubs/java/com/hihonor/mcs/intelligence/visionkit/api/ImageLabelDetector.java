// Stand-in for the vision kit's ImageLabelDetector (outside code, no registry serves it): a client of the
// on-device vision engine that recognizes the product labels of an image. The engines run in a system service that this build does
// not have, so through VisionBinderClient open fails (101) and recognizeProduct answers 101 with no result.
package com.hihonor.mcs.intelligence.visionkit.api;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.mcs.intelligence.visionkit.core.EngineInfoUtil;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.core.VisionBinderClient;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.imagelabel.LabelResult;

import java.util.Map;

public class ImageLabelDetector extends VisionBinderClient {
    private static final String TAG = "ImageLabelDetector";

    private static final String ENGINE_NAME = "image_label_engine";

    private static final int WAIT_TIME = 5 * 1000;

    private static final int MAX_KEEP_ALIVE_TIME = 60;

    private ImageLabelDetector(Context context, int engineKeepAliveTime, Map<Object, Object> commonInput) {
        super(context, ENGINE_NAME, engineKeepAliveTime, commonInput);
    }

    public static FeatureAbility getAvailability(Context context) {
        return EngineInfoUtil.getAvailability(context, ENGINE_NAME);
    }

    public static ImageLabelDetector getClient(Context context, int engineKeepAliveTime, String businessName,
            Map<Object, Object> commonInput) {
        if (VisionBinderClient.isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        commonInput.put("businessName", businessName);
        return new ImageLabelDetector(context, Math.min(engineKeepAliveTime, MAX_KEEP_ALIVE_TIME), commonInput);
    }

    public int open() {
        return super.open(new Bundle(), WAIT_TIME);
    }

    /** An image without a bitmap gives 200; no engine reply gives 101. */
    public VisionResult<LabelResult> recognizeProduct(VisionImage image) {
        if (image == null || image.getBitmap() == null) {
            return new VisionResult<>(200, null);
        }
        Bundle input = new Bundle();
        input.putParcelable("image_label_bitmap", image.getBitmap());
        Bundle result = super.process(input, WAIT_TIME);
        if (result == null) {
            return new VisionResult<>(101, null);
        }
        return new VisionResult<>(result.getInt("resultCode", 101), new LabelResult());
    }

    public void close() {
        super.close(new Bundle());
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
