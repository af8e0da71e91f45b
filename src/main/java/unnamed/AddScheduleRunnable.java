/*
 * Records a schedule as added to the calendar, then updates the button that added it, in two
 * passes chosen by mode. The constructor ordered (delegate, uri, button, view) gives mode 1. That
 * pass writes calendar state through CalendarUtils and posts a mode 0 copy to the main looper.
 * Mode 0 only changes views, so it runs on the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.uikit.hwbutton.widget.HwButton;

// Runnable for adding a schedule event to the calendar

public final class AddScheduleRunnable implements Runnable {
    public final AddScheduleDelegate delegate;
    public final Uri calendarUri;
    /**
     * Only 0 or 1, set by which constructor ran; the parameter order alone tells the two
     * constructors apart.
     */
    public final int mode;
    public final HwButton button;
    public final View view;

    // mode=0 constructor
    public AddScheduleRunnable(AddScheduleDelegate delegate, HwButton button, View view, Uri calendarUri) {
        this.mode = 0;
        this.delegate = delegate;
        this.button = button;
        this.view = view;
        this.calendarUri = calendarUri;
    }

    // mode=1 constructor
    public AddScheduleRunnable(AddScheduleDelegate delegate, Uri calendarUri, HwButton button, View view) {
        this.mode = 1;
        this.delegate = delegate;
        this.calendarUri = calendarUri;
        this.button = button;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.delegate.getClass();
                this.button.setText(StringResources2.card_operation_success);
                this.button.setEnabled(false);
                // Replaces the view's click handler with one built from the delegate, the inserted
                // event's URI and the schedule data.
                this.view.setOnClickListener(new TypedClickListener(this.delegate, this.calendarUri, this.delegate.scheduleData, 5));
                return;
            default:
                // Without schedule data or a host, nothing is written and no UI update is posted,
                // so the button keeps its old state.
                if (this.delegate.scheduleData == null || this.delegate.host == null) {
                    Logger4.info("AddScheduleDelegate", "mScheduleData or callback is null");
                    return;
                }
                CalendarUtils.reportInsertSuccess("preview", this.delegate.host.getItemUuid());
                this.delegate.scheduleData.setHasInsertCalendar(true);
                ScheduleBean.DataBean scheduleData = this.delegate.scheduleData;
                // The URI is stored on the shared schedule data before the calls below, which
                // receive that same object.
                scheduleData.setCalendarUri(this.calendarUri.toString());
                Context context = this.delegate.host.getContext();
                String cardId = this.delegate.host.getItemUuid();
                CalendarUtils.updateCalendarState(context, this.delegate.host.getSchedules(), cardId);
                CalendarUtils.insertScheduleRemindEntity(this.delegate.scheduleData, this.delegate.host.getItemUuid(), this.calendarUri.toString());
                CalendarUtils.updateAttachScheduleStatus(this.delegate.host.getContext(), this.delegate.scheduleData);
                // The first constructor is used here, so the posted copy runs with mode 0 and only
                // touches the button and view.
                new Handler(Looper.getMainLooper()).post(new AddScheduleRunnable(this.delegate, this.button, this.view, this.calendarUri));
                return;
        }
    }
}
