package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
/**
 * Reads and writes rows of the workspace_item table. Each write runs in its own transaction and
 * checks that no suspending transaction is in progress. Reads map every column of a row to a
 * WorkSpaceItemEntity by column name.
 */
public final class WorkSpaceItemDaoImpl implements WorkspaceItemUpdater {
    public final AppDatabase_Impl database;

    public final ItemDataMapper updateAdapter2;

    /**
     * Receives the entity passed to update().
     */
    public final EntityWriteAdapter deleteAdapter;

    /**
     * Supplies the reusable statement that updateParentUuid2 binds and runs. It is acquired and
     * released on each call.
     */
    public final WorkQueryStatements insertOrIgnoreAdapter;

    public final ItemDataMapper moveStatements;

    public final ItemDataMapper deleteAdapter4;

    public final ItemDataMapper insertAdapter2;

    public final ItemDataMapper setNoteStatement;

 /**
  * Returns the first row whose uuid equals the argument, or null when no row matches. A null uuid
  * takes the other bind branch instead of being bound as text.
  */
 public final WorkSpaceItemEntity findByUuid(final String uuid) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM workspace_item WHERE uuid = ?", 1);
       if(uuid==null){
        query.bindNull(1);
      }else query.bindString(1,uuid);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = AppUtils.query(database,query);
       try{
         // Column positions are looked up by name, so the mapping below does not depend on the
         // column order of the table.
         final int idIndex = pf8.o(cursor, "_id");
 
         final int uuidIndex = pf8.o(cursor, "uuid");
 
         final int pwsUuidIndex = pf8.o(cursor, "pws_uuid");
 
         final int itemTypeIndex = pf8.o(cursor, "item_type");
 
         final int subItemTypeIndex = pf8.o(cursor, "sub_item_type");
 
         final int itemNameIndex = pf8.o(cursor, "item_name");
 
         final int parentUuidIndex = pf8.o(cursor, "parent_uuid");
 
         final int positionIndex = pf8.o(cursor, "position");
 
         final int folderCountIndex = pf8.o(cursor, "folder_count");
 
         final int pathIndex = pf8.o(cursor, "path");
 
         final int uriIndex = pf8.o(cursor, "uri");
 
         final int textIndex = pf8.o(cursor, "text");
 
         final int updateTimeIndex = pf8.o(cursor, "update_time");
 
         final int fromTypeIndex = pf8.o(cursor, "from_type");
 
         final int fromPkgIndex = pf8.o(cursor, "from_pkg");
 
         final int fromDescIndex = pf8.o(cursor, "from_desc");
 
         final int hashcodeIndex = pf8.o(cursor, "hashcode");
 
         final int existIndex = pf8.o(cursor, "exist");
 
         final int markIndex = pf8.o(cursor, "mark");
 
         final int isDeleteIndex = pf8.o(cursor, "is_delete");
 
         final int statusIndex = pf8.o(cursor, "status");
 
         final int deviceUdidIndex = pf8.o(cursor, "device_udid");
 
         final int thumbnailIndex = pf8.o(cursor, "thumbnail");
 
         final int thumbnail2Index = pf8.o(cursor, "thumbnail2");
 
         final int dirtyIndex = pf8.o(cursor, "dirty");
 
         final int indexTimeIndex = pf8.o(cursor, "index_time");
 
         final int pinnedTopIndex = pf8.o(cursor, "pinned_top");
 
         final int hideIndex = pf8.o(cursor, "hide");
 
         final int noteUuidIndex = pf8.o(cursor, "note_uuid");
 
         final int ratioIndex = pf8.o(cursor, "ratio");
 
         final int extraJsonIndex = pf8.o(cursor, "extra_json");
 
         final int hasNoteIndex = pf8.o(cursor, "has_note");
 
         final int createTimeIndex = pf8.o(cursor, "create_time");
 
         final int fromActivityIndex = pf8.o(cursor, "from_activity");
 
         final int categoryIndex = pf8.o(cursor, "category");
 
         final int labelIndex = pf8.o(cursor, "label");
 
         final int requestCollectionIndex = pf8.o(cursor, "request_collection");
 
         final int rawUserDataIndex = pf8.o(cursor, "rawUserData");
 
         final int relateUuidIndex = pf8.o(cursor, "relateUuid");
 
         final int billsIndex = pf8.o(cursor, "bills");
 
         final int structInfoIndex = pf8.o(cursor, "struct_info");
 
         final int appUidIndex = pf8.o(cursor, "app_uid");
 
         final WorkSpaceItemEntity result;
         // Only the first row is read; any further rows with the same uuid are ignored.
         if (cursor.moveToFirst()) {
          result = new WorkSpaceItemEntity();
          result.id = cursor.getLong(idIndex);
          if (cursor.isNull(uuidIndex)) {
            result.item_uuid = null;
          } else {
            result.item_uuid = cursor.getString(uuidIndex);
          }
          if (cursor.isNull(pwsUuidIndex)) {
            result.pws_uuid = null;
          } else {
            result.pws_uuid = cursor.getString(pwsUuidIndex);
          }
          result.item_type = cursor.getInt(itemTypeIndex);
          result.sub_item_type = cursor.getInt(subItemTypeIndex);
          if (cursor.isNull(itemNameIndex)) {
            result.item_name = null;
          } else {
            result.item_name = cursor.getString(itemNameIndex);
          }
          if (cursor.isNull(parentUuidIndex)) {
            result.parent_uuid = null;
          } else {
            result.parent_uuid = cursor.getString(parentUuidIndex);
          }
          result.position = cursor.getLong(positionIndex);
          result.folder_count = cursor.getInt(folderCountIndex);
          if (cursor.isNull(pathIndex)) {
            result.path = null;
          } else {
            result.path = cursor.getString(pathIndex);
          }
          if (cursor.isNull(uriIndex)) {
            result.uri = null;
          } else {
            result.uri = cursor.getString(uriIndex);
          }
          if (cursor.isNull(textIndex)) {
            result.text = null;
          } else {
            result.text = cursor.getString(textIndex);
          }
          result.update_time = cursor.getLong(updateTimeIndex);
          result.from_type = cursor.getInt(fromTypeIndex);
          if (cursor.isNull(fromPkgIndex)) {
            result.from_pkg = null;
          } else {
            result.from_pkg = cursor.getString(fromPkgIndex);
          }
          if (cursor.isNull(fromDescIndex)) {
            result.from_desc = null;
          } else {
            result.from_desc = cursor.getString(fromDescIndex);
          }
          if (cursor.isNull(hashcodeIndex)) {
            result.hashcode = null;
          } else {
            result.hashcode = cursor.getString(hashcodeIndex);
          }
          result.exist = cursor.getInt(existIndex);
          if (cursor.isNull(markIndex)) {
            result.mark = null;
          } else {
            result.mark = cursor.getString(markIndex);
          }
          result.is_delete = cursor.getInt(isDeleteIndex);
          result.status = cursor.getInt(statusIndex);
          if (cursor.isNull(deviceUdidIndex)) {
            result.device_udid = null;
          } else {
            result.device_udid = cursor.getString(deviceUdidIndex);
          }
          if (cursor.isNull(thumbnailIndex)) {
            result.thumbnail = null;
          } else {
            result.thumbnail = cursor.getString(thumbnailIndex);
          }
          if (cursor.isNull(thumbnail2Index)) {
            result.thumbnail2 = null;
          } else {
            result.thumbnail2 = cursor.getString(thumbnail2Index);
          }
          result.mDirty = cursor.getInt(dirtyIndex);
          result.mIndexTime = cursor.getLong(indexTimeIndex);
          result.mPinnedTop = cursor.getLong(pinnedTopIndex);
          result.mHide = cursor.getLong(hideIndex);
          if (cursor.isNull(noteUuidIndex)) {
            result.note_uuid = null;
          } else {
            result.note_uuid = cursor.getString(noteUuidIndex);
          }
          result.ratio = cursor.getFloat(ratioIndex);
          if (cursor.isNull(extraJsonIndex)) {
            result.mExtraJson = null;
          } else {
            result.mExtraJson = cursor.getString(extraJsonIndex);
          }
          result.has_note = cursor.getInt(hasNoteIndex);
          result.create_time = cursor.getLong(createTimeIndex);
          if (cursor.isNull(fromActivityIndex)) {
            result.from_activity = null;
          } else {
            result.from_activity = cursor.getString(fromActivityIndex);
          }
          if (cursor.isNull(categoryIndex)) {
            result.category = null;
          } else {
            result.category = cursor.getString(categoryIndex);
          }
          if (cursor.isNull(labelIndex)) {
            result.label = null;
          } else {
            result.label = cursor.getString(labelIndex);
          }
          result.request_collection = cursor.getInt(requestCollectionIndex);
          if (cursor.isNull(rawUserDataIndex)) {
            result.rawUserData = null;
          } else {
            result.rawUserData = cursor.getString(rawUserDataIndex);
          }
          if (cursor.isNull(relateUuidIndex)) {
            result.relatedUuid = null;
          } else {
            result.relatedUuid = cursor.getString(relateUuidIndex);
          }
          if (cursor.isNull(billsIndex)) {
            result.bills = null;
          } else {
            result.bills = cursor.getString(billsIndex);
          }
          if (cursor.isNull(structInfoIndex)) {
            result.struct_info = null;
          } else {
            result.struct_info = cursor.getString(structInfoIndex);
          }
          result.app_uid = cursor.getInt(appUidIndex);
        } else {
          result = null;
        }
        return result;
       }finally{
         cursor.close();
         query.release();
       }
    }

 public final void updateParentUuid2(final String uuid, final String parentUuid) {
        database.assertNotSuspendingTransaction();
        // The statement is borrowed from insertOrIgnoreAdapter and handed back in the finally
        // block. It is returned even when execution throws.
        final n87 statement = insertOrIgnoreAdapter.acquire();
       // Position 1 takes parentUuid and position 2 takes uuid. The placeholder each one fills is
       // fixed by the acquired statement, so the two binds must not be swapped.
       if(parentUuid==null){
        statement.W(1);
      }else{
        statement.d(1,parentUuid);
      }
       if(uuid==null){
        statement.W(2);
      }else{
        statement.d(2,uuid);
      }
       
     // The single statement runs in its own transaction. A failure leaves the transaction
     // unmarked, so it is rolled back.
     database.beginTransaction();
       try{
        statement.r();
           database.setTransactionSuccessful();
       } finally{
          database.endTransaction();
          // Released only after endTransaction, so the statement is not handed out again while
          // this transaction is still open.
          insertOrIgnoreAdapter.release(statement);
      }
    }

    @Override
 public void update(final WorkSpaceItemEntity workspaceItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
       try{
          // The entity is passed to deleteAdapter inside a transaction. If handle throws, the
          // transaction is not marked successful and its changes roll back.
          deleteAdapter.handle(workspaceItem);
           database.setTransactionSuccessful();
       } finally{
          database.endTransaction();
      }
    }

 /**
  * Returns the visible items of one pws_uuid whose device udid is null or in deviceUdid and whose
  * item type is in itemType. Both collections are iterated to bind their values, so neither may be
  * null.
  */
 public final ArrayList findVisibleItems(final String pwsUuid, final List deviceUdid,
        final HashSet itemType) {
        // Rows with a null device_udid match whatever devices are passed. Only rows with is_delete
        // = 0 and hide = 0 are returned, pinned rows first, then by position with the highest
        // first.
        final StringBuilder builder = StringFormatter.newStringBuilder("SELECT * FROM workspace_item WHERE pws_uuid = ? AND (device_udid is null or device_udid in (");
        final int deviceCount = GlLogger.appendPlaceholders(deviceUdid, builder, ")) AND item_type in(");
        final int itemTypeCount = CollectPreferenceLogger.appendPlaceholders(itemType, builder, ") AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC");
        // The argument count is one pws_uuid slot plus the two counts returned while the
        // placeholders are appended. For example, 2 device udids and 3 item types give 6
        // arguments: pws_uuid at 1, devices at 2 and 3, and types at 4 to 6. The binding loops
        // below assume these counts equal the sizes of deviceUdid and itemType. If they differ,
        // every later argument lands in the wrong placeholder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), itemTypeCount + 1 + deviceCount);
       if(pwsUuid==null){
        query.bindNull(1);
      }else{
        query.bindString(1,pwsUuid);
      }
        // Device arguments take positions 2 onwards, in the list's iteration order. A null entry
        // still takes a position, so the positions after it stay in line.
        int bindIndex = 2;
        final Iterator iterator = deviceUdid.iterator();
        while (iterator.hasNext()) {
            final String udid = (String) iterator.next();
           if(udid==null){
            query.bindNull(bindIndex);
          }else{
            query.bindString(bindIndex,udid);
          }
            bindIndex++;
        }
        // Item-type arguments follow the pws_uuid argument and the device arguments.
        int typeBindIndex = deviceCount + 2;
        // Iteration order of the set does not matter, because each type only fills one slot of the
        // IN list. A null type still takes its slot.
        final Iterator iterator2 = itemType.iterator();
        while (iterator2.hasNext()) {
            final Integer type = (Integer) iterator2.next();
           if(type==null){
            query.bindNull(typeBindIndex);
          }else{
            // Unboxes the Integer and widens it to long for binding.
            query.bindLong(typeBindIndex, (long) type);
          }
            typeBindIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = AppUtils.query(database,query);
                 try{
         final int idIndex = pf8.o(cursor, "_id");
         final int uuidIndex = pf8.o(cursor, "uuid");
         final int pwsUuidIndex = pf8.o(cursor, "pws_uuid");
         final int itemTypeIndex = pf8.o(cursor, "item_type");
         final int subItemTypeIndex = pf8.o(cursor, "sub_item_type");
         final int itemNameIndex = pf8.o(cursor, "item_name");
         final int parentUuidIndex = pf8.o(cursor, "parent_uuid");
         final int positionIndex = pf8.o(cursor, "position");
         final int folderCountIndex = pf8.o(cursor, "folder_count");
         final int pathIndex = pf8.o(cursor, "path");
         final int uriIndex = pf8.o(cursor, "uri");
         final int textIndex = pf8.o(cursor, "text");
         final int updateTimeIndex = pf8.o(cursor, "update_time");
         final int fromTypeIndex = pf8.o(cursor, "from_type");
         final int fromPkgIndex = pf8.o(cursor, "from_pkg");
         final int fromDescIndex = pf8.o(cursor, "from_desc");
         final int hashcodeIndex = pf8.o(cursor, "hashcode");
         final int existIndex = pf8.o(cursor, "exist");
         final int markIndex = pf8.o(cursor, "mark");
         final int isDeleteIndex = pf8.o(cursor, "is_delete");
         final int statusIndex = pf8.o(cursor, "status");
         final int deviceUdidIndex = pf8.o(cursor, "device_udid");
         final int thumbnailIndex = pf8.o(cursor, "thumbnail");
         final int thumbnail2Index = pf8.o(cursor, "thumbnail2");
         final int dirtyIndex = pf8.o(cursor, "dirty");
         final int indexTimeIndex = pf8.o(cursor, "index_time");
         final int pinnedTopIndex = pf8.o(cursor, "pinned_top");
         final int hideIndex = pf8.o(cursor, "hide");
         final int noteUuidIndex = pf8.o(cursor, "note_uuid");
         final int ratioIndex = pf8.o(cursor, "ratio");
         final int extraJsonIndex = pf8.o(cursor, "extra_json");
         final int hasNoteIndex = pf8.o(cursor, "has_note");
         final int createTimeIndex = pf8.o(cursor, "create_time");
         final int fromActivityIndex = pf8.o(cursor, "from_activity");
         final int categoryIndex = pf8.o(cursor, "category");
         final int labelIndex = pf8.o(cursor, "label");
         final int requestCollectionIndex = pf8.o(cursor, "request_collection");
         final int rawUserDataIndex = pf8.o(cursor, "rawUserData");
         final int relateUuidIndex = pf8.o(cursor, "relateUuid");
         final int billsIndex = pf8.o(cursor, "bills");
         final int structInfoIndex = pf8.o(cursor, "struct_info");
         final int appUidIndex = pf8.o(cursor, "app_uid");
         // The list is sized from the cursor's row count. It is empty, not null, when nothing
         // matches.
         final ArrayList arrayList = new ArrayList(cursor.getCount());
            // Each row becomes a new entity with every column mapped. A column that is null in the
            // row stays null on the entity; numeric columns are read with no null check.
            while (cursor.moveToNext()) {
                final NoteRecord item = new WorkSpaceItemEntity();
                item.id = cursor.getLong(idIndex);
               if(cursor.isNull(uuidIndex)){
                item.item_uuid = null;
              }else{
                item.item_uuid = cursor.getString(uuidIndex);
              }
               if(cursor.isNull(pwsUuidIndex)){
                item.pws_uuid = null;
              }else{
                item.pws_uuid = cursor.getString(pwsUuidIndex);
              }
                item.item_type = cursor.getInt(itemTypeIndex);
                item.sub_item_type = cursor.getInt(subItemTypeIndex);
               if(cursor.isNull(itemNameIndex)){
                item.item_name = null;
              }else{
                item.item_name = cursor.getString(itemNameIndex);
              }
               if(cursor.isNull(parentUuidIndex)){
                item.parent_uuid = null;
              }else{
                item.parent_uuid = cursor.getString(parentUuidIndex);
              }
                item.position = cursor.getLong(positionIndex);
                item.folder_count = cursor.getInt(folderCountIndex);
               if(cursor.isNull(pathIndex)){
                item.path = null;
              }else{
                item.path = cursor.getString(pathIndex);
              }
               if(cursor.isNull(uriIndex)){
                item.uri = null;
              }else{
                item.uri = cursor.getString(uriIndex);
              }
               if(cursor.isNull(textIndex)){
                item.text = null;
              }else{
                item.text = cursor.getString(textIndex);
              }
                item.update_time = cursor.getLong(updateTimeIndex);
                item.from_type = cursor.getInt(fromTypeIndex);
               if(cursor.isNull(fromPkgIndex)){
                item.from_pkg = null;
              }else{
                item.from_pkg = cursor.getString(fromPkgIndex);
              }
               if(cursor.isNull(fromDescIndex)){
                item.from_desc = null;
              }else{
                item.from_desc = cursor.getString(fromDescIndex);
              }
               if(cursor.isNull(hashcodeIndex)){
                item.hashcode = null;
              }else{
                item.hashcode = cursor.getString(hashcodeIndex);
              }
                item.exist = cursor.getInt(existIndex);
               if(cursor.isNull(markIndex)){
                item.mark = null;
              }else{
                item.mark = cursor.getString(markIndex);
              }
                item.is_delete = cursor.getInt(isDeleteIndex);
                item.status = cursor.getInt(statusIndex);
               if(cursor.isNull(deviceUdidIndex)){
                item.device_udid = null;
              }else{
                item.device_udid = cursor.getString(deviceUdidIndex);
              }
               if(cursor.isNull(thumbnailIndex)){
                item.thumbnail = null;
              }else{
                item.thumbnail = cursor.getString(thumbnailIndex);
              }
               if(cursor.isNull(thumbnail2Index)){
                item.thumbnail2 = null;
              }else{
                item.thumbnail2 = cursor.getString(thumbnail2Index);
              }
                item.mDirty = cursor.getInt(dirtyIndex);
                item.mIndexTime = cursor.getLong(indexTimeIndex);
                item.mPinnedTop = cursor.getLong(pinnedTopIndex);
                item.mHide = cursor.getLong(hideIndex);
               if(cursor.isNull(noteUuidIndex)){
                item.note_uuid = null;
              }else{
                item.note_uuid = cursor.getString(noteUuidIndex);
              }
                item.ratio = cursor.getFloat(ratioIndex);
               if(cursor.isNull(extraJsonIndex)){
                item.mExtraJson = null;
              }else{
                item.mExtraJson = cursor.getString(extraJsonIndex);
              }
                item.has_note = cursor.getInt(hasNoteIndex);
                item.create_time = cursor.getLong(createTimeIndex);
               if(cursor.isNull(fromActivityIndex)){
                item.from_activity = null;
              }else{
                item.from_activity = cursor.getString(fromActivityIndex);
              }
               if(cursor.isNull(categoryIndex)){
                item.category = null;
              }else{
                item.category = cursor.getString(categoryIndex);
              }
               if(cursor.isNull(labelIndex)){
                item.label = null;
              }else{
                item.label = cursor.getString(labelIndex);
              }
                item.request_collection = cursor.getInt(requestCollectionIndex);
               if(cursor.isNull(rawUserDataIndex)){
                item.rawUserData = null;
              }else{
                item.rawUserData = cursor.getString(rawUserDataIndex);
              }
               if(cursor.isNull(relateUuidIndex)){
                item.relatedUuid = null;
              }else{
                item.relatedUuid = cursor.getString(relateUuidIndex);
              }
               if(cursor.isNull(billsIndex)){
                item.bills = null;
              }else{
                item.bills = cursor.getString(billsIndex);
              }
               if(cursor.isNull(structInfoIndex)){
                item.struct_info = null;
              }else{
                item.struct_info = cursor.getString(structInfoIndex);
              }
                item.app_uid = cursor.getInt(appUidIndex);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
          cursor.close();
          query.release();
      }
    }

 /**
  * Sets index_time and update_time to indexTime on every row whose uuid is in the list. uuid must
  * not be null, because its size and elements are read.
  */
 public final void updateIndexTime(final ArrayList uuid, final long indexTime) {
        final AppDatabase_Impl appDatabase = database;
        final StringBuilder builder = 
           MessageFormats.newStringBuilder(appDatabase, "UPDATE workspace_item SET index_time = ?, update_time = ? WHERE uuid in (");
        // One placeholder per element of uuid. The statement then has uuid.size() + 2 arguments,
        // for example 5 for three uuids.
        StringUtil2.appendPlaceholders(uuid.size(), builder);
        final n87 compileStatement = appDatabase.compileStatement(builder.append(")").toString());
        // The same indexTime value is written to both index_time and update_time, so after this
        // call the two columns are equal for every matched row.
        compileStatement.g(1, (long) indexTime);
        compileStatement.g(2, (long) indexTime);
        // Uuid arguments start at 3 because positions 1 and 2 hold the two time values. A null
        // element still takes a position.
        int bindIndex = 3;
        final Iterator iterator = uuid.iterator();
        while (iterator.hasNext()) {
            final String itemUuid = (String) iterator.next();
           if(itemUuid==null){
            compileStatement.W(bindIndex);
          }else
            compileStatement.d(bindIndex,itemUuid);
            bindIndex++;
        }
        // The statement is fully bound before the transaction begins. If execution throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        appDatabase.beginTransaction();
       try {
            compileStatement.r();
           appDatabase.setTransactionSuccessful();
       } finally{
           appDatabase.endTransaction();
      }
    }
}
