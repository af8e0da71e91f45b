/*
 * Shows a folder card in a list: its name, a count of its child items, and previews of up to four
 * children. Binding starts a background query for the folder's children whose results arrive on
 * the main thread. onChildItemsLoaded turns the loaded entities into UiItem tags, records
 * itemCount and calls updateViewHolder. updateViewHolder fills the preview slots, and each slot
 * goes through loadImageSingle, which colours the card and starts a thumbnail load. Every load is
 * tracked in loadSubscription or thumbnailSubscriptions, so a rebind or cancelTasks can dispose
 * work that still belongs to a previous item.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwcardview.widget.HwCardView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;
public final class SubjectViewHolder extends ShowListViewHolder {
    public final HwTextView nameView;
    public final HwImageView image1View;
    public final HwImageView image2View;
    public final HwImageView image3View;
    public final HwTextView text1View;
    public final HwTextView text2View;
    public final HwTextView text3View;
    public final HwTextView fileNumView;
    /**
     * frame1 to frame4 are the preview slots; each pairs with the image, text and card view of the
     * same number, and frame4 also holds the overflow counter.
     */
    public final FrameLayout frame1;
    public final FrameLayout frame2;
    public final FrameLayout frame3;
    public final HwCardView card1;
    public final HwCardView card2;
    public final HwCardView card3;
    public final HwCardView card4;
    /**
     * Read once from card1's starting background so slots that show text can get the default
     * colour back after a recycled slot was made transparent.
     */
    public final int defaultCardColor;
    public final HwImageView image4View;
    public final HwTextView text4View;
    public final FrameLayout frame4;
    /**
     * Number of child entities from the last load; updateViewHolder reads it for the count text,
     * so it must be set before that call.
     */
    public int itemCount;
    /**
     * Holds the most recent subscription, which is either the child query or the last thumbnail
     * load; cancelTasks and updateChildItem dispose it.
     */
    public CallbackObserver loadSubscription = null;
    /**
     * One observer per thumbnail load started since the last clear; disposeThumbnailLoads empties
     * it.
     */
    private final List<CallbackObserver> thumbnailSubscriptions = new ArrayList<>();

    /**
     * Every view is looked up once here; the layout must contain item_layout1, because its
     * background colour is read at the end and findViewById returns null for a missing id.
     */
    public SubjectViewHolder(View itemView2, DataPositionCallback listener) {
        super(itemView2, listener);
        nameView = itemView2.findViewById(ViewIds.holder_name);
        image1View = itemView2.findViewById(ViewIds.holder_image);
        image2View = itemView2.findViewById(ViewIds.holder_image2);
        image3View = itemView2.findViewById(ViewIds.holder_image3);
        text1View = itemView2.findViewById(ViewIds.floder_text);
        text2View = itemView2.findViewById(ViewIds.floder_text2);
        text3View = itemView2.findViewById(ViewIds.floder_text3);
        fileNumView = itemView2.findViewById(ViewIds.holder_file_num);
        frame1 = itemView2.findViewById(ViewIds.hc_item1);
        frame2 = itemView2.findViewById(ViewIds.hc_item2);
        frame3 = itemView2.findViewById(ViewIds.hc_item3);
        card1 = itemView2.findViewById(ViewIds.item_layout1);
        card2 = itemView2.findViewById(ViewIds.item_layout2);
        card3 = itemView2.findViewById(ViewIds.item_layout3);
        card4 = itemView2.findViewById(ViewIds.item_layout4);
        image4View = itemView2.findViewById(ViewIds.holder_image4);
        text4View = itemView2.findViewById(ViewIds.floder_text4);
        frame4 = itemView2.findViewById(ViewIds.hc_item4);
        // getDefaultColor gives the colour the card's ColorStateList uses in its default state.
        defaultCardColor = card1.getCardBackgroundColor().getDefaultColor();
    }

    @Override
    public final void bind(ShowListViewModel owner, UiItem item, ItemClickHandler callback, View.OnDragListener dragListener) {
        // The base class binds first, then the child query restarts for the newly bound item.
        super.bind(owner, item, callback, dragListener);
        updateChildItem(item);
    }

    @Override
    public final void cancelTasks() {
        super.cancelTasks();
        // Pending thumbnails are disposed before the child query, so no late image lands in a
        // holder that is being recycled.
        disposeThumbnailLoads();
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            DisposableUtils.dispose(loadSubscription);
            loadSubscription = null;
        }
    }

    /**
     * Disposes only observers that are still live, then clears the list in every case, so the list
     * does not grow from one bind to the next.
     */
    private void disposeThumbnailLoads() {
        for (CallbackObserver thumbnailObserver : thumbnailSubscriptions) {
            if (!thumbnailObserver.isDisposed()) {
                DisposableUtils.dispose(thumbnailObserver);
            }
        }
        thumbnailSubscriptions.clear();
    }

    public void updateChildItem(UiItem item) {
        Observable entitiesSource;
        // Work for the previously bound item is cancelled first; without this, its late results
        // could overwrite the views for this item.
        disposeThumbnailLoads();
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            DisposableUtils.dispose(loadSubscription);
            loadSubscription = null;
        }
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(item.name);
        String folderId = item.uuid;
        // A deleted value of exactly 1 builds the query with 7; any other value, including 0,
        // builds it with 5. The query runs on the io scheduler and is observed on the main thread
        // because its result updates views.
        if (item.deleted == 1) {
            entitiesSource = Observable.fromCallable(new WorkSpaceQuery(folderId, 7)).subscribeOn(Schedulers.io).observeOn(MainScheduler.mainThread());
        } else {
            entitiesSource = Observable.fromCallable(new WorkSpaceQuery(folderId, 5)).subscribeOn(Schedulers.io).observeOn(MainScheduler.mainThread());
        }
        Observable wrappedSource = RxUtils.onAssembly(new MapFunction(entitiesSource, new ClearSubscriptionTask(this, 0), 1));
        CallbackObserver observer = new CallbackObserver(new TaskDispatcher(15, this, item), new ErrorHandler2(11), FieldElement.emptyAction);
        wrappedSource.subscribe(observer);
        // Kept so the next bind or cancelTasks can dispose the query if it has not finished.
        loadSubscription = observer;
    }

    /**
     * Wraps each entity in a UiItem in list order and replaces item.tags. Every element must be a
     * WorkSpaceItemEntity or the cast throws. An empty list gives empty tags and a count of 0, and
     * updateViewHolder then hides the first, second and fourth slots.
     */
    public static void onChildItemsLoaded(SubjectViewHolder subjectViewHolder, UiItem item, List entities) {
        ArrayList<UiItem> children = new ArrayList<>();
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            children.add(new UiItem((WorkSpaceItemEntity) it.next()));
        }
        item.tags = children;
        subjectViewHolder.itemCount = entities.size();
        subjectViewHolder.updateViewHolder(item);
    }

    /**
     * Chooses per item type whether the image or the text view is visible. The first group is also
     * resized by setLargerImageView, the second keeps its size, 6 and 13 show itemData.text, and
     * 14 shows text taken from HTML. 17 depends on its uri, and every other type, 7 and 15
     * included, logs and shows the unknown-file icon.
     */
    public final void showContentForType(UiItem itemData, HwImageView imageView, HwTextView textView) {
        switch (itemData.type) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 10:
            case 11:
            case 12:
            case 16:
                setLargerImageView(imageView);
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                return;
            case 2:
            case 3:
            case 8:
            case 9:
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                return;
            case 6:
            case 13:
                textView.setText(itemData.text);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                return;
            case 7:
            case 15:
            default:
                Logger5.i("SubjectViewHolder", "loadImageSingle failed, invalid type:" + itemData.type);
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                imageView.setImageDrawable(ResourcesCompat.getDrawable(CollectCenterApplication.baseInstance.getApplicationContext().getResources(), DrawableResourceIds.hidisk_icon_unknown_grid_local, null));
                return;
            case 14:
                // A null text sets null on the view; HTML without an h-text element gives an empty
                // string.
                String html = itemData.text;
                String textContent = null;
                if (html != null) {
                    // Show the text of the first "h-text" element of the note
                    Document document = Jsoup.parse(html);
                    Validate.notEmpty("h-text");
                    // The selector matches by tag name, and findFirst returns the first match in
                    // document order.
                    Evaluator evaluator = QueryParser.parse("h-text");
                    Element firstElement = Collector.findFirst(evaluator, document);
                    textContent = firstElement != null ? firstElement.text() : "";
                }
                textView.setText(textContent);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                return;
            case 17:
                // A null or empty uri shows the text instead of an image.
                if (TextUtils.isEmpty(itemData.uri)) {
                    textView.setText(itemData.text);
                    textView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    return;
                }
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * In the staggered layout the image gets a fixed square from the custom_dp_40 dimension;
     * otherwise it fills its parent. setLayoutParams is called again so the changed sizes are
     * applied.
     */
    private void setLargerImageView(HwImageView largerImageView) {
        ViewGroup.LayoutParams layoutParams = largerImageView.getLayoutParams();
        if (isStaggered()) {
            layoutParams.width = CollectCenterApplication.baseInstance.getResources().getDimensionPixelSize(DimenIds.custom_dp_40);
            layoutParams.height = CollectCenterApplication.baseInstance.getResources().getDimensionPixelSize(DimenIds.custom_dp_40);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        largerImageView.setLayoutParams(layoutParams);
    }

    private void updateViewHolder(UiItem itemData) {
        // itemCount both chooses the plural form and fills the format argument; with 3 children
        // the plural rule for 3 is chosen and 3 is printed.
        String fileNumText = CollectCenterApplication.baseInstance.getApplicationContext().getResources().getQuantityString(StringResIds.items_quantity_value, itemCount, new Object[]{Integer.valueOf(itemCount)});
        fileNumView.setText(fileNumText);
        // Null tags leave every slot as it was. In the staggered layout, tags 0, 1 and 2 go to
        // slots 1, 2 and 4, and the overflow counter shows size minus 3. In the grid, tags 0 to 3
        // go to slots 1 to 4 and the counter shows size minus 4; for example 6 tags show +3
        // staggered and +2 in the grid.
        ArrayList<UiItem> tags = itemData.tags;
        if (tags != null) {
            // GONE lets the staggered layout give frame3's space away. INVISIBLE keeps
            // frame3's cell in the grid.
            if (isStaggered()) {
                frame3.setVisibility(View.GONE);
            } else {
                frame3.setVisibility(View.INVISIBLE);
            }
            // A null first tag is handled like an empty list: slots 1, 2 and 4 become INVISIBLE.
            if (!tags.isEmpty() && tags.get(0) != null) {
                frame1.setVisibility(View.VISIBLE);
                loadImageSingle(tags.get(0), image1View, text1View, card1);
                if (tags.size() > 1 && tags.get(1) != null) {
                    frame2.setVisibility(View.VISIBLE);
                    loadImageSingle(tags.get(1), image2View, text2View, card2);
                    if (isStaggered()) {
                        if (tags.size() <= 2 || tags.get(2) == null) {
                            frame4.setVisibility(View.INVISIBLE);
                            return;
                        }
                        frame4.setVisibility(View.VISIBLE);
                        loadImageSingle(tags.get(2), image4View, text4View, card4);
                        // The counter view is looked up from itemView on each call and is not
                        // cached in a field.
                        HwTextView folderCountLeft = itemView.findViewById(ViewIds.folder_count_left);
                        if (tags.size() > 3) {
                            int remainder = tags.size() - 3;
                            folderCountLeft.setVisibility(View.VISIBLE);
                            folderCountLeft.setText("+" + remainder);
                        } else {
                            folderCountLeft.setVisibility(View.GONE);
                        }
                    } else {
                        if (tags.size() <= 2 || tags.get(2) == null) {
                            frame3.setVisibility(View.INVISIBLE);
                            frame4.setVisibility(View.INVISIBLE);
                            return;
                        }
                        frame3.setVisibility(View.VISIBLE);
                        loadImageSingle(tags.get(2), image3View, text3View, card3);
                        if (tags.size() > 3 && tags.get(3) != null) {
                            frame4.setVisibility(View.VISIBLE);
                            loadImageSingle(tags.get(3), image4View, text4View, card4);
                            HwTextView folderCountLeft2 = itemView.findViewById(ViewIds.folder_count_left);
                            if (tags.size() > 4) {
                                folderCountLeft2.setVisibility(View.VISIBLE);
                                folderCountLeft2.setText("+" + (tags.size() - 4));
                                return;
                            }
                            folderCountLeft2.setVisibility(View.GONE);
                            return;
                        }
                        frame4.setVisibility(View.INVISIBLE);
                    }
                } else {
                    frame2.setVisibility(View.INVISIBLE);
                    frame4.setVisibility(View.INVISIBLE);
                }
            } else {
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets the card background for the item's type, then loads what the slot shows. If any of the
     * three views is null, it logs and does nothing.
     */
    public final void loadImageSingle(UiItem item, HwImageView imageView, HwTextView textView, HwCardView cardView) {
        if (imageView == null || textView == null || cardView == null) {
            Logger5.i("SubjectViewHolder", "loadImageSingle imageView or textView or cardView is null, return");
            return;
        }
        if (item != null) {
            Context context = cardView.getContext();
            switch (item.type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 16:
                    // Image types get a transparent card, so only the picture is drawn; text types
                    // get the default colour taken in the constructor.
                    cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                    break;
                case 6:
                case 13:
                case 14:
                    cardView.setCardBackgroundColor(defaultCardColor);
                    break;
                // Type 17 with an empty uri restores the default card color.
                case 17:
                    if (!TextUtils.isEmpty(item.uri)) {
                        cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                        break;
                    }
                    cardView.setCardBackgroundColor(defaultCardColor);
                    break;
                default:
                    LogHelper.logWithValue(item.type, "loadImageSingle failed, invalid type:", "SubjectViewHolder");
                    cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                    break;
            }
        }
        // Type 2 with a uri and an empty deviceUdid loads the uri directly with Glide and returns
        // without using the thumbnail pipeline.
        if (item.type == 2 && !TextUtils.isEmpty(item.uri) && TextUtils.isEmpty(item.deviceUdid)) {
            Glide.with(imageView).load(item.uri).into(imageView);
            showContentForType(item, imageView, textView);
            return;
        }
        // Type 16 shows the launcher icon and keeps the current drawable as the placeholder; there
        // is no return, so it also starts the thumbnail load below.
        if (item.type == 16) {
            Glide.with(imageView).load(itemView.getResources().getDrawable(DrawableResourceIds.ic_launcher)).placeholder(imageView.getDrawable()).into(imageView);
            showContentForType(item, imageView, textView);
        }
        // Each thumbnail observer goes into thumbnailSubscriptions and also becomes
        // loadSubscription, so loadSubscription ends up pointing at the last load started.
        Observable thumbnailSource = RxUtils.onAssembly(new MapFunction(UiUtils.loadThumbnailObservable(item), new ClearSubscriptionTask(this, 1), 1));
        CallbackObserver observer = new CallbackObserver(new MultiTaskCallback(this, item, imageView, textView, 5), new ErrorHandler2(12), FieldElement.emptyAction);
        thumbnailSource.subscribe(observer);
        thumbnailSubscriptions.add(observer);
        loadSubscription = observer;
    }
}
