/*
 * Carries four values used by two separate callbacks, so what each field holds depends on which
 * callback runs. As an observable source, subscribe hands them to MultiDragAnimator.startAnimation
 * along with the emitter. As a consumer, accept takes a list fetched for one collection, writes a
 * summary line into that collection's row and rebinds the row with the list.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;
import java.util.Locale;

public final class CollectionCountConsumer implements ThrowingConsumer, ObservableOnSubscribe {

    public final Object holder;

    public final Object uuid;

    public final Object context;

    public final long itemId;

    /**
     * Stores the arguments unchanged. They must match the casts of the callback that will be used,
     * or that callback throws ClassCastException: accept needs a CollectionViewHolder, a String
     * uuid and a Context, while subscribe needs a MultiDragAnimator, a ViewHolder and a
     * ShowListRecycleView.
     */
    public CollectionCountConsumer(Object holder, Object uuid, Object context, long itemId) {
        this.holder = holder;
        this.uuid = uuid;
        this.context = context;
        this.itemId = itemId;
    }

    @Override
    public void subscribe(CallbackEmitter itemUpdate) {
        MultiDragAnimator.startAnimation((MultiDragAnimator) this.holder, (RecyclerView.ViewHolder) this.uuid, (ShowListRecycleView) this.context, this.itemId, itemUpdate);
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        CollectionViewHolder collectionViewHolder = (CollectionViewHolder) this.holder;
        // Drops the result when the row's tag no longer equals this uuid, so a list arriving after
        // the row was bound to another collection cannot overwrite it.
        if (list == null || collectionViewHolder.listCount == null || collectionViewHolder.itemView.getTag() == null || !collectionViewHolder.itemView.getTag().equals(this.uuid)) {
            collectionViewHolder.getClass();
            Logger4.info("CollectionListTestAdapter", "handleCount setUuid return");
            return;
        }
        Logger4.info("CollectionListTestAdapter", StringFormatter.concatThree("handleCount setUuid: ", (String) this.uuid, " Set count: ").append(list.size()).toString());
        Logger4.info("CollectionListTestAdapter", "handleListCount: " + list.size());
        int size = list.size();
        if (collectionViewHolder.listName != null) {
            String str = (String) this.uuid;
            boolean equals = str.equals("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
            HwTextView hwTextView = collectionViewHolder.listCount;
            Context context = hwTextView.getContext();
            // The text comes from one of three sources. The two fixed uuids get a fixed-format
            // count or a fixed phrase, and any other uuid gets a plural resource. For example,
            // size 3 selects the quantity form for 3 and fills in 3.
            if (equals) {
                hwTextView.setText(String.format(Locale.ROOT, "%1$d 条语音", Integer.valueOf(size)));
            } else if (str.equals("personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
                hwTextView.setText("信息聚合 高效管理");
            } else {
                hwTextView.setText(context.getResources().getQuantityString(StringResIds.collection_count, size, Integer.valueOf(size)));
            }
            // The name checks run after the uuid branch, so a matching row name replaces whatever
            // text was set above, and the last match wins.
            if (collectionViewHolder.listName.getText().equals(((Context) this.context).getString(StringResources2.create_collection))) {
                hwTextView.setText(((Context) this.context).getString(StringResources2.intelligent_memory_by_rules));
            }
            if (collectionViewHolder.listName.getText().equals(((Context) this.context).getString(StringResources2.honor_wallet_bill)) || collectionViewHolder.listName.getText().equals(((Context) this.context).getString(StringResources2.honor_wallet_account_book))) {
                hwTextView.setText(((Context) this.context).getString(StringResources2.accounting_payments));
            }
            // Like the text update, rebinding happens only when the row has a name view.
            collectionViewHolder.bindData(this.itemId, (String) this.uuid, list);
        }
    }
}
