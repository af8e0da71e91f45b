/*
 * Binds a memo card in one of three ways: name and text when there is no path, a direct Glide load
 * for an item with a uri and no device udid, or else an Rx thumbnail load. The pending thumbnail
 * subscription is kept in loadTask, so a rebind can cancel it before starting its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Full-screen list card of a memo (item_type 17). A memo without a path shows its name and text;
 * one with a path shows its preview image instead.
 */
public final class MemoryViewHolder extends ItemBaseContentHolder {
    public final HwImageView imageView;
    public final HwTextView contentView;
    public CallbackObserver loadTask;

    public MemoryViewHolder(View view) {
        super(view);
        this.imageView = (HwImageView) view.findViewById(ViewIds.holder_image);
        this.contentView = (HwTextView) view.findViewById(ViewIds.memory_show_content);
    }

    /** The name is part of the shown content, see setContent. */
    @Override
    public void setName(WorkSpaceItemEntity item) {
    }

    @Override
    public void setContent(WorkSpaceItemEntity item) {
        super.setContent(item);
        // Disposing first keeps an earlier item's thumbnail from landing in this recycled view.
        if (loadTask != null && !loadTask.isDisposed()) {
            DisposableHelper.dispose(loadTask);
            loadTask = null;
        }
        if (TextUtils.isEmpty(item.path)) {
            imageView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(item.item_name + "\n" + item.text);
            return;
        }
        contentView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // A uri with no device_udid is loaded directly. A device udid, or a missing uri, goes
        // through the thumbnail observable instead.
        if (!TextUtils.isEmpty(item.uri) && TextUtils.isEmpty(item.device_udid)) {
            Glide.with(imageView).load(item.uri).into(imageView);
            return;
        }
        UiItem uiItem = new UiItem(item);
        // The action passed here clears loadTask, so a later bind has nothing left to dispose.
        Observable thumbnails = RxUtils.wrap(new MapFunction(UiUtils.loadThumbnailObservable(uiItem),
            (CompletionAction) () -> this.loadTask = null, 1));
        CallbackObserver observer = new CallbackObserver(
            bitmap -> UiUtils.setImageViewFromResources(itemView.getContext(), imageView, (Bitmap) bitmap, uiItem, false),
            FieldElement.sharedFactory, FieldElement.emptyAction);
        thumbnails.subscribe(observer);
        loadTask = observer;
    }
}
