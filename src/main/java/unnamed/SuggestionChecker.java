/*
 * Decides whether an analysis result has at least one usable suggestion by checking three
 * attachment records stored under the analysis UUID, in order: schedules (type 105), contacts
 * (106) and addresses (107). Each record's data1 JSON is wrapped into an object when it is a bare
 * array, parsed into its bean, and scanned for a complete entry, and the first one found returns
 * true at once. A missing database, record, text or bean skips the schedule or contact section but
 * ends the address section, and so the whole check, with false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.magicservice.bean.AddressEntityBean;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.List;

public abstract class SuggestionChecker {

    /**
     * 检查分析结果是否可展示
     *
     * @param context       上下文
     * @param analysisUUID  分析UUID
     * @return 是否可展示
     */
    public static boolean hasActionableData(Context context, String analysisUUID) {
        // A null context or a null or empty UUID returns false before any database access.
        if (context == null || TextUtils.isEmpty(analysisUUID)) {
            return false;
        }

        // 检查日程是否可展示
        AppDatabase database = AppDatabase.getInstance(context);
        if (database != null) {
            NoteAttachBase entity = ((AttachmentDaoImpl) database.getDao1()).findByParentAndType(105, analysisUUID);
            if (entity != null) {
                String data1 = entity.data1;
                if (!TextUtils.isEmpty(data1)) {
                    // A bare JSON array is wrapped as {"code":"0","data":[...]} so it parses into
                    // the bean's data list. trim is used only for this test, and the untrimmed
                    // text is what gets wrapped.
                    String json = data1.trim().startsWith("[")
                            ? MiscUtils.concat3("{\"code\":\"0\",\"data\":", data1, "}") : data1;
                    ScheduleBean bean = (ScheduleBean) BeanJsonUtils.jsonToObject(json, ScheduleBean.class);
                    if (bean != null) {
                        List<ScheduleBean.DataBean> dataList = bean.getData();
                        if (dataList != null && !dataList.isEmpty()) {
                            for (ScheduleBean.DataBean schedule : dataList) {
                                // A schedule counts only with a non-empty title, a non-empty
                                // formatted time and a nonzero timestamp.
                                if (!TextUtils.isEmpty(schedule.getEventTitle())
                                        && !TextUtils.isEmpty(schedule.getFormattedTime())
                                        && schedule.getTimestampMillis() != 0L) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // 检查联系人是否可展示
        AppDatabase contactDatabase = AppDatabase.getInstance(context);
        if (contactDatabase != null) {
            // The contact lookup fetches the data1 string directly rather than the whole entity,
            // and then applies the same array wrapping.
            String contactData = ((AttachmentDaoImpl) contactDatabase.getDao1()).getData1ByParentAndType(106, analysisUUID);
            if (!TextUtils.isEmpty(contactData)) {
                String json = contactData.trim().startsWith("[")
                        ? MiscUtils.concat3("{\"code\":\"0\",\"data\":", contactData, "}") : contactData;
                ContactBean bean = (ContactBean) BeanJsonUtils.jsonToObject(json, ContactBean.class);
                if (bean != null) {
                    List<ContactBean.DataBean> dataList = bean.getData();
                    if (dataList != null && !dataList.isEmpty()) {
                        for (ContactBean.DataBean contact : dataList) {
                            // A contact needs both a name and a phone number; either one alone is
                            // not enough.
                            if (!TextUtils.isEmpty(contact.getContactName())
                                    && !TextUtils.isEmpty(contact.getPhoneNumber())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // 检查地址是否可展示
        AppDatabase addressDatabase = AppDatabase.getInstance(context);
        // From here every missing piece returns false, since the address check is the last one.
        if (addressDatabase == null) {
            return false;
        }

        NoteAttachBase entity = ((AttachmentDaoImpl) addressDatabase.getDao1()).findByParentAndType(107, analysisUUID);
        if (entity == null) {
            return false;
        }

        String data1 = entity.data1;
        if (TextUtils.isEmpty(data1)) {
            return false;
        }

        String json = data1.trim().startsWith("[")
                ? MiscUtils.concat3("{\"code\":\"0\",\"data\":", data1, "}") : data1;
        AddressEntityBean bean = (AddressEntityBean) BeanJsonUtils.jsonToObject(json, AddressEntityBean.class);
        if (bean == null) {
            return false;
        }

        List<AddressEntityBean.DataBean> dataList = bean.getData();
        if (dataList != null && !dataList.isEmpty()) {
            for (AddressEntityBean.DataBean address : dataList) {
                String name = address.getAddName();
                String detail = address.getDetailAdd();
                // Unlike the other two sections, an address qualifies with either a name or a
                // detail.
                if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(detail)) {
                    return true;
                }
            }
        }

        // Reached when no address entry has a name or detail, after both earlier sections found
        // nothing.
        return false;
    }
}
