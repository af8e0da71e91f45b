/*
 * Deferred UI task whose kind decides what it does and how it reads target and index: kind 2
 * cancels a capsule notification, kind 3 writes a counted tip text, and kind 4 resizes an image
 * preview pager. The target is cast to the class that its kind expects, so a mismatched pair
 * throws ClassCastException when the task runs.
 */
package unnamed;

import android.app.NotificationManager;
import android.view.ViewGroup;

import com.hihonor.collectcenter.manage.collection.FlowingTextView;

public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Not final; it is the notification id for kind 2, the quantity for kind 3 and the layout
     * height for kind 4.
     */
    public int index;

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                final CapsuleNotificationManager capsuleNotificationManager = (CapsuleNotificationManager)this.target;
                // The count drops before the null check, so it falls even when no notification can
                // be cancelled.
                --capsuleNotificationManager.contactNotificationCount;
                final NotificationManager notificationManager = capsuleNotificationManager.notificationManager;
                if (notificationManager == null) {
                    Logger5.info("CapsuleNotificationManager", "scheduleRemoveExtendCapsule failed as mCapsuleNotificationManager is null");
                }
                else {
                    final int index = this.index;
                    // The tag and the index together identify the notification, so index must
                    // equal the id it was posted with.
                    notificationManager.cancel("collectcenter_capsule_notify", index);
                    Logger5.info("CapsuleNotificationManager", "scheduleRemoveExtendCapsule success:" + index);
                }
                return;
            }
            case 3: {
                final FlowingTextView creatingTipsText = ((CreateSetAnimHelper)this.target).creatingTipsText;
                // index both selects the plural form and fills the format argument; for example, 3
                // picks the locale's form for 3 and shows 3.
                creatingTipsText.setText((CharSequence)creatingTipsText.getContext().getResources().getQuantityString(StringResIds.creating_collection_analyse_tips, this.index, new Object[] { this.index }));
                return;
            }
            case 4: {
                final ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment)this.target;
                final ViewGroup.LayoutParams layoutParams = imagePreviewFragment.mViewPager.getLayoutParams();
                // The existing params are changed and then set back, which makes the pager take
                // the new height.
                layoutParams.height = this.index;
                imagePreviewFragment.mViewPager.setLayoutParams(layoutParams);
                imagePreviewFragment.mViewPager.requestLayout();
                imagePreviewFragment.mViewPager.invalidate();
                // The content layout, and its parent when it has one, are also laid out again so
                // the views around the pager adjust to the new height.
                imagePreviewFragment.mContentLayout.requestLayout();
                imagePreviewFragment.mContentLayout.invalidate();
                if (imagePreviewFragment.mContentLayout.getParent() != null) {
                    imagePreviewFragment.mContentLayout.getParent().requestLayout();
                }
                return;
            }
            // Kinds 0, 1 and 5 to 8 and the thread-priority default copy library internals (slider,
            // font callback, date picker, navigation bar, WorkManager); they stand in
            // DeferredTask2LibraryCopies.
            default:
                return;
        }
    }

    public DeferredTask2(final int index, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
