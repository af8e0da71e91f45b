/*
 * One click listener that serves two kinds of result item. The constructor used sets kind, and
 * onClick casts the shared Object fields back to the types that constructor stored. It then
 * forwards them, with the clicked view, to a static handler. The photo constructor sets kind 0,
 * which goes to AiSoPhotosItemView.onPhotoItemClick. The notepad constructor sets kind 1, which
 * goes to NotepadItemView.handleItemClick.
 */
package unnamed;

import android.view.View;

import com.hihonor.aiso.ui.bottomsheet.view.AiSoPhotosItemView;
import com.hihonor.aiso.ui.bottomsheet.view.NotepadItemView;
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData;
import com.hihonor.aiso.ui.localsearch.data.model.PhotoItemData;
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData;

import java.util.List;

public final class ItemClickListener5 implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 for photo items, 1 for notepad items.
     */
    public final int kind;
    /**
     * item, data and extra hold different types per kind: in kind 0 a PhotoItemData, a List and an
     * AiSoPhotosItemView; in kind 1 a NotepadItemView, a LocalCommonData and a String.
     */
    public final Object item;
    public final Object data;
    public final Object extra;
    public final SearchResultData result;
    public final int position;
    public final int spanCount;

    public ItemClickListener5(NotepadItemView item, LocalCommonData data, String extra, SearchResultData result, int position, int spanCount) {
        kind = 1;
        this.item = item;
        this.data = data;
        this.extra = extra;
        this.result = result;
        this.position = position;
        this.spanCount = spanCount;
    }

    public ItemClickListener5(PhotoItemData item, List data, int position, AiSoPhotosItemView extra, SearchResultData result, int spanCount) {
        kind = 0;
        this.item = item;
        this.data = data;
        this.position = position;
        this.extra = extra;
        this.result = result;
        this.spanCount = spanCount;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PhotoItemData photoItemData = (PhotoItemData) item;
                int photoPosition = this.position;
                AiSoPhotosItemView aiSoPhotosItemView = (AiSoPhotosItemView) extra;
                AiSoPhotosItemView.onPhotoItemClick(photoItemData, (List) data, photoPosition, aiSoPhotosItemView, result, spanCount, view);
                return;
            // Every kind other than 0 lands here, and these casts only match what the notepad
            // constructor stored.
            default:
                LocalCommonData localCommonData = (LocalCommonData) data;
                String extraText = (String) extra;
                SearchResultData searchResultData = result;
                int itemPosition = this.position;
                NotepadItemView notepadItemView = (NotepadItemView) item;
                NotepadItemView.handleItemClick(notepadItemView, localCommonData, extraText, searchResultData, itemPosition, spanCount, view);
                return;
        }
    }
}
