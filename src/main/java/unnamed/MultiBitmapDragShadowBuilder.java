/*
 * Builds a drag shadow from one view or from up to three bitmaps. Each layer is scaled down,
 * padded and given blurred outer shadows, then stacked with its own scale, rotation, jitter and
 * alpha. The constructor captures the view as the top bitmap and sets paddings and blur radii from
 * screen density. setMultiBitmap replaces the layers, setBitmapsDeviations records where the lower
 * layers sit relative to the top one, and layoutRects turns that into rects inside boundingRect,
 * which onProvideShadowMetrics and onDrawShadow read, scaled by windowScale. A single-item drag is
 * rendered once into combinedBitmap and reused; a multi-item drag redraws its cached padded layers
 * on every call until recycleBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.hihonor.uikit.hndragshadowbuilder.R;
import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwcommon.utils.HwReflectUtil;
import com.hihonor.uikit.phone.hndragshadowbuilder.widget.HnDragShadowBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;
import java.util.Random;

/**
 * Drag shadow builder that draws up to three stacked bitmaps with blurred shadows.
 */
public final class MultiBitmapDragShadowBuilder extends HnDragShadowBuilder {
    /**
     * Config of the bitmaps allocated here; hardware bitmaps are converted to it in scaleBitmap.
     */
    public static final Bitmap.Config SHADOW_CONFIG = Bitmap.Config.ARGB_8888;

    // ratio to reduce bitmap from view to get resources
    private static final float BITMAP_SCALE = 0.95F;

    /**
     * Source of the random tilt and jitter a lower layer gets the first time it is drawn.
     */
    public final Random random;
    /**
     * Single-layer render of mainBitmap plus its shadows on a padded canvas. It is built on the
     * first onDrawShadow when useMultiLayer is false and reused on later calls.
     */
    public Bitmap combinedBitmap;
    /**
     * Padded, shadowed copies of the layers, with index 0 as the top layer. Each is built lazily
     * in onDrawShadow and freed by recycleBitmap.
     */
    public final Bitmap[] layerBitmaps;

    /**
     * Width and height of each scaled layer bitmap, indexed like layerBitmaps. Rows stay 0 until a
     * bitmap of that layer is set; layoutRects and computeLayerMatrix read them.
     */
    public final int[][] layerSizes;

    /**
     * Offset in pixels of each layer's center from the top layer's center. Row 0 stays {0, 0};
     * rows 1 and 2 hold {-1, -1} until setBitmapsDeviations fills them.
     */
    public final int[][] layerDeviations;

    /**
     * Position of each layer inside boundingRect. Entries 1 and 2 stay null until layoutRects runs
     * with enough layers.
     */
    public final Rect[] layerRects;

    /**
     * Whole shadow area: every layer rect plus padding. layoutRects shifts it so its top-left is
     * 0,0.
     */
    public final Rect boundingRect;

    /**
     * Per-layer random parameters: the scale field holds rotation in degrees, and first and second
     * hold the x and y jitter. Entry 0 is all zero.
     */
    public final ScaleParams[] layerParams;
    /**
     * Shared by all layers; it is reset before each layer's transform is built.
     */
    public final Matrix layerMatrix;
    public final Paint layerPaint;
    /**
     * Its color is set before each blur pass and gives the tint and opacity of the halo that
     * drawBlurShadow paints.
     */
    public final Paint blurPaint;
    /**
     * Holds the BlurMaskFilter used by extractAlpha; a new filter is set for every pass.
     */
    public final Paint maskPaint;

    /**
     * Transparent margin added on every side of each layer so that its outer blurs fit. It is 70dp
     * for three or more items, otherwise twice largeBlurRadius (about 60dp); at density 2 the
     * latter is 120 px.
     */
    public int horizontalPadding;
    public int verticalPadding;

    /**
     * Radii for the top layer's three shadow passes: half of 60, 30 and 10 dp.
     */
    public int largeBlurRadius;
    public int mediumBlurRadius;
    public int smallBlurRadius;

    /**
     * Inclusive range for randomOffset; onDrawShadow sets it to about ±6dp before any lower layer
     * is drawn.
     */
    public int minOffset;
    public int maxOffset;

    /**
     * True when more than one item is selected. It switches onDrawShadow from the cached single
     * bitmap to per-frame layered drawing.
     */
    public boolean useMultiLayer;

    public Context context;
    public DisplayMetrics displayMetrics;
    public Bitmap mainBitmap;
    public Bitmap secondBitmap;
    public Bitmap thirdBitmap;

    /**
     * Only returned by getScale; drawing does not use it.
     */
    public final float baseScale;
    /**
     * Factor used by scaleBitmap: 1 until the constructor gets a usable view, then BITMAP_SCALE.
     */
    public float bitmapScale;
    /**
     * Animated alpha multipliers in 0..1 from setLayerAnimatedParams. Each one is multiplied into
     * its layer's base alpha when drawn.
     */
    public final float[] layerAlphas;

    /**
     * Animated per-layer scale, applied about the layer bitmap's center.
     */
    public final float[] layerScales;
    /**
     * Scale applied to the whole shadow canvas and to the reported metrics. It comes from a
     * framework query, with 0.95 on failure and 0.75 in single-hand mode.
     */
    public float windowScale;
    /**
     * Progress value from setOffsetFraction. At 0 the lower layers sit at their deviations with no
     * tilt or jitter. At 1 the deviation is gone and full tilt and jitter apply.
     */
    public float offsetFraction;
    public int selectCount;
    /**
     * The constructor caps it at 3.
     */
    public int layerCount;

    /**
     * Base alphas 0..255 for the three layers. The setters ignore values outside that range.
     */
    public int firstBitmapAlpha;

    public int secondBitmapAlpha;

    public int thirdBitmapAlpha;

    /**
     * Set by recycleBitmap; once true, onDrawShadow returns at once.
     */
    public boolean recycled;

    /**
     * Size of the last bitmap given to scaleBitmap, before scaling; -1 until then.
     */
    public int sourceWidth;
    public int sourceHeight;

    /**
     * Scales combinedBitmap about its center on each single-layer draw.
     */
    public final Matrix shadowMatrix;
    /**
     * Filled on the first getTopViewOffset call; later calls return this same point.
     */
    public Point topViewOffsetPoint;
    /**
     * Reused and updated on every getSuperscriptPosition call.
     */
    public Point superscriptPoint;
    public Paint shadowPaint;

    /**
     * Set the layer deviation of multi-bitmap.
     *
     * @param multiDeviations deviation coordinates of the lower layers; may be null
     */
    @Override
    public void setBitmapsDeviations(int[][] multiDeviations) {
        // At most two rows are copied: row 0 goes to layer 1 and row 1 to layer 2. A single row
        // leaves layer 2 unchanged, and extra rows are ignored. For example, {{20, -10}} sets
        // layer 1 to (20, -10).
        if (multiDeviations == null) return;
        for (int i = 1; i < 3; i++) {
            if (i - 1 >= multiDeviations.length) break;
            layerDeviations[i][0] = multiDeviations[i - 1][0];
            layerDeviations[i][1] = multiDeviations[i - 1][1]; // Index 1 represents the offset of y.
        }
        // Recomputes the layer rects and boundingRect from the new deviations.
        layoutRects();
    }

    /**
     * Set the layer deviation of multi-bitmap from the positions of the views on screen.
     *
     * @param topView    top view
     * @param secondView second view, may be null
     * @param thirdView  third view, may be null
     */
    @Override
    public void setBitmapsDeviations(View topView, View secondView, View thirdView) {
        // Without a top view there is nothing to measure against, so no deviation changes.
        if (topView == null) {
            HnLogger.error("HnDragShadowBuilder", "top view is null, cannot get deviations");
            return;
        }
        int[] topViewLoc = new int[2];
        topView.getLocationOnScreen(topViewLoc);

        if (secondView != null) {
            int[] secondViewLoc = new int[2];
            secondView.getLocationOnScreen(secondViewLoc);
            // Deviation is the difference between view centers on screen. Example: top at (100,
            // 200) and 80x80 has center (140, 240); second at (120, 190) and 80x80 has center
            // (160, 230), giving (20, -10).
            layerDeviations[1][0] = secondViewLoc[0] + secondView.getWidth() / 2 - topViewLoc[0]
                    - topView.getWidth() / 2;
            layerDeviations[1][1] = secondViewLoc[1] + secondView.getHeight() / 2 - topViewLoc[1]
                    - topView.getHeight() / 2;
        }

        if (thirdView != null) {
            int[] thirdViewLoc = new int[2];
            thirdView.getLocationOnScreen(thirdViewLoc);
            layerDeviations[2][0] = thirdViewLoc[0] + thirdView.getWidth() / 2 - topViewLoc[0]
                    - topView.getWidth() / 2;
            layerDeviations[2][1] = thirdViewLoc[1] + thirdView.getHeight() / 2 - topViewLoc[1]
                    - topView.getHeight() / 2;
        }

        // A null second or third view keeps that layer's previous deviation.
        layoutRects();
    }

    /**
     * All fields get defaults first, so an early return still leaves an object whose getters and
     * setters work, though it has no bitmap.
     */
    public MultiBitmapDragShadowBuilder(Context context, View view, int selectCount) {
        super(context, view, selectCount, 0);
        this.random = new Random();
        this.combinedBitmap = null;
        this.layerBitmaps = new Bitmap[3];
        this.layerSizes = new int[3][2];
        this.layerDeviations = new int[][]{{0, 0}, {-1, -1}, {-1, -1}};
        // The initial position of the first bitmap must be 0, 0, and the initial positions of the other bitmaps
        // need to be calculated based on this
        this.layerRects = new Rect[]{new Rect(), null, null};
        this.boundingRect = new Rect();
        this.layerParams = new ScaleParams[]{new ScaleParams(0.0F, 0, 0), null,
                null};
        this.layerMatrix = new Matrix();
        this.layerPaint = new Paint();
        this.blurPaint = new Paint();
        this.maskPaint = new Paint();
        this.shadowMatrix = new Matrix();
        this.useMultiLayer = false;
        this.baseScale = 1.1F;
        this.windowScale = 1.0F;
        this.bitmapScale = 1.0F;
        this.offsetFraction = 0.0F;
        this.selectCount = 0; // The number of icons selected during the drag and drop phase
        this.layerCount = 0; // Actual number of bitmap layers in the icon list
        this.firstBitmapAlpha = 242; // 242 of 255, about 95% opacity
        this.secondBitmapAlpha = 242;
        this.thirdBitmapAlpha = 242;
        this.recycled = false;
        this.layerAlphas = new float[]{1.0F, 1.0F, 1.0F};
        this.layerScales = new float[]{1.0F, 1.0F, 1.0F};
        this.sourceWidth = -1;
        this.sourceHeight = -1;
        // With a null context or view, or a zero-size view, construction stops here. There is then
        // no bitmap, windowScale stays 1, paddings stay 0 and displayMetrics stays null.
        if (context == null || view == null || view.getWidth() == 0 || view.getHeight() == 0) return;

        bitmapScale = BITMAP_SCALE;
        this.context = context;

        this.selectCount = selectCount;
        // Writes the framework shadow type through reflection.
        setShadowType();

        displayMetrics = context.getResources().getDisplayMetrics();
        useMultiLayer = (selectCount > 1);
        layerCount = selectCount;
        if (selectCount > 3) {
            layerCount = 3;
        }
        // Needs context, which is assigned just above.
        initWindowScale();
        float marginPixel = dpToPx(12.0f);
        // Radii are half the dp value. At density 3, dpToPx(60) is 180, so largeBlurRadius is 90.
        smallBlurRadius = dpToPx(10.0f) / 2;
        mediumBlurRadius = dpToPx(30.0f) / 2;
        largeBlurRadius = dpToPx(60.0f) / 2;

        if (selectCount >= 3) {
            horizontalPadding = dpToPx(70.0f);
            verticalPadding = dpToPx(70.0f);
        } else {
            horizontalPadding = largeBlurRadius * 2;
            verticalPadding = largeBlurRadius * 2;
        }

        // The view is drawn at its measured size and then scaled by 0.95. A 200x100 view gives a
        // 190x95 mainBitmap.
        Bitmap tempBitmap = createBitmapFromView(displayMetrics, view);
        this.mainBitmap = (Bitmap) scaleBitmap(tempBitmap).orElse(null);
        if (mainBitmap != null) {
            layerSizes[0][0] = mainBitmap.getWidth();
            layerSizes[0][1] = mainBitmap.getHeight();
            // The top layer sits inside the padding, and the bounds are the bitmap plus padding on
            // each side. With a 190x95 bitmap and 120 padding, the rect is (120, 120, 310, 215)
            // and the bounds are 430x335.
            layerRects[0] = new Rect(0, 0, mainBitmap.getWidth(), mainBitmap.getHeight());
            layerRects[0].offset(horizontalPadding, verticalPadding);
            boundingRect.set(0, 0, mainBitmap.getWidth() + 2 * horizontalPadding,
                    mainBitmap.getHeight() + 2 * verticalPadding);
        }
    }

    // Reads the stack scale of the window; single-hand mode uses a fixed smaller scale
    private void initWindowScale() {
        // The framework's stack-scale method is looked up by class and method name and invoked
        // statically. The boxed Float result is unboxed into windowScale.
        try {
            Method method = Class.forName("com.hihonor.android.app.HwActivityTaskManager")
                    .getMethod("getStackScale", int.class);
            method.setAccessible(true);
            windowScale = (Float) method.invoke(null, -100);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | SecurityException
                | ClassNotFoundException | NoSuchMethodException e) {
            // Any failure of the lookup or the call falls back to 0.95.
            HnLogger.error("HnDragShadowBuilder", "initWindowScale Exception: " + e.getMessage());
            windowScale = 0.95F;
        } catch (Exception e) {
            HnLogger.error("HnDragShadowBuilder", "initWindowScale other Exception: " + e.getMessage());
            windowScale = 0.95F;
        }
        // A non-empty single_hand_mode global setting overrides the queried value.
        if (!TextUtils.isEmpty(Settings.Global.getString(context.getContentResolver(), "single_hand_mode"))) {
            windowScale = 0.75F;
        }
    }

    /**
     * Renders the view at its measured size and display density into a new ARGB_8888 bitmap. It
     * returns null if allocation throws IllegalArgumentException, as a zero measured dimension
     * does.
     */
    private Bitmap createBitmapFromView(DisplayMetrics metrics, View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(metrics, view.getMeasuredWidth(), view.getMeasuredHeight(),
                    SHADOW_CONFIG);
            Canvas canvas = new Canvas(bitmap);
            canvas.setDensity(metrics.densityDpi);
            view.draw(canvas);
        } catch (IllegalArgumentException e) {
            HnLogger.error("HnDragShadowBuilder", "Create bitmap failed when get bitmap from view");
        }
        return bitmap;
    }

    /**
     * Get the width of the first bitmap.
     *
     * @return int the width of the first bitmap, or -1 if there is none
     */
    @Override
    public int getImageWidth() {
        // Reports the scaled width, not the source view's width.
        if (mainBitmap != null) {
            return mainBitmap.getWidth();
        }
        return -1;
    }

    /**
     * Get the zoom scale of the icon.
     *
     * @return float scale ratio
     */
    @Override
    public float getScale() {
        return baseScale;
    }

    /**
     * Get the number of selected bitmaps during drag and drop.
     *
     * @return int selected bitmap amount
     */
    @Override
    public int getSelectCount() {
        return selectCount;
    }

    /**
     * Get the coordinates of the superscript view.
     *
     * @return point Coordinates that need to offset the superscript in the top view
     */
    @Override
    public Point getSuperscriptPosition() {
        // Puts the point near the top-right corner of the top layer as drawn at layerScales[0].
        // Note that width()/2 is integer division. Example: rect (120, 120, 310, 215) at scale 1
        // gives x = 215 + 95 - 13.3 = 296 and y = 167 - 47 + 3.8 = 123. windowScale is not
        // applied.
        float cx = layerRects[0].centerX() + layerRects[0].width() / 2 * layerScales[0]
                - layerRects[0].width() * 0.13999999F / 2.0F;
        float cy = layerRects[0].centerY() - layerRects[0].height() / 2 * layerScales[0]
                + layerRects[0].height() * 0.07999998F / 2.0F;
        if (superscriptPoint == null) {
            superscriptPoint = new Point((int) cx, (int) cy);
        } else {
            superscriptPoint.set((int) cx, (int) cy);
        }
        return superscriptPoint;
    }

    /**
     * Get displacement of the top view in the x and y directions.
     *
     * @return point Coordinates offset in the x and y directions
     */
    @Override
    public Point getTopViewOffset() {
        // Computed once from the top rect's left and top times windowScale, for example 120 × 0.95
        // = 114. A later layout does not change the returned point.
        if (topViewOffsetPoint == null) {
            topViewOffsetPoint = new Point((int) (layerRects[0].left * windowScale),
                    (int) (layerRects[0].top * windowScale));
        }
        return topViewOffsetPoint;
    }

    /**
     * Re-centres each lower layer on the top layer plus its deviation, wraps all layers in
     * padding, then shifts everything so that boundingRect starts at 0,0.
     */
    public void layoutRects() {
        // Missing layers get inverted MAX/MIN rects, so they never win the min/max below.
        Rect[] tempRects = new Rect[]{new Rect(0, 0,
                layerSizes[0][0], layerSizes[0][1]),
                new Rect(Integer.MAX_VALUE,
                        Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE),
                new Rect(Integer.MAX_VALUE,
                        Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE)};

        // The top layer is reset to an origin-based rect; padding is added when the union is
        // formed.
        layerRects[0] = tempRects[0];

        if (layerCount > 1) {
            // Example: top 190x95, deviation (20, -10) and a 180x90 second layer give center (115,
            // 37) and rect (25, -8, 205, 82).
            int centerX = layerSizes[0][0] / 2 + layerDeviations[1][0];
            int centerY = layerSizes[0][1] / 2 + layerDeviations[1][1];
            layerRects[1] = tempRects[1] = new Rect(
                    centerX - layerSizes[1][0] / 2,
                    centerY - layerSizes[1][1] / 2,
                    centerX + layerSizes[1][0] / 2,
                    centerY + layerSizes[1][1] / 2
            );
        }

        if (layerCount > 2) {
            int centerX = layerSizes[0][0] / 2 + layerDeviations[2][0];
            int centerY = layerSizes[0][1] / 2 + layerDeviations[2][1];
            layerRects[2] = tempRects[2] = new Rect(
                    centerX - layerSizes[2][0] / 2,
                    centerY - layerSizes[2][1] / 2,
                    centerX + layerSizes[2][0] / 2,
                    centerY + layerSizes[2][1] / 2
            );
        }

        Rect combinedRect = new Rect();
        // Continuing the example with padding 120, the extent is left -120, top -128, right 325,
        // bottom 215.
        combinedRect.left = Math.min(Math.min(tempRects[0].left, tempRects[1].left), tempRects[2].left)
                - horizontalPadding;
        combinedRect.top = Math.min(Math.min(tempRects[0].top, tempRects[1].top), tempRects[2].top)
                - verticalPadding;
        combinedRect.right = Math.max(Math.max(tempRects[0].right, tempRects[1].right), tempRects[2].right)
                + horizontalPadding;
        combinedRect.bottom = Math.max(Math.max(tempRects[0].bottom, tempRects[1].bottom), tempRects[2].bottom)
                + verticalPadding;

        // The union includes the previous bounds, so the area only grows over repeated calls. With
        // the constructor's (0, 0, 430, 335), the example gives (-120, -128, 430, 335).
        boundingRect.union(combinedRect);
        int offsetX = -boundingRect.left;
        int offsetY = -boundingRect.top;
        boundingRect.offset(offsetX, offsetY);
        // Every rect gets the same shift, which keeps the relative positions. The example shifts
        // by (120, 128), so the bounds become 550x463 and the top rect becomes (120, 128, 310,
        // 223).
        for (Rect rect : layerRects) {
            if (rect != null) {
                rect.offset(offsetX, offsetY);
            }
        }
        HnLogger.info("HnDragShadowBuilder", "The largest rect containing all views is: "
                + boundingRect + "\nInitial position of the views is: " + Arrays.toString(layerRects));
    }

    /**
     * Returns empty for a null or recycled source. Otherwise it returns a copy scaled by
     * bitmapScale and records the source size.
     */
    public Optional scaleBitmap(Bitmap sourceBitmap) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            HnLogger.error("HnDragShadowBuilder", "bitmap is null or recycled");
            return Optional.empty();
        }

        Matrix matrix = new Matrix();
        matrix.setScale(bitmapScale, bitmapScale);
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        sourceWidth = width;
        sourceHeight = height;
        // Hardware bitmaps are copied through a Picture
        if (sourceBitmap.getConfig() == Bitmap.Config.HARDWARE) {
            // Example: 201 × 0.95 = 190.95, which rounds to 191.
            int scaledWidth = Math.round(width * bitmapScale);
            int scaledHeight = Math.round(height * bitmapScale);
            Picture picture = new Picture();
            Canvas canvas = picture.beginRecording(scaledWidth, scaledHeight);
            canvas.setDensity(displayMetrics.densityDpi);
            canvas.drawBitmap(sourceBitmap, matrix, null);
            picture.endRecording();
            return Optional.ofNullable(Bitmap.createBitmap(picture, scaledWidth, scaledHeight, SHADOW_CONFIG));
        } else {
            // Filtering is off, so scaling does no bilinear smoothing.
            return Optional.ofNullable(Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, false));
        }
    }

    /**
     * Init the bitmap size, calling updateBitmapSize of View.DragShadowBuilder through reflection.
     *
     * @param actualWidth  The actual width of Bitmap.
     * @param actualHeight The actual height of Bitmap.
     */
    @Override
    public void initBitmapSize(int actualWidth, int actualHeight) {
        Class[] parameterTypes = new Class[]{int.class, int.class};
        Object[] parameters = new Object[]{actualWidth, actualHeight};
        // The hidden framework method is called by name on the View.DragShadowBuilder superclass.
        HwReflectUtil.callMethod(this, "updateBitmapSize", parameterTypes, parameters, View.DragShadowBuilder.class);
    }

    @Override
    public void initShadowPosition(int x, int y) {
        Class[] parameterTypes = new Class[]{int.class, int.class};
        Object[] parameters = new Object[]{Integer.valueOf(x), Integer.valueOf(y)};
        // The hidden framework method setShadowPosition is called by name, in the same way as
        // initBitmapSize.
        HwReflectUtil.callMethod(this, "setShadowPosition", parameterTypes, parameters, View.DragShadowBuilder.class);

    }

    public int dpToPx(float dp) {
        // Adds 0.5 and truncates, which rounds non-negative values half up. At density 2.625, 12dp
        // gives 31.5 + 0.5, so 32. Negative values truncate toward zero, so -6dp at density 2
        // gives -11. It needs displayMetrics to be set.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                displayMetrics) + 0.5f);
    }

    /**
     * Three outer-blur passes around the top bitmap, each in black with its own alpha. Each color
     * must be set before its pass, because drawBlurShadow paints with blurPaint.
     */
    public void drawShadowBlurs(Canvas canvas, Bitmap bitmap) {
        Paint blurPaint = this.blurPaint;
        blurPaint.setColor(0x51000000);
        drawBlurShadow(canvas, bitmap, smallBlurRadius);
        blurPaint.setColor(0x13000000);
        drawBlurShadow(canvas, bitmap, mediumBlurRadius);
        blurPaint.setColor(0x26000000);
        drawBlurShadow(canvas, bitmap, largeBlurRadius);
    }

    /**
     * An OUTER blur keeps only the halo outside the bitmap's opaque shape. The extracted alpha is
     * drawn at the padding corner minus 1.65 × radius, so it surrounds a bitmap drawn at the
     * padding. Example: radius 15 and padding 120 give overlap 24.75 and dx 95.
     */
    public void drawBlurShadow(Canvas canvas, Bitmap bitmap, int blurRadius) {
        Paint maskPaint = this.maskPaint;
        maskPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER));
        Bitmap shadowBitmap = bitmap.extractAlpha(maskPaint, null);
        float overlap = blurRadius * 1.65F;
        float dx = horizontalPadding - overlap;
        float dy = verticalPadding - overlap;
        canvas.drawBitmap(shadowBitmap, (int) dx, (int) dy, blurPaint);
    }

    /**
     * Uniform tilt in [-4, 4) degrees.
     */
    public float randomRotation() {
        final int rotationRange = 4;
        return -rotationRange + random.nextFloat() * (rotationRange * 2);
    }

    public int randomOffset() {
        // Inclusive range: at density 2, minOffset is -11 and maxOffset is 12, so nextInt(24) - 11
        // gives -11..12. maxOffset must not be below minOffset.
        return random.nextInt(maxOffset - minOffset + 1) + minOffset;
    }

    /**
     * Scales and rotates the padded layer bitmap about its own center, then translates it relative
     * to the top layer's padded corner. The order scale, rotate, translate keeps the scaling and
     * rotation centered on the layer.
     */
    public void computeLayerMatrix(Matrix matrix, int index) {
        matrix.reset();
        // Apply scaling first
        float scaleValue = layerScales[index]; // Get the current frame's zoom multiple
        matrix.postScale(scaleValue, scaleValue, layerBitmaps[index].getWidth() / 2.0F,
                layerBitmaps[index].getHeight() / 2.0F); // Zoom based on the center of layerBitmaps

        // layerParams' scale field is used here as the rotation in degrees, and first and second as
        // the x and y jitter.
        matrix.postRotate(layerParams[index].scale * offsetFraction,
                layerBitmaps[index].getWidth() / 2.0F, // Apply rotation effect based on the center of layerBitmaps
                layerBitmaps[index].getHeight() / 2.0F);

        // Adds jitter scaled by progress plus half the size difference, which centers this layer
        // over the top one. Padded sizes differ by the same amount, because padding is equal on
        // every layer. Example: top 190 and layer 180 wide, jitter 4, fraction 0.5 gives dx = 2 +
        // 5 = 7; a deviation of 20 then adds 10.
        float dx = layerParams[index].first * offsetFraction
                + (layerSizes[0][0] - layerSizes[index][0]) / 2.0F;
        float dy = layerParams[index].second * offsetFraction
                + (layerSizes[0][1] - layerSizes[index][1]) / 2.0F;
        matrix.postTranslate(dx, dy); // Offset based on the center of layerBitmaps

        matrix.postTranslate(layerDeviations[index][0] * (1.0F - offsetFraction),
                layerDeviations[index][1] * (1.0F - offsetFraction)); // Apply the remaining layer deviation
    }

    /**
     * Draws the second layer. The only caller passes index 1, so the transform for layer 1 and the
     * bitmap and alpha at index match.
     */
    private void drawLayer2(Context context, Canvas canvas, Bitmap secondBitmap,
                            Bitmap[] layerBitmaps, int index, Matrix layerMatrix, Paint layerPaint,
                            ScaleParams[] layerParams, float[] layerAlphas, DisplayMetrics displayMetrics,
                            Paint blurPaint) {
        // On first use it builds the padded bitmap with two faint halos and draws the bitmap
        // itself before them.
        if (secondBitmap != null && !secondBitmap.isRecycled()) {
            if (layerBitmaps[1] == null) {
                int drawWidth = secondBitmap.getWidth() + 2 * horizontalPadding;
                int drawHeight = secondBitmap.getHeight() + 2 * verticalPadding;
                Bitmap paddedBitmap = Bitmap.createBitmap(displayMetrics, drawWidth, drawHeight, SHADOW_CONFIG);
                Canvas paddedCanvas = new Canvas(paddedBitmap);
                paddedCanvas.setDensity(displayMetrics.densityDpi);
                // Draw the bitmap, then its blurred shadows
                paddedCanvas.drawBitmap(secondBitmap, horizontalPadding, verticalPadding, null);
                Bitmap shadowBitmap = secondBitmap;
                blurPaint.setColor(context.getResources().getColor(R.color.hnshadow_drag_drop_alpha20));
                // Halo radii are half of 5 and 12 dp; the colors come from resources.
                drawBlurShadow(paddedCanvas, shadowBitmap, dpToPx(5.0f) / 2);
                blurPaint.setColor(context.getResources().getColor(R.color.hnshadow_drag_drop_alpha5));
                drawBlurShadow(paddedCanvas, shadowBitmap, dpToPx(12.0f) / 2);
                layerBitmaps[1] = paddedBitmap;
                float rand = randomRotation();
                int x = randomOffset();
                int y = randomOffset();
                // Random tilt and jitter are picked once, so the layer keeps them on every frame
                // until recycled.
                layerParams[1] = new ScaleParams(rand, x, y);
            }
            computeLayerMatrix(layerMatrix, 1);
            layerPaint.setAlpha((int) (secondBitmapAlpha * layerAlphas[index]));
            canvas.drawBitmap(layerBitmaps[index], layerMatrix, layerPaint);
        }

    }

    /**
     * draw the bitmap onto the canvas for rendering during a drag operation
     *
     * @param canvas the canvas to draw the view onto
     */
    @Override
    public void onDrawShadow(Canvas canvas) {
        // After recycleBitmap nothing is drawn.
        if (recycled) {
            HnLogger.warning("HnDragShadowBuilder", "already recycled, call onDrawShadow failed");
            return;
        }
        Rect rect = layerRects[0]; // Base position of the first layer
        // Moves the origin to the top layer's padded corner. In the layout example the top rect is
        // at (120, 128) with padding 120, so the offset is (0, 8).
        int canvasOffsetX = rect.left - horizontalPadding - boundingRect.left;
        int canvasOffsetY = rect.top - verticalPadding - boundingRect.top;
        final DisplayMetrics dm = displayMetrics;
        canvas.setDensity(dm.densityDpi);
        // Scale is applied before translate, so the offset is in unscaled units.
        canvas.scale(windowScale, windowScale);
        canvas.translate(canvasOffsetX, canvasOffsetY); // The current offset of the canvas is canvasOffset
        // Multi-layer drags leave combinedBitmap null, so this branch runs on every frame; a
        // single-layer drag runs it once.
        if (combinedBitmap == null) {
            // Multi-layer draws go straight to the shadow canvas; a single layer goes to an
            // offscreen bitmap.
            Canvas canvasToDraw = useMultiLayer ? canvas : null;
            if (!useMultiLayer) {
                try {
                    int drawWidth = mainBitmap.getWidth() + 2 * horizontalPadding;
                    int drawHeight = mainBitmap.getHeight() + 2 * verticalPadding;
                    combinedBitmap = Bitmap.createBitmap(dm, drawWidth, drawHeight, SHADOW_CONFIG);
                    canvasToDraw = new Canvas(combinedBitmap);
                } catch (IllegalArgumentException e) {
                    HnLogger.error("HnDragShadowBuilder", "Create bitmap failed when calling onDrawShadow()");
                    // On failure nothing is drawn; combinedBitmap stays null, so the next call
                    // tries again.
                    return;
                }
            }
            canvasToDraw.setDensity(dm.densityDpi);
            canvasToDraw.drawARGB(0x00, 0x00, 0x00, 0x00);
            Matrix layerMatrix = this.layerMatrix;
            Paint layerPaint = this.layerPaint;
            Bitmap[] layerBitmaps = this.layerBitmaps;
            float[] layerAlphas = this.layerAlphas;
            // Layers are drawn bottom to top (third, second, top), so the top layer paints over
            // the others.
            if (useMultiLayer) {
                final float maxOffsetThreshold = 6.0F;
                // Jitter range is recomputed every frame from density, at ±6dp.
                maxOffset = dpToPx(maxOffsetThreshold);
                minOffset = dpToPx(-maxOffsetThreshold);
                int numLayers = layerCount;
                ScaleParams[] layerParams = this.layerParams;
                Paint blurPaint = this.blurPaint;
                Context context = this.context;
                // The third layer is drawn only when there are exactly three layers and its bitmap
                // is usable.
                if (numLayers == 3 && thirdBitmap != null && !thirdBitmap.isRecycled()) {
                    if (layerBitmaps[2] == null) {
                        int newWidth = thirdBitmap.getWidth() + 2 * horizontalPadding;
                        int newHeight = thirdBitmap.getHeight() + 2 * verticalPadding;
                        Bitmap targetBitmap = Bitmap.createBitmap(dm, newWidth, newHeight, SHADOW_CONFIG);
                        Canvas targetCanvas = new Canvas(targetBitmap);
                        targetCanvas.setDensity(dm.densityDpi);
                        Bitmap srcBitmap = thirdBitmap;
                        targetCanvas.drawBitmap(srcBitmap, horizontalPadding, verticalPadding, null);

                        blurPaint.setColor(context.getResources().getColor(R.color.hnshadow_drag_drop_alpha10));
                        // Three halos with radii of half 70, 30 and 3 dp.
                        drawBlurShadow(targetCanvas, srcBitmap, dpToPx(70.0F) / 2);
                        blurPaint.setColor(context.getResources().getColor(R.color.hnshadow_drag_drop_alpha10));
                        drawBlurShadow(targetCanvas, srcBitmap, dpToPx(30.0F) / 2);
                        blurPaint.setColor(context.getResources().getColor(R.color.hnshadow_drag_drop_alpha15));
                        drawBlurShadow(targetCanvas, srcBitmap, dpToPx(3.0F) / 2);
                        layerBitmaps[2] = targetBitmap;
                        float rotation = randomRotation();
                        int offsetX = randomOffset();
                        int offsetY = randomOffset();
                        layerParams[2] = new ScaleParams(rotation, offsetX, offsetY);
                    }
                    computeLayerMatrix(layerMatrix, 2);
                    // Alpha is the base alpha times the animated multiplier. For example, 242 ×
                    // 0.5 gives 121.
                    layerPaint.setAlpha((int) (thirdBitmapAlpha * layerAlphas[2]));
                    canvasToDraw.drawBitmap(layerBitmaps[2], layerMatrix, layerPaint);
                }
                if (layerCount > 1) {
                    drawLayer2(context, canvasToDraw, secondBitmap, layerBitmaps, 1,
                            layerMatrix, layerPaint, layerParams, layerAlphas, dm, blurPaint);
                }
            }

            layerPaint.setAlpha(firstBitmapAlpha);
            if (useMultiLayer) {
                // The top layer's padded bitmap puts its shadows first and the bitmap over them.
                if (layerBitmaps[0] == null && mainBitmap != null && !mainBitmap.isRecycled()) {
                    int drawWidth = mainBitmap.getWidth() + 2 * horizontalPadding;
                    int drawHeight = mainBitmap.getHeight() + 2 * verticalPadding;
                    Bitmap paddedBitmap = Bitmap.createBitmap(dm, drawWidth, drawHeight,
                            SHADOW_CONFIG);
                    Canvas paddedCanvas = new Canvas(paddedBitmap);
                    paddedCanvas.setDensity(dm.densityDpi);
                    drawShadowBlurs(paddedCanvas, mainBitmap);
                    paddedCanvas.drawBitmap(mainBitmap, horizontalPadding, verticalPadding, null);
                    layerBitmaps[0] = paddedBitmap;
                }
                // The top layer gets only its animated scale, with no tilt, jitter or deviation.
                layerMatrix.reset();
                float scale = layerScales[0]; // Get the scaling for the first layer
                // The center uses integer division.
                layerMatrix.postScale(scale, scale, layerBitmaps[0].getWidth() / 2,
                        layerBitmaps[0].getHeight() / 2);
                layerPaint.setAlpha((int) (firstBitmapAlpha * layerAlphas[0]));
                canvasToDraw.drawBitmap(layerBitmaps[0], layerMatrix, layerPaint);
            } else if (mainBitmap != null && !mainBitmap.isRecycled()) {
                drawShadowBlurs(canvasToDraw, mainBitmap);
                canvasToDraw.drawBitmap(mainBitmap, horizontalPadding, verticalPadding, layerPaint);
            }
        }
        // Once the single render exists, the source references are dropped. combinedBitmap is then
        // drawn every frame, scaled about its center by layerScales[0].
        if (!useMultiLayer && combinedBitmap != null) {
            mainBitmap = null;
            secondBitmap = null;
            thirdBitmap = null;
            if (shadowPaint == null) {
                shadowPaint = new Paint();
            }
            Matrix matrix = shadowMatrix;
            matrix.reset();
            float overallScale = layerScales[0]; // Overall scaling based on the scale of the first layer
            matrix.postScale(overallScale, overallScale, combinedBitmap.getWidth() / 2,
                    combinedBitmap.getHeight() / 2);
            canvas.drawBitmap(combinedBitmap, matrix, shadowPaint);
        }
        canvas.translate(-canvasOffsetX, -canvasOffsetY);
    }

    /**
     * Provides the shadow size and the touch point, scaled by the window scale.
     *
     * @param shadowSize point representing the shadow's size
     * @param touchPoint point representing the touch point
     */
    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        // Example: bounds 550x463 at 0.95 give 522x439. The touch point is the top rect's center:
        // (215, 175) becomes (204, 166), so the finger stays on the top item.
        shadowSize.set((int) (boundingRect.width() * windowScale),
                (int) (boundingRect.height() * windowScale));
        touchPoint.set((int) (layerRects[0].centerX() * windowScale),
                (int) (layerRects[0].centerY() * windowScale));
    }

    /**
     * Recycles the cached bitmaps; later calls to onDrawShadow draw nothing.
     */
    @Override
    public void recycleBitmap() {
        HnLogger.info("HnDragShadowBuilder", "bitmaps recycled");
        recycled = true;
        // Only combinedBitmap and layerBitmaps are recycled here, not mainBitmap, secondBitmap or
        // thirdBitmap.
        if (combinedBitmap != null && !combinedBitmap.isRecycled()) {
            combinedBitmap.recycle();
            combinedBitmap = null;
        }
        for (int i = 0; i < 3; i++) {
            if (layerBitmaps[i] != null && !layerBitmaps[i].isRecycled()) {
                layerBitmaps[i].recycle();
                layerBitmaps[i] = null;
            }
        }
    }

    /**
     * Sets the alpha of the first bitmap.
     *
     * @param firstBitmapAlpha alpha value
     */
    @Override
    public void setBitmapAlpha(int firstBitmapAlpha) {
        // Values outside 0..255 are ignored. In single-layer mode the value only takes effect
        // before the first draw.
        if (firstBitmapAlpha >= 0 && firstBitmapAlpha <= 255) {   // a valid range
            this.firstBitmapAlpha = firstBitmapAlpha;
        }
    }

    /**
     * use in drag and drop progress
     *
     * @param layer the layer
     * @param alpha the alpha
     * @param scale the scale
     */
    @Override
    public void setLayerAnimatedParams(int layer, float alpha, float scale) {
        // Any invalid argument makes the whole call do nothing. Scale has no upper bound.
        if (layer < 0 || layer >= 3 || alpha < 0 || alpha > 1 || scale < 0) {
            return;
        }
        layerAlphas[layer] = alpha;
        layerScales[layer] = scale;
    }

    /**
     * Sets the bitmaps of the three layers, use for drag multi-bitmap.
     *
     * @param multiBitmap the bitmaps of the top, second and third layer
     */
    @Override
    public void setMultiBitmap(Bitmap[] multiBitmap) {
        // Reads indices 0 to 2, so the array must hold at least three entries. Null or recycled
        // entries give null layers and keep their previous sizes. Lower layers are placed only
        // when setBitmapsDeviations runs layoutRects.
        mainBitmap = (Bitmap) scaleBitmap(multiBitmap[0]).orElse(null);
        secondBitmap = (Bitmap) scaleBitmap(multiBitmap[1]).orElse(null);
        thirdBitmap = (Bitmap) scaleBitmap(multiBitmap[2]).orElse(null);
        final int sizeIndex2 = 2;
        if (secondBitmap != null) {
            layerSizes[1][0] = secondBitmap.getWidth();
            layerSizes[1][1] = secondBitmap.getHeight();
        }
        if (thirdBitmap != null) {
            layerSizes[sizeIndex2][0] = thirdBitmap.getWidth();
            layerSizes[sizeIndex2][1] = thirdBitmap.getHeight();
        }
        if (mainBitmap != null) {
            // initBitmapSize receives the unscaled size of the top source bitmap.
            initBitmapSize(multiBitmap[0].getWidth(), multiBitmap[0].getHeight());
            layerSizes[0][0] = mainBitmap.getWidth();
            layerSizes[0][1] = mainBitmap.getHeight();
            // Resets the top rect and bounds as in the constructor, which discards any earlier
            // layout.
            layerRects[0] = new Rect(0, 0, mainBitmap.getWidth(), mainBitmap.getHeight());
            layerRects[0].offset(horizontalPadding, verticalPadding);
            boundingRect.set(0, 0, mainBitmap.getWidth() + 2 * horizontalPadding,
                    mainBitmap.getHeight() + 2 * verticalPadding);
        }
    }

    /**
     * set if to change dim when range is not accept.
     *
     * @param changeTransparent true for change transparent value, otherwise retain
     */
    @Override
    public void setNeedChangeTransparentWhenUnacceptable(boolean changeTransparent) {
        // The hidden framework setter is called by name on the View.DragShadowBuilder superclass.
        HwReflectUtil.callMethod(this,
                "setChangeTransparentWhenUnacceptable", new Class[]{Boolean.TYPE},
                new Object[]{changeTransparent}, View.DragShadowBuilder.class);
    }

    /**
     * self use to control the state icon at initial app.
     *
     * @param what true for display the icon, otherwise not display.
     */
    @Override
    public void setNeedStateIconInInitialApp(boolean what) {
        // Called by name on the superclass in the same way.
        HwReflectUtil.callMethod(this, "setNeedStateIcon", new Class[]{Boolean.TYPE},
                new Object[]{what}, View.DragShadowBuilder.class);

    }

    @Override
    public void setOffsetFraction(float alpha) {
        // Stored without a range check; computeLayerMatrix reads it on the next draw.
        offsetFraction = alpha;
    }

    /**
     * Sets the alpha of the second bitmap.
     *
     * @param secondBitmapAlpha alpha value
     */
    @Override
    public void setSecondBitmapAlpha(int secondBitmapAlpha) {
        // Values outside 0..255 are ignored.
        if (secondBitmapAlpha >= 0 && secondBitmapAlpha <= 255) {  // a valid range
            this.secondBitmapAlpha = secondBitmapAlpha;
        }
    }

    /**
     * Sets the drag shadow type to 2 when the framework field is present.
     */
    @Override
    public void setShadowType() {
        // Writes 2 only when the read returns something other than the -1 passed as its default.
        int shadowType = HwReflectUtil.getInt(this,
                "mShadowType", View.DragShadowBuilder.class, -1);
        if (shadowType != -1) {
            HwReflectUtil.setInt("mShadowType", this, 2, View.DragShadowBuilder.class);
        }
    }

    /**
     * system style or custom style
     *
     * @param type int
     */
    @Override
    public void setSystemShadowType(int type) {
        // Types outside 0..5 are ignored.
        if (type >= 0 && type <= 5) {
            HwReflectUtil.setInt("mShadowType", this, type, View.DragShadowBuilder.class);
        }
    }

    /**
     * Sets the alpha of the third bitmap.
     *
     * @param thirdBitmapAlpha int
     */
    @Override
    public void setThirdBitmapAlpha(int thirdBitmapAlpha) {
        // Values outside 0..255 are ignored.
        if (thirdBitmapAlpha >= 0 && thirdBitmapAlpha <= 255) {
            this.thirdBitmapAlpha = thirdBitmapAlpha;
        }
    }
}
