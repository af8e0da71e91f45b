/*
 * Builds a rounded blue box holding the message and a hidden button, wrapped in a non-focusable
 * PopupWindow whose dismissal is passed on to the listener. show() does nothing until an anchor is
 * set and attached to a window, and a fixed anchor location then wins over the arrow direction.
 * Otherwise LEFT puts the box to the anchor's right, top edges level, and RIGHT measures the box
 * to put it to the anchor's left. Any other direction drops it below the anchor. Each placement is
 * spaced by arrowPointSpace.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the UI kit bubble tip: a rounded box with a message and an optional button, shown
 * in a popup window next to its anchor view (or at a given location); the arrow direction picks the
 * side of the anchor.
 */
public class HnBubblePop extends HnBubbleFrameLayout {
    private final TextView messageView;
    private final Button firstButton;
    private final PopupWindow window;
    private View anchorView;
    private int[] anchorLocation;
    private int arrowPointSpace;
    private OnBubbleDismissListener dismissListener;

    public HnBubblePop(Context context) {
        this(context, null, 0);
    }

    public HnBubblePop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnBubblePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x25, 0x6F, 0xFF));
        background.setCornerRadius(dp(16));
        content.setBackground(background);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        content.addView(messageView);
        firstButton = new Button(context);
        firstButton.setVisibility(GONE);
        content.addView(firstButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END));
        addView(content);
        window = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        window.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismissed();
            }
        });
    }

    /** The style argument picks the kit's look, which the stand-in does not have. */
    public HnBubblePop(Context context, int style) {
        this(context, null, 0);
    }

    /** Hears that the bubble was dismissed. */
    public interface OnBubbleDismissListener {
        void onDismissed();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public HnBubblePop setAnchorView(View anchor) {
        this.anchorView = anchor;
        return this;
    }

    public HnBubblePop setAnchorLocation(int x, int y) {
        this.anchorLocation = new int[] {x, y};
        return this;
    }

    public HnBubblePop setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public HnBubblePop setArrowDirection(HnBubbleStyle.ArrowDirection direction) {
        this.arrowDirection = direction;
        return this;
    }

    public HnBubblePop setIsRtlLayout(boolean rtl) {
        setLayoutDirection(rtl ? LAYOUT_DIRECTION_LOCALE : LAYOUT_DIRECTION_LTR);
        return this;
    }

    public HnBubblePop setFirstButton(CharSequence text, OnClickListener listener) {
        firstButton.setText(text);
        firstButton.setOnClickListener(listener);
        firstButton.setVisibility(VISIBLE);
        return this;
    }

    public void setArrowPointSpace(int space) {
        this.arrowPointSpace = space;
    }

    public void setMaxWidth(int maxWidth) {
        messageView.setMaxWidth(maxWidth);
    }

    public void setOutsideTouchable(boolean touchable) {
        window.setOutsideTouchable(touchable);
    }

    public void setBubbleFocusable(boolean focusable) {
        window.setFocusable(focusable);
    }

    public void setOnBubbleDismissListener(OnBubbleDismissListener listener) {
        this.dismissListener = listener;
    }

    public PopupWindow getBubbleWindow() {
        return window;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void show() {
        if (anchorView == null || anchorView.getWindowToken() == null) {
            return;
        }
        if (anchorLocation != null) {
            window.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorLocation[0], anchorLocation[1]);
            return;
        }
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        switch (arrowDirection) {
            case LEFT:
                window.showAsDropDown(anchorView, anchorView.getWidth() + arrowPointSpace, -anchorView.getHeight());
                break;
            case RIGHT:
                window.showAsDropDown(anchorView, -getMeasuredWidth() - arrowPointSpace, -anchorView.getHeight());
                break;
            default:
                window.showAsDropDown(anchorView, 0, arrowPointSpace);
                break;
        }
    }

    /** Moves a shown bubble back next to its anchor, as the anchor may have moved or resized. */
    public void updateBubble() {
        if (window.isShowing() && anchorView != null && anchorLocation == null) {
            window.update(anchorView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    /** The stand-in's popup shows without animation either way. */
    public void setIsShowAnim(boolean showAnim) {
    }

    /** Shows the bubble beside its anchor, on the side that the arrow direction names. */
    public void showAsDropDown() {
        show();
    }

    public void setSupportRTL(boolean supportRtl) {
        setIsRtlLayout(supportRtl);
    }

    /** Moves the bubble along its anchor by offset pixels. */
    public void setArrowOffset(int offset) {
        setTranslationX(offset);
    }
}
