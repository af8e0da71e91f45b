/*
 * Packs a selection of collected entries into one Android ClipData for drag and drop. Each entry
 * becomes a content URI, FileProvider URI or plain-text item, and UriPermissionUtils grants
 * receivers access to every URI added. buildDragData walks the selection, appending items to one
 * list and MIME types to the shared labels list in the same order. Type 7 entries load their child
 * rows from the database, video entries expand through appendVideoExcerpts, and web-collection
 * entries are cached with WebCollectionTaskManager. Their ids gather in uuids or remoteItems and
 * are exported after the drag starts. queryMediaUri, resolveCollectUri and toFileUriString map
 * on-disk paths to MediaStore URIs.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.MaterialsUtils;
import com.hihonor.collectcenter.export.materials.Content;
import com.hihonor.collectcenter.export.materials.MaterialWithRel;
import com.hihonor.collectcenter.export.materials.VideoTag;

import java.io.File;
import java.util.ArrayList;

public class DragDataHelper {
    private static final String TAG = "CreateDragDataHelper";
    public final Context context;
    /**
     * MIME types for the ClipDescription, appended in the same order as items. buildDragData
     * replaces this with a fresh list on every call. Until then it is null, so appendVideoExcerpts
     * must only run after buildDragData has set it.
     */
    public ArrayList<String> labels;
    /**
     * Ids handed to exportWebCollect once the drag has started. Both builder methods add to this
     * list and nothing here clears it, so reusing one helper carries earlier ids into later
     * exports.
     */
    public final ArrayList<String> uuids;
    /**
     * Web-collection entries that carry a device_udid and are not in the note-URL case. They are
     * passed to remoteExport after the drag starts.
     */
    public final ArrayList<ExportData> remoteItems;
    public DragDataHelper(Context context) {
        this.context = context;
        uuids = new ArrayList<>();
        remoteItems = new ArrayList<>();
    }


    /**
     * Finds the MediaStore Files row whose DATA column equals path exactly and returns the
     * external Files content URI with that row's _ID appended; for example, id 42 yields that URI
     * followed by "/42". Only the first matching row is used. The result is null when no row
     * matches, when the resolver returns a null cursor, or when one of the two caught exceptions
     * occurs.
     */
    public static Uri queryMediaUri(Context context, String path) {
        Logger4.info(TAG, "getFileUri start");
        Uri moutain6Uri = MediaStore.Files.getContentUri("external");
        Uri finalUri = null;
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = new String[] {path};

        // try-with-resources closes the cursor on every exit, including the caught exceptions.
        try (Cursor cursor = context.getContentResolver().query(moutain6Uri, new String[] {MediaStore.Files.FileColumns._ID}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                long id = cursor.getLong(columnIndex);
                Logger4.info(TAG, "columnIndex:" + columnIndex);
                finalUri = Uri.withAppendedPath(moutain6Uri, Long.toString(id));
            }
        } catch (IllegalArgumentException e) {
            Logger4.error(TAG, "cursor getColumnIndex has IllegalArgumentException");
        } catch (NullPointerException e) {
            Logger4.error(TAG, "Uri withAppendedPath has NullPointerException");
        }

        return finalUri;
    }

    /**
     * Rewrites a URI that points into the app's hidden collect directory as the MediaStore URI of
     * the same file on external storage. Everything from the searched segment onward is appended
     * to the external storage root. The result is null only for null input; a missing segment, a
     * missing file or a file with no MediaStore row all return originUri unchanged.
     */
    public final Uri resolveCollectUri(Uri originUri) {
        if (originUri == null) {
            return null;
        }
        String rootPath = Environment.getExternalStorageDirectory().toString();
        String uriString = originUri.toString();
        int index = uriString.indexOf("/.com.hihonor.collectcenter");
        String modiftyUri = index != -1 ? uriString.substring(index) : null;

        if (modiftyUri == null) {
            Logger4.info(TAG, "get path is null");
            return originUri;
        }
        String path = rootPath + modiftyUri;
        // Only "%24" is turned back into "$" before the existence check; any other percent escapes
        // stay encoded in the path. For example, ".../v%241.mp4" becomes ".../v$1.mp4".
        path = path.replace("%24", "$");
        File file = new File(path);
        if (!file.exists()) {
            Logger4.info(TAG, "file is not exist");
            return originUri;
        }
        Uri finalUri = queryMediaUri(context, path);
        Logger4.info(TAG, "finalUri:" + finalUri);
        if (finalUri != null) {
            return finalUri;
        }
        return originUri;
    }

    /**
     * Normalises the path, requires the file to exist, and returns the MediaStore URI of the file
     * as a string. It returns null for an empty path, a missing file, or a file MediaStore has no
     * row for.
     */
    public final String toFileUriString(String picPath) {
        String result = null;
        if (TextUtils.isEmpty(picPath)) {
            Logger4.error(TAG, "changePicturesUri failed, picPath is null");
            return null;
        }
        // String.replace makes one pass over non-overlapping matches, so "a//b" becomes "a/b" but
        // "a///b" becomes "a//b".
        String realPicPath = picPath.replace("//", "/");
        File file = new File(realPicPath);
        if (!file.exists()) {
            Logger4.error(TAG, "file is not exist");
            return null;
        }
        Uri finalUri = queryMediaUri(context, realPicPath);
        Logger4.info(TAG, "finalUri:" + finalUri);
        if (finalUri != null) {
            result = finalUri.toString();
        }
        return result;
    }

    /**
     * obtain clip data
     *
     * @param selectedExportData selectedExportData
     * @param mDragListener DragDataListener
     */
    public final void buildDragData(ArrayList<ExportData> selectedExportData, DragDataListener mDragListener) {
        // An empty selection returns without notifying the listener. A null list throws here,
        // before the context check runs.
        if (selectedExportData.isEmpty()) {
            Logger4.warn(TAG, "selectedExportData is null or size() = 0 or entity is null");
            return;
        }
        ArrayList<Integer> webCollectPos = new ArrayList<>();
        ArrayList<ClipData.Item> dataSources = new ArrayList<>();
        // Running position counter. Every loop pass ends with index++, so branches that already
        // advanced it themselves (types 7, 8 and 14) step it back once first.
        int index = 0;
        // Resetting here means labels describes only this call's items. appendVideoExcerpts,
        // called from the type 7, 8 and 14 branches, adds to this same list.
        labels = new ArrayList<>();
        if (context == null) {
            Logger4.warn(TAG, "inflateDragData context or workSpaceItem is null");
            mDragListener.onError();
            return;
        }

        for (int i = 0; i < selectedExportData.size(); i++) {
            ClipData.Item item;
            ExportData entity = selectedExportData.get(i);
            // Types 7 and 8 add their labels per child or per excerpt further down. Every other
            // type, including 14, adds one label here, even if its branch later adds no item.
            if (entity.item_type != 7 && entity.item_type != 8) {
                String mimeType;
                mimeType = MimeTypeUtils.getMimeTypeByType(entity.item_type, entity.item_name);
                labels.add(mimeType);
            }
            // Apart from the text types 6 and 13, an entry with neither a uri nor a path gets both
            // set to "" so later checks see empty strings rather than nulls. A type 0 entry in
            // this state ends up in its text branch.
            if (entity.item_type != 6 && entity.item_type != 13
                    && (TextUtils.isEmpty(entity.uri) && TextUtils.isEmpty(entity.path))) {
                Logger4.info(TAG, "inflateDragDataWithData uri or path is null");
                entity.uri = "";
                entity.path = "";
            }
            switch (entity.item_type) {
                // Tries the stored uri first, then a FileProvider URI for the path, then the
                // entry's text. Missing text becomes "", so this branch always adds exactly one
                // item.
                case 0:
                case 16: {
                    if (!TextUtils.isEmpty(entity.uri)) {
                        Uri uri = Uri.parse(entity.uri);
                        UriPermissionUtils.grantToReceivers(uri);
                        item = new ClipData.Item(uri);
                        dataSources.add(item);
                        break;
                    }
                    if (!TextUtils.isEmpty(entity.path)) {
                        // FileProvider.getUriForFile throws IllegalArgumentException for a file
                        // outside the provider's configured roots, and nothing here catches it.
                        Uri uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", new File(entity.path));
                        UriPermissionUtils.grantToReceivers(uri);
                        item = new ClipData.Item(uri);
                        dataSources.add(item);
                        break;
                    }

                    if (TextUtils.isEmpty(entity.text)) {
                        entity.text = "";
                    }
                    item = new ClipData.Item(entity.text);
                    dataSources.add(item);
                    break;
                }
                case 1: {
                    Uri uri;
                    // When only a path is present, the item URI is the distributed file provider
                    // authority followed by the entry's uuid. Otherwise the stored uri string is
                    // parsed as it is.
                    if (TextUtils.isEmpty(entity.uri) && !TextUtils.isEmpty(entity.path)) {
                        String itemUri = "";
                        if (entity.item_type == 12) {
                            itemUri = entity.uri;
                        } else if (!TextUtils.isEmpty(entity.path)) {
                            itemUri = "content://com.hihonor.collectcenter.distributedfileprovider/" + entity.uuid;
                        }
                        uri = Uri.parse(itemUri);
                    } else {
                        uri = Uri.parse(entity.uri);
                    }
                    UriPermissionUtils.grantToReceivers(uri);
                    item = new ClipData.Item(uri);
                    dataSources.add(item);
                    break;
                }
                case 2: {
                    // For a local entry (no device_udid) that has a path, uri is replaced by the
                    // MediaStore lookup result. When that lookup returns null, the fall-through
                    // below sees an empty uri and builds a FileProvider URI from the path instead.
                    if (!TextUtils.isEmpty(entity.path) && TextUtils.isEmpty(entity.device_udid)) {
                        entity.uri = toFileUriString(entity.path);
                    }
                }
                // fall through
                case 3:
                case 4:
                case 11: {
                    Uri uri;
                    // A path with no uri goes through FileProvider. Otherwise the uri is parsed
                    // even if it is empty, which still yields an item.
                    if (TextUtils.isEmpty(entity.uri) && !TextUtils.isEmpty(entity.path)) {
                        uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", new File(entity.path));
                    } else {
                        uri = Uri.parse(entity.uri);
                    }
                    UriPermissionUtils.grantToReceivers(uri);
                    item = new ClipData.Item(uri);
                    dataSources.add(item);
                    break;
                }

                case 5:
                case 10: {
                    // The item is the fixed webcollect URI followed by the uuid. With a null uuid
                    // it is an empty URI string, yet the item is still added.
                    String uuid = entity.uuid;
                    String webURI = "";
                    if (uuid != null) {
                        webURI = "content://com.hihonor.collectcenter.distributedfileprovider/webcollect/".concat(uuid);
                    }
                    WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                    workSpaceItemEntity.item_uuid = entity.uuid;
                    workSpaceItemEntity.item_name = entity.item_name;
                    workSpaceItemEntity.item_type = entity.item_type;
                    workSpaceItemEntity.note_uuid = entity.note_uuid;
                    workSpaceItemEntity.has_note = entity.has_note;
                    // When saving to collect is supported and the entry has a note, the copy is
                    // cached under its own uuid; otherwise it is cached under note_uuid. This same
                    // flag picks the export route below.
                    boolean isShowNoteUrl = (CollectionUtils.supportSaveToCollect
                            && entity.has_note == 1);
                    WebCollectionTaskManager.getInstance().cacheEntity(workSpaceItemEntity,
                            isShowNoteUrl ? workSpaceItemEntity.item_uuid
                                    : workSpaceItemEntity.note_uuid);
                    UriPermissionUtils.grantToReceivers(Uri.parse(webURI));
                    Logger4.info(TAG, " webURI = " + webURI);

                    Uri uri = Uri.parse(webURI);
                    item = new ClipData.Item(uri);
                    dataSources.add(item);
                    // Routing for the later export: the item uuid in the note-URL case,
                    // remoteItems for an entry from another device, and note_uuid for a local
                    // entry.
                    if (isShowNoteUrl) {
                        uuids.add(selectedExportData.get(i).uuid);
                    } else {
                        if (!TextUtils.isEmpty(entity.device_udid)) {
                            remoteItems.add(entity);
                        } else {
                            uuids.add(selectedExportData.get(i).note_uuid);
                        }
                    }

                    break;
                }
                case 6:
                case 13: {
                    if (TextUtils.isEmpty(entity.text)) {
                        entity.text = "";
                    }
                    item = new ClipData.Item(entity.text);
                    dataSources.add(item);
                    break;
                }
                case 7: {
                    WorkspaceItemUpdater mWorkSpaceItemUpdater = AppDatabase.getInstance(context)
                            .getDao13();
                    // Child rows are looked up by this entry's uuid. A child of type 8 is rebuilt
                    // as an ExportData and expanded inline. Any other child adds its own label and
                    // every item of buildEntityClipData's result, which recurses again for nested
                    // type 7 children.
                    ArrayList<WorkSpaceItemEntity> workSpaceItemChildEntity =
                            ((WorkSpaceItemDaoImpl) mWorkSpaceItemUpdater).getChildItems(entity.uuid);
                    for (WorkSpaceItemEntity elemem : workSpaceItemChildEntity) {
                        if (elemem.item_type == 8) {
                            String uuiId = elemem.item_uuid;
                            int subType = elemem.sub_item_type;
                            String text = elemem.text;
                            String uri = elemem.uri;
                            String path = elemem.path;
                            String itemName = elemem.item_name;
                            String notedId = elemem.note_uuid;
                            ExportData video = new ExportData();
                            // Only the fields appendVideoExcerpts relies on are copied from the
                            // row; unitId is fixed at 0.
                            video.unitId = 0;
                            video.uuid = uuiId;
                            video.item_type = 8;
                            video.sub_type = subType;
                            video.text = text;
                            video.uri = uri;
                            video.path = path;
                            video.item_name = itemName;
                            video.note_uuid = notedId;

                            index = appendVideoExcerpts(video, dataSources, index);
                        } else {
                            String mimeType = MimeTypeUtils.getMimeTypeByType(elemem.item_type, elemem.item_name);
                            labels.add(mimeType);
                            ClipData childClipData = buildEntityClipData(elemem);
                            if (elemem.item_type == 5
                                    || elemem.item_type == 10) {
                                webCollectPos.add(index);
                            }
                            if (childClipData == null) {
                                Logger4.error(TAG, "childClipData is null");
                            } else {
                                for (int k = 0; k < childClipData.getItemCount(); k++) {
                                    dataSources.add(childClipData.getItemAt(k));
                                }
                                // index advances once per child clip, not once per item added from
                                // it.
                                index++;
                            }
                        }
                    }
                    // Cancels the shared index++ at the end of the loop, because this branch
                    // already advanced index for each child.
                    index--;
                    break;
                }
                case 8:
                case 14: {
                    // appendVideoExcerpts returns index advanced once per item it appended. The
                    // decrement cancels the shared increment at the end of the loop.
                    index = appendVideoExcerpts(entity, dataSources, index);
                    index--;
                    break;
                }
                case 9: {
                    // The branch needs a path whose composite file exists. The item is that file's
                    // MediaStore URI, or the entry's stored uri when the lookup fails. If any
                    // check fails, no item is added, although this entry's label was already added
                    // above.
                    if (TextUtils.isEmpty(entity.path)) {
                        Logger4.error(TAG, "GLOBAL COMMENTS path is empty");
                        break;
                    }
                    String compositePath = AnnotationManager.getInstance().toCompositePath(entity.path);
                    if (TextUtils.isEmpty(compositePath)) {
                        Logger4.error(TAG, "GLOBAL COMMENTS compositePath is empty");
                        break;
                    }
                    Uri textUri = null;
                    if (new File(compositePath).exists()) {
                        // 进行增量、全局标注导出放拼接后的路径
                        String path = toFileUriString(compositePath);
                        if (!TextUtils.isEmpty(path)) {
                            textUri = Uri.parse(path);
                        } else {
                            textUri = Uri.parse(entity.uri);
                        }
                    }
                    if (textUri == null) {
                        Logger4.error(TAG, "GLOBAL COMMENTS file is not exist");
                        break;
                    }
                    item = new ClipData.Item(textUri);
                    dataSources.add(item);
                    break;
                }
                case 12: {
                    StringBuilder urlData = new StringBuilder();
                    String urlStr = "";
                    if (TextUtils.isEmpty(entity.text)) {
                        Logger4.error(TAG, "web url data text is null");
                    } else {
                        // Produces the text alone, or the text, a newline and the uri when the uri
                        // is present and differs. For example, text "Docs" with uri "u" gives
                        // "Docs\nu". An empty text adds no item.
                        if (TextUtils.isEmpty(entity.uri) || TextUtils.equals(entity.text, entity.uri)) {
                            urlData.append(entity.text);
                        } else {
                            urlData.append(entity.text).append("\n").append(entity.uri);
                        }
                        urlStr = urlData.toString();
                    }

                    if (!TextUtils.isEmpty(urlStr)) {
                        item = new ClipData.Item(urlStr);
                        dataSources.add(item);
                    }
                    break;
                }
                case 17: {
                    // The text item is always added. Null fields show up as "null" because string
                    // concatenation renders null that way.
                    String str = entity.item_name + "\n" + entity.text;
                    item = new ClipData.Item(str);
                    dataSources.add(item);
                    // A second, URI item is added only when both uri and path were set. For a
                    // local entry, uri is first replaced by the MediaStore lookup, and
                    // FileProvider takes over when that lookup returns null.
                    if (!TextUtils.isEmpty(entity.uri) && !TextUtils.isEmpty(entity.path)) {
                        if (TextUtils.isEmpty(entity.device_udid)) {
                            entity.uri = toFileUriString(entity.path);
                        }
                        // The extra increment accounts for this second item, so this type advances
                        // index by two in total.
                        index++;
                        Uri uri;
                        if (TextUtils.isEmpty(entity.uri) && !TextUtils.isEmpty(entity.path)) {
                            uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter", new File(entity.path));
                        } else {
                            uri = Uri.parse(entity.uri);
                        }
                        UriPermissionUtils.grantToReceivers(uri);
                        item = new ClipData.Item(uri);
                        dataSources.add(item);

                    }
                    break;
                }
                default:
                    break;
            }
            index++;
        }

        String[] mimeTypes = labels.toArray(new String[0]);

        // With no items, the method returns before starting a drag or any export, and the listener
        // is not notified.
        if (dataSources.isEmpty()) {
            Logger4.warn(TAG, "createDragData: dataSources.size is 0");
            return;
        }
        // ClipData needs its first item at construction. The remaining items are appended in
        // order, so the clip keeps the selection order.
        ClipData.Item dataSourcesItem = dataSources.get(0);
        ClipData data = new ClipData("collect_label", mimeTypes, dataSourcesItem);

        for (int i = 1; i < dataSources.size(); i++) {
            ClipData.Item createIntentItem = dataSources.get(i);
            data.addItem(createIntentItem);
        }

        // The drag starts before the exports are launched. The uuids export callback wraps the
        // same listener.
        mDragListener.startDragData(data);
        // 有跨端的网页单元
        if (!remoteItems.isEmpty()) {
            WebCollectionTaskManager.getInstance().remoteExport(context, remoteItems);
        }
        WebCollectionTaskManager.getInstance().exportWebCollect(context,
                uuids.toArray(new String[uuids.size()]),
                new DragExportCallback(mDragListener), "");
    }

    /**
     * Builds one ClipData for a single database row, and is used for children of type 7 entries.
     * It returns null for a null context or entity, for a type 7 row with no children, and when a
     * type 9 check fails. Web rows still feed the shared uuids and remoteItems lists, but nothing
     * is added to labels.
     */
    public final ClipData buildEntityClipData(WorkSpaceItemEntity entity) {
        ClipData data = null;
        if (context == null || entity == null) {
            Logger4.warn(TAG, "inflateDragData context or workSpaceItem is null");
            return null;
        }
        StringBuilder inflateDragStr = new StringBuilder("inflateDragData itemType:");
        MessageFormats.logInfoAppended(TAG, entity.item_type, inflateDragStr);

        if (entity.item_type != 6 && entity.item_type != 13
                && (TextUtils.isEmpty(entity.uri) && TextUtils.isEmpty(entity.path))) {
            Logger4.info(TAG, "inflateDragData uri or path is null");
            entity.uri = "";
            entity.path = "";
        }
        // Java matches case labels no matter where they sit in the switch, so default only catches
        // unlisted types. Case 2 reaches it by falling through.
        switch (entity.item_type) {
            case 6:
            case 13: {
                ClipDescription mClipDescription = new ClipDescription("collect_label",
                        new String[]{"text/plain"});
                String text = entity.text;
                data = new ClipData(mClipDescription, new ClipData.Item(text));
                break;
            }
            case 2: {
                if (!TextUtils.isEmpty(entity.path) && TextUtils.isEmpty(entity.device_udid)) {
                    entity.uri = toFileUriString(entity.path);
                }
            }
            // fall through
            default: {
                Uri uri;
                // A row with only a path gets its URI from DistributedFilesManagerUtils; otherwise
                // the uri string is parsed as it is.
                if (TextUtils.isEmpty(entity.uri) && !TextUtils.isEmpty(entity.path)) {
                    uri = Uri.parse(DistributedFilesManagerUtils.getItemUri(entity));
                } else {
                    uri = Uri.parse(entity.uri);
                }
                UriPermissionUtils.grantToReceivers(uri);
                ClipDescription mClipDescription = new ClipDescription("collect_label",
                        new String[] {"text/uri-list"});
                data = new ClipData(mClipDescription, new ClipData.Item(uri));
                break;
            }

            case 5:
            case 10: {
                // Follows the same flag and routing as buildDragData, but keyed on item_uuid. A
                // remote row is wrapped in a new ExportData that carries its uuid, type, text and
                // note fields.
                String uuid = entity.item_uuid;
                String webURI = "";
                if (uuid != null) {
                    webURI = "content://com.hihonor.collectcenter.distributedfileprovider/webcollect/".concat(uuid);
                }
                boolean isShowNoteUrl = (CollectionUtils.supportSaveToCollect
                        && entity.has_note == 1);
                WebCollectionTaskManager.getInstance().cacheEntity(entity,
                        isShowNoteUrl ? entity.item_uuid : entity.note_uuid);
                UriPermissionUtils.grantToReceivers(Uri.parse(webURI));
                ClipDescription mClipDescription = new ClipDescription("collect_label",
                        new String[]{"text/uri-list"});
                data = new ClipData(mClipDescription, new ClipData.Item(Uri.parse(webURI)));
                if (isShowNoteUrl) {
                    uuids.add(entity.item_uuid);
                } else if (!TextUtils.isEmpty(entity.device_udid)) {
                    ExportData exportData = new ExportData(entity.item_uuid, entity.item_type, entity.text);
                    exportData.note_uuid = entity.note_uuid;
                    exportData.has_note = entity.has_note;
                    remoteItems.add(exportData);
                } else {
                    uuids.add(entity.note_uuid);
                }
                break;
            }
            case 7: {
                WorkspaceItemUpdater mWorkSpaceItemUpdater = AppDatabase.getInstance(context)
                        .getDao13();
                ArrayList<WorkSpaceItemEntity> workSpaceItemChildEntity =
                        ((WorkSpaceItemDaoImpl) mWorkSpaceItemUpdater).getChildItems(entity.item_uuid);
                for (WorkSpaceItemEntity elemem : workSpaceItemChildEntity) {
                    ClipData childClipData = buildEntityClipData(elemem);

                    // The first non-null child clip becomes the result, keeping that child's
                    // description. Items of later children are appended to it.
                    if (data == null) {
                        data = childClipData;
                    } else if (childClipData != null) {
                        for (int k = 0; k < childClipData.getItemCount(); k++) {
                            data.addItem(childClipData.getItemAt(k));
                        }
                    }
                }

                break;
            }
            case 9:
                // A null path returns null data, while an empty path still reaches
                // toCompositePath. The stored uri is parsed first and replaced by the MediaStore
                // URI when one is found. The clip is built only if the composite file exists.
                if (entity.path == null) {
                    break;
                }
                String comments = AnnotationManager.getInstance().toCompositePath(entity.path);
                if (TextUtils.isEmpty(comments)) {
                    Logger4.error(TAG, "GLOBAL COMMENTS compositePath is empty");
                    return null;
                }
                File file = new File(comments);
                Uri text = Uri.parse(entity.uri);
                String path = toFileUriString(comments);
                if (!TextUtils.isEmpty(path)) {
                    text = Uri.parse(path);
                }
                if (file.exists()) {
                    ClipDescription mClipDescription = new ClipDescription("collect_label",
                            new String[] {"text/uri-list"});
                    data = new ClipData(mClipDescription, new ClipData.Item(text));
                }
                break;
            case 8:
                // The uri field is used as a file path for FileProvider here. The clip gets its
                // own label, distinct from the other branches.
                Uri uri = FileProvider.getUriForFile(context, "com.hihonor.collectcenter",
                        new File(entity.uri));
                UriPermissionUtils.grantToReceivers(uri);
                ClipDescription mClipDescription = new ClipDescription(
                    "collect_label_video_exceprts", new String[] {"text/uri-list"});
                data = new ClipData(mClipDescription, new ClipData.Item(uri));
                break;
        }
        return data;
    }

    /**
     * Asks MaterialsUtils to fill videoContent for one video entry. It then appends one item and a
     * matching label for each usable piece: text, jpeg and mp4 contents, plus the tags of each
     * mp4. It returns initial plus the number of items appended; for example, one mp4 with one
     * shotAndText tag, starting from 3, returns 6.
     */
    public final int appendVideoExcerpts(ExportData videoData,
        ArrayList<ClipData.Item> dataSources, int initial) {
        ArrayList<String> packageNames = new ArrayList<>();
        packageNames.add("com.hihonor.collectcenter");
        ArrayList<MaterialWithRel> videoContent = new ArrayList<>();
        MaterialsUtils.handleVideoExcerpt(context,
            videoData, 0, packageNames, videoContent, true);
        int index = initial;
        for (MaterialWithRel material : videoContent) {
            if (material.getContents() == null || material.getContents().isEmpty()) {
                continue;
            }
            for (Content content : material.getContents()) {
                if (content == null) {
                    continue;
                }
                // MIME types are compared exactly. Contents of any other type, and file contents
                // with an empty file URI, are skipped without a label.
                if ("text/plain".equals(content.getMimeType())) {
                    dataSources.add(new ClipData.Item(content.getTextContent()));
                    this.labels.add("text/plain");
                    index++;
                } else if ("image/jpeg".equals(content.getMimeType())) {
                    String filePath = content.getFileUri();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    // resolveCollectUri turns files in the collect directory into MediaStore URIs
                    // and leaves other URIs unchanged.
                    Uri uri = resolveCollectUri(Uri.parse(filePath));
                    UriPermissionUtils.grantToReceivers(uri);
                    dataSources.add(new ClipData.Item(uri));
                    this.labels.add("image/jpeg");
                    index++;
                } else if ("video/mp4".equals(content.getMimeType())) {
                    String filePath = content.getFileUri();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    Uri uri = resolveCollectUri(Uri.parse(filePath));
                    UriPermissionUtils.grantToReceivers(uri);
                    dataSources.add(new ClipData.Item(uri));
                    this.labels.add("video/mp4");
                    index++;
                    // Tags are read only for mp4 contents; a null or empty tag list adds nothing
                    // beyond the video itself.
                    if (content.getVideoTag() == null || content.getVideoTag().isEmpty()) {
                        continue;
                    }
                    for (VideoTag videoTag : content.getVideoTag()) {
                        // A shotAndText tag adds an image followed by its text, a text tag adds
                        // only the text, and a videoShot tag adds only the image. Tags of any
                        // other type are ignored.
                        if ("shotAndText".equals(videoTag.getTagType())) {
                            String tagFilePath = videoTag.getFileUri();
                            if (TextUtils.isEmpty(tagFilePath)) {
                                continue;
                            }
                            Uri tagUri = resolveCollectUri(Uri.parse(tagFilePath));
                            UriPermissionUtils.grantToReceivers(tagUri);
                            dataSources.add(new ClipData.Item(tagUri));
                            this.labels.add(
                                "image/jpeg");
                            index++;
                            dataSources.add(new ClipData.Item(videoTag.getTextContent()));
                            this.labels.add(
                                "text/plain");
                            index++;
                        } else if ("text".equals(videoTag.getTagType())) {
                            dataSources.add(new ClipData.Item(videoTag.getTextContent()));
                            this.labels.add(
                                "text/plain");
                            index++;
                        } else if ("videoShot".equals(videoTag.getTagType())) {
                            String shotFilePath = videoTag.getFileUri();
                            if (TextUtils.isEmpty(shotFilePath)) {
                                continue;
                            }
                            Uri shotUri = resolveCollectUri(Uri.parse(shotFilePath));
                            UriPermissionUtils.grantToReceivers(shotUri);
                            dataSources.add(new ClipData.Item(shotUri));
                            this.labels.add("image/jpeg");
                            index++;
                        }
                    }
                }
            }
        }
        return index;
    }
}
