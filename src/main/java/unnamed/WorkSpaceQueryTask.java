/*
 * Runs one prepared Room query against the database held by a DAO and turns every row of the
 * resulting cursor into one element of a new list. The queryType value chosen at construction
 * picks the row mapping. Cases 0 and 1 and the default branch build full items by fixed column
 * position, case 0 with a 40-column layout and the others with a 38-column layout. Cases 2 to 14
 * and 20 to 22 build items carrying a boolean thumbnail flag. Cases 15 to 17 collect column 0 as
 * strings, and cases 18 and 19 look columns up by name. Every loader closes its cursor in a
 * finally block, but call() never releases the query; that is left to finalize(), so the query
 * stays bound to this task until the task is collected.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
/**
 * Implements the raw Callable, so call() is declared to return Object. Each branch actually
 * returns an ArrayList, and callers must cast the result themselves. The element type depends on
 * queryType: an item, an item with a thumbnail flag, or a String.
 */
public final class WorkSpaceQueryTask implements Callable {
   // Selects which of the DAO queries this task maps the cursor for
   public final int queryType;
   /**
    * Only the __db field of the DAO is read, once per query run, to get the database the query
    * runs against. Nothing else on the DAO is called. A null DAO therefore fails only when call()
    * first reaches a loader, not at construction.
    */
   public final WorkSpaceItemDaoImpl dao;
   /**
    * Every loader in call() reads this same query object, and none of them changes or releases it.
    * Because of that, running call() a second time runs the query again and builds a fresh list.
    * Releasing the query is done only in finalize().
    */
   public final RoomSQLiteQuery query;

   /**
    * Dispatches on queryType and returns the list built by the chosen mapping. The three
    * positional full-item mappings are written inline in the switch, and every other case
    * delegates to a private loader. Exceptions from opening or reading the cursor pass straight to
    * the caller, after the finally blocks have closed any open cursor.
    */
   @Override // java.util.concurrent.Callable
   public final Object call() {
       // Worked routing examples: queryType 7 reaches loadThumbnailItemsCopy5, 16 reaches
       // loadIdStringsCopy1, 19 reaches loadWorkSpaceItemsCopy1, and 23 reaches the default
       // branch. Every path returns from inside its own case, so no case falls through into the
       // next one.
       switch (this.queryType) {
           // Case 0 expects a result with at least 40 columns in a fixed order, positions 0 to 39.
           // From position 33 onward this layout differs from case 1, and it additionally fills
           // relatedUuid and bills.
           case 0:
               // The cursor is opened before the try. If opening throws, there is no cursor to
               // close. If it succeeds, the try begins at once, so any cursor that was returned is
               // always closed.
               Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
               // The try/finally makes sure the cursor is closed on every exit: after a normal
               // return of the list, and also when any get call throws partway through a row.
               try {
                   // The row count presizes the list so that adding elements never grows it. For
                   // example, 12 rows give capacity 12. With 0 rows the loop body never runs and
                   // an empty list, not null, is returned.
                   ArrayList arrayList = new ArrayList(cursor.getCount());
                   // A fresh cursor sits before its first row, so the first moveToNext lands on
                   // row 0. The call returns false once it passes the last row, which ends the
                   // loop after exactly one pass per row.
                   while (cursor.moveToNext()) {
                       // Created as WorkSpaceItemEntity but held through NoteRecord, which
                       // declares every field assigned below.
                       NoteRecord workSpaceItemBase = new WorkSpaceItemEntity();
                       // Primitive columns are read with no isNull check. What a NULL in such a
                       // column produces is left to the cursor implementation, since the Cursor
                       // interface does not fix it.
                       workSpaceItemBase.id = cursor.getLong(0);
                       // Nullable text columns follow one pattern: a SQL NULL becomes a Java null,
                       // and any other value is read with getString. This keeps "no value" apart
                       // from an empty string for every String field in the row.
                       if (cursor.isNull(1)) {
                           workSpaceItemBase.item_uuid = null;
                       } else {
                           workSpaceItemBase.item_uuid = cursor.getString(1);
                       }
                       if (cursor.isNull(2)) {
                           workSpaceItemBase.pws_uuid = null;
                       } else {
                           workSpaceItemBase.pws_uuid = cursor.getString(2);
                       }
                       // Positions 3 and 4 are read as int. A stored value outside the int range
                       // would be narrowed by the cursor rather than rejected here.
                       workSpaceItemBase.item_type = cursor.getInt(3);
                       workSpaceItemBase.sub_item_type = cursor.getInt(4);
                       if (cursor.isNull(5)) {
                           workSpaceItemBase.item_name = null;
                       } else {
                           workSpaceItemBase.item_name = cursor.getString(5);
                       }
                       if (cursor.isNull(6)) {
                           workSpaceItemBase.parent_uuid = null;
                       } else {
                           workSpaceItemBase.parent_uuid = cursor.getString(6);
                       }
                       // position is read as a long from column 7, while folder_count is read as
                       // an int from column 8. The Java field types decide which getter each
                       // column uses.
                       workSpaceItemBase.position = cursor.getLong(7);
                       workSpaceItemBase.folder_count = cursor.getInt(8);
                       if (cursor.isNull(9)) {
                           workSpaceItemBase.path = null;
                       } else {
                           workSpaceItemBase.path = cursor.getString(9);
                       }
                       if (cursor.isNull(10)) {
                           workSpaceItemBase.uri = null;
                       } else {
                           workSpaceItemBase.uri = cursor.getString(10);
                       }
                       if (cursor.isNull(11)) {
                           workSpaceItemBase.text = null;
                       } else {
                           workSpaceItemBase.text = cursor.getString(11);
                       }
                       // update_time comes from column 12 as a long, followed by from_type from
                       // column 13 as an int. Neither gets a null check.
                       workSpaceItemBase.update_time = cursor.getLong(12);
                       workSpaceItemBase.from_type = cursor.getInt(13);
                       if (cursor.isNull(14)) {
                           workSpaceItemBase.from_pkg = null;
                       } else {
                           workSpaceItemBase.from_pkg = cursor.getString(14);
                       }
                       if (cursor.isNull(15)) {
                           workSpaceItemBase.from_desc = null;
                       } else {
                           workSpaceItemBase.from_desc = cursor.getString(15);
                       }
                       if (cursor.isNull(16)) {
                           workSpaceItemBase.hashcode = null;
                       } else {
                           workSpaceItemBase.hashcode = cursor.getString(16);
                       }
                       // exist is an int at column 17 and is stored as read, with no mapping to
                       // boolean. A stored 1 stays 1, and a stored 0 stays 0.
                       workSpaceItemBase.exist = cursor.getInt(17);
                       if (cursor.isNull(18)) {
                           workSpaceItemBase.mark = null;
                       } else {
                           workSpaceItemBase.mark = cursor.getString(18);
                       }
                       // is_delete at column 19 and status at column 20 are both copied as raw
                       // ints. Any interpretation of those numbers is left to whoever uses the
                       // returned items.
                       workSpaceItemBase.is_delete = cursor.getInt(19);
                       workSpaceItemBase.status = cursor.getInt(20);
                       if (cursor.isNull(21)) {
                           workSpaceItemBase.device_udid = null;
                       } else {
                           workSpaceItemBase.device_udid = cursor.getString(21);
                       }
                       // mDirty is an int from column 22, while mIndexTime, mPinnedTop and mHide
                       // are longs from columns 23 to 25. For example, a pinned_top value larger
                       // than Integer.MAX_VALUE survives intact because getLong is used.
                       workSpaceItemBase.mDirty = cursor.getInt(22);
                       workSpaceItemBase.mIndexTime = cursor.getLong(23);
                       workSpaceItemBase.mPinnedTop = cursor.getLong(24);
                       workSpaceItemBase.mHide = cursor.getLong(25);
                       if (cursor.isNull(26)) {
                           workSpaceItemBase.note_uuid = null;
                       } else {
                           workSpaceItemBase.note_uuid = cursor.getString(26);
                       }
                       // ratio is read with getFloat from column 27. A stored 1.5 becomes 1.5f,
                       // and a stored double with more precision is rounded to the nearest float.
                       workSpaceItemBase.ratio = cursor.getFloat(27);
                       workSpaceItemBase.has_note = cursor.getInt(28);
                       if (cursor.isNull(29)) {
                           workSpaceItemBase.mExtraJson = null;
                       } else {
                           workSpaceItemBase.mExtraJson = cursor.getString(29);
                       }
                       // create_time comes from column 30 as a long, between mExtraJson at 29 and
                       // from_activity at 31.
                       workSpaceItemBase.create_time = cursor.getLong(30);
                       if (cursor.isNull(31)) {
                           workSpaceItemBase.from_activity = null;
                       } else {
                           workSpaceItemBase.from_activity = cursor.getString(31);
                       }
                       if (cursor.isNull(32)) {
                           workSpaceItemBase.category = null;
                       } else {
                           workSpaceItemBase.category = cursor.getString(32);
                       }
                       // In this layout struct_info sits at position 33 and label at 34. Case 1
                       // and the default branch put label at 33 and struct_info at 35, so the same
                       // SQL result cannot serve both mappings.
                       if (cursor.isNull(33)) {
                           workSpaceItemBase.struct_info = null;
                       } else {
                           workSpaceItemBase.struct_info = cursor.getString(33);
                       }
                       if (cursor.isNull(34)) {
                           workSpaceItemBase.label = null;
                       } else {
                           workSpaceItemBase.label = cursor.getString(34);
                       }
                       // request_collection is an int at position 35 here, versus position 34 in
                       // the 38-column layouts.
                       workSpaceItemBase.request_collection = cursor.getInt(35);
                       // rawUserData is at position 36 and relatedUuid at 37 in this layout. The
                       // two columns are read only as nullable strings.
                       if (cursor.isNull(36)) {
                           workSpaceItemBase.rawUserData = null;
                       } else {
                           workSpaceItemBase.rawUserData = cursor.getString(36);
                       }
                       if (cursor.isNull(37)) {
                           workSpaceItemBase.relatedUuid = null;
                       } else {
                           workSpaceItemBase.relatedUuid = cursor.getString(37);
                       }
                       // app_uid at position 38 is read as an int, and bills at 39 is the last
                       // column read. A result with fewer than 40 columns cannot complete a row.
                       workSpaceItemBase.app_uid = cursor.getInt(38);
                       if (cursor.isNull(39)) {
                           workSpaceItemBase.bills = null;
                       } else {
                           workSpaceItemBase.bills = cursor.getString(39);
                       }
                       // Rows are appended in cursor order, so the list keeps whatever ordering
                       // the SQL statement produced.
                       arrayList.add(workSpaceItemBase);
                   }
                   // Returning from inside the try still runs the finally block before the list
                   // reaches the caller, so the cursor is closed by the time the caller sees the
                   // result.
                   return arrayList;
               } finally {
                   // Closing here frees the cursor's window and its database resources. The
                   // returned list holds only copied values, so it stays usable after the close.
                   cursor.close();
               }
           // Case 1 reads a 38-column layout, positions 0 to 37. It matches case 0 up to position
           // 32 and then differs: label, request_collection, struct_info, app_uid and rawUserData
           // occupy positions 33 to 37.
           case 1:
               // This cursor is opened and closed in the same way as in case 0, with the open
               // placed before the try for the same reason.
               Cursor cursor2 = AppUtils.queryCursor(this.dao.__db, this.query);
               try {
                   // Presized from getCount. An empty result yields an empty list of capacity 0.
                   ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                   while (cursor2.moveToNext()) {
                       // The item is built as in case 0, but relatedUuid and bills are never
                       // assigned in this branch. They keep whatever value the WorkSpaceItemEntity
                       // constructor leaves in them.
                       NoteRecord workSpaceItemBase2 = new WorkSpaceItemEntity();
                       // The id at position 0 is read as a long with no null check, exactly as in
                       // case 0.
                       workSpaceItemBase2.id = cursor2.getLong(0);
                       if (cursor2.isNull(1)) {
                           workSpaceItemBase2.item_uuid = null;
                       } else {
                           workSpaceItemBase2.item_uuid = cursor2.getString(1);
                       }
                       if (cursor2.isNull(2)) {
                           workSpaceItemBase2.pws_uuid = null;
                       } else {
                           workSpaceItemBase2.pws_uuid = cursor2.getString(2);
                       }
                       // The two type columns at positions 3 and 4 are read as ints, matching case
                       // 0 position for position.
                       workSpaceItemBase2.item_type = cursor2.getInt(3);
                       workSpaceItemBase2.sub_item_type = cursor2.getInt(4);
                       if (cursor2.isNull(5)) {
                           workSpaceItemBase2.item_name = null;
                       } else {
                           workSpaceItemBase2.item_name = cursor2.getString(5);
                       }
                       if (cursor2.isNull(6)) {
                           workSpaceItemBase2.parent_uuid = null;
                       } else {
                           workSpaceItemBase2.parent_uuid = cursor2.getString(6);
                       }
                       workSpaceItemBase2.position = cursor2.getLong(7);
                       workSpaceItemBase2.folder_count = cursor2.getInt(8);
                       if (cursor2.isNull(9)) {
                           workSpaceItemBase2.path = null;
                       } else {
                           workSpaceItemBase2.path = cursor2.getString(9);
                       }
                       if (cursor2.isNull(10)) {
                           workSpaceItemBase2.uri = null;
                       } else {
                           workSpaceItemBase2.uri = cursor2.getString(10);
                       }
                       if (cursor2.isNull(11)) {
                           workSpaceItemBase2.text = null;
                       } else {
                           workSpaceItemBase2.text = cursor2.getString(11);
                       }
                       // update_time at 12 and from_type at 13 line up with case 0 because the two
                       // layouts agree up to position 32.
                       workSpaceItemBase2.update_time = cursor2.getLong(12);
                       workSpaceItemBase2.from_type = cursor2.getInt(13);
                       if (cursor2.isNull(14)) {
                           workSpaceItemBase2.from_pkg = null;
                       } else {
                           workSpaceItemBase2.from_pkg = cursor2.getString(14);
                       }
                       if (cursor2.isNull(15)) {
                           workSpaceItemBase2.from_desc = null;
                       } else {
                           workSpaceItemBase2.from_desc = cursor2.getString(15);
                       }
                       if (cursor2.isNull(16)) {
                           workSpaceItemBase2.hashcode = null;
                       } else {
                           workSpaceItemBase2.hashcode = cursor2.getString(16);
                       }
                       workSpaceItemBase2.exist = cursor2.getInt(17);
                       if (cursor2.isNull(18)) {
                           workSpaceItemBase2.mark = null;
                       } else {
                           workSpaceItemBase2.mark = cursor2.getString(18);
                       }
                       workSpaceItemBase2.is_delete = cursor2.getInt(19);
                       workSpaceItemBase2.status = cursor2.getInt(20);
                       if (cursor2.isNull(21)) {
                           workSpaceItemBase2.device_udid = null;
                       } else {
                           workSpaceItemBase2.device_udid = cursor2.getString(21);
                       }
                       // mDirty and the three long timestamps at positions 22 to 25 share case 0's
                       // positions and getters.
                       workSpaceItemBase2.mDirty = cursor2.getInt(22);
                       workSpaceItemBase2.mIndexTime = cursor2.getLong(23);
                       workSpaceItemBase2.mPinnedTop = cursor2.getLong(24);
                       workSpaceItemBase2.mHide = cursor2.getLong(25);
                       if (cursor2.isNull(26)) {
                           workSpaceItemBase2.note_uuid = null;
                       } else {
                           workSpaceItemBase2.note_uuid = cursor2.getString(26);
                       }
                       // ratio is read as a float at 27 and has_note as an int at 28, unchanged
                       // from case 0.
                       workSpaceItemBase2.ratio = cursor2.getFloat(27);
                       workSpaceItemBase2.has_note = cursor2.getInt(28);
                       if (cursor2.isNull(29)) {
                           workSpaceItemBase2.mExtraJson = null;
                       } else {
                           workSpaceItemBase2.mExtraJson = cursor2.getString(29);
                       }
                       workSpaceItemBase2.create_time = cursor2.getLong(30);
                       if (cursor2.isNull(31)) {
                           workSpaceItemBase2.from_activity = null;
                       } else {
                           workSpaceItemBase2.from_activity = cursor2.getString(31);
                       }
                       if (cursor2.isNull(32)) {
                           workSpaceItemBase2.category = null;
                       } else {
                           workSpaceItemBase2.category = cursor2.getString(32);
                       }
                       // label comes from position 33 here, which is the slot case 0 uses for
                       // struct_info.
                       if (cursor2.isNull(33)) {
                           workSpaceItemBase2.label = null;
                       } else {
                           workSpaceItemBase2.label = cursor2.getString(33);
                       }
                       // request_collection is read from position 34, one slot earlier than in
                       // case 0.
                       workSpaceItemBase2.request_collection = cursor2.getInt(34);
                       // struct_info moves to position 35 in this layout.
                       if (cursor2.isNull(35)) {
                           workSpaceItemBase2.struct_info = null;
                       } else {
                           workSpaceItemBase2.struct_info = cursor2.getString(35);
                       }
                       // app_uid is read as an int at position 36, before rawUserData. In case 0
                       // the order is the other way round.
                       workSpaceItemBase2.app_uid = cursor2.getInt(36);
                       // rawUserData at position 37 is the last column read. A 38-column result
                       // therefore satisfies this branch.
                       if (cursor2.isNull(37)) {
                           workSpaceItemBase2.rawUserData = null;
                       } else {
                           workSpaceItemBase2.rawUserData = cursor2.getString(37);
                       }
                       // Each row adds exactly one item, so the list size always equals the number
                       // of rows the cursor returned.
                       arrayList2.add(workSpaceItemBase2);
                   }
                   // The finally block below runs before this list reaches the caller.
                   return arrayList2;
               } finally {
                   // The cursor is closed on both the normal and the exceptional exit of case 1.
                   cursor2.close();
               }
           // Cases 2 to 14 and 20 to 22 go to the sixteen loadThumbnailItems methods. All sixteen
           // share one column layout and one item type; only the case number that reaches each one
           // differs.
           case 2:
               return loadThumbnailItems();
           case 3:
               return loadThumbnailItemsCopy1();
           case 4:
               return loadThumbnailItemsCopy2();
           case 5:
               return loadThumbnailItemsCopy3();
           case 6:
               return loadThumbnailItemsCopy4();
           case 7:
               return loadThumbnailItemsCopy5();
           case 8:
               return loadThumbnailItemsCopy6();
           case 9:
               return loadThumbnailItemsCopy7();
           case 10:
               return loadThumbnailItemsCopy8();
           case 11:
               return loadThumbnailItemsCopy9();
           case 12:
               return loadThumbnailItemsCopy10();
           case 13:
               return loadThumbnailItemsCopy11();
           case 14:
               return loadThumbnailItemsCopy12();
           // Cases 15 to 17 use loaders that read only column 0 of each row. Any extra columns the
           // query returns are ignored.
           case 15:
               return loadIdStrings();
           case 16:
               return loadIdStringsCopy1();
           case 17:
               return loadIdStringsCopy2();
           // Cases 18 and 19 resolve columns by name instead of by position, so those two queries
           // may return their columns in any order.
           case 18:
               return loadWorkSpaceItems();
           case 19:
               return loadWorkSpaceItemsCopy1();
           // Case 20 resumes the thumbnail-flag loaders after the name-based cases, continuing
           // with Copy13 to Copy15.
           case 20:
               return loadThumbnailItemsCopy13();
           case 21:
               return loadThumbnailItemsCopy14();
           case 22:
               return loadThumbnailItemsCopy15();
           // Any queryType outside 0 to 22 lands here. For example, 23 or -1 both produce items
           // mapped from the same 38-column layout as case 1.
           default:
               // The default branch opens its own cursor on the same DAO database and query, just
               // as cases 0 and 1 do.
               Cursor cursor3 = AppUtils.queryCursor(this.dao.__db, this.query);
               try {
                   // A query with no rows returns an empty list from this branch as well.
                   ArrayList arrayList3 = new ArrayList(cursor3.getCount());
                   while (cursor3.moveToNext()) {
                       // As in case 1, relatedUuid and bills are never assigned on items built
                       // here.
                       NoteRecord workSpaceItemBase3 = new WorkSpaceItemEntity();
                       workSpaceItemBase3.id = cursor3.getLong(0);
                       if (cursor3.isNull(1)) {
                           workSpaceItemBase3.item_uuid = null;
                       } else {
                           workSpaceItemBase3.item_uuid = cursor3.getString(1);
                       }
                       if (cursor3.isNull(2)) {
                           workSpaceItemBase3.pws_uuid = null;
                       } else {
                           workSpaceItemBase3.pws_uuid = cursor3.getString(2);
                       }
                       workSpaceItemBase3.item_type = cursor3.getInt(3);
                       workSpaceItemBase3.sub_item_type = cursor3.getInt(4);
                       if (cursor3.isNull(5)) {
                           workSpaceItemBase3.item_name = null;
                       } else {
                           workSpaceItemBase3.item_name = cursor3.getString(5);
                       }
                       if (cursor3.isNull(6)) {
                           workSpaceItemBase3.parent_uuid = null;
                       } else {
                           workSpaceItemBase3.parent_uuid = cursor3.getString(6);
                       }
                       workSpaceItemBase3.position = cursor3.getLong(7);
                       workSpaceItemBase3.folder_count = cursor3.getInt(8);
                       if (cursor3.isNull(9)) {
                           workSpaceItemBase3.path = null;
                       } else {
                           workSpaceItemBase3.path = cursor3.getString(9);
                       }
                       if (cursor3.isNull(10)) {
                           workSpaceItemBase3.uri = null;
                       } else {
                           workSpaceItemBase3.uri = cursor3.getString(10);
                       }
                       if (cursor3.isNull(11)) {
                           workSpaceItemBase3.text = null;
                       } else {
                           workSpaceItemBase3.text = cursor3.getString(11);
                       }
                       workSpaceItemBase3.update_time = cursor3.getLong(12);
                       workSpaceItemBase3.from_type = cursor3.getInt(13);
                       if (cursor3.isNull(14)) {
                           workSpaceItemBase3.from_pkg = null;
                       } else {
                           workSpaceItemBase3.from_pkg = cursor3.getString(14);
                       }
                       if (cursor3.isNull(15)) {
                           workSpaceItemBase3.from_desc = null;
                       } else {
                           workSpaceItemBase3.from_desc = cursor3.getString(15);
                       }
                       if (cursor3.isNull(16)) {
                           workSpaceItemBase3.hashcode = null;
                       } else {
                           workSpaceItemBase3.hashcode = cursor3.getString(16);
                       }
                       workSpaceItemBase3.exist = cursor3.getInt(17);
                       if (cursor3.isNull(18)) {
                           workSpaceItemBase3.mark = null;
                       } else {
                           workSpaceItemBase3.mark = cursor3.getString(18);
                       }
                       workSpaceItemBase3.is_delete = cursor3.getInt(19);
                       workSpaceItemBase3.status = cursor3.getInt(20);
                       if (cursor3.isNull(21)) {
                           workSpaceItemBase3.device_udid = null;
                       } else {
                           workSpaceItemBase3.device_udid = cursor3.getString(21);
                       }
                       // mDirty is an int and the next three columns are longs. The getters must
                       // match the field types, or the assignments would not compile.
                       workSpaceItemBase3.mDirty = cursor3.getInt(22);
                       workSpaceItemBase3.mIndexTime = cursor3.getLong(23);
                       workSpaceItemBase3.mPinnedTop = cursor3.getLong(24);
                       workSpaceItemBase3.mHide = cursor3.getLong(25);
                       if (cursor3.isNull(26)) {
                           workSpaceItemBase3.note_uuid = null;
                       } else {
                           workSpaceItemBase3.note_uuid = cursor3.getString(26);
                       }
                       workSpaceItemBase3.ratio = cursor3.getFloat(27);
                       workSpaceItemBase3.has_note = cursor3.getInt(28);
                       if (cursor3.isNull(29)) {
                           workSpaceItemBase3.mExtraJson = null;
                       } else {
                           workSpaceItemBase3.mExtraJson = cursor3.getString(29);
                       }
                       workSpaceItemBase3.create_time = cursor3.getLong(30);
                       if (cursor3.isNull(31)) {
                           workSpaceItemBase3.from_activity = null;
                       } else {
                           workSpaceItemBase3.from_activity = cursor3.getString(31);
                       }
                       if (cursor3.isNull(32)) {
                           workSpaceItemBase3.category = null;
                       } else {
                           workSpaceItemBase3.category = cursor3.getString(32);
                       }
                       // label is read from position 33 and struct_info from 35 below, the same
                       // positions case 1 uses.
                       if (cursor3.isNull(33)) {
                           workSpaceItemBase3.label = null;
                       } else {
                           workSpaceItemBase3.label = cursor3.getString(33);
                       }
                       // request_collection is read from position 34, following case 1 and not
                       // case 0.
                       workSpaceItemBase3.request_collection = cursor3.getInt(34);
                       if (cursor3.isNull(35)) {
                           workSpaceItemBase3.struct_info = null;
                       } else {
                           workSpaceItemBase3.struct_info = cursor3.getString(35);
                       }
                       // app_uid is read as an int at position 36, before rawUserData.
                       workSpaceItemBase3.app_uid = cursor3.getInt(36);
                       // rawUserData at position 37 ends the row, so at least 38 columns are
                       // needed.
                       if (cursor3.isNull(37)) {
                           workSpaceItemBase3.rawUserData = null;
                       } else {
                           workSpaceItemBase3.rawUserData = cursor3.getString(37);
                       }
                       // Items keep the cursor's row order.
                       arrayList3.add(workSpaceItemBase3);
                   }
                   // The list is returned after the full pass over the cursor. There is no early
                   // exit, so every row is included.
                   return arrayList3;
               } finally {
                   // The cursor is closed even if a getter throws partway through a row.
                   cursor3.close();
               }
       }
   }

   /**
    * Runs only when the garbage collector finalizes this task, so the query stays held from
    * construction until then. The Java runtime does not promise when, or whether, finalization
    * happens, so the release time is not tied to when call() finishes.
    */
   @Override // java.lang.Object
   public final void finalize() {
       // All 24 branches, the default included, make the same single call, so the query is
       // released whatever queryType holds.
       switch (this.queryType) {
           case 0:
               // release() hands the RoomSQLiteQuery back to Room's shared query pool. After this
               // point the task must not run the query again.
               this.query.release();
               return;
           case 1:
               this.query.release();
               return;
           case 2:
               this.query.release();
               return;
           case 3:
               this.query.release();
               return;
           case 4:
               this.query.release();
               return;
           case 5:
               this.query.release();
               return;
           case 6:
               this.query.release();
               return;
           case 7:
               this.query.release();
               return;
           case 8:
               this.query.release();
               return;
           case 9:
               this.query.release();
               return;
           case 10:
               this.query.release();
               return;
           case 11:
               this.query.release();
               return;
           case 12:
               this.query.release();
               return;
           case 13:
               this.query.release();
               return;
           case 14:
               this.query.release();
               return;
           case 15:
               this.query.release();
               return;
           case 16:
               this.query.release();
               return;
           case 17:
               this.query.release();
               return;
           case 18:
               this.query.release();
               return;
           case 19:
               this.query.release();
               return;
           case 20:
               this.query.release();
               return;
           case 21:
               this.query.release();
               return;
           case 22:
               this.query.release();
               return;
           default:
               // Even an out-of-range queryType reaches release() through this branch.
               this.query.release();
               return;
       }
   }

   /**
    * The parameter order (DAO, query, type) differs from the order the fields are declared in.
    * Callers must pass the type last. Nothing here is validated, so a bad value shows up only in
    * call() or finalize().
    */
   public WorkSpaceQueryTask(WorkSpaceItemDaoImpl workSpaceItemDaoImpl, RoomSQLiteQuery query, int i) {
       // The three fields are final and set exactly once here, so the queryType routing cannot
       // change after construction.
       this.queryType = i;
       this.dao = workSpaceItemDaoImpl;
       this.query = query;
   }

   /**
    * Reached by case 2. It reads positions 0 to 35, then 37 and 38, and builds items of
    * WorkSpaceItemEntityHasThumbnail, which this file never handles through NoteRecord.
    */
   private final Object loadThumbnailItems() {
       // The cursor is opened outside the try for the same reason as in call(): a failed open
       // leaves nothing to close.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       // The finally block below closes the cursor on every exit from this loader.
       try {
           // The capacity comes from the row count. Zero rows return an empty list without
           // entering the loop.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           // One pass per row. moveToNext moves from before the first row onward and returns false
           // past the last row.
           while (cursor.moveToNext()) {
               // A new object is created for each row, so no two list elements share state.
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               // The id at position 0 is read as a long without a null check.
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               // A NULL text column becomes a Java null rather than whatever getString would
               // return, in the same way as the inline mappings in call().
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               // Positions 3 and 4 are read as ints, matching the full-item layouts.
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               // position is a long and folder_count an int, at columns 7 and 8.
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               // update_time at 12 and from_type at 13 come with no null checks.
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               // is_delete and status at 19 and 20 are copied as raw ints.
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               // mDirty is an int at 22, followed by three long columns at 23 to 25.
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               // ratio is read as a float, so a stored 0.75 becomes 0.75f. has_note follows as an
               // int.
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               // label comes from position 33, the same slot the 38-column full layout uses.
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               // request_collection is an int at position 34.
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               // structInfo is the field name on this item type. It takes position 35, the same
               // slot as struct_info in the 38-column layout.
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag starts true, and only a zero in column 38 turns it false.
               boolean hasThumbnail = true;
               // rawUserData is read from position 37. Column 36 is not read by this mapping at
               // all.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // Only an exact 0 clears the flag. For example, 1 or 5 or -1 in column 38 all keep
               // has_thumbnail true, and 0 makes it false.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               // The flag is written after rawUserData is set, once column 38 has been checked.
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               // Items are appended in cursor order.
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           // The list is returned through the finally block, which closes the cursor first.
           return arrayList;
       } finally {
           // Closing here is the only cleanup. The query itself is released later by finalize().
           cursor.close();
       }
   }

   /**
    * Reached by case 3. It reads the same positions as loadThumbnailItems and builds the same item
    * type.
    */
   private final Object loadThumbnailItemsCopy1() {
       // The cursor is opened on the DAO's database with the task's shared query.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Capacity equals the row count, and 0 rows give an empty list.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           // The loop makes one pass per row from the first row to the last.
           while (cursor.moveToNext()) {
               // Each row gets its own thumbnail-flag item.
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               // structInfo is taken from position 35. A NULL stays a Java null.
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag defaults to true before column 38 is checked.
               boolean hasThumbnail = true;
               // rawUserData is read from position 37, and position 36 is skipped in this mapping.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // A value of 0 in column 38 yields false, and any other integer yields true.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               // Rows are appended in the order the query returned them.
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed whether the loop finished or threw.
           cursor.close();
       }
   }

   /**
    * Reached by case 4. Its column layout and item type are the same as the other thumbnail-flag
    * loaders.
    */
   private final Object loadThumbnailItemsCopy2() {
       // The open happens outside the try, so only a cursor that actually exists is closed.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // The list is presized to getCount, so adding never triggers a resize.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           // The loop ends when moveToNext returns false after the last row.
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               // ratio is read with getFloat from position 27.
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // true is the starting value for the flag on every row.
               boolean hasThumbnail = true;
               // rawUserData comes from position 37 and is nullable.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // For example, column 38 holding 2 keeps the flag true, and holding 0 sets it
               // false.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The finally block closes the cursor on every exit.
           cursor.close();
       }
   }

   /**
    * Reached by case 5. It uses the shared thumbnail-flag layout, positions 0 to 35 plus 37 and
    * 38.
    */
   private final Object loadThumbnailItemsCopy3() {
       // The cursor comes from the DAO's database and this task's query.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // An empty result produces an empty list here.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               // exist is copied as the raw int from column 17.
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag is set per row, starting at true.
               boolean hasThumbnail = true;
               // Position 36 is not consulted, and rawUserData is read from 37.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // Only zero in column 38 clears the flag.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed before the list reaches the caller.
           cursor.close();
       }
   }

   /**
    * Reached by case 6. It has the same mapping as the other thumbnail-flag loaders.
    */
   private final Object loadThumbnailItemsCopy4() {
       // Opening the cursor before the try means a failed open needs no close.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Capacity matches the row count, so 3 rows give capacity 3.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               // mDirty is read as an int, and the next three columns are read as longs.
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // Every row starts with has_thumbnail assumed true.
               boolean hasThumbnail = true;
               // rawUserData is read from position 37.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // A value of -1 in column 38 keeps the flag true, and 0 sets it false.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed on normal return and on exceptions alike.
           cursor.close();
       }
   }

   /**
    * Reached by case 7. It builds thumbnail-flag items from the shared layout.
    */
   private final Object loadThumbnailItemsCopy5() {
       // The query is run against the DAO's __db.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Presizing to getCount avoids any growth while rows are added.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               // ratio is a float column at position 27, and has_note is an int at 28.
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag begins as true for each row.
               boolean hasThumbnail = true;
               // rawUserData is nullable and comes from position 37. Position 36 is left unread.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // Any non-zero value in column 38 leaves the flag true.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The finally block closes this loader's cursor.
           cursor.close();
       }
   }

   /**
    * Reached by case 8. It has the same column positions and item type as the other thumbnail-flag
    * loaders.
    */
   private final Object loadThumbnailItemsCopy6() {
       // The cursor is opened before the try, so the close applies only to a real cursor.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Zero rows leave the loop unentered and return an empty list.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               // exist is stored as the int read from column 17.
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The default flag value is true.
               boolean hasThumbnail = true;
               // rawUserData is read from position 37.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // A 0 in column 38 is the only value that produces false.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed on every path out of the loader.
           cursor.close();
       }
   }

   /**
    * Reached by case 9. It uses the shared thumbnail-flag mapping.
    */
   private final Object loadThumbnailItemsCopy7() {
       // The cursor is opened on the DAO's database.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Capacity equals getCount.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               // mDirty at 22 is an int, and columns 23 to 25 are read as longs.
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag starts true.
               boolean hasThumbnail = true;
               // rawUserData comes from 37, after structInfo at 35.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // Column 38 equal to 0 gives false, and anything else gives true.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The finally block closes the cursor.
           cursor.close();
       }
   }

   /**
    * Reached by case 10. It reads the same columns as the other thumbnail-flag loaders.
    */
   private final Object loadThumbnailItemsCopy8() {
       // The open happens outside the try, as in the other loaders.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // An empty result returns an empty list.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               // ratio is read as a float from position 27.
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag defaults to true per row.
               boolean hasThumbnail = true;
               // rawUserData is read from position 37, and position 36 is skipped.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // The flag is cleared only by a zero in column 38.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed even when a read throws.
           cursor.close();
       }
   }

   /**
    * Reached by case 11. It builds thumbnail-flag items from the shared column layout.
    */
   private final Object loadThumbnailItemsCopy9() {
       // The DAO's __db and the task's query supply the cursor.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // The list is presized to the row count.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               // mDirty is read as an int from position 22.
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // Each row's flag starts as true.
               boolean hasThumbnail = true;
               // rawUserData comes from position 37.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // For example, 1 in column 38 keeps true, and 0 gives false.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed in finally.
           cursor.close();
       }
   }

   /**
    * Reached by case 12. It shares the thumbnail-flag layout and item type.
    */
   private final Object loadThumbnailItemsCopy10() {
       // The cursor is opened before the try block.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Zero rows give an empty list.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               // ratio at position 27 is read with getFloat.
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag starts true on every row.
               boolean hasThumbnail = true;
               // rawUserData is read from position 37, and 36 is not read.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // Only 0 in column 38 turns the flag off.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed on every exit.
           cursor.close();
       }
   }

   /**
    * Reached by case 13. It uses the same mapping as the other thumbnail-flag loaders.
    */
   private final Object loadThumbnailItemsCopy11() {
       // The query runs against the DAO's database.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Capacity is taken from getCount.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               // mDirty is an int and the next three values are longs.
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The default for the flag is true.
               boolean hasThumbnail = true;
               // rawUserData comes from position 37.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // A non-zero value in column 38 keeps the flag true.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed in finally.
           cursor.close();
       }
   }

   /**
    * Reached by case 14, the last of the contiguous thumbnail-flag cases. Its mapping is
    * unchanged.
    */
   private final Object loadThumbnailItemsCopy12() {
       // The cursor is opened outside the try.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // An empty result produces an empty list.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               // ratio is a float at position 27.
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag starts as true.
               boolean hasThumbnail = true;
               // rawUserData is read from position 37, skipping 36.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // A zero in column 38 makes the flag false.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed on every exit.
           cursor.close();
       }
   }

   /**
    * Reached by case 20. It has the same column layout and item type as loadThumbnailItems.
    */
   private final Object loadThumbnailItemsCopy13() {
       // The cursor is opened on the DAO's database.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // The list is presized to the row count.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               // mDirty is read as an int from position 22.
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // Every row's flag starts true.
               boolean hasThumbnail = true;
               // rawUserData comes from position 37.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // A value of 0 in column 38 gives false, and any other value gives true.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The finally block closes the cursor.
           cursor.close();
       }
   }

   /**
    * Reached by case 21. It shares the thumbnail-flag mapping.
    */
   private final Object loadThumbnailItemsCopy14() {
       // The open is placed before the try.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Zero rows return an empty list.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               // ratio is read as a float from position 27.
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // The flag is initialised to true.
               boolean hasThumbnail = true;
               // rawUserData is read from position 37.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // The flag is cleared only by zero.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed in finally.
           cursor.close();
       }
   }

   /**
    * Reached by case 22, the highest case number in call(). It uses the shared thumbnail-flag
    * layout.
    */
   private final Object loadThumbnailItemsCopy15() {
       // The cursor comes from the DAO's database and the task's query.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // Capacity equals getCount.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail = new WorkSpaceItemEntityHasThumbnail();
               workSpaceItemEntityHasThumbnail.id = cursor.getLong(0);
               if (cursor.isNull(1)) {
                   workSpaceItemEntityHasThumbnail.item_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_uuid = cursor.getString(1);
               }
               if (cursor.isNull(2)) {
                   workSpaceItemEntityHasThumbnail.pws_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.pws_uuid = cursor.getString(2);
               }
               workSpaceItemEntityHasThumbnail.item_type = cursor.getInt(3);
               workSpaceItemEntityHasThumbnail.sub_item_type = cursor.getInt(4);
               if (cursor.isNull(5)) {
                   workSpaceItemEntityHasThumbnail.item_name = null;
               } else {
                   workSpaceItemEntityHasThumbnail.item_name = cursor.getString(5);
               }
               if (cursor.isNull(6)) {
                   workSpaceItemEntityHasThumbnail.parent_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.parent_uuid = cursor.getString(6);
               }
               workSpaceItemEntityHasThumbnail.position = cursor.getLong(7);
               workSpaceItemEntityHasThumbnail.folder_count = cursor.getInt(8);
               if (cursor.isNull(9)) {
                   workSpaceItemEntityHasThumbnail.path = null;
               } else {
                   workSpaceItemEntityHasThumbnail.path = cursor.getString(9);
               }
               if (cursor.isNull(10)) {
                   workSpaceItemEntityHasThumbnail.uri = null;
               } else {
                   workSpaceItemEntityHasThumbnail.uri = cursor.getString(10);
               }
               if (cursor.isNull(11)) {
                   workSpaceItemEntityHasThumbnail.text = null;
               } else {
                   workSpaceItemEntityHasThumbnail.text = cursor.getString(11);
               }
               workSpaceItemEntityHasThumbnail.update_time = cursor.getLong(12);
               workSpaceItemEntityHasThumbnail.from_type = cursor.getInt(13);
               if (cursor.isNull(14)) {
                   workSpaceItemEntityHasThumbnail.from_pkg = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_pkg = cursor.getString(14);
               }
               if (cursor.isNull(15)) {
                   workSpaceItemEntityHasThumbnail.from_desc = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_desc = cursor.getString(15);
               }
               if (cursor.isNull(16)) {
                   workSpaceItemEntityHasThumbnail.hashcode = null;
               } else {
                   workSpaceItemEntityHasThumbnail.hashcode = cursor.getString(16);
               }
               workSpaceItemEntityHasThumbnail.exist = cursor.getInt(17);
               if (cursor.isNull(18)) {
                   workSpaceItemEntityHasThumbnail.mark = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mark = cursor.getString(18);
               }
               workSpaceItemEntityHasThumbnail.is_delete = cursor.getInt(19);
               workSpaceItemEntityHasThumbnail.status = cursor.getInt(20);
               if (cursor.isNull(21)) {
                   workSpaceItemEntityHasThumbnail.device_udid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.device_udid = cursor.getString(21);
               }
               // mDirty is an int, followed by three long columns.
               workSpaceItemEntityHasThumbnail.mDirty = cursor.getInt(22);
               workSpaceItemEntityHasThumbnail.mIndexTime = cursor.getLong(23);
               workSpaceItemEntityHasThumbnail.mPinnedTop = cursor.getLong(24);
               workSpaceItemEntityHasThumbnail.mHide = cursor.getLong(25);
               if (cursor.isNull(26)) {
                   workSpaceItemEntityHasThumbnail.note_uuid = null;
               } else {
                   workSpaceItemEntityHasThumbnail.note_uuid = cursor.getString(26);
               }
               workSpaceItemEntityHasThumbnail.ratio = cursor.getFloat(27);
               workSpaceItemEntityHasThumbnail.has_note = cursor.getInt(28);
               if (cursor.isNull(29)) {
                   workSpaceItemEntityHasThumbnail.mExtraJson = null;
               } else {
                   workSpaceItemEntityHasThumbnail.mExtraJson = cursor.getString(29);
               }
               workSpaceItemEntityHasThumbnail.create_time = cursor.getLong(30);
               if (cursor.isNull(31)) {
                   workSpaceItemEntityHasThumbnail.from_activity = null;
               } else {
                   workSpaceItemEntityHasThumbnail.from_activity = cursor.getString(31);
               }
               if (cursor.isNull(32)) {
                   workSpaceItemEntityHasThumbnail.category = null;
               } else {
                   workSpaceItemEntityHasThumbnail.category = cursor.getString(32);
               }
               if (cursor.isNull(33)) {
                   workSpaceItemEntityHasThumbnail.label = null;
               } else {
                   workSpaceItemEntityHasThumbnail.label = cursor.getString(33);
               }
               workSpaceItemEntityHasThumbnail.request_collection = cursor.getInt(34);
               if (cursor.isNull(35)) {
                   workSpaceItemEntityHasThumbnail.structInfo = null;
               } else {
                   workSpaceItemEntityHasThumbnail.structInfo = cursor.getString(35);
               }
               // Each row's flag starts as true.
               boolean hasThumbnail = true;
               // rawUserData is read from 37, and 36 is unread.
               if (cursor.isNull(37)) {
                   workSpaceItemEntityHasThumbnail.rawUserData = null;
               } else {
                   workSpaceItemEntityHasThumbnail.rawUserData = cursor.getString(37);
               }
               // Column 38 equal to 0 gives false.
               if (cursor.getInt(38) == 0) {
                   hasThumbnail = false;
               }
               workSpaceItemEntityHasThumbnail.has_thumbnail = hasThumbnail;
               arrayList.add(workSpaceItemEntityHasThumbnail);
           }
           return arrayList;
       } finally {
           // The cursor is closed on every exit.
           cursor.close();
       }
   }

   /**
    * Reached by case 15. It returns a list of Strings taken from column 0 of each row, and it
    * ignores every other column.
    */
   private final Object loadIdStrings() {
       // The cursor is opened before the try, so only a real cursor reaches the close.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // An empty result yields an empty list rather than null.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               // A NULL cell is kept as a null list element. For example, rows "a", NULL, "b" give
               // the list [a, null, b], so callers must expect null entries.
               arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
           }
           // The list size equals the row count, with one element per row.
           return arrayList;
       } finally {
           cursor.close();
       }
   }

   /**
    * Reached by case 16. It does the same column-0 string collection as loadIdStrings.
    */
   private final Object loadIdStringsCopy1() {
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               // NULLs are kept as null elements, in row order.
               arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
           }
           return arrayList;
       } finally {
           // The cursor is closed in finally.
           cursor.close();
       }
   }

   /**
    * Reached by case 17. It also collects column 0 of each row as a string.
    */
   private final Object loadIdStringsCopy2() {
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               // One entry is added per row, and NULL becomes null.
               arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
           }
           return arrayList;
       } finally {
           // The cursor is closed on every exit.
           cursor.close();
       }
   }

   /**
    * Reached by case 18. It maps full items by column name rather than by position, reading 42
    * named columns, including thumbnail and thumbnail2, which the positional mappings never fill.
    */
   private final Object loadWorkSpaceItems() {
       // The cursor is opened before the try, as in every loader here.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // All 42 indexes are resolved once, before any row is read. Because the lookups sit
           // inside the try, an exception from any of them still closes the cursor.
           int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
           // The column named uuid fills item_uuid, and _id above fills id. Column names and field
           // names differ in several places.
           int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
           int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "pws_uuid");
           int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
           int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "sub_item_type");
           int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
           int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
           int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
           int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_count");
           int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
           int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
           int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
           int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
           int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "from_type");
           int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "from_pkg");
           int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "from_desc");
           int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "hashcode");
           int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "exist");
           int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
           int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
           int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
           int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
           // The thumbnail and thumbnail2 columns are resolved here and are stored later as
           // nullable strings.
           int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
           int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
           int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
           int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "index_time");
           int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
           int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
           int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "note_uuid");
           int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
           int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "extra_json");
           int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "has_note");
           int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
           int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "from_activity");
           int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
           int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
           int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "request_collection");
           int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
           // The column named relateUuid fills the relatedUuid field.
           int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "relateUuid");
           int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "bills");
           int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "struct_info");
           int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "app_uid");
           // The list is presized to the row count after every column lookup has succeeded.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           // The loop makes one pass per row and reuses the indexes resolved above. For example,
           // if hide is the fifth column of the result, columnIndex28 is 4 on every row.
           while (cursor.moveToNext()) {
               NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
               // id is read as a long from whatever position _id has in the result.
               workSpaceItemEntity.id = cursor.getLong(columnIndex);
               if (cursor.isNull(columnIndex2)) {
                   workSpaceItemEntity.item_uuid = null;
               } else {
                   workSpaceItemEntity.item_uuid = cursor.getString(columnIndex2);
               }
               if (cursor.isNull(columnIndex3)) {
                   workSpaceItemEntity.pws_uuid = null;
               } else {
                   workSpaceItemEntity.pws_uuid = cursor.getString(columnIndex3);
               }
               workSpaceItemEntity.item_type = cursor.getInt(columnIndex4);
               workSpaceItemEntity.sub_item_type = cursor.getInt(columnIndex5);
               if (cursor.isNull(columnIndex6)) {
                   workSpaceItemEntity.item_name = null;
               } else {
                   workSpaceItemEntity.item_name = cursor.getString(columnIndex6);
               }
               if (cursor.isNull(columnIndex7)) {
                   workSpaceItemEntity.parent_uuid = null;
               } else {
                   workSpaceItemEntity.parent_uuid = cursor.getString(columnIndex7);
               }
               workSpaceItemEntity.position = cursor.getLong(columnIndex8);
               workSpaceItemEntity.folder_count = cursor.getInt(columnIndex9);
               if (cursor.isNull(columnIndex10)) {
                   workSpaceItemEntity.path = null;
               } else {
                   workSpaceItemEntity.path = cursor.getString(columnIndex10);
               }
               if (cursor.isNull(columnIndex11)) {
                   workSpaceItemEntity.uri = null;
               } else {
                   workSpaceItemEntity.uri = cursor.getString(columnIndex11);
               }
               if (cursor.isNull(columnIndex12)) {
                   workSpaceItemEntity.text = null;
               } else {
                   workSpaceItemEntity.text = cursor.getString(columnIndex12);
               }
               workSpaceItemEntity.update_time = cursor.getLong(columnIndex13);
               workSpaceItemEntity.from_type = cursor.getInt(columnIndex14);
               if (cursor.isNull(columnIndex15)) {
                   workSpaceItemEntity.from_pkg = null;
               } else {
                   workSpaceItemEntity.from_pkg = cursor.getString(columnIndex15);
               }
               if (cursor.isNull(columnIndex16)) {
                   workSpaceItemEntity.from_desc = null;
               } else {
                   workSpaceItemEntity.from_desc = cursor.getString(columnIndex16);
               }
               if (cursor.isNull(columnIndex17)) {
                   workSpaceItemEntity.hashcode = null;
               } else {
                   workSpaceItemEntity.hashcode = cursor.getString(columnIndex17);
               }
               workSpaceItemEntity.exist = cursor.getInt(columnIndex18);
               if (cursor.isNull(columnIndex19)) {
                   workSpaceItemEntity.mark = null;
               } else {
                   workSpaceItemEntity.mark = cursor.getString(columnIndex19);
               }
               workSpaceItemEntity.is_delete = cursor.getInt(columnIndex20);
               workSpaceItemEntity.status = cursor.getInt(columnIndex21);
               if (cursor.isNull(columnIndex22)) {
                   workSpaceItemEntity.device_udid = null;
               } else {
                   workSpaceItemEntity.device_udid = cursor.getString(columnIndex22);
               }
               // thumbnail and thumbnail2 are filled only by the two name-based loaders. A NULL
               // stays null.
               if (cursor.isNull(columnIndex23)) {
                   workSpaceItemEntity.thumbnail = null;
               } else {
                   workSpaceItemEntity.thumbnail = cursor.getString(columnIndex23);
               }
               if (cursor.isNull(columnIndex24)) {
                   workSpaceItemEntity.thumbnail2 = null;
               } else {
                   workSpaceItemEntity.thumbnail2 = cursor.getString(columnIndex24);
               }
               workSpaceItemEntity.mDirty = cursor.getInt(columnIndex25);
               workSpaceItemEntity.mIndexTime = cursor.getLong(columnIndex26);
               workSpaceItemEntity.mPinnedTop = cursor.getLong(columnIndex27);
               workSpaceItemEntity.mHide = cursor.getLong(columnIndex28);
               if (cursor.isNull(columnIndex29)) {
                   workSpaceItemEntity.note_uuid = null;
               } else {
                   workSpaceItemEntity.note_uuid = cursor.getString(columnIndex29);
               }
               // ratio is a float. Here extra_json is read before has_note, the reverse of the
               // positional order.
               workSpaceItemEntity.ratio = cursor.getFloat(columnIndex30);
               // mExtraJson comes from the extra_json column and is nullable.
               if (cursor.isNull(columnIndex31)) {
                   workSpaceItemEntity.mExtraJson = null;
               } else {
                   workSpaceItemEntity.mExtraJson = cursor.getString(columnIndex31);
               }
               // has_note is an int, read after mExtraJson.
               workSpaceItemEntity.has_note = cursor.getInt(columnIndex32);
               workSpaceItemEntity.create_time = cursor.getLong(columnIndex33);
               if (cursor.isNull(columnIndex34)) {
                   workSpaceItemEntity.from_activity = null;
               } else {
                   workSpaceItemEntity.from_activity = cursor.getString(columnIndex34);
               }
               if (cursor.isNull(columnIndex35)) {
                   workSpaceItemEntity.category = null;
               } else {
                   workSpaceItemEntity.category = cursor.getString(columnIndex35);
               }
               if (cursor.isNull(columnIndex36)) {
                   workSpaceItemEntity.label = null;
               } else {
                   workSpaceItemEntity.label = cursor.getString(columnIndex36);
               }
               workSpaceItemEntity.request_collection = cursor.getInt(columnIndex37);
               if (cursor.isNull(columnIndex38)) {
                   workSpaceItemEntity.rawUserData = null;
               } else {
                   workSpaceItemEntity.rawUserData = cursor.getString(columnIndex38);
               }
               if (cursor.isNull(columnIndex39)) {
                   workSpaceItemEntity.relatedUuid = null;
               } else {
                   workSpaceItemEntity.relatedUuid = cursor.getString(columnIndex39);
               }
               if (cursor.isNull(columnIndex40)) {
                   workSpaceItemEntity.bills = null;
               } else {
                   workSpaceItemEntity.bills = cursor.getString(columnIndex40);
               }
               // struct_info is read near the end here, after bills, whatever its actual position
               // in the result.
               if (cursor.isNull(columnIndex41)) {
                   workSpaceItemEntity.struct_info = null;
               } else {
                   workSpaceItemEntity.struct_info = cursor.getString(columnIndex41);
               }
               // app_uid is the last field set, read as an int.
               workSpaceItemEntity.app_uid = cursor.getInt(columnIndex42);
               // Items keep the cursor's row order.
               arrayList.add(workSpaceItemEntity);
           }
           return arrayList;
       } finally {
           // The cursor is closed after the list is built, or when any step throws.
           cursor.close();
       }
   }

   /**
    * Reached by case 19. It performs the same name-based 42-column mapping as loadWorkSpaceItems.
    */
   private final Object loadWorkSpaceItemsCopy1() {
       // The cursor is opened outside the try.
       Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.query);
       try {
           // The column indexes are looked up once. A failure here still closes the cursor through
           // the finally block.
           int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
           int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
           int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "pws_uuid");
           int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
           int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "sub_item_type");
           int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
           int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
           int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
           int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "folder_count");
           int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
           int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
           int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
           int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
           int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "from_type");
           int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "from_pkg");
           int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "from_desc");
           int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "hashcode");
           int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "exist");
           int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
           int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
           int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
           int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
           int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
           int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
           int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
           int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "index_time");
           int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
           int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
           int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "note_uuid");
           int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
           int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "extra_json");
           int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "has_note");
           int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
           int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "from_activity");
           int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
           int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
           int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "request_collection");
           int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
           // relateUuid is the column name that feeds relatedUuid.
           int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "relateUuid");
           int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "bills");
           int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "struct_info");
           int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "app_uid");
           // Capacity equals getCount, so an empty result gives an empty list.
           ArrayList arrayList = new ArrayList(cursor.getCount());
           while (cursor.moveToNext()) {
               // The item is held as NoteRecord, which declares every field this loop sets,
               // thumbnail and thumbnail2 included.
               NoteRecord workSpaceItemEntity = new WorkSpaceItemEntity();
               workSpaceItemEntity.id = cursor.getLong(columnIndex);
               if (cursor.isNull(columnIndex2)) {
                   workSpaceItemEntity.item_uuid = null;
               } else {
                   workSpaceItemEntity.item_uuid = cursor.getString(columnIndex2);
               }
               if (cursor.isNull(columnIndex3)) {
                   workSpaceItemEntity.pws_uuid = null;
               } else {
                   workSpaceItemEntity.pws_uuid = cursor.getString(columnIndex3);
               }
               workSpaceItemEntity.item_type = cursor.getInt(columnIndex4);
               workSpaceItemEntity.sub_item_type = cursor.getInt(columnIndex5);
               if (cursor.isNull(columnIndex6)) {
                   workSpaceItemEntity.item_name = null;
               } else {
                   workSpaceItemEntity.item_name = cursor.getString(columnIndex6);
               }
               if (cursor.isNull(columnIndex7)) {
                   workSpaceItemEntity.parent_uuid = null;
               } else {
                   workSpaceItemEntity.parent_uuid = cursor.getString(columnIndex7);
               }
               workSpaceItemEntity.position = cursor.getLong(columnIndex8);
               workSpaceItemEntity.folder_count = cursor.getInt(columnIndex9);
               if (cursor.isNull(columnIndex10)) {
                   workSpaceItemEntity.path = null;
               } else {
                   workSpaceItemEntity.path = cursor.getString(columnIndex10);
               }
               if (cursor.isNull(columnIndex11)) {
                   workSpaceItemEntity.uri = null;
               } else {
                   workSpaceItemEntity.uri = cursor.getString(columnIndex11);
               }
               if (cursor.isNull(columnIndex12)) {
                   workSpaceItemEntity.text = null;
               } else {
                   workSpaceItemEntity.text = cursor.getString(columnIndex12);
               }
               workSpaceItemEntity.update_time = cursor.getLong(columnIndex13);
               workSpaceItemEntity.from_type = cursor.getInt(columnIndex14);
               if (cursor.isNull(columnIndex15)) {
                   workSpaceItemEntity.from_pkg = null;
               } else {
                   workSpaceItemEntity.from_pkg = cursor.getString(columnIndex15);
               }
               if (cursor.isNull(columnIndex16)) {
                   workSpaceItemEntity.from_desc = null;
               } else {
                   workSpaceItemEntity.from_desc = cursor.getString(columnIndex16);
               }
               if (cursor.isNull(columnIndex17)) {
                   workSpaceItemEntity.hashcode = null;
               } else {
                   workSpaceItemEntity.hashcode = cursor.getString(columnIndex17);
               }
               workSpaceItemEntity.exist = cursor.getInt(columnIndex18);
               if (cursor.isNull(columnIndex19)) {
                   workSpaceItemEntity.mark = null;
               } else {
                   workSpaceItemEntity.mark = cursor.getString(columnIndex19);
               }
               workSpaceItemEntity.is_delete = cursor.getInt(columnIndex20);
               workSpaceItemEntity.status = cursor.getInt(columnIndex21);
               if (cursor.isNull(columnIndex22)) {
                   workSpaceItemEntity.device_udid = null;
               } else {
                   workSpaceItemEntity.device_udid = cursor.getString(columnIndex22);
               }
               // The two thumbnail columns become nullable strings.
               if (cursor.isNull(columnIndex23)) {
                   workSpaceItemEntity.thumbnail = null;
               } else {
                   workSpaceItemEntity.thumbnail = cursor.getString(columnIndex23);
               }
               if (cursor.isNull(columnIndex24)) {
                   workSpaceItemEntity.thumbnail2 = null;
               } else {
                   workSpaceItemEntity.thumbnail2 = cursor.getString(columnIndex24);
               }
               workSpaceItemEntity.mDirty = cursor.getInt(columnIndex25);
               workSpaceItemEntity.mIndexTime = cursor.getLong(columnIndex26);
               workSpaceItemEntity.mPinnedTop = cursor.getLong(columnIndex27);
               workSpaceItemEntity.mHide = cursor.getLong(columnIndex28);
               if (cursor.isNull(columnIndex29)) {
                   workSpaceItemEntity.note_uuid = null;
               } else {
                   workSpaceItemEntity.note_uuid = cursor.getString(columnIndex29);
               }
               // ratio is read as a float. extra_json follows before has_note.
               workSpaceItemEntity.ratio = cursor.getFloat(columnIndex30);
               if (cursor.isNull(columnIndex31)) {
                   workSpaceItemEntity.mExtraJson = null;
               } else {
                   workSpaceItemEntity.mExtraJson = cursor.getString(columnIndex31);
               }
               // has_note is an int from its named column.
               workSpaceItemEntity.has_note = cursor.getInt(columnIndex32);
               workSpaceItemEntity.create_time = cursor.getLong(columnIndex33);
               if (cursor.isNull(columnIndex34)) {
                   workSpaceItemEntity.from_activity = null;
               } else {
                   workSpaceItemEntity.from_activity = cursor.getString(columnIndex34);
               }
               if (cursor.isNull(columnIndex35)) {
                   workSpaceItemEntity.category = null;
               } else {
                   workSpaceItemEntity.category = cursor.getString(columnIndex35);
               }
               if (cursor.isNull(columnIndex36)) {
                   workSpaceItemEntity.label = null;
               } else {
                   workSpaceItemEntity.label = cursor.getString(columnIndex36);
               }
               // request_collection is an int and gets no null check.
               workSpaceItemEntity.request_collection = cursor.getInt(columnIndex37);
               if (cursor.isNull(columnIndex38)) {
                   workSpaceItemEntity.rawUserData = null;
               } else {
                   workSpaceItemEntity.rawUserData = cursor.getString(columnIndex38);
               }
               if (cursor.isNull(columnIndex39)) {
                   workSpaceItemEntity.relatedUuid = null;
               } else {
                   workSpaceItemEntity.relatedUuid = cursor.getString(columnIndex39);
               }
               if (cursor.isNull(columnIndex40)) {
                   workSpaceItemEntity.bills = null;
               } else {
                   workSpaceItemEntity.bills = cursor.getString(columnIndex40);
               }
               // struct_info is nullable and resolved by name.
               if (cursor.isNull(columnIndex41)) {
                   workSpaceItemEntity.struct_info = null;
               } else {
                   workSpaceItemEntity.struct_info = cursor.getString(columnIndex41);
               }
               // app_uid is the final int field.
               workSpaceItemEntity.app_uid = cursor.getInt(columnIndex42);
               arrayList.add(workSpaceItemEntity);
           }
           return arrayList;
       } finally {
           // The finally block closes this cursor, while the query is left for finalize() to
           // release.
           cursor.close();
       }
   }
}
