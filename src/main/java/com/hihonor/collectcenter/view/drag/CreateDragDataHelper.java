/*
 * Builds Android ClipData for dragging collected items out of the app. createDragData walks the
 * selected CollectionItem list and maps each item_type to one or more ClipData.Item values
 * (content URIs, FileProvider URIs or plain text), collecting MIME types in mMimeTypes. It then
 * builds one ClipData and hands it to the callback. Folders are expanded from the database: type-8
 * children go through processVideoExpectData and all other children through inflateDragData, which
 * recurses into nested folders. Web-page items are registered with WebCollectManager, and their
 * ids go into two lists that createDragData resets at its start and exports after the drag begins.
 * createLoading and closeLoading post a loading dialog's show and dismiss to the main thread.
 */
package com.hihonor.collectcenter.view.drag;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.LoadingDialog;
import com.hihonor.collectcenter.export.MaterialsUtils;
import com.hihonor.collectcenter.export.materials.Content;
import com.hihonor.collectcenter.export.materials.MaterialWithRel;
import com.hihonor.collectcenter.export.materials.VideoTag;
import com.hihonor.collectcenter.webcollect.Utils.CollectionUtils;
import com.hihonor.collectcenter.webcollect.WebCollectManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.DragPathResolver;
import unnamed.LogUtils;

import unnamed.CollectionItem;

import unnamed.CompositePathManager;

import unnamed.UriPermissionHelper;
import unnamed.MimeTypeUtils;

public class CreateDragDataHelper {
    private static final String TAG = "CreateDragDataHelper";
    private Context mContext;
    /**
     * Ids passed to WebCollectManager.exportWebCollect at the end of createDragData. An entry is
     * the item uuid when the item has note data, otherwise its note_uuid.
     */
    private ArrayList<String> mWebPageUuidList;
    /**
     * Web-page items that carry a device_udid; these are handed to handleDevicesWebData instead of
     * being exported by id. The list is replaced with a fresh one at the start of each
     * createDragData call.
     */
    private List<CollectionItem> mWebPageDeviceDataList = new ArrayList<>();
    /**
     * Stays null until createDragData creates it, so processVideoExpectData,
     * handleDragDataForFolder and the video helpers can only append to it after that call has
     * started.
     */
    private List<String> mMimeTypes;
    /**
     * Bound to the main looper so that dialog creation and dismissal always run on the UI thread,
     * whichever thread calls createLoading or closeLoading.
     */
    private Handler mHandler;
    /**
     * At most one dialog is referenced at a time; it is set to null once cancelled, so a repeated
     * dismiss does nothing.
     */
    private LoadingDialog loadingDialog;

    public CreateDragDataHelper(Context context) {
        mContext = context;
        mWebPageUuidList = new ArrayList<>();
        mWebPageDeviceDataList = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancelWaitDialog();
            loadingDialog = null;
        }
    }

    /**
     * Cancels any dialog still referenced before creating the new one; overwriting the field
     * without cancelling would leave the old dialog on screen with no way to dismiss it.
     */
    private void showLoadingDialog(Context context, String title) {
        if (loadingDialog != null) {
            loadingDialog.cancelWaitDialog();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.showWaitDialog(title);
    }

    /**
     * Rewrites a URI that points into the app's "/.com.hihonor.collectcenter" folder as a
     * MediaStore content URI. The part of the URI string from that folder onward is appended to
     * the external storage root, the file is checked on disk, and its MediaStore id is looked up.
     * If the folder is not in the string, the file is missing or MediaStore has no row, the input
     * URI is returned unchanged. Only a null input yields null.
     */
    private Uri changeExpectVideoAndPicturesUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Uri finalUri = null;
        String externalStorage = Environment.getExternalStorageDirectory().toString();
        String result = extractSpecificPath(uri.toString());
        if (result == null) {
            LogUtils.info(TAG, "get path is null");
            return uri;
        }
        String pathUri = externalStorage + result;
        // The URI string keeps "$" percent-encoded as "%24", while the file name on disk has a
        // literal "$". Without decoding it, File.exists would fail for such names and the original
        // URI would be returned.
        pathUri = pathUri.replace("%24", "$");
        File file = new File(pathUri);
        if (!file.exists()) {
            LogUtils.info(TAG, "file is not exist");
            return uri;
        }
        finalUri = getFileUri(mContext, pathUri);
        LogUtils.info(TAG, "finalUri:" + finalUri);
        if (finalUri != null) {
            return finalUri;
        }
        return uri;
    }

    /**
     * Returns the MediaStore content URI for a local picture path as a string, or null when the
     * path is empty, the file does not exist or MediaStore has no row for it. Callers treat null
     * as "use another URI".
     */
    private String changePicturesUri(String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            LogUtils.error(TAG, "changePicturesUri failed, picPath is null");
            return null;
        }
        Uri finalUri = null;
        // Collapses doubled slashes in one pass, so that the string matches the DATA column
        // MediaStore stores. For example, "/storage//emulated/0/a.jpg" becomes
        // "/storage/emulated/0/a.jpg". A run of three slashes still leaves two.
        picPath = picPath.replace("//", "/");
        File file = new File(picPath);
        if (!file.exists()) {
            LogUtils.error(TAG, "file is not exist");
            return null;
        }
        finalUri = getFileUri(mContext, picPath);
        LogUtils.info(TAG, "finalUri:" + finalUri);
        if (finalUri != null) {
            return finalUri.toString();
        }
        return null;
    }

    private String extractSpecificPath(String originalPath) {
        String Path = "/.com.hihonor.collectcenter";
        int index = originalPath.indexOf(Path);
        if (index != -1) {
            return originalPath.substring(index);
        }
        return null;
    }

    /**
     * Looks up a file by its absolute path in MediaStore's external Files collection, matching the
     * DATA column. The first matching row's _ID is appended to the collection URI, giving a
     * content URI of the form external-collection/<id>. It returns null when the cursor is null,
     * empty, or one of the two caught exceptions occurs; any other exception from the query
     * propagates. The cursor is closed by try-with-resources.
     */
    public static Uri getFileUri(Context context, String filePath) {
        LogUtils.info(TAG, "getFileUri start");
        Uri uri = null;
        Uri externalUri = MediaStore.Files.getContentUri("external");
        final String[] columns = {MediaStore.MediaColumns._ID};
        final String whereClause = MediaStore.MediaColumns.DATA + "=?";
        final String[] whereArgs = {filePath};
        try (Cursor cursor = context.getContentResolver().query(externalUri, columns, whereClause, whereArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                final long id = cursor.getLong(columnIndex);
                LogUtils.info(TAG, "columnIndex:" + columnIndex);
                uri = Uri.withAppendedPath(externalUri, String.valueOf(id));
            }
        } catch (IllegalArgumentException e) {
            LogUtils.error(TAG, "cursor getColumnIndex has IllegalArgumentException");
        } catch (NullPointerException e) {
            LogUtils.error(TAG, "Uri withAppendedPath has NullPointerException");
        }
        return uri;
    }

    /**
     * Expands one video-excerpt item into drag items via MaterialsUtils.handleVideoExcerpt,
     * limited to this app's package. Text contents become text items, while image and video
     * contents become rewritten, permission-granted URIs. A video's tags then follow it: each
     * "shotAndText" tag adds an image and a text, "text" adds a text, and "videoShot" adds an
     * image. Every item appended is paired with one mMimeTypes entry and one increment of index,
     * so the returned index equals the input plus the number of items added. Contents or tags with
     * an empty file URI add nothing.
     */
    private int processVideoExpectData(CollectionItem videoExpectItem, List<ClipData.Item> items, int index) {
        ArrayList<String> selectPackagesList = new ArrayList<>();
        selectPackagesList.add("com.hihonor.collectcenter");
        final ArrayList<MaterialWithRel> list = new ArrayList<>();
        MaterialsUtils.handleVideoExcerpt(mContext, videoExpectItem, 0, selectPackagesList, list, true);
        for (MaterialWithRel materialWithRel : list) {
            // Materials without contents are skipped; content types other than the three MIME
            // types handled below also add nothing.
            if (materialWithRel.getContents() == null || materialWithRel.getContents().size() == 0) {
                continue;
            }
            for (Content content : materialWithRel.getContents()) {
                if (content == null) {
                    continue;
                }
                if ("text/plain".equals(content.getMimeType())) {
                    items.add(new ClipData.Item(content.getTextContent()));
                    mMimeTypes.add("text/plain");
                    index = index + 1;
                } else if ("image/jpeg".equals(content.getMimeType())) {
                    String contentUri = content.getFileUri();
                    if (TextUtils.isEmpty(contentUri)) {
                        continue;
                    }
                    // Passing a non-null parsed URI means the rewrite never returns null here; at
                    // worst the original file URI is kept.
                    Uri imageUri = changeExpectVideoAndPicturesUri(Uri.parse(contentUri));
                    UriPermissionHelper.grantPermission(imageUri);
                    items.add(new ClipData.Item(imageUri));
                    mMimeTypes.add("image/jpeg");
                    index = index + 1;
                } else if ("video/mp4".equals(content.getMimeType())) {
                    String contentUri = content.getFileUri();
                    if (TextUtils.isEmpty(contentUri)) {
                        continue;
                    }
                    Uri videoUri = changeExpectVideoAndPicturesUri(Uri.parse(contentUri));
                    UriPermissionHelper.grantPermission(videoUri);
                    items.add(new ClipData.Item(videoUri));
                    mMimeTypes.add("video/mp4");
                    index = index + 1;
                    // A video without tags contributes only its own item, so it advances index by
                    // one.
                    if (content.getVideoTag() == null || content.getVideoTag().size() == 0) {
                        continue;
                    }
                    for (VideoTag videoTag : content.getVideoTag()) {
                        if ("shotAndText".equals(videoTag.getTagType())) {
                            String contentUriTag = videoTag.getFileUri();
                            if (TextUtils.isEmpty(contentUriTag)) {
                                continue;
                            }
                            Uri videoUriTag = changeExpectVideoAndPicturesUri(Uri.parse(contentUriTag));
                            UriPermissionHelper.grantPermission(videoUriTag);
                            items.add(new ClipData.Item(videoUriTag));
                            mMimeTypes.add("image/jpeg");
                            // The shotAndText branch adds two items: this increment covers the
                            // image, and the shared increment after the branch covers the text.
                            index = index + 1;
                            items.add(new ClipData.Item(videoTag.getTextContent()));
                            mMimeTypes.add("text/plain");
                        } else if ("text".equals(videoTag.getTagType())) {
                            items.add(new ClipData.Item(videoTag.getTextContent()));
                            mMimeTypes.add("text/plain");
                        } else if ("videoShot".equals(videoTag.getTagType())) {
                            String contentUriTag = videoTag.getFileUri();
                            if (TextUtils.isEmpty(contentUriTag)) {
                                continue;
                            }
                            Uri videoUriTag = changeExpectVideoAndPicturesUri(Uri.parse(contentUriTag));
                            UriPermissionHelper.grantPermission(videoUriTag);
                            items.add(new ClipData.Item(videoUriTag));
                            mMimeTypes.add("image/jpeg");
                        } else {
                            // Unknown tag types skip the shared increment, keeping index equal to
                            // the number of items actually added.
                            continue;
                        }
                        index = index + 1;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Formats a web-URL item as text: an empty string when the item or its text is missing; the
     * text alone when the uri is empty or identical to it; otherwise the text, a newline and the
     * uri. For text "T" and uri "U", the result is "T\nU". Callers drop empty results rather than
     * adding an empty item.
     */
    private String getWebUrlExportDataSources(CollectionItem data) {
        if (data == null) {
            LogUtils.error(TAG, "getWebUrlExportDataSources data is null");
            return "";
        }
        StringBuilder urlExportDataSources = new StringBuilder();
        if (TextUtils.isEmpty(data.text)) {
            LogUtils.error(TAG, "web url data text is null");
            return "";
        } else if (TextUtils.isEmpty(data.uri) || TextUtils.equals(data.text, data.uri)) {
            urlExportDataSources.append(data.text);
        } else {
            urlExportDataSources.append(data.text).append("\n").append(data.uri);
        }
        return urlExportDataSources.toString();
    }

    /**
     * Expands a folder into drag items by loading its children from the workspace database by
     * folder uuid. Type-8 children are expanded as video excerpts. Every other child gets its MIME
     * type recorded (before the null check) and is inflated through inflateDragData, which may add
     * to the web-page id lists and recurse into sub-folders. The positions of web-page children
     * (types 5 and 10) are recorded in webPageIndexList.
     */
    private int handleDragDataForFolder(CollectionItem folderData, List<ClipData.Item> items, int index,
            List<Integer> webPageIndexList) {
        if (mContext == null || folderData == null) {
            LogUtils.error(TAG, "invalid params");
            // Returning index unchanged, rather than index - 1, means the caller's increment
            // counts the folder as one position.
            return index;
        }
        List<WorkSpaceItemEntity> workSpaceItemEntityList =
                AppDatabase.getInstance(mContext).workSpaceItemDao().getFolderItems(folderData.uuid);
        for (WorkSpaceItemEntity folderItemEntity : workSpaceItemEntityList) {
            // Type-8 children are rebuilt as a CollectionItem because processVideoExpectData works
            // on that type, not on database entities.
            if (folderItemEntity.item_type == 8) {
                CollectionItem folderItem =
                        new CollectionItem(folderItemEntity.item_uuid, folderItemEntity.item_type,
                                folderItemEntity.sub_item_type, folderItemEntity.text, folderItemEntity.uri,
                                folderItemEntity.path, folderItemEntity.item_name,
                                folderItemEntity.note_uuid);
                index = processVideoExpectData(folderItem, items, index);
            } else {
                String mimeType = MimeTypeUtils.getMimeType(folderItemEntity.item_type, folderItemEntity.item_name);
                mMimeTypes.add(mimeType);
                ClipData inflateDragData = inflateDragData(folderItemEntity);
                if (folderItemEntity.item_type == 5 || folderItemEntity.item_type == 10) {
                    webPageIndexList.add(index);
                }
                if (inflateDragData == null) {
                    LogUtils.error(TAG, "childClipData is null");
                    continue;
                }
                for (int i = 0; i < inflateDragData.getItemCount(); i++) {
                    items.add(inflateDragData.getItemAt(i));
                }
                // Advances once per inflated child, even when a sub-folder's ClipData holds
                // several items; a child whose ClipData is null does not advance it.
                index++;
            }
        }
        // Subtracts one because createDragData increments num after every switch case. For
        // example, entering with 3 and adding two children gives 5, so 4 is returned and the
        // caller's increment yields 5. An empty folder returns 2, which the caller restores to 3.
        return index - 1;
    }

    /**
     * Adds the composite image for a global-comments item. Its path is resolved through
     * CompositePathManager, and the MediaStore URI of the resulting file is preferred, falling
     * back to the item's stored uri. When the path, the composite path or the file is missing,
     * nothing is added, although createDragData has already recorded a MIME type for the item.
     */
    private void handleDragDataForGlobalComments(CollectionItem itemData, ArrayList<ClipData.Item> items) {
        if (TextUtils.isEmpty(itemData.path)) {
            LogUtils.error(TAG, "GLOBAL COMMENTS path is empty");
            return;
        }

        String compositePath = CompositePathManager.getInstance().getCompositePath(itemData.path);
        if (TextUtils.isEmpty(compositePath)) {
            LogUtils.error(TAG, "GLOBAL COMMENTS compositePath is empty");
            return;
        }
        Uri uri = null;
        File file = new File(compositePath);
        if (file.exists()) {
            String tmpUri = changePicturesUri(compositePath);
            if (!TextUtils.isEmpty(tmpUri)) {
                uri = Uri.parse(tmpUri);
            } else {
                uri = Uri.parse(itemData.uri);
            }
        }
        if (uri == null) {
            LogUtils.error(TAG, "GLOBAL COMMENTS file is not exist");
            return;
        }
        items.add(new ClipData.Item(uri));
    }

    /**
     * Picks the first available source for a plain item: the stored uri, then a FileProvider URI
     * for the path under the "com.hihonor.collectcenter" authority, then the text. A missing text
     * is replaced by an empty string, so exactly one item is always added. The uri and path
     * branches grant URI permission first.
     */
    private void handleDragDataForOthers(CollectionItem itemData, ArrayList<ClipData.Item> items) {
        if (!TextUtils.isEmpty(itemData.uri)) {
            Uri uri = Uri.parse(itemData.uri);
            UriPermissionHelper.grantPermission(uri);
            items.add(new ClipData.Item(uri));
            return;
        }
        if (!TextUtils.isEmpty(itemData.path)) {
            File file = new File(itemData.path);
            Uri imageUri = FileProvider.getUriForFile(mContext, "com.hihonor.collectcenter",
                    file);
            UriPermissionHelper.grantPermission(imageUri);
            items.add(new ClipData.Item(imageUri));
            return;
        }
        if (TextUtils.isEmpty(itemData.text)) {
            itemData.text = "";
        }
        items.add(new ClipData.Item(itemData.text));
    }

    /**
     * Both methods default to no-ops, so an implementer can override only the outcome it cares
     * about.
     */
    public interface CreateDragDataCallback {
        default void startDragData(ClipData clipData) {}

        default void onError() {}
    }

    /**
     * Builds the ClipData for the selected items and starts the drag through the callback, then
     * requests the web-page export. With no selection or no workspace item it returns without
     * calling the callback. It calls onError when the context is null, and it skips startDragData
     * when no item could be produced.
     */
    public void createDragData(WorkSpaceItemEntity workSpaceItem,
            List<CollectionItem> selectedExportData, CreateDragDataCallback callback) {
        if (selectedExportData == null || selectedExportData.size() == 0 || workSpaceItem == null) {
            LogUtils.warn(TAG, "selectedExportData is null or size() = 0 or entity is null");
            return;
        }
        List<Integer> webPageIndexList = new ArrayList<>();
        ArrayList<ClipData.Item> items = new ArrayList<>();
        // The shared lists are replaced before anything else so that the helpers called below
        // append only this drag's data. Without the reset, ids from an earlier drag would be
        // exported again.
        mMimeTypes = new ArrayList<>();
        mWebPageUuidList = new ArrayList<>();
        mWebPageDeviceDataList = new ArrayList<>();
        if (mContext == null) {
            LogUtils.warn(TAG, "inflateDragData context or workSpaceItem is null");
            callback.onError();
            return;
        }
        // Running position counter, advanced once per top-level item at the end of the loop. The
        // folder and video helpers return their advanced value minus one to offset that increment.
        int num = 0;
        for (int i = 0; i < selectedExportData.size(); i++) {
            CollectionItem itemData = selectedExportData.get(i);
            // Folders and video excerpts are excluded because their helpers record one MIME type
            // per item they produce.
            if (itemData.item_type != 7
                    && itemData.item_type != 8) {
                String mimeType = MimeTypeUtils.getMimeType(itemData.item_type, itemData.item_name);
                mMimeTypes.add(mimeType);
            }
            // Text types (6 and 13) do not need a uri or path. For all others, missing values
            // become empty strings so the Uri.parse calls below never receive null, since
            // Uri.parse throws on null.
            if (itemData.item_type != 6
                    && itemData.item_type != 13
                    && TextUtils.isEmpty(itemData.uri)
                    && TextUtils.isEmpty(itemData.path)) {
                LogUtils.info(TAG, "inflateDragDataWithData uri or path is null");
                itemData.uri = "";
                itemData.path = "";
            }
            switch (itemData.item_type) {
                case 0:
                    handleDragDataForOthers(itemData, items);
                    break;
                case 1:
                    Uri shortcutUri = Uri.parse("");
                    if (TextUtils.isEmpty(itemData.uri) && !TextUtils.isEmpty(itemData.path)) {

                        if (itemData.item_type == 12) {
                            shortcutUri = Uri.parse(itemData.uri);
                        } else if (!TextUtils.isEmpty(itemData.path)) {
                            shortcutUri = Uri.parse(
                                    "content://com.hihonor.collectcenter.distributedfileprovider/"
                                            + itemData.uuid);
                        }
                    } else {
                        shortcutUri = Uri.parse(itemData.uri);
                    }
                    UriPermissionHelper.grantPermission(shortcutUri);
                    items.add(new ClipData.Item(shortcutUri));
                    break;
                case 2:
                    // Case 2 deliberately falls through into the image cases. A local picture (no
                    // device_udid) first tries its MediaStore URI; if that lookup fails, uri
                    // becomes null, and the check below then builds a FileProvider URI from the
                    // path instead.
                    if (!TextUtils.isEmpty(itemData.path)
                            && TextUtils.isEmpty(itemData.device_udid)) {
                        itemData.uri = changePicturesUri(itemData.path);
                    }
                case 3:
                case 4:
                case 11:
                    Uri imageUri = Uri.parse("");
                    if (TextUtils.isEmpty(itemData.uri) && !TextUtils.isEmpty(itemData.path)) {
                        File imageFile = new File(itemData.path);
                        imageUri = FileProvider.getUriForFile(mContext,
                                "com.hihonor.collectcenter",
                                imageFile);
                    } else {
                        imageUri = Uri.parse(itemData.uri);
                    }
                    UriPermissionHelper.grantPermission(imageUri);
                    items.add(new ClipData.Item(imageUri));
                    break;
                case 5:
                case 10:
                    // Web pages are exposed as a distributed-file-provider URI ending in
                    // "webcollect/" plus the uuid. When the uuid is null, the URI string stays
                    // empty.
                    String uri = "";
                    if (itemData.uuid != null) {
                        uri = "content://com.hihonor.collectcenter.distributedfileprovider/webcollect/"
                                + itemData.uuid;
                    }
                    boolean hasNoteData = false;
                    // A minimal entity copy carries the fields WebCollectManager needs, and is
                    // registered under the card key chosen below.
                    WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                    workSpaceItemEntity.item_uuid = itemData.uuid;
                    workSpaceItemEntity.item_name = itemData.item_name;
                    workSpaceItemEntity.item_type = itemData.item_type;
                    workSpaceItemEntity.note_uuid = itemData.note_uuid;
                    workSpaceItemEntity.has_note = itemData.has_note;
                    // Note data is used only when saving in the collect center is supported and
                    // has_note is exactly 1. In that case the item's own uuid is the key;
                    // otherwise its note_uuid is.
                    if (CollectionUtils.getIsSupportToSaveInCollectCenter()
                            && itemData.has_note == 1) {
                        hasNoteData = true;
                    }
                    String cardKey;
                    if (hasNoteData) {
                        cardKey = workSpaceItemEntity.item_uuid;
                    } else {
                        cardKey = workSpaceItemEntity.note_uuid;
                    }
                    WebCollectManager.getInstance().setWebCollectData(cardKey, workSpaceItemEntity);
                    UriPermissionHelper.grantPermission(Uri.parse(uri));
                    LogUtils.info(TAG, " webURI = " + uri);
                    items.add(new ClipData.Item(Uri.parse(uri)));
                    // Each web page is queued once: by item uuid when it has note data, into the
                    // device list when it came from another device, or otherwise by note_uuid.
                    // This matches the routing in inflateDragData.
                    if (hasNoteData) {
                        mWebPageUuidList.add(selectedExportData.get(i).uuid);
                    } else if (!TextUtils.isEmpty(itemData.device_udid)) {
                        mWebPageDeviceDataList.add(itemData);
                    } else {
                        mWebPageUuidList.add(selectedExportData.get(i).note_uuid);
                    }
                    break;
                case 6:
                case 13:
                    if (TextUtils.isEmpty(itemData.text)) {
                        itemData.text = "";
                    }
                    items.add(new ClipData.Item(itemData.text));
                    break;
                case 7:
                    // The folder helper receives and returns the counter, so positions continue
                    // across the folder's children.
                    num = handleDragDataForFolder(itemData, items, num, webPageIndexList);
                    break;
                case 8:
                case 14:
                    num = processVideoExpectData(itemData, items, num) - 1; //当前子类施加++
                    break;
                case 9:
                    handleDragDataForGlobalComments(itemData, items);
                    break;
                case 12:
                    String webUrlExportDataSources = getWebUrlExportDataSources(itemData);
                    if (!TextUtils.isEmpty(webUrlExportDataSources)) {
                        items.add(new ClipData.Item(webUrlExportDataSources));
                    }
                    break;
                default:
                    break;
            }
            num++;
        }
        // The MIME array is taken before the emptiness check; entries can outnumber items when a
        // type-9 item added a type but no item.
        String[] mimeTypes = mMimeTypes.toArray(new String[mMimeTypes.size()]);
        if (items.size() == 0) {
            LogUtils.warn(TAG, "createDragData: dataSources.size is 0");
            return;
        }
        // ClipData needs an initial item at construction, so the first item is passed here and the
        // rest are appended in order, keeping the item order built above.
        ClipData clipData = new ClipData("collect_label", mimeTypes, items.get(0));
        for (int j = 1; j < items.size(); ++j) {
            clipData.addItem(items.get(j));
        }
        // The drag starts before device web data and the export are requested, so a later export
        // failure can call onError after startDragData.
        callback.startDragData(clipData);
        if (mWebPageDeviceDataList.size() > 0) {
            WebCollectManager.getInstance().handleDevicesWebData(mContext,
                    mWebPageDeviceDataList);
        }
        // The export is requested even when the id list is empty. Success is only logged, while
        // failure is reported through the callback's onError.
        WebCollectManager.getInstance()
                .exportWebCollect(mContext, mWebPageUuidList.toArray(new String[mWebPageUuidList.size()]),
                        new WebCollectManager.WebFileSaveCallback() {
                            @Override
                            public void getHtmlSuccess(String[] uuid, Uri[] filePathUri,
                                    Map<String, String> dataMap, boolean status) {
                                LogUtils.error(TAG,
                                        "get html success" + Arrays.toString(uuid));
                            }

                            @Override
                            public void getHtmlFailed(String[] uuid) {
                                LogUtils.error(TAG, "get html failed");
                                callback.onError();
                            }
                        }, "");
    }

    /**
     * Posting through the main-looper handler lets this be called from a worker thread. Show and
     * dismiss run in posting order, so a closeLoading posted after createLoading dismisses the
     * dialog it created.
     */
    public void createLoading(Context context, String loadingMessage) {
        mHandler.post(() -> showLoadingDialog(context, loadingMessage));
    }

    public void closeLoading() {
        mHandler.post(() -> dismissLoadingDialog());
    }

    /**
     * Builds the ClipData for a single workspace entity, labelled "collect_label" (or the
     * video-excerpt label for type 8) with a single MIME type. It returns null for a null context
     * or entity, for a global comment whose composite path is empty or whose file is missing, and
     * for a folder with no inflatable children. Web-page entities are queued in the same shared
     * lists that createDragData exports, and the entity's uri and path may be rewritten in place.
     */
    public ClipData inflateDragData(WorkSpaceItemEntity workSpaceItem) {
        if (mContext == null || workSpaceItem == null) {
            LogUtils.warn(TAG, "inflateDragData context or workSpaceItem is null");
            return null;
        }
        LogUtils.info(TAG, "inflateDragData itemType:" + workSpaceItem.item_type);
        // Missing uri and path are set to empty strings on the caller's entity itself; text types
        // are left untouched.
        if (workSpaceItem.item_type != 6
                && workSpaceItem.item_type != 13
                && TextUtils.isEmpty(workSpaceItem.uri)
                && TextUtils.isEmpty(workSpaceItem.path)) {
            LogUtils.info(TAG, "inflateDragData uri or path is null");
            workSpaceItem.uri = "";
            workSpaceItem.path = "";
        }
        ClipData clipData = null;
        if (workSpaceItem.item_type == 6
                || workSpaceItem.item_type == 13) {
            ClipDescription clipDescription = new ClipDescription("collect_label",
                    new String[] { "text/plain" });
            clipData = new ClipData(clipDescription, new ClipData.Item(workSpaceItem.text));
        } else if ((workSpaceItem.item_type == 5
                || workSpaceItem.item_type == 10)) {
            String uri = "";
            if (workSpaceItem.item_uuid != null) {
                uri = "content://com.hihonor.collectcenter.distributedfileprovider/webcollect/"
                        + workSpaceItem.item_uuid;
            }
            boolean hasNoteData = false;
            if (CollectionUtils.getIsSupportToSaveInCollectCenter()
                    && workSpaceItem.has_note == 1) {
                hasNoteData = true;
            }
            String cardKey;
            if (hasNoteData) {
                cardKey = workSpaceItem.item_uuid;
            } else {
                cardKey = workSpaceItem.note_uuid;
            }
            WebCollectManager.getInstance().setWebCollectData(cardKey, workSpaceItem);
            UriPermissionHelper.grantPermission(Uri.parse(uri));
            ClipDescription clipDescription = new ClipDescription("collect_label",
                    new String[] { "text/uri-list" });
            clipData = new ClipData(clipDescription, new ClipData.Item(Uri.parse(uri)));
            if (hasNoteData) {
                mWebPageUuidList.add(workSpaceItem.item_uuid);
            } else if (!TextUtils.isEmpty(workSpaceItem.device_udid)) {
                // The device list holds CollectionItem, so one is built from the entity, with
                // note_uuid and has_note copied for the device handler.
                CollectionItem collectionItem = new CollectionItem(workSpaceItem.item_uuid,
                        workSpaceItem.item_type, workSpaceItem.text);
                collectionItem.note_uuid = workSpaceItem.note_uuid;
                collectionItem.has_note = workSpaceItem.has_note;
                mWebPageDeviceDataList.add(collectionItem);
            } else {
                mWebPageUuidList.add(workSpaceItem.note_uuid);
            }
        } else if (workSpaceItem.item_type == 7) {
            List<WorkSpaceItemEntity> workSpaceItemEntityList =
                    AppDatabase.getInstance(mContext).workSpaceItemDao()
                            .getFolderItems(workSpaceItem.item_uuid);
            // The first child's non-null ClipData becomes the container, and each later child's
            // items are appended to it. The result therefore keeps the first child's description
            // and MIME type even when later children are of other kinds.
            for (WorkSpaceItemEntity workSpaceItemEntity : workSpaceItemEntityList) {
                ClipData childClipData = inflateDragData(workSpaceItemEntity);
                if (clipData == null) {
                    clipData = childClipData;
                } else if (childClipData != null) {
                    for (int i = 0; i < childClipData.getItemCount(); i++) {
                        clipData.addItem(childClipData.getItemAt(i));
                    }
                }
            }
        } else if (workSpaceItem.item_type == 9) {
            File file = null;
            Uri uri = Uri.parse("");
            // With a null path, file stays null and no ClipData is built. Otherwise, the stored
            // uri is used unless the composite file has a MediaStore URI, which takes precedence.
            if (workSpaceItem.path != null) {
                String compositePath = CompositePathManager.getInstance().getCompositePath(workSpaceItem.path);
                if (TextUtils.isEmpty(compositePath)) {
                    LogUtils.error(TAG, "GLOBAL COMMENTS compositePath is empty");
                    return null;
                }
                file = new File(compositePath);
                uri = Uri.parse(workSpaceItem.uri);
                String tmpUri = changePicturesUri(compositePath);
                if (!TextUtils.isEmpty(tmpUri)) {
                    uri = Uri.parse(tmpUri);
                }
            }
            if (file != null && file.exists()) {
                ClipDescription clipDescription = new ClipDescription("collect_label",
                        new String[] { "text/uri-list" });
                clipData = new ClipData(clipDescription, new ClipData.Item(uri));
            }
        } else if (workSpaceItem.item_type == 8) {
            // Here the uri field is treated as a file path and wrapped in a FileProvider URI under
            // the app authority. The distinct label marks the drag as a video excerpt.
            File file = new File(workSpaceItem.uri);
            Uri uri = FileProvider.getUriForFile(mContext,
                    "com.hihonor.collectcenter",
                    file);
            UriPermissionHelper.grantPermission(uri);
            ClipDescription clipDescription = new ClipDescription("collect_label_video_exceprts",
                    new String[] { "text/uri-list" });
            clipData = new ClipData(clipDescription, new ClipData.Item(uri));
        } else {
            // Local pictures first try their MediaStore URI. When the lookup returns null and a
            // path exists, DragPathResolver supplies the URI; any item that still has a uri, even
            // an empty one, parses it directly.
            if (workSpaceItem.item_type == 2
                    && !TextUtils.isEmpty(workSpaceItem.path)
                    && TextUtils.isEmpty(workSpaceItem.device_udid)) {
                workSpaceItem.uri = changePicturesUri(workSpaceItem.path);
            }

            String string = null;
            if (TextUtils.isEmpty(workSpaceItem.uri) && !TextUtils.isEmpty(workSpaceItem.path)) {
                string = DragPathResolver.getDragUri(workSpaceItem);
                Uri uri = Uri.parse(string);
                UriPermissionHelper.grantPermission(uri);
                ClipDescription clipDescription = new ClipDescription("collect_label",
                        new String[] { "text/uri-list" });
                clipData = new ClipData(clipDescription, new ClipData.Item(uri));
            } else {
                Uri uri = Uri.parse(workSpaceItem.uri);
                UriPermissionHelper.grantPermission(uri);
                ClipDescription clipDescription = new ClipDescription("collect_label",
                        new String[] { "text/uri-list" });
                clipData = new ClipData(clipDescription, new ClipData.Item(uri));
            }
        }
        return clipData;
    }
}
