/*
 * Places a CloudAnimationView's animated image at its target position, brightens it with a color
 * filter and then starts its fly animation. It reads targetLeft and targetCenterY from the view
 * and writes the margins, startX and startY. It does nothing when the animated view, its context
 * or its drawable is missing.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.aikeymemory.view.CloudAnimationView;

public class RocketPositionTask implements Runnable {

    public final CloudAnimationView view;

    public RocketPositionTask(CloudAnimationView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // 确保动画视图和上下文都不为空
        if (!(view.animatedView == null || view.animatedView.getContext() == null || (view.animatedView.getDrawable() == null))) {
            if (view.animatedView != null) {
                // Centers the view vertically on targetCenterY: with targetCenterY 500 and height
                // 120, the top margin is 500 - 60 = 440. Before layout, getHeight returns 0, so
                // the margin equals targetCenterY.
                int offsetResult = view.targetCenterY - view.animatedView.getHeight() / 2; // 计算偏移量

                DebugLog.debug("CloudAnimation", "setup rocketView animatedView.getHeight() = " + view.animatedView.getHeight());
                DebugLog.debug("CloudAnimation", "setup rocketView screenwidth = " + CollectCenterApplication.baseInstance.getResources().getDisplayMetrics().widthPixels);

                // Margins change only for RelativeLayout parameters. With other layout parameters
                // the position stays as it is, but startX and startY are still set.
                if (view.animatedView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    // 检查并设置布局参数
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.animatedView.getLayoutParams();

                    layoutParams.topMargin = offsetResult; // 设置顶部边距

                    layoutParams.leftMargin = view.targetLeft; // 设置左侧边距
                    DebugLog.debug("CloudAnimation", "setup rocketView topMargin = " + offsetResult);
                    view.animatedView.setLayoutParams(layoutParams);
                }
            }

            // startY repeats the top-margin computation, so the start coordinates match the
            // margins set above.
            view.startX = view.targetLeft; // 初始化起始X坐标
            view.startY = view.targetCenterY - (view.animatedView.getHeight() / 2); // 初始化起始Y坐标

            DebugLog.debug("CloudAnimation", "initial position: animatedView.getHeight()22=" + view.animatedView.getHeight());

            Drawable drawable = view.animatedView.getDrawable();
            if (drawable != null) {
                ColorMatrix colorMatrix = new ColorMatrix();
                // Each color row multiplies its own channel by 1.5 and adds 0.2 on the 0–255
                // scale, so red 100 becomes 150.2. Alpha keeps a factor of 1.0.
                float param = (float) 1.5;
                float[] matrixArr = new float[20];
                matrixArr[0] = param;
                matrixArr[1] = 0.0f;
                matrixArr[2] = 0.0f;
                matrixArr[3] = 0.0f;
                matrixArr[4] = (float) 0.2;
                matrixArr[5] = 0.0f;
                matrixArr[6] = param;
                matrixArr[7] = 0.0f;
                matrixArr[8] = 0.0f;
                matrixArr[9] = (float) 0.2;
                matrixArr[10] = 0.0f;
                matrixArr[11] = 0.0f;
                matrixArr[12] = param;
                matrixArr[13] = 0.0f;
                matrixArr[14] = (float) 0.2;
                matrixArr[15] = 0.0f;
                matrixArr[16] = 0.0f;
                matrixArr[17] = 0.0f;
                matrixArr[18] = 1.0f;
                matrixArr[19] = 0.0f;
                ColorMatrix colorMatrixBrightness = new ColorMatrix(matrixArr);
                ColorMatrix colorMatrixSaturation = new ColorMatrix();
                colorMatrixSaturation.setSaturation(1.3f); // 设置饱和度
                // setConcat(saturation, brightness) multiplies the matrices so that a color gets
                // the brightness scaling first and the 1.3 saturation after it.
                colorMatrix.setConcat(colorMatrixSaturation, colorMatrixBrightness);
                drawable.setColorFilter(new ColorMatrixColorFilter(colorMatrix)); // 设置颜色滤镜
            }
            // The same drawable, now carrying the filter, is set back on the view before the
            // animation starts.
            view.animatedView.setImageDrawable(drawable); // 设置动画视图的图像

            CloudAnimationView.startFlyAnimation(view); // 启动飞行动画
        }
    }
}
