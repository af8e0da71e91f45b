/*
 * Builds a display model for a workspace item from a WorkSpaceItemEntity. It copies the entity's
 * columns, then derives an icon, values taken from a memory attachment, a validity flag, an aspect
 * ratio and two layout identifiers from item_type. For some types it also uses sub_item_type and
 * tag lookups by the item's uuid. The constructor runs setUIItem, then getDestrabtion (a database
 * read on the constructing thread), then the validity, ratio and layout rules. getFromAppName
 * prefers the attachment's fromPackage, then from_app_name in fromDesc, then fromPkg;
 * getPackageName checks fromPkg before fromDesc.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.GlobalAnnotation;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class UiItem {
    public final long createTime;
    public final int deleted;
    public String deviceType;
    public final String deviceUdid;
    public final String extraJson;
    public final int fromType;
    public final String name;
    public final int status;
    public final String structInfo;
    public final int subType;
    public final int type;
    public boolean hasThumbnail;
    public GlobalAnnotation annotation;
    public final int folderCount;
    public final String text;
    public final long updateTime;
    public final float ratio;
    public final String path;
    public final String category;
    /**
     * Outer row layout: it defaults to item_main_list_card, is changed by several type branches,
     * and is changed again by the checks after the branch chain.
     */
    public int layoutId;
    /**
     * Inner content layout; because it is final, each branch of the constructor's if-else chain
     * must assign it.
     */
    public final int layoutRes;
    public final String uuid;
    public int iconRes;
    public String uri;
    /**
     * Cleared by the constructor when the item has neither uri nor path and its type is not in the
     * allowed list.
     */
    public boolean valid = true;
    public String extraText;
    public String remark = "";
    public String sourceName;
    public String sourceLabel;
    /**
     * Set to true only when the uuid's tag lookups match the parking pair; the sub type 4 memory
     * branch resets it to false.
     */
    public Boolean isParkingSpace = false;
    public String summary = "";
    public final String fromDesc;
    public final String fromPkg;
    /**
     * Filled by getDestrabtion. It is empty when the attachment JSON lacks from_package, and stays
     * null when no attachment row or description exists.
     */
    public String fromPackage;
    public String imageUrl;
    public String iconUrl;
    public String color;
    public ArrayList tags;

    public UiItem(WorkSpaceItemEntity entity) {
        uuid = entity.item_uuid;
        name = entity.item_name;
        type = entity.item_type;
        uri = entity.uri;
        path = entity.path;
        deviceUdid = entity.device_udid;
        fromType = entity.from_type;
        text = entity.text;
        fromPkg = entity.from_pkg;
        fromDesc = entity.from_desc;
        status = entity.status;
        subType = entity.sub_item_type;
        folderCount = entity.folder_count;
        hasThumbnail = entity.has_thumbnail;
        updateTime = entity.update_time;
        deleted = entity.is_delete;
        createTime = entity.create_time;
        extraJson = entity.mExtraJson;
        category = entity.category;
        structInfo = entity.struct_info;

        // Both helpers run after the final fields above are assigned and before validity and
        // layouts are computed; setUIItem passes this object to UiUtils.updateDeviceType while it
        // is still partly built.
        setUIItem(entity);
        getDestrabtion(entity);

        int t_type = entity.item_type;
        // only the listed types may have neither uri nor path
        if (TextUtils.isEmpty(entity.uri) && TextUtils.isEmpty(entity.path)
                && t_type != 6
                && t_type != 13
                && t_type != 5
                && t_type != 10
                && t_type != 8
                && t_type != 14
                && t_type != 17
                && t_type != 20
                && t_type != 19
                && t_type != 101) {
            // Example: type 2 with empty uri and path becomes invalid, while type 6 with both
            // empty stays valid.
            valid = false;
        }

        ConfigStore.isPreviewType(entity.item_type);
        // Types 0, 3, 4, 8, 9 and 11 get 1.3333334f; types 1, 5, 6, 10, 12, 13 and 14 get 10.0f;
        // any other type uses entity.ratio, or 10.0f when that is 0. Example: type 2 with ratio
        // 0.75 gets 0.75, and with ratio 0 gets 10.0f.
        this.ratio = (t_type == 0 || t_type == 3 || t_type == 4 || t_type == 8 || t_type == 9 || t_type == 11)
                ? 1.3333334f
                : (t_type == 1 || t_type == 5 || t_type == 6 || t_type == 10 || t_type == 12 || t_type == 13 || t_type == 14) ? 10.0f
                : (entity.ratio != 0.0f) ? entity.ratio
                : 10.0f;
        this.layoutId = LayoutIds.item_main_list_card;
        if (t_type == 7) {
            // Folders (type 7) are the only type that sets both the content and row layouts here
            // to folder-specific values.
            this.layoutRes = LayoutIds.ws_item_folder_update;
            this.layoutId = LayoutIds.item_main_list_folder;
        } else if (t_type == 6 || t_type == 13) {
            this.layoutRes = LayoutIds.text_item_layout;
        } else if (t_type == 5 || t_type == 10) {
            // The web types 5 and 10 use the large layout only when the entity reports a
            // thumbnail.
            this.layoutRes = hasThumbnail ? LayoutIds.web_big_item_layout : LayoutIds.web_no_image_item_layout;
        } else if (t_type == 12 || t_type == 20) {
            this.layoutRes = LayoutIds.web_item_layout;
        } else if (t_type == 3 || t_type == 8) {
            this.layoutRes = LayoutIds.video_item_layout;
        } else if (t_type == 14) {
            this.layoutRes = LayoutIds.video_except_text_item_layout;
        } else if (t_type == 1) {
            this.layoutRes = LayoutIds.document_item_layout;
        } else if (t_type == 9) {
            this.layoutRes = LayoutIds.global_comments_item_layout;
        } else if (t_type == 2) {
            this.layoutRes = LayoutIds.image_item_layout;
            // For images, the uuid's category lookups pick a special row layout, and the first
            // match wins: parking pair, food-code pair, pickup code, then send code. With no
            // match, the default card stays.
            if (AttachmentLookup.isNotBlank(entity.item_uuid)
                    && AttachmentLookup.equalPair(AttachmentLookup.getCategory(entity.item_uuid), AttachmentLookup.getSubCategory(entity.item_uuid), "位置地点", "车辆停放")) {
                this.layoutId = LayoutIds.parking_space_layout;
                this.isParkingSpace = true;
            } else if (AttachmentLookup.isNotBlank(entity.item_uuid)
                    && AttachmentLookup.equalPair(AttachmentLookup.getCategory(entity.item_uuid), AttachmentLookup.getSubCategory(entity.item_uuid), "票据", "取餐码")) {
                this.layoutId = LayoutIds.item_food_list_card;
            } else if (AttachmentLookup.isPickupCode(entity.item_uuid)) {
                this.layoutId = LayoutIds.express_pick_code_layout;
            } else if (AttachmentLookup.isSendCode(entity.item_uuid)) {
                this.layoutId = LayoutIds.express_send_code_layout;
            }
        } else if (t_type == 16) {
            this.layoutRes = LayoutIds.default_guide_item_layout;
        } else if (t_type == 17 || t_type == 19) {
            this.layoutRes = LayoutIds.memory_item_layout;
            // For sub types 4 and 8, a text that parses as a month-day selects the custom layout.
            // Sub type 4 without the parking tag pair then switches to the address layout,
            // overriding that choice. Example: sub type 4 with a parsable date and no parking tags
            // ends on memory_item_address_layout.
            if (entity.sub_item_type == 4 || entity.sub_item_type == 8) {
                if (!TextUtils.isEmpty(DateParser.parseMonthDayToDays(StringUtils2.clean(text)))) {
                    this.layoutId = LayoutIds.memory_item_custom_layout;
                }
                if (!(AttachmentLookup.isNotBlank(entity.item_uuid)
                        && AttachmentLookup.equalPair(AttachmentLookup.getPrimaryTag(entity.item_uuid), AttachmentLookup.getSecondaryTag(entity.item_uuid), "位置地点", "车辆停放"))
                        && entity.sub_item_type == 4) {
                    this.layoutId = LayoutIds.memory_item_address_layout;
                    this.isParkingSpace = false;
                }
            }
            // Sub types 7, 3 and 6 always use the custom layout, unless a tag check below replaces
            // it.
            if (entity.sub_item_type == 7 || entity.sub_item_type == 3 || entity.sub_item_type == 6) {
                this.layoutId = LayoutIds.memory_item_custom_layout;
            }
            // These tag checks run last for types 17 and 19, so a parking or food-code tag
            // overrides any sub type choice above. They use the primary and secondary tag lookups,
            // not the category lookups used for images.
            if (AttachmentLookup.isNotBlank(entity.item_uuid)
                    && AttachmentLookup.equalPair(AttachmentLookup.getPrimaryTag(entity.item_uuid), AttachmentLookup.getSecondaryTag(entity.item_uuid), "位置地点", "车辆停放")) {
                this.layoutId = LayoutIds.parking_space_layout;
                this.isParkingSpace = true;
            } else if (AttachmentLookup.isNotBlank(entity.item_uuid)
                    && AttachmentLookup.equalPair(AttachmentLookup.getPrimaryTag(entity.item_uuid), AttachmentLookup.getSecondaryTag(entity.item_uuid), "票据", "取餐码")) {
                this.layoutId = LayoutIds.item_food_list_card;
            } else if (AttachmentLookup.isPickupCode(entity.item_uuid)) {
                this.layoutId = LayoutIds.express_pick_code_layout;
            } else if (AttachmentLookup.isSendCode(entity.item_uuid)) {
                this.layoutId = LayoutIds.express_send_code_layout;
            }
        } else if (t_type == 102) {
            // The header line (type 102) uses the same layout id as both the content and row
            // layout.
            this.layoutId = this.layoutRes = LayoutIds.item_head_result_line;
        } else if (t_type == 4) {
            if (WorkSpaceItemEntity.isSummaryGenerated(entity)) {
                // A summary is filled in only for type 4 items whose summary has been generated;
                // otherwise it stays the empty string.
                this.summary = WorkSpaceItemEntity.getSummaryDescription();
            }
            this.layoutRes = LayoutIds.other_item_layout;
        } else if (t_type == 18) {
            this.layoutId = this.layoutRes = LayoutIds.aikey_memory_item_layout;
        } else {
            this.layoutRes = LayoutIds.other_item_layout;
        }

        // These checks run after the branch chain, so types 4, 11 and 1 always end on the document
        // row layout, and type 20 ends on the default card, whatever their branch set.
        if (t_type == 4 || t_type == 11 || t_type == 1) {
            this.layoutId = LayoutIds.item_main_list_doc;
        }
        if (t_type == 20) {
            this.layoutId = LayoutIds.item_main_list_card;
        }
    }

    public final String getItemKey() {
        // The key changes whenever the thumbnail flag or update time changes. Example: uuid "a1",
        // thumbnail true, updateTime 42 gives "a1-has_image-true-42".
        return uuid + "-has_image-" + hasThumbnail + "-" + updateTime;
    }

    public final Observable getFromAppName() {
        if (!TextUtils.isEmpty(fromPackage)) {
            // For type 12 with a WeChat package, the package string is returned with
            // "com.tencent.mm" removed and no name lookup is done.
            if (type == 12 && CollectCenterUtils.isWechatPackage(fromPackage)) {
                return Observable.just(fromPackage.replace("com.tencent.mm", ""));
            }
            // a cancelled entry keeps its package behind a "CANCEL_" prefix
            String pkg = fromPackage.startsWith("CANCEL_") ? fromPackage.substring("CANCEL_".length()) : fromPackage;
            // The package-to-name lookup runs on the IO scheduler and delivers its result on the
            // main scheduler, so subscribers receive it asynchronously.
            return Observable.fromCallable(() -> CommonUtilMethod.getAppNameByPackage(pkg))
                    .subscribeOn(RxSchedulers.getIoScheduler())
                    .observeOn(MainScheduler.get());
        }
        // This fallback is used when no package came from the attachment: it first tries the
        // from_app_name key in the fromDesc JSON.
        String appName = null;
        if (fromDesc != null) {
            DebugLog.log("UIItem", "getFromAppName from desc: " + fromDesc);
            appName = UiUtils.getJsonString(fromDesc, "from_app_name");
        }
        if (TextUtils.isEmpty(appName)) {
            // The screen-recorder types 8 and 14 use a fixed string resource and never consult
            // fromPkg.
            if (type == 8 || type == 14) {
                appName = CollectCenterApplication.instance.getResources().getString(StringResources2.title_screen_recorder);
            } else if (!TextUtils.isEmpty(fromPkg)) {
                if (type == 12 && CollectCenterUtils.isWechatPackage(fromPkg)) {
                    return Observable.just(fromPkg.replace("com.tencent.mm", ""));
                }
                String pkg = fromPkg.startsWith("CANCEL_") ? fromPkg.substring("CANCEL_".length()) : fromPkg;
                return Observable.fromCallable(() -> CommonUtilMethod.getAppNameByPackage(pkg))
                        .subscribeOn(RxSchedulers.getIoScheduler())
                        .observeOn(MainScheduler.get());
            } else {
                // When there is no name in fromDesc and no fromPkg, it emits an empty string
                // rather than an empty stream.
                return Observable.just("");
            }
        }
        // A name read from fromDesc is emitted as it is, with no package lookup.
        return Observable.just(appName);
    }

    public final String getPackageName() {
        DebugLog.log("UIItem", "getPackageName from desc: " + fromPkg);
        // Unlike getFromAppName, fromPkg wins here over fromDesc, and the attachment's fromPackage
        // is never consulted.
        if (!TextUtils.isEmpty(fromPkg)) {
            return fromPkg;
        }
        // At this point fromPkg is null or empty, so pk keeps that value when there is no
        // fromDesc.
        String pk = fromPkg;
        if (fromDesc != null) {
            pk = UiUtils.getJsonString(fromDesc, "from_app_package_name");
        }
        if (TextUtils.isEmpty(pk) && (type == 8 || type == 14)) {
            // Only types 8 and 14 fall back to a fixed package; other types can return null or an
            // empty string.
            pk = "com.hihonor.collect";
        }
        return pk;
    }

    /**
     * Looks up the memory attachment row by item uuid. If there is no row or its description is
     * empty, it logs and returns, leaving imageUrl, iconUrl, color and fromPackage null.
     */
    public void getDestrabtion(WorkSpaceItemEntity entity) {
        MemoryCollectUtils.getInstance();
        MemoryAttachDao dao = AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext()).memoryAttachDao();
        MemoryAttachEntity attachEntity = ((MemoryAttachDaoImpl) dao).getByDataId(entity.item_uuid);
        if (attachEntity == null) {
            Logger4.info("UIItem", "MemoryAttachEntity is null for item_uuid: " + entity.item_uuid);
            return;
        }
        String description = attachEntity.description;
        if (TextUtils.isEmpty(description)) {
            Logger4.info("UIItem", "description is null or empty for item_uuid: " + entity.item_uuid);
            return;
        }
        MemoryCollectUtils.getInstance();
        // Only the donated portion of the description is parsed as JSON.
        String donateDescription = MemoryCollectUtils.extractDonateDescription(description);
        MemoryCollectUtils.getInstance();
        JSONObject parseJsonObject = CommonUtils3.parseJsonObject(donateDescription);
        // optString falls back to "" for missing keys, so each of these four fields ends up
        // non-null once this point is reached.
        imageUrl = parseJsonObject.optString("imgUrl", "");
        iconUrl = parseJsonObject.optString("iconUrl", "");
        color = parseJsonObject.optString("color", "");
        fromPackage = parseJsonObject.optString("from_package", "");
        DebugLog.log("UIItem", "Image URL: " + imageUrl + "\nIcon URL: " + iconUrl + "\nDonate URL: " + color + "\nDonate Name: " + fromPackage);
    }

    public void setUIItem(WorkSpaceItemEntity entity) {
        // This runs even when entity is null, before the null check below.
        UiUtils.updateDeviceType(this);
        if (entity == null) {
            return;
        }
        int i = entity.item_type;
        switch (i) {
            case 1:
                this.iconRes = UiUtils.getDocumentIconResId(entity.sub_item_type);
                return;
            case 2:
            case 3:
                // Types 2 and 3 get the unknown icon when uri is empty or device_udid is set;
                // otherwise the entity uri is kept and iconRes stays 0.
                if (TextUtils.isEmpty(entity.uri) || !TextUtils.isEmpty(entity.device_udid)) {
                    this.iconRes = DrawableResourceIds.hidisk_icon_unknown_grid_local;
                    return;
                } else {
                    this.uri = entity.uri;
                    return;
                }
            case 4:
                this.iconRes = DrawableResourceIds.hidisk_icon_audio_grid_local;
                return;
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
            case 14:
                // These types set no icon here, so iconRes keeps its default of 0.
                return;
            case 9:
                GlobalAnnotation globalAnnotation = null;
                try {
                    // Type 9 stores its annotation as JSON in text. On a syntax error, the
                    // annotation is set to null and only an error is logged.
                    globalAnnotation = new Gson().fromJson(entity.text, GlobalAnnotation.class);
                } catch (JsonSyntaxException e) {
                    Logger4.error("UIItem", "GlobalAnnotation json failed ");
                }
                this.annotation = globalAnnotation;
                return;
            case 11:
                this.iconRes = DrawableResourceIds.hidisk_icon_application_grid_local;
                return;
            case 16:
            case 17:
                this.iconRes = DrawableResourceIds.ic_launcher;
                return;
            default:
                // Unlisted types get a document icon based on the item name when the path is a
                // document file; otherwise iconRes is reset to 0.
                if (MimeTypeUtils.isDocumentFile(entity.path)) {
                    this.iconRes = MimeTypeUtils.isDocumentFile(entity.path) ? UiUtils.getDocumentIconResId(MimeTypeUtils.getDocumentType(entity.item_name)) : DrawableResourceIds.hidisk_icon_unknown_grid_local;
                    Logger4.warn("UIItem", "setUIItem is new type, need to update.");
                    return;
                }
                this.iconRes = 0;
                return;
        }
    }
}
