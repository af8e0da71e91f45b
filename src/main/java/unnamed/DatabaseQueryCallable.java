/*
 * Runs one database read chosen by queryId, binds keyword as the single SQL parameter, and returns
 * the mapped result as a plain Object. Every branch that queries follows the same sequence:
 * acquire a one-argument RoomSQLiteQuery, bind the keyword or NULL, check the database's
 * transaction state, and open a cursor through AppUtils.queryCursor. It then maps the rows and, in
 * a finally block, closes the cursor and releases the query. Case 0 yields a list of
 * GuideDirectoryEntity, case 1 one WorkSpaceItemEntity or null, case 3 an Integer, cases 2 and 4
 * null, and every other id a list of WorkSpaceItemEntityHasThumbnail. All three fields are final,
 * so one instance repeats the same query on each call().
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.GuideDirectoryEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of several database queries or transactions, chosen by queryId,
 * with the keyword as its single argument.
 */
public final class DatabaseQueryCallable
    implements Callable
{

    @Override
    public final Object call()
    {
        // Ids 0 to 4 have their own cases; any other id, negative ones included, falls to the
        // default branch and runs the set-items query.
        switch ( queryId )
        {
        case 0:
            GuideDirectoryDao_Impl guidedirectorydao_impl = repository.database.guideDirectoryDao();
            // Matches rows whose search_text contains the keyword anywhere; for keyword "wifi",
            // the text "set up wifi now" matches. The keyword is bound as a parameter rather than
            // spliced into the SQL, but a % or _ inside it still acts as a LIKE wildcard.
            RoomSQLiteQuery roomsqlquery = RoomSQLiteQuery.acquire( 1,
                "SELECT * FROM guide_directory WHERE search_text LIKE '%' || ? || '%' " );
            // A null keyword binds SQL NULL; concatenating with NULL gives NULL and LIKE NULL is
            // never true, so the result is an empty list.
            if ( keyword == null )
                roomsqlquery.bindNull( 1 );
            else
                roomsqlquery.bindString( 1, keyword );
            // Only this branch casts the DAO's database to AppDatabase_Impl; the other branches
            // use the DAO's database field as declared.
            AppDatabase_Impl database = ( AppDatabase_Impl ) guidedirectorydao_impl.database;
            database.assertNotSuspendingTransaction();
            // From here the try/finally governs both the cursor and the acquired query.
            Cursor cursor = AppUtils.queryCursor( database, roomsqlquery );
            ArrayList entities;
            try
            {
                // Column indices are resolved by name once, before the loop, so the mapping does
                // not depend on the table's column order.
                int idColumn = CursorUtil.getColumnIndexOrThrow( cursor, "_id" );
                int searchTextColumn = CursorUtil.getColumnIndexOrThrow( cursor, "search_text" );
                int urlColumn = CursorUtil.getColumnIndexOrThrow( cursor, "url" );
                // The list is presized to the row count, since each row becomes exactly one
                // entity.
                entities = new ArrayList( cursor.getCount() );
                // moveToNext() starts before the first row, so the loop visits every row once, and
                // an empty result leaves the list empty.
                while ( cursor.moveToNext() )
                {
                    GuideDirectoryEntity guidedirectoryentity = new GuideDirectoryEntity();
                    guidedirectoryentity.id = cursor.getLong( idColumn );
                    if ( cursor.isNull( searchTextColumn ) )
                        guidedirectoryentity.text = null;
                    else
                        guidedirectoryentity.text = cursor.getString( searchTextColumn );
                    // The url column is stored in the pageNum field.
                    if ( cursor.isNull( urlColumn ) )
                        guidedirectoryentity.pageNum = null;
                    else
                        guidedirectoryentity.pageNum = cursor.getString( urlColumn );
                    entities.add( guidedirectoryentity );
                }
            }
            finally
            {
                // Closing and releasing in finally run whether mapping finishes or throws partway,
                // so the cursor does not outlive the call.
                cursor.close();
                roomsqlquery.release();
            }

            // A list is always returned here, possibly empty, never null.
            return entities;
        case 1:
            WorkSpaceItemDaoImpl workspaceitemdao_impl = ( WorkSpaceItemDaoImpl ) repository.database
                .workSpaceItemDao();
            // LIMIT 1 caps the result at one row; with no ORDER BY, SQL leaves unspecified which
            // row comes back when several items share the package.
            RoomSQLiteQuery roomsqlquery1 = RoomSQLiteQuery.acquire( 1,
                "SELECT * FROM workspace_item WHERE from_pkg = ? LIMIT 1" );
            // With a null keyword the condition from_pkg = NULL is never true, so this branch
            // returns null.
            if ( keyword == null )
                roomsqlquery1.bindNull( 1 );
            else
                roomsqlquery1.bindString( 1, keyword );
            workspaceitemdao_impl.database.assertNotSuspendingTransaction();
            Cursor cursor1 = AppUtils.queryCursor( workspaceitemdao_impl.database,
                roomsqlquery1 );
            WorkSpaceItemEntity workspaceitementity;
            try
            {
                // All columns are looked up by name even though at most one row is read, so a
                // table with reordered columns still maps correctly.
                int idColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "_id" );
                int uuidColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "uuid" );
                int pwsUuidColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "pws_uuid" );
                int itemTypeColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "item_type" );
                int subItemTypeColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "sub_item_type" );
                int itemNameColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "item_name" );
                int parentUuidColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "parent_uuid" );
                int positionColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "position" );
                int folderCountColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "folder_count" );
                int pathColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "path" );
                int uriColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "uri" );
                int textColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "text" );
                int updateTimeColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "update_time" );
                int fromTypeColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "from_type" );
                int fromPkgColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "from_pkg" );
                int fromDescColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "from_desc" );
                int hashcodeColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "hashcode" );
                int existColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "exist" );
                int markColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "mark" );
                int isDeleteColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "is_delete" );
                int statusColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "status" );
                int deviceUdidColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "device_udid" );
                int thumbnailColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "thumbnail" );
                int thumbnail2Column = CursorUtil.getColumnIndexOrThrow( cursor1, "thumbnail2" );
                int dirtyColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "dirty" );
                int indexTimeColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "index_time" );
                int pinnedTopColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "pinned_top" );
                int hideColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "hide" );
                int noteUuidColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "note_uuid" );
                int ratioColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "ratio" );
                int extraJsonColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "extra_json" );
                int hasNoteColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "has_note" );
                int createTimeColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "create_time" );
                int fromActivityColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "from_activity" );
                int categoryColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "category" );
                int labelColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "label" );
                int requestCollectionColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "request_collection" );
                int rawUserDataColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "rawUserData" );
                int relateUuidColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "relateUuid" );
                int billsColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "bills" );
                int structInfoColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "struct_info" );
                int appUidColumn = CursorUtil.getColumnIndexOrThrow( cursor1, "app_uid" );
                // moveToFirst() returning false means no row matched, which this branch reports as
                // null rather than as an empty entity.
                if ( cursor1.moveToFirst() )
                {
                    workspaceitementity = new WorkSpaceItemEntity();
                    workspaceitementity.id = cursor1.getLong( idColumn );
                    // Text columns go through isNull() so that SQL NULL stays Java null; numeric
                    // columns are read directly with getInt, getLong or getFloat.
                    if ( cursor1.isNull( uuidColumn ) )
                        workspaceitementity.item_uuid = null;
                    else
                        workspaceitementity.item_uuid = cursor1.getString( uuidColumn );
                    if ( cursor1.isNull( pwsUuidColumn ) )
                        workspaceitementity.pws_uuid = null;
                    else
                        workspaceitementity.pws_uuid = cursor1.getString( pwsUuidColumn );
                    workspaceitementity.item_type
                        = cursor1.getInt( itemTypeColumn );
                    workspaceitementity.sub_item_type
                        = cursor1.getInt( subItemTypeColumn );
                    if ( cursor1.isNull( itemNameColumn ) )
                        workspaceitementity.item_name = null;
                    else
                        workspaceitementity.item_name = cursor1.getString( itemNameColumn );
                    if ( cursor1.isNull( parentUuidColumn ) )
                        workspaceitementity.parent_uuid = null;
                    else
                        workspaceitementity.parent_uuid = cursor1.getString( parentUuidColumn );
                    workspaceitementity.position
                        = cursor1.getLong( positionColumn );
                    workspaceitementity.folder_count
                        = cursor1.getInt( folderCountColumn );
                    if ( cursor1.isNull( pathColumn ) )
                        workspaceitementity.path = null;
                    else
                        workspaceitementity.path = cursor1.getString( pathColumn );
                    if ( cursor1.isNull( uriColumn ) )
                        workspaceitementity.uri = null;
                    else
                        workspaceitementity.uri = cursor1.getString( uriColumn );
                    if ( cursor1.isNull( textColumn ) )
                        workspaceitementity.text = null;
                    else
                        workspaceitementity.text = cursor1.getString( textColumn );
                    workspaceitementity.update_time
                        = cursor1.getLong( updateTimeColumn );
                    workspaceitementity.from_type
                        = cursor1.getInt( fromTypeColumn );
                    if ( cursor1.isNull( fromPkgColumn ) )
                        workspaceitementity.from_pkg = null;
                    else
                        workspaceitementity.from_pkg = cursor1.getString( fromPkgColumn );
                    if ( cursor1.isNull( fromDescColumn ) )
                        workspaceitementity.from_desc = null;
                    else
                        workspaceitementity.from_desc = cursor1.getString( fromDescColumn );
                    if ( cursor1.isNull( hashcodeColumn ) )
                        workspaceitementity.hashcode = null;
                    else
                        workspaceitementity.hashcode = cursor1.getString( hashcodeColumn );
                    workspaceitementity.exist
                        = cursor1.getInt( existColumn );
                    if ( cursor1.isNull( markColumn ) )
                        workspaceitementity.mark = null;
                    else
                        workspaceitementity.mark = cursor1.getString( markColumn );
                    workspaceitementity.is_delete
                        = cursor1.getInt( isDeleteColumn );
                    workspaceitementity.status
                        = cursor1.getInt( statusColumn );
                    if ( cursor1.isNull( deviceUdidColumn ) )
                        workspaceitementity.device_udid = null;
                    else
                        workspaceitementity.device_udid = cursor1.getString( deviceUdidColumn );
                    if ( cursor1.isNull( thumbnailColumn ) )
                        workspaceitementity.thumbnail = null;
                    else
                        workspaceitementity.thumbnail = cursor1.getString( thumbnailColumn );
                    if ( cursor1.isNull( thumbnail2Column ) )
                        workspaceitementity.thumbnail2 = null;
                    else
                        workspaceitementity.thumbnail2 = cursor1.getString( thumbnail2Column );
                    // Several columns land in fields with other names (dirty to mDirty, index_time
                    // to mIndexTime, pinned_top to mPinnedTop, hide to mHide, extra_json to
                    // mExtraJson, relateUuid to relatedUuid), so renaming either side means
                    // updating this mapping.
                    workspaceitementity.mDirty
                        = cursor1.getInt( dirtyColumn );
                    workspaceitementity.mIndexTime
                        = cursor1.getLong( indexTimeColumn );
                    workspaceitementity.mPinnedTop
                        = cursor1.getLong( pinnedTopColumn );
                    workspaceitementity.mHide
                        = cursor1.getLong( hideColumn );
                    if ( cursor1.isNull( noteUuidColumn ) )
                        workspaceitementity.note_uuid = null;
                    else
                        workspaceitementity.note_uuid = cursor1.getString( noteUuidColumn );
                    // ratio is the only floating-point column and is read with getFloat.
                    workspaceitementity.ratio
                        = cursor1.getFloat( ratioColumn );
                    if ( cursor1.isNull( extraJsonColumn ) )
                        workspaceitementity.mExtraJson = null;
                    else
                        workspaceitementity.mExtraJson = cursor1.getString( extraJsonColumn );
                    workspaceitementity.has_note
                        = cursor1.getInt( hasNoteColumn );
                    workspaceitementity.create_time
                        = cursor1.getLong( createTimeColumn );
                    if ( cursor1.isNull( fromActivityColumn ) )
                        workspaceitementity.from_activity = null;
                    else
                        workspaceitementity.from_activity = cursor1.getString( fromActivityColumn );
                    if ( cursor1.isNull( categoryColumn ) )
                        workspaceitementity.category = null;
                    else
                        workspaceitementity.category = cursor1.getString( categoryColumn );
                    if ( cursor1.isNull( labelColumn ) )
                        workspaceitementity.label = null;
                    else
                        workspaceitementity.label = cursor1.getString( labelColumn );
                    workspaceitementity.request_collection
                        = cursor1.getInt( requestCollectionColumn );
                    if ( cursor1.isNull( rawUserDataColumn ) )
                        workspaceitementity.rawUserData = null;
                    else
                        workspaceitementity.rawUserData = cursor1.getString( rawUserDataColumn );
                    if ( cursor1.isNull( relateUuidColumn ) )
                        workspaceitementity.relatedUuid = null;
                    else
                        workspaceitementity.relatedUuid = cursor1.getString( relateUuidColumn );
                    if ( cursor1.isNull( billsColumn ) )
                        workspaceitementity.bills = null;
                    else
                        workspaceitementity.bills = cursor1.getString( billsColumn );
                    if ( cursor1.isNull( structInfoColumn ) )
                        workspaceitementity.struct_info = null;
                    else
                        workspaceitementity.struct_info = cursor1.getString( structInfoColumn );
                    workspaceitementity.app_uid
                        = cursor1.getInt( appUidColumn );
                } else
                    workspaceitementity = null;
            }
            finally
            {
                // Same cleanup as in case 0, run even when one of the column lookups above throws.
                cursor1.close();
                roomsqlquery1.release();
            }

            // Null when no row matched, otherwise the single mapped item.
            return workspaceitementity;
        case 2:
            // Keyword search: nothing builds this kind; moved to DatabaseQueryCallableUnreached.
            return null;
        case 3:
            ItemSetMappingDao itemsetmappingdao_impl = ( ItemSetMappingDao ) repository.database.itemSetMappingDao();
            // Counts joined rows: each schedule_remind row whose scheduleId equals the item_uuid
            // of a mapping for the given set, with mapping_type 4 rows excluded. For example, a
            // set with item A (two reminders) and item B mapped with type 4 (one reminder) gives
            // 2, because each reminder of A counts separately.
            RoomSQLiteQuery roomsqlquery2 = RoomSQLiteQuery.acquire( 1,
                "SELECT COUNT(*) FROM schedule_remind sr, (SELECT * FROM item_set_mapping WHERE set_uuid = ? AND mapping_type != 4) im WHERE sr.scheduleId = im.item_uuid " );
            if ( keyword == null )
                roomsqlquery2.bindNull( 1 );
            else
                roomsqlquery2.bindString( 1, keyword );
            itemsetmappingdao_impl.database.assertNotSuspendingTransaction();
            Cursor cursor2 = AppUtils.queryCursor( itemsetmappingdao_impl.database, roomsqlquery2 );
            Integer count;
            try
            {
                // COUNT(*) without GROUP BY returns one row even when nothing joins, so the 0
                // fallback only covers a cursor with no rows at all; a null keyword gives 0
                // through the query itself.
                if ( cursor2.moveToFirst() )
                    count = Integer.valueOf( cursor2.getInt( 0 ) );
                else
                    count = Integer.valueOf( 0 );
            }
            finally
            {
                cursor2.close();
                roomsqlquery2.release();
            }

            // The count is boxed because call() returns Object, so callers cast the result to
            // Integer.
            return count;
        case 4:
            // Set-mapping transaction: nothing builds this kind; moved to DatabaseQueryCallableUnreached.
            return null;
        default:
            // Lists the items mapped into the set named by keyword, newest create_time first.
            // Mappings with mapping_type 4 and items whose is_delete or hide is non-zero are left
            // out.
            ItemSetMappingDao itemsetmappingdao_impl1 = ( ItemSetMappingDao ) repository.database.itemSetMappingDao();

            // has_thumbnail picks thumbnail2 for item_type 12 whose from_pkg matches the prefix in
            // the query and for item_type 5 or 10, and picks thumbnail for everything else. It is
            // true when the picked column is not NULL; for example, item_type 10 with thumbnail
            // set but thumbnail2 NULL gives false.
            RoomSQLiteQuery roomsqlquery3 = RoomSQLiteQuery.acquire( 1, "SELECT w._id,w.uuid,w.pws_uuid,w.item_type,w.sub_item_type,w.item_name,w.parent_uuid,w.position,w.folder_count,w.path,w.uri,w.text,w.update_time,w.from_type,w.from_pkg,w.from_desc,w.hashcode,w.exist,w.mark,w.is_delete,w.status,w.device_udid,w.dirty,w.index_time,w.pinned_top,w.hide,w.note_uuid,w.ratio,w.has_note,w.extra_json,w.create_time,w.from_activity,w.category,w.label,w.request_collection,app_uid,w.request_collection,w.struct_info,w.rawUserData,CASE         WHEN (CASE                 WHEN w.item_type = 12 AND w.from_pkg IS NOT NULL AND w.from_pkg LIKE 'com.tencent.mm%'                    THEN w.thumbnail2                WHEN w.item_type IN (5, 10) THEN w.thumbnail2                ELSE w.thumbnail              END) IS NOT NULL THEN true        ELSE false    END AS has_thumbnail FROM workspace_item w, (select * from item_set_mapping where set_uuid = ? AND mapping_type != 4) i where w.uuid = i.item_uuid    AND w.is_delete = 0   AND w.hide = 0 ORDER BY w.create_time DESC" );

            if ( keyword == null )
                  roomsqlquery3.bindNull( 1 );
            else
                  roomsqlquery3.bindString( 1, keyword );
            // Unlike case 1, columns here are read by position, so every index below must follow
            // the SELECT list order; inserting a column shifts all later indices.
            itemsetmappingdao_impl1.database.assertNotSuspendingTransaction();

            Cursor cursor3 = AppUtils.queryCursor( itemsetmappingdao_impl1.database, roomsqlquery3 );
            ArrayList arraylist;
            try
            {
                // A null keyword leaves set_uuid = NULL unmatched, so the list comes back empty
                // rather than null.
                arraylist = new ArrayList( cursor3.getCount() );
                while ( cursor3.moveToNext() )
                {
                    WorkSpaceItemEntityHasThumbnail workspaceitementityhasthumbnail = new WorkSpaceItemEntityHasThumbnail();
                    // Position 0 is w._id and 1 is w.uuid, which goes into item_uuid, following
                    // the SELECT list.
                    workspaceitementityhasthumbnail.id = cursor3.getLong( 0 );
                    if ( cursor3.isNull( 1 ) )
                        workspaceitementityhasthumbnail.item_uuid = null;
                    else
                        workspaceitementityhasthumbnail.item_uuid = cursor3.getString( 1 );
                    if ( cursor3.isNull( 2 ) )
                        workspaceitementityhasthumbnail.pws_uuid = null;
                    else
                        workspaceitementityhasthumbnail.pws_uuid = cursor3.getString( 2 );
                    workspaceitementityhasthumbnail.item_type = cursor3.getInt( 3 );
                    workspaceitementityhasthumbnail.sub_item_type = cursor3.getInt( 4 );
                    if ( cursor3.isNull( 5 ) )
                        workspaceitementityhasthumbnail.item_name = null;
                    else
                        workspaceitementityhasthumbnail.item_name = cursor3.getString( 5 );
                    if ( cursor3.isNull( 6 ) )
                        workspaceitementityhasthumbnail.parent_uuid = null;
                    else
                        workspaceitementityhasthumbnail.parent_uuid = cursor3.getString( 6 );
                    workspaceitementityhasthumbnail.position
                        = cursor3.getLong( 7 );
                    workspaceitementityhasthumbnail.folder_count
                         = cursor3.getInt( 8 );
                    if ( cursor3.isNull( 9 ) )
                        workspaceitementityhasthumbnail.path = null;
                    else
                        workspaceitementityhasthumbnail.path = cursor3.getString( 9 );
                    if ( cursor3.isNull( 10 ) )
                        workspaceitementityhasthumbnail.uri = null;
                    else
                        workspaceitementityhasthumbnail.uri = cursor3.getString( 10 );
                    if ( cursor3.isNull( 11 ) )
                        workspaceitementityhasthumbnail.text = null;
                    else
                        workspaceitementityhasthumbnail.text = cursor3.getString( 11 );
                    workspaceitementityhasthumbnail.update_time
                        = cursor3.getLong( 12 );
                    workspaceitementityhasthumbnail.from_type = cursor3.getInt( 13 );
                    if ( cursor3.isNull( 14 ) )
                        workspaceitementityhasthumbnail.from_pkg = null;
                    else
                        workspaceitementityhasthumbnail.from_pkg = cursor3.getString( 14 );
                    if ( cursor3.isNull( 15 ) )
                        workspaceitementityhasthumbnail.from_desc = null;
                    else
                        workspaceitementityhasthumbnail.from_desc = cursor3.getString( 15 );
                    if ( cursor3.isNull( 16 ) )
                        workspaceitementityhasthumbnail.hashcode = null;
                    else
                        workspaceitementityhasthumbnail.hashcode = cursor3.getString( 16 );
                    workspaceitementityhasthumbnail.exist
                         = cursor3.getInt( 17 );
                    if ( cursor3.isNull( 18 ) )
                        workspaceitementityhasthumbnail.mark = null;
                    else
                        workspaceitementityhasthumbnail.mark = cursor3.getString( 18 );
                    workspaceitementityhasthumbnail.is_delete
                        = cursor3.getInt( 19 );
                    workspaceitementityhasthumbnail.status
                        = cursor3.getInt( 20 );
                    if ( cursor3.isNull( 21 ) )
                        workspaceitementityhasthumbnail.device_udid = null;
                    else
                        workspaceitementityhasthumbnail.device_udid = cursor3.getString( 21 );
                    workspaceitementityhasthumbnail.mDirty
                        = cursor3.getInt( 22 );
                    workspaceitementityhasthumbnail.mIndexTime
                        = cursor3.getLong( 23 );
                    workspaceitementityhasthumbnail.mPinnedTop
                        = cursor3.getLong( 24 );
                    workspaceitementityhasthumbnail.mHide = cursor3.getLong( 25 );
                    if ( cursor3.isNull( 26 ) )
                        workspaceitementityhasthumbnail.note_uuid = null;
                    else
                        workspaceitementityhasthumbnail.note_uuid = cursor3.getString( 26 );
                    // The SELECT lists ratio at 27, has_note at 28 and extra_json at 29, an order
                    // that differs from the column order used by name in case 1.
                    workspaceitementityhasthumbnail.ratio = cursor3.getFloat( 27 );
                    workspaceitementityhasthumbnail.has_note = cursor3.getInt( 28 );
                    if ( cursor3.isNull( 29 ) )
                        workspaceitementityhasthumbnail.mExtraJson = null;
                    else
                        workspaceitementityhasthumbnail.mExtraJson = cursor3.getString( 29 );
                    workspaceitementityhasthumbnail.create_time
                        = cursor3.getLong( 30 );
                    if ( cursor3.isNull( 31 ) )
                        workspaceitementityhasthumbnail.from_activity = null;
                    else
                        workspaceitementityhasthumbnail.from_activity = cursor3.getString( 31 );
                    if ( cursor3.isNull( 32 ) )
                        workspaceitementityhasthumbnail.category = null;
                    else
                        workspaceitementityhasthumbnail.category = cursor3.getString( 32 );
                    if ( cursor3.isNull( 33 ) )
                        workspaceitementityhasthumbnail.label = null;
                    else
                        workspaceitementityhasthumbnail.label = cursor3.getString( 33 );
                    workspaceitementityhasthumbnail.request_collection
                        = cursor3.getInt( 34 );
                    // Positions 35 and 36 (app_uid and the repeated w.request_collection) are not
                    // read, so reading resumes at 37 for struct_info and 38 for rawUserData.
                    if ( cursor3.isNull( 37 ) )
                        workspaceitementityhasthumbnail.structInfo = null;
                    else
                        workspaceitementityhasthumbnail.structInfo
                            = cursor3.getString( 37 );
                    if ( cursor3.isNull( 38 ) )
                        workspaceitementityhasthumbnail.rawUserData = null;
                    else
                        workspaceitementityhasthumbnail.rawUserData
                            = cursor3.getString( 38 );
                    // The boolean CASE result arrives as an integer, so any non-zero value means a
                    // thumbnail is present.
                    workspaceitementityhasthumbnail.has_thumbnail
                        = cursor3.getInt( 39 ) != 0;
                    // Rows are appended in the order the query returns them, so the list keeps the
                    // newest-first order.
                    arraylist.add( workspaceitementityhasthumbnail );
                }
            }
            finally
            {
                cursor3.close();
                roomsqlquery3.release();
            }

            return arraylist;
        }
    }

    /**
     * The parameters come in the order manager, keyword, id, so callers pass the branch id last.
     */
    public DatabaseQueryCallable(CollectManager2 collectmanager,
            String s, int i) {
        queryId
            = i;
        repository
            = collectmanager;
        keyword = s;
    }

    /**
     * Supplies the database whose DAOs every branch uses.
     */
    public final CollectManager2 repository;
    /**
     * Bound as the only parameter of whichever query runs; a null value makes each query match
     * nothing.
     */
    public final String keyword;
    /**
     * Selects the branch in call() and stays fixed for the instance's lifetime.
     */
    public final int queryId;
}
