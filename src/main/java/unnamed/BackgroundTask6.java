/*
 * Runs one of many unrelated background jobs, chosen by an integer task type, with three untyped
 * slots (target, value and extra) whose meaning depends on that type. run switches on the type,
 * casts the slots and then either hands them to a helper or does the work inline: Room DAO and
 * compiled-statement writes, file moves, report events, and updates to activities and fragments.
 * Type 5 merges a cloned database into the local one and reassigns item uuids. Type 22 restores
 * items from a recycle bin and publishes progress. Every Throwable raised is passed to the caller
 * unchanged through rethrow, so checked exceptions leave run without being declared.
 */
package unnamed;

import android.app.Notification;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.AgreementTaskEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.export.task.BuildSaveFileTask;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.summary.summaryutils.VLMRequestService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one task type and three Object slots. Each slot is cast in run according to the type, so a
 * slot given with the wrong class for its type fails with ClassCastException only when run
 * executes.
 */
public final class BackgroundTask6 implements Runnable {
   /**
    * Selects the branch in run and is fixed at construction. Types with an empty branch, and any
    * unmatched type, make run return without doing anything.
    */
   public final int taskType;
   /**
    * The slots have no fixed role. In type 5, for example, target is the cloned AppDatabase, value
    * is the Context and extra is the WorkSpaceEntity whose pws_uuid every restored item takes.
    */
   public final Object extra;
   public final Object value;
   public final Object target;

   /**
    * Builds a type 22 recycle-bin restore. extra is the BackgroundTask whose items are restored,
    * value is the list that run fills with parent uuids, and target is the database used for
    * deletes and scan callbacks.
    */
   public BackgroundTask6(BackgroundTask task, ArrayList parentUuids, AppDatabase database) {
      this.taskType = 22;
      this.extra = task;
      this.value = parentUuids;
      this.target = database;
   }

   /**
    * The four constructors set the same four fields and differ only in parameter order and static
    * types. A caller picks one by the static types of the objects it holds.
    */
   public BackgroundTask6(Object target, Object value, Object extra, int taskType) {
      this.taskType = taskType;
      this.target = target;
      this.value = value;
      this.extra = extra;
   }

   /**
    * The ArrayList passed third is stored in value, not in extra.
    */
   public BackgroundTask6(Object target, Object extra, ArrayList value, int taskType) {
      this.taskType = taskType;
      this.target = target;
      this.extra = extra;
      this.value = value;
   }

   /**
    * The collection passed first is stored in value, which suits types such as 26 that cast value
    * to a HashSet.
    */
   public BackgroundTask6(AbstractCollection value, Object target, Object extra, int taskType) {
      this.taskType = taskType;
      this.value = value;
      this.target = target;
      this.extra = extra;
   }

   // Copies the cloned database into the local one, giving every cloned item a new uuid.
   private final void restoreDatabase() {
      // Any failure is rethrown at the end. Rows already committed by earlier inserts and
      // transactions stay in the local database when a later step throws.
      try {
         // Type 5 slot roles: target is the clone database that is read, value is the Context used
         // to reach the local AppDatabase, and extra is the workspace whose pws_uuid the cloned
         // items adopt.
         AppDatabase cloneDatabase = (AppDatabase) this.target;
         Context context = (Context) this.value;
         WorkSpaceEntity workSpace = (WorkSpaceEntity) this.extra;
         MemoryAttachDaoImpl memoryAttachDao = (MemoryAttachDaoImpl) cloneDatabase.memoryAttachDao();
         memoryAttachDao.getClass();
         // memory_attach is read with a raw query, not a DAO method. The finally below closes the
         // cursor and releases the query even when a column lookup throws.
         RoomSQLiteQuery memoryQuery = RoomSQLiteQuery.acquire(0, "SELECT * FROM memory_attach");
         RoomDatabase memoryDb = memoryAttachDao.db;
         memoryDb.assertNotSuspendingTransaction();
         Cursor cursor = AppUtils.queryCursor(memoryDb, memoryQuery);
         ArrayList memoryAttaches;
         try {
            // A column missing from the clone's memory_attach table throws here and aborts the
            // restore before anything has been written locally.
            int memoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memoryId");
            int dataIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataId");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int cardContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cardContent");
            int imgPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgPathStr");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePathStr");
            int extractionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "informationExtractionStr");
            int isExistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isExist");
            int knowledgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "knowledge");
            int searchQueryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchQuery");
            int subCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subCategory");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int confidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confidence");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int relatedQueryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relatedQuery");
            int missingSlotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missingSlots");
            int invalidSlotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invalidSlots");
            int modelExistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelExist");
            int modelVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelVersonId");
            int modifySourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifySource");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int rawUserDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
            // The list is pre-sized to the row count, and each row becomes one MemoryAttachEntity.
            // Nullable text and integer columns map to null, not to an empty string or zero.
            memoryAttaches = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               MemoryAttachEntity memoryAttach = new MemoryAttachEntity();
               memoryAttach.memoryId = cursor.getLong(memoryIdIndex);
               if (cursor.isNull(dataIdIndex)) {
                  memoryAttach.dataId = null;
               } else {
                  memoryAttach.dataId = cursor.getString(dataIdIndex);
               }
               if (cursor.isNull(categoryIndex)) {
                  memoryAttach.category = null;
               } else {
                  memoryAttach.category = cursor.getString(categoryIndex);
               }
               if (cursor.isNull(cardContentIndex)) {
                  memoryAttach.cardContent = null;
               } else {
                  memoryAttach.cardContent = cursor.getString(cardContentIndex);
               }
               if (cursor.isNull(imgPathIndex)) {
                  memoryAttach.imgPathStr = null;
               } else {
                  memoryAttach.imgPathStr = cursor.getString(imgPathIndex);
               }
               if (cursor.isNull(filePathIndex)) {
                  memoryAttach.filePathStr = null;
               } else {
                  memoryAttach.filePathStr = cursor.getString(filePathIndex);
               }
               if (cursor.isNull(extractionIndex)) {
                  memoryAttach.informationExtractionStr = null;
               } else {
                  memoryAttach.informationExtractionStr = cursor.getString(extractionIndex);
               }
               // isExist, updateTime and memoryId are read as primitives, so a NULL in those
               // columns arrives as 0 from the Android SQLite cursor.
               memoryAttach.isExistValue = cursor.getInt(isExistIndex);
               if (cursor.isNull(knowledgeIndex)) {
                  memoryAttach.knowledge = null;
               } else {
                  memoryAttach.knowledge = cursor.getString(knowledgeIndex);
               }
               if (cursor.isNull(searchQueryIndex)) {
                  memoryAttach.searchQuery = null;
               } else {
                  memoryAttach.searchQuery = cursor.getString(searchQueryIndex);
               }
               if (cursor.isNull(subCategoryIndex)) {
                  memoryAttach.subCategory = null;
               } else {
                  memoryAttach.subCategory = cursor.getString(subCategoryIndex);
               }
               if (cursor.isNull(titleIndex)) {
                  memoryAttach.title = null;
               } else {
                  memoryAttach.title = cursor.getString(titleIndex);
               }
               memoryAttach.updateTime = cursor.getLong(updateTimeIndex);
               if (cursor.isNull(confidenceIndex)) {
                  memoryAttach.confidence = null;
               } else {
                  memoryAttach.confidence = cursor.getInt(confidenceIndex);
               }
               if (cursor.isNull(sourceIndex)) {
                  memoryAttach.source = null;
               } else {
                  memoryAttach.source = cursor.getString(sourceIndex);
               }
               if (cursor.isNull(relatedQueryIndex)) {
                  memoryAttach.relatedQuery = null;
               } else {
                  memoryAttach.relatedQuery = cursor.getString(relatedQueryIndex);
               }
               if (cursor.isNull(missingSlotsIndex)) {
                  memoryAttach.missingSlots = null;
               } else {
                  memoryAttach.missingSlots = cursor.getString(missingSlotsIndex);
               }
               if (cursor.isNull(invalidSlotsIndex)) {
                  memoryAttach.invalidSlots = null;
               } else {
                  memoryAttach.invalidSlots = cursor.getString(invalidSlotsIndex);
               }
               if (cursor.isNull(modelExistIndex)) {
                  memoryAttach.modelExist = null;
               } else {
                  memoryAttach.modelExist = cursor.getInt(modelExistIndex);
               }
               if (cursor.isNull(modelVersionIndex)) {
                  memoryAttach.modelVersonId = null;
               } else {
                  memoryAttach.modelVersonId = cursor.getString(modelVersionIndex);
               }
               if (cursor.isNull(modifySourceIndex)) {
                  memoryAttach.moidifySource = null;
               } else {
                  memoryAttach.moidifySource = cursor.getString(modifySourceIndex);
               }
               if (cursor.isNull(descriptionIndex)) {
                  memoryAttach.description = null;
               } else {
                  memoryAttach.description = cursor.getString(descriptionIndex);
               }
               if (cursor.isNull(rawUserDataIndex)) {
                  memoryAttach.rawUserData = null;
               } else {
                  memoryAttach.rawUserData = cursor.getString(rawUserDataIndex);
               }
               memoryAttaches.add(memoryAttach);
            }
         } finally {
            cursor.close();
            memoryQuery.release();
         }
         // Keyed by dataId so that each type 17 item can find its memory attach by its old uuid.
         // When two rows share a dataId, the later row wins.
         HashMap memoryAttachMap = new HashMap<>();
         if (!memoryAttaches.isEmpty()) {
            Iterator iterator = memoryAttaches.iterator();
            while (iterator.hasNext()) {
               MemoryAttachEntity memoryAttach = (MemoryAttachEntity) iterator.next();
               memoryAttachMap.put(memoryAttach.dataId, memoryAttach);
            }
         }
         ArrayList changedMemoryAttaches = new ArrayList<>();
         // attachDao writes to the local database. The clone's attachments are copied over as a
         // whole first, so the per-item steps below can find them locally by old parent uuid and
         // rewrite them.
         AttachmentDaoImpl attachDao = (AttachmentDaoImpl) AppDatabase.getInstance(context).attachDao();
         ArrayList cloneAttaches = ((AttachmentDaoImpl) cloneDatabase.attachDao()).getAllAttachments();
         // Logs the count of cloned attachments before they are inserted.
         StringHelpers.logListSize(cloneAttaches, new StringBuilder("all attach size is :"), "CloneManager");
         attachDao.insertAttachList(cloneAttaches);
         // Only item sets returned by getAllVisible are copied. They go in within one transaction,
         // so either all of them are inserted or none are.
         ArrayList cloneItemSets = ((ItemSetDao) cloneDatabase.itemSetDao()).getAllVisible();
         if (cloneItemSets.size() > 0) {
            Logger.info("CloneManager", "all item set size is :" + cloneItemSets.size());
            ItemSetDao itemSetDao = (ItemSetDao) AppDatabase.getInstance(context).itemSetDao();
            RoomDatabase itemSetDb = itemSetDao.database;
            itemSetDb.assertNotSuspendingTransaction();
            itemSetDb.beginTransaction();
            try {
               itemSetDao.insertionAdapter.insertAndReturnIdsArray(cloneItemSets);
               itemSetDb.setTransactionSuccessful();
            } finally {
               itemSetDb.endTransaction();
            }
         }
         // Mappings are read the same way as memory attaches.
         ItemSetMappingDao mappingDao = (ItemSetMappingDao) cloneDatabase.itemSetMappingDao();
         mappingDao.getClass();
         RoomSQLiteQuery mappingQuery = RoomSQLiteQuery.acquire(0, "SELECT * FROM item_set_mapping");
         RoomDatabase mappingDb = mappingDao.database;
         mappingDb.assertNotSuspendingTransaction();
         Cursor mappingCursor = AppUtils.queryCursor(mappingDb, mappingQuery);
         ArrayList mappings;
         try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, "_id");
            int itemUuidIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, "item_uuid");
            int setUuidIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, "set_uuid");
            int matchConfidenceIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, "match_confidence");
            int mappingTypeIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, "mapping_type");
            int isRemoveIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, "is_remove");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, "create_time");
            int lastVerifiedIndex = CursorUtil.getColumnIndexOrThrow(mappingCursor, "last_verified_time");
            mappings = new ArrayList<>(mappingCursor.getCount());
            while (mappingCursor.moveToNext()) {
               ItemSetMappingEntity mapping = new ItemSetMappingEntity();
               mapping.id = mappingCursor.getLong(idIndex);
               if (mappingCursor.isNull(itemUuidIndex)) {
                  mapping.item_uuid = null;
               } else {
                  mapping.item_uuid = mappingCursor.getString(itemUuidIndex);
               }
               if (mappingCursor.isNull(setUuidIndex)) {
                  mapping.set_uuid = null;
               } else {
                  mapping.set_uuid = mappingCursor.getString(setUuidIndex);
               }
               mapping.match_confidence = mappingCursor.getFloat(matchConfidenceIndex);
               mapping.mapping_type = mappingCursor.getInt(mappingTypeIndex);
               mapping.is_remove = mappingCursor.getInt(isRemoveIndex);
               mapping.create_time = mappingCursor.getLong(createTimeIndex);
               mapping.last_verified_time = mappingCursor.getLong(lastVerifiedIndex);
               mappings.add(mapping);
            }
         } finally {
            mappingCursor.close();
            mappingQuery.release();
         }
         // Keyed by item_uuid. If one item has several mappings, only the last one read stays in
         // the map and is re-pointed later.
         HashMap mappingMap = new HashMap<>();
         if (mappings.size() > 0) {
            Logger.info("CloneManager", "all item set mapping size is :" + mappings.size());
            Iterator iterator = mappings.iterator();
            while (iterator.hasNext()) {
               ItemSetMappingEntity mapping = (ItemSetMappingEntity) iterator.next();
               mappingMap.put(mapping.item_uuid, mapping);
            }
         }
         ArrayList changedMappings = new ArrayList<>();
         // Notes are inserted before the item loop because the type 5 and 10 branch looks up each
         // note in the local database by the item's old uuid.
         ArrayList cloneNotes = ((NoteDaoImpl) cloneDatabase.noteDao()).getAll();
         if (cloneNotes.size() > 0) {
            ((NoteDaoImpl) AppDatabase.getInstance(context).noteDao()).insertAll(cloneNotes);
            // The flag is set only when at least one note came over.
            CloneManager.isNoteCloned = true;
         }
         // Only items without a device are restored. uuidParentMap is reset here and then gains
         // one entry per rewritten type 8 attachment, mapping the new parent uuid to the old one;
         // the attachment pass after the loop reads these entries.
         ArrayList cloneItems = ((WorkSpaceItemDaoImpl) cloneDatabase.workSpaceItemDao()).findItemsWithoutDevice();
         Logger.info("CloneManager", "restoreDatabase: cloneWSItemEntity.size():" + cloneItems.size());
         CloneState.uuidParentMap = new HashMap<>();
         for (int i = 0; i < cloneItems.size(); i++) {
            if (cloneItems.get(i) != null) {
               WorkSpaceItemEntity item = (WorkSpaceItemEntity) cloneItems.get(i);
               // Type 16 items keep their uuid and are dropped again when insertEntities is built.
               if (item.item_type == 16) {
                  Logger.info("CloneManager", "Skip default material.");
               } else {
                  // Items that keep uuid "1" or "2" still move to the target workspace.
                  item.pws_uuid = workSpace.pws_uuid;
                  // Uuids "1" and "2" are preserved so that the later checks against those exact
                  // values still match.
                  if (!item.item_uuid.equals("1") && !item.item_uuid.equals("2")) {
                     // newUuid replaces the old uuid everywhere the loop touches it: child parent
                     // links, attachments, notes, memory attach and mappings, and finally the item
                     // itself.
                     String newUuid = NotesHtmlUtils.generateUuid();
                     // For type 7, every item in the list whose parent_uuid equals the old uuid is
                     // re-pointed now. This works whether the child comes before or after this
                     // item, because children's parent_uuid values still hold old uuids until they
                     // are changed here.
                     if (item.item_type == 7) {
                        for (int j = 0; j < cloneItems.size(); j++) {
                           if (item.item_uuid.equals(((WorkSpaceItemEntity) cloneItems.get(j)).parent_uuid)) {
                              ((WorkSpaceItemEntity) cloneItems.get(j)).parent_uuid = newUuid;
                           }
                        }
                     }
                     // Type 8 attachments keep their own uuid and are updated in place. On the
                     // first non-null attachment, newUuid switches to a "$"-separated form, and
                     // the item itself later gets that form too. For example, ab-cd becomes ab$cd,
                     // which appears in the content URI as ab%24cd.
                     if (item.item_type == 8) {
                        ArrayList attaches = attachDao.getAllByParentUuid(item.item_uuid);
                        StringHelpers.logListSize(attaches, new StringBuilder("Attachs size is "), "CloneManager");
                        for (int j = 0; j < attaches.size(); j++) {
                           EntityAttach attach = (EntityAttach) attaches.get(j);
                           if (attach == null) {
                              Logger.warn("CloneManager", "entityAttach is null");
                           } else {
                              newUuid = newUuid.replace("-", "$");
                              String contentUri = attach.contentUri;
                              if (contentUri != null) {
                                 attach.contentUri = contentUri.replace(attach.parentUuid.replace("$", "%24"),
                                         newUuid.replace("$", "%24"));
                              }
                              Logger.info("CloneManager",
                                      "old entityAttach.parentUuid is" + attach.parentUuid.replace("$", "%24")
                                      + ",new entityAttach.parentUuid is" + newUuid.replace("$", "%24"));
                              // Maps the new parent uuid to the old one so the pass after the loop
                              // can gather these attachments again.
                              CloneState.uuidParentMap.put(newUuid, attach.parentUuid);
                              attach.parentUuid = newUuid;
                              attachDao.updateAttach(attach);
                           }
                        }
                     }
                     int itemType = item.item_type;
                     // For these four types, each attachment is inserted as a new row with a fresh
                     // uuid and the new parent. The old rows, still stored under the old parent
                     // uuid, are then deleted together.
                     if (itemType == 12 || itemType == 2 || itemType == 9 || itemType == 6) {
                        // An empty newUuid skips the attachment rewrite for this item, but the
                        // item still takes that value later.
                        if (TextUtils.isEmpty(newUuid)) {
                           Logger.warn("CloneManager", "updateCommonTypeAttach error, return");
                        } else {
                           ArrayList attaches = attachDao.getAllByParentUuid(item.item_uuid);
                           StringBuilder builder = new StringBuilder("common type attachs size is ")
                                   .append(attaches.size()).append(" type is ");
                           StringHelpers.logWithInt("CloneManager", item.item_type, builder);
                           for (int j = 0; j < attaches.size(); j++) {
                              EntityAttach attach = (EntityAttach) attaches.get(j);
                              if (attach == null) {
                                 Logger.warn("CloneManager", "entityAttach is null");
                              } else {
                                 attach.uuid = NotesHtmlUtils.generateUuid();
                                 String contentUri = attach.contentUri;
                                 if (contentUri != null) {
                                    attach.contentUri = contentUri.replace(attach.parentUuid, newUuid);
                                 }
                                 Logger.info("CloneManager",
                                         "old entityAttach.parentUuid is" + attach.parentUuid
                                         + ",new entityAttach.parentUuid is" + newUuid);
                                 String oldParentUuid = attach.parentUuid;
                                 attach.parentUuid = newUuid;
                                 // Only type 12 moves files here. When the file exists under the
                                 // old parent's attachment directory, it is renamed into the new
                                 // directory, which is created if needed. filePath is then set to
                                 // the new path even if renameTo reports false, which is only
                                 // logged.
                                 if (attach.filePath != null && item.item_type == 12) {
                                    String oldPath = NotesHtmlUtils.getAttachDirPath(oldParentUuid) + attach.fileName;
                                    File oldFile = new File(oldPath);
                                    if (oldFile.exists()) {
                                       String newDir = NotesHtmlUtils.getAttachDirPath(newUuid);
                                       File newDirFile = new File(newDir);
                                       if (!newDirFile.exists()) {
                                          newDirFile.mkdirs();
                                       }
                                       String newPath = MiscUtils2.newBuilder(newDir).append(attach.fileName).toString();
                                       CollectPreferenceLogger.logResult("updateNoteAndAttach renameTo is ", "CloneManager",
                                               oldFile.renameTo(new File(newPath)));
                                       attach.filePath = newPath;
                                    }
                                 }
                                 attachDao.insertAttach(attach);
                              }
                           }
                           attachDao.deleteByParentUuid(item.item_uuid);
                        }
                     }
                     int noteItemType = item.item_type;
                     // Types 5 and 10 pair with a local note row found by the item's old uuid. Its
                     // uuid is changed in a single-statement transaction, with newUuid bound first
                     // and the note's current uuid second. A missing note skips both the note and
                     // its attachments.
                     if (noteItemType == 5 || noteItemType == 10) {
                        AppDatabase database = AppDatabase.getInstance(context);
                        NoteEntity note = ((NoteDaoImpl) database.noteDao()).getByUuid(item.item_uuid);
                        if (note == null) {
                           Logger.info("CloneManager", "updateNoteAndAttach noteEntity is null");
                        } else {
                           String noteUuid = note.uuid;
                           NoteDaoImpl noteDao = (NoteDaoImpl) database.noteDao();
                           RoomDatabase noteDb = noteDao.__db;
                           noteDb.assertNotSuspendingTransaction();
                           SharedSQLiteStatement updateStatement = noteDao.updateUuidStatement;
                           SupportSQLiteStatement statement = updateStatement.acquire();
                           if (newUuid == null) {
                              statement.bindNull(1);
                           } else {
                              statement.bindString(1, newUuid);
                           }
                           if (noteUuid == null) {
                              statement.bindNull(2);
                           } else {
                              statement.bindString(2, noteUuid);
                           }
                           noteDb.beginTransaction();
                           try {
                              statement.executeUpdateDelete();
                              noteDb.setTransactionSuccessful();
                           } finally {
                              noteDb.endTransaction();
                              updateStatement.release(statement);
                           }
                           // Attachments are copied as for the types above, but in batches. The
                           // pending list is flushed once it holds 21 entries, so 45 attachments
                           // go in as 21, 21 and then 3.
                           ArrayList attaches = ((AttachmentDaoImpl) database.attachDao()).getAllByParentUuid(item.item_uuid);
                           ArrayList pendingAttaches = new ArrayList<>();
                           StringHelpers.logListSize(attaches, new StringBuilder("updateNoteAndAttach Attachs size is "),
                                   "CloneManager");
                           for (int j = 0; j < attaches.size(); j++) {
                              EntityAttach attach = (EntityAttach) attaches.get(j);
                              if (attach == null) {
                                 Logger.warn("CloneManager", "updateNoteAndAttach entityAttach is null");
                              } else {
                                 attach.uuid = NotesHtmlUtils.generateUuid();
                                 String contentUri = attach.contentUri;
                                 // The content URI is rewritten twice: first the percent-encoded
                                 // old parent with the encoded new one, then any raw occurrence of
                                 // the old parent. For a uuid without "$" the first step already
                                 // replaces everything, so the second finds nothing.
                                 if (contentUri != null) {
                                    attach.contentUri = contentUri.replace(attach.parentUuid.replace("$", "%24"),
                                            newUuid.replace("$", "%24"));
                                 }
                                 String oldParentUuid = attach.parentUuid;
                                 attach.parentUuid = newUuid;
                                 String replacedUri = attach.contentUri;
                                 if (replacedUri != null) {
                                    attach.contentUri = replacedUri.replace(oldParentUuid, newUuid);
                                 }
                                 Logger.info("CloneManager",
                                         "updateNoteAndAttach oldUuid.replace is " + oldParentUuid
                                         + ",newUuid.replace is " + newUuid);
                                 // Unlike type 12, the move here runs whenever the old file
                                 // exists, whether or not filePath is set.
                                 String oldPath = NotesHtmlUtils.getAttachDirPath(oldParentUuid) + attach.fileName;
                                 File oldFile = new File(oldPath);
                                 if (oldFile.exists()) {
                                    String newDir = NotesHtmlUtils.getAttachDirPath(newUuid);
                                    File newDirFile = new File(newDir);
                                    if (!newDirFile.exists()) {
                                       newDirFile.mkdirs();
                                    }
                                    String newPath = MiscUtils2.newBuilder(newDir).append(attach.fileName).toString();
                                    CollectPreferenceLogger.logResult("updateNoteAndAttach renameTo is ", "CloneManager",
                                            oldFile.renameTo(new File(newPath)));
                                    attach.filePath = newPath;
                                 }
                                 pendingAttaches.add(attach);
                                 if (pendingAttaches.size() > 20) {
                                    ((AttachmentDaoImpl) database.attachDao()).insertAttachList(pendingAttaches);
                                    pendingAttaches.clear();
                                 }
                              }
                           }
                           if (!pendingAttaches.isEmpty()) {
                              ((AttachmentDaoImpl) database.attachDao()).insertAttachList(pendingAttaches);
                           }
                           ((AttachmentDaoImpl) database.attachDao()).deleteByParentUuid(item.item_uuid);
                        }
                     }
                     // A type 17 item's memory attach is found by the item's old uuid in dataId,
                     // re-pointed to newUuid and saved after the loop.
                     if (item.item_type == 17 && !memoryAttachMap.isEmpty()) {
                        MemoryAttachEntity memoryAttach = (MemoryAttachEntity) memoryAttachMap.get(((WorkSpaceItemEntity) cloneItems.get(i)).item_uuid);
                        if (memoryAttach != null) {
                           memoryAttach.dataId = newUuid;
                           changedMemoryAttaches.add(memoryAttach);
                        }
                     }
                     // Any item type, including those handled above, gets its mapping re-pointed
                     // to the new uuid.
                     if (!mappingMap.isEmpty()) {
                        ItemSetMappingEntity mapping = (ItemSetMappingEntity) mappingMap.get(((WorkSpaceItemEntity) cloneItems.get(i)).item_uuid);
                        if (mapping != null) {
                           mapping.item_uuid = newUuid;
                           changedMappings.add(mapping);
                        }
                     }
                     ((WorkSpaceItemEntity) cloneItems.get(i)).item_uuid = newUuid;
                  } else {
                     Logger.info("CloneManager", "entity type is special,not change uuid");
                  }
               }
            }
         }
         // Memory attaches and mappings are written to the local database only after every new
         // uuid is known.
         if (!changedMemoryAttaches.isEmpty()) {
            ((MemoryAttachDaoImpl) AppDatabase.getInstance(context).memoryAttachDao()).insertAll(changedMemoryAttaches);
         }
         if (!changedMappings.isEmpty()) {
            ((ItemSetMappingDao) AppDatabase.getInstance(context).itemSetMappingDao()).insertMappings(changedMappings);
         }
         ArrayList insertEntities = new ArrayList<>();
         // Type 16 is skipped again. Otherwise an item is kept when neither its uuid nor its
         // parent is "1", or when is_delete is non-zero. So parent "1" with is_delete 0 is
         // skipped, while the same item with is_delete 1 is kept.
         for (int i = 0; i < cloneItems.size(); i++) {
            WorkSpaceItemEntity item = new WorkSpaceItemEntity((WorkSpaceItemEntity) cloneItems.get(i));
            if (item.item_type == 16) {
               Logger.info("CloneManager", "Skip default material.");
            } else if (!TextUtils.equals(item.item_uuid, "1") && !TextUtils.equals(item.parent_uuid, "1")
                    || item.is_delete != 0) {
               // Every kept item gets mIndexTime 0 and update_time set to the moment of the
               // restore.
               item.mIndexTime = 0L;
               item.update_time = System.currentTimeMillis();
               insertEntities.add(item);
            } else {
               Logger.info("CloneManager", "Skip auto file collect.");
            }
         }
         Logger.info("CloneManager", "restoreDatabase: start clone");
         // Kept in CloneState and passed to the media update after the wait.
         CloneState.workSpaceItemDao = AppDatabase.getInstance(context).workSpaceItemDao();
         ArrayList cloneAttachments = new ArrayList<>();
         // Re-reads from the local database the type 8 attachments, now filed under their new
         // parent uuids.
         if (CloneState.uuidParentMap.size() != 0) {
            for (String uuid : (Set<String>) CloneState.uuidParentMap.keySet()) {
               ArrayList attaches = attachDao.getAllByParentUuid(uuid);
               if (attaches.size() != 0) {
                  cloneAttachments.addAll(attaches);
               }
            }
         }
         ArrayList mediaEntities = new ArrayList<>();
         ArrayList targetEntities = new ArrayList<>();
         for (int i = 0; i < insertEntities.size(); i++) {
            if (insertEntities.get(i) != null) {
               WorkSpaceItemEntity entity = (WorkSpaceItemEntity) insertEntities.get(i);
               // Uuid "2" is skipped when the local database already holds that item undeleted. If
               // it is missing or deleted, the cloned one goes through.
               if (entity.item_uuid.equals("2")) {
                  WorkSpaceItemEntity clipBoardFolder = ((WorkSpaceItemDaoImpl) CloneState.workSpaceItemDao).findByUuid("2");
                  if (clipBoardFolder != null && clipBoardFolder.is_delete == 0) {
                     Logger.info("CloneManager", "entity is AUTO_CLIP_BOARD_FOLDER_ID, continue");
                     continue;
                  }
               }
               int isMedia;
               String uri;
               // An item counts as media only when its path is non-empty and its uri contains
               // "media/external/". Media items go to the media scan; all others are
               // de-duplicated, restored and inserted directly.
               if (!TextUtils.isEmpty(entity.path) && (uri = entity.uri) != null && uri.contains("media/external/")) {
                  isMedia = 1;
               } else {
                  isMedia = 0;
               }
               if (isMedia != 0) {
                  CloneManager.scanCloneMediaFile(context, entity, mediaEntities);
               } else {
                  CollectItemHelper.removeLocalDuplicates(entity);
                  CloneState.restoreItem(context, entity);
                  targetEntities.add(entity);
                  // Flushed at 21 entries, as with note attachments. The remainder goes in after
                  // the loop.
                  if (targetEntities.size() > 20) {
                     WorkSpaceItemRepository.INSTANCE.getClass();
                     WorkSpaceItemRepository.insertItems(targetEntities);
                     targetEntities.clear();
                  }
               }
               // Each item whose parent is "2" triggers a clipboard folder count update and size
               // check, once per such item.
               if ("2".equals(entity.parent_uuid)) {
                  ClipBoardDataHelper.updateClipBoardFolderCount(context);
                  ClipBoardDataHelper.checkOverMaxSize(context);
               }
            }
         }
         if (!targetEntities.isEmpty()) {
            StringHelpers.logListSize(targetEntities, new StringBuilder("restoreDatabaseAndFile: targetEntity size="), "CloneManager");
            WorkSpaceItemRepository.INSTANCE.getClass();
            WorkSpaceItemRepository.insertItems(targetEntities);
         }
         Logger.info("CloneManager", "clone attachment size is " + cloneAttachments.size());
         Logger.info("CloneManager", "clone insertEntity size is " + insertEntities.size());
         // Runs after all items are in, using the attachments gathered before the item pass.
         CloneManager.updateCloneAttachments(attachDao, cloneAttachments);
         PersonalInfoCloner.clonePersonalInfo(cloneDatabase, context);
         CloneManager.checkDistributeDataUri(context, insertEntities);
         // Waits only while CommonUtils.state is positive. wait has no timeout, so each pass needs
         // a notify on CloneState.class. An interrupt stops the waiting, and the restore carries
         // on.
         Class<CloneState> lock = CloneState.class;
         // Waits for pending media scans, giving up once the count has not changed for a minute.
         synchronized (lock) {
            while (CommonUtils.state > 0) {
               try {
                  lock.wait();
               } catch (InterruptedException e) {
                  Logger.warn("CloneManager", "wait synchronized interruptedException.");
                  break;
               }
               // The comparison is against the previous wake, because both values are stored on
               // every wake that does not break. Breaking needs two consecutive wakes with the
               // same count more than 60000 ms apart. Wakes under a minute apart keep resetting
               // the time.
               if (CommonUtils.state == CloneManager.lastScanCount && System.currentTimeMillis() - CloneManager.lastScanTime > 60000L) {
                  Logger.info("CloneManager", "scan time no longer changed in 1m.");
                  break;
               }
               CloneManager.lastScanTime = System.currentTimeMillis();
               CloneManager.lastScanCount = CommonUtils.state;
            }
         }
         // Media entities collected by scanCloneMediaFile are handed on only after the wait.
         CloneManager.updateEntityOfCloneMediaData(context, CloneState.workSpaceItemDao, mediaEntities);
         CommonUtils.ready = false;
         TaskExecutor.getInstance().execute(new CloneNoteRunnable(context));
         // If scans are still pending, a type 14 DatabaseMaintenanceTask is posted on the main
         // thread 60000 ms later. If none are pending, completion handling runs now. A negative
         // state takes neither path.
         if (CommonUtils.state > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new DatabaseMaintenanceTask(14), 60000L);
         }
         if (CommonUtils.state == 0) {
            Logger.info("CloneManager", " afterProcessRestore");
            CloneManager.handleBackupRecoverComplete(context);
         }
      } catch (Throwable undeclared) {
         // rethrow passes the Throwable up unchanged, without wrapping it.
         throw rethrow(undeclared);
      }
   }

   /**
    * Casts the three slots for the current task type and does that job. Work runs on the calling
    * thread except where a branch hands it to a scanner callback, a transaction runnable or an
    * executor.
    */
   @Override
   public final void run() {
      try {
         // Each case returns on its own. Any task type not listed falls through to default, which
         // opens an item. Task type 27, a library copy, stands in BackgroundTask6LibraryCopies.
         switch (this.taskType) {
            // Inserts the mappings in value, then stamps every item set whose uuid is in extra
            // with the current time in one statement. For uuids a, b and c the query ends in
            // (?,?,?); argument 1 is the time and arguments 2 to 4 are the uuids.
            case 0: {
               HashSet sharedUuids = AddCollectionActivity.sharedUuids;
               AppDatabase database = (AppDatabase) this.target;
               ((ItemSetMappingDao) database.itemSetMappingDao()).insertMappings((ArrayList) this.value);
               ItemSetDao itemSetDao = (ItemSetDao) database.itemSetDao();
               long currentTimeMillis = System.currentTimeMillis();
               AppDatabase_Impl db = itemSetDao.database;
               StringBuilder builder = StringHelpers.newQueryBuilder(db, "UPDATE item_set SET update_time = ? WHERE uuid in (");
               ArrayList uuids = (ArrayList) this.extra;
               androidx.room.util.StringUtil.appendPlaceholders(builder, uuids.size());
               // The statement is compiled from the builder after the closing parenthesis is
               // added, so the placeholder count equals the uuid count.
               SupportSQLiteStatement statement = db.compileStatement(builder.append(")").toString());
               statement.bindLong(1, currentTimeMillis);
               int argIndex = 2;
               for (String uuid : (ArrayList<String>) uuids) {
                  if (uuid == null) {
                     statement.bindNull(argIndex);
                  } else {
                     statement.bindString(argIndex, uuid);
                  }
                  argIndex++;
               }
               db.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  db.setTransactionSuccessful();
               } finally {
                  db.endTransaction();
               }
               return;
            }
            case 1:
               return;
            case 2: {
               // Hands the visitors in value and the callback in extra to
               // AmsSignManager.syncAmsVisitorRevoke with the manager in target.
               ArrayList visitors = (ArrayList) this.value;
               RevokeResultCallback callback = (RevokeResultCallback) this.extra;
               AmsSignManager.syncAmsVisitorRevoke((AmsSignManager) this.target, visitors, callback);
               return;
            }
            case 3: {
               // Same pattern as type 2, for signing the visitor list in value.
               SignResultCallback callback = (SignResultCallback) this.extra;
               AmsSignManager.syncAmsVisitorSign((AmsSignManager) this.target, (List) this.value, callback);
               return;
            }
            // Inserts the items in value. If a folder is given in target, its folder_count is then
            // set to the size of this batch, not to a count from the database, and it is saved
            // through the context in extra.
            case 4: {
               WorkSpaceItemRepository repository = WorkSpaceItemRepository.INSTANCE;
               ArrayList items = (ArrayList) this.value;
               repository.getClass();
               WorkSpaceItemRepository.insertItems(items);
               CommonUtilMethod.checkNotifyInsertDataType(items);
               WorkSpaceItemEntity folder = (WorkSpaceItemEntity) this.target;
               if (folder != null) {
                  folder.folder_count = items.size();
                  ((WorkSpaceItemDaoImpl) AppDatabase.getInstance((Context) this.extra).workSpaceItemDao()).update(folder);
               }
               return;
            }
            // The clone merge; slot roles are set out in restoreDatabase.
            case 5:
               this.restoreDatabase();
               return;
            // Appends one event record to a file under the external cache dir. The record is a
            // line with the code, a Params line, one key: value line per entry, and a blank line.
            // Nothing is written when the context is null.
            case 6: {
               String eventCode = (String) this.value;
               Map params = (Map) this.extra;
               Context context = ((BeaconReporter) this.target).context;
               if (context != null) {
                  File file = new File(context.getExternalCacheDir() + File.separator + BeaconEventCachePaths.eventsFilePath);
                  File parentFile = file.getParentFile();
                  // Proceeds when the file has no parent, the parent exists, or mkdirs succeeds.
                  // Otherwise the event is dropped without a log.
                  if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                     if (!file.exists()) {
                        try {
                           if (!file.createNewFile()) {
                              return;
                           }
                        } catch (IOException e) {
                           Log.e("FileUtils", "Error creating new file", e);
                           return;
                        }
                     }
                     // This is integer division into megabytes. A 10.9 MB file gives 10 and is
                     // still appended to; an 11 MB file gives 11 and is refused.
                     if (file.length() / 1048576L > 10L) {
                        Log.e("FileUtils", "File size is larger than 10MB");
                     } else {
                        OutputStreamWriter writer = null;
                        try {
                           // Opened in append mode so earlier events remain. Keys and values are
                           // cast to String, and a ClassCastException there escapes the
                           // IOException catch after finally closes the writer.
                           FileOutputStream stream = new FileOutputStream(file, true);
                           writer = new OutputStreamWriter(stream);
                           StringBuilder builder = new StringBuilder();
                           builder.append("Event code: ");
                           builder.append(eventCode);
                           builder.append("\n");
                           builder.append("Params: ");
                           builder.append("\n");
                           for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                              builder.append((String) entry.getKey());
                              builder.append(": ");
                              builder.append((String) entry.getValue());
                              builder.append("\n");
                           }
                           writer.write(builder.append("\n").toString());
                           writer.flush();
                        } catch (IOException e) {
                           Log.e("FileUtils", "Error appending event to file", e);
                        } finally {
                           if (writer != null) {
                              try {
                                 // Closing the OutputStreamWriter also closes the FileOutputStream
                                 // under it.
                                 writer.close();
                              } catch (IOException closeError) {
                                 Log.e("FileUtils", "Error closing OutputStreamWriter", closeError);
                              }
                           }
                        }
                     }
                  }
               }
               return;
            }
            case 7:
               return;
            case 8: {
               // Hands the lists in value and extra to BuildSaveFileTask.saveAndPostResult with
               // the task in target.
               ArrayList results = (ArrayList) this.extra;
               BuildSaveFileTask.saveAndPostResult((BuildSaveFileTask) this.target, (ArrayList) this.value, results);
               return;
            }
            // Reads the type 105 attachment under the item uuid in value and logs the code field
            // of its data1 JSON; a parse failure is only logged. Then, unless the content in extra
            // is already cached, empty content reports the item through ReportHelper with 48, 100
            // and 0, and non-empty content is checked for duplicate schedules against the item's
            // name.
            case 9: {
               AppDatabase database = AppDatabase.getInstance((VLMRequestService) this.target);
               if (database != null) {
                  AttachmentDaoImpl attachDao = (AttachmentDaoImpl) database.attachDao();
                  String itemUuid = (String) this.value;
                  EntityAttach attach = attachDao.findByParentAndType(105, itemUuid);
                  if (attach != null && !TextUtils.isEmpty(attach.data1)) {
                     try {
                        String data1 = attach.data1;
                        String code = new JSONObject(data1).optString("code");
                        Logger.info("CalendarUtils", "extractScheduleWithNotify: code is " + code);
                        TextUtils.equals("0", code);
                     } catch (JSONException e) {
                        Logger.warn("CalendarUtils", "extractScheduleWithNotify: result JSONException");
                     } catch (Exception e) {
                        Logger.warn("CalendarUtils", "extractScheduleWithNotify Other Exception");
                     }
                  }
                  MemoryDataManager memoryDataManager = MemoryDataManager.getInstance();
                  String content = (String) this.extra;
                  if (!memoryDataManager.isCached(content)) {
                     WorkSpaceItemEntity item = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).findByUuid(itemUuid);
                     if (TextUtils.isEmpty(content)) {
                        ArrayList list = new ArrayList<>();
                        // When the item is not found, the report is made with an empty list.
                        if (item != null) {
                           list.add(item);
                        }
                        ReportHelper.reportUserElementActionWithFrom(list, 48, 100, 0);
                     } else {
                        StringBuilder builder = new StringBuilder(content);
                        if (item != null) {
                           CalendarUtils.handleDuplicateSchedules(builder, itemUuid, item.item_name, attach, database);
                        }
                     }
                  }
               }
               return;
            }
            // Posts the notification in extra under a fixed tag, with the id from the data in
            // value. Posting again with the same tag and id replaces the earlier notification.
            case 10:
               ((CapsuleNotificationManager) this.target).notificationManager.notify("collectcenter_capsule_notify",
                       ((CapsuleNotificationData) this.value).notificationId, (Notification) this.extra);
               return;
            // Binds value first and the folder uuid from extra second to updateNameStatement in
            // one transaction. It then reads the row back, and if its status is 3 replaces it with
            // a new row.
            case 11: {
               AppDatabase database = ((CollectManager2) this.target).database;
               ExportData folder = (ExportData) this.extra;
               String folderUuid = folder.uuid;
               WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
               RoomDatabase db = itemDao.database;
               db.assertNotSuspendingTransaction();
               // RenameFileTask renames a folder here: the new name is argument 1, the folder uuid argument 2.
               SharedSQLiteStatement changeParentStatement = itemDao.updateNameStatement;
               SupportSQLiteStatement statement = changeParentStatement.acquire();
               String newParentUuid = (String) this.value;
               if (newParentUuid == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindString(1, newParentUuid);
               }
               if (folderUuid == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, folderUuid);
               }
               db.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  db.setTransactionSuccessful();
               } finally {
                  db.endTransaction();
                  changeParentStatement.release(statement);
               }
               // Reads the folder back after the rename. The result is used without a null check.
               WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).findByUuid(folder.uuid);
               // Only status 3 triggers the replacement. The new row has a fresh uuid, status 0
               // and mDirty 1; the old row is deleted before the new one is inserted, and
               // converterH then runs with the new uuid first and the old one second.
               if (entity.status == 3) {
                  WorkSpaceItemEntity copy = new WorkSpaceItemEntity(entity);
                  copy.item_uuid = NotesHtmlUtils.generateUuid();
                  copy.status = 0;
                  copy.mDirty = 1;
                  ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).deleteByUuid(folder.uuid);
                  WorkSpaceItemRepository.INSTANCE.getClass();
                  WorkSpaceItemRepository.insertItem(copy);
                  String copyUuid = copy.item_uuid;
                  String oldUuid = folder.uuid;
                  WorkSpaceItemDaoImpl updateDao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
                  RoomDatabase updateDb = updateDao.database;
                  updateDb.assertNotSuspendingTransaction();
                  SharedSQLiteStatement updateParentStatement = updateDao.converterH;
                  SupportSQLiteStatement updateStatement = updateParentStatement.acquire();
                  if (copyUuid == null) {
                     updateStatement.bindNull(1);
                  } else {
                     updateStatement.bindString(1, copyUuid);
                  }
                  if (oldUuid == null) {
                     updateStatement.bindNull(2);
                  } else {
                     updateStatement.bindString(2, oldUuid);
                  }
                  updateDb.beginTransaction();
                  try {
                     updateStatement.executeUpdateDelete();
                     updateDb.setTransactionSuccessful();
                  } finally {
                     updateDb.endTransaction();
                     updateParentStatement.release(updateStatement);
                  }
                  Logger.info("CollectManager", "create folder from synced folder as update");
               }
               return;
            }
            // Emits one Bundle and completes. If a query throws, the error is emitted instead, and
            // no bundle is sent.
            case 12: {
               List parentUuids = (List) this.value;
               CallbackEmitter emitter = (CallbackEmitter) this.extra;
               AppDatabase database = ((CollectManager2) this.target).database;
               try {
                  // deleteList and the real size come from two separate queries over the same
                  // parent uuids.
                  ArrayList deleteList = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).getVisibleChildUuidsList(parentUuids);
                  ArrayList visibleItems = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).queryVisibleItemsByParents(parentUuids);
                  int size = visibleItems.size();
                  String romVersion = DistributedFilesManagerUtils.romVersion;
                  boolean hasDistributed = true;
                  // hasDistributed becomes true as soon as one visible item has a non-empty
                  // device_udid. With ids empty, empty, X the loop stops at X with true; an empty
                  // list, or ids that are all empty, end with false.
                  Iterator iterator = visibleItems.iterator();
                  do {
                     if (!iterator.hasNext()) {
                        hasDistributed = false;
                        break;
                     }
                  } while (TextUtils.isEmpty(((WorkSpaceItemEntity) iterator.next()).device_udid));
                  Bundle bundle = new Bundle();
                  bundle.putStringArrayList("key_delete_list", new ArrayList<>(deleteList));
                  bundle.putInt("key_real_size", size);
                  bundle.putBoolean("key_has_distributed_collect", hasDistributed);
                  emitter.next(bundle);
                  emitter.complete();
                  return;
               } catch (Exception e) {
                  emitter.error(e);
               }
               return;
            }
            case 13: {
               // Shows the update dialog on the activity in value with the fragment's pending
               // task. A ForwardingWriter built from extra and 0 is the listener.
               AppResponseInfo pendingTask = ((CollectSettingFragment) this.target).pendingTask;
               ForwardingWriter listener = new ForwardingWriter((ActivityContextHolder) this.extra, 0);
               UpdateDialogUtils.showUpdateDialog((FragmentActivity) this.value, true, pendingTask, listener);
               return;
            }
            case 14: {
               // Copies the name, rule and uuid of the item set in extra into the activity and
               // sets the toolbar title. If the list in value is not empty, content loads for the
               // set.
               CollectionDetailActivity activity = (CollectionDetailActivity) this.target;
               ItemSetEntity itemSet = (ItemSetEntity) this.extra;
               activity.itemSet = itemSet;
               String name = activity.collectionName = itemSet.name;
               String rule = activity.collectionRule = itemSet.rule;
               String uuid = activity.collectionUuid = itemSet.uuid;
               activity.setupToolbarTitle(uuid, name, rule);
               if (((ArrayList) this.value).isEmpty()) {
                  // A built-in collection id gives 1005 and any other gives 1003. State 1004
                  // replaces it only when isUuidEmpty and intelliAssociation are both true and
                  // there is no network.
                  int emptyType = CollectionUtils.isBuiltInCollectionId(activity.collectionUuid) ? 1005 : 1003;
                  activity.showState(!activity.isUuidEmpty || !activity.intelliAssociation || CollectCenterUtils.isNetworkConnected() ? emptyType : 1004);
               } else {
                  activity.loadContent(-1, activity.itemSet.uuid, activity.itemSet.name, 0);
               }
               return;
            }
            // Decides what the collection screen shows for the set uuid in value. With no set, or
            // a set with recommendMemory 0 and no mappings, it shows the 1005 or 1003 empty state.
            // With mappings it shows the detail fragment. Otherwise the set's description JSON
            // decides.
            case 15: {
               int requestCode = CollectionDetailActivity.DEFAULT_VALUE;
               CollectionDetailActivity activity = (CollectionDetailActivity) this.target;
               activity.getClass();
               AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
               ItemSetMappingDao mappingDao = (ItemSetMappingDao) database.itemSetMappingDao();
               String setUuid = (String) this.value;
               ArrayList mappings = mappingDao.getBySetUuid(setUuid);
               ItemSetEntity itemSet = ((ItemSetDao) database.itemSetDao()).getByUuid(setUuid);
               if (itemSet != null && (itemSet.recommendMemory != 0 || !mappings.isEmpty())) {
                  boolean empty = mappings.isEmpty();
                  String parentName = (String) this.extra;
                  if (!empty) {
                     activity.showDetailFragment(setUuid, parentName);
                  } else {
                     String description = itemSet.description;
                     JsonObject asJsonObject;
                     try {
                        // A description that does not parse to a JSON object lands in the catch
                        // and falls back to the detail fragment.
                        asJsonObject = JsonParser.parseString(description).getAsJsonObject();
                     } catch (Exception e) {
                        StringHelpers.logException(e, new StringBuilder("JSON\u89e3\u6790\u5931\u8d25\uff1a"),
                                "CollectionDetailActivity");
                        asJsonObject = null;
                     }
                     if (asJsonObject != null) {
                        JsonElement element = asJsonObject.get("resultCodeValue");
                        int resultCode;
                        // A missing resultCodeValue becomes -1. After subCode is read, any code
                        // other than 101, 201 or 301 shows the detail fragment.
                        if (element != null) {
                           resultCode = element.getAsInt();
                        } else {
                           resultCode = -1;
                        }
                        String subCode = asJsonObject.get("subCode").getAsString();
                        if (resultCode != 101 && resultCode != 201 && resultCode != 301) {
                           activity.showDetailFragment(setUuid, parentName);
                        } else if (resultCode == 101) {
                           subCode.getClass();
                           // The three listed subCodes show state 1001; any other subCode under
                           // 101 leaves the screen unchanged.
                           switch (subCode) {
                              case "023000021":
                              case "023000022":
                              case "AIP-100013":
                                 Logger.warn("CollectionDetailActivity", "101 has no matching memory");
                                 activity.showState(1001);
                                 break;
                              default:
                                 break;
                           }
                        } else if (resultCode == 201) {
                           subCode.getClass();
                           // Each group of subCodes maps to a state. The first group also shows a
                           // toast built with the argument 24, then 1001; the second shows 1002;
                           // the last two groups show 1001. Unlisted subCodes change nothing.
                           switch (subCode) {
                              case "ICS-100003":
                              case "ICS-100005":
                              case "ICS-100009":
                              case "ICS-100019":
                              case "HISP-101101101004":
                              case "HISP-101101101005":
                              case "HISP-101101101006":
                              case "HISP-101101101007":
                              case "HISP-101101101008":
                                 Logger.warn("CollectionDetailActivity",
                                         "201 Frequent operation, please try again later.");
                                 ToastUtils.showToast(activity.getString(StringResources2.summary_frequency_control, Integer.valueOf(24)));
                                 activity.showState(1001);
                                 break;
                              case "QPI-100001":
                              case "023000002":
                                 Logger.warn("CollectionDetailActivity",
                                         "201 The server request failed, please try again");
                                 activity.showState(1002);
                                 break;
                              case "023000003":
                              case "023000016":
                              case "023000017":
                              case "023000023":
                              case "AIP-100009":
                                 Logger.warn("CollectionDetailActivity", "201 has no matching memory");
                                 activity.showState(1001);
                                 break;
                              case "RISK-200010":
                                 Logger.warn("CollectionDetailActivity",
                                         "201 The output content is intercepted by risk control");
                                 activity.showState(1001);
                                 break;
                              default:
                                 break;
                           }
                        } else if (resultCode == 301) {
                           subCode.getClass();
                           // Under 301, only this subCode changes the state, to 1001.
                           if (subCode.equals("023000011")) {
                              Logger.warn("CollectionDetailActivity",
                                      "301 The device side displays the hit risk control prompt");
                              activity.showState(1001);
                           }
                        } else {
                           Logger.warn("CollectionDetailActivity",
                                   "resultCodeValue =" + resultCode + ", subCode = " + subCode);
                        }
                     } else {
                        activity.showDetailFragment(setUuid, parentName);
                     }
                  }
               } else {
                  activity.showState(CollectionUtils.isBuiltInCollectionId(activity.collectionUuid) ? 1005 : 1003);
               }
               return;
            }
            case 16: {
               // value and extra fill the fragment's set uuid and name only when the uuid is
               // empty, so an existing uuid wins. The list is then initialised, and if there is a
               // view model the folder is entered for the view lifecycle owner.
               CollectionDetailFragment fragment = (CollectionDetailFragment) this.target;
               if (TextUtils.isEmpty(fragment.setUuid)) {
                  fragment.setUuid = (String) this.value;
                  fragment.collectionName = (String) this.extra;
               }
               fragment.initList(fragment.setUuid, fragment.collectionName);
               ShowListViewModel viewModel = fragment.viewModel;
               if (viewModel != null) {
                  viewModel.enterFolder(fragment.getViewLifecycleOwner(), fragment.setUuid, fragment.collectionName, false);
               }
               return;
            }
            case 17:
               return;
            case 18:
               // Runs ActionRunnable2 type 15, with the ids in value and the entity in extra,
               // inside one transaction of the database for the context in target.
               AppDatabase.getInstance((Context) this.target)
                       .runInTransaction(new ActionRunnable2(15, (long[]) this.value, (WorkSpaceItemEntity) this.extra));
               return;
            case 19:
               return;
            case 20: {
               // content, content_type and uri are read from the intent in target, but packagename
               // from the intent in value. A missing uri list becomes empty and a missing package
               // name becomes an empty string.
               Intent intent = (Intent) this.target;
               String content = AppUtils3.safeGetStringExtra(intent, "content");
               String contentType = AppUtils3.safeGetStringExtra(intent, "content_type");
               String packageName = AppUtils3.safeGetStringExtra((Intent) this.value, "packagename");
               ArrayList uris = AppUtils3.safeGetParcelableArrayListExtra(intent, "uri");
               ArrayList uriList = uris == null ? new ArrayList<>() : uris;
               String pkg = packageName == null ? "" : packageName;
               Context context = (Context) this.extra;
               CommonUtilMethod.processTransGateIntent(context, intent, content, contentType, pkg, uriList);
               // Runs with the context in extra after the intent has been processed.
               ShortCutUtils.checkAndShowShortcutDialog(context);
               return;
            }
            case 21: {
               // The "set" entry is added only for non-empty set uuids. params is changed in
               // place, so the caller's map also gains that entry before the report.
               String setUuids = (String) this.target;
               boolean empty = TextUtils.isEmpty(setUuids);
               LinkedHashMap params = (LinkedHashMap) this.value;
               if (!empty) {
                  params.put("set", DataReportUtils.getSetNamesJson(setUuids));
               }
               HaReportUtil reporter = HaReportUtil.getInstance();
               String eventId = (String) this.extra;
               reporter.getClass();
               HaReportUtil.report(eventId, params);
               return;
            }
            case 22: {
               // Restores each item of the task from the recycle bin and publishes progress after
               // each one. It also collects distinct non-null parent uuids for the folder count
               // update at the end.
               ArrayList items = ((BackgroundTask) this.extra).items;
               int size = items.size();
               Iterator iterator = items.iterator();
               Integer zero = 0;
               int progress = 0;
               ArrayList parentUuids;
               while (true) {
                  boolean hasNext = iterator.hasNext();
                  // Read from value on each pass, so the list the caller passed in is the one that
                  // gets filled.
                  parentUuids = (ArrayList) this.value;
                  if (!hasNext) {
                     break;
                  }
                  WorkSpaceItemEntity entity = (WorkSpaceItemEntity) iterator.next();
                  String parentUuid = entity.parent_uuid;
                  // Duplicates are skipped with a linear contains. For items under A, A and B, the
                  // list gains A and then B.
                  if (parentUuid != null && !parentUuids.contains(parentUuid)) {
                     parentUuids.add(entity.parent_uuid);
                  }
                  int itemType = entity.item_type;
                  String restorePath;
                  // Files are moved back only for items with a path whose type is not 8, 14, 5,
                  // 10, 7 or 9. Other items are only logged and restored with an empty path.
                  if (itemType != 8 && itemType != 14 && itemType != 5 && itemType != 10 && itemType != 7
                          && itemType != 9 && !TextUtils.isEmpty(entity.path)) {
                     File file = new File(entity.path);
                     String osVersion = CollectCenterUtils.MAGIC_OS_VERSION;
                     String beforeDeletePath;
                     // before_delete_path in mExtraJson gives the file's location before deletion.
                     // A missing key or bad JSON throws JSONException and leaves the value empty,
                     // in which case no file is moved and restorePath is empty.
                     if (!TextUtils.isEmpty(entity.mExtraJson)) {
                        try {
                           beforeDeletePath = new JSONObject(entity.mExtraJson).getString("before_delete_path");
                        } catch (JSONException e) {
                           Logger.warn("Utils", "updateExtraJson failed.");
                           beforeDeletePath = "";
                        }
                     } else {
                        beforeDeletePath = "";
                     }
                     // Every break leaves the labeled block with restorePath already set, so the
                     // later steps use the computed path even when no file was moved.
                     restore: {
                        if (TextUtils.isEmpty(beforeDeletePath)) {
                           restorePath = "";
                        } else {
                           File originalFile = new File(beforeDeletePath);
                           // The new name puts a timestamp before the last extension: report.pdf
                           // becomes report_<millis>.pdf, a.b.c becomes a_<millis>.c, and .hidden
                           // becomes _<millis>.hidden. A name with no dot, or only a trailing dot,
                           // becomes just <millis>.
                           String[] nameParts = originalFile.getName().trim().split("\\.");
                           String fileName;
                           if (nameParts.length <= 1) {
                              fileName = Long.toString(System.currentTimeMillis());
                           } else {
                              fileName = nameParts[0] + "_" + System.currentTimeMillis() + "." + nameParts[nameParts.length - 1];
                           }
                           // A name of 225 characters or more is replaced by the timestamp alone.
                           if (fileName.length() >= 225) {
                              fileName = Long.toString(System.currentTimeMillis());
                           }
                           String parent = originalFile.getParent();
                           StringBuilder builder = MiscUtils2.newBuilder(parent);
                           restorePath = StringHelpers.appendAndBuild(File.separator, fileName, builder);
                           File destFile = new File(restorePath);
                           File parentDir = new File(parent);
                           if (!parentDir.exists()) {
                              parentDir.mkdirs();
                           }
                           AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                           int restoreType = entity.item_type;
                           // Types 0 to 4, 11 and 17 go on to the from_type check. Type 18 is
                           // moved only when the target does not exist, type 9 copies the
                           // directory when the database does not use the path, and any other type
                           // moves nothing.
                           if (restoreType != 0 && restoreType != 1 && restoreType != 2 && restoreType != 3
                                   && restoreType != 4) {
                              if (restoreType == 9) {
                                 if (FileUtils2.isPathUnused(restoreType, database, restorePath)) {
                                    FileUtils2.copyDirectory(file, destFile);
                                 }
                                 break restore;
                              }
                              if (restoreType != 11 && restoreType != 17) {
                                 if (restoreType != 18) {
                                    break restore;
                                 }
                                 if (destFile.exists()) {
                                    Logger.info("DeleteUtil", "restoreFileByPath destFile exist");
                                    break restore;
                                 }
                                 FileUtils2.moveFile(file, destFile);
                                 break restore;
                              }
                           }
                           // from_type 4 moves the file back when the target is free. If the name,
                           // path and package are all non-empty, it also inserts a row into an
                           // external file-info content provider, with type and fileStatus 0 and
                           // both times set to now.
                           if (4 == entity.from_type) {
                              if (destFile.exists()) {
                                 Logger.info("DeleteUtil", "restoreFileByPath destFile exist");
                              } else {
                                 FileUtils2.moveFile(file, destFile);
                                 String itemName = entity.item_name;
                                 String fromPkg = entity.from_pkg;
                                 if (!TextUtils.isEmpty(itemName) && !TextUtils.isEmpty(restorePath)
                                         && !TextUtils.isEmpty(fromPkg)) {
                                    Context appContext = CollectCenterApplication.baseInstance;
                                    Uri uri = Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider/table_file_info");
                                    ContentValues values = new ContentValues();
                                    values.put("type", zero);
                                    values.put("fileName", itemName);
                                    values.put("filePath", restorePath);
                                    values.put("fileModifyTime", Long.valueOf(System.currentTimeMillis()));
                                    values.put("packageName", fromPkg);
                                    values.put("modifyTime", Long.valueOf(System.currentTimeMillis()));
                                    values.put("fileStatus", zero);
                                    appContext.getContentResolver().insert(uri, values);
                                    Logger.info("AutoCollectChangeHandler", "insertAutoCollect insert end");
                                 } else {
                                    Logger.info("AutoCollectChangeHandler", "insertAutoCollect param is empty");
                                 }
                              }
                           } else if (restorePath.contains("/.com.hihonor.collectcenter/cache/data/local")
                                   || restorePath.contains(DirPathConstants.cachePath)) {
                              FileUtils2.moveFile(file, destFile);
                           }
                        }
                     }
                     int fromType = entity.from_type;
                     AppDatabase database = (AppDatabase) this.target;
                     // Items with from_type 4 have their row deleted and count towards progress,
                     // but they skip the media scan and the restoreFromRecycle call below.
                     if (fromType == 4) {
                        ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).deleteByUuid(entity.item_uuid);
                        progress++;
                        LoadingManager.getInstance().publishProgress(progress, size);
                        continue;
                     }
                     // The scan runs on restorePath, which is empty when no pre-deletion path was
                     // stored. The callback receives the database and entity.
                     MediaScannerConnection.scanFile(CollectCenterApplication.baseInstance, new String[]{restorePath}, null,
                             new ScanCompletedCallback(database, entity, 1));
                  } else {
                     StringBuilder builder = new StringBuilder("restore item:");
                     LogHelper.logAppended(entity.item_uuid, "DeleteUtil", builder);
                     restorePath = "";
                  }
                  // Progress counts items, so for 5 items publishProgress goes from 1/5 to 5/5,
                  // whichever branch each item takes.
                  progress++;
                  RecycleBinUtil.restoreFromRecycle(entity.item_uuid, "", restorePath, entity.item_name);
                  LoadingManager.getInstance().publishProgress(progress, size);
               }
               // The report is made once for the whole list after the loop, and then folder counts
               // are refreshed for every collected parent.
               ReportHelper.reportUserElementActionWithFrom(items, 40, 0,
                       ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(CollectCenterApplication.baseInstance)));
               AppUtils4.updateFolderCounts(parentUuids);
               return;
            }
            case 23:
               return;
            case 24:
               return;
            case 25: {
               DeviceInfo deviceInfo = (DeviceInfo) this.extra;
               // Hands the task entity in value and the device in extra to
               // DistributedFilesManager.callAgreementRetry with the manager in target.
               DistributedFilesManager.callAgreementRetry((DistributedFilesManager) this.target, (AgreementTaskEntity) this.value, deviceInfo);
               return;
            }
            case 26: {
               HashMap folderMap = (HashMap) this.extra;
               // Hands the folder set in value, the database in target and the map in extra to
               // DistributedFilesManager.handleFolderList.
               DistributedFilesManager.handleFolderList((HashSet) this.value, (AppDatabase) this.target, folderMap);
               return;
            }
            case 28:
               return;
            default:
               return;
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * The cast to T is erased at run time, so the Throwable is thrown as it is, checked or not,
    * without wrapping. The RuntimeException return type only lets callers write throw rethrow(e);
    * the method never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
