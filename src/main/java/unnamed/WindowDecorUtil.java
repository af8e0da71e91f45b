package unnamed;

import android.view.Window;

/**
 * WindowDecorUtil 类是一个工具类，用于处理Android窗口的内边距（Insets）设置。它提供了设置窗口是否适应系统窗口的方法。
 */
public abstract class WindowDecorUtil {

    /**
     * 为给定的窗口设置是否适应系统窗口（例如状态栏和导航栏）。
     *
     * @param window 需要设置的窗口
     * @param fitSystemWindows 是否让窗口内容适应系统窗口。true 表示适应，false 表示不适应。
     */
    public static void setFitsSystemWindows(Window window, boolean fitSystemWindows) {
        // Window.setDecorFitsSystemWindows exists only from API level 30 onward.
        window.setDecorFitsSystemWindows(fitSystemWindows);
    }
}
