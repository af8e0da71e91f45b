package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

/**
 * Event observers of the AI summary page. Kind 0 (refresh_account_date) rebuilds the bill
 * section; kind 1 (update_memory_text, posted after the memory text was edited) reloads the item's
 * text and shows it again.
 */
public final class AISummaryEventObserver implements LiveDataResultCallback {

    public final int kind;

    public final AiSummaryFragment fragment;

    public AISummaryEventObserver(AiSummaryFragment aiSummaryFragment, int kind) {
        this.kind = kind;
        this.fragment = aiSummaryFragment;
    }

    @Override
    public final void accept(Object obj) {
        AiSummaryFragment aiSummaryFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Logger4.info("AISummaryFragment", "refreshAccountDateListener");
                new Handler(Looper.getMainLooper()).post(aiSummaryFragment::refreshBillSection);
                return;
            default:
                Logger4.info("AISummaryFragment", "memoryTextListener");
                ExportData exportData = aiSummaryFragment.exportData;
                if (exportData == null) {
                    return;
                }
                // The item is read off the main thread; the text is shown on the main thread.
                TaskExecutor.getInstance().execute(() -> {
                    NoteRecord record = AppDatabase.getInstance(CollectCenterApplication.instance).getDao13()
                            .findByUuid(exportData.uuid);
                    if (record == null || record.text == null) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(() -> {
                        exportData.text = record.text;
                        if (aiSummaryFragment.summaryBodyView != null) {
                            aiSummaryFragment.summaryBodyView.setText(
                                    AiSummaryFragment.formatBoldLabels(record.text.replaceFirst("\\r?\\n$", "")));
                        }
                    });
                });
                return;
        }
    }
}
