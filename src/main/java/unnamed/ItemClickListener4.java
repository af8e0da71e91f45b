/*
 * Click listener for search-result rows that sends each click, with the result, position, offset
 * and clicked view, to a static handler chosen by kind. Kind 0 goes to the collect item handler,
 * kind 1 to the calendar item handler, and any other kind to the file item handler. The two Object
 * fields swap roles by kind. For kind 0, target holds the HnCollectItemData and source the
 * AiSoCollectItemView, while for the other kinds target is the item view and source is its data.
 * Both are cast without checks, so each must match what its kind expects.
 */
package unnamed;

import android.view.View;

import com.hihonor.aiso.ui.bottomsheet.view.AiSoCollectItemView;
import com.hihonor.aiso.ui.bottomsheet.view.CalendarItemView;
import com.hihonor.aiso.ui.bottomsheet.view.FileItemView;
import com.hihonor.aiso.ui.localsearch.data.HnCollectItemData;
import com.hihonor.aiso.ui.localsearch.data.model.CalendarItemData;
import com.hihonor.aiso.ui.localsearch.data.model.DocumentItemData;
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData;

public final class ItemClickListener4 implements View.OnClickListener {
    public final Object source;
    public final int position;
    public final Object target;
    public final SearchResultData result;
    public final int offset;
    public final int kind;

    /**
     * The first argument becomes target and the second becomes source, in that order.
     */
    public ItemClickListener4(Object obj, Object obj2, SearchResultData searchResultData, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.source = obj2;
        this.result = searchResultData;
        this.position = i;
        this.offset = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AiSoCollectItemView aiSoCollectItemView = (AiSoCollectItemView) this.source;
                SearchResultData searchResultData = this.result;
                AiSoCollectItemView.handleItemClick((HnCollectItemData) this.target, aiSoCollectItemView, searchResultData, this.position, this.offset, view);
                break;
            case 1:
                CalendarItemView.onItemClick((CalendarItemView) this.target, (CalendarItemData) this.source, this.result, this.position, this.offset, view);
                break;
            default:
                FileItemView.onFileItemClick((FileItemView) this.target, (DocumentItemData) this.source, this.result, this.position, this.offset, view);
                break;
        }
    }
}
