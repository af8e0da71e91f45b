/*
 * Shows a pager's position either as a row or column of dots or as a "current/total" text line.
 * Construction reads styled attributes and prepares either dot sizes enlarged by RENDER_SCALE or a
 * text paint. onMeasure sizes the view and then computes dot centres or the text position. The
 * first dot-mode onLayout adds a MinorBallLayout child, fills it with one ball per page plus a
 * "current" ball, and shrinks it to one sixth; viewAdded stops later layouts from repeating this.
 * Setters for colours, count, mode and RTL call rebuildDots, which drops the child and clears
 * viewAdded so the next layout builds it again, while onPageScrolled and setSelectedPage move the
 * current ball.
 */
package com.hihonor.uikit.hwdotspageindicator.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwdotspageindicator.R;

import java.util.Locale;

import unnamed.ColorResolver;
import unnamed.GlLogger;
import unnamed.MiscUtils2;

/**
 * HnDotsIndicator
 */
public class HnDotsIndicator extends FrameLayout {
    /**
     * TAG
     */
    public static final String TAG = HnDotsIndicator.class.getSimpleName();

    /**
     * 2个
     */
    private static final float DOUBLE_FACTOR = 2.0f;

    /**
     * rtl标识
     */
    private static final int LAYOUT_DIRECTION_RTL = 1;

    /**
     * 水平方向
     */
    private static final int ORIENTATION_HORIZONTAL = 0;

    /**
     * 0.5
     */
    private static final float HALF_SCALE = 0.5f;

    /**
     * 渲染缩放比
     */
    private static final float RENDER_SCALE = 4.0f;

    /**
     * 间隔缩放比
     */
    private static final float GAP_MULTIPLIER = 1.5f;

    /**
     * 默认缩放比
     */
    private static final float DEFAULT_SCALE_FACTOR = 1.2f;

    /**
     * mTopMargin
     */
    protected int mTopMargin;

    /**
     * mBottomMargin
     */
    protected int mBottomMargin;

    /**
     * mSelectedColour
     */
    protected int mSelectedColour;

    /**
     * mUnselectedColour
     */
    protected int mUnselectedColour;

    /**
     * mPageCount
     */
    protected int mPageCount;

    /**
     * mCurrentPage
     */
    protected int mCurrentPage;

    /**
     * mIsAutoPlay
     */
    protected boolean mIsAutoPlay;

    /**
     * mIsForcedVertical
     */
    protected boolean mIsForcedVertical = false;

    /**
     * mIsTurnedPages
     */
    protected boolean mIsTurnedPages;
    /**
     * Child view that holds the drawn balls; null until the first dot-mode layout, then removed
     * and replaced whenever rebuildDots runs.
     */
    private MinorBallLayout dotsContainer;
    /**
     * Ball centres along x for horizontal mode, in the enlarged RENDER_SCALE coordinates; null
     * until computeHorizontalPositions runs with a non-zero measured width.
     */
    private float[] dotCentersX;
    /**
     * Ball centres along y for vertical mode, in the same enlarged coordinates as dotCentersX.
     */
    private float[] dotCentersY;
    /**
     * True selects dot mode, false selects the page-number text; it decides which sizes initData
     * prepares and which layout and draw path runs.
     */
    private boolean showAsDot;
    /**
     * Shared x of every ball in vertical mode, set to half the enlarged ball height.
     */
    private float centerX;
    private float centerY;
    private float spacing;
    /**
     * Unselected dot diameter after the resource value is multiplied by RENDER_SCALE.
     */
    private int dotSize;
    /**
     * Selected dot diameter, always dotSize times scaleFactor once initDotDimens finishes.
     */
    private float selectedDotSize;
    private float dotRadius;
    private float selectedDotRadius;
    /**
     * Target height from resources; multiplied by RENDER_SCALE in dot mode but used unscaled in
     * text mode.
     */
    private int totalHeight;
    /**
     * Ratio of selected to unselected dot size; values outside 1.0 to 1.6 are replaced by 1.2 in
     * initDotDimens.
     */
    private float scaleFactor;
    /**
     * 0 means horizontal; any other value takes the vertical paths.
     */
    private int orientation;
    private int dotGap;
    private int numTextColor;
    /**
     * When false, neither the mirrored container nor the reversed page text is used, whatever the
     * locale.
     */
    private boolean rtlEnabled = true;
    /**
     * Set once onLayout has built the dots container; cleared by rebuildDots so the next layout
     * builds it again.
     */
    boolean viewAdded;
    private float textSize;
    /**
     * Full line height of the page text, font metrics bottom minus top.
     */
    private float textHeight;
    private Paint.FontMetrics fontMetrics;
    /**
     * Horizontal centre of the page text; the paint is centre-aligned, so the string is drawn
     * around this x.
     */
    private float textX;
    /**
     * Baseline y of the page text, derived in layoutNumberText.
     */
    private float textY;
    /**
     * Text such as "2/5", built by setCurrentPageImmediate.
     */
    private String pageText;

    private Paint textPaint;

    public HnDotsIndicator(Context context) {
        this(context, null);
    }

    public HnDotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnDotsIndicator(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public HnDotsIndicator(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initData(context, attrs, defStyle);
    }

    /**
     * Sizes the container from the enlarged ball dimensions, swapping width and height in vertical
     * mode so the long side runs down the view, and mirrors it when shouldUseRtl is true. Clipping
     * is turned off so balls can draw past the container bounds.
     */
    private void addDotsView() {
        dotsContainer = new MinorBallLayout(getContext());
        dotsContainer.setMirrored(shouldUseRtl());
        LayoutParams lp;
        if (isHorizontal()) {
            lp = new LayoutParams((int) getBallDesiredWidth(), (int) getBallDesiredHeight());
        } else {
            lp = new LayoutParams((int) getBallDesiredHeight(), (int) getBallDesiredWidth());
        }

        lp.gravity = Gravity.CENTER;
        dotsContainer.setClipChildren(false);
        dotsContainer.setClipToPadding(false);
        addView(dotsContainer, lp);
    }

    /**
     * Draws pageText centred at textX on the baseline textY prepared by layoutNumberText.
     */
    private void drawNumberText(Canvas canvas) {
        if (canvas == null) {
            HnLogger.warning(TAG, "drawNumText, the canvas is null.");
            return;
        }
        HnLogger.info(TAG, "drawNumText" + pageText + "   " + textX + "  " + textY);
        canvas.drawText(pageText, textX, textY, textPaint);
    }

    /**
     * Skipped until the view has been measured, so dotCentersX stays null and onLayout waits.
     */
    private void computeHorizontalPositions() {
        if (getMeasuredWidth() == 0) {
            return;
        }

        dotCentersX = new float[mPageCount];
        for (int i = 0; i < mPageCount; i++) {
            // The first centre sits one selected diameter plus one selected radius in, and the
            // step is dotSize plus dotGap; with dotSize 16, dotGap 12 and selectedDotSize 19.2,
            // centres are 28.8, 56.8, 84.8.
            dotCentersX[i] = selectedDotSize + selectedDotRadius + (i * (dotSize + dotGap));
        }
        // Every ball shares the vertical middle of the enlarged ball height.
        centerY = getBallDesiredHeight() / DOUBLE_FACTOR;
        setCurrentPageImmediate();
    }

    private void computeVerticalPositions() {
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        int endY = getMeasuredHeight() - getPaddingBottom();
        float startCenterY = getBallDesiredWidth() / DOUBLE_FACTOR;
        dotCentersY = new float[mPageCount];
        for (int i = 0; i < mPageCount; i++) {
            // Same spacing rule as the horizontal case, applied to y; unlike it, there is no check
            // for an unmeasured view.
            dotCentersY[i] = selectedDotSize + selectedDotRadius + (i * (dotSize + dotGap));
        }
        // Uses the ball height because addDotsView swaps the container's sides in vertical mode,
        // making its width the ball height.
        centerX = getBallDesiredHeight() / DOUBLE_FACTOR;
        setCurrentPageImmediate();
    }

    private void layoutNumberText() {
        int startX = getPaddingLeft();
        int endX = getWidth() - getPaddingRight();
        // Midpoint between the left and right padding, which is where a centre-aligned string is
        // centred.
        textX = startX + (endX - startX) / DOUBLE_FACTOR;

        int topY = getPaddingTop();
        // The text band is top margin, text height and bottom margin below the top padding; this
        // local centerY is its middle and hides the field of the same name.
        float centerY = topY + (mTopMargin + textHeight + mBottomMargin) / 2;
        // Moves from the band centre to the baseline: with centre 20, textHeight 20 and
        // fontMetrics.bottom 5, textY is 20 + 10 - 5 = 25.
        textY = centerY + textHeight / 2 - fontMetrics.bottom;

        setCurrentPageImmediate();
    }

    /**
     * Chooses the position pass for the current mode and orientation; it runs from onMeasure,
     * onSizeChanged and rebuildDots.
     */
    private void layoutIndicator() {
        if (showAsDot) {
            if (isHorizontal()) {
                computeHorizontalPositions();
            } else {
                computeVerticalPositions();
            }
        } else {
            layoutNumberText();
        }
    }

    /**
     * Fills dotsContainer, which must already exist (onLayout calls addDotsView first), with one
     * unselected ball per centre and then one "current" ball on top. The unselected bitmap is
     * created before the per-page balls and the selected bitmap before the current ball. Returns
     * with no balls if the centres have not been computed.
     */
    private void combineData() {
        HnLogger.info(TAG, "combineData" + mPageCount);
        if (isHorizontal()) {
            if (dotCentersX == null || dotCentersX.length <= 0) {
                return;
            }
            dotsContainer.createBallBitmap(mUnselectedColour, dotRadius * 2);
            for (int i = 0; i < dotCentersX.length; i++) {
                // Each page ball gets a tag built from its index and "tag"; the selected ball uses
                // "current".
                dotsContainer.addMinorBall(dotCentersX[i], centerY, dotRadius * 2, 0, MiscUtils2.concatIntString(i, "tag"));
            }
            dotsContainer.createBallBitmap(mSelectedColour, selectedDotRadius * 2);
            int selected = 0;
            // A current page outside the centre array, such as a negative one, falls back to page
            // 0.
            if (mCurrentPage >= 0 && mCurrentPage < dotCentersX.length) {
                selected = mCurrentPage;
            }
            dotsContainer.addMinorBall(dotCentersX[selected], centerY, selectedDotRadius * 2, 0, "current");
        } else {
            if (dotCentersY == null || dotCentersY.length <= 0) {
                return;
            }
            dotsContainer.createBallBitmap(mUnselectedColour, dotRadius * 2);
            // This loop is bounded by mPageCount rather than by the array length used in the
            // horizontal branch.
            for (int i = 0; i < mPageCount; i++) {
                dotsContainer.addMinorBall(centerX, dotCentersY[i], dotRadius * 2, 0, MiscUtils2.concatIntString(i, "tag"));
            }
            dotsContainer.createBallBitmap(mSelectedColour, selectedDotRadius * 2);
            int selected = 0;
            if (mCurrentPage >= 0 && mCurrentPage < dotCentersY.length) {
                selected = mCurrentPage;
            }
            dotsContainer.addMinorBall(centerX, dotCentersY[selected], selectedDotRadius * 2, 0, "current");
        }
    }

    /**
     * Reads base sizes for the orientation and enlarges them by RENDER_SCALE; the selected size
     * read here is overwritten by dotSize times scaleFactor further down.
     */
    private void initDotDimens() {
        Resources res = getResources();
        if (isHorizontal()) {
            dotSize = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_dot_size);
            dotGap = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_gap);
            selectedDotSize = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_selected_dot_size);
            totalHeight = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_total_height);
        } else {
            dotSize = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_vertical_dot_size);
            dotGap = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_vertical_gap);
            selectedDotSize = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_vertical_selected_dot_size);
            totalHeight = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_vertical_total_height);
        }

        // Out-of-range attribute values, including those below 1.0, fall back to 1.2.
        if (scaleFactor < 1.0f || scaleFactor > 1.6f) {
            scaleFactor = DEFAULT_SCALE_FACTOR;
        }

        // With a 2 px gap and 4 px dot: dotGap = (int)(2 * 4 * 1.5) = 12, dotSize = 16,
        // selectedDotSize = 19.2, dotRadius = 8, selectedDotRadius = 9.6.
        dotGap = (int) (dotGap * RENDER_SCALE * GAP_MULTIPLIER);
        dotSize = (int) (dotSize * RENDER_SCALE);
        selectedDotSize = dotSize * scaleFactor;
        dotRadius = (float) dotSize / DOUBLE_FACTOR;
        selectedDotRadius = dotRadius * scaleFactor;
        totalHeight = (int) (totalHeight * RENDER_SCALE);
        // A missing or zero total height uses a fixed margin resource on both sides.
        if (totalHeight <= 0) {
            mTopMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
            mBottomMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
        } else {
            // Centres the selected dot in the total height: with totalHeight 96 and
            // selectedDotSize 19.2, (int)76.8 is 76 and the margin is 38.
            mTopMargin = (int) (totalHeight - selectedDotSize) / 2;
            mBottomMargin = mTopMargin;
        }
    }

    /**
     * Height of the enlarged dot area: both margins, the selected diameter and the padding; e.g.
     * 38 + 38 + 19.2 = 95.2 with no padding.
     */
    private float getBallDesiredHeight() {
        float height = mTopMargin + mBottomMargin;
        height += selectedDotSize;
        height += getPaddingTop();
        height += getPaddingBottom();
        return height;
    }

    /**
     * Length of the enlarged dot row: gaps between dots, every dot, the extra size of the selected
     * one, and one selected diameter at each end; for 3 pages with the sample sizes, 24 + 48 + 3.2
     * + 38.4 = 113.6.
     */
    private float getBallDesiredWidth() {
        float width = (mPageCount - 1) * dotGap;
        width += mPageCount * dotSize;
        width += selectedDotSize - dotSize;
        width += selectedDotSize * 2;
        return width;
    }

    private int getNumberDesiredHeight() {
        int height = mTopMargin + mBottomMargin;
        // Rounds the text height to the nearest pixel before adding margins and padding.
        int h = (int) (textHeight + 0.5f);
        height += h;
        height += getPaddingTop();
        height += getPaddingBottom();
        return height;
    }

    private int getRealDesiredHeight() {
        // Converts the enlarged height back to view pixels, truncating: 95.2 / 4 gives 23.
        return (int) (getBallDesiredHeight() / RENDER_SCALE);
    }

    private int getRealDesiredWidth() {
        // Enlarged width divided by RENDER_SCALE and truncated: 113.6 / 4 gives 28.
        return (int) (getBallDesiredWidth() / RENDER_SCALE);
    }

    /**
     * Prepares the anti-aliased, centre-aligned paint and font metrics used by text mode, then
     * fixes the margins around the text.
     */
    private void initTextPaint() {
        Resources res = getResources();
        textSize = res.getDimensionPixelSize(R.dimen.magic_text_size_body2);
        totalHeight = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_total_height);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(numTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        String regularFontFamily = res.getString(R.string.magic_text_font_family_regular);
        Typeface typeface = Typeface.create(regularFontFamily, Typeface.NORMAL);
        textPaint.setTypeface(typeface);

        fontMetrics = textPaint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        if (totalHeight <= 0) {
            mTopMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);
            mBottomMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);
        } else {
            // Centres the text in the total height: totalHeight 48 and textHeight 27.5 give
            // (int)20.5 = 20, halved to a margin of 10.
            mTopMargin = (int) (totalHeight - textHeight) / 2;
            mBottomMargin = mTopMargin;
        }
    }

    private boolean isRtlLayout() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /**
     * Treats the locale as right-to-left when its language code contains any listed code, or when
     * the view's layout direction is RTL.
     */
    private boolean isRtlLanguage() {
        String language = Locale.getDefault().getLanguage();
        boolean languageRtl = language.contains("ar") || language.contains("fa") || language.contains("iw");
        boolean languageMinor = language.contains("ug") || language.contains("ur");

        return languageRtl || languageMinor || isRtlLayout();
    }

    private boolean isHorizontal() {
        return orientation == ORIENTATION_HORIZONTAL;
    }

    /**
     * Does nothing before measurement or with no pages; later measure and layout passes build the
     * dots from current state.
     */
    private void rebuildDots() {
        if (mPageCount == 0 || getMeasuredWidth() == 0) {
            return;
        }
        if (dotsContainer != null) {
            dotsContainer.removeAllMinorBalls();
            removeView(dotsContainer);
        }
        // Clearing the flag lets the next onLayout add a fresh container and refill it with the
        // new colours, count or direction.
        viewAdded = false;

        layoutIndicator();
        setCurrentPageImmediate();
        // Triggers the layout pass whose onLayout rebuilds the container.
        requestLayout();
    }

    private boolean shouldUseRtl() {
        return rtlEnabled && isRtlLanguage();
    }

    /**
     * 初始化数据
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the HwDotsPageIndicator attributes with the given default style attribute and no
        // default style resource.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.HwDotsPageIndicator, defStyleAttr, 0);
        int orientation = ta.getInt(R.styleable.HwDotsPageIndicator_hnOrientation,
                ORIENTATION_HORIZONTAL);
        // A forced vertical request overrides the attribute with 1, which isHorizontal treats as
        // vertical.
        this.orientation = mIsForcedVertical ? ORIENTATION_HORIZONTAL + 1 : orientation;
        mIsAutoPlay = ta.getBoolean(R.styleable.HwDotsPageIndicator_hwIsAutoPlay, false);
        mUnselectedColour = ta.getColor(R.styleable.HwDotsPageIndicator_hwUnselectedDotColor,
                ColorResolver.getColor(getContext(), R.color.hndotindicator_dot_normal));
        mSelectedColour = ta.getColor(R.styleable.HwDotsPageIndicator_hwSelectedDotColor,
                ColorResolver.getColor(getContext(), R.color.magic_accent));
        // Alpha is forced to full so dots never draw translucent.
        mUnselectedColour = toOpaqueColor(mUnselectedColour);
        mSelectedColour = toOpaqueColor(mSelectedColour);

        showAsDot = ta.getBoolean(R.styleable.HwDotsPageIndicator_hwIsShowAsDot, true);
        numTextColor = ta.getColor(R.styleable.HwDotsPageIndicator_hwNumTextColor,
                ColorResolver.getColor(getContext(), R.color.magic_selector_text_secondary));
        scaleFactor = ta.getFloat(R.styleable.HwDotsPageIndicator_hwScaleFactor, DEFAULT_SCALE_FACTOR);
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle();

        // Only the active mode's sizes and margins are prepared; setIsShowAsDot prepares the other
        // mode when switched.
        if (showAsDot) {
            initDotDimens();
        } else {
            initTextPaint();
        }
    }

    /**
     * refreshIndicator
     */
    public void refreshIndicator() {
        // Redraws the existing balls; it does the same as refreshDots and does nothing before the
        // container exists.
        if (dotsContainer != null) {
            dotsContainer.refreshMinorBalls();
        }
    }

    /**
     * refreshDots
     */
    public void refreshDots() {
        if (dotsContainer != null) {
            dotsContainer.refreshMinorBalls();
        }
    }

    /**
     * onDraw
     *
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        HnLogger.debug(TAG, "onDraw");
        // Draws nothing when there are no pages, and in dot mode the child container does the
        // drawing.
        if (mPageCount <= 0) {
            return;
        }

        if (showAsDot) {
            return;
        }

        drawNumberText(canvas);
    }

    /**
     * onLayout
     *
     * @param changed changed
     * @param l       l
     * @param t       t
     * @param r       r
     * @param b       b
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        HnLogger.debug(TAG, "onLayout: " + changed + "l : " + l + ",isAddView = " + viewAdded);
        // FrameLayout skips onDraw by default, so this is needed for the page text to draw.
        setWillNotDraw(false);

        if (!showAsDot) {
            return;
        }

        // The container is built at most once per rebuild; later layouts keep it as is.
        if (viewAdded) {
            return;
        }

        if (isHorizontal()) {
            // Waits until a measure pass has computed the centres.
            if (dotCentersX == null) {
                return;
            }

            addDotsView();
            // Empties the new container so combineData starts from no balls.
            dotsContainer.removeAllMinorBalls();
            combineData();
            refreshDots();
            // Shrinks the container drawn at the enlarged scale to one sixth in each direction.
            dotsContainer.setScaleX(0.16666667F);
            dotsContainer.setScaleY(0.16666667F);
            viewAdded = true;
        } else {
            if (dotCentersY == null) {
                return;
            }

            addDotsView();
            dotsContainer.removeAllMinorBalls();
            combineData();
            refreshDots();
            dotsContainer.setScaleX(0.16666667F);
            dotsContainer.setScaleY(0.16666667F);

            viewAdded = true;
        }
    }

    /**
     * onMeasure
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (showAsDot) {
            if (isHorizontal()) {
                float desiredHeight = getRealDesiredHeight();
                float desiredWidth = getRealDesiredWidth();
                // An exact height is kept; otherwise the height is the view-pixel ball height, for
                // example 23.
                int targetHeight = heightMode == MeasureSpec.EXACTLY ? height : (int) desiredHeight;
                setMeasuredDimension(widthMeasureSpec, targetHeight);
            } else {
                // vertical layout
                float desiredHeight = getRealDesiredHeight();
                float desiredWidth = getRealDesiredWidth();
                // Vertical mode uses the ball height as the width because the dot column's axes
                // are swapped.
                int targetWidth = widthMode == MeasureSpec.EXACTLY ? width : (int) desiredHeight;
                setMeasuredDimension(targetWidth, heightMeasureSpec);
            }
        } else {
            float desiredHeight = getNumberDesiredHeight();
            float desiredWidth = getBallDesiredWidth();
            // Text mode takes the spec's width and the text height with margins and padding.
            setMeasuredDimension(width, (int) desiredHeight);
        }

        // Positions are recomputed on every measure pass so they match the new size.
        layoutIndicator();
    }

    /**
     * onPageScrolled
     *
     * @param position             position
     * @param positionOffset       positionOffset
     * @param positionOffsetPixels positionOffsetPixels
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        HnLogger.debug(TAG, "onPageScrolled position = " + position + "," + positionOffset + "," + positionOffsetPixels);
        if (dotsContainer == null) {
            return;
        }

        if (isHorizontal()) {
            if (dotCentersX != null && dotCentersX.length > 0) {
                // Moves the current ball between dots by offset: position 1 and offset 0.5 put it
                // at 28.8 + 1.5 * 28 = 70.8, midway between the second and third centres.
                dotsContainer.updateMinorBall(dotCentersX[0] + (position + positionOffset) * (dotGap + dotSize), centerY, dotCentersX.length);
            }
        } else {
            if (dotCentersY != null && dotCentersY.length > 0) {
                dotsContainer.updateMinorBall(centerX, dotCentersY[0] + (position + positionOffset) * (dotGap + dotSize), dotCentersY.length);
            }
        }
    }

    /**
     * onSizeChanged
     *
     * @param w    w
     * @param h    h
     * @param oldw oldw
     * @param oldh oldh
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Records the new size so the position pass, which reads the measured width, sees it.
        setMeasuredDimension(w, h);
        layoutIndicator();
    }

    /**
     * setColors
     * @param unselectedColor unselectedColor
     * @param selectedColor selectedColor
     */
    public void setColors(int unselectedColor, int selectedColor) {
        // Compares the raw arguments with the stored opaque colours before forcing alpha on them.
        if (mUnselectedColour == unselectedColor && mSelectedColour == selectedColor) {
            return;
        }

        mUnselectedColour = toOpaqueColor(unselectedColor);
        mSelectedColour = toOpaqueColor(selectedColor);
        rebuildDots();
    }

    /**
     * setCurrentPageImmediate
     */
    public void setCurrentPageImmediate() {
        // Only text mode keeps a label; RTL puts the total first, so page index 1 of 5 reads "2/5"
        // normally and "5/2" in RTL.
        if (!showAsDot) {
            if (shouldUseRtl()) {
                pageText = mPageCount + "/" + (mCurrentPage + 1);
            } else {
                pageText = (mCurrentPage + 1) + "/" + mPageCount;
            }
        }
    }

    /**
     * setIsShowAsDot
     * @param isShowAsDot isShowAsDot
     */
    public void setIsShowAsDot(boolean isShowAsDot) {
        if (showAsDot == isShowAsDot) {
            return;
        }

        showAsDot = isShowAsDot;
        // Each switch sets up the new mode's measurements, as initData does.
        if (showAsDot) {
            initDotDimens();
        } else {
            initTextPaint();
        }
        rebuildDots();
    }

    /**
     * setNumTextColor
     * @param textColor textColor
     */
    public void setNumTextColor(int textColor) {
        // Ignored in dot mode; the colour only reaches the text paint.
        if (showAsDot) {
            return;
        }

        if (this.numTextColor == textColor) {
            return;
        }

        this.numTextColor = textColor;
        if (textPaint != null) {
            textPaint.setColor(textColor);
        }
        invalidate();
    }

    /**
     * setPageCount
     * @param count count
     */
    public void setPageCount(int count) {
        GlLogger.logValue(count, "setPageCount: ", TAG);
        // Repeating the current count changes nothing.
        if (count == mPageCount) {
            return;
        }

        if (mPageCount < 0) {
            return;
        }

        // One page or fewer hides the view and drops the balls; mPageCount is reset to 0 in this
        // case.
        if (count <= 1) {
            this.mPageCount = 0;
            setVisibility(View.INVISIBLE);
            if (dotsContainer != null) {
                dotsContainer.removeAllMinorBalls();
                removeView(dotsContainer);
            }
            return;
        }

        // Counts above one show the view and rebuild the dots for the new count.
        setVisibility(View.VISIBLE);
        this.mPageCount = count;
        rebuildDots();
    }

    /**
     * setRtlEnable
     * @param enable enable
     */
    public void setRtlEnable(boolean enable) {
        if (rtlEnabled == enable) {
            return;
        }

        rtlEnabled = enable;
        rebuildDots();
    }

    /**
     * setSelectedColor
     * @param color color
     */
    public void setSelectedColor(int color) {
        if (mSelectedColour == color) {
            return;
        }

        mSelectedColour = toOpaqueColor(color);
        rebuildDots();
    }

    /**
     * setSelectedPage
     * @param page page
     */
    public void setSelectedPage(int page) {
        // Stores the selected page, updates the label and moves the current ball when it exists.
        HnLogger.debug(TAG, "setSelectedPage " + page + ", mPageCount = " + mPageCount + ",mCurrentPage = " + mCurrentPage);
        if (mPageCount == 0) {
            return;
        }

        int selected = page;
        // Only counts at or above mPageCount wrap: page 7 of 5 becomes 2; negative values are
        // stored as given.
        if (page >= mPageCount) {
            selected = page % mPageCount;
        }

        mCurrentPage = selected;
        setCurrentPageImmediate();

        if (!showAsDot) {
            invalidate();
            return;
        }

        // Before the container exists, the stored page is picked up by combineData when the
        // container is built.
        if (dotsContainer == null) {
            invalidate();
            return;
        }

        if (isHorizontal()) {
            if (dotCentersX != null && dotCentersX.length > 0) {
                // Jumps the current ball to the page's centre: page 2 gives 28.8 + 2 * 28 = 84.8.
                dotsContainer.updateMinorBall(dotCentersX[0] + selected * (dotGap + dotSize), centerY, dotCentersX.length);
            }
        } else {
            if (dotCentersY != null && dotCentersY.length > 0) {
                dotsContainer.updateMinorBall(centerX, dotCentersY[0] + selected * (dotGap + dotSize), dotCentersY.length);
            }
        }
        invalidate();
    }

    /**
     * setUnselectedColor
     * @param color color
     */
    public void setUnselectedColor(int color) {
        if (mUnselectedColour == color) {
            return;
        }

        mUnselectedColour = toOpaqueColor(color);
        rebuildDots();
    }

    private int toOpaqueColor(int color) {
        // Sets the alpha byte to 0xFF and keeps the RGB bits: 0x80123456 becomes 0xFF123456.
        return (color | 0xFF000000);
    }

    /**
     * startDotsAnimation
     */
    public void startDotsAnimation() {
    }

}
