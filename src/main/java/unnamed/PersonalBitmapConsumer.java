/*
 * Handles the result of a bitmap load for a personal info list row, filling the row's image view
 * and subtitle from a UiItem. Variant 0 receives the bitmap. It hides the image, loads it through
 * Glide or shows a layered placeholder, then sets the masked subtitle and subscribes to the item's
 * source-app name stream, keeping that subscription on the holder. Any other variant receives the
 * load error and falls back to UiUtils.setImageViewFromResources.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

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
                    boolean blank = UiUtils.isBlankBitmap(bitmap);
                    HwImageView imageView = this.imageView;
                    UiItem item = this.item;
                    // A blank bitmap hides the
                    // image but still updates the label and subscription below.
                    if (blank) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        // Only a non-blank bitmap sets hasThumbnail; a blank one leaves the flag
                        // as it was.
                        item.hasThumbnail = true;
                        int type;
                        // Items missing a path or uri, and sub types 5 and 6, get the composed
                        // placeholder instead of the image.
                        if (!TextUtils.isEmpty(item.path) && !TextUtils.isEmpty(item.uri)
                                && (type = item.subType) != 5 && type != 6) {
                            String filePath = item.name;
                            // A GIF path takes a separate Glide request; the type label and
                            // source subscription below still apply.
                            if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".gif")) {
                                // GIF requests are tied to the image view, while other loads are
                                // tied to the holder's activity.
                                Glide.with(imageView).asGif().load(item.uri).into(imageView);
                            } else {
                                // Integer.MIN_VALUE for both sides asks Glide for the original
                                // size, and dontTransform skips any transformation.
                                Glide.with((Activity) holder.activity).load(item.uri).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform().into(imageView);
                            }
                        } else {
                            // The placeholder layers the private background and front drawables,
                            // with 140dp converted to pixels for the size argument.
                            imageView.setImageDrawable(UiUtils.createLayeredDrawable(
                                    holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_bg),
                                    holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_front),
                                    DisplayUtils.dpToPx(140)));
                        }
                    }
                    // The subtitle text is masked according to the item's sub type before it is
                    // shown.
                    String label = UiUtils.maskSensitiveText(item.subType, item.text);
                    holder.subTitleView.setText(label);
                    CallbackObserver previous = holder.loadObserver;
                    // A still-active subscription from an earlier bind is disposed first, so only
                    // the latest subscription's callbacks reach this holder.
                    if (previous != null && !previous.isDisposed()) {
                        CallbackObserver current = holder.loadObserver;
                        DisposableUtils.dispose(current);
                        holder.loadObserver = null;
                    }
                    // The source app's name is loaded next; when the stream ends the holder forgets
                    // the subscription.
                    Observable source = item.getFromAppName();
                    PersonalViewHolderTask mapper = new PersonalViewHolderTask(holder, 1);
                    // Each name passes through the holder task mapper before reaching onNext;
                    // completion runs an empty action.
                    Observable stream = RxUtils.onAssembly(new MapFunction(source, mapper, 1));
                    ResultCallback onNext = new ResultCallback(holder, item, 3);
                    PersonalViewHolderTask onError = new PersonalViewHolderTask(holder, 2);
                    Action2 onComplete = FieldElement.emptyAction;
                    CallbackObserver observer = new CallbackObserver(onNext, onError, onComplete);
                    stream.subscribe(observer);
                    // Stored so the next bind can find and dispose it.
                    holder.loadObserver = observer;
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) obj;
                    RecyclerView.ViewHolder holder = this.holder;
                    // On error the message is logged and no name subscription is started.
                    Logger4.debug("MainPersonalViewHolder", "bitmap is null " + error.getMessage());
                    UiUtils.setImageViewFromResources(holder.itemView.getContext(), this.imageView, null, this.item, false);
                    return;
                }
        }
    }
}
