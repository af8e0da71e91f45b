package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This is the Room DAO for the workspace_item table. Queries take a pooled RoomSQLiteQuery and
 * always close the cursor and release the query in finally. Writes run inside a database
 * transaction.
 */
public final class WorkSpaceItemDaoImpl implements WorkspaceItemUpdater {
   public final AppDatabase_Impl __db;
   public final ItemDataMapper __preparedStmtOfDeleteByUuid;
   public final WorkQueryStatements __firstQueryStatement;
   public final WorkQueryStatements __preparedStmtOfDeleteByDeviceUdid;
   public final WorkQueryStatements __preparedStmtOfDeleteAll;
   public final WorkQueryStatements __secondQueryStatement;
   public final ItemDataMapper __firstItemStatement;
   public final ItemDataMapper __secondItemStatement;
   public final ItemDataMapper __thirdItemStatement;
   public final ItemDataMapper __fourthItemStatement;
   public final ItemDataMapper __fifthItemStatement;
   public final ItemDataMapper __sixthItemStatement;
   public final ItemDataMapper __seventhItemStatement;
   public final ItemDataMapper __eighthItemStatement;
   public final ItemDataMapper __ninthItemStatement;
   public final ItemDataMapper __tenthItemStatement;

   /**
    * This returns the rawUserData of at most one row, chosen by uuid. A null uuid is bound as
    * NULL, so no row matches and the result is null.
    */
   public final String getRawUserDataByUuid(String uuid) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT rawUserData FROM workspace_item WHERE uuid = ? LIMIT 1");
      if (uuid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, uuid);
      }

      // Room's guard runs before the blocking query. The query is already acquired at this point,
      // so if the guard throws, the query is never released.
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      String rawUserData;
      try {
         // Null is returned both when no row matches and when the row's rawUserData is NULL, so a
         // caller cannot tell these cases apart.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            rawUserData = cursor.getString(0);
         } else {
            rawUserData = null;
         }
      } finally {
         cursor.close();
         // The query goes back to Room's shared pool after the cursor is closed and must not be
         // used after this call.
         query.release();
      }

      return rawUserData;
   }

   public final String getUuidByHashcode(String hashcode) {
      // Only items with from_type 13 that are neither deleted nor hidden can match. If several
      // rows share the hashcode, only the first row's uuid is returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT uuid FROM workspace_item WHERE hashcode = ? AND from_type = ? AND is_delete = 0 AND hide = 0");
      if (hashcode == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, hashcode);
      }

      query.bindLong(2, 13);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      String uuid;
      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            uuid = cursor.getString(0);
         } else {
            uuid = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return uuid;
   }

   public final String getUuidByUri(String uri) {
      // This has the same filters as getUuidByHashcode but matches on uri. If several rows match,
      // the first row wins.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT uuid FROM workspace_item WHERE uri = ? AND from_type = ? AND is_delete = 0 AND hide = 0");
      if (uri == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, uri);
      }

      query.bindLong(2, 13);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      String uuid;
      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            uuid = cursor.getString(0);
         } else {
            uuid = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return uuid;
   }

   public final ArrayList<String> getAllUuids() {
      // This includes rows whose is_delete is 1 as well as 0. Rows with any other is_delete value
      // are left out.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT uuid FROM workspace_item WHERE is_delete in (0, 1)");
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      ArrayList<String> result;
      try {
         // getCount presizes the list to the exact number of rows. A NULL uuid in a row is kept as
         // a null element rather than skipped.
         ArrayList<String> uuids = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String uuid;
            if (cursor.isNull(0)) {
               uuid = null;
            } else {
               uuid = cursor.getString(0);
            }

            uuids.add(uuid);
         }

         result = uuids;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final ArrayList<String> getUuidsByTypeAndDeviceUdid(int itemType, String deviceUdid) {
      // Each in(?) holds a single placeholder, so it acts as a plain equality test. A null
      // deviceUdid makes device_udid in(NULL) match nothing, so the result is empty.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT uuid FROM workspace_item WHERE item_type in(?) AND device_udid in(?) AND is_delete = 0");
      query.bindLong(1, itemType);
      if (deviceUdid == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, deviceUdid);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      ArrayList<String> result;
      try {
         // Only rows with is_delete 0 are collected. NULL uuids are kept as null elements.
         ArrayList<String> uuids = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String uuid;
            if (cursor.isNull(0)) {
               uuid = null;
            } else {
               uuid = cursor.getString(0);
            }

            uuids.add(uuid);
         }

         result = uuids;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final ArrayList<String> getUuidsByDeviceUdid(String deviceUdid) {
      // With a null deviceUdid the comparison "= NULL" is never true in SQL, so the result is an
      // empty list rather than the rows whose device_udid is null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT uuid FROM workspace_item WHERE device_udid = ?");
      if (deviceUdid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, deviceUdid);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      ArrayList<String> result;
      try {
         // Unlike the type-filtered lookup, this method applies no is_delete filter, so deleted
         // rows are included.
         ArrayList<String> uuids = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String uuid;
            if (cursor.isNull(0)) {
               uuid = null;
            } else {
               uuid = cursor.getString(0);
            }

            uuids.add(uuid);
         }

         result = uuids;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final WorkSpaceItemEntity getItemByUuid(String uuid) {
      // SELECT * does not fix the column order, so every index is looked up by column name instead
      // of by position. If several rows share the uuid, only the first one is mapped.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM workspace_item WHERE uuid = ? ");
      if (uuid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, uuid);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      WorkSpaceItemEntity entity;
      try {
         // Every index is resolved before moveToFirst, so an empty cursor still goes through the
         // column lookups.
         int idIndex = CursorUtil.getColumnIndex(cursor, "_id");
         int uuidIndex = CursorUtil.getColumnIndex(cursor, "uuid");
         int pwsUuidIndex = CursorUtil.getColumnIndex(cursor, "pws_uuid");
         int itemTypeIndex = CursorUtil.getColumnIndex(cursor, "item_type");
         int subItemTypeIndex = CursorUtil.getColumnIndex(cursor, "sub_item_type");
         int itemNameIndex = CursorUtil.getColumnIndex(cursor, "item_name");
         int parentUuidIndex = CursorUtil.getColumnIndex(cursor, "parent_uuid");
         int positionIndex = CursorUtil.getColumnIndex(cursor, "position");
         int folderCountIndex = CursorUtil.getColumnIndex(cursor, "folder_count");
         int pathIndex = CursorUtil.getColumnIndex(cursor, "path");
         int uriIndex = CursorUtil.getColumnIndex(cursor, "uri");
         int textIndex = CursorUtil.getColumnIndex(cursor, "text");
         int updateTimeIndex = CursorUtil.getColumnIndex(cursor, "update_time");
         int fromTypeIndex = CursorUtil.getColumnIndex(cursor, "from_type");
         int fromPkgIndex = CursorUtil.getColumnIndex(cursor, "from_pkg");
         int fromDescIndex = CursorUtil.getColumnIndex(cursor, "from_desc");
         int hashcodeIndex = CursorUtil.getColumnIndex(cursor, "hashcode");
         int existIndex = CursorUtil.getColumnIndex(cursor, "exist");
         int markIndex = CursorUtil.getColumnIndex(cursor, "mark");
         int isDeleteIndex = CursorUtil.getColumnIndex(cursor, "is_delete");
         int statusIndex = CursorUtil.getColumnIndex(cursor, "status");
         int deviceUdidIndex = CursorUtil.getColumnIndex(cursor, "device_udid");
         int thumbnailIndex = CursorUtil.getColumnIndex(cursor, "thumbnail");
         int thumbnail2Index = CursorUtil.getColumnIndex(cursor, "thumbnail2");
         int dirtyIndex = CursorUtil.getColumnIndex(cursor, "dirty");
         int indexTimeIndex = CursorUtil.getColumnIndex(cursor, "index_time");
         int pinnedTopIndex = CursorUtil.getColumnIndex(cursor, "pinned_top");
         int hideIndex = CursorUtil.getColumnIndex(cursor, "hide");
         int noteUuidIndex = CursorUtil.getColumnIndex(cursor, "note_uuid");
         int ratioIndex = CursorUtil.getColumnIndex(cursor, "ratio");
         int extraJsonIndex = CursorUtil.getColumnIndex(cursor, "extra_json");
         int hasNoteIndex = CursorUtil.getColumnIndex(cursor, "has_note");
         int createTimeIndex = CursorUtil.getColumnIndex(cursor, "create_time");
         int fromActivityIndex = CursorUtil.getColumnIndex(cursor, "from_activity");
         int categoryIndex = CursorUtil.getColumnIndex(cursor, "category");
         int labelIndex = CursorUtil.getColumnIndex(cursor, "label");
         int requestCollectionIndex = CursorUtil.getColumnIndex(cursor, "request_collection");
         int rawUserDataIndex = CursorUtil.getColumnIndex(cursor, "rawUserData");
         int relateUuidIndex = CursorUtil.getColumnIndex(cursor, "relateUuid");
         int billsIndex = CursorUtil.getColumnIndex(cursor, "bills");
         int structInfoIndex = CursorUtil.getColumnIndex(cursor, "struct_info");
         int appUidIndex = CursorUtil.getColumnIndex(cursor, "app_uid");
         // An empty result returns null instead of an entity. Integer, long and float columns are
         // read without a null check, so for those fields a stored NULL cannot be told apart from
         // a numeric value.
         if (cursor.moveToFirst()) {
            entity = new WorkSpaceItemEntity();
            entity.id = cursor.getLong(idIndex);
            if (cursor.isNull(uuidIndex)) {
               entity.item_uuid = null;
            } else {
               entity.item_uuid = cursor.getString(uuidIndex);
            }

            if (cursor.isNull(pwsUuidIndex)) {
               entity.pws_uuid = null;
            } else {
               entity.pws_uuid = cursor.getString(pwsUuidIndex);
            }

            entity.item_type = cursor.getInt(itemTypeIndex);
            entity.sub_item_type = cursor.getInt(subItemTypeIndex);
            if (cursor.isNull(itemNameIndex)) {
               entity.item_name = null;
            } else {
               entity.item_name = cursor.getString(itemNameIndex);
            }

            if (cursor.isNull(parentUuidIndex)) {
               entity.parent_uuid = null;
            } else {
               entity.parent_uuid = cursor.getString(parentUuidIndex);
            }

            entity.position = cursor.getLong(positionIndex);
            entity.folder_count = cursor.getInt(folderCountIndex);
            if (cursor.isNull(pathIndex)) {
               entity.path = null;
            } else {
               entity.path = cursor.getString(pathIndex);
            }

            if (cursor.isNull(uriIndex)) {
               entity.uri = null;
            } else {
               entity.uri = cursor.getString(uriIndex);
            }

            if (cursor.isNull(textIndex)) {
               entity.text = null;
            } else {
               entity.text = cursor.getString(textIndex);
            }

            entity.update_time = cursor.getLong(updateTimeIndex);
            entity.from_type = cursor.getInt(fromTypeIndex);
            if (cursor.isNull(fromPkgIndex)) {
               entity.from_pkg = null;
            } else {
               entity.from_pkg = cursor.getString(fromPkgIndex);
            }

            if (cursor.isNull(fromDescIndex)) {
               entity.from_desc = null;
            } else {
               entity.from_desc = cursor.getString(fromDescIndex);
            }

            if (cursor.isNull(hashcodeIndex)) {
               entity.hashcode = null;
            } else {
               entity.hashcode = cursor.getString(hashcodeIndex);
            }

            entity.exist = cursor.getInt(existIndex);
            if (cursor.isNull(markIndex)) {
               entity.mark = null;
            } else {
               entity.mark = cursor.getString(markIndex);
            }

            entity.is_delete = cursor.getInt(isDeleteIndex);
            entity.status = cursor.getInt(statusIndex);
            if (cursor.isNull(deviceUdidIndex)) {
               entity.device_udid = null;
            } else {
               entity.device_udid = cursor.getString(deviceUdidIndex);
            }

            if (cursor.isNull(thumbnailIndex)) {
               entity.thumbnail = null;
            } else {
               entity.thumbnail = cursor.getString(thumbnailIndex);
            }

            if (cursor.isNull(thumbnail2Index)) {
               entity.thumbnail2 = null;
            } else {
               entity.thumbnail2 = cursor.getString(thumbnail2Index);
            }

            entity.mDirty = cursor.getInt(dirtyIndex);
            entity.mIndexTime = cursor.getLong(indexTimeIndex);
            entity.mPinnedTop = cursor.getLong(pinnedTopIndex);
            entity.mHide = cursor.getLong(hideIndex);
            if (cursor.isNull(noteUuidIndex)) {
               entity.note_uuid = null;
            } else {
               entity.note_uuid = cursor.getString(noteUuidIndex);
            }

            entity.ratio = cursor.getFloat(ratioIndex);
            if (cursor.isNull(extraJsonIndex)) {
               entity.mExtraJson = null;
            } else {
               entity.mExtraJson = cursor.getString(extraJsonIndex);
            }

            entity.has_note = cursor.getInt(hasNoteIndex);
            entity.create_time = cursor.getLong(createTimeIndex);
            if (cursor.isNull(fromActivityIndex)) {
               entity.from_activity = null;
            } else {
               entity.from_activity = cursor.getString(fromActivityIndex);
            }

            if (cursor.isNull(categoryIndex)) {
               entity.category = null;
            } else {
               entity.category = cursor.getString(categoryIndex);
            }

            if (cursor.isNull(labelIndex)) {
               entity.label = null;
            } else {
               entity.label = cursor.getString(labelIndex);
            }

            entity.request_collection = cursor.getInt(requestCollectionIndex);
            if (cursor.isNull(rawUserDataIndex)) {
               entity.rawUserData = null;
            } else {
               entity.rawUserData = cursor.getString(rawUserDataIndex);
            }

            if (cursor.isNull(relateUuidIndex)) {
               entity.relatedUuid = null;
            } else {
               entity.relatedUuid = cursor.getString(relateUuidIndex);
            }

            if (cursor.isNull(billsIndex)) {
               entity.bills = null;
            } else {
               entity.bills = cursor.getString(billsIndex);
            }

            if (cursor.isNull(structInfoIndex)) {
               entity.struct_info = null;
            } else {
               entity.struct_info = cursor.getString(structInfoIndex);
            }

            entity.app_uid = cursor.getInt(appUidIndex);
         } else {
            entity = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return entity;
   }

   public final void deleteByUuid(String uuid) {
      this.__db.assertNotSuspendingTransaction();
      // The prepared statement is shared, so it is acquired here and released in the finally
      // block, where it is handed back even if the delete throws. Arguments are bound before the
      // transaction starts.
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByUuid.acquire();
      if (uuid == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, uuid);
      }

      this.__db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         // Without setTransactionSuccessful the endTransaction call in finally rolls the delete
         // back. A delete that throws is therefore never committed.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteByUuid.release(statement);
      }

   }

   public final void deleteByUuids(List<String> uuids) {
      // One placeholder is appended per uuid, and the binding loop below walks the same list, so
      // both counts agree. SQLite caps the number of bound variables in one statement, so a very
      // long list can fail to compile.
      StringBuilder builder = MessageFormats.queryPrefix(this.__db, "DELETE FROM workspace_item WHERE uuid IN (");
      StringUtil2.appendPlaceholders(uuids.size(), builder);
      builder.append(")");
      SupportSQLiteStatement statement = this.__db.compileStatement(builder.toString());
      int argIndex = 1;

      String uuid;
      // SQLite bind indexes are 1-based, so argIndex starts at 1 and advances once per uuid, null
      // entries included.
      for(Iterator<String> iterator = uuids.iterator(); iterator.hasNext(); argIndex = argIndex + 1) {
         uuid = iterator.next();
         if (uuid == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, uuid);
         }
      }

      this.__db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public final void deleteAll() {
      this.__db.assertNotSuspendingTransaction();
      // This runs in a transaction like the other deletes, so the statement's change commits only
      // if it completes without throwing.
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
      this.__db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteAll.release(statement);
      }

   }

   public final void deleteByDeviceUdid(String deviceUdid) {
      this.__db.assertNotSuspendingTransaction();
      // A null deviceUdid is bound as NULL, and "= NULL" matches no row in SQL. The statement's
      // SQL text decides this, though.
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByDeviceUdid.acquire();
      if (deviceUdid == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, deviceUdid);
      }

      this.__db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteByDeviceUdid.release(statement);
      }

   }

   public final ArrayList<WorkSpaceItemEntityMini> getMiniItemsByUuids(ArrayList<String> uuids) {
      // Column order here fixes the positional indexes read below, 0 for uuid through 26 for
      // rawUserData. Adding, removing or reordering a column means renumbering every cursor read.
      StringBuilder builder = MiscUtils2.startBuilder("SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData  FROM workspace_item WHERE uuid IN(");
      int size = uuids.size();
      StringUtil2.appendPlaceholders(size, builder);
      builder.append(") AND device_udid IS NULL AND is_delete = 0 ORDER BY pinned_top DESC, position DESC");
      // The argument count must equal the number of placeholders appended above. A uuid with no
      // matching row is silently absent from the result. Rows come back in pinned_top, then
      // position order, not in the order of the input list.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(size, builder.toString());
      int argIndex = 1;

      String uuid;
      for(Iterator<String> iterator = uuids.iterator(); iterator.hasNext(); ++argIndex) {
         uuid = iterator.next();
         if (uuid == null) {
            query.bindNull(argIndex);
         } else {
            query.bindString(argIndex, uuid);
         }
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      ArrayList<WorkSpaceItemEntityMini> result;
      try {
         // The capacity matches the row count, so the list never grows while it is filled.
         ArrayList<WorkSpaceItemEntityMini> items = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            WorkSpaceItemEntityMini mini = new WorkSpaceItemEntityMini();
            if (cursor.isNull(0)) {
               mini.item_uuid = null;
            } else {
               mini.item_uuid = cursor.getString(0);
            }

            mini.item_type = cursor.getInt(1);
            mini.sub_item_type = cursor.getInt(2);
            if (cursor.isNull(3)) {
               mini.item_name = null;
            } else {
               mini.item_name = cursor.getString(3);
            }

            if (cursor.isNull(4)) {
               mini.parent_uuid = null;
            } else {
               mini.parent_uuid = cursor.getString(4);
            }

            if (cursor.isNull(5)) {
               mini.path = null;
            } else {
               mini.path = cursor.getString(5);
            }

            if (cursor.isNull(6)) {
               mini.uri = null;
            } else {
               mini.uri = cursor.getString(6);
            }

            if (cursor.isNull(7)) {
               mini.text = null;
            } else {
               mini.text = cursor.getString(7);
            }

            mini.from_type = cursor.getInt(8);
            if (cursor.isNull(9)) {
               mini.from_pkg = null;
            } else {
               mini.from_pkg = cursor.getString(9);
            }

            mini.is_delete = cursor.getInt(10);
            if (cursor.isNull(11)) {
               mini.device_udid = null;
            } else {
               mini.device_udid = cursor.getString(11);
            }

            mini.mDirty = cursor.getInt(12);
            mini.mPinnedTop = cursor.getLong(13);
            mini.mIndexTime = cursor.getLong(14);
            if (cursor.isNull(15)) {
               mini.note_uuid = null;
            } else {
               mini.note_uuid = cursor.getString(15);
            }

            mini.has_note = cursor.getInt(16);
            if (cursor.isNull(17)) {
               mini.hashcode = null;
            } else {
               mini.hashcode = cursor.getString(17);
            }

            if (cursor.isNull(18)) {
               mini.from_desc = null;
            } else {
               mini.from_desc = cursor.getString(18);
            }

            // The Mini field is named folder_Count, unlike folder_count on the full entity.
            mini.folder_Count = cursor.getInt(19);
            if (cursor.isNull(20)) {
               mini.extra_json = null;
            } else {
               mini.extra_json = cursor.getString(20);
            }

            mini.create_time = cursor.getLong(21);
            if (cursor.isNull(22)) {
               mini.from_activity = null;
            } else {
               mini.from_activity = cursor.getString(22);
            }

            if (cursor.isNull(23)) {
               mini.category = null;
            } else {
               mini.category = cursor.getString(23);
            }

            if (cursor.isNull(24)) {
               mini.label = null;
            } else {
               mini.label = cursor.getString(24);
            }

            mini.request_collection = cursor.getInt(25);
            if (cursor.isNull(26)) {
               mini.rawUserData = null;
            } else {
               mini.rawUserData = cursor.getString(26);
            }

            items.add(mini);
         }

         result = items;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final ArrayList<String> getUuidsExcludingPath(String path, HashSet<Integer> itemTypes) {
      // Rows with a null path are excluded explicitly. A null path argument makes the LIKE pattern
      // NULL, so the query then matches no rows. Any % or _ inside path acts as a LIKE wildcard,
      // not as a literal character.
      StringBuilder builder = MiscUtils2.startBuilder("SELECT uuid FROM workspace_item WHERE (path is not null and path not like '%'||?||'%') AND item_type in (");
      int typeCount = QueryHelper.appendPlaceholders(itemTypes, builder, ") AND device_udid IS NULL and is_delete = 0 ORDER BY pinned_top DESC, position DESC");
      // one bind argument per item type, plus the path
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(typeCount + 1, builder.toString());
      // The path is bound as argument 1 because its placeholder comes before the item_type list in
      // the SQL text. The item types therefore start at argument 2.
      if (path == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, path);
      }

      int argIndex = 2;
      Iterator<Integer> iterator = itemTypes.iterator();

      // This loop must bind exactly as many values as the placeholders counted above. The set must
      // not change between building the SQL and binding. HashSet order is arbitrary, which does
      // not matter here because every item_type placeholder plays the same role.
      while(iterator.hasNext()) {
         Integer itemType = iterator.next();
         if (itemType == null) {
            query.bindNull(argIndex);
         } else {
            query.bindLong(argIndex, itemType.intValue());
         }

         ++argIndex;
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      ArrayList<String> result;
      try {
         ArrayList<String> uuids = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            String uuid;
            if (cursor.isNull(0)) {
               uuid = null;
            } else {
               uuid = cursor.getString(0);
            }

            uuids.add(uuid);
         }

         result = uuids;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   public final ArrayList<WorkSpaceItemEntityMini> getAllMinis() {
      // This uses the same column list and index mapping as getMiniItemsByUuids. Changing one
      // without the other breaks the shared cursor-to-field reads. Only rows that are not deleted,
      // have no device_udid and whose item_type is not 7 are returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE is_delete = 0 AND item_type != 7 AND device_udid is NULL ORDER BY pinned_top DESC, position DESC");
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = AppUtils.queryCursor(this.__db, query);

      ArrayList<WorkSpaceItemEntityMini> result;
      try {
         ArrayList<WorkSpaceItemEntityMini> items = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            WorkSpaceItemEntityMini mini = new WorkSpaceItemEntityMini();
            if (cursor.isNull(0)) {
               mini.item_uuid = null;
            } else {
               mini.item_uuid = cursor.getString(0);
            }

            mini.item_type = cursor.getInt(1);
            mini.sub_item_type = cursor.getInt(2);
            if (cursor.isNull(3)) {
               mini.item_name = null;
            } else {
               mini.item_name = cursor.getString(3);
            }

            if (cursor.isNull(4)) {
               mini.parent_uuid = null;
            } else {
               mini.parent_uuid = cursor.getString(4);
            }

            if (cursor.isNull(5)) {
               mini.path = null;
            } else {
               mini.path = cursor.getString(5);
            }

            if (cursor.isNull(6)) {
               mini.uri = null;
            } else {
               mini.uri = cursor.getString(6);
            }

            if (cursor.isNull(7)) {
               mini.text = null;
            } else {
               mini.text = cursor.getString(7);
            }

            mini.from_type = cursor.getInt(8);
            if (cursor.isNull(9)) {
               mini.from_pkg = null;
            } else {
               mini.from_pkg = cursor.getString(9);
            }

            mini.is_delete = cursor.getInt(10);
            if (cursor.isNull(11)) {
               mini.device_udid = null;
            } else {
               mini.device_udid = cursor.getString(11);
            }

            mini.mDirty = cursor.getInt(12);
            mini.mPinnedTop = cursor.getLong(13);
            mini.mIndexTime = cursor.getLong(14);
            if (cursor.isNull(15)) {
               mini.note_uuid = null;
            } else {
               mini.note_uuid = cursor.getString(15);
            }

            mini.has_note = cursor.getInt(16);
            if (cursor.isNull(17)) {
               mini.hashcode = null;
            } else {
               mini.hashcode = cursor.getString(17);
            }

            if (cursor.isNull(18)) {
               mini.from_desc = null;
            } else {
               mini.from_desc = cursor.getString(18);
            }

            mini.folder_Count = cursor.getInt(19);
            if (cursor.isNull(20)) {
               mini.extra_json = null;
            } else {
               mini.extra_json = cursor.getString(20);
            }

            mini.create_time = cursor.getLong(21);
            if (cursor.isNull(22)) {
               mini.from_activity = null;
            } else {
               mini.from_activity = cursor.getString(22);
            }

            if (cursor.isNull(23)) {
               mini.category = null;
            } else {
               mini.category = cursor.getString(23);
            }

            if (cursor.isNull(24)) {
               mini.label = null;
            } else {
               mini.label = cursor.getString(24);
            }

            mini.request_collection = cursor.getInt(25);
            if (cursor.isNull(26)) {
               mini.rawUserData = null;
            } else {
               mini.rawUserData = cursor.getString(26);
            }

            items.add(mini);
         }

         result = items;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }
}
