/*
 * Builds, animates and tears down a drag of several selected list rows at once. Each checked,
 * visible row and the pressed row are snapshotted into bitmap overlays placed in the list's parent
 * view, then animated together into a small, tilted stack around the pivot point. beginDrag starts
 * a delayed stream that pairs a stream built from a CollectionCountConsumer with a save of the
 * selected keys, and delivers the result to callbacks on the main thread. startSystemDrag passes
 * the top overlays to a platform drag shadow and starts the host fragment's drag helper.
 * finishDrag, onDragError and startSystemDrag each end in handleDragEnd, which resets the shared
 * state: dragItems, animatorSet and the pending subscriptions.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hweventbadge.widget.HwEventBadge;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * One instance serves one list. Its overlay list and subscription container are reused across
 * drags and emptied by handleDragEnd.
 */
public final class MultiDragAnimator {

    /**
     * Caps how many overlays startSystemDrag draws into the drag shadow. runDragAnimation fades
     * out items past the same count using its own literal.
     */
    public static final int MAX_SHADOW_NUMBER = 3;

    public final ShowListRecycleView recyclerView;

    /**
     * Supplies the selection: its selected items size the badge count, and its selected keys are
     * saved in beginDrag.
     */
    public final ShowListViewModel dataSource;

    /**
     * Tracks the beginDrag subscription so that handleDragEnd can dispose it. hasPendingTask reads
     * how many entries it holds.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable(0);

    /**
     * The pivot point is the spot the overlays gather around, and startSystemDrag passes it as the
     * shadow's touch point. adjustPivot shifts it by padding each time an animation runs.
     */
    public float pivotX;

    public float pivotY;

    /**
     * Non-null from the start of a drag animation until handleDragEnd cancels it and clears it.
     */
    public AnimatorSet animatorSet;

    /**
     * Order matters: checked sibling rows come first, in child order, and the pressed row is
     * always added last. Each entry's view stays attached to the list's parent until handleDragEnd
     * removes it.
     */
    public final ArrayList<DragItem> dragItems = new ArrayList<>();

    /**
     * Registers the touch listener on the list as soon as the animator exists, so it must be built
     * with the same list it will animate.
     */
    public MultiDragAnimator(ShowListViewModel dataSource, ShowListRecycleView recyclerView) {
        HwRecyclerView.OnItemTouchListener onItemTouchListener = new MultiDragTouchListener(this);
        this.dataSource = dataSource;
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(onItemTouchListener);
    }

    /**
     * Offsets the pivot by the given item's shadow-layout left and top padding. Repeated calls add
     * up, because the pivot is never reset here.
     */
    private void adjustPivot(DragItem dragItem) {
        float shadowPaddingLeft = dragItem.shadowLayout.getPaddingLeft();
        float shadowPaddingTop = dragItem.shadowLayout.getPaddingTop();
        pivotX = pivotX + shadowPaddingLeft;
        pivotY = pivotY + shadowPaddingTop;
    }

    /**
     * Collects overlays and plays one 400 ms animator set over all of them. The callback emitter
     * is notified through an AnimatorEndListener attached to that set.
     */
    private void runDragAnimation(RecyclerView.ViewHolder viewHolder, ShowListRecycleView recyclerView, long delay, CallbackEmitter callbackEmitter) {
        {

            if (recyclerView != null) {
                int childCount = recyclerView.getChildCount();
                int childIndex = 0;
                while (childIndex < childCount) {
                    View childView = recyclerView.getChildAt(childIndex);
                    if (childView != null) {
                        RecyclerView.ViewHolder itemViewHolder = recyclerView.getChildViewHolder(childView);
                        HwCheckBox checkBox = null;
                        if (itemViewHolder instanceof ShowListViewHolder) {
                            checkBox = ((ShowListViewHolder) itemViewHolder).checkBox;
                        }
                        // A row joins the drag only when it has a checkbox that is not GONE and is
                        // checked; the pressed holder is skipped here so it is not snapshotted
                        // twice.
                        if (checkBox != null && checkBox.getVisibility() != View.GONE && checkBox.isChecked() && (itemViewHolder != viewHolder)) {
                            this.createDragView(itemViewHolder, recyclerView, false);
                        }
                    }
                    ++childIndex;
                }
            }
            // The pressed row is snapshotted last with its badge shown, so it ends up at the end
            // of dragItems and on top in the parent's drawing order.
            this.createDragView(viewHolder, recyclerView, true);
            ArrayList<Animator> animatorList = null;
            int size = this.dragItems.size();
            if (size > 0) {
                // The pivot is adjusted by the pressed row's padding, because that row is the last
                // item.
                this.adjustPivot((DragItem) this.dragItems.get(size - 1));
                Point xy = new Point((int) pivotX, (int) pivotY);
                Logger5.info("MultiDragAnimation", "targetLocation = " + xy);
                animatorList = new ArrayList<>();
                int itemIndex = 0;
                int lastIndex = this.dragItems.size() - 1;
                // Walks from the pressed row backwards, so itemIndex 1 is the pressed row, 2 is
                // the sibling added just before it, and so on.
                for (int index = lastIndex; index >= 0; index--) {
                    itemIndex++;
                    DragItem item = (DragItem) this.dragItems.get(index);
                    View animatorView = item.animatedView;
                    float rotation = 0.0f;
                    // With two or more items, the pressed row tilts to -4 degrees and the one
                    // below it to +4; every other item and a lone item stay at 0. For size 3 that
                    // gives -4, +4 and 0 for indexes 2, 1 and 0.
                    if (size != 1) {
                        if (index == lastIndex) {
                            rotation = -4.0f;
                        } else if (index == size - 2) {
                            rotation = 4.0f;
                        }
                    }
                    Property rotationProperty = View.ROTATION;
                    Animator rotationAnimator = ObjectAnimator.ofFloat(animatorView, rotationProperty, 0.0f, rotation).setDuration(400L);
                    FastOutSlowInInterpolator interpolatorCompat = new FastOutSlowInInterpolator();
                    rotationAnimator.setInterpolator(interpolatorCompat);
                    animatorList.add(rotationAnimator);
                    // The pressed row already sits at 0.95 scale from createDragView, so its scale
                    // animation starts there; the other rows start from 1.0. All of them shrink to
                    // 0.75.
                    boolean singleDrag = itemIndex == 1;
                    View scaledView = item.animatedView;
                    Logger5.info("MultiDragAnimation", "addItemScaleAnimator = " + scaledView.getWidth() + " - " + scaledView.getHeight());
                    Property scaleProperty = View.SCALE_X;
                    float oldScale, newScale;
                    if (singleDrag) {
                        oldScale = 0.95F;
                    } else {
                        oldScale = 1.0F;
                    }
                    newScale = 0.75F;
                    Animator animatorXScale = ObjectAnimator.ofFloat(animatorView, scaleProperty, oldScale, newScale).setDuration(400L);
                    FastOutSlowInInterpolator interpolatorCompatX = new FastOutSlowInInterpolator();
                    animatorXScale.setInterpolator(interpolatorCompatX);
                    animatorList.add(animatorXScale);
                    Property scaleProperty2 = View.SCALE_Y;
                    Animator animatorYScale = ObjectAnimator.ofFloat(animatorView, scaleProperty2, singleDrag ? 0.95F : 1.0F, newScale).setDuration(400L);
                    FastOutSlowInInterpolator interpolatorCompat2 = new FastOutSlowInInterpolator();
                    animatorYScale.setInterpolator(interpolatorCompat2);
                    animatorList.add(animatorYScale);
                    Rect rect = item.bounds;
                    if (rect != null) {
                        int selfWidth = rect.width();
                        int selfHeight = rect.height();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.recyclerView.getLayoutParams();
                        // Places the overlay's centre on the pivot, shifted by the list's own
                        // margins. For example, a pivot of (300, 500), a 200x100 item and zero
                        // margins give targets of 200 and 450.
                        float currentX = layoutParams.leftMargin + ((float) xy.x - (float) selfWidth / 2.0f);
                        float currentY = layoutParams.topMargin + ((float) xy.y - (float) selfHeight / 2.0f);
                        Logger5.info("MultiDragAnimation", "addTranslator from = " + scaledView.getX() + " - " + scaledView.getY());
                        Logger5.info("MultiDragAnimation", "addTranslator view.getXY = " + scaledView.getX() + " - " + scaledView.getY());
                        Logger5.info("MultiDragAnimation", "addTranslator view.getWH = " + selfWidth + " - " + selfHeight);
                        Logger5.info("MultiDragAnimation", "addTranslator to = " + currentX + " - " + currentY);
                        Property translatePropertyX = View.TRANSLATION_X;
                        float startX = scaledView.getX();
                        Animator translateAnimatorX = ObjectAnimator.ofFloat(animatorView, translatePropertyX, startX, currentX).setDuration(400L);
                        FastOutSlowInInterpolator interpolatorCompat3 = new FastOutSlowInInterpolator();
                        translateAnimatorX.setInterpolator(interpolatorCompat3);
                        animatorList.add(translateAnimatorX);
                        Property translatePropertyY = View.TRANSLATION_Y;
                        float startY = scaledView.getY();
                        Animator translationAnimatorY = ObjectAnimator.ofFloat(animatorView, translatePropertyY, startY, currentY).setDuration(400L);
                        FastOutSlowInInterpolator interpolatorCompat4 = new FastOutSlowInInterpolator();
                        translationAnimatorY.setInterpolator(interpolatorCompat4);
                        animatorList.add(translationAnimatorY);
                    }

                    // Only the top three items in the stack stay visible. From the fourth item
                    // down, each overlay fades to fully transparent over the same 400 ms.
                    if (itemIndex > 3) {
                        Property alphaProperty = View.ALPHA;
                        Animator alphaAnimator = ObjectAnimator.ofFloat(animatorView, alphaProperty, 1.0F, 0.0F).setDuration(400L);
                        FastOutSlowInInterpolator interpolatorCompat5 = new FastOutSlowInInterpolator();
                        alphaAnimator.setInterpolator(interpolatorCompat5);
                        animatorList.add(alphaAnimator);
                    }
                }
            }
            // The list is null when no overlay was created, and in that case nothing is started or
            // vibrated.
            if (CollectionUtils.isCollectionEmpty(animatorList)) {
                Logger5.info("MultiDragAnimation", "animatorList is null.");
            } else {
                this.animatorSet = new AnimatorSet();
                this.animatorSet.playTogether(animatorList);
                this.animatorSet.addListener(new AnimatorEndListener(callbackEmitter));
                this.animatorSet.start();
                // The long-press vibration fires only for a delayed start; a delay of 0 starts
                // silently.
                if (delay != 0) {
                    DimenUtils.vibrateLongPress();
                }
            }
        }
    }

    /**
     * Runs on every end path. It must restore sliding and remove the overlays even when no
     * animation or subscription is active, so each step handles empty state.
     */
    private void handleDragEnd(HwRecyclerView recyclerView) {
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        this.animatorSet = null;
        // Undoes the setForbidSlide(true) made in beginDrag, which would otherwise leave the list
        // unable to slide.
        this.recyclerView.setForbidSlide(false);
        CompositeDisposable disposables = this.compositeDisposable;
        // Detaches the tracked entries under the container's lock and disposes them outside it.
        // The disposed flag is left unchanged, so the container can take a later subscription.
        clearDisposables:
        {
            if (!disposables.disposed) {
                HeaderTokenizer resources;
                synchronized (disposables) {
                    if (disposables.disposed) {
                        break clearDisposables;
                    }
                    resources = (HeaderTokenizer) disposables.items;
                    disposables.items = null;
                }
                CompositeDisposable.disposeAll(resources);
            }
        }
        Logger5.info("MultiDragAnimation", "mCompositeDisposable clear");

        // A null list skips both removing the overlays and clearing dragItems, so the items from
        // this drag stay in the list.
        if (recyclerView != null) {
            if (recyclerView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) recyclerView.getParent();
                for (DragItem dragItem : this.dragItems) {
                    if (parent != null) {
                        parent.removeView(dragItem.animatedView);
                    }
                }
            }
            // Clears the list even when the parent was not a ViewGroup and no view was removed.
            this.dragItems.clear();
        }
    }

    /**
     * Static entry point that ends a drag through the same cleanup as the other exit paths.
     */
    public static void finishDrag(MultiDragAnimator animator, HwRecyclerView recyclerView) {

        animator.handleDragEnd(recyclerView);
    }

    /**
     * Logs the failure and then performs the full cleanup, so an error in the save or animation
     * stream does not leave overlays on screen.
     */
    public static void onDragError(MultiDragAnimator animator, ShowListRecycleView recyclerView, Throwable throwable) {
        LogHelper.logException(throwable, new StringBuilder("onHandleDrag onError "), "MultiDragAnimation");
        animator.handleDragEnd(recyclerView);
    }

    /**
     * Hands the gathered overlays to the platform drag-and-drop, then tells the host fragment's
     * drag helper, then removes the in-window overlays because the system shadow replaces them.
     */
    public static void startSystemDrag(MultiDragAnimator animator, View view, DialogCallback callback, ShowListRecycleView recyclerView, ClipData data) {
        ArrayList<DragItem> dragItems = animator.dragItems;
        View topView = ((DragItem) NotesHtmlUtils.getFromEnd(1, dragItems)).animatedView;
        ArrayList<View> shadowViews = new ArrayList<>();
        int size = dragItems.size();
        // Only the last few drag items are drawn into the drag shadow.
        for (int i = size - Math.min(size, MAX_SHADOW_NUMBER); i < size; i++) {
            // For example, 5 items give indexes 2 to 4 and 2 items give indexes 0 and 1.
            shadowViews.add(dragItems.get(i).animatedView);
        }
        // The stored pivot tells the shadow builder where the touch point falls on the shadow.
        view.startDragAndDrop(data, new MultiDragShadowBuilder(topView, animator.pivotX, animator.pivotY, shadowViews), null, 259);
        // Kind 1 comes from a ShowListFragment and any other kind from a ShowMainListFragment. Each
        // starts the item drag only when it has a drag helper.
        switch (callback.kind) {
            case 1: {
                ShowListFragment host = (ShowListFragment) callback.items;
                if (host.dragHelper != null) {
                    host.dragHelper.startDragAndDrop((View) callback.selection, callback.groupType);
                }
                break;
            }
            default: {
                ShowMainListFragment host = (ShowMainListFragment) callback.items;
                if (host.dragHelper != null) {
                    host.dragHelper.startDragAndDrop((View) callback.selection, callback.groupType);
                }
                break;
            }
        }
        // Cleanup runs only after the system drag has been started and the helper notified, so the
        // overlays stay on screen until the shadow takes over.
        animator.handleDragEnd(recyclerView);
    }

    /**
     * Static entry point for running the gather animation on the given animator.
     */
    public static void startAnimation(MultiDragAnimator animator, RecyclerView.ViewHolder viewHolder, ShowListRecycleView recyclerView, long delay, CallbackEmitter callbackEmitter) {
        animator.runDragAnimation(viewHolder, recyclerView, delay, callbackEmitter);
    }

    /**
     * Builds one DragItem from a bitmap snapshot of the holder's row and places its overlay over
     * the row's spot in the list's parent. The visible flag decides only whether the badge shows
     * the selection count.
     */
    public final void createDragView(RecyclerView.ViewHolder holder, ShowListRecycleView recyclerView, boolean visible) {
        ShowListViewHolder showListViewHolder;
        View itemView = holder.itemView;
        int checkBoxVisibility = View.VISIBLE;
        // The checkbox is made INVISIBLE, not GONE, for the snapshot: it stays out of the image
        // while the row keeps its size and layout.
        boolean isShowListHolder = holder instanceof ShowListViewHolder;
        if (isShowListHolder) {
            showListViewHolder = (ShowListViewHolder) holder;
            View hiddenCheckBox = showListViewHolder.checkBox;
            if (hiddenCheckBox != null) {
                checkBoxVisibility = hiddenCheckBox.getVisibility();
                hiddenCheckBox.setVisibility(View.INVISIBLE);
            }
        }

        DragItem dragItem = null;
        if (itemView != null) {
            ViewGroup.LayoutParams lp0 = itemView.getLayoutParams();
            // Copies the row's layout params and pins width and height to the measured size, so
            // the image matches the bitmap exactly.
            ViewGroup.LayoutParams imageLayoutParams = new ViewGroup.LayoutParams(lp0);
            imageLayoutParams.width = itemView.getWidth();
            imageLayoutParams.height = itemView.getHeight();
            AppCompatImageView itemIv = new HwImageView(itemView.getContext());
            // The bitmap uses the row's current size, so the row must already be laid out;
            // Bitmap.createBitmap throws when the width or height is 0.
            Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
            itemView.draw(new Canvas(bitmap));
            itemIv.setImageBitmap(bitmap);
            // Inflated without a parent, so the layout takes its real params only when it is added
            // to the list's parent below.
            View dragAnimLayout = LayoutInflater.from(this.recyclerView.getContext()).inflate(LayoutIds.note_drag_animated_layout, null);
            ViewGroup shadowLayout = dragAnimLayout.findViewById(ViewIds.drag_view_shadow_layout);
            HwEventBadge hwEventBadge = null;
            shadowLayout.addView(itemIv, imageLayoutParams);
            shadowLayout.setPadding(0, 0, 0, 0);
            View badgeView = dragAnimLayout.findViewById(ViewIds.drag_view_badge);
            if (badgeView instanceof HwEventBadge) {
                hwEventBadge = (HwEventBadge) badgeView;
            }
            DragItem dragItem2 = new DragItem();
            dragItem2.animatedView = dragAnimLayout;
            dragItem2.shadowLayout = shadowLayout;
            dragItem2.badge = hwEventBadge;
            dragItem2.bounds = new Rect(0, 0, itemView.getWidth(), itemView.getHeight());

            dragItem = dragItem2;
        }

        if (isShowListHolder) {
            showListViewHolder = (ShowListViewHolder) holder;
            View shownCheckBox = showListViewHolder.checkBox;
            if (shownCheckBox != null) {
                // Set back to the state it had before the snapshot.
                shownCheckBox.setVisibility(checkBoxVisibility);
            }
        }

        if (dragItem != null) {
            HwEventBadge badge = dragItem.badge;
            if (badge != null) {
                // Only the pressed row's overlay shows the badge, with a count of all selected
                // items; the badge is hidden on sibling overlays.
                if (visible) {
                    badge.setVisibility(View.VISIBLE);
                    badge.setCount(this.dataSource.getSelectedItems().size());
                } else {
                    badge.setVisibility(View.GONE);
                }
            }

            int[] parentLocation = new int[2];

            // The overlay goes into the parent of the list passed in, which is the same parent
            // handleDragEnd later removes it from.
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            if (parent != null) {
                parent.getLocationOnScreen(parentLocation);
                int itemWidth = itemView.getWidth();

                int itemHeight = itemView.getHeight();
                LogHelper.logPair(itemWidth, "originViewWidth = ", itemHeight, " - ", "MultiDragAnimation");

                int[] itemLocation = new int[2];
                itemView.getLocationOnScreen(itemLocation);

                View animatedView = dragItem.animatedView;
                // Adding the overlay after the list makes it draw above the list content.
                parent.addView(animatedView, itemWidth, itemHeight);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

                // Turns the row's screen position into the parent's coordinates, less the row's
                // margin. For example, a row at (40, 600), a parent at (0, 200) and margins of 16
                // and 8 give (24, 392).
                float animatedViewPositionX = (float) itemLocation[0] - (float) parentLocation[0] - (float) layoutParams.leftMargin;
                float animatedViewPositionY = (float) itemLocation[1] - (float) parentLocation[1] - (float) layoutParams.topMargin;
                Logger5.info("MultiDragAnimation", "animatedViewPosition = " + animatedViewPositionX + " - " + animatedViewPositionY);
                animatedView.setX(animatedViewPositionX);
                animatedView.setY(animatedViewPositionY);
                // Starts at 0.95 scale so the row looks lifted at once; runDragAnimation's scale
                // for the pressed row begins from this value.
                animatedView.setScaleX(0.95F);
                animatedView.setScaleY(0.95F);
            }
        }

        // The item is kept even when the list has no parent; in that case its overlay is never
        // attached or positioned.
        if (dragItem != null) {
            this.dragItems.add(dragItem);
        }
    }

    /**
     * Returns true only while the container holds at least one entry and has not been disposed.
     * After handleDragEnd empties it, this returns false.
     */
    public final boolean hasPendingTask() {
        CompositeDisposable disposables = this.compositeDisposable;
        int pendingCount;
        countPending:
        {
            if (!disposables.disposed) {
                synchronized (disposables) {
                    if (!disposables.disposed) {
                        HeaderTokenizer resources = (HeaderTokenizer) disposables.items;
                        pendingCount = resources != null ? resources.length : 0;
                        break countPending;
                    }
                }
            }
            pendingCount = 0;
        }
        // The disposed flag is read again outside the lock, so a container disposed after the
        // count was taken still reports false.
        return pendingCount > 0 && !this.compositeDisposable.disposed;
    }

    /**
     * Wires the whole drag start: after the delay, it runs the animation stream and the save of
     * the selection side by side and sends their combined result to the callbacks on the main
     * thread.
     */
    public final void beginDrag(View rootView, RecyclerView.ViewHolder holder, ShowListRecycleView recyclerView, long delay, DialogCallback ctx) {
        ShowListRecycleView ownRecyclerView = this.recyclerView;
        // Sliding is blocked before anything is scheduled; every later end path clears it through
        // handleDragEnd.
        ownRecyclerView.setForbidSlide(true);

        CollectionCountConsumer countConsumer = new CollectionCountConsumer(this, holder, recyclerView, delay);
        // The animation stream subscribes on the main thread, because the work in it touches
        // views.
        ObservableCreate emitterSource = new ObservableCreate(countConsumer);
        Observable animationSource = RxUtils.wrap(emitterSource);
        Observable animationStream = animationSource.subscribeOn(MainScheduler.mainThread());

        ShowListViewModel dataSource = this.dataSource;

        // The selected keys are copied at drag start, so later changes to the selection do not
        // alter what gets saved.
        ArrayList selectedKeys = new ArrayList(dataSource.selectedKeys);

        Scheduler collectListener = RxSchedulers.getIoScheduler();
        CollectManager2 collectManager = CollectManager2.instance;

        Observable saveStream = collectManager.saveItemsAsync(selectedKeys);
        Observable savedStream = saveStream.observeOn(collectListener);
        ClipDataSubscriber clipDataSubscriber = new ClipDataSubscriber(collectManager);
        // Each saved result is flat-mapped through a ClipDataSubscriber with unbounded
        // concurrency, then brought back to the main thread.
        Observable clipStream = savedStream.flatMap(clipDataSubscriber, Integer.MAX_VALUE, Observable.BUFFER_SIZE);
        Observable clipResultStream = clipStream.observeOn(MainScheduler.mainThread());
        ShowListCallback showListCallback = new ShowListCallback(dataSource, 17);
        MapFunction mapper = new MapFunction(clipResultStream, showListCallback, 1);
        Observable mappedStream = RxUtils.wrap(mapper);
        CallbackDispatcher combineFunction = new CallbackDispatcher(28);
        // Zip emits only when both streams have produced a value, pairing the first of each, so
        // the result waits for the slower of the two.
        Observable combinedStream = Observable.zip(animationStream, mappedStream, combineFunction);

        TimeUnit unit = TimeUnit.MILLISECONDS;

        Scheduler singleScheduler = RxSchedulers.getSingleScheduler();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(singleScheduler, "scheduler is null");
        // A negative delay is clamped to 0 ms. Delaying the subscription also holds back the
        // animation and the save until the timer fires.
        Observable timerStream = Observable.timer(Math.max(delay, 0L), unit, singleScheduler);
        Observable delayedStream = combinedStream.delaySubscription(timerStream);
        Observable ioStream = delayedStream.subscribeOn(RxSchedulers.getIoScheduler());
        // Results and errors are observed on the main thread, so the callbacks can safely touch
        // views.
        Observable resultStream = ioStream.observeOn(MainScheduler.mainThread());

        MultiTaskCallback onNextCallback = new MultiTaskCallback(this, rootView, ctx, recyclerView, 3);
        TaggedDispatcher onErrorCallback = new TaggedDispatcher(26, this, recyclerView);

        Action2 onCompleteAction = FieldElement.cacheC;
        CallbackObserver observer = new CallbackObserver(onNextCallback, onErrorCallback, onCompleteAction);
        resultStream.subscribe(observer);

        CompositeDisposable disposables = this.compositeDisposable;
        // Registering the observer lets handleDragEnd cancel this chain, and lets hasPendingTask
        // report it while it is live.
        disposables.add(observer);
    }

}
