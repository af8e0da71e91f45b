/*
 * Takes annotation data sent in a Bundle as a JSON array, copies each entry's four files into a
 * per-item directory, builds workspace item entities from them and hands the list to a background
 * CollectTask. A single entry is saved on its own; any other count first creates a folder, whose
 * uuid buildItemFromJson reads so every item gets it as parent_uuid. The folder is later named
 * from the source app names that buildItemFromJson collects into fromAppNames, which
 * saveAnnotations clears at the end. The static path helpers rely on the fixed file names used
 * when copying, swapping the thumbnail name for a sibling file's name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.GlobalAnnotation;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnnotationManager {
    /**
     * Root directory for annotation files; buildItemFromJson appends each item's item_uuid to it
     * to get that item's own directory.
     */
    public static final String annotationDir = MessageFormats.appendPair(Environment.DIRECTORY_DOWNLOADS,
            "/.com.hihonor.collectcenter/cache/data/local/globalComment/", new StringBuilder("/sdcard/"));
    /**
     * Marker file in the same directory as annotationDir; saveAnnotations creates it if absent,
     * following the Android convention that a .nomedia file keeps media scanners from indexing the
     * images beside it.
     */
    public static final String noMediaPath = MessageFormats.appendPair(Environment.DIRECTORY_DOWNLOADS,
            "/.com.hihonor.collectcenter/cache/data/local/globalComment/.nomedia", new StringBuilder("/sdcard/"));


    /**
     * Uuid of the folder created for the current multi-entry save, or null when the save has only
     * one entry; reset to null at the start of each saveAnnotations call.
     */
    public String currentFolderUuid;

    /**
     * Distinct source app names, in first-seen order, gathered by buildItemFromJson during one
     * save and used to name the folder.
     */
    public final ArrayList fromAppNames = new ArrayList();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AnnotationManager instance;


    /**
     * The first null check skips locking once the instance exists; the second, under the class
     * lock, stops two racing threads from each creating one.
     */
    public static AnnotationManager getInstance() {
        if (instance == null) {
            synchronized (AnnotationManager.class) {
                if (instance == null) {
                    instance = new AnnotationManager();
                }
            }
        }
        return instance;
    }


    /**
     * Passes the item through savePersistedItem to WorkSpaceItemRepository.insertItem.
     */
    public static void persistItem(WorkSpaceItemEntity item) {
        savePersistedItem(item);
    }

    /**
     * Strips the thumbnail file name to get the item directory and deletes it. For example,
     * "a/b/THUMBNAIL_IMG.jpg" becomes "a/b/"; split drops the trailing empty piece, so "b" is
     * logged.
     */
    public static void deleteAnnotation(String thumbnailPath) {
        if (thumbnailPath == null) {
            Logger4.error("AnnotationManager", "thumbnailPath is null");
            return;
        }
        String annotaionPath = thumbnailPath.replace("THUMBNAIL_IMG.jpg", "");
        FileUtils2.deleteFile(annotaionPath);
        String[] pathArray = annotaionPath.split("/");
        Logger4.error("AnnotationManager", "delete annotation:" + pathArray[pathArray.length - 1]);
    }

    /**
     * Falls back to creating a new workspace marked current and inserting it when none is current,
     * so callers always get the uuid of some workspace entity.
     */
    public static String getCurrentWorkSpaceUuid() {
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        WorkSpaceEntity curWorkSpace = ((WorkSpaceDao_Impl) AppDatabase.getInstance(context).workSpaceDao()).getCurrentWorkSpace();
        if (curWorkSpace == null) {
            Logger4.error("AnnotationManager", "CurrentWorkSpace is null, insert fail");
            WorkSpaceEntity workSpace = new WorkSpaceEntity();
            workSpace.is_current = 1;
            // Logs the value returned by the insert; the uuid returned below is read from the
            // entity object itself.
            MessageFormats.logInfoLong(((WorkSpaceDao_Impl) AppDatabase.getInstance(context).workSpaceDao()).insert(workSpace), "createItemsFromSendData to Create Current WorkSpace number :", "AnnotationManager");
            curWorkSpace = workSpace;
        }
        StringBuilder sb = new StringBuilder("getCurWorkSpaceUuid:");
        MiscUtils2.logBuilderMessage(curWorkSpace.pws_uuid, "AnnotationManager", sb);
        return curWorkSpace.pws_uuid;
    }


    private static void savePersistedItem(WorkSpaceItemEntity item) {
        WorkSpaceItemRepository.insertItem(item);
    }


    /**
     * Returns null when data is null, when any of the four file URIs is empty, or when a required
     * key is missing, since getString throws JSONException and the catch below returns null.
     */
    public final WorkSpaceItemEntity buildItemFromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
        try {
            String backgroundImg = data.getString("backgroundImg");
            String compositeImg = data.getString("compositeImg");
            String thumbnailImg = data.getString("thumbnailImg");
            String entFile = data.getString("entFile");
            if (TextUtils.isEmpty(backgroundImg) || TextUtils.isEmpty(compositeImg) || (TextUtils.isEmpty(thumbnailImg)) || (TextUtils.isEmpty(entFile))) {
                Logger4.error("AnnotationManager", "buildItemFromJson fail, some uri is invalid.");
                return null;
            }

            workSpaceItemEntity.pws_uuid = getCurrentWorkSpaceUuid();
            workSpaceItemEntity.item_type = 9;
            workSpaceItemEntity.from_type = 8;
            // The name is the current time in milliseconds as a decimal string.
            workSpaceItemEntity.item_name = String.valueOf(System.currentTimeMillis());
            // Only a multi-entry save has a folder; otherwise parent_uuid keeps whatever the new
            // entity starts with.
            if (currentFolderUuid != null) {
                workSpaceItemEntity.parent_uuid = currentFolderUuid;
            }
            // Each item gets its own directory under annotationDir, named by the item_uuid the new
            // entity already holds.
            String mSavePath = annotationDir + workSpaceItemEntity.item_uuid;
            // The fixed target names are the ones deleteAnnotation, toCompositePath, toTextPath
            // and toBackImgPath depend on, so they must stay in step with those methods.
            String bgImgPath = FileUtils2.copyFileForPath(Uri.parse(backgroundImg), mSavePath, "BACK_IMG.jpg");
            String compositeImgPath = FileUtils2.copyFileForPath(Uri.parse(compositeImg), mSavePath, "COMPOSITE_IMG.jpg");
            String entFilePath = FileUtils2.copyFileForPath(Uri.parse(entFile), mSavePath, "ENT.txt");
            String thumbnailImgPath = FileUtils2.copyFileForPath(Uri.parse(thumbnailImg), mSavePath, "THUMBNAIL_IMG.jpg");
            GlobalAnnotation sources = new GlobalAnnotation();
            sources.setImagePath(bgImgPath);
            sources.setCompositePath(compositeImgPath);
            sources.setEntPath(entFilePath);
            sources.setThumbnailPath(thumbnailImgPath);
            sources.setFromAppName(data.getString("fromApp"));
            sources.setFromPkgName(data.getString("packageName"));
            workSpaceItemEntity.mSources = sources;

            // Adds each source app name once, so three entries from one app leave a single name
            // and the folder gets the one-app title.
            if (sources.getFromAppName() != null && !fromAppNames.contains(sources.getFromAppName())) {
                fromAppNames.add(sources.getFromAppName());
            }

            workSpaceItemEntity.from_pkg = sources.getFromPkgName();
            workSpaceItemEntity.from_desc = createFromDesc(sources.getFromPkgName());
            workSpaceItemEntity.path = thumbnailImgPath;
            // The hashcode and uri are derived from the entity, so they are computed only after
            // the fields above are set.
            workSpaceItemEntity.hashcode = new CollectItemHelper(workSpaceItemEntity.item_type,
                    3).describeItem(new WorkSpaceItemEntityMini(workSpaceItemEntity));
            workSpaceItemEntity.uri = DistributedFilesManagerUtils.getItemUri(workSpaceItemEntity);
            // The list thumbnail is made from the composite image, not from the copied thumbnail
            // file.
            workSpaceItemEntity.setThumbnail(AppInfoUtils.getThumbnail(2, compositeImgPath));
            Bitmap sourceIcon = AppInfoUtils.getAppIcon(workSpaceItemEntity.from_pkg);
            if (sourceIcon != null) {
                // The icon is converted to a string before the bitmap is recycled; swapping these
                // two calls would convert a recycled bitmap.
                workSpaceItemEntity.setSourceThumbnail(BitmapUtils2.iconToString(sourceIcon));
                CollectCenterUtils.recycleBitmap(sourceIcon);
            }

            workSpaceItemEntity.position = System.currentTimeMillis();
            LogicUtils.instance.updateImageRatio(CollectCenterApplication.baseInstance, workSpaceItemEntity);
            Logger4.info("AnnotationManager", "buildItemFromJson success");
            return workSpaceItemEntity;
        } catch (JSONException jsonException) {
            Logger4.error("AnnotationManager", "buildItemFromJson jsonException:" + jsonException);
            return null;
        }
    }

    /**
     * Builds a JSON string such as {"from_app_name":"Notes"}; if the name is null, org.json's put
     * drops the key, and a put failure is only logged, so either case yields "{}".
     */
    private String createFromDesc(String packageName) {
        String displayName = AppInfoUtils.getAppName(packageName);
        JSONObject jsonFromDesc = new JSONObject();
        try {
            jsonFromDesc.put("from_app_name", displayName);
        } catch (JSONException e) {
            Logger4.error("AnnotationManager", "create JSONObject error");
        }
        return jsonFromDesc.toString();
    }

    /**
     * Builds a folder entity, queues its insertion on the TaskExecutor, and records its uuid right
     * away without waiting for the task, so the buildItemFromJson calls that follow can attach
     * items to it.
     */
    private void createFolderForAnnotation(Context context) {
        if (context == null) {
            Logger4.error("AnnotationManager", "mRecyclerView is null");
            return;
        }
        WorkSpaceItemEntity folderItem = new WorkSpaceItemEntity();
        folderItem.item_name = FieldElement.generateUniqueGroupName(context);
        folderItem.pws_uuid = getCurrentWorkSpaceUuid();
        folderItem.item_type = 7;
        folderItem.folder_count = 0;
        folderItem.position = System.currentTimeMillis();
        folderItem.from_type = 8;
        TaskExecutor.getInstance().execute(new WorkspaceItemTask(context, folderItem, 0));
        currentFolderUuid = folderItem.item_uuid;
    }

    /**
     * Replaces every occurrence of the thumbnail name, for example ".../x/THUMBNAIL_IMG.jpg"
     * becomes ".../x/COMPOSITE_IMG.jpg".
     */
    public static String toCompositePath(String uri) {
        if (uri == null) {
            Logger4.error("AnnotationManager", "uri is null");
            return null;
        }
        return uri.replace("THUMBNAIL_IMG.jpg", "COMPOSITE_IMG.jpg");
    }

    /** The writing-trace file ("ENT.txt") in the same item directory as the thumbnail. */
    public static String toTextPath(String uri) {
        if (uri == null) {
            Logger4.error("AnnotationManager", "uri is null");
            return null;
        }
        return uri.replace("THUMBNAIL_IMG.jpg", "ENT.txt");
    }

    /** The background image ("BACK_IMG.jpg") in the same item directory as the thumbnail. */
    public static String toBackImgPath(String uri) {
        if (uri == null) {
            Logger4.error("AnnotationManager", "uri is null");
            return null;
        }
        return uri.replace("THUMBNAIL_IMG.jpg", "BACK_IMG.jpg");
    }


    /**
     * Returns a Bundle whose "is_success" is true once the save task has been queued; it does not
     * wait for the items to be stored. Each failure path reports through ReportHelper and returns
     * false.
     */
    public final Bundle saveAnnotations(Bundle extra) {
        // A local alias to the same list object, so the clear near the end empties the field.
        ArrayList fromAppNames = this.fromAppNames;
        Bundle result = new Bundle();
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        if (extra == null) {
            Logger4.error("AnnotationManager", "extras is null");
            result.putBoolean("is_success", false);
            ReportHelper.reportStartCollectCenter(8, 100);
            return result;
        }

        // A failure to create the marker file is only logged; saving goes on.
        File noMediaFile = new File(noMediaPath);
        if (!noMediaFile.exists()) {
            Logger4.info("AnnotationManager", "NO_MEDIA_FILE doesn't exist");
            try {
                boolean isCreatedSuccess = noMediaFile.createNewFile();
                if (!isCreatedSuccess) {
                    Logger4.error("AnnotationManager", "create file .nomedia failed");
                }
            } catch (IOException e) {
                Logger4.errorWithCause("AnnotationManager", "create file .nomedia exception:", e);
            }
        } else {
            Logger4.info("AnnotationManager", "NO_MEDIA_FILE exists already");
        }

        // The "annotationsData" extra must hold a JSON array string of entry objects.
        String dataJsonStr = extra.getString("annotationsData");
        if (dataJsonStr == null) {
            Logger4.error("AnnotationManager", "dataJsonStr is null");
            result.putBoolean("is_success", false);
            ReportHelper.reportStartCollectCenter(8, 100);
            return result;
        }


        try {
            // Cleared so that a folder from an earlier save is never reused as the parent.
            currentFolderUuid = null;
            ArrayList<WorkSpaceItemEntity> itemEntityList = new ArrayList<>();
            JSONArray dataArr = new JSONArray(dataJsonStr);
            int dataArrLength = dataArr.length();
            WorkSpaceItemEntity workSpaceItemEntity;
            // Only exactly one entry skips the folder; any other length, including zero, creates a
            // folder first.
            if (dataArrLength == 1) {
                workSpaceItemEntity = buildItemFromJson(dataArr.getJSONObject(0));
                if (workSpaceItemEntity != null) {
                    LogicUtils.instance.updateImageRatio(context, workSpaceItemEntity);
                    itemEntityList.add(workSpaceItemEntity);
                }
            } else {
                createFolderForAnnotation(context);
                // Walks the array from last to first, so with three entries the list holds entries
                // 2, 1, 0 in that order.
                for (int i = dataArrLength - 1; i >= 0; i--) {
                    workSpaceItemEntity = buildItemFromJson(dataArr.getJSONObject(i));
                    if (workSpaceItemEntity != null) {
                        itemEntityList.add(workSpaceItemEntity);
                    }
                }
            }

            // In the single-entry case currentFolderUuid is null at this point.
            NoteRecord folderItemEntity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).workSpaceItemDao())
                    .findByUuid(currentFolderUuid);
            if (folderItemEntity != null) {
                Context worksContext =CollectCenterApplication.baseInstance.getApplicationContext();
                // Naming rule: no names gives a unique group name, one name fills the one-app
                // string, and several pass MessageFormats.getFromEnd(1, fromAppNames) into the
                // many-app string.
                if (fromAppNames.isEmpty()) {
                    folderItemEntity.item_name = FieldElement.generateUniqueGroupName(worksContext);
                } else if (fromAppNames.size() == 1) {
                    folderItemEntity.item_name = worksContext.getString(
                            StringResources2.folder_name_for_one_annotation, fromAppNames.get(0));
                } else {
                    folderItemEntity.item_name = worksContext.getString(
                            StringResources2.folder_name_for_more_annotation,
                            MessageFormats.getFromEnd(1, fromAppNames));
                }
            }


            int count = itemEntityList.size();
            // The first item's package is reported, or "" when no entry produced an item.
            String packageName = count > 0 ? itemEntityList.get(0).from_pkg : "";
            ReportHelper.reportUserCollectingNoSize(0, 8, -1, packageName, "", itemEntityList);

            // The task receives the item list and the folder entity, which may be null.
            TaskExecutor.getInstance().execute(new CollectTask(this, context, itemEntityList, folderItemEntity,
                    0));

            // Cleared after the folder name has been set, so the next save starts with no names.
            fromAppNames.clear();
            result.putBoolean("is_success", true);
            return result;

        } catch (JSONException jsonException) {
            Logger4.error("AnnotationManager", "saveAnnotations jsonException:" + jsonException.getMessage());
            ReportHelper.reportStartCollectCenter(8, 100);
            ReportHelper.reportUserCollectingNoSize(100, 8, 9, "",
                    "", new ArrayList<>());
            result.putBoolean("is_success", false);
            return result;
        }

    }

}
