/*
 * Shows item sets in a RecyclerView list whose contents come from an AsyncListDiffer. Each bound
 * row gets a checkbox ticked when the set's uuid is in selectedUuids, and a row click is handed to
 * the callback through DispatchClickListener. The row also gets its name and one of six
 * backgrounds chosen by position. For a non-empty uuid, binding also starts an async lookup of the
 * item set, whose result ItemSetResultConsumer applies to the holder. Each holder keeps its own
 * subscription, so a rebind disposes the lookup started by the previous bind.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;

import java.util.ArrayList;
import java.util.Objects;

public final class AddCollectionAdapter extends RecyclerView.Adapter {
    public final AsyncListDiffer differ;
    public final AddCollectionActivity activity;
    public final AddCollectionCallback clickListener;

    /**
     * Uuids of the item sets shown as selected; binding only reads it through the holder's adapter
     * to decide the checkbox state.
     */
    public final ArrayList selectedUuids = new ArrayList();

    public AddCollectionAdapter(AddCollectionActivity addCollectionActivity, AddCollectionCallback listener) {
        // The diff callback gets this adapter, and the differ below sends computed list changes to
        // it.
        AddCollectionItemSetDiffCallback itemSetDiffCallback = new AddCollectionItemSetDiffCallback(this);
        this.differ = new AsyncListDiffer(this, itemSetDiffCallback);
        this.activity = addCollectionActivity;
        this.clickListener = listener;
    }

    @Override
    public final int getItemCount() {
        AsyncListDiffer asyncListDiffer = this.differ;
        // Reports zero rows when no differ exists; otherwise the row count is the differ's current
        // list size.
        return asyncListDiffer == null ? 0 : asyncListDiffer.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean contains;
        AddCollectionHolder addCollectionHolder = (AddCollectionHolder) viewHolder;
        ItemSetRow itemSet = (ItemSetEntity) this.differ.getCurrentList().get(i);
        if (itemSet == null) {
            return;
        }
        if (addCollectionHolder.adapter.selectedUuids.contains(itemSet.uuid)) {
            contains = true;
        } else {
            contains = false;
        }
        HwCheckBox hwCheckBox = addCollectionHolder.checkBox;
        hwCheckBox.setChecked(contains);
        // The checkbox only shows state: it can't take clicks, and any listener left on it is
        // removed, so selection goes through the row's click listener.
        hwCheckBox.setClickable(false);
        hwCheckBox.setOnCheckedChangeListener(null);
        addCollectionHolder.itemView.setOnClickListener(new DispatchClickListener(addCollectionHolder, itemSet, i, this.clickListener, 0));
        String uuid = itemSet.uuid;
        long create_time = itemSet.create_time;
        // An empty uuid skips the lookup and leaves any earlier subscription on this holder alone.
        if (!TextUtils.isEmpty(uuid)) {
            // Holders are recycled, so a lookup still running for the row this holder showed
            // before is disposed; its result must not reach the row now being bound.
            CallbackObserver callbackObserver = addCollectionHolder.disposable;
            if (callbackObserver != null) {
                if (!callbackObserver.isDisposed()) {
                    CallbackObserver callbackObserver2 = addCollectionHolder.disposable;
                    Objects.requireNonNull(callbackObserver2);
                    callbackObserver2.dispose();
                    addCollectionHolder.disposable = null;
                }
            }
            Scheduler scheduler = Schedulers.io;
            // The looked-up set is mapped through ItemSetMapper, then passed with create_time and
            // uuid to ItemSetResultConsumer; errors go to CollectDispatcher and completion does
            // nothing.
            Observable source = CollectManager2.instance.findItemSetAsync(uuid);
            ItemSetMapper mapper = new ItemSetMapper(addCollectionHolder, 0);
            source.getClass();
            MapFunction mapFunction = new MapFunction(source, mapper, 1);
            Observable mapped = RxUtils.onAssembly(mapFunction);
            ItemSetResultConsumer consumer = new ItemSetResultConsumer(addCollectionHolder, create_time, uuid);
            CollectDispatcher errorConsumer = new CollectDispatcher(1);
            Action2 completeAction = FieldElement.EMPTY_ACTION;
            Objects.requireNonNull(mapped);
            CallbackObserver callbackObserver3 = new CallbackObserver(consumer, errorConsumer, completeAction);
            mapped.subscribe(callbackObserver3);
            // Kept on the holder so the next bind can cancel it.
            addCollectionHolder.disposable = callbackObserver3;
        }
        addCollectionHolder.nameText.setText(itemSet.name);
        AppCompatImageView backgroundImage = addCollectionHolder.backgroundImage;
        // Positions are non-negative, so i % 6 is 0 to 5 and one case always matches; position 7
        // gives 1 and uses the second background.
        switch (i % 6) {
            case 0:
                backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg1);
                break;
            case 1:
                backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg2);
                break;
            case 2:
                backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg3);
                break;
            case 3:
                backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg4);
                break;
            case 4:
                backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg5);
                break;
            case 5:
                backgroundImage.setImageResource(DrawableResourceIds.item_collection_bg6);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        return new AddCollectionHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_add_memory_collection_layout, viewGroup, false));
    }
}
