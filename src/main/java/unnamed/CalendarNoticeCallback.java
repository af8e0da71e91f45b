package unnamed;

import android.content.Context;
import android.view.View;

import com.hihonor.uikit.hwbutton.widget.HwButton;

/**
 * Answer to the first-time calendar permission notice shown before a schedule is added: agreeing
 * records that the notice was shown and goes on to the permission-checked insert; cancelling adds
 * nothing.
 */
public final class CalendarNoticeCallback implements NoticeDialogCallback {
    public final AddScheduleDelegate delegate;
    public final Context context;
    public final HwButton button;
    public final View anchor;

    public CalendarNoticeCallback(AddScheduleDelegate delegate, Context context, HwButton button, View anchor) {
        this.delegate = delegate;
        this.context = context;
        this.button = button;
        this.anchor = anchor;
    }

    @Override
    public void onFinish() {
        AppUtils2.putPrefInt(context, "collectcenter", "show_first_calendar_permission_notice", 1);
        delegate.insertEventWithPermissionCheck(button, anchor);
    }

    @Override
    public void onCancel() {
        Logger5.info("AddScheduleDelegate", "calendar permission notice cancelled");
    }
}
