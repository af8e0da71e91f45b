package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.uikit.hwbutton.widget.HwButton;

import java.util.List;

/**
 * The screen that shows a summary's schedule and bill cards (SummaryPreviewFragment), as the
 * schedule helpers and the markdown keyword links see it: the item it shows, where the cards go,
 * and the calendar permission that adding a schedule needs.
 */
public interface CalendarPermissionHelper {
    Context getContext();

    FragmentActivity getHostActivity();

    String getItemUuid();

    List<WalletBill> getBills();

    /** The schedules extracted for the item, or null when it has none. */
    List<ScheduleBean.DataBean> getSchedules();

    LinearLayout getScheduleContentLayout();

    boolean hasCalendarPermission();

    void requestCalendarPermission();

    /** Opens the add-contact screen for the contact, asking for READ_CONTACTS first when missing. */
    void requestContactPermission(ContactBean.DataBean contact);

    void updateButtonState(HwButton calendarButton);
}
