/*
 * A list that turns a horizontal finger sweep across items into batch selection while the view
 * model is in delete mode. Other touches go to the parent class with exceptions caught.
 * dispatchTouchEvent records the pressed item's state on ACTION_DOWN and decides on later moves
 * whether the gesture scrolls or sweeps. A sweep sets each crossed item to the opposite of that
 * state. The long-click listener is removed during a sweep and restored when it ends, and adapter
 * positions are turned into data positions by subtracting dataPositionOffset.
 */
package com.hihonor.collectcenter.xframe.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hihonor.collectcenter.view.drag.ItemDragHelper;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import unnamed.ShowListViewModel;
import unnamed.UiItem;
import unnamed.MessageFormats;
import unnamed.Logger4;

/**
 * FileName : ShowListRecycleView
 * Description : RecycleView
 */
public class ShowListRecycleView extends HwRecyclerView {
    /**
     * Selection state of the item pressed on ACTION_DOWN. A sweep that starts on an unchecked item
     * checks every item it crosses.
     */
    public boolean isItemChecked = false;
    
    public ShowListViewModel viewModel;
    public ItemDragHelper itemDragHelper;
    
    /**
     * Updated only on ACTION_DOWN and after each toggle, so move deltas build up from that point
     * until the next toggle.
     */
    public float lastRawX;
    public float lastRawY;
    /**
     * Kept from ACTION_DOWN to measure the total movement of the gesture.
     */
    public float downRawX;
    public float downRawY;

    /**
     * Last item toggled in the current sweep.
     */
    public View draggedView;
    public boolean isDragMode = false;
    public boolean isVerticalScroll = false;
    public boolean isHorizontalGesture = false; // 标记是否为水平拖动手势
    
    /**
     * Number of list rows before the first data item; it is subtracted from adapter positions
     * before the view model is asked.
     */
    public int dataPositionOffset = 0; // 数据偏移量

    public ShowListRecycleView(Context context) {
        super(context);
    }

    public ShowListRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void setOnItemLongClickListener(com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView.OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener);
        // 仅在非拖动模式下保存监听器
        if (!isDragMode) {
            // This keeps the null set during a sweep from replacing the listener that is put back
            // when the sweep ends.
            this.savedLongClickListener = listener;
        }
    }

    /**
     * 安全地调用父类事件分发
     * @param event 触摸事件
     * @return 是否消费事件
     */
    public final boolean dispatchTouchEventSafely(MotionEvent event) {
        // Errors thrown by the parent's dispatch are logged and the event counts as consumed.
        try {
            return super.dispatchTouchEvent(event);
        } catch (IndexOutOfBoundsException e) {
            Logger4.c("ShowListRecycleView : ", "dispatchTouchEvent IndexOutOfBoundsException error");
            return true; // 捕获异常后视为已消费
        } catch (Exception e) {
            Logger4.c("ShowListRecycleView : ", "dispatchTouchEvent Exception error");
            return true; 
        }
    }
    
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 1. 基础参数校验：无 Adapter 或数据为 0 时直接分发
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return dispatchTouchEventSafely(ev);
        }
        
        int action = ev.getAction();
        // Tracking below runs only for events over a child with a valid adapter position; anything
        // else but the release that ends a sweep goes straight to the parent.
        View targetView = findChildViewUnder(ev.getX(), ev.getY());

        // 手势在子项之外结束时同样退出批量选中模式并恢复长按监听
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isDragMode
                && (targetView == null || getChildAdapterPosition(targetView) == -1)) {
            draggedView = null;
            setOnItemLongClickListener(savedLongClickListener);
            isDragMode = false;
            isVerticalScroll = false;
            isHorizontalGesture = false;
            return true;
        }
        
        // 2. 坐标合法性校验：未命中子项或位置无效时分发
        if (targetView == null) {
            return dispatchTouchEventSafely(ev);
        }
        
        int adapterPosition = getChildAdapterPosition(targetView);
        if (adapterPosition == -1) {
            return dispatchTouchEventSafely(ev);
        }

        // 3. 按触摸事件类型处理
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // 初始化按下位置与状态
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                // Each gesture starts outside drag mode, so a finished sweep cannot carry over.
                draggedView = null;
                isDragMode = false;
                isVerticalScroll = false;

                // 记录按下项的选中状态
                if (viewModel != null) {
                    // If no item is found, isItemChecked keeps its value from the previous
                    // gesture.
                    UiItem uiItem = viewModel.getItem(adapterPosition - dataPositionOffset);
                    if (adapterPosition != -1 && uiItem != null) {
                        isItemChecked = viewModel.selectedKeys.contains(uiItem.uuid);
                    }
                }
                
                // ACTION_DOWN 必须分发，否则后续 Move/Up 无法触发
                return dispatchTouchEventSafely(ev);
            }
            
            case MotionEvent.ACTION_MOVE: {
                // 禁止滑动状态下拦截所有 Move
                if (forbidSlide) {
                    // A move over an item is consumed here without reaching the parent class, so
                    // the list does not scroll.
                    return true;
                }

                // 若拖拽 Helper 正在工作，交由父类处理拖拽逻辑
                if (itemDragHelper != null && itemDragHelper.isDragging()) {
                    return dispatchTouchEventSafely(ev);
                }

                // 非删除模式下直接分发
                if (viewModel == null || !viewModel.inDeleteMode) {
                    return dispatchTouchEventSafely(ev);
                }

                // 删除模式下：计算位移增量，区分垂直滚动与水平选中
                float deltaX = ev.getRawX() - lastRawX;
                // Deltas are raw screen pixels measured from the last toggle or from ACTION_DOWN.
                // A move from x 100 to x 160 with little vertical change gives deltaX 60, which is
                // above 50 and starts sweep mode.
                float deltaY = ev.getRawY() - lastRawY;
                // After a vertical scroll is chosen, the direction is not checked again until the
                // next ACTION_DOWN.
                if (!isVerticalScroll) {
                    isHorizontalGesture = Math.abs(deltaX) > Math.abs(deltaY);
                }

                float totalDeltaX = ev.getRawX() - downRawX;
                float totalDeltaY = ev.getRawY() - downRawY;
                
                if (Math.abs(totalDeltaX) > 50 || Math.abs(totalDeltaY) > 50) {
                }

                // 运行态水平手势判定：滑动超过阈值且非垂直滚动时进入批量选中模式
                if (Math.abs(deltaX) > 50 && !isVerticalScroll && isHorizontalGesture) {
                    // Stays on until ACTION_UP or ACTION_CANCEL.
                    isDragMode = true;
                }

                // 运行态垂直手势判定：判定为垂直滚动时向上分发事件，交给父布局或自身处理滚动
                if (Math.abs(deltaY) > 50 && !isDragMode) {
                    // Example: ACTION_DOWN at (100, 200), then a move to (110, 260) gives deltaY
                    // 60 and deltaX 10. The gesture becomes a scroll and cannot become a sweep for
                    // the rest of the gesture.
                    isVerticalScroll = true;
                    return dispatchTouchEventSafely(ev);
                }

                // 批量选中模式：切换选中状态并返回 false
                if (isDragMode) {
                    // The null set here is not saved, because isDragMode is already true.
                    setOnItemLongClickListener(null); // 拖动期间暂停长按监听
                    int dataPosition = adapterPosition - dataPositionOffset;
                    // draggedView keeps the same item from being toggled again while the finger
                    // stays on it. Only data positions from 0 up are toggled.
                    if (targetView != draggedView && dataPosition >= 0) {
                        MessageFormats.logInfoInt(dataPosition, "ssk setChecked potion = ", "ShowListRecycleView : ");
                        // Items are set to the opposite of the pressed item's state, not toggled
                        // from their own, so items already in that state stay as they are.
                        viewModel.setItemSelected(dataPosition, !isItemChecked);
                        draggedView = targetView;
                        lastRawX = ev.getRawX();
                        lastRawY = ev.getRawY();
                    }
                    // Sweep moves are kept from the parent class, so the list does not scroll
                    // while items are being selected.
                    return false;
                }
                return dispatchTouchEventSafely(ev);
            }
            
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // 手势结束：恢复长按监听并重置所有交互标志位
                draggedView = null;
                if (isDragMode) {
                    setOnItemLongClickListener(savedLongClickListener);
                    isDragMode = false;
                    isVerticalScroll = false;
                    isHorizontalGesture = false;
                    return true; // 结束批量选中操作，消费释放信号
                }
                return dispatchTouchEventSafely(ev);
            }
            
            default:
                return dispatchTouchEventSafely(ev);
        }
    }
    
    /**
     * Listener set while not in drag mode; it is put back when a sweep ends.
     */
    public com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView.OnItemLongClickListener savedLongClickListener;
    
    public void setViewModel(ShowListViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    public void setItemDragHelper(ItemDragHelper helper) {
        this.itemDragHelper = helper;
    }
    
    /**
     * 设置数据位置偏移量
     * @param offset 偏移量
     */
    public void setDataPositionOffset(int offset) {
        this.dataPositionOffset = offset;
    }

    /**
     * When true, moves over an item are consumed in dispatchTouchEvent.
     */
    public boolean forbidSlide;
    
    /**
     * 禁止滑动
     * @param forbidSlide true   禁止
     * false  不禁止
     */
    public void setForbidSlide(boolean forbidSlide) {
        this.forbidSlide = forbidSlide;
    }
    
    public void setIsSlided(boolean slided) {
    }
}
