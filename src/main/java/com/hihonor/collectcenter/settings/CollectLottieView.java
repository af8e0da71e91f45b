/*
 * Forces this RelativeLayout's height to a fraction of the display's real height, then measures
 * normally. On large screens it uses one third in portrait and one half in landscape. On other
 * screens it uses one third unless the device is in landscape on a non-fold display, in which case
 * the parent's spec is kept.
 */
package com.hihonor.collectcenter.settings;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;

import unnamed.CommonUtilMethod;

public class CollectLottieView extends RelativeLayout {
    public final Context context;

    public CollectLottieView(Context context) {
        super(context);
        this.context = context;
    }

    public CollectLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CollectLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager wm = context.getSystemService(WindowManager.class);
        Point point = new Point();
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getRealSize(point);
        }
        // If the display size is unavailable, the point stays at zero, pHeight stays 0 and the
        // incoming spec is used unchanged.
        int pHeight = 0;
        if (CommonUtilMethod.isLargeScreen(context)) {
            if (!CommonUtilMethod.isLandscape(context)) {
                pHeight = point.y / 3;
            } else {
                pHeight = point.y / 2;
            }
        } else {
            // Example: a phone in portrait with a real height of 2400 gets an exact height of 800.
            // A foldable on a fold display in landscape also gets a third. The width spec is never
            // changed.
            if (!(CommonUtilMethod.isLandscape(context)
                    && (!HwFoldScreenManagerEx.isFoldable() || !CommonUtilMethod.isFoldDisplay(context)))) {
                pHeight = point.y / 3;
            }
        }
        if (pHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(pHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
