package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

/**
 * Handles the result of a bitmap load for one personal-info item. The variant chooses between the
 * success and error branches.
 */
public final class PersonalBitmapConsumer implements ThrowingConsumer {
    // 0 handles a loaded bitmap, any other value handles a load error.
    public final int variant;
    public final PersonalInfoViewHolder holder;
    public final HwImageView imageView;
    public final UiItem item;

    public PersonalBitmapConsumer(PersonalInfoViewHolder holder, HwImageView imageView, UiItem item, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.imageView = imageView;
        this.item = item;
    }

    @Override // unnamed.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    Bitmap bitmap = (Bitmap) obj;
                    PersonalInfoViewHolder holder = this.holder;
                    boolean blank = ItemDisplayUtils.isBlankBitmap(bitmap);
                    HwImageView imageView = this.imageView;
                    UiItem item = this.item;
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE. A blank bitmap hides the
                    // image but still updates the label and subscription below.
                    if (blank) {
                        imageView.setVisibility(8);
                    } else {
                        imageView.setVisibility(0);
                        item.imageLoaded = true;
                        int type;
                        // Items missing a cover path or image URL, and types 5 and 6, get the
                        // composed placeholder instead of a network image.
                        if (!TextUtils.isEmpty(item.coverPath) && !TextUtils.isEmpty(item.imageUrl)
                                && (type = item.type) != 5 && type != 6) {
                            String filePath = item.filePath;
                            // A GIF path takes a separate Glide request and returns at once,
                            // skipping the type label and source subscription below.
                            if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".gif")) {
                                Glide.with(imageView).asGif().load(item.imageUrl).into(imageView);
                                return;
                            }
                            Glide.with((Activity) holder.context).load(item.imageUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform().into(imageView);
                        } else {
                            // Layers the private background and front drawables at 140 dp.
                            imageView.setImageDrawable(ItemDisplayUtils.combineDrawables(
                                    holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_bg),
                                    holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_front),
                                    DisplayUtils.dpToPx(140)));
                        }
                    }
                    String label = ItemDisplayUtils.formatTypeLabel(item.type, item.typeExtra);
                    holder.typeLabel.setText(label);
                    // The earlier subscription is disposed first so its results no longer reach
                    // this holder once it is rebound.
                    CallbackObserver previous = holder.loadObserver;
                    if (previous != null && !previous.isDisposed()) {
                        CallbackObserver current = holder.loadObserver;
                        DisposableUtils.dispose(current);
                        holder.loadObserver = null;
                    }
                    Observable source = ItemDisplayUtils.loadItemSource(item);
                    HolderCallback mapper = new HolderCallback(holder, 1);
                    Observable stream = RxUtils.onAssembly(new TransformedStream(source, mapper, 1));
                    IndexedCallback onNext = new IndexedCallback(25, holder, item.filePath);
                    HolderCallback onError = new HolderCallback(holder, 2);
                    CompleteAction onComplete = FieldElement.emptyAction;
                    CallbackObserver observer = new CallbackObserver(onNext, onError, onComplete);
                    stream.subscribe(observer);
                    // Kept so the next bind can dispose it.
                    holder.loadObserver = observer;
                    return;
                }
            default:
                {
                    // The error branch only logs and shows the default image; the label and
                    // subscription are left as they were.
                    Throwable error = (Throwable) obj;
                    RecyclerView.ViewHolder holder = this.holder;
                    Logger4.debug("MainPersonalViewHolder", "bitmap is null " + error.getMessage());
                    ItemDisplayUtils.showDefaultImage(holder.itemView.getContext(), this.imageView, null, this.item, false);
                    return;
                }
        }
    }
}
