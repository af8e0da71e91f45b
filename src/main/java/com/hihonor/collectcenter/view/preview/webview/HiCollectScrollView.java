/*
 * HwScrollView subclass that makes the protected scroll-delta calculation callable from outside
 * the class hierarchy. It lets focus changes through only when the focused view is an HwEditText.
 */
package com.hihonor.collectcenter.view.preview.webview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;

public class HiCollectScrollView extends HwScrollView {
    public HiCollectScrollView(Context context) {
        super(context);
    }

    public HiCollectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiCollectScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 增加父类方法的实现，供子类调用使用
     *
     * @param rect 指定区域
     *
     * @return 返回的是父类实例方法的调用
     */

    public final int scrollDeltaForChildRect(Rect rect) {
        // Public wrapper so code outside the class hierarchy can ask how far the view must scroll
        // to show rect.
        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        // Any other focused view skips the superclass handling entirely, so whatever that handling
        // does on a focus change happens only for edit texts.
        if (focused instanceof HwEditText) {
            super.requestChildFocus(child, focused);
        }
    }
}
