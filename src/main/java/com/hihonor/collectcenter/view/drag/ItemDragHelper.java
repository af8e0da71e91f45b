/*
 * Runs drag-and-drop for the items of a RecyclerView: a dragged item is reordered when the drag
 * hovers near the edges of another item and merged when it rests over that item's centre, while
 * drops carrying other clip labels are handed off as a task. The outer onDrag runs on each item
 * view and records the dragged and hovered adapter positions. It then posts delayed move or
 * merge-preview runnables on a Handler, so brief hovers do nothing. Two inner listeners serve
 * extra views: one moves the item to the last visible position or reports drags that end outside,
 * the other scrolls the list. All three share the position, merge and drop fields, which
 * resetDragState clears.
 */
package com.hihonor.collectcenter.view.drag;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Pair;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;

import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.CollectionContract;
import unnamed.CommonUtilMethod;
import unnamed.DebugLog;
import unnamed.DimenIds;
import unnamed.DragHelperRunnable;
import unnamed.DragInDataProcessor;
import unnamed.ExportData;
import unnamed.FocusRunnable;
import unnamed.ItemContentHolder;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import unnamed.TaskExecutor;
import unnamed.UiUtils;

/**
 * Being a scroll listener lets the helper resize the auto-scroll areas once the list settles;
 * registering it with the RecyclerView happens outside this class.
 */
public class ItemDragHelper extends RecyclerView.OnScrollListener implements
        View.OnDragListener {
    /**
     * Tags looked up with findViewWithTag on the list's root view in refreshAutoScrollArea;
     * AutoScrollHelper also compares its view's tag with the up tag to pick a direction.
     */
    public static final String AUTO_SCROLL_UP_AREA_TAG = "auto_scroll_up_area";
    public static final String AUTO_SCROLL_DOWN_AREA_TAG = "auto_scroll_down_area";
    public static final String AUTO_MOVE_TO_LAST_AREA_TAG = "move_to_last_area";

    private static final String TAG = "ItemDragListener";
    /**
     * Fractions of the hovered item's size that bound its merge zone. For a 300x200 item the zone
     * is x from 100 to 200 and y from 50 to 150.
     */
    private static final float MERGE_THRESHOLD_MIN = 0.33333334f;
    private static final float MERGE_THRESHOLD_MAX = 0.6666667f;
    private static final float MERGE_THRESHOLD_MIN_Y = 0.25f;
    private static final float MERGE_THRESHOLD_MAX_Y = 0.75f;
    /**
     * Pixels passed to smoothScrollBy on each location event over an auto-scroll area.
     */
    private static final int SCROLL_UP_VAL = -400;
    private static final int SCROLL_DOWN_VAL = 400;
    /**
     * Delays in milliseconds before a merge preview or a move runs, so passing over an item
     * briefly triggers neither.
     */
    private static final long HANDLE_MERGE_TIME = 50;
    private static final long HANDLE_MOVE_TIME = 200;
    /**
     * Adapter position of the dragged item, with -1 meaning no drag is tracked.
     */
    private int mSelectedPosition = -1;
    /**
     * Adapter position of the hovered item, which the hover logic may shift by one. It is -1 after
     * a reset.
     */
    private int mTargetPosition;
    private boolean mSupportMerge = false;
    private boolean mSupportMove = false;
    private HwRecyclerView mRecyclerView;
    /**
     * Set when a drag starts and cleared only when it ends without a successful result, so that
     * report is made at most once per start.
     */
    private boolean mSingleDrag = false;
    private boolean mIsDragging = false;
    /**
     * Cleared by MoveToLastHelper at drag start and set by any drop this class handles. At drag
     * end, false means the drag left the app.
     */
    private volatile boolean mDropIn = false;
    /**
     * Becomes true only when the merge-preview runnable runs. At drop it decides between merging
     * and moving.
     */
    private boolean mInMergeState;
    /**
     * Built once and reused so that removeCallbacks and hasCallbacks on mHandler match the very
     * instances that were posted.
     */
    private final Runnable mOnMoveRunnable = new DragHelperRunnable(this, 0);
    private final Runnable mPreviewMergeRunnable = new DragHelperRunnable(this, 1);
    private DragControlCallback mDragControlCallback;
    private RequestPermissionCallback permissionCallback;
    private final Handler mHandler;

    /**
     * Only the outer item listener forwards events to this callback; the two inner helpers do not.
     */
    public interface RequestPermissionCallback {
        /**
         * Receives every drag event handled by the helper.
         * @param event the drag event.
         */
        void sendEvent(DragEvent event);
    }

    /**
     * A holder without an adapter position (-1) falls back to the caller's position. A null holder
     * leaves the previous selection unchanged.
     */
    public void startDragAndDrop(RecyclerView.ViewHolder viewHolder,int position) {
        if (viewHolder != null) {
            mSelectedPosition = viewHolder.getAdapterPosition();
            if(mSelectedPosition == -1){
                mSelectedPosition = position;
            }
            MessageFormats.logInfoAppended(TAG, mSelectedPosition, new StringBuilder("startDragAndDrop position:"));
        }
    }
    /**
     * The view must be a direct child of the attached list, otherwise no holder is found and
     * nothing is recorded.
     */
    public void startDragAndDrop(View view,int position) {
        RecyclerView.ViewHolder viewHolder = getViewHolderByView(view);
        if(viewHolder != null){
            startDragAndDrop(viewHolder,position);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the helper must
     * be built on a looper thread, and its runnables run there.
     */
    public ItemDragHelper(DragControlCallback dragControlCallback) {
        mDragControlCallback = dragControlCallback;
        mHandler = new Handler();
    }

    /**
     * Static so a drop can be handed to the processor without a helper instance.
     */
    public static void performExternalDrop(DragEvent event) {
        handleExternalDrop(event);
    }

    /**
     * Static entry points that run a helper's private move or merge-preview body.
     */
    public static void runOnMove(ItemDragHelper helper) {
        helper.runOnMoveRunnable();
    }

    public static void runPreviewMerge(ItemDragHelper helper) {
        helper.runPreviewMergeRunnable();
    }

    /**
     * Returns null for a null view, before attach, or when the view is not a child of the list. In
     * that last case getChildViewHolder throws IllegalArgumentException, which is logged.
     */
    private RecyclerView.ViewHolder getViewHolderByView(View view) {
        RecyclerView.ViewHolder viewHolder = null;
        if (view == null) {
            return null;
        }
        try {
            if (null != mRecyclerView) {
                viewHolder = mRecyclerView.getChildViewHolder(view);
            }
        } catch (IllegalArgumentException e) {
            Logger4.e(TAG, "getViewHolderByView error:" + e.getMessage());
        }
        return viewHolder;
    }

    /**
     * Called when a drag ends with no drop inside the app. It tells the callback, then reports the
     * pending export items, skipping null entries and those whose item_type is 7. The flag passed
     * is 1 when the system reports the drop failed and 0 when it succeeded.
     */
    private void handleOnDragOut(DragEvent event) {
        if(null == mDragControlCallback){
            return;
        }
        CollectPreferenceLogger.logWithFlag(TAG, new StringBuilder("ACTION_DRAG_ENDED handleOnDragOut: "), mDropIn);
        mDragControlCallback.onDropOutEndEvent();
        ArrayList<ExportData> pendingItems = CommonUtilMethod.pendingItems;
        ArrayList<ExportData> copy = new ArrayList<>();
        if (!(null == CommonUtilMethod.pendingItems || CommonUtilMethod.pendingItems.isEmpty())) {
            for (int dataIndex = 0; dataIndex < CommonUtilMethod.pendingItems.size(); dataIndex++) {
                final ExportData selectedData = CommonUtilMethod.pendingItems.get(dataIndex);
                if (selectedData == null) {
                    Logger4.e("CommonUtilMethod", "selectedExportData is null");
                } else {
                    if (selectedData.item_type != 7) {
                        copy.add(selectedData);
                    }
                }
            }
        } else {
            Logger4.e("CommonUtilMethod", "mSelectedExportData is null");
        }
        // The report needs the list's context to find the window type, so without an attached list
        // nothing is reported.
        if (mRecyclerView != null) {
            Context recyclerViewContext = mRecyclerView.getContext();
            ReportHelper.reportUserElementAction(copy, 27, !event.getResult() ? 1 : 0,
                    ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(recyclerViewContext)));
        }
    }


    public boolean isDragging(){
        return mIsDragging;
    }

    /**
     * Only for staggered grids, a scroll toward an edge already showing is cancelled. With 20
     * items, last visible position 19 and scrollVal 400, the result is 0. Other layout managers
     * get scrollVal unchanged.
     */
    private int handleScrollValForStaggeredGrid(int scrollVal) {
        if (mRecyclerView == null) {
            return scrollVal;
        }
        if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            Pair<Integer, Integer> pair = UiUtils.findVisibleItemPositionRange(
                    mRecyclerView);
            if (scrollVal > 0 && pair.second == mRecyclerView.getAdapterItemCount() - 1) {
                scrollVal = 0;
            }
            if (scrollVal < 0 && pair.first == 0) {
                scrollVal = 0;
            }
        }
        return scrollVal;
    }

    /**
     * Clears the merge preview on the target view, then asks the callback to move from the
     * selected to the target position. The callback may rewrite to. On success both positions take
     * that value, so the next hover measures from the item's new place. Example: from 2 to 5,
     * accepted with to left at 5, gives selected = target = 5.
     */
    private void runOnMoveRunnable() {
        DebugLog.d(TAG, "onMoveRunnable ");
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            RecyclerView.ViewHolder viewHolder = getViewHolderByView(
                    mRecyclerView.getLayoutManager().findViewByPosition(mTargetPosition));
            if (viewHolder instanceof ItemContentHolder) {
                ((ItemContentHolder) viewHolder).setPreviewMerge(false);
            }
            if(mSelectedPosition != -1 && mTargetPosition != -1 && mDragControlCallback != null){
                MutableInt from = new MutableInt(mSelectedPosition);
                MutableInt to = new MutableInt(mTargetPosition);
                if (mDragControlCallback.onDropMove(from, to)) {
                    mSelectedPosition = mTargetPosition = to.getValue();
                }
            }
        }
    }

    /**
     * The merge state is set even when no list or view is found, so a later drop still takes the
     * merge path.
     */
    private void runPreviewMergeRunnable() {
        DebugLog.d(TAG, "previewMerge");
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            RecyclerView.ViewHolder viewHolder = getViewHolderByView(
                    mRecyclerView.getLayoutManager().findViewByPosition(mTargetPosition));
            if (viewHolder instanceof ItemContentHolder) {
                ((ItemContentHolder) viewHolder).setPreviewMerge(true);
            }
        }
        mInMergeState = true;
    }

    private static void handleExternalDrop(DragEvent event) {
        DragInDataProcessor.processDragDropIn(event);
    }

    /**
     * Drops whose clip label is one of the two collect labels count as internal moves or merges,
     * and any other drop is posted as a FocusRunnable task. Both pending runnables are then
     * removed so a queued move or preview cannot fire after the drop.
     */
    private void onDragDrop(DragEvent event, RecyclerView.ViewHolder viewHolder) {
        CharSequence label = null;
        ClipDescription clipDescription = event.getClipDescription();
        if (clipDescription != null) {
            label = clipDescription.getLabel();
        }
        DebugLog.d(TAG, "onDragDrop :" + label);
        if (null != label && ("collect_label".contentEquals(label)
                || "collect_label_video_exceprts".contentEquals(label))) {
            if (viewHolder instanceof ItemContentHolder) {
                ((ItemContentHolder) viewHolder).setPreviewMerge(false);
            }
            onInnerDataDrop(viewHolder);
        } else {
            TaskExecutor.getInstance().post(new FocusRunnable(event, 7));
        }
        mHandler.removeCallbacks(mPreviewMergeRunnable);
        mHandler.removeCallbacks(mOnMoveRunnable);
        Logger4.i(TAG, "ACTION_DROP resetDragState");
        resetDragState();
    }

    /**
     * Within the merge zone it schedules a merge preview and cancels any pending move. Outside it,
     * the target shifts one step toward the dragged item's side, then a move is scheduled.
     * Example: selected 5, target 2, width 300; x = 250 lies past two thirds, so the target
     * becomes 3 and the item lands after the hovered one.
     */
    private void onDragHover(View view, DragEvent event) {
        int width = view.getWidth();
        int height = view.getHeight();
        int dragX = (int) event.getX();
        int dragY = (int) event.getY();
        CollectPreferenceLogger.logWithFlag(TAG,
                new StringBuilder("mSupportMerge=").append(mSupportMerge).append(" mSupportMove="), mSupportMove);
        if (dragX >= width * MERGE_THRESHOLD_MIN && (dragX <= width * MERGE_THRESHOLD_MAX)
                && (dragY >= MERGE_THRESHOLD_MIN_Y * height)
                && (dragY <= MERGE_THRESHOLD_MAX_Y * height)) {
            // merge item, will remove item moved if exist.
            if (mSupportMerge && mSelectedPosition != mTargetPosition
                    && mSelectedPosition != -1) {
                mHandler.removeCallbacks(mOnMoveRunnable);
                // Posting only when nothing is queued keeps the first timer, instead of restarting
                // the delay on every location event.
                if (!mHandler.hasCallbacks(mPreviewMergeRunnable)) {
                    mHandler.postDelayed(mPreviewMergeRunnable, HANDLE_MERGE_TIME);
                }
            }
            return;
        }
        if (mSupportMove && (mSelectedPosition != mTargetPosition)
                && mSelectedPosition != -1) {
            // A dragged item coming from below moves after the hovered item when the drag is in
            // its right third or below two thirds of its height.
            if (mSelectedPosition > mTargetPosition) {
                if ((dragX > width * MERGE_THRESHOLD_MAX && dragX <= width)
                        || (dragY > height * MERGE_THRESHOLD_MAX && dragY <= height)) {
                    mTargetPosition++;
                }
            } else {
                // A dragged item coming from above moves before the hovered item when the drag is
                // in its left third or top quarter.
                if ((dragX >= 0 && dragX < width * MERGE_THRESHOLD_MIN)
                        || (dragY >= 0 && dragY < height * MERGE_THRESHOLD_MIN_Y)) {
                    mTargetPosition--;
                }
            }
            MessageFormats.logInfoAppended(TAG, mTargetPosition, new StringBuilder("onDragHover mSelectedPosition:")
                    .append(mSelectedPosition).append(" mTargetPosition:"));
            mHandler.removeCallbacks(mPreviewMergeRunnable);
            if (!mHandler.hasCallbacks(mOnMoveRunnable)) {
                mHandler.postDelayed(mOnMoveRunnable, HANDLE_MOVE_TIME);
            }
        }
    }

    /**
     * Merges only if the preview runnable already ran and the item is not dropped onto itself.
     * Otherwise the later reset reports a move.
     */
    private void onInnerDataDrop(RecyclerView.ViewHolder viewHolder) {
        if (mSelectedPosition != -1 && (mTargetPosition != -1)) {
            if (mSelectedPosition != mTargetPosition
                    && mInMergeState) {
                if (mDragControlCallback != null) {
                    mDragControlCallback.onDropMerge(mSelectedPosition, mTargetPosition);
                }
            }
        }
    }

    /**
     * Collapses the top area to height 0 when the first item is fully visible, and the bottom area
     * when the last item is. Otherwise each area gets the dimension height. With any layout
     * manager other than linear or staggered both positions stay -1, so the areas keep full height
     * unless the adapter is empty.
     */
    private void refreshAutoScrollArea() {
        if (mRecyclerView == null) {
            Logger4.e(TAG, "refreshAutoScrollArea return error");
            return;
        }
        Context context = mRecyclerView.getContext();
        View topAutoScrollArea = mRecyclerView.getRootView()
                .findViewWithTag(AUTO_SCROLL_UP_AREA_TAG);
        View bottomAutoScrollArea = mRecyclerView.getRootView()
                .findViewWithTag(AUTO_SCROLL_DOWN_AREA_TAG);
        if (topAutoScrollArea != null && bottomAutoScrollArea != null) {
            int firstVisibleItem = -1;
            int lastVisibleItem = -1;
            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            } else if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                Pair<Integer, Integer> pair = UiUtils.findVisibleItemPositionRange(
                        mRecyclerView);
                firstVisibleItem = pair.first;
                lastVisibleItem = pair.second;
            }
            ViewGroup.LayoutParams topHeightLayoutParams = topAutoScrollArea.getLayoutParams();
            if (firstVisibleItem == 0) {
                topHeightLayoutParams.height = 0;
            } else {
                topHeightLayoutParams.height = context.getResources()
                        .getDimensionPixelSize(DimenIds.custom_auto_scroll_area_height);
            }
            topAutoScrollArea.setLayoutParams(topHeightLayoutParams);

            ViewGroup.LayoutParams bottomHeightLayoutParams = bottomAutoScrollArea.getLayoutParams();
            if (lastVisibleItem == mRecyclerView.getAdapter().getItemCount() - 1) {
                bottomHeightLayoutParams.height = 0;
            } else {
                bottomHeightLayoutParams.height = context.getResources()
                        .getDimensionPixelSize(DimenIds.custom_auto_scroll_area_height);
            }
            bottomAutoScrollArea.setLayoutParams(bottomHeightLayoutParams);
        }
    }

    /**
     * Must be called before a drag, since holder lookup, scrolling and resetting all do nothing or
     * fail without the list.
     */
    public void attach(HwRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Returning true for ACTION_DRAG_STARTED is what keeps this view receiving the later events of
     * the drag.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        DebugLog.d(TAG, "onDrag :" + event.getAction() + " " + mSelectedPosition);
        if (null != permissionCallback) {
            permissionCallback.sendEvent(event);
        }
        RecyclerView.ViewHolder viewHolder = getViewHolderByView(view);
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                DebugLog.d(TAG, "onDragStarted");
                refreshAutoScrollArea();
                mSingleDrag = true;
                mIsDragging = true;
                return true;
            case DragEvent.ACTION_DROP:
                mIsDragging = false;
                mDropIn = true;
                onDragDrop(event, viewHolder);
                return true;
            // Entering an item makes it the target, before any hover adjustment.
            case DragEvent.ACTION_DRAG_ENTERED:
                if (viewHolder != null) {
                    mTargetPosition = viewHolder.getAdapterPosition();
                }
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                if (viewHolder != null) {
                    mTargetPosition = viewHolder.getAdapterPosition();
                    MessageFormats.logInfoAppended(TAG, mTargetPosition, new StringBuilder("onDragHover mTargetPosition:"));
                }
                onDragHover(view, event);
                return true;
            // Leaving an item cancels pending work and clears its preview and the merge state. A
            // drop after leaving and re-entering therefore moves unless the preview runs again.
            case DragEvent.ACTION_DRAG_EXITED:
                mHandler.removeCallbacks(mOnMoveRunnable);
                mHandler.removeCallbacks(mPreviewMergeRunnable);
                if (viewHolder instanceof ItemContentHolder) {
                    ((ItemContentHolder) viewHolder).setPreviewMerge(false);
                }
                if (mSelectedPosition != -1 && (mTargetPosition != -1)) {
                    if (mDragControlCallback != null) {
                        mDragControlCallback.onDropMoveEvent();
                    }
                }
                mInMergeState = false;
                return true;
            // Each listening view gets this event, so the reset may run several times. Later runs
            // find -1 positions and report nothing.
            case DragEvent.ACTION_DRAG_ENDED:
                Logger4.i(TAG, "ACTION_DRAG_ENDED resetDragState!");
                resetDragState();
                // Reports only a drag started in this list whose drop did not succeed, with an
                // empty item list.
                if (mSingleDrag && !event.getResult()) {
                    mSingleDrag = false;
                    ArrayList copy = new ArrayList<ExportData>();
                    ReportHelper.reportExportElementStart(2, copy, "", 140, -1);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Clears positions so the deleted item's stale position is not used by later events.
     */
    public void onDragItemDeleted() {
        resetDragState();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshAutoScrollArea();
        }
    }

    /**
     * Reports the final move to the callback unless a merge is in progress, then clears every
     * position and flag. Because positions become -1 here, the same drag's move is reported once
     * even when several listeners reset.
     */
    public void resetDragState() {
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            RecyclerView.ViewHolder viewHolder = getViewHolderByView(
                    mRecyclerView.getLayoutManager().findViewByPosition(mSelectedPosition));
            // Data clearing and preview removal happen only while the dragged item's view is laid
            // out and holds an ItemContentHolder.
            if (viewHolder instanceof ItemContentHolder) {
                mDragControlCallback.onDropDataClear();
                ((ItemContentHolder) viewHolder).setPreviewMerge(false);
            }
            if(mSelectedPosition != -1 && mTargetPosition != -1){
                if (mDragControlCallback != null && !mInMergeState) {
                    //Call-back the interface, item could be moved.
                    mDragControlCallback.onDropMoved(mSelectedPosition, mTargetPosition);
                }
            }
        }
        mIsDragging = false;
        mSelectedPosition = -1;
        mTargetPosition = -1;
        mInMergeState = false;
    }

    public void setPermissionCallback(RequestPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * Merging stays off whenever smart sets are supported, whatever the caller asks.
     */
    public void setSupportMerge(boolean supportMerge) {
        this.mSupportMerge = supportMerge && !CollectionContract.isSupportSmartSet();
    }

    public void setSupportMove(boolean supportMove) {
        this.mSupportMove = supportMove;
    }

    /**
     * Serves the area after the last item and casts the layout manager to LinearLayoutManager. A
     * drag right of and below the top of the last visible view, or anywhere below its bottom,
     * targets that item's position. Example: last visible position 9, its view spanning y 800 to
     * 1000, and a drag at y 1100 set the target to 9 and schedule a move.
     */
    public class MoveToLastHelper implements View.OnDragListener {
        private static final String TAG = "MoveToLastHelper";

        @Override
        public boolean onDrag(View view, DragEvent event) {
            DebugLog.d(TAG, "onDragStarted = " + event.getAction());
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    DebugLog.d(TAG, "onDragStarted");
                    // Resets the drop flag for each new drag so a previous drop is not counted
                    // again.
                    mDropIn = false;
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    if (mSelectedPosition != -1) {
                        if(mDragControlCallback != null){
                            mDragControlCallback.onDropMoveEvent();
                        }
                    }
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager)mRecyclerView.getLayoutManager();
                    int targetPostition = layoutManager.findLastVisibleItemPosition();
                    View viewLast = layoutManager.findViewByPosition(targetPostition);
                    if (null == viewLast) {
                        Logger4.i(TAG, "MoveToLastHelper onDrag DragEvent.ACTION_DRAG_LOCATION return, viewLast is null.");
                        return true;
                    }
                    Rect rectLast = new Rect(viewLast.getLeft(), viewLast.getTop(), viewLast.getRight(),
                            viewLast.getBottom());
                    if (mSupportMove && (mSelectedPosition != targetPostition) && (mSelectedPosition != -1)
                            && ((event.getX() > rectLast.right && event.getY() > rectLast.top)
                            || (event.getY() > rectLast.bottom))) {
                        mTargetPosition = targetPostition;
                        Logger4.i(TAG, "MoveToLastHelper mSelectedPosition:" + mSelectedPosition
                                + " mTargetPosition:" + mTargetPosition);
                        mHandler.removeCallbacks(mPreviewMergeRunnable);
                        if (!mHandler.hasCallbacks(mOnMoveRunnable)) {
                            mHandler.postDelayed(mOnMoveRunnable, HANDLE_MOVE_TIME);
                        }
                    } else {
                        DebugLog.d(TAG, "MoveToLastHelper current: x: " + event.getX()
                                + " y: " + event.getY() + " rectLast:" + rectLast);
                    }
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    return false;
                case DragEvent.ACTION_DROP:
                    mDropIn = true;
                    mHandler.removeCallbacks(mPreviewMergeRunnable);
                    resetDragState();
                    return true;
                // All state is cleared first. When no drop landed in the app, the drag counts as
                // dragged out and is reported.
                case DragEvent.ACTION_DRAG_ENDED:
                    resetDragState();
                    if (mDropIn) {
                        return true;
                    }
                    handleOnDragOut(event);
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                    return true;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * While the drag hovers a tagged area, each location event scrolls the list 400 pixels: up for
     * the up tag, down for any other tag. Nothing scrolls when neither moving nor merging is
     * enabled.
     */
    public class AutoScrollHelper implements View.OnDragListener {
        private static final String TAG = "AutoScrollHelper";

        @Override
        public boolean onDrag(View view, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    DebugLog.d(TAG, "onDragStarted");
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Each location event here also notifies the callback while a dragged item is
                    // tracked, as MoveToLastHelper does.
                    if (mSelectedPosition != -1) {
                        if(mDragControlCallback != null){
                            mDragControlCallback.onDropMoveEvent();
                        }
                    }
                    if (mSupportMove || mSupportMerge) {
                        int scrollVal;
                        if (AUTO_SCROLL_UP_AREA_TAG.equals(view.getTag())) {
                            scrollVal = SCROLL_UP_VAL;
                        } else {
                            scrollVal = SCROLL_DOWN_VAL;
                        }
                        scrollVal = handleScrollValForStaggeredGrid(scrollVal);
                        mRecyclerView.smoothScrollBy(0, scrollVal);
                    }
                    return true;
                // A drop on a scroll area cancels pending work and resets, so the item stays where
                // the last completed move put it.
                case DragEvent.ACTION_DROP:
                    mHandler.removeCallbacks(mPreviewMergeRunnable);
                    mHandler.removeCallbacks(mOnMoveRunnable);
                    Logger4.i(TAG, "ACTION_DROP resetDragState");
                    resetDragState();
                    return true;
                case DragEvent.ACTION_DRAG_ENDED:
                    resetDragState();
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED:
                    return false;
                case DragEvent.ACTION_DRAG_EXITED:
                    return true;
                default:
                    break;
            }
            return false;
        }
    }
}
