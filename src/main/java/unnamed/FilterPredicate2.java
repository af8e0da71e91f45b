/*
 * Puts many unrelated filters behind one Predicate, covering UI items, workspace records, devices,
 * attachments, search responses and JSON results. The constructor's code is fixed for the object's
 * life, and test switches on it. Each branch casts its argument to the type it expects, so passing
 * another type throws ClassCastException. Some branches only check for non-null, some compare
 * names or flags, and some delegate to helpers such as UnderstandHelper or ExpressUtil.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.OcrResultParserComp;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.OnlineStatus;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.smartsearch.dev.index.IndexData;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.json.JSONObject;

/**
 * One predicate class for many filters. The type code passed to the constructor picks the branch,
 * and any code with no case, negative ones included, falls to the default image-attachment check
 * (codes 0 and 7 to 9 stand in FilterPredicate2Unreached).
 */
public final class FilterPredicate2 implements Predicate {
    /**
     * Branch selector; because it is final, one instance always applies the same filter.
     */
    public final int type;

    public FilterPredicate2(int i) {
        this.type = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 1:
                UiItem uiItem = (UiItem) obj;
                // Accepts every item whose uuid is anything other than "103" (the AI summary header), null
                // included.
                return "103".equals(uiItem.uuid) ^ true;
            case 2: {
                NoteRecord record = (WorkSpaceItemEntity) obj;
                // A null record is rejected; otherwise item_type decides the outcome below.
                if (record != null) {
                    // Listed types pass. Type 1 passes only when sub_item_type is not -1. Types 8
                    // and 14 fail, and any other value is logged as unknown and fails.
                    switch (record.item_type) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            break;
                        case 1:
                            if (record.sub_item_type != -1) {
                                break;
                            }
                            return false;
                        case 8:
                        case 14:
                            return false;
                        default:
                            Logger4.i("CommonUtilMethod", "Unknown type");
                            return false;
                    }
                    return true;
                }
                return false;
            }
            case 3:
                // Exact match on item type 7; a null entity throws.
                return ((WorkSpaceItemEntity) obj).item_type == 7;
            case 4:
                // Keeps each non-null device.
                return Objects.nonNull((Device) obj);
            case 5:
                Device device = (Device) obj;
                // A null device is rejected before its status is read.
                return device != null && device.onlineStatus == OnlineStatus.Online;
            case 6: {
                NoteRecord record = (WorkSpaceItemEntity) obj;
                boolean shown = false;
                // Only the two listed categories can pass; any other category returns false.
                if (TextUtils.equals(record.category, "\u53d6\u4ef6\u7801")
                        || TextUtils.equals(record.category, "\u5bc4\u4ef6\u7801")) {
                    // 604800000 ms is seven days (7 × 24 × 3600 × 1000), so the lookup covers the
                    // last week.
                    long oneWeekAgo = System.currentTimeMillis() - 604800000L;
                    JSONObject structInfo = CommonUtils3.parseJson(record.struct_info);
                    // The code is read from struct_info under the key that matches the record's
                    // own category. It is then passed with the category to find a matching item
                    // inside the window.
                    String pickupCode = TextUtils.equals(record.category, "\u53d6\u4ef6\u7801")
                            ? structInfo.optString("\u53d6\u4ef6\u7801") : "";
                    WorkSpaceItemEntity existing = ExpressUtil.findSameExpressItem(oneWeekAgo,
                            TextUtils.equals(record.category, "\u5bc4\u4ef6\u7801")
                            ? structInfo.optString("\u5bc4\u4ef6\u7801") : pickupCode, record.category);
                    // Status 0 is always hidden. Status 2 is shown even when a match exists, and
                    // any other status is shown only when no matching item was found.
                    int status = record.status;
                    if (status == 0) {
                        Logger4.i("ExpressUtil", "filtered status = 0");
                    } else if (status == 2 || existing == null) {
                        shown = true;
                    } else {
                        Logger4.i("ExpressUtil", "filtered updata_time less than one week don't show card or capsule");
                    }
                }
                return shown;
            }
            case 10:
                InfoEntry infoEntry = (InfoEntry) obj;
                int i3 = PersonalInfoActivity.defaultCode;
                // Keeps entries whose content is non-null; an empty string still passes.
                return infoEntry.content != null;
            case 11:
            case 12:
                PersonalInfoPropertyEntity personalInfoPropertyEntity = (PersonalInfoPropertyEntity) obj;
                // Both codes keep properties whose updateFrom is exactly "Memory"; a null
                // updateFrom fails.
                return "Memory".equals(personalInfoPropertyEntity.updateFrom);
            case 13:
                // Rejects null and empty strings.
                return !TextUtils.isEmpty((String) obj);
            case 14:
                return ((SearchResponse) obj).successful();
            case 15:
                // Codes 15 and 16 select the holder named collect_key_personal or collect_key_all
                // respectively.
                ItemHolderInfo itemHolderInfo = (ItemHolderInfo) obj;
                int i4 = SetGlobalMemorySwitchActivity.INITIAL_STATE;
                return "collect_key_personal".equals(itemHolderInfo.name);
            case 16:
                ItemHolderInfo itemHolderInfo2 = (ItemHolderInfo) obj;
                int i5 = SetGlobalMemorySwitchActivity.INITIAL_STATE;
                return "collect_key_all".equals(itemHolderInfo2.name);
            case 17:
                UiItem uiItem2 = (UiItem) obj;
                // Rejects items with an empty uuid, uuid "-1", or type 7. Case 19 applies the same
                // rule.
                return (TextUtils.isEmpty(uiItem2.uuid) || TextUtils.equals(uiItem2.uuid, "-1") || uiItem2.type == 7) ? false : true;
            case 18:
                // Keeps non-null item sets; code 24 does the same for attachments.
                return Objects.nonNull((ItemSetEntity) obj);
            case 19:
                UiItem uiItem3 = (UiItem) obj;
                return (TextUtils.isEmpty(uiItem3.uuid) || TextUtils.equals(uiItem3.uuid, "-1") || uiItem3.type == 7) ? false : true;
            case 20:
                // Codes 20 to 23 delegate entirely to UnderstandHelper checks on a string or a
                // JsonObject.
                return UnderstandHelper.isContentUri((String) obj);
            case 21:
                return UnderstandHelper.isResultOk((JsonObject) obj);
            case 22:
                return UnderstandHelper.isOtherLocationType((JsonObject) obj);
            case 23:
                return UnderstandHelper.hasNoExtend((JsonObject) obj);
            case 24:
                return Objects.nonNull((EntityAttach) obj);
            case 25:
                NoteAttachBase noteAttachBase = (EntityAttach) obj;
                String attachMimeType = noteAttachBase.mimetype;
                // Keeps attachments whose mimetype starts with image/, except those whose fileName
                // contains _import. fileName must be non-null once the type check passes.
                return (TextUtils.isEmpty(attachMimeType) || !attachMimeType.startsWith("image/") || noteAttachBase.fileName.contains("_import")) ? false : true;
            default:
                // Keeps attachments with a non-empty mimetype starting with image/; a null
                // attachment throws.
                String mimeType = ((EntityAttach) obj).mimetype;
                return !TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/");
        }
    }
}
