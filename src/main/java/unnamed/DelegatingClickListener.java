/*
 * Handles clicks for two different cases, chosen by kind, using loosely typed fields that each
 * branch casts. Kind 0 stores schedule data on an AddScheduleDelegate. It then either shows a
 * calendar permission notice or inserts the event after a permission check, and it reports the
 * click when the host has an activity and an item id. Any other kind opens an address map for a
 * list view holder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.utils.CalendarPermissionNoticeDialog;
import com.hihonor.uikit.hwbutton.widget.HwButton;

public final class DelegatingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the Object fields are cast to different types in each branch,
     * so the constructor arguments must match the kind.
     */
    public final int kind;
    public final Object delegate;
    public final Object data;
    public final KeyEvent.Callback button;
    public final Object anchorView;

    public DelegatingClickListener(Object object, Object object2, KeyEvent.Callback callback, Object object3, int kind) {
        this.kind = kind;
        this.delegate = object;
        this.data = object2;
        this.button = callback;
        this.anchorView = object3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final AddScheduleDelegate ambiguityInfo = (AddScheduleDelegate) this.delegate;
                ambiguityInfo.getClass();
                Logger5.info("AddScheduleDelegate", "doAddSchedule");
                ScheduleBean.DataBean scheduleData = ambiguityInfo.scheduleData = (ScheduleBean.DataBean) this.data;
                CalendarPermissionHelper exchangeMeetingHelperBase = ambiguityInfo.host;
                if (exchangeMeetingHelperBase != null && exchangeMeetingHelperBase.getContext() != null) {
                    final Context context = ambiguityInfo.host.getContext();
                    // A stored value of 1 means the notice was already shown; any other value
                    // shows the dialog first.
                    int noticeShown = AppUtils2.getPrefInt(context, "collectcenter", "show_first_calendar_permission_notice");
                    final HwButton imageView = (HwButton) this.button;
                    View anchor = (View) this.anchorView;
                    if (noticeShown != 1) {
                        // The dialog callback receives the same delegate, context, button and
                        // anchor that the direct path passes to insertEventWithPermissionCheck.
                        CalendarPermissionNoticeDialog.start(context, new CalendarNoticeCallback(ambiguityInfo, context, imageView, anchor));
                    } else {
                        ambiguityInfo.insertEventWithPermissionCheck(imageView, anchor);
                    }
                } else {
                    Logger5.error("AddScheduleDelegate", "callback or callback.getContext() is null");
                }
                // Reporting does not depend on the context check above; it needs only a host with
                // an activity and a non-empty item id.
                if (ambiguityInfo.host != null && ambiguityInfo.host.getHostActivity() != null && !TextUtils.isEmpty(ambiguityInfo.host.getItemUuid())) {
                    DataReportUtils.reportIntentSource(ambiguityInfo.host.getHostActivity().getIntent(), ambiguityInfo.host.getItemUuid(), 6);
                    DataReportUtils.reportAsyncFlags(22, 2, 1, ambiguityInfo.host.getItemUuid(), scheduleData.isHasInsertCalendar());
                    return;
                }
                return;
            default:
                // For this branch the fields must hold, in order, a view model, a view holder, an
                // activity and an address string.
                UiUtils.openAddressMap((ShowListViewModel) this.delegate, (ShowListViewHolder) this.data, (FragmentActivity) this.button,
                        (String) this.anchorView);
        }
    }
}
