/*
 * Wraps three vision detectors (text layout detection, preload code decoding and image labelling)
 * in one client that runs two of them in parallel per call and merges what they find. getClient
 * builds only the detectors named in the feature list. open starts them on a cached thread pool.
 * extract and labelDetect each submit two tasks, wait on a fresh CountDownLatch of two, and then
 * merge the volatile result fields those tasks wrote. getClient, open, close, extract and
 * labelDetect reject the main thread, and the four instance calls hold one write lock, so calls on
 * an instance run one at a time. Timings and result codes go into a shared report context that is
 * sent after open, close and each process call; use getClient, open, the process calls, then
 * close.
 */
package com.hihonor.mcs.intelligence.visionkit.api;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.imagelabel.LabelDetectInfo;
import com.hihonor.mcs.intelligence.visionkit.data.imagelabel.LabelResult;
import com.hihonor.mcs.intelligence.visionkit.data.infoExtractor.ExtractInfo;
import com.hihonor.mcs.intelligence.visionkit.data.infoExtractor.ImageInfoForExtract;
import com.hihonor.mcs.intelligence.visionkit.data.infoExtractor.InfoExtractConstants;
import com.hihonor.mcs.intelligence.visionkit.data.infoExtractor.InfoExtractReport;
import com.hihonor.mcs.intelligence.visionkit.data.infoExtractor.InfoExtractReportContext;
import com.hihonor.mcs.intelligence.visionkit.data.infoExtractor.Type;
import com.hihonor.mcs.intelligence.visionkit.data.preloadcode.PreLoadCodeInfo;
import com.hihonor.mcs.intelligence.visionkit.data.preloadcode.PreLoadCodeResults;
import com.hihonor.mcs.intelligence.visionkit.data.text.ImageInfo;
import com.hihonor.mcs.intelligence.visionkit.data.text.LayoutEnhance;
import com.hihonor.mcs.intelligence.visionkit.dfx.DFXContext;
import com.hihonor.mcs.intelligence.visionkit.dfx.DFXLog;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;
import com.hihonor.mcs.intelligence.visionkit.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.CollectTask;
import unnamed.ExtractTask;
import unnamed.InfoExtractorTask;
import unnamed.InfoMatchPredicate;
import unnamed.MiscUtils2;

/**
 * Instances come only from getClient because the constructor is private; the detector fields stay
 * null for features that were not requested.
 */
public class InfoExtractor {
    private static final String TAG = "InfoExtractor";

    /**
     * Confidence given to labels that are built from decoded codes rather than returned by the
     * label detector.
     */
    private static final float DEFAULT_CONFIDENCE_VALUE = 1.0f;

    /**
     * Bound on how long infoExtractOpenTask and labelDetectOpenTask wait for their two open tasks;
     * if it passes, the open step yields 101.
     */
    private static final int MAX_AWAIT_OPEN_IN_MILLI_SECOND = 2000;

    /**
     * Bound on extract's wait for its text and code tasks; if it passes, extract returns 102 with
     * an empty ExtractInfo.
     */
    private static final int MAX_AWAIT_EXTRACTOR_IN_MILLI_SECOND = 3500;

    /**
     * Bound on labelDetect's wait, shorter than extract's; if it passes, labelDetect returns 200
     * with an empty LabelResult.
     */
    private static final int MAX_AWAIT_INTERVAL_IN_MILLI_SECOND = 1000;

    /**
     * Created only for "info_extract_feature"; when it is null, the text open and detect steps
     * record 101 instead of calling it.
     */
    private TextDetector textDetector;

    /**
     * Shared by both features: the constructor creates it once, for whichever feature comes first
     * in the list, so with both features the same instance is opened twice and used by both
     * process calls.
     */
    private PreloadCodeDetector preloadCodeDetector;

    /**
     * Created only for "label_detect_feature"; when it is null, labelImageOpen and
     * labelImageRecognize record 101.
     */
    private ImageLabelDetector imageLabelDetector;

    /**
     * Written by the text detection task on a pool thread and read by the calling thread after the
     * latch wait.
     */
    private volatile VisionResult<LayoutEnhance> layoutEnhanceDetectResult;

    /**
     * Written by the preload decode tasks of both extract and labelDetect; the extract task writes
     * it only while its latch is still currentLatch.
     */
    private volatile VisionResult<PreLoadCodeResults> preloadCodeDetectorResult;

    /**
     * Feature names as given to getClient; open accepts only one or two entries and runs the open
     * steps in list order.
     */
    private List<String> usedFeature;

    /**
     * Created lazily by submit and created again if it has been shut down; all tasks and cloud
     * reports of this instance run on it.
     */
    private ExecutorService mExecutorCacheService;

    /**
     * Written by the label task and then replaced by labelDetect with the merged result, so
     * between calls it holds the last merged LabelResult.
     */
    private volatile VisionResult<LabelResult> imageLabelResult;

    /**
     * Latch of the extract or labelDetect call in progress, guarded by this instance's monitor.
     */
    private CountDownLatch currentLatch;

    /**
     * Gathers cost-time and result strings keyed by stage; setValue adds entries without sending,
     * each report serialises both maps, and clearMap empties them for the next stage.
     */
    private InfoExtractReportContext infoExtractReportContext = new InfoExtractReportContext();

    /**
     * Only the write lock is ever taken, so it works as a plain mutual-exclusion lock around open,
     * close, extract and labelDetect.
     */
    private ReadWriteLock rwl = new ReentrantReadWriteLock();

    private String mDfxClientId = UUID.randomUUID().toString();

    /**
     * Updated with a stage name at the start of each locked call before the DFX start mark is
     * logged.
     */
    private DFXContext mDfxContext = new DFXContext(mDfxClientId);

    /**
     * info_extract_feature is SUPPORT when the text detector reports OCR_HIGH_PRECISION as
     * supported, or OCR_CLOUD as supported with isCloudFirst true. label_detect_feature follows
     * ImageLabelDetector.getAvailability. For example, {OCR_GENERAL_PRECISION: SUPPORT, OCR_CLOUD:
     * SUPPORT} with isCloudFirst false gives UN_SUPPORT, since general precision alone never
     * enables the feature, even though the constructor can fall back to it.
     */
    public static Map<String, FeatureAbility> getAvailability(Context context, boolean isCloudFirst) {
        Map<String, FeatureAbility> featureAbilityMap = new HashMap<>();
        FeatureAbility textDetector = FeatureAbility.UN_SUPPORT;
        Map<String, FeatureAbility> stringFeatureAbilityMap = TextDetector.getTotalAvailability(context);
        // Entries that are not SUPPORT are skipped, and the loop stops at the first engine that
        // qualifies; the result does not depend on the map's iteration order.
        for (Map.Entry<String, FeatureAbility> entry : stringFeatureAbilityMap.entrySet()) {
            if (entry.getValue() != FeatureAbility.SUPPORT) {
                continue;
            }
            String key = entry.getKey();
            if (TextUtils.equals(key, "OCR_HIGH_PRECISION")) {
                textDetector = FeatureAbility.SUPPORT;
                break;
            }
            if (TextUtils.equals(key, "OCR_CLOUD") && isCloudFirst) {
                textDetector = FeatureAbility.SUPPORT;
                break;
            }
        }
        FeatureAbility labelDetector = ImageLabelDetector.getAvailability(context);
        // Any value other than SUPPORT, including other FeatureAbility values, is reported as
        // UN_SUPPORT.
        if (textDetector.equals(FeatureAbility.SUPPORT)) {
            featureAbilityMap.put("info_extract_feature", FeatureAbility.SUPPORT);
        } else {
            featureAbilityMap.put("info_extract_feature", FeatureAbility.UN_SUPPORT);
        }

        if (labelDetector.equals(FeatureAbility.SUPPORT)) {
            featureAbilityMap.put("label_detect_feature", FeatureAbility.SUPPORT);
        } else {
            featureAbilityMap.put("label_detect_feature", FeatureAbility.UN_SUPPORT);
        }
        VisionLog.info(TAG, "InfoExtractor featureAbilityMap " + featureAbilityMap);
        return featureAbilityMap;
    }

    /**
     * Defaults isCloudFirst to true, so a supported cloud OCR engine alone is enough for
     * info_extract_feature.
     */
    public static Map<String, FeatureAbility> getAvailability(Context context) {
        return getAvailability(context, true);
    }


    /**
     * Builds a detector client for each feature name it recognises and ignores other names. The
     * OCR engine is chosen here without isCloudFirst: high precision if supported, else cloud,
     * else general precision, even when general precision is not supported. The choice is written
     * into the caller's clientParams, and that same map goes to every getClient call, so the
     * preload and label detectors receive OCR_ENGINE_TYPE as well.
     */
    private InfoExtractor(Context context, int timeout, List<String> featureMap, String businessName, HashMap<Object, Object> clientParams) {
        usedFeature = featureMap;
        infoExtractReportContext.setSessionId(UUID.randomUUID().toString());
        infoExtractReportContext.setmContext(context);
        infoExtractReportContext.setBusinessName(businessName);
        // A name repeated in the list builds a new text or label client each time and replaces the
        // earlier one; the preload client is still created only once.
        for (String featureType : featureMap) {
            if ("info_extract_feature".equals(featureType)) {
                VisionLog.info(TAG, "info_extract_feature getClient.");
                Map<String, FeatureAbility> stringFeatureAbilityMap = TextDetector.getTotalAvailability(context);
                // This starting value never survives, because each branch below reassigns the
                // engine type.
                String ocrEngineType = "OCR_HIGH_PRECISION";
                if (stringFeatureAbilityMap.get("OCR_HIGH_PRECISION") == FeatureAbility.SUPPORT) {
                    ocrEngineType = "OCR_HIGH_PRECISION";
                } else if (stringFeatureAbilityMap.get("OCR_CLOUD") == FeatureAbility.SUPPORT) {
                    ocrEngineType = "OCR_CLOUD";
                } else {
                    ocrEngineType = "OCR_GENERAL_PRECISION";
                }
                clientParams.put("OCR_ENGINE_TYPE", ocrEngineType);
                textDetector = TextDetector.getClient(context, timeout, businessName, clientParams);
                // The null check lets a label_detect_feature entry later in the list reuse this
                // preload client instead of creating a second one.
                if (preloadCodeDetector == null) {
                    preloadCodeDetector = PreloadCodeDetector.getClient(context,timeout, businessName, clientParams);
                }
            }

            if ("label_detect_feature".equals(featureType)) {
                VisionLog.info(TAG, "label_detect_feature getClient.");
                if (preloadCodeDetector == null) {
                    preloadCodeDetector = PreloadCodeDetector.getClient(context, timeout, businessName, clientParams);
                }
                imageLabelDetector = ImageLabelDetector.getClient(context, timeout, businessName, clientParams);
            }
        }
    }

    /**
     * Throws IllegalThreadStateException on the main thread. Caps the remote timeout at 60, so 90
     * becomes 60; values of 60 or less, including zero or negative ones, pass through unchanged.
     * businessName is written into clientParams, so the map must be non-null and mutable, and the
     * caller sees the added keys.
     */
    public static InfoExtractor getClient(Context context, int remoteTimeout, String businessName,
                                          List<String> featureMap, HashMap<Object, Object> clientParams) {
        if (isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        int timeout = remoteTimeout;
        if (remoteTimeout > 60) {
            timeout = 60;
        }
        clientParams.put("businessName", businessName);
        return new InfoExtractor(context, timeout, featureMap, businessName, clientParams);
    }

    // Entry points used by the task classes that run on the executor.
    public static void runLabelImageRecognize(InfoExtractor extractor, CountDownLatch countDownLatch, VisionImage input) {
        extractor.labelImageRecognize(countDownLatch, input);
    }

    public static void runInfoTextDetectorOpen(InfoExtractor extractor, int[] returnCodes, CountDownLatch countDownLatch) {
        extractor.infoTextDetectorOpen(returnCodes, countDownLatch);
    }

    public static void runExtractPreloadCodeDecode(InfoExtractor extractor, CountDownLatch countDownLatch, VisionImage input) {
        extractor.extractPreloadCodeDecode(countDownLatch, input);
    }

    public static void runLabelPreloadCodeOpen(InfoExtractor extractor, int[] returnCodes, CountDownLatch countDownLatch) {
        extractor.labelPreloadCodeOpen(returnCodes, countDownLatch);
    }

    public static void runInfoPreloadCodeOpen(InfoExtractor extractor, int[] returnCodes, CountDownLatch countDownLatch) {
        extractor.infoPreloadCodeOpen(returnCodes, countDownLatch);
    }

    public static void runLabelPreloadCodeDecode(InfoExtractor extractor, CountDownLatch countDownLatch, VisionImage input) {
        extractor.labelPreloadCodeDecode(countDownLatch, input);
    }

    public static void runLabelImageOpen(InfoExtractor extractor, int[] returnCodes, CountDownLatch countDownLatch) {
        extractor.labelImageOpen(returnCodes, countDownLatch);
    }

    public static void runExtractTextDetect(InfoExtractor extractor, CountDownLatch countDownLatch, VisionImage input,
                                            Bundle parameters) {
        extractor.extractTextDetect(countDownLatch, input, parameters);
    }

    /**
     * Compares the id of the main looper's thread with the current thread's id.
     */
    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Runs on a pool thread for labelDetect. Every path counts the latch down exactly once, so the
     * wait for two can reach zero. With no label client, it records 101 with a null result, and
     * processLabelResult treats that as having no label result.
     */
    private void labelImageRecognize(CountDownLatch countDownLatch, VisionImage input) {
        long start = System.currentTimeMillis();
        if (imageLabelDetector == null) {
            VisionLog.info(TAG, "labelDetect imageLabelDetector is null ");
            imageLabelResult = new VisionResult<>(101, null);
            countDownLatch.countDown();
            return;
        }
        // Stores the detector's result directly in the shared field, and the elapsed time is added
        // to the cost map under the label process keys.
        imageLabelResult = imageLabelDetector.recognizeProduct(input);
        long timeOut = System.currentTimeMillis() - start;
        setValue(timeOut, imageLabelResult.getResultCode(), "imageLabelDetectProcessTime",
                "imageLabelDetectProcessResult");
        countDownLatch.countDown();
    }

    /**
     * Label-side twin of extractPreloadCodeDecode: it decodes into the shared field without
     * comparing latches and records its own timing keys.
     */
    private void labelPreloadCodeDecode(CountDownLatch countDownLatch, VisionImage input) {
        long start = System.currentTimeMillis();
        if (preloadCodeDetector == null) {
            VisionLog.info(TAG, "labelDetect preloadCodeDetector is null ");
            preloadCodeDetectorResult = new VisionResult<>(101, null);
            countDownLatch.countDown();
            return;
        }
        preloadCodeDetectorResult = preloadCodeDetector.preloadDecode(input);
        long timeOut = System.currentTimeMillis() - start;
        setValue(timeOut, preloadCodeDetectorResult.getResultCode(), "labelPreloadCodeProcessTime",
                "labelPreloadCodeProcessResult");
        countDownLatch.countDown();
    }

    /**
     * Decodes into a local variable first, so the shared field can be guarded. Timing and result
     * code are always recorded, and the latch is always counted down. The missing-detector path
     * still writes 101 to the field directly.
     */
    private void extractPreloadCodeDecode(CountDownLatch countDownLatch, VisionImage input) {
        long start = System.currentTimeMillis();
        if (preloadCodeDetector == null) {
            VisionLog.info(TAG, "extract preloadCodeDetector is null ");
            preloadCodeDetectorResult = new VisionResult<>(101, null);
            countDownLatch.countDown();
            return;
        }
        VisionResult<PreLoadCodeResults> decodeResult = preloadCodeDetector.preloadDecode(input);
        // Synchronises on this, the same monitor extract and labelDetect use to set currentLatch,
        // so the comparison and the write cannot interleave with a newer call swapping the latch.
        // A decode that finishes after extract gave up is discarded only once a later call has
        // replaced currentLatch.
        synchronized (this) {
            if (countDownLatch == currentLatch) {
                preloadCodeDetectorResult = decodeResult;
            }
        }
        long timeOut = System.currentTimeMillis() - start;
        setValue(timeOut, decodeResult.getResultCode(), "extractPreloadCodeProcessTime",
                "extractPreloadCodeProcessResult");
        countDownLatch.countDown();
    }

    /**
     * Submits the text and preload open tasks with one shared latch of two, then waits up to 2000
     * ms. Each task writes its code into a one-element array; the preset 101 stays if a task never
     * writes. Only the text detector's code is returned; the preload code is just logged. On
     * interruption the method falls through and returns whatever code is in the array.
     */
    private int infoExtractOpenTask() {
        final CountDownLatch cdl = new CountDownLatch(2);
        // One-element arrays let the tasks on pool threads hand their open codes back to this
        // thread.
        int[] textDetectorOpenCodes = { 101 };
        int[] preloadCodeOpenCodes = { 101 };
        submit("tag_text_detector_open", new InfoExtractorTask(this, textDetectorOpenCodes, cdl, 0));
        submit("tag_preload_code_detector_open", new InfoExtractorTask(this, preloadCodeOpenCodes, cdl, 1));
        try {
            // wait for two handlers to process
            if (!cdl.await(MAX_AWAIT_OPEN_IN_MILLI_SECOND, TimeUnit.MILLISECONDS)) {
                VisionLog.error(TAG, "infoExtractOpenTask wait timed out.");
                return 101;
            }
        } catch (InterruptedException interruptedException) {
            VisionLog.error(TAG, "infoExtractOpenTask interruptedException: " + interruptedException);
        }
        VisionLog.info(TAG, "infoExtractOpenTask end. textDetectorOpenCode = " + textDetectorOpenCodes[0] + "; preloadCodeOpenCode = " + preloadCodeOpenCodes[0]);
        return textDetectorOpenCodes[0];
    }

    /**
     * Mirror of infoExtractOpenTask for labelling: it returns the label detector's open code,
     * while the preload open code (emptyCodes) is only logged. A timeout returns 101 and an
     * interruption falls through.
     */
    private int labelDetectOpenTask() {
        int[] returnCodes = { 101 };
        final CountDownLatch cdl = new CountDownLatch(2);
        int[] emptyCodes = { 101 };
        submit("tag_preload_code_detector_open",
                new InfoExtractorTask(this, emptyCodes, cdl, 2));
        submit("tag_image_label_detector_open",
                new InfoExtractorTask(this, returnCodes, cdl, 3));
        try {
            // wait for two handlers to process
            if (!cdl.await(MAX_AWAIT_OPEN_IN_MILLI_SECOND, TimeUnit.MILLISECONDS)) {
                VisionLog.error(TAG, "labelDetectOpenTask wait timed out.");
                return 101;
            }
        } catch (InterruptedException interruptedException) {
            VisionLog.error(TAG, "labelDetectOpenTask interruptedException: " + interruptedException);
        }
        VisionLog.info(TAG, "labelDetectOpenTask end. LabelOpenCode = " + returnCodes[0] + " preloadCodeOpenCode = " + emptyCodes[0]);
        return returnCodes[0];
    }

    /**
     * Returns 200 when the bitmap is null, or when both sides are 150 pixels or less. Only one
     * side needs to exceed 150, so 150x400 passes and 100x150 fails. The input itself must be
     * non-null, because getBitmap is called on it.
     */
    private int inputCheck(VisionImage input) {
        if (input.getBitmap() != null) {
            int width = input.getBitmap().getWidth();
            int height = input.getBitmap().getHeight();
            if (width <= 150 && height <= 150) {
                VisionLog.error(TAG, "input is illegal. ");
                return 200;
            }
            return 0;
        }
        return 200;
    }

    /**
     * Strict rule: 0 only when both the label result code and the preload result code are 0; any
     * failure gives 101. Both fields must be non-null when it is called.
     */
    private int getLabelResultCode() {
        if (imageLabelResult.getResultCode() == 0 && preloadCodeDetectorResult.getResultCode() == 0) {
            return 0;
        }
        return 101;
    }

    /**
     * Lenient rule: 101 only when both codes are non-zero. For example, text 0 and preload 101
     * give 0, because one working detector is enough for extract.
     */
    private int getExtractResultCode() {
        if (layoutEnhanceDetectResult.getResultCode() != 0 && preloadCodeDetectorResult.getResultCode() != 0) {
            return 101;
        }
        return 0;
    }

    /**
     * Copies the detected text into the output and appends each image region as GENERAL_IMAGE. It
     * appends rather than replaces, so the code regions can be added after it. It requires a
     * non-null result and a non-null image list.
     */
    private void processLayoutEnhanceDetectResult(ExtractInfo extractInfo) {
        LayoutEnhance layoutEnhance = layoutEnhanceDetectResult.getResult();
        extractInfo.setText(layoutEnhance.getText());
        List<ImageInfo> imageInfoListFocusOcr = layoutEnhance.getImageInfoList();
        if (imageInfoListFocusOcr.size() != 0) {
            VisionLog.info(TAG, "imageInfoListFocusOcr size" + imageInfoListFocusOcr.size());
            for (ImageInfo info : imageInfoListFocusOcr) {
                ImageInfoForExtract imageInfoForExtract = new ImageInfoForExtract();
                imageInfoForExtract.setType(Type.GENERAL_IMAGE);
                imageInfoForExtract.setImageRect(info.getImageRect());
                extractInfo.getImageList().add(imageInfoForExtract);
            }
        }
    }

    /**
     * Appends one region for each decoded code with a non-empty decode string. codeType 0 becomes
     * QR_CODE and 5 becomes BAR_CODE; other types are added without setType. The rectangle takes
     * left and top from the top-left corner, right from the top-right x and bottom from the
     * bottom-left y. For example, (10,20), (110,22) and (12,80) give Rect(10,20,110,80); the
     * bottom-right corner is not used.
     */
    private void processPreloadCodeDetectorResult(ExtractInfo extractInfo) {
        List<PreLoadCodeInfo> preLoadCodeInfos = preloadCodeDetectorResult.getResult().getPreloadCodeInfoArrayList();
        // A null or empty code list adds nothing, so the output keeps only what the text step put
        // there.
        if (preLoadCodeInfos != null  && preLoadCodeInfos.size() != 0) {
            VisionLog.info(TAG, "preLoadCodeInfos size" + preLoadCodeInfos.size());
            for (PreLoadCodeInfo info : preLoadCodeInfos) {
                if (!info.getDecodeStr().isEmpty()) {
                    ImageInfoForExtract imageInfoForExtract = new ImageInfoForExtract();
                    if (info.getCodeType() == 0) {
                        imageInfoForExtract.setType(Type.QR_CODE);
                    }
                    if (info.getCodeType() == 5) {
                        imageInfoForExtract.setType(Type.BAR_CODE);
                    }
                    Point topLeft = info.getMTopLeft();
                    Point topRight = info.getMTopRight();
                    Point bottomLeft = info.getMBottomLeft();
                    imageInfoForExtract.setImageRect(new Rect(topLeft.x, topLeft.y, topRight.x, bottomLeft.y));
                    extractInfo.getImageList().add(imageInfoForExtract);
                }
            }
        }
    }

    /**
     * Chooses one of four cases by which detector produced a non-null result. With neither, it
     * returns a new result with 210 and an empty ExtractInfo. With one, it fills returnData from
     * that one and takes the code from getExtractResultCode. With both, it adds text regions and
     * then code regions. The first three cases queue a report here, and extract queues its own
     * report after this returns.
     */
    private VisionResult<ExtractInfo> processExtractResult(long infoExtractorStartTime, VisionResult<ExtractInfo> extractInfoResult,
                                                           ExtractInfo returnData) {
        // Branches test getResult() for null, not the result codes, so a detector that failed with
        // a non-null payload is still merged.
        if (layoutEnhanceDetectResult.getResult() == null && preloadCodeDetectorResult.getResult() == null) {
            VisionLog.error(TAG,  "preloadCodeDetectorResult and layoutEnhanceDetectResult is null.");
            long timeOut = System.currentTimeMillis() - infoExtractorStartTime;
            setValueAndToCloud(timeOut, 200, "infoExtractProcessTime",
                    "infoExtractProcessResult", "infoExtractProcess");
            return new VisionResult<>(210, new ExtractInfo());
        }
        else if (layoutEnhanceDetectResult.getResult() != null && preloadCodeDetectorResult.getResult() == null) {
            VisionLog.info(TAG, "preloadCodeDetectorResult is null.");
            extractInfoResult.setResultCode(getExtractResultCode());
            processLayoutEnhanceDetectResult(returnData);
            long timeOut = System.currentTimeMillis() - infoExtractorStartTime;
            setValueAndToCloud(timeOut, extractInfoResult.getResultCode(), "infoExtractProcessTime",
                    "infoExtractProcessResult", "infoExtractProcess");
            return extractInfoResult;
        }
        else if (layoutEnhanceDetectResult.getResult() == null && preloadCodeDetectorResult.getResult() != null) {
            VisionLog.info(TAG,  "layoutEnhanceDetectResult is null.");
            extractInfoResult.setResultCode(getExtractResultCode());
            processPreloadCodeDetectorResult(returnData);
            long timeOut = System.currentTimeMillis() - infoExtractorStartTime;
            setValueAndToCloud(timeOut, extractInfoResult.getResultCode(), "infoExtractProcessTime",
                    "infoExtractProcessResult", "infoExtractProcess");
            return extractInfoResult;
        } else {
            VisionLog.info(TAG, "start preloadCodeDetectorResult and layoutEnhanceDetectResult merge. ");
            extractInfoResult.setResultCode(getExtractResultCode());
            processLayoutEnhanceDetectResult(returnData);
            processPreloadCodeDetectorResult(returnData);
            return extractInfoResult;
        }
    }

    /**
     * Chooses one of four cases by which of the two results is non-null. With neither, it returns
     * 200. With codes only, it builds labels from the decoded code types. With labels only, it
     * converts ids and removes duplicates, or returns 200 when no id is recognised. With both, it
     * converts ids, reconciles them with the codes and removes duplicates. Codes come from
     * getLabelResultCode in the last three cases.
     */
    private VisionResult<LabelResult> processLabelResult(long labelDetectStartTime) {
        if (imageLabelResult.getResult() == null && preloadCodeDetectorResult.getResult() == null) {
            VisionLog.info(TAG,  "imageLabelResult and preloadCodeDetectorResult is null.");
            long timeOut = System.currentTimeMillis() - labelDetectStartTime;
            setValueAndToCloud(timeOut, imageLabelResult.getResultCode(), "labelDetectProcessTime",
                    "labelDetectProcessResult", "labelProcess");
            return new VisionResult<>(200, new LabelResult());
        }
        else if (imageLabelResult.getResult() == null && preloadCodeDetectorResult.getResult() != null) {
            VisionLog.info(TAG, "imageLabelResult is null.");
            List<PreLoadCodeInfo> preLoadCodeInfos = preloadCodeDetectorResult.getResult().getPreloadCodeInfoArrayList();
            VisionResult<LabelResult> labelDetectResult = new VisionResult<>(101, new LabelResult());
            // Gives the new LabelResult an explicit mutable list, so the helper calls below append
            // to the list this result returns.
            labelDetectResult.getResult().setLabelContent(new ArrayList<>());
            labelDetectResult.setResultCode(getLabelResultCode());
            List<LabelDetectInfo> result = labelDetectResult.getResult().getLabelContent();
            // Code type 0 adds labels 1336 and 1310, and type 5 adds 1337 and 1310. With both
            // types the list reads 1336, 1310, 1337, 1310, because this branch does not call
            // duplicateResult.
            if (preLoadeCodeResultIsContainsCode(preLoadCodeInfos, 0)) {
                setQrCodeToLabelResult(result);
            }
            if (preLoadeCodeResultIsContainsCode(preLoadCodeInfos, 5)) {
                setReserveCodeToLabelResult(result);
            }
            long timeOut = System.currentTimeMillis() - labelDetectStartTime;
            setValueAndToCloud(timeOut, imageLabelResult.getResultCode(), "labelDetectProcessTime",
                    "labelDetectProcessResult", "labelProcess");
            return labelDetectResult;
        }
        else if (imageLabelResult.getResult() != null && preloadCodeDetectorResult.getResult() == null) {
            VisionLog.info(TAG, "preloadCodeDetectorResult is null.");
            List<LabelDetectInfo> result = imageLabelResult.getResult().getLabelContent();
            // labelResultProcess rewrites ids in place and returns how many labels it recognised;
            // 0 covers both a null list and a list with no recognised ids.
            if (labelResultProcess(result) == 0) {
                long timeOut = System.currentTimeMillis() - labelDetectStartTime;
                infoExtractReportContext.getCostTimeMap().put("labelDetectProcessTime", String.valueOf(timeOut));
                infoExtractReportContext.getResultMap().put("labelDetectProcessResult", String.valueOf(imageLabelResult.getResultCode()));
                // Sent synchronously on the calling thread rather than through setValueAndToCloud,
                // and then labelDetect queues a further report for the returned 200.
                new InfoExtractReport(infoExtractReportContext.getBusinessName(), infoExtractReportContext.getmContext().getPackageName(), infoExtractReportContext.getSessionId(),
                        "labelProcess", GsonUtil.toJson(infoExtractReportContext.getResultMap()), GsonUtil.toJson(infoExtractReportContext.getCostTimeMap()))
                        .reportToCloud(infoExtractReportContext.getmContext(), InfoExtractReportContext.getReportId());
                return new VisionResult<>(200, new LabelResult());
            }
            //进行重复内容去除
            duplicateResult(result);
            long timeOut = System.currentTimeMillis() - labelDetectStartTime;
            // Replaces the detector's own code with the combined code, which is 0 only if the
            // preload result code is also 0.
            imageLabelResult.setResultCode(getLabelResultCode());
            setValueAndToCloud(timeOut, imageLabelResult.getResultCode(), "labelDetectProcessTime",
                    "labelDetectProcessResult", "labelProcess");
            return imageLabelResult;
        } else {
            VisionLog.info(TAG, "start labelDetect and preloadCodeDetect merge.");
            List<PreLoadCodeInfo> preLoadCodeInfos = preloadCodeDetectorResult.getResult().getPreloadCodeInfoArrayList();
            List<LabelDetectInfo> result = imageLabelResult.getResult().getLabelContent();
            //将新的标签ID转化为旧的标签ID，没有可用标签时使用空结果
            if (labelResultProcess(result) == 0) {
                VisionLog.info(TAG, "labelDetect result is empty.");
                result = new ArrayList<LabelDetectInfo>();
            }
            modifyLabelResult(preLoadCodeInfos, result);
            //进行重复内容去除
            duplicateResult(result);
            LabelResult results = new LabelResult();
            results.setLabelContent(result);
            // The merged list is wrapped in a new LabelResult that replaces the detector's result
            // object on the shared field's result.
            imageLabelResult.setResult(results);
            imageLabelResult.setResultCode(getLabelResultCode());
            return imageLabelResult;
        }
    }

    /**
     * Keeps the first label for each identification and keeps the original order. For example, ids
     * 1336, 1310, 1337, 1310 become 1336, 1310, 1337. The list must support Iterator.remove; a
     * null list is left as is.
     */
    private void duplicateResult(List<LabelDetectInfo> result) {
        if (result == null) {
            return;
        }
        List<Integer> idList = new ArrayList<>();
        Iterator<LabelDetectInfo> iterator = result.iterator();
        while (iterator.hasNext()) {
            LabelDetectInfo next = iterator.next();
            int identification = next.getIdentification();
            if (idList.contains(identification)) {
                iterator.remove();
            } else {
                idList.add(identification);
            }
        }
    }

    /**
     * Appends labels 1336 and 1310 with confidence 1.0 to the given list. A null argument is
     * replaced by a local list that the caller never sees, so on null nothing reaches the result.
     */
    private void setQrCodeToLabelResult(List<LabelDetectInfo> labelDetectInfos) {
        if (labelDetectInfos == null) {
            labelDetectInfos = new ArrayList<>();
        }
        LabelDetectInfo label = new LabelDetectInfo();
        label.setIdentification(1336);
        label.setConfidence(DEFAULT_CONFIDENCE_VALUE);
        labelDetectInfos.add(label);
        LabelDetectInfo label1 = new LabelDetectInfo();
        label1.setIdentification(1310);
        label1.setConfidence(DEFAULT_CONFIDENCE_VALUE);
        labelDetectInfos.add(label1);
    }

    /**
     * Same pattern as setQrCodeToLabelResult with ids 1337 and 1310; the shared 1310 is why
     * duplicateResult runs after both may be added.
     */
    private void setReserveCodeToLabelResult(List<LabelDetectInfo> labelDetectInfos) {
        if (labelDetectInfos == null) {
            labelDetectInfos = new ArrayList<>();
        }
        LabelDetectInfo label = new LabelDetectInfo();
        label.setIdentification(1337);
        label.setConfidence(DEFAULT_CONFIDENCE_VALUE);
        labelDetectInfos.add(label);
        LabelDetectInfo label1 = new LabelDetectInfo();
        label1.setIdentification(1310);
        label1.setConfidence(DEFAULT_CONFIDENCE_VALUE);
        labelDetectInfos.add(label1);
    }

    /**
     * A null list counts as not containing the id; otherwise the matching is done by
     * InfoMatchPredicate built with the label id and 0.
     */
    private boolean labelResultIsContainsCode(List<LabelDetectInfo> labelDetectInfos, int labelId) {
        if (labelDetectInfos == null) {
            return false;
        }
        return labelDetectInfos.stream().anyMatch(new InfoMatchPredicate(labelId, 0));
    }

    /**
     * Public entry to the label matching rule: true only for a non-null label whose identification
     * equals labelId.
     */
    public static boolean isLabelMatch(int labelId, LabelDetectInfo labelDetectInfo) {
        return labelMatchesId(labelId, labelDetectInfo);
    }

    private static boolean labelMatchesId(int labelId, LabelDetectInfo labelDetectInfo) {
        return labelDetectInfo != null && labelDetectInfo.getIdentification() == labelId;
    }

    /**
     * Public entry to the code matching rule used when checking decoded codes.
     */
    public static boolean isPreloadCodeMatch(int codeType, PreLoadCodeInfo preLoadCodeInfo) {
        return preloadMatchesCode(codeType, preLoadCodeInfo);
    }

    /**
     * True only for a non-null entry of the given code type whose decode string is non-empty; a
     * null decode string would throw NullPointerException here.
     */
    private static boolean preloadMatchesCode(int codeType, PreLoadCodeInfo preLoadCodeInfo) {
        return preLoadCodeInfo != null && preLoadCodeInfo.getCodeType() == codeType && !preLoadCodeInfo.getDecodeStr().isEmpty();
    }


    /**
     * A null list counts as containing no code; otherwise the matching is done by
     * InfoMatchPredicate built with the code type and 1.
     */
    private boolean preLoadeCodeResultIsContainsCode(List<PreLoadCodeInfo> preLoadCodeInfos, int codeType) {
        if (preLoadCodeInfos == null) {
            return false;
        }
        return preLoadCodeInfos.stream().anyMatch(new InfoMatchPredicate(codeType, 1));
    }

    /**
     * Makes labels 1336 and 1337 agree with the decoded codes. A missing 1336 is added with 1310
     * when a type-0 code exists, and likewise 1337 for type 5. Every 1336 or 1337 is removed when
     * its code type is absent. 1310 is never removed here, so for labels 1336, 1310, 7 with no
     * codes, the result is 1310, 7. labelDetectInfos must be non-null when a removal runs.
     */
    private void modifyLabelResult(List<PreLoadCodeInfo> preLoadCodeInfos, List<LabelDetectInfo> labelDetectInfos) {
        if (preLoadeCodeResultIsContainsCode(preLoadCodeInfos, 0) &&
                !labelResultIsContainsCode(labelDetectInfos, 1336)) {
            setQrCodeToLabelResult(labelDetectInfos);
        }
        if (preLoadeCodeResultIsContainsCode(preLoadCodeInfos, 5) &&
                !labelResultIsContainsCode(labelDetectInfos, 1337)) {
            setReserveCodeToLabelResult(labelDetectInfos);
        }
        if (!preLoadeCodeResultIsContainsCode(preLoadCodeInfos, 0) &&
                labelResultIsContainsCode(labelDetectInfos, 1336)) {
            // Removes through the iterator so every matching entry goes without a
            // ConcurrentModificationException.
            Iterator<LabelDetectInfo> iterator = labelDetectInfos.iterator();
            while(iterator.hasNext()) {
                LabelDetectInfo next = iterator.next();
                if (next.getIdentification() == 1336) {
                    iterator.remove();
                }
            }
        }
        if (!preLoadeCodeResultIsContainsCode(preLoadCodeInfos, 5) &&
                labelResultIsContainsCode(labelDetectInfos, 1337)) {
            Iterator<LabelDetectInfo> iterator = labelDetectInfos.iterator();
            while(iterator.hasNext()) {
                LabelDetectInfo next = iterator.next();
                if (next.getIdentification() == 1337) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Opens the label client for labelDetectOpenTask. It writes the code into returnCodes[0], or
     * 101 without a client, and counts down on every path so the open wait can finish.
     */
    private void labelImageOpen(int[] returnCodes, CountDownLatch countDownLatch) {
        long start = System.currentTimeMillis();
        if (imageLabelDetector == null) {
            VisionLog.info(TAG, "labelDetectOpenTask imageLabelDetector is null ");
            returnCodes[0] = 101;
            countDownLatch.countDown();
            return;
        }
        returnCodes[0] = imageLabelDetector.open();
        long timeOut = System.currentTimeMillis() - start;
        setValue(timeOut, returnCodes[0], "imageLabelDetectOpenTime", "imageLabelDetectOpenResult");
        countDownLatch.countDown();
    }

    /**
     * Opens the shared preload client for the label feature; it differs from infoPreloadCodeOpen
     * only in the report keys it records.
     */
    private void labelPreloadCodeOpen(int[] returnCodes, CountDownLatch countDownLatch) {
        long start = System.currentTimeMillis();
        if (preloadCodeDetector == null) {
            VisionLog.info(TAG, "labelDetectOpenTask preloadCodeDetector is null ");
            returnCodes[0] = 101;
            countDownLatch.countDown();
            return;
        }
        returnCodes[0] = preloadCodeDetector.open();
        long timeOut = System.currentTimeMillis() - start;
        setValue(timeOut, returnCodes[0], "labelPreloadCodeOpenTime",
                "labelPreloadCodeOpenResult");
        countDownLatch.countDown();
    }

    /**
     * Opens the shared preload client for the extract feature. With both features, open() runs on
     * the same client once per feature.
     */
    private void infoPreloadCodeOpen(int[] returnCodes, CountDownLatch countDownLatch) {
        long start = System.currentTimeMillis();
        if (preloadCodeDetector == null) {
            VisionLog.info(TAG, "infoExtractOpenTask preloadCodeDetector is null ");
            returnCodes[0] = 101;
            countDownLatch.countDown();
            return;
        }
        returnCodes[0] = preloadCodeDetector.open();
        long timeOut = System.currentTimeMillis() - start;
        setValue(timeOut, returnCodes[0], "extractPreloadCodeOpenTime",
                "extractPreloadCodeOpenResult");
        countDownLatch.countDown();
    }

    /**
     * Opens the text client and hands its code back through returnCodes[0]; the latch is counted
     * down on both paths.
     */
    private void infoTextDetectorOpen(int[] returnCodes, CountDownLatch countDownLatch) {
        long start = System.currentTimeMillis();
        if (textDetector == null) {
            VisionLog.info(TAG, "infoExtractOpenTask textDetector is null ");
            returnCodes[0] = 101;
            countDownLatch.countDown();
            return;
        }
        returnCodes[0] = textDetector.open();
        long timeOut = System.currentTimeMillis() - start;
        setValue(timeOut, returnCodes[0], "textDetectOpenTime",
                "textDetectOpenResult");
        countDownLatch.countDown();
    }

    /**
     * Runs layout-enhanced text detection for extract on a pool thread. Unlike
     * extractPreloadCodeDecode, it publishes to the shared field without comparing latches. With
     * no client, it records 101 with a null result, which processExtractResult treats as no text
     * result.
     */
    private void extractTextDetect(CountDownLatch countDownLatch, VisionImage input, Bundle parameters) {
        long start = System.currentTimeMillis();
        if (textDetector == null) {
            VisionLog.info(TAG, "extract textDetector is null ");
            layoutEnhanceDetectResult = new VisionResult<>(101, null);
            countDownLatch.countDown();
            return;
        }
        layoutEnhanceDetectResult = textDetector.layoutEnhanceDetect(input, parameters);
        long timeOut = System.currentTimeMillis() - start;
        setValue(timeOut, layoutEnhanceDetectResult.getResultCode(), "textDetectProcessTime",
                "textDetectProcessResult");
        countDownLatch.countDown();
    }

    /**
     * Rejects the main thread, then under the write lock closes each client that exists and sends
     * a close report with result 0. It waits for any running extract, labelDetect or open to
     * release the lock first.
     */
    public void close() {
        VisionLog.info(TAG, "InfoExtractor close");
        if (isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        long start = System.currentTimeMillis();
        try {
            rwl.writeLock().lock();
            mDfxContext.sdkUpdateDFXContext("InfoExtractor", "release");
            DFXLog.p(mDfxContext, DFXLog.Stage.RELEASE, DFXLog.Status.E2ESTART);
            VisionLog.info(TAG, "InfoExtractor start close");
            if (textDetector != null) {
                textDetector.close();
            }
            if (preloadCodeDetector != null) {
                preloadCodeDetector.close();
            }
            if (imageLabelDetector != null) {
                imageLabelDetector.close();
            }
            long timeOut = System.currentTimeMillis() - start;
            infoExtractReportContext.getCostTimeMap().put("closeTime", String.valueOf(timeOut));
            infoExtractReportContext.getResultMap().put("closeResult", String.valueOf(0));
            // The close report is sent synchronously, and clearMap afterwards leaves the maps
            // empty for any later stage.
            new InfoExtractReport(infoExtractReportContext.getBusinessName(), infoExtractReportContext.getmContext().getPackageName(), infoExtractReportContext.getSessionId(),
                    "close", GsonUtil.toJson(infoExtractReportContext.getResultMap()), GsonUtil.toJson(infoExtractReportContext.getCostTimeMap()))
                    .reportToCloud(infoExtractReportContext.getmContext(), InfoExtractReportContext.getReportId());
            infoExtractReportContext.clearMap();
        } finally {
            rwl.writeLock().unlock();
        }
    }

    /**
     * Counts labels whose id is in NEW_LABEL_ID_LIST or is 1310, 1336 or 1337, and rewrites the
     * listed ids to their values in NEW_TO_OLD_LABEL_MAP, except 10006. Labels that are not
     * recognised are neither counted nor removed. The list is changed in place, and a null list
     * returns 0.
     */
    private int labelResultProcess(List<LabelDetectInfo> result) {
        int status = 0;
        if (result == null) {
            return 0;
        }
        for (int i = 0; i < result.size(); i++) {
            LabelDetectInfo labelDetectInfo = result.get(i);
            if (InfoExtractConstants.NEW_LABEL_ID_LIST.contains(labelDetectInfo.getIdentification())
                    || labelDetectInfo.getIdentification() == 1310
                    || labelDetectInfo.getIdentification() == 1336
                    || labelDetectInfo.getIdentification() == 1337) {
                // Recognised ids that this check excludes keep their values; every other
                // recognised id is replaced by its mapped old id.
                if (labelDetectInfo.getIdentification() != 10006 &&
                        labelDetectInfo.getIdentification() != 1310 &&
                        labelDetectInfo.getIdentification() != 1336 &&
                        labelDetectInfo.getIdentification() != 1337) {
                    labelDetectInfo.setIdentification(InfoExtractConstants.NEW_TO_OLD_LABEL_MAP
                            .get(labelDetectInfo.getIdentification()));
                }
                status++;
            }
        }
        return status;
    }

    /**
     * Only records the elapsed time and result code; they are sent later with whichever report
     * next serialises the maps. A repeated key overwrites the earlier value.
     */
    private void setValue(long timeOut, int code, String key, String value) {
        infoExtractReportContext.getCostTimeMap().put(key, String.valueOf(timeOut));
        infoExtractReportContext.getResultMap().put(value, String.valueOf(code));
    }

    /**
     * Queues the work on the pool, so the caller continues at once. The task records the pair,
     * sends every entry then in the two maps under processName, and clears the maps. The tag only
     * names the task in the log.
     */
    private void setValueAndToCloud(long timeOut, int code, String key, String value, String processName) {
        submit(MiscUtils2.joinTwo(processName, "Report"), () -> {
            infoExtractReportContext.getCostTimeMap().put(key, String.valueOf(timeOut));
            infoExtractReportContext.getResultMap().put(value, String.valueOf(code));
            new InfoExtractReport(infoExtractReportContext.getBusinessName(), infoExtractReportContext.getmContext().getPackageName(), infoExtractReportContext.getSessionId(),
                    processName, GsonUtil.toJson(infoExtractReportContext.getResultMap()), GsonUtil.toJson(infoExtractReportContext.getCostTimeMap()))
                    .reportToCloud(infoExtractReportContext.getmContext(), InfoExtractReportContext.getReportId());
            infoExtractReportContext.clearMap();
        });
    }

    /**
     * Rejects the main thread, then rejects bad input with 200 before taking the lock. Under the
     * lock it publishes a new latch of two, submits text detection and preload decoding, and waits
     * up to 3500 ms. After the wait it merges the shared results and queues a process report. A
     * timeout returns 102, and the tasks are left running.
     */
    public VisionResult<ExtractInfo> extract(VisionImage input, Bundle parameters) {
        VisionLog.info(TAG, "start run extract");
        long infoExtractorStartTime = System.currentTimeMillis();
        if (isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        if (inputCheck(input) != 0) {
            return new VisionResult<>(200, new ExtractInfo());
        }
        // The preset result, code 200 with an empty ExtractInfo, is returned as is if the wait is
        // interrupted. returnData is the object processExtractResult fills in three of its four
        // cases.
        VisionResult<ExtractInfo> extractInfoResult = new VisionResult<>(200, new ExtractInfo());
        ExtractInfo returnData = extractInfoResult.getResult();
        try {
            rwl.writeLock().lock();
            mDfxContext.sdkUpdateDFXContext("InfoExtractor", "process(extract)");
            DFXLog.p(mDfxContext, DFXLog.Stage.PROCESS, DFXLog.Status.E2ESTART);
            CountDownLatch countDownLatch = new CountDownLatch(2);
            // currentLatch is set under the monitor so extractPreloadCodeDecode can tell this
            // call's decode from a late one of an earlier call.
            synchronized (this) {
                currentLatch = countDownLatch;
            }
            submit("tag_text_detector", new CollectTask(this, countDownLatch, input, parameters, 8));
            submit("tag_preload_code_detector", new ExtractTask(this, countDownLatch, input, 0));
            try {
                if (!countDownLatch.await(MAX_AWAIT_EXTRACTOR_IN_MILLI_SECOND, TimeUnit.MILLISECONDS)) {
                    VisionLog.error(TAG, "extract wait timed out");
                    long timeOut = System.currentTimeMillis() - infoExtractorStartTime;
                    setValueAndToCloud(timeOut, 200, "infoExtractProcessTime",
                            "infoExtractProcessResult", "infoExtractProcess");
                    return new VisionResult<>(102, new ExtractInfo());
                }
                // In the case where neither detector returned a result, this returns a new object
                // with 210 instead of the preset result.
                extractInfoResult = processExtractResult(infoExtractorStartTime, extractInfoResult, returnData);
                VisionLog.info(TAG, "extract end!");
                long timeOut = System.currentTimeMillis() - infoExtractorStartTime;
                setValueAndToCloud(timeOut, extractInfoResult.getResultCode(), "infoExtractProcessTime",
                        "infoExtractProcessResult", "infoExtractProcess");
            } catch (InterruptedException interruptedException) {
                VisionLog.error(TAG, "extract interruptedException: " + interruptedException);
            }
            return extractInfoResult;
        } finally {
            rwl.writeLock().unlock();
        }
    }

    /**
     * Like extract, but labelDetect does not check the input. It submits preload decoding and
     * label recognition with a latch of two, waits up to 1000 ms, merges through
     * processLabelResult, and stores the merged result back in imageLabelResult before returning
     * it.
     */
    public VisionResult<LabelResult> labelDetect(VisionImage input) {
        VisionLog.info(TAG, "start run labelDetect");
        long labelDetectStartTime = System.currentTimeMillis();
        if (isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        try {
            rwl.writeLock().lock();
            mDfxContext.sdkUpdateDFXContext("InfoExtractor", "process(labelDetect)");
            DFXLog.p(mDfxContext, DFXLog.Stage.PROCESS, DFXLog.Status.E2ESTART);
            final CountDownLatch countDownLatch = new CountDownLatch(2);
            synchronized (this) {
                currentLatch = countDownLatch;
            }
            submit("tag_preload_code_detector", new ExtractTask(this, countDownLatch, input, 1));
            submit("tag_image_label_detector", new ExtractTask(this, countDownLatch, input, 2));
            try {
                // wait for two handlers to process
                if (!countDownLatch.await(MAX_AWAIT_INTERVAL_IN_MILLI_SECOND, TimeUnit.MILLISECONDS)) {
                    VisionLog.error(TAG, "labelDetect wait timed out");
                    long timeOut = System.currentTimeMillis() - labelDetectStartTime;
                    // The field is null before any label task has written it, and after a timeout
                    // it may still hold an earlier call's result; the check keeps the report from
                    // throwing.
                    setValueAndToCloud(timeOut, imageLabelResult == null ? 200 : imageLabelResult.getResultCode(), "labelDetectProcessTime",
                            "labelDetectProcessResult", "labelProcess");
                    return new VisionResult<>(200, new LabelResult());
                }
                imageLabelResult = processLabelResult(labelDetectStartTime);
                VisionLog.info(TAG, "labelDetect and preloadCodeDetect is end");
                long timeOut = System.currentTimeMillis() - labelDetectStartTime;
                setValueAndToCloud(timeOut, imageLabelResult.getResultCode(), "labelDetectProcessTime",
                        "labelDetectProcessResult", "labelProcess");
            } catch (InterruptedException interruptedException) {
                VisionLog.error(TAG, "labelDetectOpenTask interruptedException: " + interruptedException);
                // Restores the interrupt flag before returning 200, so code above this call still
                // sees the interruption.
                Thread.currentThread().interrupt();
                return new VisionResult<>(200, new LabelResult());
            }
            return imageLabelResult;
        } finally {
            rwl.writeLock().unlock();
        }
    }

    /**
     * Opens the clients for each listed feature in list order and returns one combined code. An
     * empty list returns 101 with no report. More than two entries sends a report and returns 101.
     * With two features, the label code replaces ret only when ret is already 0. For example, info
     * then label with codes 0 and 101 gives 101, while label then info returns the info code
     * alone.
     */
    public int open() {
        VisionLog.info(TAG, "InfoExtractor open");
        if (isMainThread()) {
            throw new IllegalThreadStateException("don't call vision api in main thread");
        }
        int ret = 101;
        try {
            rwl.writeLock().lock();
            mDfxContext.sdkUpdateDFXContext("InfoExtractor", "prepare");
            DFXLog.p(mDfxContext, DFXLog.Stage.PREPARE, DFXLog.Status.E2ESTART);
            // Returning from inside the try still releases the write lock through the finally
            // block.
            if (usedFeature.size() == 0) {
                VisionLog.error(TAG, "featureMap size is 0.");
                return 101;
            }
            if (usedFeature.size() != 1 && usedFeature.size() != 2) {
                new InfoExtractReport(infoExtractReportContext.getBusinessName(), infoExtractReportContext.getmContext().getPackageName(), infoExtractReportContext.getSessionId(),
                        "open", GsonUtil.toJson(infoExtractReportContext.getResultMap()), GsonUtil.toJson(infoExtractReportContext.getCostTimeMap()))
                        .reportToCloud(infoExtractReportContext.getmContext(), InfoExtractReportContext.getReportId());
                infoExtractReportContext.clearMap();
                VisionLog.info(TAG, "openResult code: " + ret);
                return ret;
            }
            VisionLog.info(TAG, "featureMap size is not empty. " + GsonUtil.toJson(usedFeature));
            for (String featureType : usedFeature) {
                if ("info_extract_feature".equals(featureType)) {
                    long startTime = System.currentTimeMillis();
                    ret = infoExtractOpenTask();
                    long timeOut = System.currentTimeMillis() - startTime;
                    setValue(timeOut, ret, "infoExtractOpenTime", "infoExtractOpenResult");
                }
                if ("label_detect_feature".equals(featureType)) {
                    long startTime = System.currentTimeMillis();
                    int openCode = labelDetectOpenTask();
                    // The && binds tighter than ||, so a single-feature list always takes the
                    // label code, and a two-feature list takes it only after a successful open.
                    if (usedFeature.size() == 1 || usedFeature.size() == 2 && ret == 0) {
                        ret = openCode;
                    }
                    long timeOut = System.currentTimeMillis() - startTime;
                    // Records the combined ret under the label open keys, not openCode itself.
                    setValue(timeOut, ret, "labelDetectOpenTime", "labelDetectOpenResult");
                }
            }
            new InfoExtractReport(infoExtractReportContext.getBusinessName(), infoExtractReportContext.getmContext().getPackageName(), infoExtractReportContext.getSessionId(),
                    "open", GsonUtil.toJson(infoExtractReportContext.getResultMap()), GsonUtil.toJson(infoExtractReportContext.getCostTimeMap()))
                    .reportToCloud(infoExtractReportContext.getmContext(), InfoExtractReportContext.getReportId());
            infoExtractReportContext.clearMap();
            VisionLog.info(TAG, "openResult code: " + ret);
            return ret;
        } finally {
            rwl.writeLock().unlock();
        }
    }

    /**
     * Creates the cached pool on first use or after it has been shut down, then submits the task.
     * The future is only logged and never kept, so the caller does not wait on it or read its
     * outcome.
     */
    private void submit(String tag, Runnable runnable) {
        if (mExecutorCacheService == null || mExecutorCacheService.isShutdown()) {
            mExecutorCacheService = Executors.newCachedThreadPool();
        }
        Future<?> future = mExecutorCacheService.submit(runnable);
        VisionLog.info(TAG, "methodTag=" + tag + " ,future=" + future);
    }
}
