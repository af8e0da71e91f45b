/*
 * Loads and shows the text of one work-space item in the preview activity in two steps. Action 0
 * looks up the item by the activity's uuid, stores it on the activity and queues action 1. Action
 * 1, or any other value, writes the text and its character count into the activity's views.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.TextOriginalPreviewActivity;

public final class TextPreviewTask implements Runnable {
    public final int action;
    public final TextOriginalPreviewActivity activity;

    public TextPreviewTask(TextOriginalPreviewActivity textOriginalPreviewActivity, int i) {
        this.action = i;
        this.activity = textOriginalPreviewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        TextOriginalPreviewActivity textOriginalPreviewActivity = this.activity;
        switch (i) {
            case 0:
                // loads the entity off the main thread, then shows it on the main thread
                String uuid = textOriginalPreviewActivity.itemUuid;
                WorkSpaceItemEntity findByUuid = ((WorkSpaceItemDao) AppDatabase.getInstance(CollectCenterApplication.instance).workSpaceItemDao()).findByUuid(uuid);
                // A missing row only logs, so the views are never filled and no second step is
                // posted.
                if (findByUuid == null) {
                    LogUtil.i("TextOriginalPreviewActivity", "getEntityWithUuid is null.");
                    return;
                } else {
                    // Stored before posting so that the main-thread step reads it.
                    textOriginalPreviewActivity.exportData = findByUuid;
                    new Handler(Looper.getMainLooper()).post(new TextPreviewTask(textOriginalPreviewActivity, 1));
                    return;
                }
            default:
                // Assumes exportData was set by action 0; running this step first throws
                // NullPointerException.
                String str = textOriginalPreviewActivity.exportData.text;
                textOriginalPreviewActivity.contentTextView.setText(str);
                int length;
                // Null text is still passed to setText, but the count falls back to 0.
                if (textOriginalPreviewActivity.exportData.text != null) {
                    length = str.length();
                } else {
                    LogUtil.e("TextOriginalPreviewActivity", "mShowText is null.");
                    length = 0;
                }
                // The character_number string is formatted with the count, for example 12 for a
                // 12-character text.
                textOriginalPreviewActivity.textLengthView.setText(textOriginalPreviewActivity.getResources().getString(StringIds.character_number, Integer.valueOf(length)));
                return;
        }
    }
}
