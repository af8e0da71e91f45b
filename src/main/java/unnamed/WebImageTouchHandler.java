package unnamed;

import android.view.MotionEvent;

/**
 * 图片触摸事件处理器
 */
public interface WebImageTouchHandler {
    /**
     * 处理长按事件
     *
     * @param motionEvent 长按事件
     */
    void handleLongClickWebImage(MotionEvent motionEvent);

    /**
     * 处理点击事件
     *
     * @param motionEvent 点击事件
     */
    void onClickWebPageImage(MotionEvent motionEvent);

    /**
     * 处理双击事件
     *
     * @param motionEvent 双击事件
     */
    void handleDoubleClick(MotionEvent motionEvent);

    /**
     * 处理触摸事件
     *
     * @param motionEvent 触摸事件
     * @return boolean
     */
    boolean handleTouchEvent(MotionEvent motionEvent);
}
