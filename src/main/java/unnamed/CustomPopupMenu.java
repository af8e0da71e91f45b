/*
 * Builds and shows a popup list menu. Items are collected with addItem and addTitleItem, then
 * showAt places the menu relative to an anchor view, or showAtText places it near a span of text
 * in an HwTextView. Each show sorts the shared item list, builds a new MenuAdapter over it, sets
 * an ItemClickListener and switches the background between blurred and opaque. Sizing is decided
 * once in the constructor: a fixed 150dp list, or a width derived from the anchor view. Items
 * added between shows appear the next time the menu is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.android.widget.HwPopupWindow;
import com.hihonor.android.widget.ListView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Comparator;

public final class CustomPopupMenu extends HwPopupWindow {
    public final Context context;
    /**
     * Sorted in place each time the menu is shown, so its order after a show is the sorted order,
     * not the order of addition.
     */
    public final ArrayList items = new ArrayList();
    public final ListView listView;
    public final View contentView;
    public final View anchorView;
    public PopupMenuIndexListener listener;
    /**
     * horizontalPadding and verticalOffset come from the same dimension and stay 0 when fixedWidth
     * is set or the anchor is null; showAt also uses verticalOffset as its x offset.
     */
    public int horizontalPadding;
    public int verticalOffset;
    /**
     * Passed to MenuAdapter on every show in addition to choosing the constructor's sizing branch.
     */
    public final Boolean fixedWidth;
    /** Window position of the view the menu was last shown at (showAt); exit full screen hands it to EdPoint. */
    public int anchorX;
    public int anchorY;

    public CustomPopupMenu(View view, View view2, boolean z) {
        // true makes the popup focusable.
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.contentView = view;
        this.listView = (ListView) view.findViewById(ViewIds.list);
        this.context = this.contentView.getContext();
        this.anchorView = view2;
        this.fixedWidth = Boolean.valueOf(z);
        // The fixed-width branch never touches the anchor view, so a null anchor is allowed here.
        if (this.fixedWidth.booleanValue()) {
            ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
            layoutParams.width = CollectCenterUtils.dpToPixels(150);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.listView.setLayoutParams(layoutParams);
        } else {
            // Returning early leaves the list's layout params unchanged and both paddings at 0.
            if (view2 == null) {
                Logger4.error("CustomPopupMenu", "initView error mParent is null");
                return;
            }
            this.horizontalPadding = this.context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2);
            this.verticalOffset = this.context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2);
            ViewGroup.LayoutParams layoutParams2 = this.listView.getLayoutParams();
            // Example: anchor width 1080 and padding 24 give 1080 - 48 = 1032; on a large screen
            // with tabMode 2 they give 540 - 48 = 492. getWidth() only has a real value once the
            // anchor has been laid out.
            if (ScreenUtils.isLargeScreen(this.context) && TabLayoutUtils.tabMode == 2) {
                layoutParams2.width = (view2.getWidth() / 2) - (this.horizontalPadding * 2);
            } else {
                layoutParams2.width = view2.getWidth() - (this.horizontalPadding * 2);
            }
            this.listView.setLayoutParams(layoutParams2);
        }
    }

    public final void addItem(int id, int order, CharSequence charSequence) {
        this.items.add(new PopupMenuItem(id, order, 0, charSequence, true));
    }

    /**
     * Title rows get id and order 0 and carry the title value in the third slot, where addItem
     * passes 0.
     */
    public final void addTitleItem(int i, String str) {
        this.items.add(new PopupMenuItem(0, 0, i, str, true));
    }

    public static CustomPopupMenu create(Context context, View view, boolean z) {
        // Inflating with a null parent means the XML root's own layout params are not applied.
        return new CustomPopupMenu(LayoutInflater.from(context).inflate(LayoutIds.custom_popup_menu_list, null), view, z);
    }

    /** A row without an action of its own (id 2 in the toolbar menu) only closes the menu. */
    public final void handleClick() {
        dismiss();
    }

    public void setOnClickListener(PopupMenuIndexListener i) {
        this.listener = i;
    }

    @Override
    public final void preInvokePopup(FrameLayout frameLayout, WindowManager.LayoutParams layoutParams) {
        // The spinner shadow drawable is set as the frame background before the base class handles
        // the popup.
        frameLayout.setBackground(ContextCompat.getDrawable(this.context, com.hihonor.uikit.hwspinner.R.drawable.hwspinner_shadow));
        super.preInvokePopup(frameLayout, layoutParams);
    }

    public final void showAt(int i, View view) {
        int dimensionPixelSize;
        // A null anchor returns before anchorX and anchorY are updated, so they keep the previous
        // show's values.
        if (this.anchorView == null) {
            Logger4.error("CustomPopupMenu", "show error mParent is null");
            return;
        }
        int[] iArr = new int[2];
        // Window-relative position; the y value feeds the vertical offset for modes 0 and 2.
        view.getLocationInWindow(iArr);
        this.anchorX = iArr[0];
        this.anchorY = iArr[1];
        Drawable background = ContextCompat.getDrawable(this.context, DrawableResourceIds.popup_menu_shape);
        // With blur available the shape is made fully transparent so the blurred window shows
        // through; otherwise it is fully opaque.
        if (WindowManagerEx.getBlurFeatureEnabled()) {
            setBlurEnabled(true);
            background.setAlpha(0);
        } else {
            setBlurEnabled(false);
            background.setAlpha(255);
        }
        this.contentView.setBackground(background);
        ArrayList arrayList = this.items;
        // ArrayList.sort is stable, so items with equal keys keep the order in which they were
        // added.
        arrayList.sort(Comparator.comparingInt(new OffsetKeyExtractor(14)));
        MenuAdapter menuAdapter = new MenuAdapter(this.context, this.items, this.fixedWidth);
        this.listView.setAdapter(menuAdapter);
        this.listView.setOnItemClickListener(new ItemClickListener(this, 0));
        // Mode 0 and mode 2 compute the same y and differ only in animation and gravity. Example:
        // view y 200, height 100, custom_dp_2 of 6 and verticalOffset 24 give 300 - 6 - 24 = 270.
        if (i == 0) {
            dimensionPixelSize = (view.getHeight() + iArr[1]) - this.context.getResources().getDimensionPixelSize(DimenIds.custom_dp_2) - this.verticalOffset;
            setAnimationStyle(StyleIds.PopupAnimationTopRight);
            i = 8388661;
        } else {
            // Mode 1 ignores the view's window position: y is its height plus custom_dp_4.
            if (i == 1) {
                dimensionPixelSize = view.getHeight() + this.context.getResources().getDimensionPixelSize(DimenIds.custom_dp_4);
                setAnimationStyle(StyleIds.PopupAnimationBottomRight);
                i = 8388693;
            } else if (i != 2) {
                dimensionPixelSize = 0;
                i = 0;
            } else {
                dimensionPixelSize = (view.getHeight() + iArr[1]) - this.context.getResources().getDimensionPixelSize(DimenIds.custom_dp_2) - this.verticalOffset;
                setAnimationStyle(StyleIds.PopupAnimationTopLeft);
                i = 8388659;
            }
        }
        // Shown against the constructor's anchor view, not the view passed in, which only supplies
        // position and height.
        showAtLocation(this.anchorView, i, this.verticalOffset, dimensionPixelSize);
    }

    public final void showAtText(HwTextView hwTextView, int startOffset, int endOffset) {
        // Offsets startOffset and endOffset cannot be measured before layout. The call is handed to a
        // LayoutListener with the same arguments.
        if (hwTextView.getLayout() == null) {
            hwTextView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, hwTextView, startOffset, endOffset));
            return;
        }
        Layout layout = hwTextView.getLayout();
        // Only the line holding startOffset is used; the end is clipped to that line's end, so a
        // span that wraps is anchored on its first line.
        int lineForOffset = layout.getLineForOffset(startOffset);
        int min = Math.min(endOffset, layout.getLineEnd(lineForOffset));
        float f = layout.getPrimaryHorizontal(startOffset);
        float f2 = layout.getPrimaryHorizontal(min);
        // Baseline plus descent is the bottom of that line, so the anchor point sits under the
        // text.
        float lineBaseline = layout.getLineBaseline(lineForOffset) + layout.getLineDescent(lineForOffset);
        int totalPaddingLeft = hwTextView.getTotalPaddingLeft();
        int totalPaddingTop = hwTextView.getTotalPaddingTop();
        // The midpoint of the span in view coordinates; e.g. x 40 to 120 with 16 left padding
        // gives 16 + 80 = 96.
        int round2 = Math.round(totalPaddingLeft + (f + f2) / 2.0f);
        int round3 = Math.round(totalPaddingTop + lineBaseline);
        int[] iArr = new int[2];
        hwTextView.getLocationOnScreen(iArr);
        // These locals shadow the fields, so this path leaves anchorX and anchorY as showAt last
        // set them.
        int anchorX = iArr[0] + round2;
        int anchorY = iArr[1] + round3;
        setInputMethodMode(2);
        Drawable background = ContextCompat.getDrawable(this.context, DrawableResourceIds.popup_menu_shape);
        if (WindowManagerEx.getBlurFeatureEnabled()) {
            setBlurEnabled(true);
            background.setAlpha(0);
        } else {
            setBlurEnabled(false);
            background.setAlpha(255);
        }
        this.contentView.setBackground(background);
        ArrayList arrayList = this.items;
        arrayList.sort(Comparator.comparingInt(new OffsetKeyExtractor(15)));
        MenuAdapter menuAdapter = new MenuAdapter(this.context, this.items, this.fixedWidth);
        this.listView.setAdapter(menuAdapter);
        this.listView.setOnItemClickListener(new ItemClickListener(this, 1));
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Width cap: the smaller of 72% of the screen and the screen minus 16dp each side; a
        // 1080px screen at density 3 gives min(777, 984) = 777.
        int min2 = Math.min((int) (screenWidth * 0.72f), screenWidth - (Math.round(16.0f * hwTextView.getContext().getResources().getDisplayMetrics().density) * 2));
        View contentView = getContentView();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredWidth = contentView.getMeasuredWidth();
        int measuredHeight = contentView.getMeasuredHeight();
        // Remeasured under the cap only when the natural width exceeds it; measuredHeight still
        // holds the first, unconstrained measurement.
        if (measuredWidth > min2) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(min2, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            measuredWidth = Math.min(contentView.getMeasuredWidth(), min2);
        }
        int round4 = Math.round(hwTextView.getContext().getResources().getDisplayMetrics().density * (-30.0f));
        // Centers the menu horizontally on the anchor point; there is no clamping to the screen
        // edges.
        int popupX = anchorX - (measuredWidth / 2);
        Context context = hwTextView.getContext();
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // y = anchorY - height + 30dp, but never above the status bar height (0 when the resource
        // is missing). Example: anchorY 900, height 300, density 3 gives 900 - 300 + 90 = 690.
        int max = Math.max(anchorY - measuredHeight - round4, identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0);
        View rootView = hwTextView.getRootView();
        ArrayList foregroundActivities = ActivityLifecycleListener.getInstance().foregroundActivities;
        // With no foreground activity the menu is not shown, although items are already sorted and
        // the adapter set.
        Activity activity = foregroundActivities.isEmpty() ? null : (Activity) NotesHtmlUtils.getFromEnd(1, foregroundActivities);
        if (activity == null) {
            return;
        }
        // Showing is handed to a DeferredRunnable posted to the activity's decor view, carrying
        // the text view's root view and the computed x and y.
        activity.getWindow().getDecorView().post(new DeferredRunnable(this, rootView, popupX, max));
    }
}
