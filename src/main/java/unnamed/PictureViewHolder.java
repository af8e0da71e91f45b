package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Full-screen list card of a picture (item_type 2) or a global comment (item_type 9): the
 * picture fills the card and the name is kept hidden.
 */
public final class PictureViewHolder extends ItemBaseContentHolder {
    public final AppCompatImageView imageView;
    public final HwTextView nameView;
    public CallbackObserver loadTask;

    public PictureViewHolder(View view) {
        super(view);
        this.imageView = (AppCompatImageView) view.findViewById(ViewIds.holder_image);
        this.nameView = (HwTextView) view.findViewById(ViewIds.holder_name);
    }

    @Override
    public void setName(WorkSpaceItemEntity item) {
        if (nameView != null) {
            nameView.setText(item.item_name);
            nameView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContent(WorkSpaceItemEntity item) {
        super.setContent(item);
        // A recycled holder drops the previous item's load first.
        if (loadTask != null && !loadTask.isDisposed()) {
            DisposableHelper.dispose(loadTask);
            loadTask = null;
        }
        // A local uri loads straight through Glide; items from other devices go through the
        // thumbnail observable.
        if (!TextUtils.isEmpty(item.uri) && TextUtils.isEmpty(item.device_udid)) {
            Glide.with(imageView).load(item.uri).placeholder(imageView.getDrawable())
                .error(AppCompatResources.getDrawable(itemView.getContext(), DrawableResourceIds.hidisk_icon_unknown_grid_local))
                .into(imageView);
            return;
        }
        UiItem uiItem = new UiItem(item);
        Observable thumbnails = RxUtils.wrap(new MapFunction(UiUtils.loadThumbnailObservable(uiItem),
            (CompletionAction) () -> this.loadTask = null, 1));
        CallbackObserver observer = new CallbackObserver(bitmap -> imageView.setImageBitmap((Bitmap) bitmap),
            FieldElement.sharedFactory, FieldElement.emptyAction);
        thumbnails.subscribe(observer);
        loadTask = observer;
    }
}
