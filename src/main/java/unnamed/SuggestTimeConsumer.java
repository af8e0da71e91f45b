package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hihonor.collectcenter.magicservice.bean.TimeBean;

import java.util.function.Consumer;

/**
 * Opens the calendar's new-event page at a recognized time: kind 0 adds a schedule, kind 1 a task.
 * The start and, when known, the end time go with the intent.
 */
public final class SuggestTimeConsumer implements Consumer<TimeBean.Data.TimeItem.SuggestTime> {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public SuggestTimeConsumer(int kind, Context context, Intent intent) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void accept(TimeBean.Data.TimeItem.SuggestTime suggestTime) {
        if (suggestTime.getStart() != null) {
            intent.putExtra("beginTime", suggestTime.getStart().getTimestamp());
        }
        if (suggestTime.getEnd() != null) {
            intent.putExtra("endTime", suggestTime.getEnd().getTimestamp());
        }
        if (kind == 1) {
            intent.putExtra("is_task", true);
        }
        // The application context starts it, so the intent needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SmartPopUtil.startActivityWithAnimation(context, intent);
    }
}
