/*
 * Runs OCR on a screenshot bitmap through the vision plugin service and shows the recognised text
 * over the screenshot. executeTextExtract connects a VisionClient. Inside onServiceConnect it
 * detects text, destroys the client, and converts the result to RegularTextInfo with
 * OcrResultParserV2. It then posts the display work onto the given view group, which must contain
 * the button_layout, mask_view and screenshot views. The listener from
 * setOnContentSelectedListener is read only when content is shown, so set it before results
 * arrive. endTextExtract and handleOnTouchEvent act only when both mMagicTextAgent and mSessionId
 * are set.
 */
package com.hihonor.collectcenter.gesturecollect.textextract;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.aipluginengine.vision.common.ConnectionCallback;
import com.hihonor.aipluginengine.vision.common.InputImage;
import com.hihonor.aipluginengine.vision.internal.VisionClient;
import com.hihonor.aipluginengine.vision.text.TextDetector;
import com.hihonor.aipluginengine.vision.visionkit.text.Text;
import com.hihonor.aipluginengine.vision.visionkit.text.config.TextConfiguration;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.OcrResultParserV2;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.RegularTextInfo;

import unnamed.MagicTextAgent;

import unnamed.AppLogger;

/**
 * Text Extract Manager
 *
 */
public class TextExtractManager {
    private static final String TAG = "TextExtractManager";

    private static final String CHANNEL = "channel";
    private static final String CHANNEL_COLLECTCENTER = "collectcenter";

    /**
     * Handed to the PictureMaskView each time runShowContentView runs.
     */
    private PictureMaskView.OnContentSelectedListener mOnContentSelectedListener;

    private MagicTextAgent mMagicTextAgent;
    private boolean mIsInit = true;
    private String mSessionId;

    /**
     * Returns the screenshot view's bounds in its parent's coordinates, for example left 10, top
     * 20, right 110, bottom 220.
     */
    private Rect getBitmapRect(View screenShot) {
        Rect bitmapRect = new Rect();
        bitmapRect.left = screenShot.getLeft();
        bitmapRect.top = screenShot.getTop();
        bitmapRect.right = screenShot.getRight();
        bitmapRect.bottom = screenShot.getBottom();
        AppLogger.info(TAG, "getBitmapRect,rect:" + bitmapRect);
        return bitmapRect;
    }

    /**
     * Shifts the screenshot bounds by the mask view's own left and top offsets. Example: maskView
     * at (5, 40) with screenshot (10, 20, 110, 220) gives (15, 60, 115, 260).
     */
    private Rect getTargetRect(View maskView, View screenShot) {
        Rect targetRect = new Rect();
        targetRect.left = maskView.getLeft() + screenShot.getLeft();
        targetRect.top = maskView.getTop() + screenShot.getTop();
        targetRect.right = maskView.getLeft() + screenShot.getRight();
        targetRect.bottom = maskView.getTop() + screenShot.getBottom();
        AppLogger.info(TAG, "getTargetRect,rect:" + targetRect);
        return targetRect;
    }

    /**
     * Reveals the buttons and mask, then gives the mask the OCR lines with the bitmap's pixel
     * size. recalculate then maps text positions from bitmap space onto the on-screen screenshot
     * rectangle.
     */
    private void runShowContentView(View maskView, RegularTextInfo regularTextInfo, int width,
        int height) {
        AppLogger.info(TAG, "showContentView");
        View buttonLayout = maskView.findViewById(R.id.button_layout);
        buttonLayout.setVisibility(View.VISIBLE);

        PictureMaskView whiteMaskView = maskView.findViewById(R.id.mask_view);
        whiteMaskView.setVisibility(View.VISIBLE);
        whiteMaskView.setOcrData(regularTextInfo, width, height);
        whiteMaskView.setShowMask(true);
        whiteMaskView.setContentSelectedListener(mOnContentSelectedListener);
        View screenShot = maskView.findViewById(R.id.screenshot);

        whiteMaskView.recalculate(getTargetRect(maskView, screenShot), getBitmapRect(screenShot));
        // Posting queues the guide animation behind the updates made here, so it runs after they
        // are applied.
        whiteMaskView.post(() -> startGuideAnimation(whiteMaskView));
    }

    private static void startGuideAnimation(PictureMaskView maskView) {
        maskView.guideAnimation();
    }

    /**
     * View.post runs the update on the UI thread that owns maskView, whichever thread delivers the
     * OCR callback.
     */
    private void showContentView(RegularTextInfo regularTextInfo, View maskView, int width,
        int height) {
        maskView.post(() -> runShowContentView(maskView, regularTextInfo, width,
            height));
    }

    /**
     * Returns null when the parser throws IllegalArgumentException; the caller treats null like an
     * empty result.
     */
    private RegularTextInfo text2RegularTextInfo(Text text) {
        OcrResultParserV2 ocrResultParser = new OcrResultParserV2();
        RegularTextInfo regularTextInfo;
        try {
            regularTextInfo = ocrResultParser.text2RegularTextInfo(text);
        } catch (IllegalArgumentException e) {
            AppLogger.error(TAG, "text2RegularTextInfo,IllegalArgumentException:" + e);
            return null;
        }
        return regularTextInfo;
    }

    /**
     * 结束文本提取.
     *
     */
    public void endTextExtract() {
        // Does nothing unless both the agent and a non-empty session id exist.
        if (null == mMagicTextAgent || TextUtils.isEmpty(mSessionId)) {
            AppLogger.warn(TAG, "mMagicTextAgent or mSessionId is null.");
            return;
        }
        // The session is ended before the agent is released.
        mMagicTextAgent.endSession(mSessionId);
        mMagicTextAgent.release();
    }

    /**
     * 获取文本识别结果
     *
     */
    public void executeTextExtract(final Bitmap bitmap, final ViewGroup viewGroup) {
        AppLogger.info(TAG, "executeTextExtract");
        CollectCenterApplication app = CollectCenterApplication.baseInstance;
        // A new client is made on every call and destroyed inside onServiceConnect once detection
        // finishes, on both the success and failure paths.
        final VisionClient visionClient = new VisionClient();
        visionClient.init(app, new ConnectionCallback() {
            @Override
            public void onServiceConnect() {
                AppLogger.info(TAG, "executeTextExtract.onServiceConnect");
                TextDetector textDetector = new TextDetector();
                TextConfiguration textConfig = new TextConfiguration.Builder()
                    .setDetectType(196611)
                    .setTextShape(1)
                    .setProcessMode(0).build();
                textDetector.setConfiguration(textConfig);

                InputImage image = InputImage.fromBitmap(bitmap);
                Text text = new Text();
                // detect fills text in place; any non-zero return is treated as failure, and
                // nothing is shown.
                int ocrRet = textDetector.detect(image, text, null);
                AppLogger.info(TAG, "executeTextExtract,detect text result:" + ocrRet);
                if (ocrRet != 0) {
                    AppLogger.error(TAG, "executeTextExtract,detect failed");
                    visionClient.destroy();
                    return;
                }
                // The service is no longer needed once the Text object holds the result.
                visionClient.destroy();

                RegularTextInfo regularTextInfo = text2RegularTextInfo(text);
                // Null info, null lines or an empty line list end the flow without touching the
                // UI.
                if (regularTextInfo == null || regularTextInfo.getLines() == null ||
                    regularTextInfo.getLines().isEmpty()) {
                    AppLogger.error(TAG, "executeTextExtract,get regular text info is empty,return");
                    return;
                }

                // Passes the bitmap size so the mask can scale text boxes from image pixels to
                // view size.
                showContentView(regularTextInfo, viewGroup, bitmap.getWidth(), bitmap.getHeight());
            }

            @Override
            public void onServiceDisconnect() {
                AppLogger.info(TAG, "onServiceDisconnect");
            }
        });
    }

    /**
     * 触摸事件回调.
     *
     */
    public void handleOnTouchEvent(MotionEvent event) {
        // Touch events are dropped until both the agent and a session id are present.
        if (mMagicTextAgent == null || TextUtils.isEmpty(mSessionId)) {
            return;
        }
        mMagicTextAgent.onTouchEvent(event, mSessionId);
    }

    public void setIsInit(boolean isInit) {
        mIsInit = isInit;
    }

    /**
     * Formats each point as [x,y] followed by a comma. Points (1,2) and (3,4) give "[1,2],[3,4],",
     * and an empty array gives an empty string.
     */
    private String getPointsString(Point[] points) {
        StringBuilder builder = new StringBuilder();
        for (Point point : points) {
            builder.append('[').append(point.x).append(',').append(point.y).append(']');
            builder.append(',');
        }
        return builder.toString();
    }

    /**
     * Only views shown after this call get the new listener.
     */
    public void setOnContentSelectedListener(
        PictureMaskView.OnContentSelectedListener onContentSelectedListener) {
        this.mOnContentSelectedListener = onContentSelectedListener;
    }
}
