/*
 * Binds a list of ItemSetEntity collections to RecyclerView cards, using one view type and one
 * stack-style layout. submitList swaps in a whole new list and redraws every card. For each card,
 * onBindViewHolder picks an icon and starts an asynchronous count load, keeping that load's
 * observer on the holder. It then sets the title and beta label, sizes the card in display mode 2
 * and picks a rounded background. Several fixed uuids get their own icon and background, while
 * other collections share a generic image layout and a background chosen by position. Clicks go to
 * the ItemActionListener given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.RoundCornerFrameLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

public final class CollectionListAdapter extends RecyclerView.Adapter {

    /**
     * submitList can replace this list wholesale and it may hold null; getItemCount and
     * onBindViewHolder both treat null as an empty list.
     */
    public List items = new ArrayList();
    public final ItemActionListener itemActionListener;
    public final Context context;
    /**
     * Read once per bind, and only used when displayMode is 2; it decides whether the card gets
     * edge margins.
     */
    public boolean hasMargins;
    /**
     * Only the value 2 changes binding, where it switches each card to a fixed 154dp square.
     */
    public int displayMode = 0;
    
    public CollectionListAdapter(Context context, ItemActionListener itemActionListener2, int displayMode2) {
        this.itemActionListener = itemActionListener2;
        this.context = context;
        this.displayMode = displayMode2;
    }
    
    /**
     * Keeps the caller's list reference instead of copying it, and calls notifyDataSetChanged so
     * every visible card is rebound; later edits to that list appear only after another refresh.
     */
    public final void submitList(List items2) {
        Logger3.info("CollectionListTestAdapter", "submitList: " + items2.toString());
        this.items = items2;
        notifyDataSetChanged();
    }
    
    public void setLayoutType(LayoutMode layoutType) {
    }
    
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every position inflates the same stack layout, which matches the constant 0 from
        // getItemViewType; inflating without attaching leaves RecyclerView to add the view itself.
        return new StackCollectionViewHolder(
            LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_collection_new_layout_stack, viewGroup, false)
        );
    }
    
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
    
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return 0;
    }
    
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
        List list = this.items;
        // A null list, a position out of range or a null item leaves the holder as it was, so a
        // recycled view keeps its earlier content.
        if (list != null && position >= 0 && position < list.size()) {
            ItemSetEntity item = (ItemSetEntity) this.items.get(position);
            final ItemSetEntity itemSetEntity = item;
            if (item != null) {
                // The add-collection card is recognised only when it is last and its name equals
                // the create_collection string; a card with that name anywhere else falls through
                // to the uuid checks.
                if (position == this.items.size() - 1 && itemSetEntity.name.equals(this.context.getString(StringRes.create_collection))) {
                    viewHolder.collectionImage.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    viewHolder.collectionImage.setImageResource(DrawableResourceIds.item_collection_add);
                } else if (TextUtils.equals(itemSetEntity.uuid, "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489")) {
                    viewHolder.collectionImage.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    viewHolder.collectionImage.setImageResource(DrawableResourceIds.item_collection);
                } else if (TextUtils.equals(itemSetEntity.uuid, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                    viewHolder.collectionImage.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    viewHolder.collectionImage.setImageResource(DrawableResourceIds.coupon_code);
                } else if (TextUtils.equals(itemSetEntity.uuid, "schedule_6f529dba-3330-4533-837d-fa9138643476")) {
                    viewHolder.collectionImage.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    viewHolder.collectionImage.setImageResource(DrawableResourceIds.ic_collection_shedule_remind);
                } else if (TextUtils.equals(itemSetEntity.uuid, "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c")) {
                    viewHolder.collectionImage.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    viewHolder.collectionImage.setImageResource(DrawableResourceIds.aikey_memory_casualnote);
                } else if (TextUtils.equals(itemSetEntity.uuid, "personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
                    viewHolder.collectionImage.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    viewHolder.collectionImage.setImageResource(DrawableResourceIds.img_personal_info);
                } else if (TextUtils.equals(itemSetEntity.uuid, "keep_accounts_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e32")) {
                    viewHolder.collectionImage.setVisibility(View.VISIBLE);
                    viewHolder.imageLayout.setVisibility(View.GONE);
                    viewHolder.collectionImage.setImageResource(DrawableResourceIds.img_account);
                } else {
                    // Ordinary collections hide the single icon and show the image layout instead.
                    viewHolder.collectionImage.setVisibility(View.GONE);
                    viewHolder.imageLayout.setVisibility(View.VISIBLE);
                }
            }
            int size = this.items.size();
            boolean hasMargins = this.hasMargins;
            if (itemSetEntity != null) {
                Logger3.info("CollectionListTestAdapter", "bind: " + itemSetEntity.toString());
                // The click listener is built anew on each bind from this holder, action code 6
                // and the adapter's listener.
                viewHolder.itemView.setOnClickListener(new ActionClickListener3(6, viewHolder, this.itemActionListener));
                String uuid = itemSetEntity.uuid;
                long createTime = itemSetEntity.create_time;
                boolean empty = TextUtils.isEmpty(uuid);
                Context context = this.context;
                // A null or empty uuid skips the asynchronous count load and the view tag update,
                // but the title, tag, sizing and background steps still run.
                if (!empty) {
                    // A recycled holder may still be loading the previous item
                    CallbackObserver previous = viewHolder.item;
                    // The earlier load is disposed before a new one starts, so its result cannot
                    // be applied to the item bound now.
                    if (previous != null && !previous.isDisposed()) {
                        DisposableUtils.dispose(viewHolder.item);
                        viewHolder.item = null;
                    }
                    viewHolder.itemView.setTag(uuid);
                    boolean isSchedule = "schedule_6f529dba-3330-4533-837d-fa9138643476".equals(uuid);
                    Action2 onComplete = FieldElement.cacheC;
                    // The schedule collection is counted by a database query that runs on the io
                    // scheduler and delivers on the main thread; RemindCountUpdater runs in mode 1
                    // as the mapping step and in mode 2 as the success handler.
                    if (isSchedule) {
                        CollectManager2 repository = CollectManager2.instance;
                        Observable source = RxSource.fromCallable(new DatabaseQueryCallable(repository, uuid, 3))
                                .subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.mainThread());
                        RemindCountUpdater peek = new RemindCountUpdater(viewHolder, 1);
                        Observable task = RxUtils.onAssembly(new MapFunction(source, peek, 1));
                        RemindCountUpdater onSuccess = new RemindCountUpdater(viewHolder, 2);
                        CallbackDispatcher onError = new CallbackDispatcher(109);
                        CallbackObserver observer = new CallbackObserver(onSuccess, onError, onComplete);
                        task.subscribe(observer);
                        // Kept on the holder so that the next bind of this holder can dispose it
                        // first.
                        viewHolder.item = observer;
                    } else {
                        Scheduler dispatcher = RxSchedulers.getComputationScheduler();
                        // Other collections load through findItemSetAsync; CollectionCountConsumer
                        // gets the holder, uuid, context and creation time so it can render the
                        // result.
                        Observable source = CollectManager2.instance.findItemSetAsync(uuid);
                        RemindCountUpdater peek = new RemindCountUpdater(viewHolder, 0);
                        Observable task = RxUtils.onAssembly(new MapFunction(source, peek, 1));
                        CollectionCountConsumer onSuccess = new CollectionCountConsumer(viewHolder, uuid, context, createTime);
                        CallbackDispatcher onError = new CallbackDispatcher(108);
                        CallbackObserver observer = new CallbackObserver(onSuccess, onError, onComplete);
                        task.subscribe(observer);
                        viewHolder.item = observer;
                    }
                }
                viewHolder.listName.setText(itemSetEntity.name);
                boolean isWalletBill = context.getString(StringRes.honor_wallet_bill).equals(itemSetEntity.name);
                // The label's parent container is made visible in both branches; only the label
                // itself is toggled, and only for the name that matches the wallet-bill string
                // resource.
                View tagContainer = (View) viewHolder.betaTag.getParent();
                HwTextView betaTagView = viewHolder.betaTag;
                if (isWalletBill) {
                    tagContainer.setVisibility(View.VISIBLE);
                    betaTagView.setVisibility(View.VISIBLE);
                    betaTagView.setText("Beta");
                } else {
                    betaTagView.setVisibility(View.GONE);
                    tagContainer.setVisibility(View.VISIBLE);
                }
                // Display mode 2 forces a 154dp by 154dp card; in other modes the card keeps the
                // size from its layout.
                if (this.displayMode == 2) {
                    int width = DisplayUtils.dpToPx(154);
                    int height = DisplayUtils.dpToPx(154);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    View cardView = viewHolder.listLayout;
                    // With margins, the card's existing FrameLayout params are reused and changed
                    // in place, or rebuilt from its current width and height if they are another
                    // type; without margins, a fresh params object with no margins is used.
                    if (hasMargins) {
                        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            params = (FrameLayout.LayoutParams) layoutParams;
                        } else {
                            params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        }
                        // Outer items get the wider edge margin
                        if (position == 0) {
                            params.leftMargin = DisplayUtils.dpToPx(16);
                            params.rightMargin = DisplayUtils.dpToPx(6);
                        } else if (size > 1 && position == size - 1) {
                            params.leftMargin = DisplayUtils.dpToPx(6);
                            params.rightMargin = DisplayUtils.dpToPx(16);
                        } else {
                            params.leftMargin = DisplayUtils.dpToPx(6);
                            params.rightMargin = DisplayUtils.dpToPx(6);
                        }
                    }
                    // The size is set after the margin branch because reused params may carry
                    // another width and height.
                    params.width = width;
                    params.height = height;
                    Logger3.info("frameLp.width=" + params.width + "frameLp.height=" + params.height);
                    cardView.setLayoutParams(params);
                    cardView.requestLayout();
                }
                float radius = DisplayUtils.dpToPx(18);
                HwImageView backgroundImage = viewHolder.backgroundImage;
                backgroundImage.setClipToOutline(true);
                // The background image is clipped to an outline with an 18dp corner radius.
                backgroundImage.setOutlineProvider(new RoundRectOutlineProvider(radius, 3));
                RoundCornerFrameLayout layout = (RoundCornerFrameLayout) viewHolder.itemView.findViewById(ViewIds.item_collection_image_container);
                layout.cornerRadius = DisplayUtils.dpToPx(18);
                // The clip path is rebuilt from the container's current width and height so the
                // new radius applies at once, and invalidate redraws it with that path.
                layout.updateClipPath(layout.getWidth(), layout.getHeight());
                layout.invalidate();
                String fixedUuid = itemSetEntity.uuid;
                // Each fixed uuid returns early with its own background and skips the position
                // cycle; food and schedule share bg2, and personal info and keep accounts share
                // bg4.
                if (fixedUuid != null) {
                    if (fixedUuid.equals("fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489")) {
                        backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg1);
                        return;
                    }
                    if (fixedUuid.equals("personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
                        backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg4);
                        return;
                    }
                    if (fixedUuid.equals("food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                        backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg2);
                        return;
                    }
                    if (fixedUuid.equals("schedule_6f529dba-3330-4533-837d-fa9138643476")) {
                        backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg2);
                        return;
                    }
                    if (fixedUuid.equals("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c")) {
                        backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg3);
                        return;
                    }
                    if (fixedUuid.equals("keep_accounts_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e32")) {
                        backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg4);
                        return;
                    }
                    Logger3.info("CollectionListTestAdapter", "is not fixedcollection");
                }
                // Other collections cycle through six backgrounds
                int backgroundIndex = position % 6;
                // For example, position 7 gives 7 % 6 = 1 and so bg2; the pattern repeats every
                // six cards, and items with a null uuid also land here.
                if (backgroundIndex == 0) {
                    backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg1);
                } else if (backgroundIndex == 1) {
                    backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg2);
                } else if (backgroundIndex == 2) {
                    backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg3);
                } else if (backgroundIndex == 3) {
                    backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg4);
                } else if (backgroundIndex == 4) {
                    backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg5);
                } else if (backgroundIndex == 5) {
                    backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg6);
                }
            }
        }
    }
}
