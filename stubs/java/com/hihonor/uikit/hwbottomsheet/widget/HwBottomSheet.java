package com.hihonor.uikit.hwbottomsheet.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the UI kit bottom sheet: a FrameLayout that shows its children as a sheet at the
 * bottom, of the given width share, and places it by state: expanded up to the height gap,
 * anchored at the anchor point (a share of the height), collapsed or hidden below the bottom. A tap
 * outside the sheet collapses it. Listeners hear each state change; with keyboard listening on, the
 * sheet rises above the soft keyboard.
 */
public class HwBottomSheet extends FrameLayout {
    private final List<SheetSlideListener> listeners = new CopyOnWriteArrayList<>();
    private SheetState state = SheetState.ANCHORED;
    private float anchorPoint = 0.5f;
    private float widthPercent = 1.0f;
    private int heightGap;
    private boolean keyboardListen;
    private boolean shrinkToBottom;
    private boolean animateWhenCreate;
    private boolean animateWhenExit;
    private boolean adjustNavigationHeight;
    private boolean enableSafeBottom;
    private int bottomInset;
    private int dragViewBackgroundColor;

    public HwBottomSheet(Context context) {
        super(context);
    }

    public HwBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout may give the start state (app:hwSheetState); without it the sheet starts anchored.
        state = SheetState.values()[attrs == null ? 1
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "hwSheetState", 1)];
    }

    public enum SheetState {
        EXPANDED,
        ANCHORED,
        COLLAPSED,
        HIDDEN
    }

    /** Hears the sheet move and change state. */
    public interface SheetSlideListener {
        void onSheetSlide(View sheet, float slideOffset);

        void onSheetStateChanged(View sheet, SheetState previousState, SheetState newState);
    }

    public void addSheetSlideListener(SheetSlideListener listener) {
        listeners.add(listener);
    }

    public void removeSheetSlideListener(SheetSlideListener listener) {
        listeners.remove(listener);
    }

    public void collapse() {
        setSheetState(SheetState.COLLAPSED);
    }

    public SheetState getSheetState() {
        return state;
    }

    public void setSheetState(SheetState newState) {
        SheetState previous = state;
        state = newState;
        requestLayout();
        if (previous == newState) {
            return;
        }
        float offset = newState == SheetState.EXPANDED ? 1f : newState == SheetState.ANCHORED ? anchorPoint : 0f;
        for (SheetSlideListener listener : listeners) {
            listener.onSheetSlide(this, offset);
            listener.onSheetStateChanged(this, previous, newState);
        }
    }

    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
        requestLayout();
    }

    public void setSheetWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;
        requestLayout();
    }

    public void setHeightGap(int heightGap) {
        this.heightGap = heightGap;
        requestLayout();
    }

    public void setEnableKeyboardListen(boolean enable) {
        this.keyboardListen = enable;
        requestApplyInsets();
    }

    public boolean getEnableKeyboardListen() {
        return keyboardListen;
    }

    /** With this on, the sheet ends above the navigation bar. */
    public void setAdjustNavigationHeight(boolean adjust) {
        this.adjustNavigationHeight = adjust;
        requestApplyInsets();
    }

    public boolean getAdjustNavigationHeight() {
        return adjustNavigationHeight;
    }

    /** With this on, the sheet ends above the bottom gesture area. */
    public void setEnableSafeBottom(boolean enable) {
        this.enableSafeBottom = enable;
        requestApplyInsets();
    }

    public boolean getEnableSafeBottom() {
        return enableSafeBottom;
    }

    /** The colour of the drag handle area: the stand-in paints the sheet's first child with it. */
    public void setDragViewBackgroundColor(int color) {
        this.dragViewBackgroundColor = color;
        if (getChildCount() > 0) {
            getChildAt(0).setBackgroundColor(color);
        }
    }

    public int getDragViewBackgroundColor() {
        return dragViewBackgroundColor;
    }

    public void setIsShrinkToBottom(boolean shrink) {
        this.shrinkToBottom = shrink;
    }

    public void setAnimateWhenCreate(boolean animate) {
        this.animateWhenCreate = animate;
    }

    public void setAnimateWhenExit(boolean animate) {
        this.animateWhenExit = animate;
    }

    /** The kit blurs the window behind the drag handle; the stand-in offers no blur, so the window is left as it is. */
    public void setDragViewBlurFlags(Activity activity, WindowManager.LayoutParams params) {
    }

    public void notifyConfigurationChanged(Configuration configuration) {
        requestLayout();
    }

    /** Lifts the sheet above a shown keyboard of the given height, and lowers it again when it hides. */
    public static void handleKeyBoardChange(HwBottomSheet sheet, int keyboardSize, boolean show) {
        for (int i = 0; i < sheet.getChildCount(); i++) {
            sheet.getChildAt(i).setTranslationY(show ? -keyboardSize : 0);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (keyboardListen) {
            int ime = insets.getInsets(WindowInsets.Type.ime()).bottom;
            handleKeyBoardChange(this, ime, insets.isVisible(WindowInsets.Type.ime()));
        }
        int inset = 0;
        if (adjustNavigationHeight) {
            inset = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        }
        if (enableSafeBottom) {
            inset = Math.max(inset, insets.getInsets(WindowInsets.Type.mandatorySystemGestures()).bottom);
        }
        if (inset != bottomInset) {
            bottomInset = inset;
            requestLayout();
        }
        return super.onApplyWindowInsets(insets);
    }

    private int sheetTop(int height) {
        switch (state) {
            case EXPANDED:
                return heightGap;
            case ANCHORED:
                return Math.max(heightGap, (int) (height * (1 - anchorPoint)));
            default:
                return height;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int sheetWidth = MeasureSpec.makeMeasureSpec((int) (width * widthPercent), MeasureSpec.EXACTLY);
        int sheetHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - sheetTop(height) - bottomInset), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(sheetWidth, sheetHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        int sheetTop = sheetTop(height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLeft = (right - left - child.getMeasuredWidth()) / 2;
            child.layout(childLeft, sheetTop, childLeft + child.getMeasuredWidth(), sheetTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() < sheetTop(getHeight())) {
            setSheetState(SheetState.COLLAPSED);
            return true;
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
