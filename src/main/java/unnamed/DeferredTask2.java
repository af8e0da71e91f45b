package unnamed;

import android.app.NotificationManager;
import android.view.ViewGroup;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.slider.BaseSlider;
import com.hihonor.collectcenter.manage.collection.FlowingTextView;

/**
 * A single Runnable that dispatches on kind. target must have the type that case casts to, or run
 * throws ClassCastException. The meaning of index depends on kind: position, count, notification
 * id, height or thread priority.
 */
public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final Object target;
    public int index;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((BaseSlider)this.target).g.o(this.index, 4);
                return;
            }
            case 1: {
                final FontRetrievalBase callback = ((FontCallbackHolder)this.target).callback;
                if (callback != null) {
                    // A null callback makes this a no-op.
                    callback.onFontRetrievalFailed(this.index);
                }
                return;
            }
            case 2: {
                final CapsuleNotificationManager capsuleNotificationManager = (CapsuleNotificationManager)this.target;
                // The count is decremented even when the manager is null and nothing gets
                // cancelled.
                --capsuleNotificationManager.contactNotificationCount;
                final NotificationManager notificationManager = capsuleNotificationManager.notificationManager;
                if (notificationManager == null) {
                    Logger5.info("CapsuleNotificationManager", "scheduleRemoveExtendCapsule failed as mCapsuleNotificationManager is null");
                }
                else {
                    final int index = this.index;
                    notificationManager.cancel("collectcenter_capsule_notify", index);
                    Logger5.info("CapsuleNotificationManager", "scheduleRemoveExtendCapsule success:" + index);
                }
                return;
            }
            case 3: {
                final FlowingTextView creatingTipsText = ((CreateSetAnimHelper)this.target).creatingTipsText;
                // index is used both to choose the plural form and as the format argument. For
                // example, 3 selects the "other" form and prints 3.
                creatingTipsText.setText((CharSequence)creatingTipsText.getContext().getResources().getQuantityString(StringResIds.creating_collection_analyse_tips, this.index, new Object[] { this.index }));
                return;
            }
            case 4: {
                final ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment)this.target;
                final ViewGroup.LayoutParams layoutParams = imagePreviewFragment.mViewPager.getLayoutParams();
                layoutParams.height = this.index;
                imagePreviewFragment.mViewPager.setLayoutParams(layoutParams);
                imagePreviewFragment.mViewPager.requestLayout();
                imagePreviewFragment.mViewPager.invalidate();
                imagePreviewFragment.mContentLayout.requestLayout();
                imagePreviewFragment.mContentLayout.invalidate();
                // The parent is asked to lay out again as well, because changing the pager height
                // can resize the content layout.
                if (imagePreviewFragment.mContentLayout.getParent() != null) {
                    imagePreviewFragment.mContentLayout.getParent().requestLayout();
                }
                return;
            }
            case 5: {
                ((com.google.android.material.datepicker.l)this.target).l.smoothScrollToPosition(this.index);
                return;
            }
            case 6: {
                final int[] stateSet = NavigationBarItemView.G;
                ((NavigationBarItemView)this.target).h(this.index);
                return;
            }
            case 7: {
                ((SystemForegroundService)this.target).e.cancel(this.index);
                return;
            }
            case 8: {
                ((ScrollableListView)this.target).smoothScrollToPosition(this.index);
                return;
            }
            default: {
                // Sets the priority of the thread running this task before delegating. The
                // priority stays on that thread after the runnable returns.
                android.os.Process.setThreadPriority(this.index);
                ((Runnable)this.target).run();
                return;
            }
        }
    }

    /**
     * The argument order is (index, kind, target), which differs from the field order.
     */
    public DeferredTask2(final int index, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    public DeferredTask2(final int index, final ScrollableListView target) {
        this.kind = 8;
        this.index = index;
        this.target = target;
    }

    public DeferredTask2(final BaseSlider target) {
        this.kind = 0;
        this.target = target;
        // For the slider kind, index starts at -1 unless it is assigned later.
        this.index = -1;
    }
}
