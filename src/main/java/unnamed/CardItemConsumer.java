/*
 * Receives asynchronous results for one row of a condition list and applies each result both to
 * the row's views and to the SearchCondition at position. Kind 0 takes a label string. Kind 1
 * takes a workspace item whose thumbnail is decoded asynchronously. Any other kind takes the
 * decoded bitmap. Kind 1 chains into kind 2 by subscribing a new consumer for the same holder,
 * list and position, so the bitmap later reaches both the icon view and the list entry.
 */
package unnamed;

import android.graphics.Bitmap;

import android.view.View;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.smartsearch.dev.util.TextUtils;

import java.util.ArrayList;

public final class CardItemConsumer implements ThrowingConsumer {
    public final int kind;
    public final ArrayList list;
    /**
     * Index into list; the entry there must be a SearchCondition, or the get or cast in accept
     * throws.
     */
    public final int position;
    public final ConditionViewHolder viewHolder;

    public CardItemConsumer(ConditionViewHolder conditionViewHolder, ArrayList arrayList, int position, int kind) {
        this.kind = kind;
        viewHolder = conditionViewHolder;
        list = arrayList;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        int index = position;
        ArrayList arrayList = list;
        ConditionViewHolder conditionViewHolder = viewHolder;
        switch (kind) {
            case 0:
                String str = (String) obj;
                conditionViewHolder.getClass();
                // An empty or null label hides the text view and leaves the entry's packageLabel
                // as it was.
                if (!TextUtils.isEmpty(str)) {
                    conditionViewHolder.conditionText.setText(str);
                    ((SearchCondition) arrayList.get(index)).packageLabel = str;
                    return;
                } else {
                    conditionViewHolder.conditionText.setVisibility(View.GONE);
                    return;
                }
            case 1:
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) obj;
                conditionViewHolder.getClass();
                String sourceThumbnail = workSpaceItemEntity.getSourceThumbnail();
                LogicUtils logicUtils = LogicUtils.instance;
                // The stored base64 icon is decoded and cached under itself.
                Observable source = logicUtils.decodeImageBase64Async(sourceThumbnail);
                // Kind 2 has no case of its own, so the decoded bitmap lands in the default
                // branch.
                CardItemConsumer bitmapConsumer = new CardItemConsumer(conditionViewHolder, arrayList, index, 2);
                EventNotifier eventNotifier = new EventNotifier(22);
                Action2 action2 = FieldElement.cacheC;
                source.getClass();
                source.subscribe(new CallbackObserver(bitmapConsumer, eventNotifier, action2));
                return;
            // Reached by kind 2 and by any other unmatched kind; the bitmap goes both to the icon
            // view and to the list entry.
            default:
                Bitmap bitmap = (Bitmap) obj;
                conditionViewHolder.appIcon.setImageBitmap(bitmap);
                ((SearchCondition) arrayList.get(index)).icon = bitmap;
                return;
        }
    }
}
