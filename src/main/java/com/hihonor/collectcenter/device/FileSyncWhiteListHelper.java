/*
 * Builds lists of file paths and adds them to, or removes them from, the visible whitelist of a
 * remote node through a FileOceanClient. The entry points take workspace items, export selections,
 * a single path or only a device udid. They look up device info through ProfileDeviceManager, map
 * local or attachment-cache paths to the form the target expects, and read attachment rows from
 * the Room database when an item keeps its files there. All of them end in setVisibleList, so
 * setFileOcean must be called on the shared instance first. A FAIL reply from setVisibleList
 * clears a static flag, and after that every public sending method returns early.
 */
package com.hihonor.collectcenter.device;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.ddmp.file.entity.ErrorCode;
import com.hihonor.ddmp.file.entity.VisibleWhitelistInfo;
import com.hihonor.ddmp.file.entity.VisibleWhitelistOp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnnotationManager;
import unnamed.AttachDao;
import unnamed.AttachmentDaoImpl;
import unnamed.DistributedFilesManagerUtils;
import unnamed.ExportData;
import unnamed.FileOceanClient;
import unnamed.FileOceanException;
import unnamed.Entities2;
import unnamed.LogUtils;
import unnamed.MessageFormats;
import unnamed.MiscUtils;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.AppUtils;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
public class FileSyncWhiteListHelper {
    private static final String TAG = "FileSyncWhiteListHelper";
    /**
     * Prefix of an attachment displayName that marks a video excerpt. Such an attachment has no
     * filePath but has a contentUri, so its path is built under the local videoExcerpt cache
     * instead.
     */
    private static final String VIDEO_EXCEPT_START = "VideoExcerpt_";
    /**
     * Created lazily by getInstance and then reused, so the mFileOcean set on it is seen by every
     * caller.
     */
    private static FileSyncWhiteListHelper sInstance;
    /**
     * Largest batch setWhiteList sends in one setVisibleList call. The modulo checks in
     * setAttachWhiteList and setWhiteList use the literal 50, so the constant and those literals
     * must be changed together.
     */
    private static final int SET_WHITE_PATH_MAX_NUM = 50;
    /**
     * Static and starts as true. setVisibleList sets it to false on an ErrorCode.FAIL reply, and
     * no method here sets it back, so from then on the public sending methods return at once.
     */
    private static boolean mIsSupportWhiteList = true;
    /**
     * Client that receives the whitelist requests. It is null until setFileOcean is called, and
     * while it is null setVisibleList only logs a warning.
     */
    private FileOceanClient mFileOcean;

    private FileSyncWhiteListHelper() {
    }

    public static FileSyncWhiteListHelper getInstance() {
        if (sInstance == null) {
            sInstance = new FileSyncWhiteListHelper();
        }
        return sInstance;
    }

    /**
     * Maps a local path to the path the remote side expects, and returns an empty string when the
     * udid or path is empty. The attachment cache for this udid appears in two spellings, /sdcard
     * and /storage/emulated/0, and both map to /sdcard/. For a PC only the /sdcard spelling is
     * stripped, and the rest goes through updataPcPath. Example for a non-PC device:
     * /storage/emulated/0/Download/a.jpg matches neither cache prefix and becomes
     * /sdcard/Download/a.jpg. A path under no known root is returned unchanged.
     */
    private String getRemotePathByAttachedPath(String deviceUdid, String path, boolean isPC) {
        if (TextUtils.isEmpty(deviceUdid) || TextUtils.isEmpty(path)) {
            return "";
        }
        String attachPathV = "/sdcard/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(deviceUdid) + "/";
        String attachPathV2 = "/storage/emulated/0/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(deviceUdid) + "/";
        if (isPC) {
            return updataPcPath(path.replace(attachPathV, ""));
        }
        // The cache prefixes are tested before the bare /storage/emulated/0/ root. attachPathV2
        // begins with that root, so testing the root first would keep the cache directories in the
        // mapped path.
        if (path.startsWith(attachPathV)) {
            return path.replace(attachPathV, "/sdcard/");
        } else if (path.startsWith(attachPathV2)) {
            return path.replace(attachPathV2, "/sdcard/");
        } else if (path.startsWith("/storage/emulated/0/")) {
            return path.replace("/storage/emulated/0/", "/sdcard/");
        }
        return path;
    }

    // Item types that carry attachments
    private boolean isContainAttchItem(int itemType) {
        if (itemType == 8
                || itemType == 14
                || itemType == 12) {
            return true;
        }
        return false;
    }

    private boolean isVideoExcept(EntityAttach entityAttach) {
        return entityAttach != null && !TextUtils.isEmpty(entityAttach.displayName)
                && entityAttach.displayName.startsWith(VIDEO_EXCEPT_START);
    }

    private boolean isWebPage(int itemType) {
        return itemType == 5 || itemType == 10;
    }

    /**
     * Handles an item that belongs to a device other than the target. Its paths are sent at once
     * in their own setVisibleList call rather than batched, with is_delete 0 meaning ADD and any
     * other value meaning SUB. A type 9 item also sends the composite path from AnnotationManager,
     * and attachment-carrying types also send their attachment rows. isPC describes the target
     * node, while the path mapping uses the item's own device_udid.
     */
    private void setOtherDeviceVisible(WorkSpaceItemEntity item, String nodeId, boolean isPC) {
        if (item == null || TextUtils.isEmpty(item.device_udid) || TextUtils.isEmpty(nodeId)) {
            LogUtils.info(TAG, "setOtherDeviceVisible: param not right");
            return;
        }
        boolean hasNote = item.item_type == 9;
        boolean hasAttach = isContainAttchItem(item.item_type);
        VisibleWhitelistOp op = item.is_delete == 0 ? VisibleWhitelistOp.ADD : VisibleWhitelistOp.SUB;
        ArrayList<String> setWhitePathList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.path)) {
            setWhitePathList.add(getRemotePathByAttachedPath(item.device_udid, item.path, isPC));
            if (hasNote) {
                String notePath = AnnotationManager.getInstance().toCompositePath(item.path);
                setWhitePathList.add(getRemotePathByAttachedPath(item.device_udid, notePath, isPC));
            }
            setVisibleList(setWhitePathList, nodeId, op);
        }
        if (hasAttach) {
            setItemAttachWhiteList(nodeId, item.device_udid, item.item_uuid, op);
        }
    }

    /**
     * Sends one request for the whole list. An empty list, an empty nodeId or a missing client
     * returns without a call. Error replies and exceptions are only logged, so callers never learn
     * of a failure. Only ErrorCode.FAIL has a lasting effect, through mIsSupportWhiteList.
     */
    private void setVisibleList(List<String> setList, String nodeId, VisibleWhitelistOp op) {
        if (setList == null || setList.size() == 0 || TextUtils.isEmpty(nodeId)) {
            return;
        }
        if (this.mFileOcean == null) {
            LogUtils.warn(TAG, "setVisibleList mFileOcean is null");
            return;
        }
        VisibleWhitelistInfo visibleWhiteInfo = new VisibleWhitelistInfo(setList, nodeId, op);
        try {
            ErrorCode errorCode = this.mFileOcean.setVisibleWhitelist(visibleWhiteInfo);
            if (errorCode.getErrorCode() != ErrorCode.SUCCESS.getErrorCode()) {
                LogUtils.warn(TAG, "setVisibleList failed:" + errorCode.getErrorCode() + " msg=" + errorCode.getErrorMsg());
                if (errorCode.getErrorCode() == ErrorCode.FAIL.getErrorCode()) {
                    LogUtils.warn(TAG, "setVisibleList failed: not support white list");
                    mIsSupportWhiteList = false;
                }
            }
        } catch (FileOceanException e2) {
            LogUtils.error(TAG, "setVisibleList FileOceanException err=" + e2.getMessage());
        } catch (Exception e3) {
            MessageFormats.logErrorMessage(e3, new StringBuilder("setVisibleList Exception err="), TAG);
        }
    }

    /**
     * Builds a PC-style path by appending ':' to the text before the first '/'.
     * MiscUtils.appendSuffix receives the original string, that index and the builder, and
     * produces the result. Empty strings and strings with no '/' come back unchanged.
     */
    private String updataPcPath(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        int index = string.indexOf('/');
        if (index != -1) {
            StringBuilder builder = new StringBuilder();
            builder.append(string.substring(0, index));
            builder.append(":");
            return MiscUtils.appendSuffix(string, index, builder);
        }
        return string;
    }

    /**
     * Sends attachment paths in batches of 50. An attachment with a filePath is mapped as a non-PC
     * path. A video excerpt with no filePath but a contentUri gets a path built from parentUuid
     * and fileName, and any other attachment adds nothing. Example: 120 usable attachments give
     * requests of 50 and 50, then 20 after the loop.
     */
    public void setAttachWhiteList(String nodeId, String udid, List<EntityAttach> list, VisibleWhitelistOp op) {
        if (TextUtils.isEmpty(nodeId) || list == null || list.size() == 0 || !mIsSupportWhiteList) {
            return;
        }
        LogUtils.info(TAG, "setAttachWhiteList: node=" + Entities2.maskId(nodeId) + " size=" + list.size());
        ArrayList<String> setList = new ArrayList<>();
        int num = 0;
        Iterator<EntityAttach> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            EntityAttach entityAttach = it.next();
            if (entityAttach != null) {
                if (!TextUtils.isEmpty(entityAttach.filePath)) {
                    setList.add(getRemotePathByAttachedPath(udid, entityAttach.filePath, false));
                    num++;
                } else if (isVideoExcept(entityAttach) && !TextUtils.isEmpty(entityAttach.contentUri)) {
                    String filePath = "sdcard//.com.hihonor.collectcenter/cache/data/local/videoExcerpt/"
                            + entityAttach.parentUuid + "/" + entityAttach.fileName;
                    setList.add(filePath);
                    num++;
                }
                // num grows only when a path is added, so after a flush it can still be a multiple
                // of 50 for the next entries. Those repeats reach setVisibleList with an empty
                // list, which returns without a call.
                if (num > 0 && num % 50 == 0) {
                    setVisibleList(setList, nodeId, op);
                    setList.clear();
                }
            }
        }
        // Sends the remainder that did not fill a batch.
        if (setList.size() > 0) {
            setVisibleList(setList, nodeId, op);
        }
        LogUtils.info(TAG, "setAttachWhiteList: end num=" + num + " operation=" + op);
    }

    /**
     * Must be called before any sending method, because setVisibleList does nothing while the
     * client is null.
     */
    public void setFileOcean(FileOceanClient fileOcean) {
        this.mFileOcean = fileOcean;
    }

    /**
     * Loads the attachment rows whose parent is the given item uuid and hands them to
     * setAttachWhiteList. The DAO is cast to AttachmentDaoImpl to reach getByParentUuid.
     */
    public void setItemAttachWhiteList(String nodeId, String udid, String uuid, VisibleWhitelistOp op) {
        if (TextUtils.isEmpty(nodeId) || TextUtils.isEmpty(udid) || TextUtils.isEmpty(uuid) || !mIsSupportWhiteList) {
            return;
        }
        List<EntityAttach> attachList = ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext()).attachDao()).getByParentUuid(uuid);
        setAttachWhiteList(nodeId, udid, attachList, op);
    }

    /**
     * Sends one path as its own request to the device's node. A device type of "0" is treated as a
     * PC for path mapping.
     */
    public void setWhiteByPathAndDeviceInfo(DeviceInfo deviceInfo, String path, VisibleWhitelistOp op) {
        if (deviceInfo == null || TextUtils.isEmpty(path) || !mIsSupportWhiteList) {
            return;
        }
        ArrayList<String> setList = new ArrayList<>();
        boolean isPC = TextUtils.equals("0", deviceInfo.getDevType());
        setList.add(getRemotePathByAttachedPath(deviceInfo.getUdidId(), path, isPC));
        setVisibleList(setList, deviceInfo.getNodeId(), op);
    }

    /**
     * Sends a set of workspace items to one node, whose device is looked up by udid, and stops if
     * the udid is unknown. Items from other devices go one by one through setOtherDeviceVisible.
     * Items of this device are split by is_delete into an ADD list and a SUB list. Each list is
     * sent in batches of at most SET_WHITE_PATH_MAX_NUM, and what remains is sent after the loop.
     */
    public void setWhiteList(String nodeId, String udid, List<WorkSpaceItemEntity> infos) {
        if (TextUtils.isEmpty(nodeId) || TextUtils.isEmpty(udid) ||
                infos == null || infos.size() == 0 || !mIsSupportWhiteList) {
            return;
        }
        Context context = CollectCenterApplication.instance.getApplicationContext();
        DeviceInfo deviceInfo = ProfileDeviceManager.getInstance(context).getDeviceInfoByUdid(udid);
        if (deviceInfo == null) {
            LogUtils.warn(TAG, "setWhiteList deviceInfo is null");
            return;
        }
        boolean isPC = TextUtils.equals("0", deviceInfo.getDevType());
        LogUtils.info(TAG, "setWhiteList: node=" + Entities2.maskId(nodeId) + " size="
                + infos.size() + " isPC=" + isPC);
        ArrayList<String> setAddList = new ArrayList<>();
        ArrayList<String> setSubList = new ArrayList<>();
        int addNum = 0;
        int subNum = 0;
        for (WorkSpaceItemEntity item : infos) {
            if (item != null && !TextUtils.isEmpty(item.device_udid)) {
                if (!TextUtils.equals(udid, item.device_udid)) {
                    setOtherDeviceVisible(item, nodeId, isPC);
                } else {
                    VisibleWhitelistOp op = item.is_delete == 0 ? VisibleWhitelistOp.ADD : VisibleWhitelistOp.SUB;
                    // An attachment-carrying item without a path only has attachment rows to send.
                    if (TextUtils.isEmpty(item.path) && isContainAttchItem(item.item_type)) {
                        setItemAttachWhiteList(nodeId, udid, item.item_uuid, op);
                    } else {
                        // Web-page types send their attachment rows, and then their own path as
                        // well if they have one.
                        if (isWebPage(item.item_type)) {
                            AttachDao dao = AppDatabase.getInstance(context).attachDao();
                            List<EntityAttach> entityAttachList = ((AttachmentDaoImpl) dao).getByParentUuid(item.item_uuid);
                            setAttachWhiteList(nodeId, udid, entityAttachList, op);
                        }
                        if (!TextUtils.isEmpty(item.path)) {
                            String remoteCompositePath = "";
                            // A type 9 item adds a second, composite path, so it takes two places
                            // in a batch.
                            if (item.item_type == 9) {
                                String compostePath = AnnotationManager.getInstance().toCompositePath(item.path);
                                remoteCompositePath = getRemotePathByAttachedPath(udid,
                                        compostePath, isPC);
                            }
                            String remotePath = getRemotePathByAttachedPath(udid, item.path, isPC);
                            if (op == VisibleWhitelistOp.ADD) {
                                // Flushes before adding when the item's one or two paths would
                                // push the list past the limit, so a batch never exceeds 50.
                                // Example: with 49 paths queued and a type 9 item, 49 + 2 = 51, so
                                // the 49 are sent first and the two new paths start a new list.
                                if (setAddList.size() + (TextUtils.isEmpty(remoteCompositePath) ? 1 : 2) > SET_WHITE_PATH_MAX_NUM) {
                                    setVisibleList(setAddList, nodeId, VisibleWhitelistOp.ADD);
                                    setAddList.clear();
                                }
                                setAddList.add(remotePath);
                                if (!TextUtils.isEmpty(remoteCompositePath)) {
                                    setAddList.add(remoteCompositePath);
                                    addNum++;
                                }
                                addNum++;
                            } else {
                                if (setSubList.size() + (TextUtils.isEmpty(remoteCompositePath) ? 1 : 2) > SET_WHITE_PATH_MAX_NUM) {
                                    setVisibleList(setSubList, nodeId, VisibleWhitelistOp.SUB);
                                    setSubList.clear();
                                }
                                setSubList.add(remotePath);
                                if (!TextUtils.isEmpty(remoteCompositePath)) {
                                    setSubList.add(remoteCompositePath);
                                    subNum++;
                                }
                                subNum++;
                            }
                            // A second flush rule based on the running count of queued paths: when
                            // the count reaches a multiple of 50, the list is sent at once. The
                            // count is not reset on flush, and the empty-list guard in
                            // setVisibleList absorbs a repeat trigger.
                            if (addNum > 0 && addNum % 50 == 0) {
                                setVisibleList(setAddList, nodeId, VisibleWhitelistOp.ADD);
                                setAddList.clear();
                            }
                            if (subNum > 0 && subNum % 50 == 0) {
                                setVisibleList(setSubList, nodeId, VisibleWhitelistOp.SUB);
                                setSubList.clear();
                            }
                        }
                    }
                }
            }
        }
        // Sends what is left in each list after the loop.
        if (!setAddList.isEmpty()) {
            setVisibleList(setAddList, nodeId, VisibleWhitelistOp.ADD);
        }
        if (!setSubList.isEmpty()) {
            setVisibleList(setSubList, nodeId, VisibleWhitelistOp.SUB);
        }
        MessageFormats.logInfoFormatted(addNum, "setWhiteList: end. addNum=", subNum, " subNum=", TAG);
    }

    /**
     * Adds each selected export entry to the whitelist of its own device's node, always with ADD
     * and one request per entry. Entries whose device is unknown are skipped. Attachment-carrying
     * types without a path send their attachment rows, and the others send their path.
     */
    public void setWhiteListBySelectData(List<ExportData> dataList) {
        if (dataList == null || dataList.size() == 0 || !mIsSupportWhiteList) {
            return;
        }
        Context context = CollectCenterApplication.instance.getApplicationContext();
        for (ExportData data : dataList) {
            if (data != null && !TextUtils.isEmpty(data.device_udid)) {
                String udid = data.device_udid;
                DeviceInfo deviceInfo = ProfileDeviceManager.getInstance(context).getDeviceInfoByUdid(udid);
                if (deviceInfo == null) {
                    continue;
                }
                if (TextUtils.isEmpty(data.path) && isContainAttchItem(data.item_type)) {
                    setItemAttachWhiteList(deviceInfo.getNodeId(), udid, data.uuid, VisibleWhitelistOp.ADD);
                } else if (!TextUtils.isEmpty(data.path)) {
                    setWhiteByPathAndDeviceInfo(deviceInfo, data.path, VisibleWhitelistOp.ADD);
                }
            }
        }
    }

    /**
     * Reloads every undeleted workspace item of one device and passes them to setWhiteList for
     * that device's node. The query runs directly on the DAO's Room database. Each row is mapped
     * into a WorkSpaceItemEntityMini and then converted to a full WorkSpaceItemEntity.
     */
    public void setWhiteListByUdid(String udid) {
        if (TextUtils.isEmpty(udid) || !mIsSupportWhiteList) {
            return;
        }
        Context context = CollectCenterApplication.instance.getApplicationContext();
        DeviceInfo deviceInfo = ProfileDeviceManager.getInstance(context).getDeviceInfoByUdid(udid);
        if (deviceInfo == null) {
            LogUtils.warn(TAG, "setWhiteList deviceInfo is null");
            return;
        }
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao();
        // Load all undeleted items of this device
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM  workspace_item WHERE device_udid = ? AND is_delete = 0", 1);
        if (udid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, udid);
        }
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(database, query);
        List<WorkSpaceItemEntityMini> infos;
        try {
            // The column indexes below follow the order of the SELECT list, so adding or moving a
            // column there means shifting every index after it. Nullable text columns are checked
            // with isNull, and numeric columns are read directly.
            infos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WorkSpaceItemEntityMini entityMini = new WorkSpaceItemEntityMini();
                if (cursor.isNull(0)) {
                    entityMini.item_uuid = null;
                } else {
                    entityMini.item_uuid = cursor.getString(0);
                }
                entityMini.item_type = cursor.getInt(1);
                entityMini.sub_item_type = cursor.getInt(2);
                if (cursor.isNull(3)) {
                    entityMini.item_name = null;
                } else {
                    entityMini.item_name = cursor.getString(3);
                }
                if (cursor.isNull(4)) {
                    entityMini.parent_uuid = null;
                } else {
                    entityMini.parent_uuid = cursor.getString(4);
                }
                if (cursor.isNull(5)) {
                    entityMini.path = null;
                } else {
                    entityMini.path = cursor.getString(5);
                }
                if (cursor.isNull(6)) {
                    entityMini.uri = null;
                } else {
                    entityMini.uri = cursor.getString(6);
                }
                if (cursor.isNull(7)) {
                    entityMini.text = null;
                } else {
                    entityMini.text = cursor.getString(7);
                }
                entityMini.from_type = cursor.getInt(8);
                if (cursor.isNull(9)) {
                    entityMini.from_pkg = null;
                } else {
                    entityMini.from_pkg = cursor.getString(9);
                }
                entityMini.is_delete = cursor.getInt(10);
                if (cursor.isNull(11)) {
                    entityMini.device_udid = null;
                } else {
                    entityMini.device_udid = cursor.getString(11);
                }
                entityMini.mDirty = cursor.getInt(12);
                entityMini.mPinnedTop = cursor.getLong(13);
                entityMini.mIndexTime = cursor.getLong(14);
                if (cursor.isNull(15)) {
                    entityMini.note_uuid = null;
                } else {
                    entityMini.note_uuid = cursor.getString(15);
                }
                entityMini.has_note = cursor.getInt(16);
                if (cursor.isNull(17)) {
                    entityMini.hashcode = null;
                } else {
                    entityMini.hashcode = cursor.getString(17);
                }
                if (cursor.isNull(18)) {
                    entityMini.from_desc = null;
                } else {
                    entityMini.from_desc = cursor.getString(18);
                }
                entityMini.folder_Count = cursor.getInt(19);
                if (cursor.isNull(20)) {
                    entityMini.extra_json = null;
                } else {
                    entityMini.extra_json = cursor.getString(20);
                }
                entityMini.create_time = cursor.getLong(21);
                if (cursor.isNull(22)) {
                    entityMini.from_activity = null;
                } else {
                    entityMini.from_activity = cursor.getString(22);
                }
                if (cursor.isNull(23)) {
                    entityMini.category = null;
                } else {
                    entityMini.category = cursor.getString(23);
                }
                if (cursor.isNull(24)) {
                    entityMini.label = null;
                } else {
                    entityMini.label = cursor.getString(24);
                }
                entityMini.request_collection = cursor.getInt(25);
                if (cursor.isNull(26)) {
                    entityMini.rawUserData = null;
                } else {
                    entityMini.rawUserData = cursor.getString(26);
                }
                infos.add(entityMini);
            }
        } finally {
            // The cursor is closed and the query is returned to Room's pool even if mapping a row
            // throws.
            cursor.close();
            query.release();
        }
        if (infos.size() == 0) {
            return;
        }
        List<WorkSpaceItemEntity> setList = new ArrayList<>();
        for (WorkSpaceItemEntityMini entityMini : infos) {
            setList.add(new WorkSpaceItemEntity(entityMini));
        }
        if (setList.size() > 0) {
            setWhiteList(deviceInfo.getNodeId(), udid, setList);
        }
    }

    /**
     * Looks up the device by udid and sends the single path with the given operation. Unknown
     * devices are ignored.
     */
    public void setWhitePathByPathAndUdid(String path, String udid, VisibleWhitelistOp op) {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(udid) && mIsSupportWhiteList) {
            Context context = CollectCenterApplication.instance.getApplicationContext();
            DeviceInfo deviceInfo = ProfileDeviceManager.getInstance(context).getDeviceInfoByUdid(udid);
            if (deviceInfo == null) {
                return;
            }
            setWhiteByPathAndDeviceInfo(deviceInfo, path, op);
        }
    }
}
