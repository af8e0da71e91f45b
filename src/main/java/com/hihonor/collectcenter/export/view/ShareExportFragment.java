/*
 * Hosts the bottom-sheet panel that previews the queued items and lets the user act on the current
 * selection. FileShareExportManager is the shared hub: it supplies the export list shown in the
 * horizontal preview and the current selection, and it holds the preview view while this
 * fragment's view exists. Each selection change updates the count label and rebuilds the action
 * row (share, save, export, archive and note targets). Which actions are visible depends on the
 * selection and on which packages are enabled. Tapping an action hands the selection to
 * ShareManager or SaveManager, or to a popup of document types that leads to MergeSortActivity.
 * For archiving, a background flow writes html and txt copies under Downloads and then starts the
 * file manager's compress screen with their paths.
 */
package com.hihonor.collectcenter.export.view;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.ExportItemBean;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.HandleFileManager;
import com.hihonor.collectcenter.export.manager.FileMergeManager;
import com.hihonor.collectcenter.export.manager.FileShareExportManager;
import com.hihonor.collectcenter.export.manager.SaveManager;
import com.hihonor.collectcenter.export.manager.ShareManager;
import com.hihonor.collectcenter.export.task.BuildExportDataTask;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.DebugLog;
import unnamed.DimenIds;
import unnamed.DistributedFilesManagerUtils;
import unnamed.DrawableResourceIds;
import unnamed.ExportData;
import unnamed.FileUtils2;
import unnamed.FileUtils3;
import unnamed.AppLists;
import unnamed.StringResIds;
import unnamed.ViewIds;
import unnamed.NotesHtmlUtils;
import unnamed.Logger4;
import unnamed.NoteRecord;
import unnamed.StringResources2;
import unnamed.AnnotationManager;
import unnamed.ActivityLifecycleListener;
import unnamed.AttachmentDaoImpl;
import unnamed.MiscUtils2;
import unnamed.CommonUtilMethod;
import unnamed.ExportFileHelper;
import unnamed.MessageFormats;
import unnamed.StringBuilderHelper;
import unnamed.ReportHelper;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.WorkspaceItemUpdater;
import unnamed.WebCollectionTaskManager;
import unnamed.MimeTypeUtils;
import unnamed.MenuItemClickHandler;
import unnamed.CollectCenterUtils;
import unnamed.LayoutIds;
import unnamed.TaskExecutor;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.core.content.ContextCompat;
import unnamed.CreateTxtFilesTask;

/**
 * Serves as the callback for both lists. The preview list reports selection changes through
 * onSelectedListChanged, and the action row reports taps through onItemClick.
 */
public class ShareExportFragment extends Fragment implements
        ShareExportPreviewRecyclerView.OnSelectedListChangedCallback, ShareAndExportItemAdapter.OnItemClickListener {
    private static final String TAG = "ShareExportFragment";

    /**
     * Text size in dip handed to setAutoTextSize for the selected-count label.
     */
    private static final int TOOLBAR_TITLE_SIZE = 20;

    /**
     * Sheet width fraction used in portrait on tablets and large screens: the full width.
     */
    private static final float BOTTOM_SHEET_WIDTH_PERCENT = 1f;

    /**
     * Sheet width fraction used in landscape on tablets and large screens, where the sheet is
     * narrowed to 60% of the width.
     */
    private static final float BOTTOM_SHEET_WIDTH_PERCENT_LAND = 0.6f;

    /**
     * Fraction of the screen height kept as a gap above the expanded sheet in landscape; see
     * initLayoutSize for a worked value.
     */
    private static final float SHEET_HEIGHT_TOP_TO_SCREEN_PERCENT = 0.45f;

    /**
     * Marker searched for in an item uri. The text between it and the last slash is read as an
     * attachment uuid by getEntityFromUri.
     */
    private static final String VIDEO_EXCERPT_FILE_LABEL = "attach/";
    /**
     * The next two constants form the middle part of the archive name; zipSelect picks one via
     * FileUtils3.isChinaRegion.
     */
    private static final String ZIP_FILE_NAME_CN = "压缩";
    private static final String ZIP_FILE_NAME_EN = "compress";

    private View mRootLayout;

    /**
     * Horizontal preview list. It owns the selection state, and both the count label and the
     * action row are derived from that state.
     */
    private ShareExportPreviewRecyclerView mRecyclerView;

    /**
     * Items shown in the preview, read from FileShareExportManager.getExportList in onCreateView
     * before the list is built.
     */
    private List<WorkSpaceItemEntity> mExportData;

    private HwTextView tvSelectFileCount;

    private HwBottomSheet mBottomSheetMain;

    /**
     * Adapter of the preview list. It is recreated on every refreshView, so only the latest
     * instance is held here.
     */
    private ShareExportListAdapter mShareExportAdapter;

    /**
     * Created once and added once, because initRecyclerView runs again on each configuration
     * change and would otherwise stack spacing.
     */
    private MergeSortItemDecoration mMergeSortItemDecoration;

    private HwRecyclerView mShareAndExportRecyclerView;

    private ShareAndExportItemAdapter mShareAndExportItemAdapter;

    /**
     * Rows of the action bar. The list is replaced as a whole by initShareAndExportData each time
     * the selection or configuration changes.
     */
    private List<ExportAndShareItem> mItemData;

    private Context mContext;

    /**
     * The currently open export-type popup. exportFile dismisses any previous one before creating
     * a new one, so at most one is open at a time.
     */
    private PopupMenu mPopMenu = null;

    private final float MAGIC_DISABLE_ALPHA = 0.38f;

    /**
     * Toggles the tapped preview card between selected and unselected, then redraws the whole
     * preview so every card shows its new state. Views of any other type are ignored. Always
     * returns false.
     */
    private final HwRecyclerView.OnItemClickListener mItemClickListener =
            new HwRecyclerView.OnItemClickListener() {
                @Override
                public boolean onItemClick(View view, int position, long id) {
                    DebugLog.debug(TAG, "onItemClick...");
                    if (view instanceof ShareExportItemView) {
                        ShareExportItemView preView = (ShareExportItemView) view;
                        if (preView.isSelected()) {
                            mRecyclerView.removeSelectedItemView(preView);
                        } else {
                            mRecyclerView.addSelectedItemView(preView);
                        }
                        mShareExportAdapter.notifyDataSetChanged();
                    }
                    return false;
                }
            };

    /**
     * Inverted check: true means the caller must stop. This is the case when the context or list
     * is null, or the list is empty. Each case logs a distinct message. false means there is at
     * least one item to act on.
     */
    private boolean checkNotNullSelectData(List<ExportData> exportData) {
        if (mContext == null || exportData == null) {
            Logger4.error(TAG, "context or exportData is null");
            return true;
        }
        if (exportData.size() == 0) {
            Logger4.warn(TAG, "exportData is empty");
            return true;
        }
        return false;
    }

    /**
     * 复制文件到下载目录下的指定子目录
     * @param uri 源uri
     * @param filePath 保存的二级目录
     * @param fileName 保存的文件名
     * @return 返回新建文件Uri对应的字符串,源uri为空或新建失败时返回空字符串
     */
    private static String copyFileToDestPath(Uri uri, String filePath, String fileName) {
        // With no source the copy is skipped, and the empty string marks failure, matching the
        // other failure returns.
        if (uri == null) {
            return "";
        }
        // The path built from the Downloads directory name and filePath is only used through File.
        // The location of the inserted entry comes from RELATIVE_PATH below.
        StringBuilder subDir = new StringBuilder();
        String path = MessageFormats.appendPair(Environment.DIRECTORY_DOWNLOADS, filePath, subDir);   // 相对路径
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            file.mkdirs();
        }

        // Describes the new Downloads entry. The MIME type is derived from the file name's
        // extension, so fileName must end with the intended suffix (copyHtmlForZip passes
        // ".html").
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE,
                MimeTypeUtils.getMimeTypeIgnoreCase(fileName));
        contentValues.put(MediaStore.Files.FileColumns.TITLE, fileName);
        contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS + filePath);
        Uri importedUri = null;
        // A constraint failure on insert is logged and leaves importedUri null, which the next
        // check turns into an empty result.
        try {
            importedUri = CollectCenterApplication.baseInstance.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        } catch (SQLiteConstraintException exception) {
            Logger4.error(TAG, "copyFileToDestPath failed, SQLiteConstraintException occurred.");
        }
        if (importedUri == null) {
            Logger4.error(TAG, "copyFileToDestPath uri is null");
            return "";
        }

        BufferedOutputStream bos = null;
        OutputStream os = null;
        InputStream is = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        boolean copyFailed = false;
        // 1 << 20 = 1,048,576 bytes, so the copy moves at most 1 MiB per read.
        byte[] buffer = new byte[1 << 20];

        try {
            // The source is opened read-only as a descriptor. A null descriptor ends the method
            // early; the finally block still runs and closes what was opened.
            parcelFileDescriptor =
                    CollectCenterApplication.baseInstance.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                Logger4.error(TAG, "copyFileToDataBase: parcelFileDescriptor is null");
                return "";
            }
            // Mode "wt" opens the new entry for writing and truncates it, so the copy starts from
            // an empty file.
            os = CollectCenterApplication.baseInstance.getContentResolver().openOutputStream(importedUri, "wt");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            is = new FileInputStream(fileDescriptor);
            bos = new BufferedOutputStream(os);
            int b;
            // read returns -1 only at end of stream, and each chunk writes exactly the b bytes
            // read. A short final read of, say, 300 bytes writes just those 300.
            while ((b = is.read(buffer)) != -1) {
                bos.write(buffer, 0, b);
            }
            bos.flush();
        } catch (FileNotFoundException e) {
            Logger4.error(TAG, "copyFileToDataBase is FileNotFoundException");
        } catch (IOException e) {
            Logger4.error(TAG, "copyFileToDataBase is IOException");
            // Only an IOException during the copy marks the entry for removal below, so a
            // half-written file does not stay in Downloads.
            copyFailed = true;
        } finally {
            // Each stream is closed only if it was opened. A failure while closing is logged and
            // does not change the result.
            try {
                if (os != null) {
                    os.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e2) {
                Logger4.error(TAG, "copyFileToDataBase close is IOException");
            }
        }
        // The inserted entry is deleted so a failed copy leaves no partial entry, and the caller
        // sees an empty string.
        if (copyFailed) {
            CollectCenterApplication.baseInstance.getContentResolver().delete(importedUri, null, null);
            return "";
        }
        return importedUri.toString();
    }

    /**
     * Writes one html copy per html-producing item into
     * Downloads/…/document/zip/<index>/<sanitized name>.html. The index is the item's position in
     * the list, so two items with the same name land in different folders. getSelectedScanFilePath
     * rebuilds these paths with the same layout, so the two must change together.
     */
    private void copyHtmlForZip(List<ExportData> exportDataList) {
        if (exportDataList == null || exportDataList.size() == 0) {
            Logger4.info(TAG, "copyHtmlForZip, export is empty");
            return;
        }
        for (int i = 0; i < exportDataList.size(); i++) {
            ExportData exportData = exportDataList.get(i);
            // Only item types 5 and 10 are copied; every other type is skipped but still uses up
            // its index.
            if (!(exportData.item_type == 5 || exportData.item_type == 10)) {
                continue;
            }
            String newPath = FileUtils2.sanitizeFileName(exportData.item_name);

            StringBuilder builder = new StringBuilder();
            builder.append("/collectcenter/cache/local/data/document/zip/");
            builder.append(String.valueOf(i));
            String finalPath = builder.toString();
            copyFileToDestPath(Uri.parse(exportData.uri),
                    finalPath,
                    MiscUtils2.joinTwo(newPath, ".html"));
        }
    }

    /**
     * Shows a popup of the document types that some installed app supports for the current
     * selection, anchored to the tapped action-row view. Each menu item's id is the type's doc
     * type, and menu ids decide the flow in handleMenuItemClick.
     */
    private void exportFile(int position) {
        List<ExportData> exportDataList = FileShareExportManager.getInstance().getSelectedExportData();
        if (exportDataList == null || exportDataList.size() == 0) {
            Logger4.error(TAG, "export file failed, exportDataList is null");
            return;
        }

        // Compound items are split first, so the supported types are computed on the same
        // flattened list that the merge flow later uses.
        ExportUtils.dismantlingComplexItems(exportDataList, true);
        Set<String> appList = ExportUtils.getSupportDocType(mContext, exportDataList);
        List<ExportItemBean> exportTypeList = ExportUtils.getExportTypeList(mContext, appList);
        if (exportTypeList.size() == 0) {
            Logger4.error(TAG, "export file failed, exportTypeList is null");
            return;
        }
        if (mPopMenu != null) {
            mPopMenu.dismiss();
        }

        // The anchor is the on-screen view at the tapped position of the action row.
        View view = mShareAndExportRecyclerView.getLayoutManager().findViewByPosition(position);
        mPopMenu = new PopupMenu(getContext(), view);
        Menu menu = mPopMenu.getMenu();
        // Items are added to group 0 with order i, so the menu keeps the order of exportTypeList,
        // and null entries are skipped.
        menu.removeGroup(0);
        for (int i = 0; i < exportTypeList.size(); i++) {
            ExportItemBean exportItemBean = exportTypeList.get(i);
            if (exportItemBean == null) {
                continue;
            }
            menu.add(0, exportItemBean.getDocType(), i, exportItemBean.getAppname());
        }
        setMenuItemClickListener();
        mPopMenu.show();
    }

    /**
     * Runs off the calling thread. BuildExportDataTask turns the selection into export data, and
     * on success the html files are written by copyHtmlForZip. The caller does not wait for this,
     * so the files may appear after zipSelect has already sent its intent. On error only a log
     * line is written.
     */
    private void exportWebPage(List<ExportData> selectedExportData) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                new BuildExportDataTask(mContext, new BuildExportDataTask.BuildExportCallback() {
                    @Override
                    public void onError() {
                        Logger4.error(TAG, "Build ExportData Task error");
                    }

                    @Override
                    public void onSuccess(List<ExportData> result) {
                        Logger4.info(TAG, "copyHtmlForZip");
                        copyHtmlForZip(result);
                    }
                }).buildExportData(selectedExportData);
            }
        });
    }

    /**
     * Maps an attachment to a path in the local cache of files from another device. The attachment
     * directory plus file name has its "/storage/emulated/0/" prefix replaced by the cache attach
     * folder plus a per-device folder derived from the parent item's device id. A null attachment
     * yields an empty string.
     */
    private String getAttachPath(EntityAttach attach) {
        if (attach == null) {
            Logger4.error(TAG, "attach is null");
            return "";
        }
        WorkspaceItemUpdater workspaceItemUpdater = AppDatabase.getInstance(getContext()).getWorkSpaceItemDao();
        // The parent record is looked up only to read its device id for the folder name.
        NoteRecord itemEntity = ((WorkSpaceItemDaoImpl) workspaceItemUpdater).findByUuid(attach.parentUuid);
        String uuid = attach.parentUuid;
        String featureString = NotesHtmlUtils.getAttachDirPath(uuid);
        String path = (featureString+attach.fileName);
        String newPath = path.replace("/storage/emulated/0/", "/sdcard/.com.hihonor.collectcenter/cache/data/attach/"+DistributedFilesManagerUtils.getFilePathUdid(itemEntity.device_udid)+"/");
        return newPath.toString();
    }

    /**
     * Reads the uuid between "attach/" and the last slash of the uri, then loads that attachment
     * record. Example: for ".../attach/ab12/clip.mp4" the label ends just before "ab12" and the
     * last slash follows it, so the uuid is "ab12". An empty uri or a uri missing either marker
     * returns null.
     */
    private EntityAttach getEntityFromUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            Logger4.error(TAG, "uriString is empty");
            return null;
        }
        int uuidStartIndex = uri.lastIndexOf("/");
        int temp = uri.lastIndexOf(VIDEO_EXCERPT_FILE_LABEL);
        if (uuidStartIndex == -1 || temp == -1) {
            Logger4.error(TAG, "getUuidFromUri invalid");
            return null;
        }
        String uuid = uri.substring(temp + VIDEO_EXCERPT_FILE_LABEL.length(), uuidStartIndex);
        return ((AttachmentDaoImpl) AppDatabase.getInstance(getContext()).getAttachDao()).findByUuid(uuid);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty extras instead of the Fragment default, so view models created for this
        // fragment receive no arguments or saved-state hooks through the extras.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Predicts the html paths that copyHtmlForZip writes, as absolute paths under the public
     * Downloads directory. For types 5 and 10 at list index i it gives
     * .../document/zip/<i>/<sanitized name>.html. The file manager uses these to know which files
     * to wait for.
     */
    private ArrayList<String> getSelectedScanFilePath(List<ExportData> itemDataList) {
        ArrayList<String> filesPath = new ArrayList<>();
        StringBuilder pathBuilder = new StringBuilder(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
                + "/collectcenter/cache/local/data/document/zip/");
        for (int index = 0; index < itemDataList.size(); index++) {
            ExportData itemData = itemDataList.get(index);

            if (itemData.item_type == 5 || itemData.item_type == 10) {
                String path = pathBuilder.toString() +
                        index + "/"
                        + FileUtils2.sanitizeFileName(itemData.item_name) + ".html";
                filesPath.add(path);
            }
        }
        return filesPath;
    }

    /**
     * Turns each selected item into the file path handed to the compressor, skipping null items
     * and type 7. Items without a device id are local: their path comes from the path field or,
     * failing that, the uri's path. Items with a device id use paths that point into the cache of
     * files from another device. The result can contain empty or null entries, which zipSelect
     * filters.
     */
    public ArrayList<String> getSelectedItemData(List<ExportData> itemDataList) {
        ArrayList<String> filesPath = new ArrayList<>();
        if (itemDataList == null) {
            return filesPath;
        }
        for (ExportData itemData : itemDataList) {
            if (itemData != null && itemData.item_type != 7) {
                if (TextUtils.isEmpty(itemData.device_udid)) {
                    String path = itemData.path;
                    if (TextUtils.isEmpty(path)) {
                        if (!TextUtils.isEmpty(itemData.uri)) {
                            Uri uri = Uri.parse(itemData.uri);
                            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                                path = uri.getPath();
                                MessageFormats.logInfoPair("path by uri: ", path, TAG);
                            }
                        }
                    }
                    StringBuilder typeLog = new StringBuilder("data.item_type: ");
                    MessageFormats.logInfoAppended(TAG, itemData.item_type, typeLog);
                    // Local video-excerpt attachments of types 2 and 3 store paths under
                    // "/my_external"; that prefix is swapped for the real external storage root.
                    if (itemData.isVideoExcerptAttachment &&
                            (itemData.item_type == 3 || itemData.item_type == 2)) {
                        path = path.replace("/my_external",
                                Environment.getExternalStorageDirectory().getPath());
                    } else if (itemData.item_type == 9) {
                        // Type 9 uses the composite path built from the stored path, not the
                        // stored path itself.
                        path = AnnotationManager.getInstance().toCompositePath(itemData.path);
                    }
                    filesPath.add(path);
                } else {
                    // Remote video-excerpt attachments are resolved through the attachment table
                    // only when the uri carries the "attach/" marker. Without the marker, nothing
                    // is added for the item.
                    if (itemData.isVideoExcerptAttachment &&
                            (itemData.item_type == 3 || itemData.item_type == 2)) {
                        if (!TextUtils.isEmpty(itemData.uri) && itemData.uri.contains(VIDEO_EXCERPT_FILE_LABEL)) {
                            EntityAttach attach = getEntityFromUri(itemData.uri);
                            String uriPath = getAttachPath(attach);
                            filesPath.add(uriPath);
                        }
                    } else if (itemData.item_type == 9) {
                        String newPath = AnnotationManager.getInstance().toCompositePath(itemData.path);
                        filesPath.add(newPath);
                    } else {
                        filesPath.add(itemData.path);
                    }

                }
            }
        }
        return filesPath;
    }

    /**
     * Stores the flattened selection and the chosen type in FileMergeManager, then opens
     * MergeSortActivity, which runs as a separate screen. The merge info is cleared before it is
     * set, so no state from an earlier run remains. App switching is disabled before the launch.
     * The popup is dropped and the host activity finishes, since this panel is not returned to.
     */
    private void gotoMergeFilePage(int menuId, boolean isZip) {
        List<ExportData> exportDataList = FileShareExportManager.getInstance().getSelectedExportData();
        // 将复合类型拆分成子item类型
        ExportUtils.dismantlingComplexItems(exportDataList, true);

        FileMergeManager.getInstance().clearMergeInfo();
        FileMergeManager.getInstance().initMergeInfo(exportDataList, menuId, isZip);
        Intent intent = new Intent(mContext, MergeSortActivity.class);
        ActivityLifecycleListener.getInstance().disableAppSwitch();
        CollectCenterUtils.startActivityInWindowMode(mContext, intent);

        if (mPopMenu != null) {
            mPopMenu.dismiss();
            mPopMenu = null;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Configures the sheet's blur, enter and exit animations, keyboard handling and shrink
     * behavior. The listener finishes the host activity once the sheet collapses or hides, so
     * dragging the sheet away closes the whole screen. Without an activity or window, the sheet is
     * looked up but left unconfigured.
     */
    private void initBottomSheetMain(boolean isLand) {
        mBottomSheetMain = mRootLayout.findViewById(ViewIds.bottom_sheet_main);
        if (getActivity() == null || getActivity().getWindow() == null) {
            Logger4.error(TAG, "init BottomSheet failed, getActivity is null");
            return;
        }
        mBottomSheetMain.setDragViewBlurFlags(getActivity(), getActivity().getWindow().getAttributes());
        mBottomSheetMain.setAnimateWhenCreate(true);
        mBottomSheetMain.setAnimateWhenExit(true);
        mBottomSheetMain.setEnableKeyboardListen(false);
        mBottomSheetMain.setIsShrinkToBottom(true);
        mBottomSheetMain.addSheetSlideListener(new com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetSlideListener() {
            @Override
            public void onSheetSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onSheetStateChanged(@NonNull View bottomSheet,
                    @NonNull com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState previousState,
                    @NonNull com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState newState) {
                if (newState == com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.COLLAPSED
                        || newState == com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.HIDDEN) {
                    requireActivity().finish();
                }
            }
        });
    }

    /**
     * 初始化印象笔记入口
     * @param exportDataList 导出项数据列表
     */
    private void initEvernoteView(List<ExportData> exportDataList) {
        // The icon and label come from the target package's own resources, using ids read from its
        // metadata. If either the resources or the metadata cannot be found, the entry is not
        // added at all.
        FileShareExportManager manager = FileShareExportManager.getInstance();
        Resources resources = manager.getResourcesByPackage(mContext, "com.yinxiang");
        ResolveInfo info = manager.getAtomicAppResInfo(mContext, "com.yinxiang");
        BaseBundle data = manager.getAppMetaData(mContext, info);
        if (resources == null || data == null) {
            return;
        }
        int iconId = data.getInt("com.yinxiang.shareAtom.1.icon");
        int labelId = data.getInt("com.yinxiang.shareAtom.1.label");
        // The handling activity is recorded on the manager before the entry is shown, for use when
        // the entry is tapped.
        manager.setMethodActivity(info.activityInfo.name);
        Drawable drawable = null;
        String label = null;
        try {
            drawable = resources.getDrawable(iconId);
            label = resources.getString(labelId);
        } catch (Resources.NotFoundException e) {
            Logger4.error(TAG, "getDrawable or getString has NotFoundException");
        }
        // A missing label or icon falls back to a built-in string and the notepad icon, so the
        // entry always has both.
        if (TextUtils.isEmpty(label)) {
            label = "印象笔记";
        }
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(mContext, DrawableResourceIds.export_save_note_icon);
        }
        ExportAndShareItem item = new ExportAndShareItem(drawable, label, 1, "save_evernote");
        // Visible only when something is selected; it is added to mItemData either way, with
        // visibility as the flag.
        if (exportDataList.size() > 0) {
            item.setViewVisible(Boolean.TRUE);
        } else {
            item.setViewVisible(Boolean.FALSE);
        }
        mItemData.add(item);
    }

    /**
     * Phones that are not large screens keep the sheet's own defaults. In landscape the sheet is
     * expanded at 60% width, with a gap above it of 0.45 × screen height. Example: heightPixels
     * 2000 gives (int)(0.45 × 2000) = 900 px. In portrait it is anchored at full width.
     */
    private void initLayoutSize(boolean isLand) {
        if (!AppLists.isTablet && !CommonUtilMethod.isLargeScreen(mContext)) {
            return;
        }
        if (isLand) {
            mBottomSheetMain.setSheetWidthPercent(BOTTOM_SHEET_WIDTH_PERCENT_LAND);
            mBottomSheetMain.setSheetState(com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.EXPANDED);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int heightGap = (int) (SHEET_HEIGHT_TOP_TO_SCREEN_PERCENT * dm.heightPixels);
            mBottomSheetMain.setHeightGap(heightGap);
        } else {
            mBottomSheetMain.setSheetState(com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.ANCHORED);
            mBottomSheetMain.setSheetWidthPercent(BOTTOM_SHEET_WIDTH_PERCENT);
        }
    }

    /**
     * The order matters. refreshView creates the preview list before selectAll uses it. The label
     * is found before updateSelectInfo writes to it. The action row is built last, so its
     * visibility reflects the full selection.
     */
    private void initMainView() {
        tvSelectFileCount = mRootLayout.findViewById(ViewIds.tv_select_file_count);
        refreshView(CommonUtilMethod.isLandscape(getContext()));
        mRecyclerView.selectAll();
        updateSelectInfo();
        FileShareExportManager.getInstance().setShareExportRecycleView(mRecyclerView);
        initShareAndExportView();
    }

    /**
     * Rebuilt on every configuration change. A new adapter is created and filled from mExportData
     * each time. The selection callback is registered last, after the data is in place.
     */
    private void initRecyclerView() {
        mRecyclerView = mRootLayout.findViewById(ViewIds.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        if (mMergeSortItemDecoration == null) {
            int spacing = (int) requireContext().getResources().getDimension(DimenIds.custom_dp_8);
            mMergeSortItemDecoration = new MergeSortItemDecoration(spacing, spacing);
            mRecyclerView.addItemDecoration(mMergeSortItemDecoration);
        }
        mRecyclerView.enableOverScroll(false);
        mRecyclerView.enablePhysicalFling(false);
        mShareExportAdapter = new ShareExportListAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mShareExportAdapter);
        initSelectData();
        mRecyclerView.setOnItemClickListener(mItemClickListener);
        mRecyclerView.setSelectedUuidListChangedCallback(this);
    }

    /**
     * Does nothing if either the data or the adapter is missing, leaving the preview empty.
     */
    private void initSelectData() {
        if (mExportData != null && mShareExportAdapter != null) {
            mShareExportAdapter.setData(mExportData);
        }
    }

    /**
     * Rebuilds the action row from scratch in a fixed order: share, save, export, zip, notepad,
     * and then the third-party note entry. Most entries are visible only with a non-empty
     * selection. Export also needs at least one supported document type. Zip and notepad are added
     * only when their packages are enabled. Callers must call notifyDataSetChanged after this,
     * since only setItemData is called here.
     */
    private void initShareAndExportData(List<ExportData> exportDataList) {
        Logger4.info(TAG, "exportDataList:" + exportDataList.size());
        mItemData = new ArrayList<>();

        // 将复合类型拆分成子item类型
        ExportUtils.dismantlingComplexItems(exportDataList, true);

        ExportAndShareItem shareItem = new ExportAndShareItem(mContext.getDrawable(DrawableResourceIds.export_share_icon), mContext.getString(StringResources2.share), 1, "share");
        if (exportDataList.size() > 0) {
            shareItem.setViewVisible(Boolean.TRUE);
        } else {
            shareItem.setViewVisible(Boolean.FALSE);
        }
        mItemData.add(shareItem);

        ExportAndShareItem saveItem = new ExportAndShareItem(mContext.getDrawable(DrawableResourceIds.export_save_icon), mContext.getString(StringResources2.save), 1, "save");
        if (exportDataList.size() > 0) {
            saveItem.setViewVisible(Boolean.TRUE);
        } else {
            saveItem.setViewVisible(Boolean.FALSE);
        }
        mItemData.add(saveItem);

        ExportAndShareItem exportItem = new ExportAndShareItem(mContext.getDrawable(DrawableResourceIds.export_file_icon), mContext.getString(StringResources2.export_to_file), 1, "export");
        Set<String> appList = ExportUtils.getSupportDocType(mContext, exportDataList);
        // Export needs both a selection and at least one app-supported doc type; for example, two
        // selected items with no supporting app leave it hidden.
        if (exportDataList.size() > 0 && appList.size() > 0) {
            exportItem.setViewVisible(Boolean.TRUE);
        } else {
            exportItem.setViewVisible(Boolean.FALSE);
        }
        mItemData.add(exportItem);

        ExportAndShareItem zipItem = new ExportAndShareItem(mContext.getDrawable(DrawableResourceIds.export_zip_icon), mContext.getString(StringResources2.export_to_archive), 1, "zip");
        if (isSupportZip(exportDataList)) {
            zipItem.setViewVisible(Boolean.TRUE);
        } else {
            zipItem.setViewVisible(Boolean.FALSE);
        }
        // The zip entry exists only when the file manager package is enabled, because the archive
        // is built by that app's compress screen.
        if (CollectCenterUtils.isAppEnabled(mContext, "com.hihonor.filemanager")) {
            mItemData.add(zipItem);
        }

        if(CollectCenterUtils.isAppEnabled(mContext, "com.hihonor.notepad")) {
            ExportAndShareItem noteItem = new ExportAndShareItem(mContext.getDrawable(DrawableResourceIds.export_save_note_icon), mContext.getString(StringResources2.save_notepad), 1, "save_note");
            if (exportDataList.size() > 0) {
                noteItem.setViewVisible(Boolean.TRUE);
            } else {
                noteItem.setViewVisible(Boolean.FALSE);
            }
            mItemData.add(noteItem);
        }

        initEvernoteView(exportDataList);

        mShareAndExportItemAdapter.setItemData(mItemData);
    }

    /**
     * setOnItemClickListener relies on the adapter created in onCreate, so this must run after
     * onCreate.
     */
    private void initShareAndExportView() {
        mShareAndExportRecyclerView = mRootLayout.findViewById(ViewIds.share_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mShareAndExportRecyclerView.setLayoutManager(layoutManager);
        mShareAndExportRecyclerView.enableOverScroll(false);
        mShareAndExportRecyclerView.enablePhysicalFling(false);
        mShareAndExportItemAdapter.setOnItemClickListener(this);
        mShareAndExportRecyclerView.setAdapter(mShareAndExportItemAdapter);

        List<ExportData> exportDataList = FileShareExportManager.getInstance().getSelectedExportData();
        initShareAndExportData(exportDataList);
    }

    /**
     * True as soon as one item has type 6, 12, 13 or 14, which zipSelect turns into .txt files. A
     * null or empty list is false.
     */
    private boolean isContainText(List<ExportData> exportDataList) {
        if (exportDataList == null || exportDataList.size() == 0) {
            Logger4.info(TAG, "unSupport Zip, exportDataList is empty");
            return false;
        } else {
            boolean isContainText = false;
            for (ExportData exportData : exportDataList) {
                if (exportData.item_type == 6 || exportData.item_type == 12
                        || exportData.item_type == 13 || exportData.item_type == 14) {
                    isContainText = true;
                    break;
                }
            }
            return isContainText;
        }
    }

    /**
     * True only when the file manager package is enabled and the list is non-empty. The package
     * check comes first, so it logs even for an empty selection.
     */
    private boolean isSupportZip(List<ExportData> exportDataList) {
        if (!CollectCenterUtils.isAppEnabled(mContext, "com.hihonor.filemanager")) {
            Logger4.info(TAG, "unSupport Zip, filemanager is not exist");
            return false;
        }
        if (exportDataList == null || exportDataList.size() == 0) {
            Logger4.info(TAG, "unSupport Zip, exportDataList is empty");
            return false;
        }
        return true;
    }

    /**
     * 处理Menu的菜单选项点击事件
     * @param menuItem 菜单选项信息
     * @return 始终返回false
     */
    private boolean handleMenuItemClick(MenuItem menuItem) {
        // Menu ids 1, 2, 4 and 5 pass through unchanged, and only id 1 marks the flow as zip. Any
        // other id leaves menuId at 0 and still opens the merge page; for example, id 3 calls
        // gotoMergeFilePage(0, false).
        int menuId = 0;
        boolean isZIPType = false;
        switch (menuItem.getItemId()) {
            case 1:
                menuId = menuItem.getItemId();
                isZIPType = true;
                break;
            case 2:
                menuId = menuItem.getItemId();
                break;
            case 4:
                menuId = menuItem.getItemId();
                break;
            case 5:
                menuId = menuItem.getItemId();
                break;
            default:
        }
        gotoMergeFilePage(menuId, isZIPType);
        return false;
    }

    /**
     * The sheet must be found in initBottomSheetMain before initLayoutSize sizes it.
     */
    private void refreshView(boolean isLand) {
        initRecyclerView();
        initBottomSheetMain(isLand);
        initLayoutSize(isLand);
    }

    /**
     * The save action is reported before validation, so it is recorded even when nothing is saved.
     */
    private void saveSelect(List<ExportData> exportDataList) {
        Logger4.info(TAG, "save Select");

        ReportHelper.reportUserElementAction(exportDataList, 29,
                0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(mContext)));
        if (checkNotNullSelectData(exportDataList)) {
            return;
        }

        // Computed on the list as passed, before dismantling splits compound items.
        boolean onlyImage = ExportUtils.onlyContainImage(exportDataList);

        ExportUtils.dismantlingComplexItems(exportDataList, true);
        SaveManager.getInstance().handleSaveData(mContext,
                exportDataList, false, onlyImage);
    }

    private void setMenuItemClickListener() {
        // Popup clicks are routed through MenuItemClickHandler with this fragment;
        // dispatchMenuItemClick is the static entry that reaches handleMenuItemClick.
        mPopMenu.setOnMenuItemClickListener(new MenuItemClickHandler(this, 4));
    }

    private void shareSelect(List<ExportData> selectedExportData) {
        if (checkNotNullSelectData(selectedExportData)) {
            return;
        }

        // The count is taken before dismantling, so it is the number of items the user selected,
        // not the number after compound items are split.
        int count = selectedExportData.size();
        ExportUtils.dismantlingComplexItems(selectedExportData, false);
        ShareManager.getInstance().handleShareData(mContext,
                selectedExportData, false, count);
    }

    private void updateSelectInfo() {
        // Holds the number of selected items. A count of 3 picks the plural form of the quantity
        // string and formats 3 into it. Zero shows the "not selected" text instead.
        int height = mRecyclerView.getSelectedSize();
        if (height > 0) {
            String value = getResources().getQuantityString(StringResIds.appbar_collect_selected,
                    height, height);
            tvSelectFileCount.setText(value);
        } else {
            tvSelectFileCount.setText(mContext.getResources().getString(StringResources2.appbar_not_selected_text));
        }
        tvSelectFileCount.setAutoTextSize(TypedValue.COMPLEX_UNIT_DIP, TOOLBAR_TITLE_SIZE);
    }

    /**
     * Runs on a TaskExecutor thread (see onItemClick). It clears the previous zip cache, then
     * writes html and txt copies of the selection into numbered Downloads folders. It sends the
     * file manager's compress screen two lists: the existing file paths, and the paths of files
     * still being written. Reporting follows the launch.
     */
    private void zipSelect(List<ExportData> exportDataList) {
        Logger4.info(TAG, "zip Select");
        FileUtils2.deleteRecursively(Environment.getExternalStorageDirectory()
                + File.separator + WebCollectionTaskManager.CACHE_DIR_PATH + "zip/");
        if (checkNotNullSelectData(exportDataList)) {
            return;
        }

        // 将复合类型拆分成子item类型
        ExportUtils.dismantlingComplexItems(exportDataList, true);

        // Started asynchronously; the html files it writes are listed by getSelectedScanFilePath
        // below.
        exportWebPage(exportDataList);

        ArrayList<String> txtList = null;
        if (isContainText(exportDataList)) {
            Logger4.info(TAG, "contain txt, need create TXT file");
            if (exportDataList == null || exportDataList.isEmpty()) {
                Logger4.error("TxtFileUtils", "create txt file failed, selected ExportData is empty");
            } else {
                txtList = new ArrayList<String>();
                List<ExportData> textItemList = new ArrayList<>();
                for (ExportData exportData : exportDataList) {
                    if (exportData == null) {
                        continue;
                    }
                    // Text types use their text. Type 12 falls back to its uri when the text is
                    // empty. An item with neither gets no .txt file.
                    String descript = "";
                    if (exportData.item_type == 6 || exportData.item_type == 13 || exportData.item_type == 14) {
                        if (!TextUtils.isEmpty(exportData.text)) {
                            descript = exportData.text;
                        }
                    } else if (exportData.item_type == 12) {
                        if (!TextUtils.isEmpty(exportData.text)) {
                            descript = exportData.text;
                        } else if (!TextUtils.isEmpty(exportData.uri)) {
                            descript = exportData.uri;
                        }
                    }
                    if (!TextUtils.isEmpty(descript)) {
                        descript = ExportFileHelper.toFileName(descript);
                        // Folders are numbered by txtList.size(), so each txt file gets its own
                        // folder: the first goes to .../zip/0/, the second to .../zip/1/, and so
                        // on.
                        String completeDirPath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS)
                                + "/collectcenter/cache/local/data/document/zip/"
                                + txtList.size() + "/";
                        txtList.add(completeDirPath + descript + ".txt");
                        textItemList.add(exportData);
                    }
                }
                // textItemList and txtList are filled in step, so the n-th item is written to the
                // n-th path.
                TaskExecutor.getInstance().execute(new CreateTxtFilesTask(textItemList, txtList, false, 4));
            }
        }
        ArrayList<String> selectedListPath = getSelectedItemData(exportDataList);
        // After a removal the next entry shifts into slot i, so i is stepped back to check it too.
        // For ["a","","","b"] both empty entries are removed.
        for (int i = 0; i < selectedListPath.size(); i++) {
            if (TextUtils.isEmpty(selectedListPath.get(i))) {
                selectedListPath.remove(i);
                i--;
            }
        }
        // These are files written by the background tasks above; the compress screen is told to
        // wait for them rather than expect them now.
        ArrayList<String> scanPathList = getSelectedScanFilePath(exportDataList);
        if (txtList != null && !txtList.isEmpty()) {
            scanPathList.addAll(txtList);
        }
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.hihonor.filemanager",
                "com.hihonor.honorcloud.view.activity.archive.CompressActivity");
        intent.setComponent(componentName);
        intent.putExtra("key_from", "isFromGlobalCollection");
        intent.putExtra("filePathList", selectedListPath);
        intent.putExtra("scanFilePathList", scanPathList);
        // The wait limit grows by 3000 per expected file; for example, 2 html files and 1 txt file
        // give 9000.
        intent.putExtra("maxScanFileCompressWaitTime",
                scanPathList.size() * 3000);
        intent.putExtra("isNotCurrentPath", true);

        Date nowDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // The name is app name, "_", the region word, "_", and a 14-digit yyyyMMddHHmmss
        // timestamp. Locale.CHINA fixes the digit formatting regardless of the device locale.
        StringBuilder compressName = StringBuilderHelper.startWith(mContext.getResources().getString(
                        StringResources2.app_name), "_")
                .append((FileUtils3.isChinaRegion() ? ZIP_FILE_NAME_CN : ZIP_FILE_NAME_EN))
                .append("_")
                .append(dateFormat.format(nowDate));

        intent.putExtra("compressFileName", compressName.toString());

        // The target folder under Documents, with both the Documents part and the folder name
        // chosen by region.
        String defaultCompressPath = "";
        if (FileUtils3.isChinaRegion()) {
            defaultCompressPath = MessageFormats
                    .appendPair(HandleFileManager.SUFFIX_DOCUMENTS_CN, "收藏空间",
                            new StringBuilder());
        } else {
            defaultCompressPath = MessageFormats
                    .appendPair(HandleFileManager.SUFFIX_DOCUMENTS_EN, "Favorites Space",
                            new StringBuilder());
        }
        intent.putExtra("defaultCompressPath", defaultCompressPath);
        CollectCenterUtils.startActivityForResultSafely(getActivity(), intent, 104);
        ReportHelper.reportUserElementAction(exportDataList, 26,
                0, ReportHelper.getWindowType(getActivity()));
        // The flag becomes 1 if any selected item carries a device id, marking the archive as
        // including items from another device.
        boolean hasDeviceUfid = false;
        for (ExportData data : exportDataList) {
            if (!TextUtils.isEmpty(data.device_udid)) {
                hasDeviceUfid = true;
            }
        }
        ReportHelper.reportExportElementStart(13, exportDataList, "", 0, (hasDeviceUfid ? 1 : 0));
    }

    /**
     * The views are rebuilt for the new orientation, then the action row is rebuilt from the
     * current selection and redrawn.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshView(CommonUtilMethod.isLandscape(getContext()));
        mBottomSheetMain.notifyConfigurationChanged(newConfig);
        List<ExportData> exportDataList = FileShareExportManager.getInstance().getSelectedExportData();
        initShareAndExportData(exportDataList);
        mShareAndExportItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and the action-row adapter are set here, before onCreateView, because
        // initShareAndExportView needs both.
        mContext = this.getContext();
        mShareAndExportItemAdapter = new ShareAndExportItemAdapter(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(LayoutIds.share_export_preview, container, false);
        // Read before initMainView, since initRecyclerView fills the preview from this list.
        mExportData = FileShareExportManager.getInstance().getExportList();
        initMainView();
        return mRootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the manager's reference to the preview list once the view is destroyed.
        FileShareExportManager.getInstance().clearShareExportRecycleView();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // The row's key, not its position, picks the action, because the set of rows changes with
        // enabled packages. Each action reads the current selection from the manager at tap time.
        // Zip runs on a background task because it deletes and prepares files.
        String key = ((ExportAndShareItem) mShareAndExportItemAdapter.getItemData().get(position)).getItemKey();
        switch (key) {
            case "share":
                shareSelect(FileShareExportManager.getInstance().getSelectedExportData());
                break;
            case "save":
                saveSelect(FileShareExportManager.getInstance().getSelectedExportData());
                break;
            case "export":
                exportFile(position);
                break;
            case "zip":
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        zipSelect(FileShareExportManager.getInstance().getSelectedExportData());
                    }
                });
                break;
            case "save_note":
                exportToNotepad(FileShareExportManager.getInstance().getSelectedExportData());
                break;
            case "save_evernote":
                exportToEvernote(FileShareExportManager.getInstance().getSelectedExportData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectedListChanged(int size) {
        updateSelectInfo();
        List<ExportData> exportDataList = FileShareExportManager.getInstance().getSelectedExportData();
        initShareAndExportData(exportDataList);
        mShareAndExportItemAdapter.notifyDataSetChanged();
    }

    /**
     * 印象笔记面板点击处理逻辑，导出到印象笔记
     * 收藏中心不判断是否有印象笔记应用，由面板刷新时处理该内容。
     * @param exportDataList 导出项数据
     */
    public void exportToEvernote(List<ExportData> exportDataList) {
        if (checkNotNullSelectData(exportDataList)) {
            return;
        }
        ExportUtils.dismantlingComplexItems(exportDataList, false);
        ShareManager.getInstance().handleSaveToEvernote(mContext, exportDataList);
    }

    /**
     * The launch source is marked before the empty check, so it is set even when nothing is
     * exported.
     */
    public void exportToNotepad(List<ExportData> exportDataList) {
        CollectCenterUtils.markLaunchSource(getActivity(),"ShareExportFragment");
        if (checkNotNullSelectData(exportDataList)) {
            return;
        }
        ExportUtils.dismantlingComplexItems(exportDataList, false);
        ShareManager.getInstance().handleSaveToNote(mContext, exportDataList);
    }

    /**
     * Static bridge that gives outside handlers access to the private handleMenuItemClick; the
     * result is always false.
     */
    public static boolean dispatchMenuItemClick(ShareExportFragment instance, MenuItem menuItem) {
        return instance.handleMenuItemClick(menuItem);
    }
}
