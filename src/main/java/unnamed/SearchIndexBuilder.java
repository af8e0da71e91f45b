/*
 * Turns a workspace item entity into GlobalItem records for a search index. buildIndexItems is the
 * main path: it fills identity, time, category and URL fields itself, and calls the getter helpers
 * for description, title, content, path, thumbnail and source, leaving unset any field that comes
 * back empty. It calls isIndexable to decide whether to attach a file. getDisplayTitle and
 * getDescription query the app database on the calling thread. buildParentUpdateItems builds a
 * smaller record, and mDefaultThumb caches the fallback thumbnail between calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.searchservice.common.transport.GlobalItem;
import com.hihonor.smartsearch.dev.index.IFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchIndexBuilder {
    /**
     * buildIndexItems never attaches a file for item types listed here.
     */
    public static final List<Integer> EXCLUDED_ITEM_TYPES = Arrays.asList(0, 3, 4, 11);
    /**
     * These sub types are excluded only when item_type is 1.
     */
    public static final List<Integer> EXCLUDED_SUB_ITEM_TYPES = Arrays.asList(0, 6, 10);
    public static final Object LOCK = new Object();
    public static volatile SearchIndexBuilder instance;
    /**
     * Holds the encoded launcher icon; getThumbnailPath fills it on first need and reuses it while
     * it is non-empty.
     */
    public String mDefaultThumb;

    /**
     * Examples: type 4 gives false, and type 1 with sub type 6 gives false. Type 1 with sub type
     * 2, or type 5 with any sub type, gives true. The int fields are boxed to Integer for
     * contains, which compares by value.
     */
    public static boolean isIndexable(WorkSpaceItemEntity item) {
        if (EXCLUDED_ITEM_TYPES.contains(item.item_type)) {
            return false;
        }
        return item.item_type != 1 || !EXCLUDED_SUB_ITEM_TYPES.contains(item.sub_item_type);
    }

    /**
     * Prefers entity.path, and uses the path part of entity.uri only when path is empty and uri is
     * not. For item type 9, THUMBNAIL_IMG.jpg in the path is replaced, so /a/THUMBNAIL_IMG.jpg
     * becomes /a/COMPOSITE_IMG.jpg. A null result is logged with the item type and returned;
     * buildIndexItems treats null and empty alike.
     */
    public String getFilePath(WorkSpaceItemEntity entity) {
        String entityPath = entity.path;
        if (TextUtils.isEmpty(entityPath) && !TextUtils.isEmpty(entity.uri)) {
            Uri uri = Uri.parse(entity.uri);
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                entityPath = uri.getPath();
                MessageFormats.logInfoPair("path by uri: ", entityPath, "SearchIndex");
            }
        }
        if (entityPath == null) {
            StringBuilder builder = new StringBuilder("path is empty, type:");
            MessageFormats.logInfoAppended("SearchIndex", entity.item_type, builder);
            return entityPath;
        } else if (9 != entity.item_type) {
            return entityPath;
        } else {
            return entityPath.replace("THUMBNAIL_IMG.jpg", "COMPOSITE_IMG.jpg");
        }
    }

    /**
     * For item type 1, the title comes from the memory attach record with the same uuid, or from
     * item_name when no record exists. Other types use WorkSpaceItemEntity.getTitle.
     */
    public String getDisplayTitle(WorkSpaceItemEntity entity) {
        if (entity.item_type == 1) {
            InformationRecord record = ((MemoryAttachDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).memoryAttachDao()).getByDataId(entity.item_uuid);
            if (record != null) {
                return record.title;
            }
            return entity.item_name;
        }
        return WorkSpaceItemEntity.getTitle(entity);
    }

    public boolean hasAttachments(WorkSpaceItemEntity entityIn) {
        return false;
    }

    /**
     * Only types 6 and 13 supply index content; every other type yields null, which
     * buildIndexItems skips.
     */
    public String getContent(WorkSpaceItemEntity entity) {
        int i = entity.item_type;
        if (i == 6 || i == 13) {
            return entity.text;
        }
        return null;
    }

    /**
     * Uses the entity's summary type as a JSON key and returns null at once when there is none.
     * Otherwise it loads the entity's attachment of type 103 and reads that key from its details;
     * optString gives an empty string when the key is absent.
     */
    public String getDescription(WorkSpaceItemEntity entityIn) {
        String summaryType = WorkSpaceItemEntity.getSummaryType(entityIn);
        if (TextUtils.isEmpty(summaryType)) {
            return null;
        }
        NoteAttachBase attach = ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao1()).findByParentAndType(103, entityIn.item_uuid);
        if (attach == null) {
            // Without that attachment, only a type 6 item whose text is non-empty and shorter than
            // 100 characters returns its text: 99 characters is returned, 100 is not.
            if (entityIn.item_type != 6 || TextUtils.isEmpty(entityIn.text) || entityIn.text.length() >= 100) {
                return null;
            }
            return entityIn.text;
        }
        String details = attach.attachDetails;
        if (TextUtils.isEmpty(details)) {
            return null;
        }
        // Parse failures and other exceptions are logged and turned into a null description
        // instead of being thrown.
        try {
            JSONObject kJson = new JSONObject(details);
            String description = kJson.optString(summaryType);
            return description;
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("getAttachDesc JSONException "), "SearchIndex");
            return null;
        } catch (Exception e2) {
            Logger4.error("SearchIndex", "getAttachDesc Exception");
            return null;
        }
    }


    /**
     * Always returns a list whose first element is the entity's own item; any attachment items
     * follow it.
     */
    public ArrayList<GlobalItem> buildIndexItems(WorkSpaceItemEntity entity) {
        List<GlobalItem> attachEntry;
        System.currentTimeMillis();
        Logger4.info("SearchIndex", "getIndexDataFromEntity");
        GlobalItem globalItem = new GlobalItem();
        globalItem.setDomain("com.hihonor.collectcenter");
        globalItem.setIdentifier(entity.item_uuid);
        // Unlike buildParentUpdateItems, this leaves the conversation id unset when the entity has
        // no parent.
        if (entity.parent_uuid != null) {
            globalItem.setConversationId(entity.parent_uuid);
        }
        globalItem.setMineType(MimeTypeUtils.getMimeTypeIgnoreCase(entity.item_name));
        String description = getDescription(entity);
        if (!TextUtils.isEmpty(description)) {
            globalItem.setDescription(description);
        }
        String title = getDisplayTitle(entity);
        if (!TextUtils.isEmpty(title)) {
            globalItem.setTitle(title);
        }
        String content = getContent(entity);
        if (!TextUtils.isEmpty(content)) {
            globalItem.setContent(content);
        }
        String path = getFilePath(entity);
        // The path is stored whenever it is non-empty, but an IFile is attached only when
        // isIndexable allows it.
        if (!TextUtils.isEmpty(path)) {
            globalItem.setPath(path);
            if (isIndexable(entity)) {
                globalItem.setFile(new IFile(path, true));
            }
        }
        globalItem.setDateCreate(entity.create_time);
        globalItem.setModifyDate(entity.update_time);
        globalItem.put("hnCollectItemType", String.valueOf(entity.item_type));
        globalItem.setCategory(new String[]{String.valueOf(entity.from_type)});
        // The item URL is built from the uuid; a null Uri leaves the URL unset.
        Uri itemUri = CollectCenterUtils.buildCollectUri(entity.item_uuid);
        if (itemUri != null) {
            globalItem.setUrl(itemUri.toString());
        }
        if (!TextUtils.isEmpty(entity.category)) {
            globalItem.put("collect_category", entity.category);
        }
        if (!TextUtils.isEmpty(entity.label)) {
            globalItem.put("collect_tags", entity.label);
        }
        globalItem.setExtensionFieldSecond(String.valueOf(entity.from_type));
        String thumbnailData = getThumbnailPath(entity);
        if (!TextUtils.isEmpty(thumbnailData)) {
            globalItem.setThumbnailData(thumbnailData);
        }
        String sourceSimple = getSourcePackage(entity);
        if (!TextUtils.isEmpty(sourceSimple)) {
            globalItem.put("source_simple", sourceSimple);
        }
        // The item is visible only when mHide is 0 and the type is not 7, and type 16 is then
        // forced hidden. For example, mHide 0 with type 16 computes true here but ends as not
        // visible.
        boolean visible = entity.mHide == 0 && entity.item_type != 7;
        Logger4.info("SearchIndex", "visible :" + visible + " itemType:" + entity.item_type + ", mHide:" + entity.mHide);
        globalItem.setVisible(visible);
        if (entity.item_type == 16) {
            globalItem.setVisible(false);
        }
        globalItem.setDateCreateDisplay(String.valueOf(entity.create_time));
        ArrayList gItemsEntry = new ArrayList();
        gItemsEntry.add(globalItem);
        // Attachment records are fetched by parent uuid only when hasAttachments returns true; an
        // empty list is logged and adds no items.
        if (hasAttachments(entity)) {
            List attachList = ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao1()).getByParentUuid(entity.item_uuid);

            if (attachList.isEmpty()) {
                Logger4.error("SearchIndex", "attachList is null or empty");
                attachEntry = null;
            } else {
                attachEntry = buildAttachItems(entity, attachList);
            }
            if (attachEntry != null) {
                Logger4.info("SearchIndex", "attachEntry size:" + attachEntry.size());
                gItemsEntry.addAll(attachEntry);
            }
        }
        return gItemsEntry;
    }

    /**
     * Builds one item per attachment whose media type, derived from its mime type, is 2 or 3, and
     * whose content URI is non-empty. Each /my_external in the URI path is replaced by the
     * external storage directory, so /my_external/Pictures/a.jpg becomes <external
     * storage>/Pictures/a.jpg. Each item stores the parent's uuid under item_id, shares the
     * parent's conversation id, times, item type and source, and is hidden when the parent's type
     * is 16.
     */
    private List<GlobalItem> buildAttachItems(WorkSpaceItemEntity entity, List<EntityAttach> attachList) {
        ArrayList<GlobalItem> gItemsEntry = new ArrayList<>();
        for (NoteAttachBase attach : attachList) {

            int mediaType = MimeTypeUtils.getMediaType(attach.mimetype, "");
            if (mediaType != 2 && mediaType != 3) {
                continue;
            }
            if (!TextUtils.isEmpty(attach.contentUri)) {
                GlobalItem gItem = new GlobalItem();
                gItem.setDomain("com.hihonor.collectcenter");
                gItem.setIdentifier(attach.uuid);
                if (entity.parent_uuid != null) {
                    gItem.setConversationId(entity.parent_uuid);
                }
                if (!TextUtils.isEmpty(attach.fileName)) {
                    gItem.setTitle(attach.fileName);
                }
                gItem.setDateCreate(entity.create_time);
                gItem.setModifyDate(entity.update_time);
                gItem.put("hnCollectItemType", String.valueOf(entity.item_type));
                Uri initializeUri = Uri.parse(attach.contentUri);
                String initPath = initializeUri.getPath();
                // An attachment whose URI has no path is skipped after a warning, even though some
                // of its fields were already set.
                if (TextUtils.isEmpty(initPath)) {
                    Logger4.warn("SearchIndex", "attach contentUri initPath is null or empty");
                } else {
                    String path = initPath.replace("/my_external", Environment.getExternalStorageDirectory().getPath());
                    if (!TextUtils.isEmpty(path)) {
                        gItem.setFile(new IFile(path, true));
                        gItem.setPath(path);
                    }
                    if (!TextUtils.isEmpty(attach.mimetype)) {
                        gItem.setMineType(attach.mimetype);
                    }
                    gItem.put("item_id", entity.item_uuid);
                    String sourceSimple = getSourcePackage(entity);
                    if (!TextUtils.isEmpty(sourceSimple)) {
                        gItem.put("source_simple", sourceSimple);
                    }
                    if (entity.item_type == 16) {
                        gItem.setVisible(false);
                    }
                    gItemsEntry.add(gItem);
                    Logger4.info("SearchIndex", "EntityAttach attach : attachList");
                }
            }
        }
        return gItemsEntry;
    }

    /**
     * Returns a one-item list carrying only identity, conversation id and visibility. With no
     * parent, the conversation id is set to an empty string rather than left unset, and visibility
     * follows the same rules as buildIndexItems.
     */
    public ArrayList<GlobalItem> buildParentUpdateItems(WorkSpaceItemEntity entity) {
        ArrayList<GlobalItem> gItemsEntry = new ArrayList<>();
        GlobalItem gItem = new GlobalItem();
        gItem.setDomain("com.hihonor.collectcenter");
        gItem.setIdentifier(entity.item_uuid);
        if (entity.parent_uuid != null) {
            gItem.setConversationId(entity.parent_uuid);
        } else {
            gItem.setConversationId("");
        }
        boolean visible = entity.mHide == 0 && entity.item_type != 7;
        Logger4.info("SearchIndex", "getIndexUpdateParentUuid visible :" + visible + " itemType:" + entity.item_type + ", mHide:" + entity.mHide);
        gItem.setVisible(visible);
        if (entity.item_type == 16) {
            gItem.setVisible(false);
        }
        gItemsEntry.add(gItem);
        return gItemsEntry;
    }

    /**
     * Item type 14 never uses the entity's own thumbnail. When no thumbnail is available, the
     * launcher icon is decoded and encoded as a PNG string once, then reused from mDefaultThumb;
     * an empty encoding is tried again on the next call.
     */
    public String getThumbnailPath(WorkSpaceItemEntity itemEntity) {
        String thumbStr;
        if (itemEntity.item_type != 14) {
            thumbStr = itemEntity.getThumbnail();
        } else {
            thumbStr = null;
        }
        if (!TextUtils.isEmpty(thumbStr)) {
            return thumbStr;
        }
        Logger4.info("SearchIndex", "thumbnail is empty, set ic launcher");
        if (TextUtils.isEmpty(this.mDefaultThumb)) {
            Context ctx = CollectCenterApplication.baseInstance.getApplicationContext();
            Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), DrawableResourceIds.ic_launcher);
            this.mDefaultThumb = BitmapUtils2.bitmapToString(bitmap, Bitmap.CompressFormat.PNG);
        }
        return this.mDefaultThumb;
    }

    /**
     * Returns the app name that getAppNameByPackage gives for from_pkg; callers store it under
     * source_simple when it is non-empty.
     */
    public String getSourcePackage(WorkSpaceItemEntity entity) {
        String sourceName = CommonUtilMethod.getAppNameByPackage(entity.from_pkg);
        return sourceName;
    }
}
