/*
 * RecyclerView adapter that shows collection sets from an AsyncListDiffer's current list,
 * inflating every row from one stack layout. Binding sets the name and a click handler. It picks
 * the icon and background by the item's uuid and shows a beta tag for the item named like the bill
 * string resource. It also starts an Rx load for the row and stores the subscription on the
 * holder, so the next bind of that holder disposes it first. The schedule set queries on the I/O
 * scheduler and is observed on the main thread; every other set goes through findItemSetAsync.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

public final class CollectionAdapter extends RecyclerView.Adapter {

    /**
     * Source of the rows. Lists submitted to it are diffed with ItemSetDiffCallback, and the
     * resulting updates are dispatched to this adapter.
     */
    public final AsyncListDiffer mDiffer;

    public final CollectionListActivity activity;

    public final CollectionListHelper listener;

    public CollectionAdapter(CollectionListActivity activity, CollectionListHelper listener) {
        this.activity = activity;
        this.listener = listener;
        mDiffer = new AsyncListDiffer<>(this, new ItemSetDiffCallback(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every view type gets the same stack layout, so viewType has no effect.
        View view = layoutInflater.inflate(LayoutIds.item_collection_new_layout_stack, parent, false);
        return new StackCollectionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CollectionViewHolder holder = (CollectionViewHolder) viewHolder;
        // A position at or past the end of the current list binds nothing and leaves the row's
        // previous contents in place.
        if (mDiffer.getCurrentList().size() > position) {
            if (mDiffer.getCurrentList() == null) return;
            ItemSetEntity item = (ItemSetEntity) mDiffer.getCurrentList().get(position);
            if (item == null) return;

            // The position is read when the row is clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not taken from bind time, so a click
                    // after items move reaches the right item. NO_POSITION, which a row being
                    // removed reports, is ignored.
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        new ItemClickListener(current, 1, listener).onClick(v);
                    }
                }
            });
            holder.listName.setText(item.name);

            String uuid = item.uuid;
            long createTime = item.create_time;

            // 取消上一次未结束的订阅
            if (holder.item != null) {
                CallbackObserver subscription = holder.item;
                if (!subscription.isDisposed()) {
                    CallbackObserver subscription1 = holder.item;
                    DisposableUtils.dispose(subscription1);
                    holder.item = null;
                }
            }

            // Items with an empty uuid start no load.
            if (!TextUtils.isEmpty(uuid)) {

                // The schedule set reads its data through a DatabaseQueryCallable on the I/O
                // scheduler and delivers it on the main thread. Its RemindCountUpdater is built in
                // mode 1 for the map step and mode 2 for the result.
                if ("schedule_6f529dba-3330-4533-837d-fa9138643476".equals(uuid)) {
                    RemindCountUpdater onCollectionLoading = new RemindCountUpdater(holder, 1);

                    Observable cardCountObservable = RxSource.fromCallable(new DatabaseQueryCallable(CollectManager2.instance, uuid, 3));
                    Observable observableSchedulers = cardCountObservable.subscribeOn(RxSchedulers.getIoScheduler());
                    Observable observableMain = observableSchedulers.observeOn(MainScheduler.mainThread());

                    Observable map = RxUtils.onAssembly(new MapFunction(observableMain, onCollectionLoading, 1));

                    RemindCountUpdater onSuccess = new RemindCountUpdater(holder, 2);
                    CallbackDispatcher onError = new CallbackDispatcher(109);
                    Action2 onComplete = FieldElement.cacheC;

                    CallbackObserver subscription =
                            new CallbackObserver(onSuccess, onError, onComplete);
                    map.subscribe(subscription);
                    // Kept on the holder so the next bind of this row can cancel it.
                    holder.item = subscription;
                } else {
                    Scheduler computationScheduler = RxSchedulers.getComputationScheduler();

                    // Other sets load through findItemSetAsync, with no scheduler applied here.
                    // Their result consumer also receives the uuid, activity and creation time.
                    Observable cardCountObservable = CollectManager2.instance.findItemSetAsync(uuid);

                    RemindCountUpdater onCollectionLoading = new RemindCountUpdater(holder, 0);

                    Observable map = RxUtils.onAssembly(new MapFunction(cardCountObservable, onCollectionLoading, 1));

                    CollectionCountConsumer onSuccess = new CollectionCountConsumer(holder, uuid, activity, createTime);
                    CallbackDispatcher onError = new CallbackDispatcher(108);
                    Action2 onComplete = FieldElement.cacheC;

                    CallbackObserver subscription =
                            new CallbackObserver(onSuccess, onError, onComplete);
                    map.subscribe(subscription);
                    // Kept on the holder so the next bind of this row can cancel it.
                    holder.item = subscription;
                }
            }
            holder.collectionImage.setVisibility(View.VISIBLE);

            // The tag is shown only when the item's name equals the localized bill string. Its
            // parent is made visible in both branches.
            String value = activity.getString(StringResources2.honor_wallet_bill);
            if (value.equals(item.name)) {
                holder.betaTag.setVisibility(View.VISIBLE);
                holder.betaTag.setText("Beta");
                ((View) holder.betaTag.getParent()).setVisibility(View.VISIBLE);
            } else {
                holder.betaTag.setVisibility(View.GONE);
                ((View) holder.betaTag.getParent()).setVisibility(View.VISIBLE);
            }
            // Icons and backgrounds are keyed by fixed uuid strings. TextUtils.equals accepts
            // null, so a null or unknown uuid falls to the default icon and first background. Rows
            // with an empty uuid still get their images here.
            if (TextUtils.equals(item.uuid, "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489")) {
                holder.collectionImage.setImageResource(DrawableResourceIds.item_collection);
                holder.backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg1);
            } else if (TextUtils.equals(item.uuid, "personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
                holder.collectionImage.setImageResource(DrawableResourceIds.img_personal_info);
                holder.backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg4);
            } else if (TextUtils.equals(item.uuid, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                holder.collectionImage.setImageResource(DrawableResourceIds.coupon_code);
                holder.backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg2);
            } else if (TextUtils.equals(item.uuid, "schedule_6f529dba-3330-4533-837d-fa9138643476")) {
                holder.collectionImage.setImageResource(DrawableResourceIds.ic_collection_shedule_remind);
                holder.backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg2);
            } else if (TextUtils.equals(item.uuid, "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c")) {
                holder.collectionImage.setImageResource(DrawableResourceIds.aikey_memory_casualnote);
                holder.backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg3);
            } else if (TextUtils.equals(item.uuid, "keep_accounts_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e32")) {
                holder.collectionImage.setImageResource(DrawableResourceIds.img_account);
                holder.backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg4);
            } else {
                holder.collectionImage.setImageResource(DrawableResourceIds.item_collection);
                holder.backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg1);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The count follows the differ's current list, so it changes only when a submitted list
        // has been applied.
        return mDiffer == null ? 0 : mDiffer.getCurrentList().size();
    }
}
