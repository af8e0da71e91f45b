/*
 * Consumer used by a memory card view holder, with kind choosing the action. With kind 0 it takes
 * a WorkSpaceItemEntity, opens its preview in the holder's host activity and reports one export
 * record. With any other kind it takes a String, stores it as the item's extra text and shows it
 * in the subtitle.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

public final class WorkSpaceItemConsumer implements ThrowingConsumer {
    public final MemoryCardViewHolder holder;
    public final UiItem item;
    public final int kind;

    public WorkSpaceItemConsumer(MemoryCardViewHolder vH, UiItem card, int kind) {
        this.kind = kind;
        this.holder = vH;
        this.item = card;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                WorkSpaceItemEntity itemEntity = (WorkSpaceItemEntity) object;
                MemoryCardViewHolder vH = this.holder;
                FragmentActivity host = (FragmentActivity) CollectCenterUtils.getActivityFromContext(vH.itemView.getContext());
                // Items of type 12 open the entity preview directly; other types need a non-empty
                // fromDesc JSON, from which the deep_link and from_link values are read.
                if (itemEntity.item_type == 12) {
                    SummaryPreviewFragment.openEntityPreview(itemEntity, host);
                } else {
                    if (TextUtils.isEmpty(this.item.fromDesc)) {
                        // Returning here also skips the report below, so only previews that were
                        // opened get reported.
                        return;
                    }
                    SummaryPreviewFragment.launchPreviewIntent(host,
                            UiUtils.getJsonString(this.item.fromDesc, "deep_link"),
                            UiUtils.getJsonString(this.item.fromDesc, "from_link"),
                            itemEntity);
                }
                ArrayList arrayList = new ArrayList();
                arrayList.add(new ExportData(itemEntity));
                ReportHelper.reportUserElementAction(
                        arrayList,
                        63, 0,
                        ReportHelper.getWindowType(host)
                );
                break;
            default:
                String str = (String) object;
                MemoryCardViewHolder vH2 = this.holder;
                // The text is stored on the item before the view check, so it is kept even when
                // the holder has no subtitle view.
                this.item.extraText = str;
                TextView textView = vH2.subtitleView;
                if (textView != null) {
                    textView.setText(str);
                    break;
                }
                break;
        }
    }
}
