/*
 * Handles a snapshot response for one workspace item. It reads the duration from the response's
 * bundle and loads the note whose uuid matches the item. It counts the visible characters of the
 * note's searchContent and checks whether that duration is enough to read them at
 * ReadingCalculator's rate. A note of more than 1000 characters that is not judged finished is
 * passed to CollectManager2.instance.addFixedCollectionItemSetMapping. A null response, bundle or
 * note, or empty text, returns early with nothing more than logging.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.NoteEntity;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.WebCollectionProvider;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class WebCollectionSnapshotListener extends SnapshotRspListenerStub {
    private static final String TAG = "WebCollectionProvider";

    public final WebCollectionProvider provider;

    public final WorkSpaceItemEntity workSpaceItem;

    public WebCollectionSnapshotListener(
        WebCollectionProvider provider,
        WorkSpaceItemEntity workSpaceItem) {
        this.provider = provider;
        this.workSpaceItem = workSpaceItem;
    }

    @Override
    public void onReceive(SnapshotResponse snapshotResponse) {
        if (snapshotResponse == null) {
            return;
        }

        BaseBundle metaData = snapshotResponse.data;
        if (metaData == null) {
            return;
        }

        // A missing duration reads as 0, which counts as no reading time.
        long timeConsuming = metaData.getLong("duration", 0);
        DebugLog.info(TAG, "duration time:" + timeConsuming);

        NoteDao deleteRecordDao = AppDatabase.getInstance(provider.context).noteDao();
        String uuid = workSpaceItem.item_uuid;
        // The DAO must be a NoteDaoImpl, or this cast throws ClassCastException.
        NoteEntity row = ((NoteDaoImpl) deleteRecordDao).getByUuid(uuid);
        if (row == null) {
            return;
        }

        String readingText = row.searchContent;
        DebugLog.info(TAG, "reading content:" + readingText);
        if (TextUtils.isEmpty(readingText)) {
            return;
        }

        // Counts code points that are neither whitespace nor control characters
        long words = 0;
        if (readingText != null && !readingText.isEmpty()) {
            int index = 0;
            while (index < readingText.length()) {
                int codePoint = readingText.codePointAt(index);
                index += Character.charCount(codePoint);
                // For example, "a b\n" counts 2, and a surrogate pair counts once because the
                // index advances by charCount.
                if (Character.isWhitespace(codePoint) || Character.getType(codePoint) == Character.CONTROL) {
                    continue;
                }
                words++;
            }
        }
        DebugLog.info(TAG, "total character count: " + words);

        // The rate is wordsPerPeriod divided by periodLength, kept to 10 decimals; rate times
        // duration is then rounded down. Text made only of whitespace counts 0 and is treated as
        // finished, while a negative duration is never finished. With a rate of 5 and a duration
        // of 300 the product is 1500, so 1200 characters count as finished.
        boolean isFinished = words <= 0 || timeConsuming >= 0 && ReadingCalculator.wordsPerPeriod
            .divide(ReadingCalculator.periodLength, 10, RoundingMode.HALF_UP)
            .multiply(new BigDecimal(timeConsuming))
            .setScale(0, RoundingMode.FLOOR).longValue() >= words;
        DebugLog.info(TAG, "is finished reading it: " + isFinished);

        // At exactly 1000 characters nothing is added.
        if (words > 1000 && !isFinished) {
            CollectManager2.instance.addFixedCollectionItemSetMapping(workSpaceItem);
        }
    }
}
