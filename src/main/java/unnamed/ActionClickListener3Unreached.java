package unnamed;

import android.view.View;

import com.hihonor.aiso.ui.localsearch.adapter.vh.CalendarViewHolder;
import com.hihonor.aiso.ui.localsearch.adapter.vh.CollectViewHolder;
import com.hihonor.aiso.ui.localsearch.adapter.vh.FileViewHolder;
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalBaseViewHolder;
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalHeaderViewHolder;
import com.hihonor.aiso.ui.localsearch.adapter.vh.NotepadViewHolder;
import com.hihonor.aiso.ui.localsearch.adapter.vh.PhotosViewHolder;
import com.hihonor.aiso.ui.localsearch.data.model.DocumentItemData;
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData;

// Actions of ActionClickListener3 that nothing in the app builds: 2, 5, 8, 13, 14, 17 and 20, the
// item and header clicks of the local-search holders (CalendarViewHolder, CollectViewHolder,
// FileViewHolder, LocalBaseViewHolder, LocalHeaderViewHolder, NotepadViewHolder, PhotosViewHolder).
// Those Kotlin holders set their own click lambdas and have no handleItemClick/handleHeaderClick.
// The bodies were moved here unchanged; ActionClickListener3 keeps each case as a plain break.
// This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ActionClickListener3Unreached {
    public int action;      // ActionClickListener3.action
    public Object target;   // ActionClickListener3.target
    public Object payload;  // ActionClickListener3.payload

    // (cases of ActionClickListener3.onClick)
    public final void onClick(View v) {
        Object entry = this.target;
        switch (action) {
            case 2:
                // Here the data is the target and the holder the payload; action 13 uses the
                // reverse order.
                CalendarViewHolder.handleItemClick((LocalCommonData) entry, (CalendarViewHolder) this.payload, v);
                break;

            case 5:
                CollectViewHolder.handleItemClick((LocalCommonData) entry, (CollectViewHolder) this.payload, v);
                break;

            case 8:
                FileViewHolder.handleItemClick((DocumentItemData) entry, (FileViewHolder) this.payload, v);
                break;

            case 13:
                // Unlike the other local-search cases, the holder is the target and the data the
                // payload.
                LocalBaseViewHolder.handleItemClick((LocalBaseViewHolder) entry, (LocalCommonData) this.payload, v);
                break;

            case 14:
                LocalHeaderViewHolder.handleHeaderClick((LocalHeaderModel) entry, (String) this.payload, v);
                break;

            case 17:
                NotepadViewHolder.handleItemClick((LocalCommonData) entry, (NotepadViewHolder) this.payload, v);
                break;

            case 20:
                PhotosViewHolder.handleItemClick((LocalCommonData) entry, (PhotosViewHolder) this.payload, v);
                break;
        }
    }
}
