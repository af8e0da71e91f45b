/*
 * Draws a dimmed or highlighted overlay on top of a displayed bitmap and lets the user select
 * recognized text, keep the selection while dragging two handles, and tap recognized entities. OCR
 * lines, words and entities from setOcrData are kept in source-bitmap pixels, and the
 * coordinatePoint helpers convert between those pixels and screen space using mScale, mBitmapRect
 * and mOldLeft/mOldTop, which recalculate sets. A long press selects a word or group of words
 * through firstSelectText and selectArea. Drags then move the start or end MagicTextHandView
 * through handleTouchMove and updateHandInfo, and each change rebuilds mSelectedPath and
 * mSelectText in calAllPath before onDraw paints them. recalculate must run before touch or draw
 * handling, because several conversions read mBitmapRect directly.
 */
package com.hihonor.collectcenter.gesturecollect.textextract;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Magnifier;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.hihonor.android.os.VibratorEx;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.BlockInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.EntityInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.EntityUtil;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.ICoordinatePoint;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.LineInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.MagicTextHandView;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.MaskViewListener;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.ParagraphInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.PointUtils;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.RectUtils;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.RegularTextInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.StringUtil;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.WordInfo;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ColorRes;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.Logger4;
import unnamed.MessageFormats;

public class PictureMaskView extends View implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    protected Paint mSelectedPaint;
    /**
     * OCR result given by setOcrData; hand line indices and word indices point into its getLines()
     * list, and every coordinate in it is in source-bitmap pixels.
     */
    protected RegularTextInfo mSortOcrResult;
    /**
     * Ratio of the displayed bitmap's shorter side to the source bitmap's shorter side, computed
     * in recalculate; it stays 1 until a valid source size is known.
     */
    protected float mScale = 1.0F;
    protected String module = "picture";
    /**
     * Rebuilt by calAllPath from the selected words; it starts as a single space, so getSelectText
     * returns " " before anything has been selected.
     */
    protected StringBuilder mSelectText = new StringBuilder(" ");
    protected static final int INVALID_VALUE = -1;
    private static final String TAG = "PictureMaskView";

    private static final int MAGNIFIER_OFFSET = -60;
    private static final int MAGNIFIER_HEIGHT = 24;
    private static final int MAGNIFIER_WIDTH = 50;
    private static final int TOUCH_MOVE_GAP = 3;
    private static final int TOUCH_MOVE_MINDISTANCE = 10;
    private static final float MAGNIFIER_ZOOM_2 = 1.2F;
    private static final int MAGNIFIER_ZOOM_1 = 1;

    private static final String LINE_TEXT_SPLIT = System.lineSeparator();
    private static final int DRAW_ENTITY_LINE_OFFSET = 2;
    private static final int BLOCK_TEXT_SIZE = 10;
    private static final int BLOCK_POINT_SIZE = 4;
    private static final int DRAW_BLOCK_OFFSET = 4;
    /**
     * Source bitmap size from setOcrData; while the smaller of the two is not positive,
     * recalculate keeps the previous mScale instead of dividing by it.
     */
    protected int mOrigBitmapWidth = -1;
    protected int mOrigBitmapHeight = -1;
    protected ScaleGestureDetector scaleGestureDetector;
    protected GestureDetector gestureDetector;
    private static final int STROKE_WIDTH = 1;
    private static final int SHADOW_RADIUS = 24;
    protected MaskViewListener mMaskViewListener;
    private PictureMaskView.OnContentSelectedListener mContentSelectedListener;
    private static final int INT_ONE = 1;
    private static final int MAGNIFIER_MINHEIGHT = 20;
    private static final String DEFAULT_EMPTY_SELECT_TEXT = " ";
    private static final int INDEX_LEFT_TOP = 0;
    private static final int INDEX_RIGHT_TOP = 1;
    private static final int INDEX_RIGHT_BOTTOM = 2;
    private static final int INDEX_LEFT_BOTTOM = 3;
    private static final int INT_TWO = 2;
    private static final int LINE_HEIGHT_MARGIN_2 = 2;
    private static final int LAYER_OFFSET = 5;
    private static final int MASK_ALPHA_END = 26;
    private static final int ANIMATION_DURATION = 200;
    private static final int ALPHA_VALUE_255 = 255;
    private static final float START_VALUE = 0.0F;
    private static final float END_VALUE = 1.0F;
    private final int selectedAlpha = 127;
    private final float widthRatio = 0.01F;
    private Paint mHighlightPaint;
    private Paint mBackgroundBitmapPaint;
    private Paint mWordLinePaint;
    private Paint mEntityLinePaint;
    /**
     * Union of the outlines of all OCR lines, in bitmap coordinates; drawMask applies translation
     * and scale to the canvas, so the path stays valid after a zoom and is only rebuilt when it is
     * empty.
     */
    private final Path mHighlightPath = new Path();
    /**
     * Outline of the selected words in bitmap coordinates; whether it is empty serves throughout
     * as the test for an active selection, in layoutHand, onTouchEvent, recalculate and
     * resetMaskViewStatus.
     */
    private final Path mSelectedPath = new Path();
    private VibratorEx mVibratorEx = new VibratorEx();
    private Bitmap mBackGroundBitmap;
    private int mHighlightBgColor;
    /**
     * When set by prepareHighlightBitmap, drawMask skips clipping out the highlight path and
     * paints this bitmap over the mask instead.
     */
    private volatile Bitmap selectHighlighBitmap;
    /**
     * Left and top of the intersection between the target rect and the bitmap rect; touchInHand
     * adds them to events and handleOnTouchEvent subtracts them, so they act as this view's origin
     * in the container's coordinate space.
     */
    private int mOldLeft = -1;
    private int mOldTop = -1;
    private Rect mTargetRect;
    /**
     * Where the displayed bitmap lies in container coordinates; it is null until the first
     * recalculate, and the scale conversions below read it without a null check.
     */
    private Rect mBitmapRect;
    private boolean isShowMask = false;
    /**
     * Line used by the selection guide; calAllPath picks the middle line the first time it runs,
     * and the field is only set while it is still null.
     */
    protected LineInfo mSelectTextGuideLine;
    protected MagicTextSelectGuideTips magicTextSelectGuideTips;
    protected Status mCurrentMode;
    /**
     * Two dp in pixels, set in init; used as padding around line outlines, as the hit tolerance
     * for line lookups and as the unit for the magnifier's size and zoom threshold.
     */
    private int mLrMargin;
    private float minDistanceSelectWord;
    protected MagicTextHandView mStartHand;
    protected MagicTextHandView mEndHand;
    /**
     * Hand being dragged by the current gesture; set on down, long press or an outside hand touch,
     * and cleared on UP or CANCEL.
     */
    private MagicTextHandView mTouchHand = null;
    private boolean mIsDoubleTap;
    /**
     * Offset from the touched hand's anchor to the down point, in view-local pixels;
     * handleTouchMove subtracts it, scaled, so the hand does not jump to sit under the finger.
     */
    private int touchHandDiffx = 0;
    private int touchHandDiffy = 0;
    /**
     * Counts move events so that handleTouchMove only does the line and word lookup on every
     * fourth move.
     */
    private int mWorkGap;
    private Point mTouchInScreenPointDown = null;
    /**
     * True while touches arriving through handleOnTouchEvent are treated as a handle drag and not
     * as gestures.
     */
    private boolean isDragSelectArea;
    private Magnifier mMagnifier;
    /**
     * When true, drawMask also draws the selection guide over mSelectTextGuideLine.
     */
    private boolean mClearCanvas = false;
    /**
     * Four conversions built on RectUtils: the reduc methods map screen points to bitmap pixels
     * and the scale methods map bitmap pixels back. The plain variants offset by the bitmap rect's
     * origin alone, which is container space, while the TransVertex variants also shift by
     * mOldLeft/mOldTop, which is this view's local space.
     */
    protected ICoordinatePoint coordinatePoint = new ICoordinatePoint() {
        @Override
        public Point reducPoint(Point point) {
            // A zero offset is used when recalculate has not set mBitmapRect yet, so only the
            // scale applies.
            int x = 0;
            int y = 0;
            if (mBitmapRect != null) {
                x = mBitmapRect.left;
                y = mBitmapRect.top;
            }
            return RectUtils.reducPointAndTransVertex(point, mScale, -x, -y);
        }

        @Override
        public Point reducPointAndTransVertex(Point point) {
            int x = 0;
            int y = 0;
            if (mBitmapRect != null) {
                x = mBitmapRect.left;
                y = mBitmapRect.top;
            }
            return RectUtils.reducPointAndTransVertex(point, mScale, mOldLeft - mBitmapRect.left,
                    mOldTop - mBitmapRect.top);
        }

        @Override
        public Point scalePoint(Point point) {
            return RectUtils.scalePointAndTransVertex(point, mScale, -mBitmapRect.left,
                    -mBitmapRect.top);
        }

        @Override
        public Point scalePointAndTransVertex(Point point) {
            return RectUtils.scalePointAndTransVertex(point, mScale, mOldLeft - mBitmapRect.left,
                    mOldTop - mBitmapRect.top);
        }
    };

    private boolean isShowSearchLight = true;
    private List<String> searchLightWords;
    private Path selectedMaskPath;
    private Path highAlphaSearchWordPath;
    private Paint highAlphaSelectPaint;
    private Paint maskPaint;
    private Path searchWordPath;
    private boolean isAllSearchPath;

    public PictureMaskView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Re-resolves a hand from the line and word indices it already stores; a hand whose indices
     * are still -1 is left untouched.
     */
    private void updateHandInfo(MagicTextHandView hand) {
        if (hand != null && hand.getLineIndex() != -1 && hand.getWordIndexInLine() != -1) {
            updateHandInfo(hand, hand.getLineIndex(), hand.getWordIndexInLine());
        }
    }

    public PictureMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once for each view whatever inflation path created
     * it.
     */
    public PictureMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Points a hand at a word and keeps the start/end order. Indices outside mSortOcrResult's
     * lines or that line's words only log and return. After the anchor is set, the other hand
     * decides whether this hand has crossed it; if so, this hand's start flag is flipped and the
     * other hand is re-resolved so its anchor geometry follows its new role.
     */
    private void updateHandInfo(MagicTextHandView hand, int line, int wordIndexInLine) {
        Logger4.f("PictureMaskView", String.format("updateHandInfo, hand:%s,lineIndex:%s,wordIndex:%s", hand, line, wordIndexInLine));
        if (hand != null && line >= 0 && wordIndexInLine >= 0) {
            List<LineInfo> allLines = mSortOcrResult.getLines();
            Logger4.f("PictureMaskView", String.format("updateHandInfo,allLines:%s,lineIndex:%s,wordIndex:%s,words:%S", allLines, line, wordIndexInLine, allLines.get(line).getWords()));
            if (!allLines.isEmpty() && line <= allLines.size() - 1 && allLines.get(line) != null && allLines.get(line).getWords() != null && wordIndexInLine <= allLines.get(line).getWords().size() - 1) {
                hand.setAnchorLine(allLines.get(line));
                hand.setLineIndex(line);
                hand.setWordIndexInLine(wordIndexInLine);
                hand.setAnchorWord(allLines.get(line).getWords().get(wordIndexInLine));
                MagicTextHandView anotherMagicTextHandView = getAnotherHand(hand);
                if (anotherMagicTextHandView != null) {
                    if ((!hand.isStart() || !(hand.compareTo(anotherMagicTextHandView) > 0)) && (hand.isStart() || !(hand.compareTo(anotherMagicTextHandView) < 0))) {
                        this.layoutHand(hand);
                        hand.invalidate();
                    } else {
                        hand.setStart(!hand.isStart());
                        updateHandInfo(anotherMagicTextHandView);
                        this.layoutHand(hand);
                        hand.invalidate();
                    }
                } else {
                    Logger4.f("PictureMaskView", "updateHandInfo, return 2");
                }
            } else {
                Logger4.f("PictureMaskView", "updateHandInfo, return 1");
            }
        }
    }

    /**
     * Only called from handleTouchMove while mTouchHand is non-null; nothing is shown until
     * initMagnifier has created the magnifier.
     */
    private void checkToShowMagniffer(MotionEvent event, Point point) {
        if (mMagnifier != null) {
            Pair<Point, Point> anchorWordLine = mTouchHand.getAnchorWordLine();
            if (anchorWordLine == null) {
                return;
            }
            Point showPoint = coordinatePoint.scalePointAndTransVertex(anchorWordLine.first);
            double heightForZoomReal = PointUtils.getDistance(showPoint, coordinatePoint.scalePointAndTransVertex(anchorWordLine.second));
            // Word height here is the on-screen length of the anchor word's edge. With mLrMargin
            // at 4 px, words taller than 80 px are shown at zoom 1 and smaller ones at 1.2.
            if (heightForZoomReal > this.mLrMargin * 20) {
                mMagnifier.setZoom(1);
            } else {
                mMagnifier.setZoom(MAGNIFIER_ZOOM_2);
            }
            // The magnifier is hidden once the finger is more than twice the word height from the
            // anchor word, for example beyond 60 px from a 30 px word.
            if (PointUtils.getDistance(showPoint, point) > heightForZoomReal * 2.0F) {
                mMagnifier.dismiss();
            } else {
                float offsetX;
                float offsetY;
                // For horizontal lines the lens follows the finger's x and stays half a word
                // height below the anchor; for vertical lines it follows the finger's y and stays
                // on the anchor's x.
                if (LineInfo.isHorizontal(mTouchHand.getAnchorLine())) {
                    offsetX = event.getX();
                    offsetY = showPoint.y + (float) (heightForZoomReal / 2.0F);
                } else {
                    offsetY = event.getY() - (float) (heightForZoomReal / 2.0F);
                    offsetX = showPoint.x;
                }
                mMagnifier.show(offsetX, offsetY);
            }
        }
    }

    /**
     * Outlines each OCR block in red, labelled with its id, and each line inside it in blue,
     * labelled with its block, paragraph, line id and direction, then logs how long the drawing
     * took.
     */
    private void drawBlockRect(Canvas canvas) {
        long startTime = System.currentTimeMillis();
        MessageFormats.logInfoLong(startTime, "OnDraw mask line start time:", "PictureMaskView");
        List<BlockInfo> blockInfos = mSortOcrResult.getBlockInfos();

        if (blockInfos != null) {
            Paint pointPaint = new Paint();
            pointPaint.setColor(Color.RED);
            pointPaint.setStrokeWidth(CollectCenterUtils.dpToPixels(STROKE_WIDTH));
            pointPaint.setTextSize(CollectCenterUtils.dpToPixels(BLOCK_TEXT_SIZE));

            for (int i = 0; i < blockInfos.size(); i++) {

                Logger4.f("PictureMaskView", "OnDraw mask Blockid:" + blockInfos.get(i).getBlockId());

                List<Point> pointList = blockInfos.get(i).getPoints();
                // Block outlines need exactly four corners, while line outlines are drawn whenever
                // there are at least four; the label sits 30 px left of the block's right-top
                // corner.
                if (pointList != null && pointList.size() == BLOCK_POINT_SIZE) {
                    drawRect(canvas, pointList, DRAW_BLOCK_OFFSET, pointPaint);
                    canvas.drawText("B " + blockInfos.get(i).getBlockId(), pointList.get(INT_ONE).x - 30, pointList.get(INT_ONE).y, pointPaint);
                }
                List<ParagraphInfo> paragraphsList = blockInfos.get(i).getParagraphList();
                if (paragraphsList != null) {

                    for (int j = 0; j < paragraphsList.size(); j++) {
                        List<LineInfo> lineInfos = paragraphsList.get(j).getLineList();
                        if (lineInfos != null) {
                            Paint linePaint = new Paint();
                            linePaint.setColor(Color.BLUE);
                            linePaint.setStrokeWidth(CollectCenterUtils.dpToPixels(STROKE_WIDTH));
                            linePaint.setTextSize(CollectCenterUtils.dpToPixels(BLOCK_TEXT_SIZE));

                            for (int l = 0; l < lineInfos.size(); l++) {
                                List<Point> linePointList = lineInfos.get(l).getPoints();
                                if (linePointList == null || linePointList.size() < BLOCK_POINT_SIZE) {
                                    continue;
                                }
                                drawRect(canvas, linePointList, 0, linePaint);
                                canvas.drawText("B--" + lineInfos.get(l).getBlockId() + "--P--" + lineInfos.get(l).getParagraphId() + "--L--" + lineInfos.get(l).getLineId() + "--D--" + lineInfos.get(l).getDirection(), linePointList.get(0).x,
                                        linePointList.get(0).y - 5, linePaint);

                            }
                        }
                    }
                }
            }
        }
        Logger4.f("PictureMaskView", "OnDraw mask Line cost time:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Joins corners 0 to 3 in order and closes back to 0, shifting each corner by offset using the
     * signs below; pointList must hold at least four points.
     */
    private void drawRect(Canvas canvas, List<Point> pointList, int offset, Paint pointPaint) {
        canvas.drawLine(pointList.get(0).x -
                offset, pointList.get(0).y - offset, pointList.get(1).x + offset, pointList.get(1).y + offset, pointPaint);
        canvas.drawLine(pointList.get(1).x + offset, pointList.get(1).y + offset, pointList.get(2).x + offset, pointList.get(2).y + offset, pointPaint);
        canvas.drawLine(pointList.get(2).x + offset, pointList.get(2).y + offset, pointList.get(3).x - offset, pointList.get(3).y + offset, pointPaint);
        canvas.drawLine(pointList.get(3).x - offset, pointList.get(3).y + offset, pointList.get(0).x - offset, pointList.get(0).y - offset, pointPaint);
    }

    /**
     * Any argument other than mStartHand, including null, yields mStartHand.
     */
    private MagicTextHandView getAnotherHand(MagicTextHandView hand) {
        return hand == this.mStartHand ? this.mEndHand : this.mStartHand;
    }

    /**
     * Enlarges the hand's hit rect by one hand width on every side; a 40 px square hand becomes a
     * 120 px square target.
     */
    private Rect getHandRectClick(MagicTextHandView hand) {
        Rect rect = new Rect();
        hand.getHitRect(rect);
        rect.left -= hand.getHandWidth();
        rect.top -= hand.getHandWidth();
        rect.right += hand.getHandWidth();
        rect.bottom += hand.getHandWidth();
        return rect;
    }

    /**
     * The end hand is tested after the start hand, so it wins when both enlarged targets contain
     * the touch. Once a hand is caught, the parent is asked not to intercept, so that a scrolling
     * parent cannot take over the drag.
     */
    private void handleTouchDown(MotionEvent event, Point touchInBitmapPoint) {
        Logger4.f("PictureMaskView", "handleTouchDown, point:" + touchInBitmapPoint);
        mTouchInScreenPointDown = touchInBitmapPoint;
        if (touchInHand(mStartHand, event)) {
            mTouchHand = mStartHand;
        }

        if (touchInHand(mEndHand, event)) {
            mTouchHand = mEndHand;
        }
        if (this.mTouchHand != null) {
            if (this.mTouchHand.getAnchorPoint() != null) {
                Point p = coordinatePoint.scalePointAndTransVertex(this.mTouchHand.getAnchorPoint());
                touchHandDiffx = touchInBitmapPoint.x - p.x;
                touchHandDiffy = touchInBitmapPoint.y - p.y;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Moves the touched hand to the nearest word on the nearest line and rebuilds the selection.
     * Nothing happens without a touched hand, and the early return for no nearby line also skips
     * the magnifier update.
     */
    private void handleTouchMove(MotionEvent event, Point touchInBitmapPoint) {
        double distance = 0.0;
        if (mTouchInScreenPointDown != null) {
            distance = PointUtils.getDistance(mTouchInScreenPointDown, touchInBitmapPoint);
        }
        // Work happens only when the gap counter passes 3 and the finger is more than 10 px from
        // the down point; at most one move in four does the lookup, and short jitters are ignored.
        if (this.mTouchHand != null && ++mWorkGap > TOUCH_MOVE_GAP && distance > TOUCH_MOVE_MINDISTANCE) {
            mWorkGap = 0;
            // The down offset is removed at 1.5 times its size; a down offset of (10, -20) shifts
            // the point by (-15, +30), which pushes it past the anchor toward the text.
            touchInBitmapPoint.x = (int) (touchInBitmapPoint.x - (float) touchHandDiffx * 1.5F);
            touchInBitmapPoint.y = (int) (touchInBitmapPoint.y - (float) touchHandDiffy * 1.5F);

            Point point = coordinatePoint.reducPointAndTransVertex(touchInBitmapPoint);
            int nearestLine = RectUtils.getNearestLine(this.mSortOcrResult, point, this.mLrMargin, this.mScale);
            if (nearestLine == -1) {
                return;
            }
            // Corner index 2, right-bottom, is used for the end hand and index 3, left-bottom, for
            // the start hand, so each hand measures from the edge of the word it marks.
            int wordIndexInLine = RectUtils.getNearestWordInLine(mSortOcrResult.getLines().get(nearestLine), point, !mTouchHand.isStart() ? INT_TWO : INDEX_LEFT_BOTTOM);
            if (wordIndexInLine != INVALID_VALUE) {
                this.updateHandInfo(this.mTouchHand, nearestLine, wordIndexInLine);
                // Only the selection path and text are recomputed; the highlight path does not
                // depend on the hands.
                this.calAllPath(false, true);
                this.invalidate();
            }
            this.checkToShowMagniffer(event, touchInBitmapPoint);
        }

    }

    /**
     * Returns true unless the keyguard is both showing and secured.
     */
    private boolean isCanOpen(KeyguardManager keyguardManager) {
        if (keyguardManager.isKeyguardLocked()) {
            return !keyguardManager.isKeyguardSecure();
        }
        return true;
    }

    /**
     * The entity is looked up again from the point. isTouchInEntity passes its fromUser flag here
     * as doubleClick.
     */
    private void onTouchInEntityClick(Point point, boolean doubleClick) {
        EntityInfo entityInfo = EntityUtil.getEntity(point, this.getEntityInfoList());
        this.mMaskViewListener.onClickEntityInfo(entityInfo, doubleClick, this.coordinatePoint, false);
    }

    /**
     * Maps the animated fraction 0..1 onto mask alpha 0..26.
     */
    private void onSelectTextAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        maskPaint.setAlpha((int) (alpha * MASK_ALPHA_END));
        postInvalidate();
    }

    /**
     * Always false, so firstSelectText never stops early and isTouchInEntity never clears execute.
     */
    private boolean needInterruptSelectText() {
        return false;
    }

    private void resetStatus() {
        this.resetMaskViewStatus();
    }

    /**
     * Does nothing unless all four indices are valid. Both hands are created if missing and
     * anchored, start first, the selection path is built, and then the hands are laid out again.
     */
    private void selectArea(int startLine, int startIndex, int endLineIndex, int endIndex) {
        Logger4.f("PictureMaskView", MessageFormats.buildMessage(startLine, "selectArea,startLine:", startIndex, ",startIndex:", ",endLineIndex:").append(endLineIndex).append(",endIndex:").append(endIndex).toString());
        if (startLine != INVALID_VALUE && startIndex != INVALID_VALUE && endLineIndex != INVALID_VALUE && endIndex != INVALID_VALUE) {
            this.createHandView();

            this.updateHandInfo(this.mStartHand, startLine, startIndex);

            this.updateHandInfo(this.mEndHand, endLineIndex, endIndex);

            // The layoutHand calls inside updateHandInfo ran while mSelectedPath could still be
            // empty and so hid the hands; laying them out again after calAllPath makes them
            // visible.
            this.calAllPath(false, true);
            this.mCurrentMode = Status.PRESS_SELECT_TEXT;
            this.layoutHand(this.mStartHand);
            this.layoutHand(this.mEndHand);
            this.invalidate();
            // The listener receives the new text immediately, without waiting for the finger to
            // lift.
            if (this.mContentSelectedListener != null) {
                this.mContentSelectedListener.onTextSelected(this.getSelectText());
            }
        }
    }

    /**
     * Asks the system to dismiss the keyguard. The caller's callback runs only on success; an
     * error does nothing more, and a cancel resets the window flags when the listener reports an
     * action bar.
     */
    private void showAuthenticationScreen(Activity activity, PictureMaskView.DismissCallBack dismissCallBack, KeyguardManager keyguardManager) {
        keyguardManager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
            public void onDismissError() {
                super.onDismissError();
            }

            public void onDismissSucceeded() {
                super.onDismissSucceeded();
                dismissCallBack.onDismissSucceeded();
            }

            public void onDismissCancelled() {
                super.onDismissCancelled();
                if (mMaskViewListener != null && mMaskViewListener.isShowActionBar()) {
                    activity.getWindow().setFlags(1024, 1024);
                }
            }
        });
    }

    /**
     * Events here are local to this view, while the hand hit rect is in container space, so
     * mOldLeft/mOldTop are added before the test.
     */
    private boolean touchInHand(MagicTextHandView hand, MotionEvent event) {
        if (hand == null) {
            return false;
        }
        Rect rect = getHandRectClick(hand);
        return rect.contains((int) (event.getX() + mOldLeft), (int) (event.getY() + mOldTop));
    }

    /**
     * Used for events delivered in container coordinates, so no offset is applied. A hand already
     * held in mTouchHand also makes this return true even if the touch misses both hands.
     */
    private boolean touchInHandOutSideMaskView(MotionEvent event) {
        if (this.mStartHand != null && this.mEndHand != null) {
            Rect startHandRect = getHandRectClick(this.mStartHand);
            Rect endHandRect = getHandRectClick(this.mEndHand);
            float eventX = event.getX();
            float eventY = event.getY();
            if (startHandRect.contains((int) eventX, (int) eventY)) {
                mTouchHand = mStartHand;
            }
            if (endHandRect.contains((int) eventX, (int) eventY)) {
                mTouchHand = mEndHand;
            }
        }
        return mTouchHand != null;
    }

    /**
     * Rebuilds the highlight path, the selected path and the selected text in a single pass over
     * all lines. Each flag chooses which path is reset and rebuilt; with both false nothing
     * happens. The selection runs from the earlier hand to the later one, whichever is flagged as
     * start.
     */
    public void calAllPath(boolean calcHighlight, boolean calcSelected) {
        Logger4.f("PictureMaskView", "calAllPath");
        if (mSortOcrResult == null) {
            Logger4.c("PictureMaskView", "calAllPath,mSortOcrResult is null,return");
        } else if (calcHighlight || calcSelected) {
            if (calcHighlight && !this.mHighlightPath.isEmpty()) {
                this.mHighlightPath.reset();
            }

            if (calcSelected && !this.mSelectedPath.isEmpty()) {
                this.mSelectedPath.reset();
            }

            // The text is cleared on every call that gets past the checks above, including calls
            // that only rebuild the highlight.
            this.mSelectText.delete(0, this.mSelectText.length());
            List<LineInfo> allLines = this.mSortOcrResult.getLines();
            int blockId = -1;
            int paragraphId = -1;

            for (int i = 0; i < allLines.size(); ++i) {
                LineInfo info = allLines.get(i);
                if (calcHighlight && info.getPoints() != null) {
                    RectUtils.linePointsToPath(info, this.mHighlightPath, this.mLrMargin);
                }

                // The first run picks the middle line as the guide: with 5 lines that is index 2,
                // with 4 lines also index 2.
                if (this.mSelectTextGuideLine == null && i == allLines.size() / 2) {
                    this.mSelectTextGuideLine = info;
                }

                if (calcSelected && this.mStartHand != null && this.mEndHand != null && this.mStartHand.getLineIndex() >= 0 && this.mEndHand.getLineIndex() >= 0) {
                    MagicTextHandView startHand;
                    MagicTextHandView endHand;
                    // Orders the hands so startHand is never after endHand, whatever their start
                    // flags say.
                    if (this.mStartHand.compareTo(this.mEndHand) > 0) {
                        startHand = this.mEndHand;
                        endHand = this.mStartHand;
                    } else {
                        startHand = this.mStartHand;
                        endHand = this.mEndHand;
                    }

                    LineInfo startLine = allLines.get(startHand.getLineIndex());
                    LineInfo endLine = allLines.get(endHand.getLineIndex());
                    // Seeded from the first selected line, so that line never adds a separator
                    // before itself.
                    if (blockId == -1) {
                        blockId = startLine.getBlockId();
                    }

                    if (paragraphId == -1) {
                        paragraphId = startLine.getParagraphId();
                    }

                    // On the first selected line the selection runs from the start word to the end
                    // of the line, on the last line from word 0 to the end word, and lines in
                    // between are taken whole. When both hands share a line, only the words
                    // between them are used.
                    if (i >= startHand.getLineIndex() && i <= endHand.getLineIndex()) {
                        int startIndex;
                        int endIndex;
                        boolean isAllLine;
                        if (startHand.getLineIndex() == endHand.getLineIndex() && i == startHand.getLineIndex()) {
                            startIndex = startHand.getWordIndexInLine();
                            endIndex = endHand.getWordIndexInLine();
                            isAllLine = false;
                        } else if (i == startHand.getLineIndex()) {
                            startIndex = startHand.getWordIndexInLine();
                            endIndex = info.getWords().size() - 1;
                            isAllLine = false;
                        } else if (i == endHand.getLineIndex()) {
                            endIndex = endHand.getWordIndexInLine();
                            startIndex = 0;
                            isAllLine = false;
                        } else {
                            endIndex = info.getWords().size() - 1;
                            startIndex = 0;
                            isAllLine = true;
                        }

                        if (startIndex > -1 && endIndex > -1) {
                            // A change of block adds a line separator and resets the paragraph, so
                            // one is never added twice; inside one block, a change of paragraph
                            // adds a single separator.
                            if (blockId != info.getBlockId()) {
                                blockId = info.getBlockId();
                                this.mSelectText.append(LINE_TEXT_SPLIT);
                                paragraphId = -1;
                            } else if (paragraphId != info.getParagraphId()) {
                                paragraphId = info.getParagraphId();
                                this.mSelectText.append(LINE_TEXT_SPLIT);
                            }

                            List<WordInfo> words = info.getWords();
                            // Inconsistent indices stop the whole rebuild here, so later lines add
                            // neither text nor path.
                            if (words == null || words.size() == 0 || startIndex < 0 || startIndex > endIndex || endIndex > words.size() - 1) {
                                return;
                            }
                            if (isAllLine) {
                                this.mSelectText.append(info.getText());
                            } else {
                                for (int j = startIndex; j < endIndex + 1; ++j) {
                                    this.mSelectText.append((words.get(j)).getWord());
                                }
                            }

                            // A space is appended after the line when its last word is Latin and
                            // does not already end with a line character, so English words on
                            // separate lines do not run together; lines whose id equals the end
                            // line's id are exempt.
                            if (i != endLine.getLineId() && MessageFormats.getFromEndList(1, words) != null && StringUtil.checkIsLatin(((WordInfo) MessageFormats.getFromEndList(1, words)).getWord()) && !StringUtil.checkLastCharIsLine(((WordInfo) MessageFormats.getFromEndList(1, words)).getWord())) {
                                this.mSelectText.append(" ");
                            }

                            RectUtils.linePointsToPath(info, this.mSelectedPath, startIndex, endIndex);
                        }
                    }
                }
            }

        }
    }

    /**
     * Runs the callback at once unless the keyguard is locked and secure and the context is an
     * Activity, in which case it runs only after a successful dismissal. A null context runs
     * nothing, and a non-Activity context runs the callback even while securely locked.
     */
    public void clickByCheckKeyguard(Context context, PictureMaskView.DismissCallBack dismissCallBack) {
        if (context != null) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            if (!this.isCanOpen(keyguardManager) && context instanceof Activity) {
                this.showAuthenticationScreen((Activity) context, dismissCallBack, keyguardManager);
            } else {
                dismissCallBack.onDismissSucceeded();
            }
        }
    }

    /**
     * Only creates the missing hands; both start hidden, and only the first gets the start flag.
     * After resetMaskViewStatus sets them to null, a later call makes fresh ones.
     */
    public void createHandView() {
        if (mStartHand == null) {
            mStartHand = new MagicTextHandView(this.getContext());
            mStartHand.setContentDescription("text_start");
            mStartHand.setStart(true);
            mStartHand.attachToMask(this);
            mStartHand.setVisibility(View.GONE);
        }
        if (mEndHand == null) {
            mEndHand = new MagicTextHandView(this.getContext());
            mEndHand.setContentDescription("text_end");
            mEndHand.attachToMask(this);
            mEndHand.setVisibility(View.GONE);
        }

    }

    public boolean drawEntity() {
        return true;
    }

    /**
     * Paints the mask, the selection, the two word edge lines and the guide in separate layers.
     * The first two layers work in bitmap coordinates by translating to the bitmap origin in view
     * space and then scaling.
     */
    public void drawMask(Canvas canvas) {
        Logger4.f("PictureMaskView", "drawMask");
        if (this.isShowMask()) {
            canvas.translate((float) (this.mBitmapRect.left - this.mOldLeft), (float) (this.mBitmapRect.top - this.mOldTop));
            canvas.scale(this.mScale, this.mScale);
            if (selectHighlighBitmap == null) {
                // Without a highlight bitmap, the text lines are clipped out so the dim color or
                // background leaves them clear.
                canvas.clipOutPath(this.mHighlightPath);
            }

            if (this.mBackGroundBitmap != null) {
                canvas.drawBitmap(this.mBackGroundBitmap, (float) 0, (float) 0, this.mBackgroundBitmapPaint);
            } else {
                canvas.drawColor(this.mHighlightBgColor);
            }

            // The highlight paint has an outer blur, so this draws a soft shadow around each line
            // outline.
            canvas.drawPath(this.mHighlightPath, this.mHighlightPaint);

            if (selectHighlighBitmap != null) {
                canvas.drawBitmap(selectHighlighBitmap, (float) 0, (float) 0, this.mBackgroundBitmapPaint);
            }
            // The restore undoes this layer's transform and clip by popping the save made in
            // onDraw, and the new save gives onDraw's closing restore a matching entry.
            canvas.restore();
            canvas.save();
        }
        if (this.mCurrentMode == Status.PRESS_SELECT_TEXT) {
            canvas.translate((float) (this.mBitmapRect.left - this.mOldLeft), (float) (this.mBitmapRect.top - this.mOldTop));
            canvas.scale(this.mScale, this.mScale);
            canvas.drawPath(this.mSelectedPath, this.mSelectedPaint);

            canvas.restore();
            canvas.save();
        }

        // Draws a thick accent-colored stroke along each hand's anchor word edge in view-local
        // space, only while both hands are visible.
        if (this.mCurrentMode == Status.PRESS_SELECT_TEXT && this.mStartHand != null && this.mStartHand.getVisibility() == View.VISIBLE && this.mEndHand != null && this.mEndHand.getVisibility() == View.VISIBLE && this.coordinatePoint != null) {
            Pair<Point, Point> startAnchorWordLine = this.mStartHand.getAnchorWordLine();
            Pair<Point, Point> endAnchorWordLine = this.mEndHand.getAnchorWordLine();
            if (startAnchorWordLine != null && endAnchorWordLine != null) {
                Point startAnchorWordStartPoint;
                Point startAnchorWordEndPoint;
                Point endAnchorWordStartPoint;
                Point endAnchorWordEndPoint;
                startAnchorWordStartPoint = this.coordinatePoint.scalePointAndTransVertex(startAnchorWordLine.first);
                startAnchorWordEndPoint = this.coordinatePoint.scalePointAndTransVertex(startAnchorWordLine.second);
                endAnchorWordStartPoint = this.coordinatePoint.scalePointAndTransVertex(endAnchorWordLine.first);
                endAnchorWordEndPoint = this.coordinatePoint.scalePointAndTransVertex(endAnchorWordLine.second);
                canvas.drawLine((float) startAnchorWordStartPoint.x, (float) startAnchorWordStartPoint.y, (float) startAnchorWordEndPoint.x, (float) startAnchorWordEndPoint.y, this.mWordLinePaint);
                canvas.drawLine((float) endAnchorWordStartPoint.x, (float) endAnchorWordStartPoint.y, (float) endAnchorWordEndPoint.x, (float) endAnchorWordEndPoint.y, this.mWordLinePaint);
            }
        }

        // The save and restore pair leaves the canvas state unchanged for onDraw's own restore.
        if (this.mSelectTextGuideLine != null && this.mClearCanvas) {
            this.magicTextSelectGuideTips.drawSelectTextGuide(canvas, this.mSelectTextGuideLine);
            canvas.save();
            canvas.restore();
        }
    }

    /**
     * Chooses the initial selection around a long-pressed point given in bitmap pixels, then calls
     * selectArea with one line and a word range. A point on no line returns; a point on a line but
     * not on a word selects the whole line. An English word or a single-space word is selected
     * alone.
     */
    public void firstSelectText(Point point) {
        Logger4.f("PictureMaskView", "firstSelectText,touchInBitmapPoint:" + point);
        if (this.needInterruptSelectText()) {
            return;
        }
        List<LineInfo> allLines = this.mSortOcrResult.getLines();
        // mSortOcrResult must already be set, because it is read without a null check.
        int lineIndex = RectUtils.pointInLineArea(this.mSortOcrResult, point, false, this.mLrMargin, this.mScale);
        if (lineIndex == INVALID_VALUE) {
            Logger4.f("PictureMaskView", "firstSelectText,return 1");
            return;
        }

        LineInfo firstLineInfo = allLines.get(lineIndex);
        if (firstLineInfo == null) {
            Logger4.f("PictureMaskView", "firstSelectText,return 2");
            return;
        }
        List<WordInfo> words = firstLineInfo.getWords();
        int start = RectUtils.pointInWordArea(firstLineInfo, point);
        int min;
        int max;
        if (start == INVALID_VALUE) {
            min = 0;
            max = words.size() - 1;
        } else {
            WordInfo word = words.get(start);
            if (!StringUtil.isEnglish(word.getWord()) && !word.getWord().equals(DEFAULT_EMPTY_SELECT_TEXT)) {
                if (!StringUtil.isChinese(word.getWord())) {
                    // Words that are neither English nor Chinese are widened by
                    // StringUtil.getBeforeAndAfter.
                    Pair<Integer, Integer> pairResult = StringUtil.getBeforeAndAfter(words, start);
                    min = pairResult.first;
                    max = pairResult.second;
                } else {
                    // A Chinese character takes a three-word window: index 0 gives 0..2, the last
                    // index n-1 gives n-3..n-1, and index 4 gives 3..5. Lines shorter than three
                    // words are taken whole.
                    if (words.size() >= 3) {
                        if (start == 0) {
                            min = start;
                            max = start + 2;
                        } else if (start == words.size() - 1) {
                            min = start - 2;
                            max = start;
                        } else {
                            min = start - 1;
                            max = start + 1;
                        }
                    } else {
                        min = 0;
                        max = words.size() - 1;
                    }

                }
            } else {
                min = start;
                max = start;
            }
        }

        this.selectArea(lineIndex, min, lineIndex, max);
        // A long-press haptic plays only when the device reports support for the slide effect.
        if (mVibratorEx.isSupportHwVibrator("haptic.slide.type1")) {
            mVibratorEx.setHwVibrator("haptic.common.long_press_edit_mode");
        }

    }

    public boolean getDragSelectArea() {
        return this.isDragSelectArea;
    }

    /**
     * Null when no OCR data has been set.
     */
    public CopyOnWriteArrayList<EntityInfo> getEntityInfoList() {
        return this.mSortOcrResult != null ? this.mSortOcrResult.getEntityResult() : null;
    }

    public String getModule() {
        return this.module;
    }

    /**
     * Hands out a new Path, so callers cannot change the one that is drawn.
     */
    public Path getSelectPath() {
        return new Path(this.mSelectedPath);
    }

    /**
     * An empty builder yields a single space, so listeners never get an empty string.
     */
    public String getSelectText() {
        String selectText = this.mSelectText.toString();
        return TextUtils.isEmpty(selectText) ? DEFAULT_EMPTY_SELECT_TEXT : selectText;
    }

    public String getSessionId() {
        return this.mMaskViewListener.getSessionId();
    }

    /**
     * Uses the guide line that calAllPath picked, which stays null until that method has run once.
     */
    public void guideAnimation() {
        this.magicTextSelectGuideTips.initTipsStatus();
        this.magicTextSelectGuideTips.showMagictextGuideTips(this.mSelectTextGuideLine);
        this.magicTextSelectGuideTips.selectGuideAnimation();
    }

    /**
     * Entry point for events in container coordinates. When a hand is hit or a drag is active, the
     * event is moved into local space and handled by onTouchEvent, with the end hand as the
     * default; otherwise the scale detector sees it first, and the gesture detector only gets it
     * while no scale is in progress.
     */
    public boolean handleOnTouchEvent(MotionEvent event) {
        if (touchInHandOutSideMaskView(event)) {
            this.isDragSelectArea = true;
        }
        boolean eventReturn = false;
        if (this.isDragSelectArea) {
            if (this.mTouchHand == null) {
                this.mTouchHand = this.mEndHand;
            }
            event.setLocation(event.getX() - (float) this.mOldLeft, event.getY() - (float) this.mOldTop);
            onTouchEvent(event);
            return true;
        } else {
            eventReturn = scaleGestureDetector.onTouchEvent(event);
            if (!scaleGestureDetector.isInProgress()) {
                eventReturn = gestureDetector.onTouchEvent(event);
                return eventReturn;
            }
        }
        return eventReturn;
    }

    /**
     * Changes only visibility; the next layoutHand can make a hand visible again if a selection
     * exists.
     */
    public void hideSelectHand() {
        if (this.mStartHand != null) {
            this.mStartHand.setVisibility(View.GONE);
        }

        if (this.mEndHand != null) {
            this.mEndHand.setVisibility(View.GONE);
        }

        this.invalidate();
    }

    /**
     * Creates both gesture detectors with this view as listener, along with all paints and paths.
     * The guide helper is built while mSelectTextGuideLine is still null, and the mask fade
     * animation starts at once.
     */
    public void init() {
        this.gestureDetector = new GestureDetector(this.getContext(), this);
        this.gestureDetector.setOnDoubleTapListener(this);
        this.scaleGestureDetector = new ScaleGestureDetector(this.getContext(), this);
        Context context = this.getContext();

        this.mEntityLinePaint = new Paint();
        this.mEntityLinePaint.setColor(context.getColor(ColorRes.entity_line_color));
        this.mEntityLinePaint.setStyle(Paint.Style.STROKE);
        this.mEntityLinePaint.setStrokeWidth(CollectCenterUtils.dpToPixels(STROKE_WIDTH));

        this.mHighlightPaint = new Paint();
        this.mHighlightPaint.setColor(context.getColor(ColorRes.text_shadow_color));
        this.mHighlightPaint.setMaskFilter(new BlurMaskFilter((float) SHADOW_RADIUS, BlurMaskFilter.Blur.OUTER));
        this.mBackgroundBitmapPaint = new Paint();
        this.mSelectedPaint = new Paint();
        this.mSelectedPaint.setColor(context.getColor(ColorRes.ocr_highlight_select_color));
        this.mSelectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.highAlphaSelectPaint = new Paint();
        this.highAlphaSelectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.highAlphaSelectPaint.setColor(context.getColor(ColorRes.search_word_solid_color));
        this.mWordLinePaint = new Paint();

        // The accent color comes from the current theme; 0 is used if the theme does not define
        // it.
        int[] ATTRS = {android.R.attr.colorAccent};
        TypedArray ta = context.getTheme().obtainStyledAttributes(ATTRS);
        int mAccentColor = ta.getColor(0, 0);
        ta.recycle();

        this.mWordLinePaint.setColor(mAccentColor);

        this.mWordLinePaint.setStrokeWidth(6.0F);
        this.highAlphaSearchWordPath = new Path();
        this.mCurrentMode = Status.NORMAL;
        this.mHighlightBgColor = Color.parseColor("#66666666");
        this.mLrMargin = CollectCenterUtils.dpToPixels(INT_TWO);
        this.maskPaint = new Paint();
        this.maskPaint.setColor(Color.BLACK);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setAlpha(0);
        this.selectedMaskPath = new Path();
        this.searchWordPath = new Path();
        this.magicTextSelectGuideTips = new MagicTextSelectGuideTips(this, this.getContext(), this.mSelectTextGuideLine);
        this.startSelectTextAnimation();
    }

    /**
     * Sizes the magnifier at 50 by 24 mLrMargin units; with mLrMargin at 6 px that is 300 by 144
     * px, sitting 60 dp away from the touched point. Until this runs, checkToShowMagniffer does
     * nothing.
     */
    public void initMagnifier() {
        Magnifier.Builder builder = new Magnifier.Builder(this);
        builder.setInitialZoom(1.0F);
        builder.setCornerRadius(this.mLrMargin);
        builder.setSize(this.mLrMargin * MAGNIFIER_WIDTH, this.mLrMargin * MAGNIFIER_HEIGHT);
        builder.setDefaultSourceToMagnifierOffset(0, CollectCenterUtils.dpToPixels(MAGNIFIER_OFFSET));
        builder.setClippingEnabled(false);
        mMagnifier = builder.build();
    }

    /**
     * The point must be in bitmap pixels. It is tested against the range from the earlier hand to
     * the later one, and with no selection path or unanchored hands the result is false.
     */
    public boolean isInSelectedTextArea(Point point) {
        if (this.mSelectedPath.isEmpty()) {
            return false;
        } else if (this.mStartHand != null && this.mEndHand != null && this.mStartHand.getLineIndex() != -1 && this.mEndHand.getLineIndex() != -1) {
            MagicTextHandView startHand;
            MagicTextHandView endHand;

            if (this.mStartHand.compareTo(this.mEndHand) > 0) {
                startHand = this.mEndHand;
                endHand = this.mStartHand;
            } else {
                startHand = this.mStartHand;
                endHand = this.mEndHand;
            }
            return RectUtils.pointInClosedInterval(this.mSortOcrResult, startHand.getLineIndex(), startHand.getWordIndexInLine(), endHand.getLineIndex(), endHand.getWordIndexInLine(), point, this.mLrMargin, this.mScale);
        } else {
            return false;
        }
    }

    /**
     * Takes a point in container space and converts it to bitmap pixels before looking for a line
     * under it.
     */
    public boolean isInTextArea(Point point) {
        point = this.coordinatePoint.reducPoint(point);
        return RectUtils.pointInLineArea(this.mSortOcrResult, point, false, this.mLrMargin, this.mScale) != -1;
    }

    /**
     * Compares character counts after removing spaces and newlines from both strings; "a b\nc"
     * matches "abc". Empty OCR text or empty selection gives false.
     */
    public boolean isSelectAll() {
        String ocrResult = this.mSortOcrResult.getValue();
        String selectText = this.mSelectText.toString();
        if (TextUtils.isEmpty(ocrResult)) {
            return false;
        } else if (TextUtils.isEmpty(selectText)) {
            return false;
        } else {
            selectText = selectText.replaceAll(" ", "").replaceAll("\n", "");
            ocrResult = ocrResult.replaceAll(" ", "").replaceAll("\n", "");
            int selectTextLength = selectText.length();
            int ocrResultLength = ocrResult.length();
            return ocrResultLength != 0 && selectTextLength == ocrResultLength;
        }
    }

    public boolean isShowMask() {
        return this.isShowMask;
    }

    /**
     * Reports whether the point lies within a fifth of an entity's font height from any of its
     * position polygons. When execute is true and one is hit, the click goes to the listener
     * through the keyguard check.
     */
    public boolean isTouchInEntity(Point point, boolean execute, boolean fromUser) {
        if (this.needInterruptSelectText()) {
            execute = false;
        }
        CopyOnWriteArrayList<EntityInfo> entityInfoList = this.getEntityInfoList();
        boolean isTouch = false;
        float fontSafeDistancePercent = 0.2F;
        if (entityInfoList != null) {
            Iterator<EntityInfo> iterator = entityInfoList.iterator();
            while (iterator.hasNext()) {
                EntityInfo entityInfo = iterator.next();
                if (entityInfo.getPositionInfos() != null) {
                    Iterator<EntityInfo.Position> iterator2 = entityInfo.getPositionInfos().iterator();
                    while (iterator2.hasNext()) {
                        EntityInfo.Position position = iterator2.next();
                        if (position == null) {
                            continue;
                        }
                        // Font size is the left edge length of the position rect; a 50 px tall
                        // entity accepts touches within 10 px of its polygon.
                        float fontSize = (float) PointUtils.getDistance(position.getRect().get(INDEX_LEFT_TOP), position.getRect().get(INDEX_LEFT_BOTTOM));
                        double distance = RectUtils.pointToPolygonClosestDistance(point, position.getRect());
                        float v = fontSize * fontSafeDistancePercent;

                        if (distance < v) {
                            isTouch = true;
                            // Only the inner loop is left, so the outer loop keeps checking the
                            // remaining entities; isTouch stays true either way.
                            break;
                        }
                    }
                }
            }
        }
        if (execute && isTouch) {
            if (this.mMaskViewListener != null) {
                this.clickByCheckKeyguard(this.getContext(), () -> onTouchInEntityClick(point, fromUser));
            }
        }
        return isTouch;
    }

    /**
     * Places a hand at its anchor and rotates it to the anchor word's side edge; without a
     * selection path or an anchor point the hand is hidden. The start hand hangs above its anchor
     * with its pivot at bottom centre, and the end hand hangs below with its pivot at top centre.
     */
    public void layoutHand(MagicTextHandView hand) {
        if (hand == null) {
            return;
        }
        if (this.mSelectedPath.isEmpty() || hand.getAnchorPoint() == null) {
            hand.setVisibility(View.GONE);
            return;
        }
        hand.setVisibility(View.VISIBLE);
        Point anchorPoint = coordinatePoint.scalePoint(hand.getAnchorPoint());
        Logger4.f("PictureMaskView", "layoutHand,anchorPoint:" + anchorPoint);
        Point p0 = hand.getAnchorWord().getPoints().get(INDEX_LEFT_TOP);
        Point p1 = hand.getAnchorWord().getPoints().get(INDEX_RIGHT_TOP);
        Point p2 = hand.getAnchorWord().getPoints().get(INDEX_RIGHT_BOTTOM);
        Point p3 = hand.getAnchorWord().getPoints().get(INDEX_LEFT_BOTTOM);

        Logger4.f("PictureMaskView", String.format("layoutHand,p0:%s,p1:%s,p2:%s,p3:%s", p0, p1, p2, p3));
        double angle;
        if (hand.isStart()) {
            hand.setX(anchorPoint.x - hand.getHandWidth() / 2);
            hand.setY(anchorPoint.y - hand.getHandWidth());
            hand.setPivotX(hand.getHandWidth() / 2);
            hand.setPivotY(hand.getHandWidth());
            angle = Math.atan2(p0.y - p3.y, p0.x - p3.x);
        } else {
            hand.setX(anchorPoint.x - hand.getHandWidth() / 2);
            hand.setY(anchorPoint.y);

            Logger4.f("PictureMaskView", String.format("layoutHand,l:%d,t:%d,r:%d,b:%d", anchorPoint.x - hand.getHandWidth() / 2, anchorPoint.y, anchorPoint.x + hand.getHandWidth() / 2, anchorPoint.y + hand.getHandWidth()));
            hand.setPivotX(hand.getHandWidth() / 2);
            hand.setPivotY(0);
            angle = Math.atan2(p1.y - p2.y, p1.x - p2.x);
        }

        // For a horizontal word with p0 at (0,0) and p3 at (0,20), atan2(-20, 0) is -90 degrees,
        // and adding 90 leaves the hand upright; vertical lines use the raw edge angle.
        if (LineInfo.isHorizontal(hand.getAnchorLine())) {
            hand.setRotation((float) Math.toDegrees(angle) + 90);
        } else {
            hand.setRotation((float) Math.toDegrees(angle));
        }
    }

    /**
     * mIsDoubleTap stays true from the second tap until that tap's ACTION_UP.
     */
    public boolean onDoubleTap(MotionEvent e) {
        mIsDoubleTap = true;
        return false;
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            mIsDoubleTap = false;
        }
        return false;
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Wraps drawMask in one save and restore so its transforms never leak into later drawing, and
     * logs the time it took.
     */
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long start = System.currentTimeMillis();
        canvas.save();
        this.drawMask(canvas);
        canvas.restore();

        long end = System.currentTimeMillis();
        Logger4.f("PictureMaskView", "OnDraw mCurrentMode：" + this.mCurrentMode + ", showMask:" + this.isShowMask() + ",cost time:" + (end - start));
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * A long press on text selects around that point and sets the end hand as the touched hand, so
     * the next move extends the selection from its end.
     */
    public void onLongPress(MotionEvent event) {
        Point pressedPoint = PointUtils.convertPoint(event);
        Point touchInBitmapPoint;
        if (this.isInTextArea(pressedPoint)) {
            touchInBitmapPoint = this.coordinatePoint.reducPoint(pressedPoint);
            this.firstSelectText(touchInBitmapPoint);
            this.mTouchHand = this.mEndHand;
        }

    }

    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    /**
     * Returns true so the scale detector keeps handling the gesture, which makes
     * handleOnTouchEvent stop feeding the gesture detector; the listener is asked to undo its
     * zoom.
     */
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (this.mMaskViewListener != null) {
            this.mMaskViewListener.unZoom();
        }

        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onSelectAll() {
    }

    public void onShowPress(MotionEvent e) {
    }

    /**
     * A tap outside the current selection clears it and notifies the listener; a tap inside keeps
     * it.
     */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Logger4.f("PictureMaskView", "onSingleTapConfirmed");
        Point clickPoint = this.coordinatePoint.reducPoint(PointUtils.convertPoint(event));
        if (!this.isInSelectedTextArea(clickPoint)) {
            Logger4.f("PictureMaskView", "onSingleTapConfirmed,click in out selected area");
            this.resetMaskViewStatus();
            if (this.mMaskViewListener != null) {
                this.mMaskViewListener.selectTextAreaOutSide();
            }
        }

        return false;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Handles local-space events: down picks a hand, move drags it, and UP or CANCEL ends the drag
     * and reports the selection. The method always returns true, so this view keeps the whole
     * gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        Logger4.f("PictureMaskView", "onTouchEvent,event:" + MotionEvent.actionToString(event.getAction()));
        Point touchInScreenPoint = PointUtils.convertPoint(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.handleTouchDown(event, touchInScreenPoint);
                break;
            case MotionEvent.ACTION_MOVE:
                this.handleTouchMove(event, touchInScreenPoint);
                // Move returns early, so the gesture detector sees each move only once.
                this.gestureDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
                if (!this.mSelectedPath.isEmpty() && this.mContentSelectedListener != null) {
                    this.mContentSelectedListener.onTextSelected(this.getSelectText());
                }
                Logger4.f("PictureMaskView", "onTouchEvent,UP,selected String:" + this.mSelectText.toString());
                // fall through: UP also ends the drag like CANCEL
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                mTouchHand = null;
                touchHandDiffx = 0;
                touchHandDiffy = 0;
                this.isDragSelectArea = false;
                if (mMagnifier != null) {
                    mMagnifier.dismiss();
                }
                // After every UP or CANCEL the view checks whether the selection now covers all
                // the text and calls the matching hook.
                if (isSelectAll()) {
                    onSelectAll();
                } else {
                    onUnSelectAll();
                }
                break;
            default:
                break;

        }

        this.gestureDetector.onTouchEvent(event);

        return true;
    }

    public void onUnSelectAll() {
    }

    /**
     * Builds a bitmap that holds only the parts of the source image inside the highlight path, so
     * drawMask can paint the text lines undimmed over the mask. It needs a listener with a source
     * bitmap and a highlight path already built.
     */
    public void prepareHighlightBitmap() {
        if (this.mMaskViewListener != null && this.mMaskViewListener.getSourceBitmap() != null) {
            Bitmap originBitmap = this.mMaskViewListener.getSourceBitmap();
            Bitmap newSelectedBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(newSelectedBitmap);
            int saveCount = c.save();
            c.clipPath(this.mHighlightPath);
            c.drawBitmap(originBitmap, (float) 0, (float) 0, this.mBackgroundBitmapPaint);
            c.restoreToCount(saveCount);
            this.selectHighlighBitmap = Bitmap.createBitmap(newSelectedBitmap);
            newSelectedBitmap.recycle();
        }
    }

    /**
     * Updates the scale and placement from the new bitmap and target rects. Paths are rebuilt, and
     * hands laid out again, only if something changed. The selection is always cleared at the end.
     */
    public void recalculate(Rect targetRect, Rect newBitmapRect) {
        Logger4.f("PictureMaskView", "recalculate");
        this.mTargetRect = targetRect;
        newBitmapRect = new Rect(newBitmapRect);
        float newScale = this.mScale;
        // Scale is the new shorter side over the source's shorter side; a 540 by 960 rect over a
        // 1080 by 1920 source gives 0.5.
        float w = (float) Math.min((float) newBitmapRect.width(), (float) newBitmapRect.height());
        float sourceBitmapMinWidth = Math.min(mOrigBitmapWidth, mOrigBitmapHeight);
        if (sourceBitmapMinWidth > 0) {
            newScale = w / sourceBitmapMinWidth;
        }

        boolean isSizeChanged = newScale != this.mScale;
        boolean isBitmapPosChanged = false;
        if (this.mBitmapRect != null) {
            isBitmapPosChanged = isBitmapPosChanged || this.mBitmapRect.left != newBitmapRect.left || this.mBitmapRect.top != newBitmapRect.top;
        }
        // The view's origin becomes the top-left corner of the target area clipped to the bitmap;
        // without a target rect, no clipping is done.
        Rect intersectRect = new Rect(targetRect);
        if (targetRect != null) {
            intersectRect.intersect(newBitmapRect);
        }
        boolean isTargetChanged = this.mOldLeft != intersectRect.left || this.mOldTop != intersectRect.top;
        this.mBitmapRect = newBitmapRect;
        this.mScale = newScale;
        this.mOldLeft = intersectRect.left;
        this.mOldTop = intersectRect.top;
        CollectPreferenceLogger.v("PictureMaskView", new StringBuilder("recalculate,conditions:").append(isSizeChanged).append(",").append(isBitmapPosChanged).append(","), isTargetChanged);
        if (isSizeChanged || isBitmapPosChanged || isTargetChanged) {
            // Only an empty highlight path is rebuilt, since it is kept in bitmap pixels and
            // drawMask applies the new transform.
            boolean calcHighlight = this.mHighlightPath.isEmpty();
            this.calAllPath(calcHighlight, false);
            if (this.isShown()) {
                if (!this.mHighlightPath.isEmpty() || !this.mSelectedPath.isEmpty()) {
                    this.invalidate();
                }
                if (!this.mSelectedPath.isEmpty()) {
                    this.layoutHand(this.mStartHand);
                    this.layoutHand(this.mEndHand);
                }
            }
        }
        // Runs whether or not anything changed, so every recalculate removes the selection and its
        // hands.
        this.resetStatus();
    }

    /**
     * Clears text, path and hands and returns to NORMAL. The hands are dropped to null, so
     * createHandView makes new ones next time, and the listener receives " ".
     */
    public void resetMaskViewStatus() {
        this.mSelectText.delete(0, this.mSelectText.length());

        if (!this.mSelectedPath.isEmpty()) {
            this.mSelectedPath.reset();
            onUnSelectAll();
        }

        if (this.mStartHand != null) {
            this.mStartHand.reset();
            this.mStartHand = null;
        }

        if (this.mEndHand != null) {
            this.mEndHand.reset();
            this.mEndHand = null;
        }
        this.mCurrentMode = Status.NORMAL;
        this.invalidate();
        if (this.mContentSelectedListener != null) {
            this.mContentSelectedListener.onTextSelected(this.getSelectText());
        }
    }

    public void setClearCanvas(boolean isClearCanvas) {
        this.mClearCanvas = isClearCanvas;
    }

    public void setContentSelectedListener(PictureMaskView.OnContentSelectedListener listener) {
        this.mContentSelectedListener = listener;
    }

    public void setMaskViewBackground(Bitmap bitmap) {
        this.mBackGroundBitmap = bitmap;
    }

    public void setMaskViewListener(MaskViewListener listener) {
        this.mMaskViewListener = listener;
    }

    /**
     * Must be called before any selection or line lookup, since firstSelectText and the hit tests
     * read the result without null checks; the size feeds the scale in recalculate.
     */
    public void setOcrData(RegularTextInfo ocrResult, int sourceW, int sourceH) {
        this.mSortOcrResult = ocrResult;
        this.mOrigBitmapWidth = sourceW;
        this.mOrigBitmapHeight = sourceH;
    }

    public void setShowMask(boolean showMask) {
        this.isShowMask = showMask;
    }

    public void setShowSearchLight(boolean show) {
        this.isShowSearchLight = show;
    }

    public void showSelectHand() {
        if (this.mStartHand != null) {
            this.mStartHand.setVisibility(View.VISIBLE);
        }

        if (this.mEndHand != null) {
            this.mEndHand.setVisibility(View.VISIBLE);
        }

        this.invalidate();
    }

    /**
     * Fades the mask paint's alpha from 0 to 26 over 200 ms.
     */
    public void startSelectTextAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(START_VALUE, END_VALUE);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.addUpdateListener(animation -> onSelectTextAnimationUpdate(animation));
        valueAnimator.start();
    }

    /**
     * Receives the selected text, or " " when nothing is selected.
     */
    public interface OnContentSelectedListener {
        void onTextSelected(String text);
    }

    /**
     * PRESS_SELECT_TEXT is set by selectArea and makes drawMask paint the selection;
     * resetMaskViewStatus returns to NORMAL.
     */
    public enum Status {
        NORMAL,
        PRESS_SELECT_TEXT;
    }

    /**
     * Run by clickByCheckKeyguard once it is possible to go on, directly or after a successful
     * keyguard dismissal.
     */
    public interface DismissCallBack {
        void onDismissSucceeded();
    }


}
