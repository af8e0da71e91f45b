/*
 * Handles the outcome of loading a parking card's image. Kind 0 receives the bitmap and binds the
 * card image, two subtitle texts, a thumbnail subscription and the card photo. Any other kind
 * receives a failure and falls back to a resource image. The first subtitle's text can clear the
 * holder's bound flag, which later picks which of two photo views shows the card uri. Each bind
 * disposes the holder's previous thumbnail subscription before storing the new one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ParkCardImageConsumer implements ThrowingConsumer {

    /**
     * 0 selects the success path; any other value makes accept cast its argument to Throwable.
     */
    public final int kind;
    public final ParkCardViewHolder holder;
    public final HwImageView imageView;
    public final UiItem card;

    public ParkCardImageConsumer(ParkCardViewHolder holder, HwImageView imageView, UiItem card, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.imageView = imageView;
        this.card = card;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                acceptBindImageAndText((Bitmap) value);
                break;
            default:
                Throwable throwable = (Throwable) value;
                ParkCardViewHolder viewHolder = holder;
                Logger4.debug("ParkCardViewHolder", "bitmap is null " + throwable.getMessage());
                // On failure the image view is filled from resources using the card, with no
                // bitmap.
                UiUtils.setImageViewFromResources(viewHolder.itemView.getContext(),
                        imageView, null, card, false);
                break;
        }
    }

    private void acceptBindImageAndText(Bitmap bitmap) {
        ParkCardViewHolder viewHolder = holder;

        // A blank bitmap hides the image view entirely; the text and photo steps below still run.
        if (UiUtils.isBlankBitmap(bitmap)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            card.hasThumbnail = true;
            
            // Cards lacking a path or uri, or with sub-type 5 or 6, get a two-layer drawable sized
            // at 140 dp instead of a loaded image.
            if (TextUtils.isEmpty(card.path) || TextUtils.isEmpty(card.uri)
                    || card.subType == 5
                    || card.subType == 6) {
                Context context = viewHolder.itemView.getContext();
                Drawable image = context.getDrawable(
                        DrawableResourceIds.bg_memory_private_bg);
                Drawable title = context.getDrawable(
                        DrawableResourceIds.bg_memory_private_front);
                imageView.setImageDrawable(UiUtils.createLayeredDrawable(image,
                        title, CollectCenterUtils.dpToPixels(140)));
            } else {
                String filename = card.name;
                // The suffix test is case-sensitive, so a name ending in upper-case GIF takes the
                // static path.
                if (!TextUtils.isEmpty(filename) && filename.endsWith(".gif")) {
                    Glide.with(imageView).asGif().load(card.uri).into(imageView);
                } else {
                    // Integer.MIN_VALUE is Glide's original-size marker, so the image loads at
                    // full size, and dontTransform skips view-based cropping.
                    Glide.with((Activity) viewHolder.activity).load(card.uri).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform().into(imageView);
                }
            }
        }

        String cardText = UiUtils.maskSensitiveText(card.subType, card.text);
        Logger4.debug("ParkCardViewHolder", "content: " + cardText);
        String subTitleText = "";
        if (!TextUtils.isEmpty(cardText)) {
            // Each line holding the label yields the text after the label and its full-width
            // colon. The loop never stops early, so the last such line wins. For a line made of
            // the label, colon and B2-17, the index is 0 and the substring starts at 5, giving
            // B2-17.
            String[] lines = cardText.split("\n");
            for (String line : lines) {
                if (line.contains("停车位置")) {
                    int num = line.indexOf("停车位置：");
                    subTitleText = line.substring(num + "停车位置：".length());
                }
            }
        }
        Logger4.debug("ParkCardViewHolder", "content: " + cardText);
        String detailTitle = "";
        if (!TextUtils.isEmpty(cardText)) {
            // Same parse for the second label; its result is set on the second subtitle view even
            // when empty.
            String[] lines = cardText.split("\n");
            for (String line : lines) {
                if (line.contains("具体位置")) {
                    int num = line.indexOf("具体位置：");
                    detailTitle = line.substring(num + "具体位置：".length());
                }
            }
        }

        HwTextView subtitle = viewHolder.subtitleView;
        subtitle.setText(subTitleText);
        // An empty first subtitle hides its view and clears bound, which later selects the
        // no-button photo view. A non-empty one leaves bound as it was.
        if (TextUtils.isEmpty(subTitleText)) {
            subtitle.setVisibility(View.GONE);
            viewHolder.bound = false;
        }
        viewHolder.subtitle2View.setText(detailTitle);

        CallbackObserver previousTask = viewHolder.timeDisposable;
        // Disposing the earlier subscription keeps a recycled holder from receiving results for
        // the card it showed before.
        if (previousTask != null && !previousTask.isDisposed()) {
            CallbackObserver runningTask = viewHolder.timeDisposable;
            DisposableUtils.dispose(runningTask);
            viewHolder.timeDisposable = null;
        }
        Observable thumbnails = UiUtils.getThumbnailObservable(card);
        ParkCardFunction mapper = new ParkCardFunction(viewHolder, 2);
        // Thumbnail data is mapped through the holder-bound function and delivered to the holder
        // tagged with the card name. The observer is saved so the next bind can cancel it.
        Observable mapped = RxUtils.wrap(new MapFunction(thumbnails, mapper, 1));
        TaggedDispatcher onNext = new TaggedDispatcher(29, viewHolder, card.name);
        EventNotifier onError = new EventNotifier(7);
        Action2 onComplete = FieldElement.cacheC;
        CallbackObserver observer = new CallbackObserver(onNext, onError, onComplete);
        mapped.subscribe(observer);
        viewHolder.timeDisposable = observer;

        boolean bound = viewHolder.bound;
        String uri = card.uri;
        View defaultView = viewHolder.defaultImageView;
        HwImageView carImage = viewHolder.carImageView;
        HwImageView noBtnImage = viewHolder.noBtnImageView;
        // With a uri the photo goes to the car view when bound is set, otherwise to the no-button
        // view; without a uri only the default view shows.
        if (uri != null) {
            float radius = CollectCenterUtils.dpToPixels(13);
            long updateTime = card.updateTime;
            if (bound) {
                noBtnImage.setVisibility(View.GONE);
                defaultView.setVisibility(View.GONE);
                carImage.setVisibility(View.VISIBLE);
                carImage.setClipToOutline(true);
                carImage.setOutlineProvider(new RoundRectOutlineProvider(radius, 8));
                // Uri and update time form the Glide signature, which Glide adds to its cache key
                // alongside the uri.
                Glide.with(carImage).load(card.uri).signature(new VersionedCacheKey(card.uri, updateTime)).into(carImage);
            } else {
                defaultView.setVisibility(View.GONE);
                carImage.setVisibility(View.GONE);
                noBtnImage.setVisibility(View.VISIBLE);
                noBtnImage.setClipToOutline(true);
                noBtnImage.setOutlineProvider(new RoundRectOutlineProvider(radius, 9));
                Glide.with(noBtnImage).load(card.uri).signature(new VersionedCacheKey(card.uri, updateTime)).into(noBtnImage);
            }
        } else {
            defaultView.setVisibility(View.VISIBLE);
            carImage.setVisibility(View.GONE);
            noBtnImage.setVisibility(View.GONE);
        }
    }
}
