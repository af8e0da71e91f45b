/*
 * Supplies the fields a search index needs for a workspace item, with one class serving two kinds
 * of index chosen by the type given at construction. Most overrides switch on that type. The note
 * branch reads the note and attachment tables through AppDatabase's DAOs, parses from_desc and
 * attachment details as JSON, and falls back to the superclass or null where it has nothing to
 * offer. The video branch pulls its content out of the item's HTML text with Jsoup. Static slots,
 * each with its own lock object, hold one shared instance per kind, and the methods keep no state
 * besides type.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.searchservice.common.transport.GlobalItem;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.QueryParser;

public final class NoteIndexProvider extends SearchIndexBuilder {
    /**
     * Separate monitors for the two instance slots below; this class itself never synchronizes on
     * them.
     */
    public static final Object sNoteLock = new Object();
    public static final Object sVideoLock = new Object();
    /**
     * Marked volatile so that a slot written by one thread is seen by readers on other threads
     * without taking a lock.
     */
    public static volatile NoteIndexProvider sNoteInstance;
    public static volatile NoteIndexProvider sVideoInstance;
    // 0 builds the note index, any other value the video excerpt index
    public final int type;

    /**
     * For notes the source is shown as an app name. A from_app_name in the from_desc JSON wins
     * outright; failing that, the name is looked up from a package, taking from_pkg unless it is
     * empty and the JSON gave a package. For example, from_desc {"from_app_package_name":"p"} with
     * an empty from_pkg resolves the name of package p. optString returns "" for missing keys, so
     * a missing key counts as empty.
     */
    @Override
    public String getSourcePackage(WorkSpaceItemEntity workSpaceItemEntity) {
        switch (type) {
            case 0:  {
                String str;
                String packageName;
                String fromPkg;
                // With no from_desc there is neither a name nor a package from JSON, which leaves
                // only from_pkg.
                if (TextUtils.isEmpty(workSpaceItemEntity.from_desc)) {
                    str = null;
                    packageName = null;
                } else {
                    try {
                        JSONObject fromDesc = new JSONObject(workSpaceItemEntity.from_desc);
                        String appPackageName = fromDesc.optString("from_app_package_name");
                        str = fromDesc.optString("from_app_name");
                        packageName = appPackageName;
                    } catch (JSONException unused) {
                        Logger4.logInfo("NoteSearchIndex", "from_desc json exception");
                        str = null;
                        packageName = null;
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    if (TextUtils.isEmpty(workSpaceItemEntity.from_pkg) && !TextUtils.isEmpty(packageName)) {
                        fromPkg = packageName;
                    } else {
                        fromPkg = workSpaceItemEntity.from_pkg;
                    }
                    return CommonUtilMethod.getAppNameByPackage(fromPkg);
                }
                return str;
            }
            default:
                return super.getSourcePackage(workSpaceItemEntity);
        }
    }

    /**
     * Returns null for every type.
     */
    @Override
    public final String getFilePath(WorkSpaceItemEntity workSpaceItem) {
        switch (type) {
            case 0:  {
                return null;
            }
            case 1:  {
                return null;
            }
        }
        return null;
    }

    /**
     * Only notes get a description. Item type 10 is refused, and then the attachment of type 103
     * under the item decides the result. Without that attachment, the raw summary content is
     * returned only when it is empty or under 100 characters: 40 characters are returned, but 250
     * give null. With it, its details JSON is read, preferring the VLM entry and falling back to
     * LLM, which may itself be empty. Any other type yields null.
     */
    @Override
    public final String getDescription(WorkSpaceItemEntity entity) {
        switch (type) {
            case 0:
                if (entity.item_type == 10) {
                    Logger4.logWarning("NoteSearchIndex", "getDescription item type error");
                    return null;
                }
                AttachDao attachDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getAttachDao();
                String item_uuid = entity.item_uuid;

                AttachmentDaoImpl attachDaoImpl = (AttachmentDaoImpl) attachDao;
                EntityAttach summaryAttach = attachDaoImpl.findByParentAndType(103, item_uuid);


                if (summaryAttach == null) {
                    String content = LlmSummaryHelper.getContentForSummary(entity);
                    if (!TextUtils.isEmpty(content) && content.length() >= 100) {
                        Logger4.logError("NoteSearchIndex", "getDescription item attachByParentUuid error");
                        return null;
                    }
                    Logger4.logInfo("NoteSearchIndex", "length not enough, send content");
                    return content;
                }
                // An attachment with empty details gives null rather than falling back to the raw
                // content.
                if (TextUtils.isEmpty(summaryAttach.attachDetails)) {
                    Logger4.logWarning("NoteSearchIndex", "getDescription item attachDetails error");
                    return null;
                }
                try {
                    JSONObject details = new JSONObject(summaryAttach.attachDetails);
                    String summary = details.optString("VLM");
                    if (TextUtils.isEmpty(summary)) {
                        Logger4.logError("NoteSearchIndex", "getDescription VLM summaryJson is null");
                        return details.optString("LLM");
                    }
                    return summary;
                } catch (JSONException e) {
                    MessageFormats.logJsonError(e, new StringBuilder("getDescription JSONException "), "NoteSearchIndex");
                    return null;
                } catch (Exception unused) {
                    Logger4.logWarning("NoteSearchIndex", "getDescription Exception");
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Returns the item plus its attachments of media type 2 as GlobalItem entries, attachments
     * first and the item last. All entries share the domain and the conversation, which is
     * parent_uuid, or "" when there is no parent. Each attachment entry records its parent through
     * item_id. Notes always scan their attachments; other types scan them only when item_type is
     * 8, and they also log the list size. For example, a note with three attachments, two of them
     * media type 2, yields three entries.
     */
    @Override
    public final ArrayList buildParentUpdateItems(WorkSpaceItemEntity workSpaceItem) {
        switch (type) {
            case 0:  {
                ArrayList items = new ArrayList();
                AttachDao attachDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getAttachDao();
                String item_uuid = workSpaceItem.item_uuid;

                AttachmentDaoImpl attachDaoImpl = (AttachmentDaoImpl) attachDao;
                Iterator iterator = attachDaoImpl.getAllByParentUuid(item_uuid).iterator();
                while (iterator.hasNext()) {
                    EntityAttach attach = (EntityAttach) iterator.next();
                    // The empty string is passed as the fallback argument, and any media type
                    // other than 2 is skipped.
                    if (MimeTypeUtils.getMediaType(attach.mimetype, "") != 2) {
                        continue;
                    } else {
                        GlobalItem attachItem = new GlobalItem();
                        attachItem.setDomain("com.hihonor.collectcenter");
                        attachItem.setIdentifier(attach.uuid);
                        attachItem.put("item_id", workSpaceItem.item_uuid);
                        // The conversation id is never left null; a missing parent becomes an
                        // empty string.
                        if (workSpaceItem.parent_uuid != null) {
                            attachItem.setConversationId(workSpaceItem.parent_uuid);
                        } else {
                            attachItem.setConversationId("");
                        }
                        items.add(attachItem);
                    }
                }
                GlobalItem item = new GlobalItem();
                item.setDomain("com.hihonor.collectcenter");
                item.setIdentifier(workSpaceItem.item_uuid);
                if (workSpaceItem.parent_uuid != null) {
                    item.setConversationId(workSpaceItem.parent_uuid);
                } else {
                    item.setConversationId("");
                }
                items.add(item);
                return items;
            }
            default:  {
                ArrayList items = new ArrayList();
                // Items of any other item type contribute only their own entry.
                if (workSpaceItem.item_type == 8) {
                    AttachDao attachDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getAttachDao();
                    String item_uuid = workSpaceItem.item_uuid;

                    AttachmentDaoImpl attachDaoImpl = (AttachmentDaoImpl) attachDao;
                    Iterator iterator = attachDaoImpl.getAllByParentUuid(item_uuid).iterator();
                    while (iterator.hasNext()) {
                        EntityAttach attach = (EntityAttach) iterator.next();
                        if (MimeTypeUtils.getMediaType(attach.mimetype, "") != 2) {
                            continue;
                        } else {
                            GlobalItem attachItem = new GlobalItem();
                            attachItem.setDomain("com.hihonor.collectcenter");
                            attachItem.setIdentifier(attach.uuid);
                            attachItem.put("item_id", workSpaceItem.item_uuid);
                            if (workSpaceItem.parent_uuid != null) {
                                attachItem.setConversationId(workSpaceItem.parent_uuid);
                            } else {
                                attachItem.setConversationId("");
                            }
                            items.add(attachItem);
                        }
                    }
                }
                GlobalItem item =  new GlobalItem();
                item.setDomain("com.hihonor.collectcenter");
                item.setIdentifier(workSpaceItem.item_uuid);
                if (workSpaceItem.parent_uuid != null) {
                    item.setConversationId(workSpaceItem.parent_uuid);
                } else {
                    item.setConversationId("");
                }
                items.add(item);
                StringBuilder message = new StringBuilder("getVideoUpdateIndexData size: ");
                MessageFormats.logSizeInfo(items, message, "VideoExcerptIndex");
                return items;
            }
        }
    }

    /**
     * Type 1 titles items by item_name; every other type uses the superclass title.
     */
    @Override
    public String getDisplayTitle(WorkSpaceItemEntity entity) {
        switch (type) {
            case 0 -> {
                return super.getDisplayTitle(entity);
            }
            case 1 -> {
                return entity.item_name;
            }
            default -> {
                return super.getDisplayTitle(entity);
            }
        }
    }

    /**
     * Notes rely on the stored hasAttach flag and count a missing note as having none. Other types
     * scan the attachment rows and answer true on the first one of media type 2 or 3, so a single
     * type-3 attachment is enough.
     */
    @Override
    public final boolean hasAttachments(WorkSpaceItemEntity entity) {
        switch (type) {
            case 0:
                NoteDaoImpl noteDao = (NoteDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getNoteDao();
                final String item_uuid = entity.item_uuid;
                NoteEntity note = noteDao.getByUuid(item_uuid);
                if (note == null || note.hasAttach != 1) {
                    return false;
                }

                return true;
            default:
                ArrayList attaches = ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getAttachDao()).getAllByParentUuid(entity.item_uuid);
                if (attaches.size() <= 0) {
                    return false;
                }
                Iterator iterator = attaches.iterator();
                while (iterator.hasNext()) {
                    EntityAttach attach = (EntityAttach) iterator.next();
                    if (MimeTypeUtils.getMediaType(attach.mimetype, "") == 2 || MimeTypeUtils.getMediaType(attach.mimetype, "") == 3) {
                        return true;
                    }
                }
                return false;

        }
    }

    /**
     * type is final, so it stays fixed for the instance's life and selects every branch above.
     */
    public NoteIndexProvider(int type) {
        this.type = type;
    }

    /**
     * Notes use the note row's searchContent, or null when no row exists. Other types parse the
     * item text as HTML and return the text of the first element matching the selector h-text.
     * Empty text gives null, while a document with no such element gives "".
     */
    @Override
    public final String getContent(WorkSpaceItemEntity workSpaceItemEntity) {
        switch (type) {
            case 0: {

                NoteEntity note = ((NoteDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getNoteDao()).getByUuid(workSpaceItemEntity.item_uuid);
                if (note != null) {
                    return note.searchContent;
                }
                return null;
            }
            default:
                String str = null;
                if (!TextUtils.isEmpty(workSpaceItemEntity.text)) {
                    Document parseDocument = Jsoup.parse(workSpaceItemEntity.text);
                    FileUtils3.checkNotEmpty("h-text");
                    Element match = Collector.findFirst(QueryParser.parse("h-text"), parseDocument);
                    if (match != null) {
                        str = match.text();
                        return str;
                    }
                    str = "";
                }
                return str;
        }
    }
}
