/*
 * Runs background text detection on a screenshot and turns the found text into a small set of
 * normalised row boxes. startDetect stores the bitmap and submits a TextDetectTask to a shared
 * executor, cancelling any task still running. getTextRegion waits up to two seconds for that
 * task's result. The task converts each detected text block to a bounding rectangle and groups
 * blocks whose vertical centres are close into rows, each merged into one rectangle. It rejects
 * the whole set unless the rows cover enough of the screen, straddle its centre and have no large
 * vertical gap. Accepted rows are returned as centre and size values scaled to the screen. Every
 * failure path yields an empty list rather than null.
 */
package com.hihonor.collectcenter.gesturecollect.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.mcs.intelligence.visionkit.api.TextDetector;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.data.text.Text;
import com.hihonor.mcs.intelligence.visionkit.data.text.TextBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.CollectCenterUtils;
import unnamed.MessageFormats;
import unnamed.DimenIds;
import unnamed.Logger4;
import unnamed.TaskExecutor;

public class TextRegionDetector {
    private static final String TAG = "TextRegionDetector";

    /**
     * Business name passed to TextDetector.getClient.
     */
    private static final String TEXT_DETECT_BUSINESS_NAME = "collect_animation_text_detect";

    /**
     * Keep-duration argument passed to TextDetector.getClient.
     */
    private static final int TEXT_DETECT_KEEP_DURATION = 60;

    /**
     * Future of the most recently submitted task; it stays null until the first successful submit.
     */
    private Future<List<float[]>> mTaskFuture;

    /**
     * Largest difference in vertical centre, in pixels, for two rectangles to count as one row.
     */
    private final int mTextRectMergeDistance;

    /**
     * Last bitmap handed to startDetect. The task clears it after detection, so a bitmap is
     * rejected as a repeat only while its own detection is pending.
     */
    private Bitmap mBitmap;

    /**
     * Holder-class singleton: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    public static class InstanceHolder {
        static final TextRegionDetector INSTANCE = new TextRegionDetector();

        private InstanceHolder() {
        }
    }

    /**
     * Reads CollectCenterApplication.baseInstance, so that context must already be set before the
     * first getInstance call.
     */
    private TextRegionDetector() {
        mTextRectMergeDistance = CollectCenterApplication.baseInstance.getResources()
                .getDimensionPixelSize(DimenIds.text_rect_merge_distance);
    }

    public static TextRegionDetector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Blocks for at most two seconds. A timeout, an interrupt, a task failure or a cancelled task
     * all log and return an empty list, the same result as when nothing was started.
     */
    public List<float[]> getTextRegion() {
        if (mTaskFuture == null) {
            return new ArrayList<>();
        }
        try {
            return mTaskFuture.get(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger4.error(TAG, "getTextRegion,InterruptedException");
        } catch (TimeoutException e) {
            Logger4.error(TAG, "getTextRegion,TimeoutException");
        } catch (ExecutionException e) {
            Logger4.error(TAG, "getTextRegion,ExecutionException");
        } catch (Exception e) {
            Logger4.error(TAG, "getTextRegion,Exception");
        }
        return new ArrayList<>();
    }

    public void startDetect(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            Logger4.error(TAG, "startDetect, bitmap is null");
            return;
        }

        // Only the same object counts as a repeat; a different bitmap with equal pixels is still
        // submitted.
        if (bitmap == mBitmap) {
            Logger4.error(TAG, "startDetect, bitmap is same as last bitmap");
            return;
        }

        mBitmap = bitmap;
        ExecutorService executorService = TaskExecutor.getInstance().executorService;
        if (executorService == null) {
            Logger4.error(TAG, "startDetect, executorService is null");
            return;
        }
        // cancel(true) interrupts a running detection so only the newest bitmap's result is kept
        // in mTaskFuture.
        if (mTaskFuture != null && !mTaskFuture.isDone()) {
            Logger4.info(TAG, "startDetect, cancel last task");
            mTaskFuture.cancel(true);
        }
        mTaskFuture = executorService.submit(new TextDetectTask(context));
    }

    /**
     * Inner class: it takes the outer mBitmap when it is created and submitted.
     */
    public class TextDetectTask implements Callable<List<float[]>> {

        /**
         * Minimum share of the screen area the accepted text must cover.
         */
        private static final float MIN_RECT_AREA_RATIO = 0.1F;

        /**
         * Largest allowed vertical gap between rows, as a share of screen height.
         */
        private static final float HI_LIGHT_RECT_GAP_RATIO = 0.5F;

        private Context mContext;

        /**
         * Cached by the first of isUseRectList or rectToFloatArray to need it, so each task
         * queries the window size once.
         */
        private ScreenSize mScreenSize;

        /**
         * Captured when the task is built inside startDetect, so later changes to mBitmap do not
         * affect this task.
         */
        private final Bitmap mTaskBitmap;

        public TextDetectTask(Context context) {
            mContext = context;
            mTaskBitmap = mBitmap;
        }

        @Override
        public List<float[]> call() {
            if (!isTextDetectSupported()) {
                return new ArrayList<>();
            }

            TextDetector textDetector = TextDetector.getClient(mContext,
                    TEXT_DETECT_KEEP_DURATION, TEXT_DETECT_BUSINESS_NAME, new HashMap<>());

            // A nonzero open code means failure; the detector is closed before returning so it is
            // not left open.
            int openResult = textDetector.open();
            if (openResult != 0) {
                Logger4.error(TAG, "getTextRegion,open text detector failed, code: " + openResult);
                textDetector.close();
                return new ArrayList<>();
            }

            Bundle config = new Bundle();
            // 检测语种
            config.putInt("text_config_language", 2);
            // 文字形状
            config.putInt("text_config_TextShape", 1);
            // 检测模式
            config.putInt("text_config_detect_mode", 0);

            VisionResult visionResult;
            try {
                visionResult = textDetector.detect(
                        VisionImage.fromBitmap(mTaskBitmap), config);
            } finally {
                // Closes the detector even if detect throws. mBitmap is cleared only if no newer
                // startDetect has replaced it, so a newer pending bitmap keeps its duplicate
                // guard.
                textDetector.close();
                if (mBitmap == mTaskBitmap) {
                    mBitmap = null;
                }
            }

            if (visionResult == null) {
                Logger4.error(TAG, "getTextRegion,detect result is null");
                return new ArrayList<>();
            }

            int resultCode = visionResult.getResultCode();
            if (resultCode != 0) {
                Logger4.error(TAG, "getTextRegion,detect text failed, code: " + resultCode);
                return new ArrayList<>();
            }

            Text text = (Text) visionResult.getResult();

            if (text == null) {
                Logger4.error(TAG, "getTextRegion,result text is null");
                return new ArrayList<>();
            }
            return getTextBlockRectList(text);
        }

        /**
         * Null rectangles compare as equal to anything; otherwise the order is ascending by top.
         */
        public static int compareRectsByTop(Rect rect1, Rect rect2) {
            if (rect1 == null || rect2 == null) {
                return 0;
            }
            return Integer.compare(rect1.top, rect2.top);
        }

        /**
         * Returns the axis-aligned box around all points, or null for fewer than four points or a
         * box of zero width or height. Example: (10,5),(50,5),(50,20),(10,20) give
         * Rect(10,5,50,20).
         */
        private Rect conorPointsToRect(Point[] points) {
            Rect rect = null;
            if (points == null || points.length < 4) {
                return rect;
            }
            int minX = points[0].x;
            int maxX = minX;
            int minY = points[0].y;
            int maxY = minY;
            for (int i = 1; i < points.length; i++) {
                Point p = points[i];
                if (p.x < minX) {
                    minX = p.x;
                } else if (p.x > maxX) {
                    maxX = p.x;
                }
                if (p.y < minY) {
                    minY = p.y;
                } else if (p.y > maxY) {
                    maxY = p.y;
                }
            }

            if (minX < maxX && minY < maxY) {
                rect = new Rect(minX, minY, maxX, maxY);
            }

            return rect;
        }

        /**
         * Uses the maximum window bounds in pixels, which can be larger than the current window in
         * split or windowed modes.
         */
        private ScreenSize getScreenSize() {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowMetrics windowMetrics = wm.getMaximumWindowMetrics();
            int width = windowMetrics.getBounds().width();
            int height = windowMetrics.getBounds().height();
            Logger4.info(TAG, "getScreenSize,width: " + width + ", height: " + height);
            return new ScreenSize(width, height);
        }

        /**
         * Blocks without a usable box are dropped. If the merged rows fail the checks in
         * isUseRectList, the result is empty rather than partial.
         */
        private List<float[]> getTextBlockRectList(Text text) {
            List<float[]> rectList = new ArrayList<>();
            ArrayList<Rect> rects = new ArrayList<>();
            List<TextBlock> textBlocks = text.getBlocks();
            if (textBlocks == null) {
                return rectList;
            }
            for (TextBlock textBlock : textBlocks) {
                Rect rect = conorPointsToRect(textBlock.getCornerPoints());
                if (rect != null) {
                    rects.add(rect);
                }
            }

            List<Rect> mergeRowRect = mergeRowRect(rects);
            if (!isUseRectList(mergeRowRect)) {
                return rectList;
            }

            return rectToFloatArray(mergeRowRect);
        }

        /**
         * Compares the vertical centres of the two rectangles. Example: tops and bottoms 100/140
         * and 110/150 give centres 120 and 130; the difference of 10 joins them only if it is
         * strictly below mTextRectMergeDistance.
         */
        private boolean isRectInRow(Rect preRect, Rect curRect) {
            float preRectCenterY = preRect.top + preRect.bottom;
            float curRectCenterY = curRect.top + curRect.bottom;
            preRectCenterY = preRectCenterY / 2;
            curRectCenterY = curRectCenterY / 2;
            if (Math.abs(curRectCenterY - preRectCenterY) < mTextRectMergeDistance) {
                return true;
            }
            return false;
        }

        /**
         * Any availability other than SUPPORT disables detection and gives an empty result.
         */
        private boolean isTextDetectSupported() {
            FeatureAbility featureAbility = TextDetector.getAvailability(mContext);
            Logger4.info(TAG, "isTextDetectSupported:" + featureAbility);
            return featureAbility == FeatureAbility.SUPPORT ? true : false;
        }

        private boolean isUseRectList(List<Rect> rectList) {
            // Sorts the caller's list in place by top edge, so the gap check below walks the rows
            // from top to bottom.
            rectList.sort(new RectTopComparator());

            int statusBarHeight = CollectCenterUtils.getStatusBarHeight(mContext);

            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = 0;
            int maxY = 0;
            int totalArea = 0;
            int maxGap = 0;             // 每个识别到的文本区域之间的最大间隔
            int gapBottomY = 0;         // 上一个文本区域的bottomY

            for (Rect rect : rectList) {
                if (rect == null) {
                    continue;
                }

                // Rows ending above the status bar's bottom are left out of every measure below.
                if (rect.bottom < statusBarHeight) {
                    // 状态栏内的文本区域不管
                    continue;
                }

                if (rect.left < minX) {
                    minX = rect.left;
                }
                if (rect.right > maxX) {
                    maxX = rect.right;
                }
                if (rect.top < minY) {
                    minY = rect.top;
                }
                if (rect.bottom > maxY) {
                    maxY = rect.bottom;
                }

                // The first counted row is measured from y = 0, so text that starts low on the
                // screen counts as a large gap. Overlapping rows give a negative gap and never
                // raise maxGap.
                int curGap = rect.top - gapBottomY;
                if (curGap > maxGap) {
                    maxGap = curGap;
                }

                totalArea = MessageFormats.linearIndex(rect.bottom, rect.top, rect.right - rect.left, totalArea);
                gapBottomY = rect.bottom;
            }

            Logger4.info(TAG, String.format("isUseRectList,minX:%d,minY:%d,maxX:%d,maxY:%d,maxGap:%d,totalArea:%d",
                    minX, minY, maxX, maxY, maxGap, totalArea));

            if (mScreenSize == null) {
                mScreenSize = getScreenSize();
            }

            // Example: a 1080 x 2400 screen needs totalArea of at least 259200.
            float minRectArea = mScreenSize.width * mScreenSize.height * MIN_RECT_AREA_RATIO;

            if (totalArea < minRectArea) {
                MessageFormats.logInfoInt(totalArea, "isUseRectList, total area is too small,mTotalArea:", TAG);
                return false;
            }

            // The next four checks require the bounding box to reach the screen's centre line on
            // both axes. If every row was skipped, minX is still Integer.MAX_VALUE, so this check
            // rejects.
            if (minX > mScreenSize.width / 2) {
                Logger4.info(TAG, "isUseRectList, are right of center");
                return false;
            }

            if (maxX < mScreenSize.width / 2) {
                Logger4.info(TAG, "isUseRectList, are left of center");
                return false;
            }

            if (minY > mScreenSize.height / 2) {
                Logger4.info(TAG, "isUseRectList, are bottom of center");
                return false;
            }

            if (maxY < mScreenSize.height / 2) {
                Logger4.info(TAG, "isUseRectList, are top of center");
                return false;
            }

            // Example: on a 2400 px tall screen, any gap over 1200 px rejects the set.
            float maxRectGap = mScreenSize.height * HI_LIGHT_RECT_GAP_RATIO;
            if (maxGap > maxRectGap) {
                Logger4.info(TAG, "isUseRectList, max gap is too large");
                return false;
            }

            return true;
        }

        /**
         * Returns the union box of all rectangles, or null for an empty or null list. Example:
         * (0,0,10,10) and (5,5,20,8) give (0,0,20,10).
         */
        private Rect mergeRect(List<Rect> rectList) {
            if (rectList == null || rectList.isEmpty()) {
                return null;
            }
            // 这里找到包含这些Rec的最小的那个
            Rect fristRect = rectList.get(0);
            int left = fristRect.left;
            int top = fristRect.top;
            int right = fristRect.right;
            int bottom = fristRect.bottom;
            int size = rectList.size();
            for (int i = 1; i < size; i++) {
                Rect rect = rectList.get(i);
                if (rect.left < left) {
                    left = rect.left;
                }

                if (rect.right > right) {
                    right = rect.right;
                }

                if (rect.top < top) {
                    top = rect.top;
                }

                if (rect.bottom > bottom) {
                    bottom = rect.bottom;
                }
            }

            return new Rect(left, top, right, bottom);
        }

        /**
         * Each rectangle joins the first existing row whose first rectangle has a close enough
         * centre; otherwise it starts a new row. Rows keep the detector's order and are merged one
         * box per row.
         */
        private List<Rect> mergeRowRect(List<Rect> rectList) {
            List<List<Rect>> rows = new ArrayList<>();
            for (Rect curRect : rectList) {
                boolean inRow = false;
                for (int i = 0; i < rows.size(); i++) {
                    List<Rect> row = rows.get(i);
                    if (row != null && !row.isEmpty()) {
                        if (isRectInRow(row.get(0), curRect)) {
                            inRow = true;
                            row.add(curRect);
                            break;
                        }
                    }
                }

                if (!inRow) {
                    List<Rect> row = new ArrayList<>(Arrays.asList(curRect));
                    rows.add(row);
                }
            }

            List<Rect> mergeRectList = new ArrayList<>();
            for (List<Rect> row : rows) {
                Rect mergeRect = mergeRect(row);
                if (mergeRect != null) {
                    mergeRectList.add(mergeRect);
                }
            }

            return mergeRectList;
        }

        /**
         * Each box becomes {centreX, centreY, width, height}. The centre maps to -1..1 with y
         * pointing up, and the sizes are fractions of the screen. Example: on 1080 x 2400,
         * Rect(0,0,540,240) gives {-0.5, 0.9, 0.5, 0.1}.
         */
        private List<float[]> rectToFloatArray(List<Rect> rectList) {
            List<float[]> rectFloatList = new ArrayList<>();
            if (rectList == null) {
                return rectFloatList;
            }
            if (mScreenSize == null) {
                mScreenSize = getScreenSize();
            }

            float halfScreenWidth = mScreenSize.width / 2.0f;
            float halfScreenHeight = mScreenSize.height / 2.0f;

            for (Rect rect : rectList) {
                float[] rectFloatArray = new float[4];
                float rectCenterX = (rect.left + rect.right) / 2.0f;
                float rectCenterY = (rect.top + rect.bottom) / 2.0f;

                rectFloatArray[0] = (rectCenterX - halfScreenWidth) / halfScreenWidth;
                rectFloatArray[1] = (halfScreenHeight - rectCenterY) / halfScreenHeight;
                rectFloatArray[2] = (rect.right - rect.left) / (float) mScreenSize.width;
                rectFloatArray[3] = (rect.bottom - rect.top) / (float) mScreenSize.height;

                rectFloatList.add(rectFloatArray);
            }

            return rectFloatList;
        }

        /**
         * Window size in pixels, as read by getScreenSize.
         */
        public class ScreenSize {

            int width;

            int height;

            public ScreenSize(int width, int height) {
                this.width = width;
                this.height = height;
            }

        }

    }
}
