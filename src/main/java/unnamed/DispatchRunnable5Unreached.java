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

// Not in the build: the DispatchRunnable5 cases (modes 2 and 3) that nothing constructs, moved aside unchanged
// (verified with grep: the mode-2 constructor has no caller and no caller passes mode 3).
final class DispatchRunnable5Unreached {
    public final void run() {
        switch (0) {
            case 2:
                LlmSummaryHelper llmSummaryHelper = (LlmSummaryHelper) target;
                Context context = (Context) extra;
                // With no Context, nothing is done beyond the warning, and the helper fields are
                // not set.
                if (context != null) {
                    WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) data;
                    llmSummaryHelper.item = workSpaceItemEntity;
                    llmSummaryHelper.pending = flagValue != 0;
                    String contentForSummary = LlmSummaryHelper.getContentForSummary(workSpaceItemEntity);
                    // Content shorter than 100 characters skips the summary and goes straight to
                    // label creation.
                    if (contentForSummary.length() < 100) {
                        Logger4.warn("LLMRequestHandler", "generateSummary: content.length does not meet the character requirement");
                        LabelAndSetTaskManager.getInstance().sendItemCreateLabel(workSpaceItemEntity.item_uuid);
                    } else {
                        Logger4.info("LLMRequestHandler", "generateSummary call");
                        EntityAttach aiSummaryAttach = CommonUtils2.getAiSummaryAttach(workSpaceItemEntity.item_uuid);
                        // When no summary attachment exists, a new plain-text one is made with
                        // attachType 103 and marked dirty.
                        if (aiSummaryAttach == null) {
                            aiSummaryAttach = new EntityAttach();
                            aiSummaryAttach.mimetype = "text/plain";
                            aiSummaryAttach.parentUuid = workSpaceItemEntity.item_uuid;
                            aiSummaryAttach.dirty = 1;
                            aiSummaryAttach.attachType = 103;
                        }
                        LlmRequestClient.getInstance().request(aiSummaryAttach, contentForSummary, "common", "collectcenter-text-summary-extraction", new LlmRequestHandler(llmSummaryHelper, 0));
                    }
                } else {
                    Logger4.warn("LLMRequestHandler", "generateSummary: context or item is null");
                }
                return;
            case 3:
                LocalAiViewHolder.updateFoldAfterLayout((StreamTextView) target, (LocalAiViewHolder) data, (ItemLocalAiAnswerShowMoreBinding) extra, flagValue != 0);
                return;
        }
    }
}
