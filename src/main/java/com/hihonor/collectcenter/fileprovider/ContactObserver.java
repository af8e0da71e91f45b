/*
 * Detects newly added contacts by diffing the current set of non-deleted raw contact ids against a
 * remembered set, and reports each new id that has a phone number. The constructor seeds the
 * remembered set, from shared preferences when persistence is on and then from a live query. Each
 * change notification runs handleChange. That method queries all ids, then resolves each unseen id
 * through loadContactByRawContactId and getPhone and notifies the listener. Finally it replaces
 * the remembered set and writes it back. A separate static helper turns a JSON keyword string into
 * a flat string map.
 */
package com.hihonor.collectcenter.fileprovider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.DebugLog;
import unnamed.Logger4;
import unnamed.MessageFormats;

/**
 * @ClassName ContactObserver
 * @Description 监听联系人的添加事件
 */
public class ContactObserver extends ContentObserver {
    private static final String TAG = "ContactsObserver";
    private final Context context;
    private final OnContactAddedListener listener;
    /**
     * Raw contact ids seen at the last successful query; an id counts as new only if it is absent
     * here.
     */
    private final Set<Long> knownRawContactIds = new HashSet<>(); // 简易缓存
    private final boolean persistentCache; // 是否持久缓存，帮助进程重启后去重

    public ContactObserver(Handler handler, Context context, OnContactAddedListener listener) {
        // Defaults to persisting the known ids.
        this(handler, context, listener, true);
    }

    public ContactObserver(Handler handler, Context context, OnContactAddedListener listener, boolean persistentCache) {
        super(handler);
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.persistentCache = persistentCache;
        // This runs contact queries during construction, so creating the observer does provider
        // I/O on the caller's thread.
        preloadKnownRawContactIds();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        handleChange();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // 过滤：仅处理 ContactsContract URI，避免无关通知
        if (uri != null) {
            String authority = uri.getAuthority();
            // A null uri or a null authority still triggers a check; only a non-null authority
            // that differs is ignored.
            if (authority != null && !ContactsContract.AUTHORITY.equals(authority)) {
                return;
            }
        }
        handleChange();
    }

    private void handleChange() {
        try {
            Set<Long> currentIds = queryAllRawContactIds();
            // A failed query leaves the remembered set untouched, so new ids are still detected on
            // the next notification.
            if (currentIds == null) {
                return;
            }
            DebugLog.debug(TAG, "currentIds:" + currentIds);
            DebugLog.debug(TAG, "knownRawContactIds:" + knownRawContactIds);
            // 差集：新增的 raw_contact_id
            Set<Long> deltaIds = new HashSet<>(currentIds);
            // Known {1,2,3} and current {2,3,4} give delta {4}. Deleted id 1 produces no callback.
            deltaIds.removeAll(knownRawContactIds);
            if (!deltaIds.isEmpty()) {
                for (Long rawId : deltaIds) {
                    ContactBean.DataBean contact = loadContactByRawContactId(rawId);
                    // Ids that cannot be resolved or have no phone number are skipped without a
                    // callback. They are still recorded below, so they are not reported later even
                    // if a number is added afterwards.
                    if (contact != null && listener != null) {
                        listener.onContactAdded(contact);
                    }
                }
            }
            // 更新缓存
            knownRawContactIds.clear();
            // The set is replaced rather than merged, so deleted ids are forgotten and a deleted
            // id that returns is reported again.
            knownRawContactIds.addAll(currentIds);
            persistKnownIdsIfNeeded();
        } catch (SecurityException e) {
            // A permission failure ends this check without changing the remembered set.
            Logger4.error(TAG, "READ_CONTACTS not granted: " + e.getMessage());
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("handleChange error: "), TAG);
        }
    }

    private Set<Long> queryAllRawContactIds() {
        Set<Long> result = new HashSet<>();
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts._ID},
                ContactsContract.RawContacts.DELETED + "=0",
                null,
                null)) {
            if (cursor != null) {
                int idx = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID);
                while (cursor.moveToNext()) {
                    result.add(cursor.getLong(idx));
                }
            } else {
                // Returning null instead of an empty set signals failure, so callers can tell it
                // apart from having no contacts at all.
                return null;
            }
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("queryAllRawContactIds error: "), TAG);
            return null;
        }
        return result;
    }

    private ContactBean.DataBean loadContactByRawContactId(long rawContactId) {
        ContentResolver resolver = context.getContentResolver();
        // -1 stays when the raw contact is not found or the query fails, and any value <= 0 ends
        // the lookup with null.
        long contactId = -1;
        try (Cursor rc = resolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts.CONTACT_ID},
                ContactsContract.RawContacts._ID + "=? AND " + ContactsContract.RawContacts.DELETED + "=0",
                new String[]{String.valueOf(rawContactId)},
                null)) {
            if (rc != null && rc.moveToFirst()) {
                contactId = rc.getLong(rc.getColumnIndexOrThrow(ContactsContract.RawContacts.CONTACT_ID));
            }
        } catch (SecurityException e) {
            Logger4.error(TAG, "READ_CONTACTS not granted or access denied: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger4.error(TAG, "Query arguments invalid (URI/columns/selection): " + e.getMessage());
        } catch (CursorIndexOutOfBoundsException e) {
            Logger4.error(TAG, "Cursor index out of bounds: " + e.getMessage());
        }
        if (contactId <= 0) return null;

        // A failed name lookup is tolerated; the contact is still returned, with an empty name, as
        // long as a phone exists.
        String displayName = "";
        try (Cursor ct = resolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME},
                ContactsContract.Contacts._ID + "=?",
                new String[]{String.valueOf(contactId)},
                null)) {
            if (ct != null && ct.moveToFirst()) {
                displayName = ct.getString(ct.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
            }
        } catch (SecurityException e) {
            Logger4.error(TAG, "READ_CONTACTS not granted or access denied: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger4.error(TAG, "Query arguments invalid (URI/columns/selection): " + e.getMessage());
        }

        // The phone is looked up by raw contact id, not contact id, so only numbers stored on this
        // raw contact count.
        String phone = getPhone(rawContactId);
        if (phone == null || phone.isEmpty()) {
            return null; // 仅当电话号码存在时认为是有效联系人
        }
        ContactBean.DataBean bean = new ContactBean.DataBean();
        bean.setContactName(displayName == null ? "" : displayName);
        bean.setPhoneNumber(phone);
        return bean;
    }

    private String getPhone(long rawContactId) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor phones = resolver.query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{String.valueOf(rawContactId), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE},
                null)) {
            // Only the first phone row is used. No sort order is given, so which number comes
            // first for a raw contact with several is up to the provider.
            if (phones != null && phones.moveToFirst()) {
                String number = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // 号码归一化
                if (number == null) return "";
                // normalizeNumber strips formatting, e.g. "(010) 123-45" becomes "01012345".
                return PhoneNumberUtils.normalizeNumber(number);
            }
        } catch (SecurityException e) {
            Logger4.error(TAG, "READ_CONTACTS not granted or access denied: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger4.error(TAG, "Invalid phone query arguments: " + e.getMessage());
        }
        // null means no phone row or a failed query; the caller treats null and empty alike.
        return null;
    }

    private void preloadKnownRawContactIds() {
        // The persisted ids matter only when the live query below fails or returns no rows.
        // Otherwise they are replaced by the current ids, so contacts added while the process was
        // not running join the baseline and are not reported.
        if (persistentCache) {
            String saved = AppUtils2.getPrefString(
                    CollectCenterApplication.baseInstance.getApplicationContext(), 
                    "collectcenter", 
                    "known_raw_ids");
            if (!TextUtils.isEmpty(saved)) {
                // Ids are stored comma-separated, and empty or non-numeric tokens are skipped:
                // "5,,x,9" yields {5,9}.
                for (String token : saved.split(",")) {
                    try {
                        if (!token.isEmpty()) knownRawContactIds.add(Long.parseLong(token));
                    } catch (NumberFormatException e) {
                        DebugLog.debug(TAG,"NumberFormatException:"+e.getMessage());
                    }
                }
            }
        }
        // 启动时初始化，避免首次变化时误判（以当前为基线）
        Set<Long> current = queryAllRawContactIds();
        // An empty or failed live result keeps the loaded set instead of wiping it.
        if (current != null && !current.isEmpty()) {
            knownRawContactIds.clear();
            knownRawContactIds.addAll(current);
            persistKnownIdsIfNeeded();
        }
    }

    private void persistKnownIdsIfNeeded() {
        // With persistence off, the set lives only in memory and is rebuilt at the next
        // construction.
        if (!persistentCache) return;
        try {
            StringBuilder sb = new StringBuilder();
            // HashSet iteration order is unspecified, which does not matter because the string is
            // parsed back into a set.
            for (Long id : knownRawContactIds) {
                if (sb.length() > 0) sb.append(',');
                sb.append(id);
            }
            AppUtils2.putPrefString(
                    CollectCenterApplication.baseInstance.getApplicationContext(),
                    "collectcenter",
                    "known_raw_ids",
                    sb.toString());
        } catch (Exception e) {
            // A write failure is only logged, and the in-memory set stays current.
            MessageFormats.logErrorMessage(e, new StringBuilder("persistKnownIdsIfNeeded error: "), TAG);
        }
    }

    /**
     * 新增联系人回调接口
     */
    public interface OnContactAddedListener {
        void onContactAdded(ContactBean.DataBean contact);
    }

    /**
     * 从关键词信息中解析并填充联系人信息到Map中
     *
     * @param keywordInfo JSON格式的联系人信息字符串，包含名称、电话、公司等字段
     * @param info 存放解析结果的Map
     */
    public static void fillPhoneInfoFromKeyword(String keywordInfo, Map<String, String> info) {
        // Null or blank input leaves the map unchanged. Otherwise keyword and type are written
        // before parsing, so they remain even if the JSON is invalid.
        if (keywordInfo != null && !keywordInfo.trim().isEmpty()) {
            // 保存原始关键词信息
            info.put("keyword", keywordInfo);
            // 设置类型为电话信息
            info.put("type", "电话信息");
            try {
                // 将关键词信息解析为JSON对象
                JSONObject json = new JSONObject(keywordInfo);

                // 提取联系人相关信息，并去除前后空格
                String name = json.optString("名称", "").trim();
                String phone = json.optString("电话", "").trim();
                String company = json.optString("公司", "").trim();
                String email = json.optString("邮箱", "").trim();
                String address = json.optString("地址", "").trim();
                String webUrl = json.optString("网页", "").trim();
                String remark = json.optString("备注", "").trim();

                // 将提取的联系人信息保存到Map中
                info.put("name", name);
                info.put("phone", phone);
                info.put("company", company);
                info.put("email", email);
                info.put("address", address);
                info.put("weburl", webUrl);
                info.put("notes", remark);

                // 如果电话号码不为空，则将其作为额外信息保存
                if (!phone.isEmpty()) {
                    // extra_info is set only for a non-empty phone; when the phone is empty, any
                    // value already in the map under that key stays.
                    info.put("extra_info", phone);
                }
            } catch (JSONException e) {
                // On invalid JSON the map gains only keyword and type.
                Logger4.error(TAG, e.getMessage());
            }
        }
    }
}
