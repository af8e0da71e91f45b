/*
 * Decides whether a screenshot-like bitmap has uniform borders and trims them. isNeedCrop samples
 * sixteen points around the edge of a 5x5 grid and classifies each by luma as white, black or
 * other. Through needCrop it records in mExcludeCol/mExcludeRow which axes must be left alone.
 * cropBitmap reads those flags, so it must be called after isNeedCrop on the same bitmap. Row and
 * column borders are found by binary search against the colours of the first row or column, then
 * spot-checked on random lines; autoCropBorder is a separate path that strips near-black edges by
 * scanning every second line.
 */
package com.hihonor.collectcenter.gesturecollect.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.hihonor.collectcenter.gesturecollect.CollectContentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectPreferenceLogger;
import unnamed.Logger4;
import unnamed.MiscUtils2;

public class BitmapProcessor {
    private static final String TAG = "BitmapProcessor";
    private static final int MAX_DRAG_SIZE = 2560 - 60;
    private static final float MAX_FAILURE_RATIO = 0.9f;
    private static final int DEFAULT_SAMPLE_INTERVAL = 5;
    /**
     * Luma tolerance on the 0..1 scale: two colours count as matching, and a pixel as white, when
     * their weighted sums are this close.
     */
    private static final float MIN_PIXEL_DIFF_VALUE = 0.02f;
    private static final int FAULT_TOLERANCE_VALUE = 50;
    /**
     * A pixel counts as black when its luma is within this distance of black's luma, which is 0.
     */
    private static final float MIN_BLACK_DARKNESS = 0.12f;
    /**
     * These luma weights sum to 1, so white maps to 1.0 and black to 0.
     */
    private static final float GRAY_RATIO_RED = 0.299f;
    private static final float GRAY_RATIO_GREEN = 0.587f;
    private static final float GRAY_RATIO_BLUE = 0.114f;
    /**
     * autoCropBorder keeps the original when either side of the result would be this many pixels
     * or fewer.
     */
    private static final int EDGE_ZOOM = 50;
    private static final int RANDOM_SAMPLE_SIZE = 20;
    /**
     * Caps each binary search, and is also the smallest span isCorrectCrop spot-checks, which
     * keeps every checked span at least RANDOM_SAMPLE_SIZE lines long.
     */
    private static final int MAX_CYCLE = 50;
    /**
     * Smallest width getColumnCropInfo accepts; below it, getRowCropInfo samples every pixel
     * instead of every fifth.
     */
    private static final int MIN_SAMPLE_WIDTH = 200;
    /**
     * Smallest height getRowCropInfo accepts; below it, getColumnCropInfo samples every pixel.
     */
    private static final int MIN_SAMPLE_HEIGHT = 100;
    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile BitmapProcessor sInstance;

    /**
     * True when both the left and right border samples hold a colour that is neither white nor
     * black, so cropBitmap leaves the width alone; set by needCrop and kept on the shared instance
     * until the next needCrop call.
     */
    private boolean mExcludeCol = false;
    /**
     * Counterpart for the top and bottom samples; when true, cropBitmap leaves the height alone.
     */
    private boolean mExcludeRow = false;
    private Bitmap mBitmap;

    private BitmapProcessor() {

    }

    /**
     * Lazily creates the single shared instance with double-checked locking; the lock is taken on
     * CollectContentResolver.class, so creation waits on any other code holding that lock.
     */
    public static BitmapProcessor getInstance() {
        if (sInstance == null) {
            synchronized (CollectContentResolver.class) {
                if (sInstance == null) {
                    sInstance = new BitmapProcessor();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false for null, for bitmaps under 5 pixels on a side, for borders that are all white
     * or all one black value, and for borders with neither white nor black; otherwise it defers to
     * needCrop, which also sets the exclude flags.
     */
    public boolean isNeedCrop(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (bitmapWidth < 5 || bitmapHeight < 5) {
            return false;
        }

        // Five sample coordinates per axis: near each edge (2 and size - 3) plus the thirds and
        // the middle. For a 300-pixel width they are 2, 100, 150, 200, 297.
        int[] widths = {2, bitmapWidth / 3, bitmapWidth / 2,
                        bitmapWidth * 2 / 3, bitmapWidth - 3};
        int[] heights = {2, bitmapHeight / 3, bitmapHeight / 2,
                         bitmapHeight * 2 / 3, bitmapHeight - 3};
        float[] samplesLeft = new float[5];
        float[] samplesRight = new float[5];
        float[] samplesTop = new float[5];
        float[] samplesBottom = new float[5];
        // the 16 sample points on the border of the 5x5 grid
        float[] samplesAll = new float[16];
        boolean hasWhite = false;
        boolean hasBlack = false;
        int index = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // Skips the inner 3x3 points, leaving 25 - 9 = 16 border points; i indexes x and j
                // indexes y, so each corner lands in two side arrays.
                if (!(i > 0 && i < 4 && j > 0 && j < 4)) {
                    samplesAll[index] = getDarkness(bitmap.getColor(widths[i], heights[j]));
                    if (isWhite(samplesAll[index])) {
                        hasWhite = true;
                    }
                    if (isBlack(samplesAll[index])) {
                        hasBlack = true;
                    }
                    if (i == 0) {
                        samplesLeft[j] = samplesAll[index];
                    }
                    if (i == 4) {
                        samplesRight[j] = samplesAll[index];
                    }
                    if (j == 0) {
                        samplesTop[i] = samplesAll[index];
                    }
                    if (j == 4) {
                        samplesBottom[i] = samplesAll[index];
                    }
                    index++;
                }
            }
        }

        // White is tested before black, so a border with any white sample never reaches the black
        // test.
        if (hasWhite) {
            boolean isAllWhite = isAllWhite(samplesAll);
            MiscUtils2.logBooleanValue("has white color, is all white = ", TAG, isAllWhite);
            if (isAllWhite) {
                return false;
            } else {
                return needCrop(samplesLeft, samplesRight, samplesTop, samplesBottom);
            }
        }
        // Reached only when no sample is white; the border must then contain black to count as
        // croppable.
        if (hasBlack) {
            boolean isAllBlack = isAllBlack(samplesAll);
            MiscUtils2.logBooleanValue("has black color, is all black = ", TAG, isAllBlack);
            if (isAllBlack) {
                return false;
            } else {
                return needCrop(samplesLeft, samplesRight, samplesTop, samplesBottom);
            }
        }

        return false;
    }

    /**
     * Crops only the axes that the last needCrop call did not exclude. Returns null when a
     * crop-info helper fails (too few samples or too small a result). Returns the input unchanged
     * when both axes are excluded or fewer than 5 pixels would be removed.
     */
    public Bitmap cropBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int newHeight = 0;
        int newWidth = 0;
        int offsetX = 0;
        int offsetY = 0;
        int baseWidth = bitmap.getWidth();
        int baseHeight = bitmap.getHeight();
        Bitmap newBitmap = null;
        if (!mExcludeCol && !mExcludeRow) {
            int[] rowInfo = getRowCropInfo(bitmap);
            int[] colInfo = getColumnCropInfo(bitmap);
            if (colInfo == null || rowInfo == null) {
                return null;
            }
            newWidth = colInfo[0] - 1;
            newHeight = rowInfo[0] - 1;
            offsetX = colInfo[1];
            offsetY = rowInfo[1];
            // Trimming five or more pixels on either axis is enough to go ahead with the crop.
            if ((baseHeight - newHeight) < DEFAULT_SAMPLE_INTERVAL && (baseWidth - newWidth) < DEFAULT_SAMPLE_INTERVAL) {
                Logger4.logInfo(TAG, "no need crop");
                return bitmap;
            }
        } else if (mExcludeCol && !mExcludeRow) {
            int[] rowInfo = getRowCropInfo(bitmap);
            if (rowInfo == null) {
                return null;
            }
            newWidth = baseWidth;
            newHeight = rowInfo[0] - 1;
            offsetY = rowInfo[1];
            if ((baseHeight - newHeight) < DEFAULT_SAMPLE_INTERVAL) {
                Logger4.logInfo(TAG, "no need crop");
                return bitmap;
            }
        } else if (!mExcludeCol && mExcludeRow) {
            int[] colInfo = getColumnCropInfo(bitmap);
            if (colInfo == null) {
                return null;
            }
            newWidth = colInfo[0] - 1;
            newHeight = baseHeight;
            offsetX = colInfo[1];
            if ((baseWidth - newWidth) < DEFAULT_SAMPLE_INTERVAL) {
                Logger4.logInfo(TAG, "no need crop");
                return bitmap;
            }
        } else {
            return bitmap;
        }

        // Drawing through a translated canvas copies the window; source pixels outside the new
        // bounds are clipped.
        newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.translate(offsetX, offsetY);
        cv.drawBitmap(bitmap, 0, 0, null);
        return newBitmap;
    }

    /**
     * Returns {bottomEnd - topStart, -topStart - 1}, or null when the width gives fewer than 5
     * samples or the remaining height is under MIN_SAMPLE_HEIGHT.
     */
    private int[] getRowCropInfo(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int baseWidth = bitmap.getWidth();
        int baseHeight = bitmap.getHeight();
        int sampleInterval = DEFAULT_SAMPLE_INTERVAL;
        // Narrow bitmaps sample every pixel so there are still enough reference points.
        if (baseWidth < MIN_SAMPLE_WIDTH) {
            sampleInterval = 1;
        }
        int sampleSize = baseWidth / sampleInterval;
        if (sampleSize < 5) {
            return null;
        }

        // Reference colours come from row 0 at x = 0, interval, 2*interval, ...; one point fewer
        // than width / interval is taken.
        --sampleSize;
        int[] sample = new int[sampleSize];
        for (int i = 0; i < sampleSize; i++) {
            sample[i] = bitmap.getPixel(i * sampleInterval, 0);
        }

        int topStart = 0;
        int topEnd = baseHeight / 2;
        // binary search for the end of the uniform top border
        boolean isCorrectCrop = false;
        boolean isFinish = false;
        int tempCrop = 0;
        int cycleCount = 0;
        // Searches [0, height/2), assuming the rows that match row 0 form a prefix; it ends with
        // topStart on the first differing row, or at height/2. With rows 0-78 matching on a
        // 1000-row image, probes 250, 125, 62, 94, 78, 86, 82, 80, 79 leave topStart = 79.
        while (topStart < topEnd && !isFinish && cycleCount < MAX_CYCLE) {
            tempCrop = (topStart + topEnd) / 2;
            if (isRowSameColor(bitmap, sample, tempCrop, sampleInterval)) {
                topStart = tempCrop + 1;
            } else {
                topEnd = tempCrop;
            }
            isFinish = topStart == topEnd;
            cycleCount++;
        }
        tempCrop = topStart;
        // The search trusts the prefix assumption, so rows 1..topStart-1 are spot-checked; if any
        // sampled row differs, no top border is cropped.
        isCorrectCrop = isCorrectCrop(bitmap, sample, 1, topStart, sampleInterval, true);
        if (!isCorrectCrop) {
            tempCrop = 0;
        }
        topStart = tempCrop;

        // binary search for the start of the uniform bottom border
        topEnd = baseHeight / 2;
        // Searches [height/2, height) for the start of the trailing run of rows matching row 0, so
        // a bottom border is only found when it has the top row's colours.
        int bottomStart = baseHeight;
        isFinish = false;
        cycleCount = 0;
        while (topEnd < bottomStart && !isFinish && cycleCount < MAX_CYCLE) {
            tempCrop = (topEnd + bottomStart) / 2;
            if (isRowSameColor(bitmap, sample, tempCrop, sampleInterval)) {
                bottomStart = tempCrop;
            } else {
                topEnd = tempCrop + 1;
            }
            isFinish = topEnd == bottomStart;
            cycleCount++;
        }

        tempCrop = 0;
        // On success the rows from topEnd down are removed; otherwise bottomEnd stays at the full
        // height.
        isCorrectCrop = isCorrectCrop(bitmap, sample, topEnd, baseHeight, sampleInterval, true);
        if (isCorrectCrop) {
            tempCrop = baseHeight - topEnd;
        }
        int bottomEnd = baseHeight - tempCrop;
        int newHeight = bottomEnd - topStart;
        if (newHeight < MIN_SAMPLE_HEIGHT) {
            Logger4.logInfo(TAG, "crop bitmap height too small");
            return null;
        }
        return new int[] {newHeight, -topStart - 1};
    }

    /**
     * Column counterpart of getRowCropInfo: the reference is column 0, sampling switches to every
     * pixel below MIN_SAMPLE_HEIGHT, and the resulting width must reach MIN_SAMPLE_WIDTH.
     */
    private int[] getColumnCropInfo(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int baseWidth = bitmap.getWidth();
        int baseHeight = bitmap.getHeight();
        int sampleInterval = DEFAULT_SAMPLE_INTERVAL;
        if (baseHeight < MIN_SAMPLE_HEIGHT) {
            sampleInterval = 1;
        }
        int sampleSize = baseHeight / sampleInterval;
        if (sampleSize < 5) {
            return null;
        }

        --sampleSize;
        int[] sample = new int[sampleSize];
        for (int i = 0; i < sampleSize; i++) {
            sample[i] = bitmap.getPixel(0, i * sampleInterval);
        }

        int topStart = 0;
        int topEnd = baseWidth / 2;
        // binary search for the end of the uniform left border
        boolean isFoundX = false;
        boolean isFinish = false;
        int tempCrop = 0;
        int cycleCount = 0;
        while (topStart < topEnd && !isFinish && cycleCount < MAX_CYCLE) {
            tempCrop = (topStart + topEnd) / 2;
            if (isColumnSameColor(bitmap, sample, tempCrop, sampleInterval)) {
                topStart = tempCrop + 1;
            } else {
                topEnd = tempCrop;
            }
            isFinish = topStart == topEnd;
            cycleCount++;
        }

        tempCrop = topStart;
        // If any randomly checked column in 1..topStart-1 differs from column 0, no left border is
        // cropped.
        isFoundX = isCorrectCrop(bitmap, sample, 1, topStart, sampleInterval, false);
        if (!isFoundX) {
            tempCrop = 0;
        }
        topStart = tempCrop;

        // binary search for the start of the uniform right border
        topEnd = baseWidth / 2;
        int bottomStart = baseWidth;
        isFinish = false;
        cycleCount = 0;
        while (topEnd < bottomStart && !isFinish && cycleCount < MAX_CYCLE) {
            tempCrop = (topEnd + bottomStart) / 2;
            if (isColumnSameColor(bitmap, sample, tempCrop, sampleInterval)) {
                bottomStart = tempCrop;
            } else {
                topEnd = tempCrop + 1;
            }
            isFinish = topEnd == bottomStart;
            cycleCount++;
        }

        tempCrop = 0;
        // The right border, from topEnd onward, is removed only if its random columns all match
        // column 0.
        isFoundX = isCorrectCrop(bitmap, sample, topEnd, baseWidth, sampleInterval, false);
        if (isFoundX) {
            tempCrop = baseWidth - topEnd;
        }
        int bottomEnd = baseWidth - tempCrop;
        int newWidth = bottomEnd - topStart;
        if (newWidth < MIN_SAMPLE_WIDTH) {
            Logger4.logInfo(TAG, "crop bitmap width too small");
            return null;
        }
        return new int[] {newWidth, -topStart - 1};
    }

    /**
     * Judge whether the column value is the same
     */
    private boolean isColumnSameColor(Bitmap bitmap, int[] sample, int columns, int sampleInterval) {
        // Compares the luma of each reference sample with the pixel at the same y in the given
        // column; a column at or beyond the width counts as matching.
        for (int i = 0; i < sample.length; i++) {
            if (columns >= bitmap.getWidth()) {
                break;
            }
            Color color = Color.valueOf(sample[i]);
            float c1 = getDarkness(color);
            float c2 = getDarkness(bitmap.getColor(columns, i * sampleInterval));
            // compare float values with a tolerance
            if (Math.abs(c1 - c2) > MIN_PIXEL_DIFF_VALUE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Spans under MAX_CYCLE lines are accepted unchecked. Longer spans are tested on
     * RANDOM_SAMPLE_SIZE distinct lines picked at random, failing on the first mismatch.
     */
    private boolean isCorrectCrop(Bitmap bitmap, int[] sample, int startCrop, int endCrop, int sampleInterval, boolean isRow) {
        int area = endCrop - startCrop;
        if (area < MAX_CYCLE) {
            return true;
        } else {
            // random shuffle generate RANDOM_SAMPLE_SIZE values
            List<Integer> randomSample = generateRandomNumbers(startCrop, endCrop);
            if (isRow) {
                for (Integer i : randomSample) {
                    if (!isRowSameColor(bitmap, sample, i, sampleInterval)) {
                        return false;
                    }
                }
            } else {
                for (Integer i : randomSample) {
                    if (!isColumnSameColor(bitmap, sample, i, sampleInterval)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Shuffles every index in [startCrop, endCrop) and keeps the first RANDOM_SAMPLE_SIZE; subList
     * needs at least 20 indices, which the span check in isCorrectCrop provides.
     */
    private List<Integer> generateRandomNumbers(int startCrop, int endCrop) {
        List<Integer> list = new ArrayList<>();
        for (int i = startCrop; i < endCrop; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        return list.subList(0, RANDOM_SAMPLE_SIZE);
    }

    /**
     * Judge whether the row value is the same
     */
    private boolean isRowSameColor(Bitmap bitmap, int[] sample, int rows, int sampleInterval) {
        // Compares each reference sample with the pixel at the same x in the given row; a row at
        // or past the height counts as matching.
        for (int i = 0; i < sample.length; i++) {
            if (rows >= bitmap.getHeight()) {
                break;
            }
            Color color = Color.valueOf(sample[i]);
            float c1 = getDarkness(color);
            float c2 = getDarkness(bitmap.getColor(i * sampleInterval, rows));
            if (Math.abs(c1 - c2) > MIN_PIXEL_DIFF_VALUE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the exclude flags and returns false only when no axis can be cropped. That means both
     * axes are excluded, or one axis is excluded and every sample pair on the other axis differs
     * by at least MIN_PIXEL_DIFF_VALUE.
     */
    private boolean needCrop(float[] left, float[] right, float[] top, float[] bottom) {
        mExcludeCol = hasColorNotWhiteOrBlack(left) && hasColorNotWhiteOrBlack(right);
        mExcludeRow = hasColorNotWhiteOrBlack(top) && hasColorNotWhiteOrBlack(bottom);
        boolean isAllColDifference = isAllColorDifference(left, right);
        boolean isAllRowDifference = isAllColorDifference(top, bottom);
        CollectPreferenceLogger.logWithFlag(TAG, new StringBuilder("excludeCol : ").append(mExcludeCol)
                .append(" excludeRow : ").append(mExcludeRow).append(" isAllColDifference : ")
                .append(isAllColDifference).append(" isAllRowDifference : "), isAllRowDifference);
        if ((mExcludeCol && mExcludeRow) || (mExcludeCol && !mExcludeRow && isAllRowDifference) || (!mExcludeCol && mExcludeRow && isAllColDifference)) {
            return false;
        } else if (!mExcludeCol && !mExcludeRow) {
            // when most of the color is a certain color, then only judge the other side
            if (isAllWhite(left) && isAllWhite(right) && !isAllWhite(top) && !isAllWhite(bottom)) {
                // Left and right are solid white while top and bottom are not, so the height is
                // left alone and only the width gets cropped.
                mExcludeRow = true;
            } else if (isAllBlack(left) && isAllBlack(right) && !isAllBlack(top) && !isAllBlack(bottom)) {
                mExcludeRow = true;
            }

            // Mirror case: solid top and bottom with mixed sides leaves the width alone. If both
            // adjustments fire, both flags end true and cropBitmap returns its input.
            if (isAllWhite(top) && isAllWhite(bottom) && !isAllWhite(left) && !isAllWhite(right)) {
                mExcludeCol = true;
            } else if (isAllBlack(top) && isAllBlack(bottom) && !isAllBlack(left) && !isAllBlack(right)) {
                mExcludeCol = true;
            }
            CollectPreferenceLogger.logWithFlag(TAG, new StringBuilder("adjust exclude result , excludeCol : ")
                    .append(mExcludeCol).append(" excludeRow : "), mExcludeRow);
        }
        return true;
    }

    /**
     * True only when every index pair differs by at least MIN_PIXEL_DIFF_VALUE; a single close
     * pair returns false.
     */
    private boolean isAllColorDifference(float[] first, float[] second) {
        for (int i = 0; i < first.length; i++) {
            if (Math.abs(first[i] - second[i]) < MIN_PIXEL_DIFF_VALUE) {
                return false;
            }
        }
        return true;
    }

    private boolean hasColorNotWhiteOrBlack(float[] colors) {
        for (int i = 0; i < colors.length; i++) {
            if (!(isWhite(colors[i]) || isBlack(colors[i]))) {
                return true;
            }
        }
        return false;
    }

    private boolean isAllWhite(float[] colors) {
        for (float color : colors) {
            if (!isWhite(color)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Besides being near black, every value must equal the first one exactly, so a border mixing
     * two dark shades is not all black.
     */
    private boolean isAllBlack(float[] colors) {
        for (int i = 0; i < colors.length; i++) {
            if (isBlack(colors[i]) && colors[i] == colors[0]) {
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean isWhite(float pixelValue) {
        // White's luma is 1.0 with these weights, so this accepts luma above 0.98.
        return  Math.abs(pixelValue - getDarkness(Color.valueOf(Color.WHITE))) < MIN_PIXEL_DIFF_VALUE;
    }

    private boolean isBlack(float pixelValue) {
        // Black's luma is 0, so this accepts luma below 0.12.
        return  Math.abs(pixelValue - getDarkness(Color.valueOf(Color.BLACK))) < MIN_BLACK_DARKNESS;
    }

    /**
     * Weighted sum of the colour's 0..1 components; larger values mean lighter colours.
     */
    private float getDarkness(Color color) {
        return color.red() * GRAY_RATIO_RED + color.green() * GRAY_RATIO_GREEN + color.blue() * GRAY_RATIO_BLUE;
    }

    /**
     * Returns the input when it is null or recycled, when no edge moves, or when the result would
     * be EDGE_ZOOM pixels or less on a side; otherwise it returns a sub-bitmap bounded by the
     * located edges.
     */
    public Bitmap autoCropBorder(Bitmap originalBitmap) {
        Logger4.logInfo(TAG, "autoCropBorder call");
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            return originalBitmap;
        }

        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        int[] pixels = new int[width * height];
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Top scans rows downward and bottom scans rows upward, stopping above top; left and right
        // do the same over columns, each stepping two lines at a time.
        int top = findEdge(pixels, width, height, 0, height, 2, true);
        int bottom = findEdge(pixels, width, height, height - 1, top, -2, true);
        int left = findEdge(pixels, width, height, 0, width, 2, false);
        int right = findEdge(pixels, width, height, width - 1, left, -2, false);

        if (top == 0 && bottom == height - 1 && left == 0 && right == width - 1) {
            return originalBitmap;
        }

        // max(1, ...) keeps sizes positive when edges cross; such sizes then fail the EDGE_ZOOM
        // check.
        int newWidth = Math.max(1, right - left + 1);
        int newHeight = Math.max(1, bottom - top + 1);
        if (newWidth <= EDGE_ZOOM || newHeight <= EDGE_ZOOM) {
            Logger4.logInfo(TAG, "autoCropBorder new bitmap is too small");
            return originalBitmap;
        }
        return Bitmap.createBitmap(originalBitmap, left, top, newWidth, newHeight);
    }

    /**
     * Walks lines from start toward end by step and returns the last line whose pixels are at
     * least MAX_FAILURE_RATIO black, stopping at the first line below that. If the first line
     * already fails, start itself is returned. The returned line is kept by createBitmap, so the
     * outermost kept line can still be mostly black.
     */
    private int findEdge(int[] pixels, int width, int height, int start, int end, int step, boolean isHorizontal) {
        int result = start;
        for (int i = start; step > 0 ? i < end : i > end; i += step) {
            int totalPixels = 0;
            int blackPixels = 0;

            for (int j = 0; j < (isHorizontal ? width : height); j++) {
                // When scanning rows, i is the row and j the column in the row-major array;
                // otherwise i is the column and j the row.
                int pixelIndex = isHorizontal ? i * width + j : j * width + i;
                float darkness = getDarkness(Color.valueOf(pixels[pixelIndex]));
                if (isBlack(darkness)) {
                    blackPixels++;
                }
                totalPixels++;
            }
            // In a 1000-pixel row, 900 black pixels give a ratio of 0.9 and the row counts as
            // border.
            float blackRatio = (float) blackPixels / totalPixels;
            if (blackRatio >= MAX_FAILURE_RATIO) {
                result = i;
            } else {
                break;
            }
        }
        return Math.max(0, Math.min(result, isHorizontal ? height : width));
    }
}
