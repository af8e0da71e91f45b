/*
 * Draws and drives a guide on a PictureMaskView that shows how to select a line of text: a
 * highlight that grows along the line, a circle and rounded rectangle at its leading edge, hand
 * icons once it is complete, and an HnBubblePop tip anchored below the line. initTipsStatus reads
 * a preference to decide whether the guide runs, selectGuideAnimation moves mGuideAnimScale from 0
 * to 1 and invalidates the mask view, and the draw methods read that scale to place their shapes.
 * All geometry comes from the points of a LineInfo read by index 0 to 3 and mapped through the
 * mask view's coordinatePoint. Closing the bubble by touch or by an unrequested dismissal runs
 * handleCloseBubble, which restores the mask and stores false so the guide stays off next time.
 */
package com.hihonor.collectcenter.gesturecollect.textextract;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.hihonor.collectcenter.gesturecollect.textextract.magictext.LineInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.MagicTextHandView;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;
import com.hihonor.uikit.hwresources.R;

import unnamed.AppUtils;
import unnamed.ColorRes;
import unnamed.CollectCenterUtils;

public class MagicTextSelectGuideTips {
    private static final String TAG = MagicTextSelectGuideTips.class.getSimpleName();
    public static final String TIPS_EXIT = "tipsExit";
    public static final String SELECT_GUIDE_CLICK = "clickOutsideTip";
    public static final String SELECT_TIPS = "SelectTips";
    public static final String FIRST_TIPS = "firstTips";
    /**
     * Static, so shared by every instance: true while the guide is active; set by initTipsStatus,
     * cleared by handleCloseBubble, and checked before animating and before showing the bubble.
     */
    public static boolean sIsShowedGuideTips = false;
    /**
     * Static flag that handleCloseBubble sets true once the guide has been closed; this class
     * never reads it.
     */
    public static boolean sIsShowedSelectTips = false;
    protected MagicTextHandView guideHand;
    protected LineInfo mSelectTextGuideLine;
    protected Paint mCirclePaint;
    protected Paint mRoundRectPaint;
    public Paint mRectPaint;
    private PictureMaskView mMaksView;
    private Context mContext;
    /**
     * Two dp in pixels; every offset and radius in the draw methods is a multiple of it, e.g. at 4
     * px the end circle has radius 24 px.
     */
    private int lrmargin2;
    /**
     * Reused across frames and reset at the start of each drawSelectTextGuide, so it never piles
     * up old outlines.
     */
    private Path mGuideSelectPath = new Path();
    /**
     * Animation progress from 0 to 1 written by guideAnimUpdate; the draw methods use it as the
     * fraction of the line to cover, and drawSelectHand draws only when it is exactly 1.
     */
    private float mGuideAnimScale = 0f;
    private HnBubblePop hnBubblePop;
    private String tipText;
    private HnBubbleStyle.ArrowDirection arrowDirection = HnBubbleStyle.ArrowDirection.NONE;
    /**
     * Set true through setCallDismiss before a dismissal that must not close the guide;
     * dismissCheck uses it once and then clears it.
     */
    private boolean callDismiss;
    //触摸气泡时已关闭引导，气泡消失回调中不再重复处理
    private boolean bubbleTouched;
    private static final String MAGICTEXT_GUIDE_CONFIGURE = "magictext_guide_configure";
    private static final int INT_TWO = 2;
    /**
     * Keeps the mask view, whose coordinatePoint and window location all geometry depends on, and
     * prepares three filled paints: accent color for the end circle, mask background color for the
     * rounded rectangle, and highlight color for the growing selection shape.
     */
    public MagicTextSelectGuideTips(PictureMaskView maksView, Context context, LineInfo selectTextGuideLine) {
        mContext = context;
        mMaksView = maksView;
        mSelectTextGuideLine = selectTextGuideLine;
        guideHand = new MagicTextHandView(context);
        lrmargin2 = CollectCenterUtils.dpToPixels(INT_TWO);
        tipText = "";
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCirclePaint.setColor(context.getColor(R.color.magic_accent));
        mRoundRectPaint = new Paint();
        mRoundRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mRoundRectPaint.setColor(context.getColor(ColorRes.custom_mask_view_bg_color));
        mRectPaint = new Paint();
        mRectPaint.setColor(context.getColor(ColorRes.ocr_highlight_select_color));
        mRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
    /**
     * Ends the guide: the mask view goes back to drawing its mask, both static flags flip, and the
     * stored false makes initTipsStatus leave the guide off on later runs.
     */
    private void handleCloseBubble() {
        mMaksView.setClearCanvas(false);
        mMaksView.setShowMask(true);
        mMaksView.invalidate();
        sIsShowedSelectTips = true;
        sIsShowedGuideTips = false;
        AppUtils.putPrefBoolean(mContext, MAGICTEXT_GUIDE_CONFIGURE, MAGICTEXT_GUIDE_CONFIGURE, false);
    }

    public HnBubblePop getHnBubblePop() {
        return hnBubblePop;
    }
    /**
     * Dismissing fires the listener set in showMagictextGuideTips, so dismissCheck runs and closes
     * the guide unless setCallDismiss(true) was called first.
     */
    public void hiddenBubblePop() {
        if (hnBubblePop != null) {
            hnBubblePop.dismiss();
        }
    }
    /**
     * The preference defaults to true when never written, so the guide runs until
     * handleCloseBubble stores false; the mask view is told to clear its canvas only while the
     * guide is on.
     */
    public void initTipsStatus() {
        boolean showTips = AppUtils.getPrefBooleanOr(mContext, MAGICTEXT_GUIDE_CONFIGURE, MAGICTEXT_GUIDE_CONFIGURE, true);
        if (showTips) {
            sIsShowedGuideTips = true;
            mMaksView.setClearCanvas(true);
        } else {
            sIsShowedGuideTips = false;
            mMaksView.setClearCanvas(false);
        }
    }
    /**
     * Stores the new progress and invalidates the mask view so it redraws with the new scale.
     */
    private void guideAnimUpdate(ValueAnimator animation) {
        mGuideAnimScale = (float) animation.getAnimatedValue();
        mMaksView.invalidate();
    }
    /**
     * Does nothing unless the guide is on; otherwise runs the scale from 0 to 1 over 1600 ms after
     * a 200 ms delay. Each call starts a new animator without cancelling an earlier one.
     */
    public void selectGuideAnimation() {
        if (sIsShowedGuideTips) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.addUpdateListener(this::guideAnimUpdate);
            AnimatorSet set = new AnimatorSet();
            set.setStartDelay(200);
            set.play(valueAnimator);
            set.setDuration(1600L);
            set.start();
        }
    }
    /**
     * Returns the bubble anchor in window coordinates: horizontally the middle of the edge from
     * point 0 to point 1, vertically the line's mapped center pushed down by the line's height.
     */
    private int[] getPosition(LineInfo lineInfo) {
        Point topLeftP = lineInfo.getPoints().get(0);
        Point topRightP = lineInfo.getPoints().get(1);
        Point downLeftP = lineInfo.getPoints().get(3);
        Point centerP = lineInfo.getCenterPoint();
        Point topRightTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(topRightP);
        Point topLeftTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(topLeftP);
        Point centerTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(centerP);
        Point downLeftTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(downLeftP);
        float left = topLeftTransP.x;
        float right = topRightTransP.x;
        float top = topLeftTransP.y;
        float down = downLeftTransP.y;
        int[] location = new int[2];
        mMaksView.getLocationInWindow(location);
        // E.g. view at x 10, left 100, right 300: posX = 10 + 100 + 100 = 210.
        int posX = (int) (location[0] + left + (int) (right - left) / INT_TWO);
        // E.g. view at y 100, center y 400, top 380, down 420: posY = 100 + 400 + 40 = 540.
        int posY = location[1] + centerTransP.y + (int) (down - top);
        // Keeps the anchor inside the mask view vertically: with a 1000 px high view at y 100, a
        // posY of 1200 becomes 1100 and one below 100 becomes 100.
        if (posY > location[1] + mMaksView.getHeight()) {
            posY = location[1] + mMaksView.getHeight();
        } else if (posY < location[1]) {
            posY = location[1];
        }
        return new int[] {posX, posY};
    }
    /**
     * Dismiss listener: an ordinary dismissal closes the guide, while one announced through
     * setCallDismiss or following a touch on the bubble does not.
     */
    public void dismissCheck() {
        if (!callDismiss && !bubbleTouched) {
            handleCloseBubble();
        }
        // Clears the flag so it covers only one dismissal.
        if (callDismiss) {
            callDismiss = false;
        }
    }

    /**
     * Click listener; dismissing the bubble then triggers dismissCheck.
     */
    private void dismissBubble(View view) {
        hnBubblePop.dismiss();
    }
    /**
     * Touch interceptor on the bubble window: closes the guide at once and marks the bubble as
     * touched so the coming dismiss callback does not repeat it; returning false leaves the touch
     * unconsumed.
     */
    private boolean touchBubble(View view, MotionEvent motionEvent) {
        bubbleTouched = true;
        handleCloseBubble();
        return false;
    }
    /**
     * Returns quietly if no bubble was created, and shows it only while the mask view is attached
     * to a window, so calls made before attachment show nothing.
     */
    private void showWindowAt(int[] position, LineInfo lineInfo) {
        if (hnBubblePop == null) {
            return;
        }
        Point topLeftP = lineInfo.getPoints().get(0);
        Point topRightP = lineInfo.getPoints().get(3);
        Point downLeftP = mMaksView.coordinatePoint.scalePointAndTransVertex(topRightP);
        Point downRightP = mMaksView.coordinatePoint.scalePointAndTransVertex(topLeftP);
        // Vertical distance between the mapped points 3 and 0, i.e. the line's height on screen.
        float spaceBetween = downLeftP.y - downRightP.y;
        hnBubblePop.setAnchorView(mMaksView);
        // Lifts the anchor by 1.2 times that height: a 540 anchor with a 40 px line becomes 540 -
        // 48 = 492.
        int posY = position[1] - (int) (spaceBetween + spaceBetween * 0.2f);
        hnBubblePop.setAnchorLocation(position[0], posY);
        if (mMaksView.isAttachedToWindow()) {
            hnBubblePop.show();
        }
    }
    public void setCallDismiss(boolean callDismiss) {
        this.callDismiss = callDismiss;
    }
    /**
     * Draws the rounded rectangle that runs ahead of the growing highlight; it rotates the canvas,
     * so callers wrap it in save and restore as drawSelectTextGuide does.
     */
    public void drawRoundRect(Canvas canvas, LineInfo lineInfo, double maxScale) {
        if (lineInfo == null) {
            return;
        }
        Point topLeftP = lineInfo.getPoints().get(0);
        Point downLeftP = lineInfo.getPoints().get(3);
        Point topRightP = lineInfo.getPoints().get(1);
        Point downRightP = lineInfo.getPoints().get(2);
        Point topLeftTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(topLeftP);
        Point downLeftTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(downLeftP);
        Point topRightTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(topRightP);
        Point downRightTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(downRightP);
        int toplx = downLeftTransP.x;
        int toply = downLeftTransP.y;
        // Points along the edge from point 3 to point 2 at the current progress: from x 100 to 300
        // at scale 0.5 gives x 200.
        int tapRightX = (int) ((downRightTransP.x - toplx) * mGuideAnimScale + toplx);
        int toprY = (int) ((downRightTransP.y - toply) * mGuideAnimScale + toply);
        int rightLeftX = topLeftTransP.x;
        int rightTopY = topLeftTransP.y;
        int rightRightX = (int) ((topRightTransP.x - rightLeftX) * mGuideAnimScale + rightLeftX);
        int rightRightY = (int) ((topRightTransP.y - rightTopY) * mGuideAnimScale + rightTopY);
        Point centerTopRightP = new Point(tapRightX, toprY);
        Point centerTopP = new Point(rightRightX, rightRightY);
        int mCenterX = (downLeftTransP.x + topLeftTransP.x) / INT_TWO;
        int mCenterY = (downLeftTransP.y + topLeftTransP.y) / INT_TWO;
        // Midpoint x of the two interpolated points, which sets how far right the rectangle
        // reaches.
        int mCenterTopX = (centerTopP.x + centerTopRightP.x) / INT_TWO;
        float angle;
        // Guards against dividing by zero when the edge from point 0 to point 1 has no width;
        // otherwise the angle is that edge's slope in degrees, e.g. dy 100 over dx 200 gives about
        // 26.57.
        if (topRightTransP.x - topLeftTransP.x == 0) {
            angle = 0f;
        } else {
            angle = (float) (Math.atan((double) (topRightTransP.y - topLeftTransP.y) / (topRightTransP.x - topLeftTransP.x))
                * 180 / Math.PI);
        }
        // Point 3 below point 0 is the upright case, drawn only while 0 < scale < maxScale so the
        // rectangle disappears before reaching the line's end; any other orientation mirrors the
        // offsets and hides it only at exactly 0 and 1.
        if (downLeftTransP.y - topLeftTransP.y > 0) {
            if (mGuideAnimScale > 0f && mGuideAnimScale < maxScale) {
                canvas.rotate(angle, mCenterX, mCenterY);
                // After rotating about the midpoint of the edge from point 0 to point 3, the
                // rectangle spans 3 units left of that midpoint to 15 units past the leading x,
                // and 9 units above and below, in units of lrmargin2.
                RectF rectF = new RectF(mCenterX - lrmargin2 * 3, mCenterY - lrmargin2 * 9,
                    mCenterTopX + lrmargin2 * 15, (topLeftTransP.y + downLeftTransP.y) / INT_TWO + lrmargin2 * 9);
                canvas.drawRoundRect(rectF, 100, 100, mRoundRectPaint);
            }
        } else {
            if (mGuideAnimScale != 1f && mGuideAnimScale != 0f) {
                canvas.rotate(angle, mCenterX, mCenterY);
                RectF rectF = new RectF(mCenterX + lrmargin2 * 3, mCenterY + lrmargin2 * 9,
                    mCenterTopX - lrmargin2 * 15, (topLeftTransP.y + downLeftTransP.y) / INT_TWO - lrmargin2 * 9);
                canvas.drawRoundRect(rectF, 100, 100, mRoundRectPaint);
            }
        }
    }
    /**
     * 取词提示画手
     * @param canvas 画布
     * @param lineTopLeftP 引导线左上角的点
     * @param lineBottomLeftP 引导线左下角
     * @param centerTopRightP  引导线右下角
     */
    public void drawSelectHand(Canvas canvas, Point lineTopLeftP, Point lineBottomLeftP, Point centerTopRightP) {
        // Only at the end of the animation: the drawable is rendered into a fresh bitmap each
        // call, tinted with the accent color, using ARGB_8888 unless the drawable reports itself
        // opaque.
        if (mGuideAnimScale == 1) {
            Drawable drawable = guideHand.getDrawable();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            drawable.setFilterBitmap(true);
            drawable.setTint(mContext.getColor(R.color.magic_accent));
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
            Canvas handCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(handCanvas);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.save();
            // Upright line: a 180-degree copy of the hand goes at the start point, drawn inside a
            // save with the canvas shifted up by the icon height, then the restore lets the
            // upright hand at the far point draw unshifted; the other orientation swaps which
            // point gets which icon.
            if (lineBottomLeftP.y - lineTopLeftP.y > 0) {
                canvas.translate(0, -intrinsicHeight);
                Matrix matrix = new Matrix();
                matrix.setRotate(180, intrinsicWidth / 2f, intrinsicHeight / 2);
                Bitmap extract = Bitmap.createBitmap(bitmap, 0, 0, intrinsicWidth, intrinsicHeight, matrix, true);
                canvas.drawBitmap(extract, lineTopLeftP.x - intrinsicWidth / 2, lineTopLeftP.y, paint);
                canvas.restore();
                canvas.drawBitmap(bitmap, centerTopRightP.x - intrinsicWidth / 2, centerTopRightP.y, paint);
            } else {
                canvas.drawBitmap(bitmap, lineTopLeftP.x - intrinsicWidth / 2, lineTopLeftP.y, paint);
                canvas.translate(0, -intrinsicHeight);
                Matrix matrix = new Matrix();
                matrix.setRotate(180, intrinsicWidth / 2f, intrinsicHeight / 2);
                Bitmap extract = Bitmap.createBitmap(bitmap, 0, 0, intrinsicWidth, intrinsicHeight, matrix, true);
                canvas.drawBitmap(extract, centerTopRightP.x - intrinsicWidth / 2, centerTopRightP.y, paint);
                canvas.restore();
            }
        }
    }
    /**
     * 取词引导
     * @param canvas 画布
     * @param lineInfo 引导线
     */
    public void drawSelectTextGuide(Canvas canvas, LineInfo lineInfo) {
        if (lineInfo == null) {
            return;
        }
        Point downLeftP = lineInfo.getPoints().get(3);
        Point downRightP = lineInfo.getPoints().get(2);
        Point rightBottomTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(downLeftP);
        Point rightLeftTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(downRightP);
        int lineValue = rightLeftTransP.x - rightBottomTransP.x;
        // Highest progress at which the circle and rectangle still show, leaving 6 units at the
        // end: a 200 px line with 4 px units gives (200 - 24) / 200 = 0.88; a zero width gives 0,
        // which hides them in the upright case.
        double maxScale = lineValue != 0 ? (double) (lineValue - lrmargin2 * 6) / lineValue : 0;
        // save and restore undo the rotation drawRoundRect applies, so the path, circle and hands
        // below draw unrotated.
        canvas.save();
        // 绘制圆角矩形
        drawRoundRect(canvas, lineInfo, maxScale);
        canvas.restore();
        mGuideSelectPath.reset();
        Point lineTopLeftP = lineInfo.getPoints().get(0);
        Point lineTopRightP = lineInfo.getPoints().get(1);
        Point topLeftTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(lineTopLeftP);
        Point topRightTransP = mMaksView.coordinatePoint.scalePointAndTransVertex(lineTopRightP);
        int centerTopLeftX = rightBottomTransP.x;
        int centerTopLeftY = rightBottomTransP.y;
        int centerTopLeftLeftX = (int) ((rightLeftTransP.x - centerTopLeftX) * mGuideAnimScale + centerTopLeftX);
        int centerTopLeftLeftY = (int) ((rightLeftTransP.y - centerTopLeftY) * mGuideAnimScale + centerTopLeftY);
        Point centerTopLeftP = new Point(centerTopLeftLeftX, centerTopLeftLeftY);
        int lineTopLeftX = topLeftTransP.x;
        int lineTopLeftY = topLeftTransP.y;
        int centerTopRightX = (int) ((topRightTransP.x - lineTopLeftX) * mGuideAnimScale + lineTopLeftX);
        int centerTopRightY = (int) ((topRightTransP.y - lineTopLeftY) * mGuideAnimScale + lineTopLeftY);
        Point centerTopRightP = new Point(centerTopRightX, centerTopRightY);

        // Four-sided shape from point 0 to the interpolated top point, the interpolated bottom
        // point and back to point 3; at scale 0 it collapses onto the starting edge, at 1 it
        // covers the whole line.
        mGuideSelectPath.moveTo(topLeftTransP.x, topLeftTransP.y);
        mGuideSelectPath.lineTo(centerTopRightP.x, centerTopRightP.y);
        mGuideSelectPath.lineTo(centerTopLeftP.x, centerTopLeftP.y);
        mGuideSelectPath.lineTo(rightBottomTransP.x, rightBottomTransP.y);
        mGuideSelectPath.close();
        canvas.drawPath(mGuideSelectPath, mRectPaint);

        // 绘制取词两端的圆
        int mCenterLeftTopX = (centerTopRightP.x + centerTopLeftP.x) / INT_TWO;
        int mCenterLeftTopY = (centerTopRightP.y + centerTopLeftP.y) / INT_TWO;
        // The circle sits 6 units beyond the leading edge's midpoint with a 6 unit radius, shown
        // under the same progress limits as the rounded rectangle.
        if (rightBottomTransP.y - topLeftTransP.y > 0) {
            if (mGuideAnimScale > 0f && mGuideAnimScale < maxScale) {
                canvas.drawCircle(mCenterLeftTopX + lrmargin2 * 6, mCenterLeftTopY, lrmargin2 * 6, mCirclePaint);
            }
        } else {
            if (mGuideAnimScale != 1f && mGuideAnimScale != 0f) {
                canvas.drawCircle(mCenterLeftTopX - lrmargin2 * 6, mCenterLeftTopY, lrmargin2 * 6, mCirclePaint);
            }
        }
        // Passes the mapped points 0, 3 and 2, so the hands mark the start and the far end of the
        // line.
        drawSelectHand(canvas, topLeftTransP, rightBottomTransP, rightLeftTransP);
    }
    public void showMagictextGuideTips(LineInfo lineInfo) {
        // Shows nothing unless the guide is on and both a line and a context exist.
        if (!sIsShowedGuideTips || lineInfo == null || mContext == null) {
            return;
        }
        if (hnBubblePop == null) {
            // The bubble is created once and reused; later calls only set it up again and move it.
            hnBubblePop = new HnBubblePop(mContext, 258);
        }
        hnBubblePop.setArrowDirection(HnBubbleStyle.ArrowDirection.AUTO).setMessage(tipText);
        hnBubblePop.setBubbleFocusable(true);
        hnBubblePop.setOutsideTouchable(true);
        // Listeners are set again on every call, replacing the earlier ones on the same bubble.
        hnBubblePop.setOnBubbleDismissListener(this::dismissCheck);
        hnBubblePop.setOnClickListener(this::dismissBubble);
        // The touch interceptor is attached only when the bubble already has a window; otherwise
        // touches reach the bubble without calling touchBubble.
        if (hnBubblePop.getBubbleWindow() != null) {
            hnBubblePop.getBubbleWindow().setTouchInterceptor(this::touchBubble);
        }
        showWindowAt(getPosition(lineInfo), lineInfo);
    }
}
