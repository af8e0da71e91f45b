/*
 * Runs a deferred fold update for a streamed AI answer: the stream text view, its view holder and
 * the show-more binding are handed to the holder's static updateFoldAfterLayout together with a
 * flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.hihonor.aiso.ui.databinding.ItemLocalAiAnswerShowMoreBinding;
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolder;
import com.hihonor.aiso.ui.widget.StreamTextView;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.settings.enhance.data.SwitchInfo;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// Not in the build: the DispatchRunnable5 case (mode 3) that nothing constructs, moved aside unchanged
// (verified with grep: no caller passes mode 3). Mode 2 is back in DispatchRunnable5 (VlmRequestHandler text items).
final class DispatchRunnable5Unreached {
    /**
     * Nothing is passed in; target, data, extra and flagValue must already hold values of the
     * types the case casts to.
     */
    public final void run() {
        switch (0) {
            case 3:
                // The int flagValue becomes a boolean by testing for non-zero, so any non-zero
                // value, negative ones included, passes true and only 0 passes false.
                LocalAiViewHolder.updateFoldAfterLayout((StreamTextView) target, (LocalAiViewHolder) data, (ItemLocalAiAnswerShowMoreBinding) extra, flagValue != 0);
                return;
        }
    }
}
