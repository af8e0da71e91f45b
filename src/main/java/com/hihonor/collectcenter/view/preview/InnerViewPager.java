/*
 * Resolves gesture conflicts when this pager sits inside another scrolling parent. On a touch down
 * it records the start point and asks the parent not to intercept; on each move it compares
 * horizontal and vertical travel from that point. Mostly vertical drags, and horizontal drags that
 * push past the first or last page as judged by isAtEdge, are handed back to the parent, while
 * other horizontal drags stay here. onInterceptTouchEvent and onTouchEvent share touchStartX and
 * touchStartY, so move deltas only make sense after either method has seen the down. Up and cancel
 * lift the parent's interception block.
 */
package com.hihonor.collectcenter.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

/*
 * Description: 解决ViewPager嵌套ViewPager滑动冲突问题
 * */
public class InnerViewPager extends HwViewPager {

    // 记录触摸点的Y坐标位置
    public float touchStartY;

    // 记录触摸点的X坐标位置
    public float touchStartX;

    public InnerViewPager(Context context) {
        super(context);
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断是否处于左右边界时触发活动页面的滑动处理
     *
     * @param deltaX 当前触点X坐标与初始坐标的差值
     */
    public final boolean isAtEdge(float deltaX) {
        int currentItem = getCurrentItem();
        // With no adapter itemCount is 0, so the last-page test compares against -1 and only the
        // first-page rule can apply. With a single page both directions count as an edge.
        int itemCount = (getAdapter() != null) ? getAdapter().getCount() : 0;

        // 第一页向右滑动（让父容器拦截）
        if (currentItem == 0 && deltaX > 0) {
            // A positive deltaX means the finger moved right. For example, a start of 100 and a
            // current x of 160 give 60, which on page 0 has no earlier page to reveal.
            return true;
        }

        // 最后一页向左滑动（让父容器拦截）
        return currentItem == (itemCount - 1) && deltaX < 0;
    }

    /**
     * 触摸拦截处理
     *
     * @param ev 触摸事件
     * @return 是否拦截事件
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() is not masked, so secondary-pointer down and up actions carry a pointer
        // index and go through the default branch straight to the base class.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                touchStartY = ev.getY();

                // 禁止父容器拦截初始事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // The base class still sees the down so the pager can track the gesture it may
                // later claim.
                return super.onInterceptTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float deltaX = currentX - touchStartX;
                // A tie in absolute deltas, including a move with no travel yet, falls to the
                // vertical branch and gives the parent control.
                float deltaY = currentY - touchStartY;

                // 优先判断水平方向滑动
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (isAtEdge(deltaX)) {
                        // 滑动到边界，释放父容器拦截
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else {
                        // 非边界保持子控件拦截
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Claims the gesture as soon as horizontal travel exceeds the system touch
                        // slop. For example, with a 24 px slop a 30 px drag is intercepted here
                        // without consulting the base class, while shorter drags defer to the base
                        // class's own decision.
                        return Math.abs(deltaX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                                || super.onInterceptTouchEvent(ev);
                    }
                } else {
                    // 垂直方向滑动释放拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 事件结束/取消时释放拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                // Falls through to the base class so it can end its drag tracking for the gesture.
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 触摸事件处理
     *
     * @param ev 触摸事件
     * @return 是否消费事件
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Repeats the interception rules for events this view is already handling, so a drag that
        // reaches an edge or turns vertical mid-gesture is still released to the parent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                touchStartY = ev.getY();

                // 确保子控件获得触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float deltaX = currentX - touchStartX;
                float deltaY = currentY - touchStartY;

                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // 水平滑动方向处理
                    if (isAtEdge(deltaX)) {
                        // 触发边界后交给父容器处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                        // Returning false drops the event without passing it to the base pager, so
                        // the page does not move past the edge.
                        return false;
                    } else {
                        // 保持子控件滑动能力
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return super.onTouchEvent(ev);
                    }
                } else {
                    // 垂直方向滑动释放控制权
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            // 事件结束处理
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
