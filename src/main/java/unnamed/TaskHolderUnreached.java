/*
 * Prepares a bitmap for a zoomable image view and loads list-item images through two separate
 * entry points that share the owner, holder and value fields. subscribe acts as an Rx source. It
 * picks the view's layer type from the bitmap size and sets its three zoom levels by aspect ratio.
 * It then emits one bitmap and completes, unless the subscriber has already disposed. accept, for
 * tag 2, shows a delivered bitmap in a list item's image view; for three item types whose bitmap
 * is blank, it starts an asynchronous reload whose result is bound to the same view.
 */
package unnamed;

// Parts of TaskHolder that nothing in the app builds: subscribe (TaskHolder as an Rx create
// source over a WebImageBinder, a bitmap and a FileViewerImageView; no caller builds a TaskHolder
// with those values, so TaskHolder no longer implements ObservableOnSubscribe for it) and tag 2 of accept (an
// ItemHolder's list image; no caller builds a tag 2). The bodies were moved here unchanged;
// TaskHolder keeps the case as a plain break. This file stays out of the build (see README).

import android.graphics.Bitmap;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.view.scale.FileViewerImageView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.Objects;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class TaskHolderUnreached implements ObservableOnSubscribe {
    public int tag;       // TaskHolder.tag
    public Object owner;  // TaskHolder.owner
    public Object holder; // TaskHolder.holder
    public Object value;  // TaskHolder.value

    @Override
    public final void subscribe(CallbackEmitter emitter) {
        WebImageBinder imageBinder = (WebImageBinder) this.owner;
        imageBinder.getClass();
        Bitmap bitmap = (Bitmap) this.value;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FileViewerImageView imageView = (FileViewerImageView) this.holder;
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        if (width <= 4096 && height <= 4096) {
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Very long images get scale levels derived from the view size
        if ((width > height ? Math.floorDiv(width, height) : Math.floorDiv(height, width)) > 10) {
            if (emitter.isDisposed()) {
                return;
            }
            // The image width once scaled to the view height; a zero bitmap height yields zero.
            float scaledWidth;
            if (height != 0) {
                scaledWidth = (float) viewHeight * width / height;
            } else {
                scaledWidth = 0.0F;
            }
            // The zoom that fills the view width, but never below 12; for example a 200×4000 image
            // in a 1080×2000 view gives scaledWidth 100 and 1080/100 = 10.8, so maxScale is 12 and
            // midScale 6.
            float maxScale = Math.max(scaledWidth != 0.0F ? viewWidth / scaledWidth : 12.0F, 12.0F);
            Logger4.info("WebImageViewpagerAdapter : ", "setScaleLevels " + maxScale);
            ScaleLevels levels = imageView.scaleLevels;
            levels.minScale = 3.0F;
            levels.midScale = maxScale / 2.0F;
            levels.maxScale = maxScale;
            emitter.next(bitmap);
        } else {
            WebImageViewpagerAdapter adapter = imageBinder.adapter;
            // A view that has not been measured (size 0) falls back to the screen's width and
            // height.
            int targetWidth = viewWidth == 0 ? adapter.context.getResources().getDisplayMetrics().widthPixels : viewWidth;
            int targetHeight = viewHeight == 0 ? ScreenUtils.getScreenHeight(adapter.context) : viewHeight;
            int dimensionPixelSize = adapter.context.getResources().getDimensionPixelSize(DimenIds.custom_dp_16);
            double widthRatio = (double) width / targetWidth;
            double heightRatio = (double) height / targetHeight;
            // The larger image-to-target ratio times the 16dp pixel size; it is only written to
            // the log, and the bitmap is rounded with radius 0.
            double corners = widthRatio > heightRatio ? widthRatio * dimensionPixelSize : heightRatio * dimensionPixelSize;
            Bitmap roundedBitmap = CommonUtilMethod.toRoundedBitmap(bitmap, 0.0F);
            Logger4.info("WebImageViewpagerAdapter : ",
                    MessageFormats.buildMessage(width, "width = ", height, " - height = ", " - corners = ").append(corners).toString());
            // Disposal is checked again after the rounding work, so a cancelled subscription
            // receives no item.
            if (emitter.isDisposed()) {
                return;
            }
            ScaleLevels levels = imageView.scaleLevels;
            levels.minScale = 1.0F;
            levels.midScale = 1.75F;
            levels.maxScale = 3.0F;
            emitter.next(roundedBitmap);
        }
        // complete follows the single item and, like it, goes only to a subscriber that is still
        // live.
        if (!emitter.isDisposed()) {
            emitter.complete();
        }
    }

    // (case of TaskHolder.accept)
    public final void accept(Object obj) {
        LogicUtils logicUtils = LogicUtils.instance;
        Object obj2 = this.holder;
        Object obj3 = this.value;
        Object obj4 = this.owner;
        // Only tag 2 does work; every other tag falls through to nothing.
        switch (this.tag) {
            case 2: {
                Bitmap bitmap2 = (Bitmap) obj;
                RecyclerView.ViewHolder h = (ItemHolder) obj4;
                h.getClass();
                UiItem d = (UiItem) obj3;
                int i = d.type;
                HwImageView imageView = (HwImageView) obj2;
                // Item types other than 5, 12 and 10 always show the delivered bitmap; those three
                // types show it only when it is not blank.
                if (i != 5 && i != 12 && i != 10) {
                    UiUtils.setImageViewFromResources(h.itemView.getContext(), imageView, bitmap2, d, false);
                } else if (UiUtils.isBlankBitmap(bitmap2)) {
                    // For those types a blank bitmap starts a reload by package name and uuid,
                    // mapped through a CallbackDispatcher tied to the holder; ViewConsumer puts
                    // the result into the image view, and CollectDispatcher 22 and cacheC are the
                    // other two observer handlers.
                    Scheduler executors = Schedulers.instance;
                    Observable observableLoadBitmapAsync2 = logicUtils.loadBitmapAsync(d.getPackageName(), d.uuid);
                    CallbackDispatcher d2 = new CallbackDispatcher(h, 15);
                    observableLoadBitmapAsync2.getClass();
                    Observable mappedStream2 = RxUtils.onAssembly(new MapFunction(observableLoadBitmapAsync2, d2, 1));
                    // The view is null-checked here, so a missing view fails at once rather than
                    // when the reload delivers.
                    Objects.requireNonNull(imageView);
                    ViewConsumer viewConsumer = new ViewConsumer(imageView, 0);
                    CollectDispatcher dispatcher = new CollectDispatcher(22);
                    Action2 onComplete = FieldElement.cacheC;
                    mappedStream2.getClass();
                    CallbackObserver consumer = new CallbackObserver(viewConsumer, dispatcher, onComplete);
                    mappedStream2.subscribe(consumer);
                } else {
                    UiUtils.setImageViewFromResources(h.itemView.getContext(), imageView, bitmap2, d, false);
                }
                break;
            }
            default:
                break;
        }
    }
}
