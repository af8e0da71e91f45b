/*
 * Runs the work of three accept kinds and one apply kind of a tag-dispatched callback, each
 * reading its collaborators from the shared kind, target and payload fields. accept updates the
 * view holder or adapter held in target from its argument, which is a bitmap for kind 3, a list
 * for kind 15 and a size string for kind 24. apply turns a tick into a recognition result by
 * blocking on a chain of stream operators. The fields must be set to match kind before either
 * method runs, because every branch casts target without a check.
 */
package unnamed;

// Parts of TaggedDispatcher that nothing in the app builds: the kind 15 constructor and branch
// (a FixedCollectionAdapter's list count; its callers now build CollectionCountConsumer), kinds 3
// (PictureViewHolder bitmap through Glide) and 24 (SizeInfoViewHolder) of accept, which no caller
// builds, and the default branch of apply, kind 1 (offline recognizer result), which only
// CallbackDispatcherLibraryCopies builds. The bodies were moved here unchanged; TaggedDispatcher
// keeps each case as a plain return. This file stays out of the build (see README).

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.hihonor.intelligent.interfaces.SpeechOfflineRecognizer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

@SuppressWarnings({"rawtypes", "unused", "unchecked"})
public abstract class TaggedDispatcherUnreached {
    public int kind;       // TaggedDispatcher.kind
    public Object target;  // TaggedDispatcher.target
    public Object payload; // TaggedDispatcher.payload

    // The constructor fixes kind at 15 and stores the source description as payload; case 15
    // compares that payload against a fixed id.
    public TaggedDispatcherUnreached(FixedCollectionAdapter adapter, long entity, String fromDesc) {
        this.kind = 15;
        this.target = adapter;
        this.payload = fromDesc;
    }

    // (cases of TaggedDispatcher.accept)
    public void accept(Object _argument) {
        switch (this.kind) {
            case 3:
                {
                    Bitmap map = (Bitmap) _argument;
                    PictureViewHolder vh = (PictureViewHolder) this.target;
                    vh.getClass();
                    // A bitmap that UiUtils.isBlankBitmap flags is not shown; the image is instead
                    // requested again through Glide from the item's uri and loaded into the same
                    // view.
                    boolean blankBitmap = UiUtils.isBlankBitmap(map);
                    AppCompatImageView imageView = vh.imageView;
                    if (!blankBitmap) {
                        imageView.setImageBitmap(map);
                    } else {
                        x36 rb = Glide.with(vh.itemView.getContext()).b();
                        UiItem m = (UiItem) payload;
                        ((x36) rb.M(m.uri).u(new VersionedCacheKey(m.uri, m.updateTime))).K(imageView);
                    }
                    break;
                }
            case 15:
                {
                    List data = (List) _argument;
                    FixedCollectionAdapter adapter = (FixedCollectionAdapter) this.target;
                    // A null list leaves the count text as it was.
                    if (data != null) {
                        HwTextView textView = adapter.countText;
                        if (textView != null) {
                            int count = data.size();
                            DebugLog.log("FixedCollectionAdapter", Integer.valueOf(count));
                            Context context4 = textView.getContext();
                            Resources res = context4.getResources();
                            int collection_count = StringResIds.collection_count;
                            int count2 = count;
                            // The quantity string picks its plural form by count, and count also
                            // fills the placeholder; a list of 3 gives the form for 3 with 3
                            // inserted.
                            String text = res.getQuantityString(collection_count, count2, count2);
                            textView.setText(text);
                            TextView typeText = adapter.typeText;
                            if (typeText != null) {
                                CharSequence typeName = typeText.getText();
                                CollectionOwner owner = adapter.owner;
                                boolean isBill = typeName.equals(owner.context.getString(StringResources2.honor_wallet_bill));
                                Context ownerContext = owner.context;
                                // A type label equal to the wallet bill or account book string
                                // replaces the count with the accounting-payments text, and the
                                // break ends the case before the later checks.
                                if (isBill || typeText.getText().equals(ownerContext.getString(StringResources2.honor_wallet_account_book))) {
                                    textView.setText(ownerContext.getString(StringResources2.accounting_payments));
                                    break;
                                }
                            }
                            if (typeText != null && typeText.getText().equals("\u968f\u53e3\u8bb0")) {
                                int i = count2;
                                // Locale.ROOT keeps the digits of the count the same in every
                                // locale.
                                textView.setText(String.format(Locale.ROOT, "%1$d \u6761\u8bed\u97f3", i, Integer.valueOf(i)));
                            } else {
                                String fromDesc = (String) payload;
                                // A payload equal to this fixed id replaces the count with a fixed
                                // caption; any other payload keeps the quantity text set above and
                                // only logs the count.
                                if (fromDesc.equals("personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
                                    textView.setText("\u4fe1\u606f\u805a\u5408 \u9ad8\u6548\u7ba1\u7406");
                                } else {
                                    DebugLog.log("FixedCollectionAdapter", MiscUtils2.concatIntString(count2, "handleListCount mappingCount="));
                                }
                            }
                        }
                    } else {
                        adapter.getClass();
                    }
                    break;
                }
            case 24:
                {
                    String fileSize = (String) _argument;
                    SizeInfoViewHolder vh = (SizeInfoViewHolder) this.target;
                    vh.getClass();
                    HwTextView mSize = vh.sizeView;
                    // A null or empty size hides the size view instead of showing an empty line.
                    if (!TextUtils.isEmpty(fileSize)) {
                        // Without a unit, the text is the size run through formatWithSeparator
                        // with a space, followed by the item summary.
                        if (TextUtils.isEmpty(vh.sizeUnit)) {
                            UiItem entity6 = (UiItem) this.payload;
                            StringBuilder sizeText = GlLogger.formatWithSeparator(fileSize, " ");
                            mSize.setText(sizeText.append(entity6.summary).toString());
                        } else {
                            StringBuilder sb = new StringBuilder();
                            // With a unit, the text reads unit, dash, size and a space, then the
                            // summary; unit "A" and size "2 MB" give "A-2 MB " followed by the
                            // summary.
                            StringHelpers.appendFour(sb, vh.sizeUnit, "-", fileSize, " ");
                            UiItem entity7 = (UiItem) this.payload;
                            sb.append(entity7.summary);
                            fileSize = sb.toString();
                            mSize.setText(fileSize);
                        }
                        // The view is made visible only after its text is set, so it never shows
                        // stale text.
                        mSize.setVisibility(View.VISIBLE);
                    } else {
                        Logger4.info("MainListCardViewHolder", "setName, file_size is null");
                        mSize.setVisibility(View.GONE);
                    }
                    break;
                }
            // Any other kind does nothing.
            default:
                return;
        }
    }

    // (case of TaggedDispatcher.apply)
    public Object apply(Object _summary) {
        switch (this.kind) {
            default:
                {
                    Long _tick = (Long) _summary;
                    Logger4.info("AudioUtils", "concatMap start tick: " + _tick);
                    Bundle result = (Bundle) this.payload;
                    Logger4.info("AudioUtils", "getRecognizerResult start: " + result.toString());
                    SpeechOfflineRecognizer recognizer = (SpeechOfflineRecognizer) this.target;
                    // The reader is built from the recognizer, the result bundle and this tick, so
                    // each tick of the outer stream starts its own read.
                    StreamReader _source = new StreamReader(recognizer, result, _tick, 4);
                    AbstractOperator recognitionResult = RxUtils.wrap(new SafeEmitterOperator(_source));
                    TimeUnit unit = TimeUnit.SECONDS;
                    AbstractOperator _source2 = recognitionResult;
                    ke6 _scheduler = RxSchedulers.getSingleScheduler();
                    // These checks throw NullPointerException with their messages before the
                    // timeout source is built on the single scheduler, with SECONDS as its time
                    // unit.
                    Objects.requireNonNull(unit, "unit is null");
                    Objects.requireNonNull(_scheduler, "scheduler is null");
                    AbstractOperator _timed =
                            RxUtils.wrap(new TimeoutSource(_source2, unit, _scheduler));
                    AbstractOperator timedSource = _timed;
                    AbstractOperator source2 = RxUtils.wrap(new fv6(timedSource,
                            new CollectDispatcher(10),
                            4));
                    // blockingFirst holds the calling thread until the chain emits its first
                    // value, which apply returns, or fails, which throws from here.
                    Object blockingFirst = source2.blockingFirst();
                    return blockingFirst;
                }
        }
    }
}
