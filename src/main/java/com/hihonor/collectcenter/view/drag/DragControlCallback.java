/*
 * Drag-session hooks (start, move, merge into a folder, drag-out clear, end), each a no-op by
 * default so implementers override only what they need.
 */
package com.hihonor.collectcenter.view.drag;

public interface DragControlCallback {

    default void onDropMoveEvent() {

    }

    // 元素移动成功时调用
    default void onDropMoved(int fromPos, int toPos) {
    }

    /**
     * The default answers false and leaves both position holders untouched.
     */
    default boolean onDropMove(MutableInt fromPosition, MutableInt toPosition) {
        return false;
    }

    default void onDropStart(int pos) {

    }

    // 移出删除数据
    default void onDropDataClear() {
    }

    // 添加到文件夹
    default void onDropMerge(int targetPosition, int mergePosition) {
    }

    default void onDropOutEndEvent() {

    }
}
