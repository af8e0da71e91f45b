/*
 * Shows a bottom-sheet "move to" picker for items that the caller selected. The selection, the
 * preview item, the count and the currently open folder all arrive as intent extras in onCreate.
 * initData turns the folders in the database into rows in mItems, and the same list instance is
 * shared with MoveAdapter. A preview of the first selected item is drawn as a stack whose depth
 * follows the selected count. The user can also create a new folder: createFolder inserts the
 * folder row, rebuilds the list and moves the selection into it in one transaction. Both
 * completion paths set result 10 and finish the activity.
 */
package com.hihonor.collectcenter.move;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.GlobalAnnotation;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.OnActivityListener;
import com.hihonor.collectcenter.view.common.CreateFolderDialog;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import d3.h_2;
import d3.k_2;
import d3.q_2;

import unnamed.AppUtils3;
import unnamed.BitmapRoundUtils;
import unnamed.EventBus;
import unnamed.DensityUtils;

import unnamed.WorkSpaceRepository;

import unnamed.ItemInfo;

import unnamed.SourceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ListItem;
import unnamed.CreateFolderClickListener;
import unnamed.SheetSlideListener;
import unnamed.CloseClickListener;
import unnamed.ConfirmClickListener;

import unnamed.AppLogger;
import unnamed.ImageUtils;
import unnamed.NoteExistenceChecker;

public class MoveMainActivity extends BaseActivity implements CreateFolderDialog.Callback {
    public static final int RESULT_NONE = 0;
    // 底部Button的父容器
    public RelativeLayout mCreateFolderArea;
    /**
     * Starts disabled in onCreate; only setConfirmEnabled switches it on, together with the
     * matching confirm icon.
     */
    public RelativeLayout mConfirmButtonArea;
    // 底部Button
    public HwButton mConfirmButton;
    public HwButton mCloseButton;
    public HwButton mCreateFolderButton;

    public HwBottomSheet mBottomSheet;
    /**
     * Wraps this activity with the dialog alert theme that onCreate resolves by name. It is used
     * for every themed drawable, string and toast in this class, so it is not ready until onCreate
     * has run.
     */
    public ContextThemeWrapper mContext;
    /**
     * The same list instance is handed to MoveAdapter. Clearing and refilling it, then calling
     * notifyDataSetChanged, refreshes the rows in place without creating a new adapter.
     */
    public ArrayList<ListItem> mItems = new ArrayList<>();
    public MoveAdapter mAdapter;
    public HwRecyclerView mRecyclerView;
    /**
     * Maps a source folder uuid to the uuids selected inside that folder. It is null when the
     * extra is absent, and the code guards for that case.
     */
    public HashMap<String, ArrayList<String>> mFolderData;
    /**
     * Uuids of selected items that are not grouped under a folder key. It may be null.
     */
    public List<String> mNormalData;
    public ItemInfo mFirstNormalItem;
    public ItemInfo mFirstFolderItem;
    /**
     * Uuid of the folder the selection is being moved out of, or null at the top level. It decides
     * the first list row and removes that folder from the choices.
     */
    public String mFolderItemUuid;
    public ja.e_2 mRequestDisposable;
    /**
     * Passed to MoveAdapter. onFinishActivity ends the picker with the same result code 10 that
     * the new-folder path uses.
     */
    public OnActivityListener mListener = new OnActivityListener() {
        @Override
        public final void closeLoading() {
        }

        @Override
        public final void onFinishActivity() {
            setResult(10);
            finish();
        }
    };

    // 创建文件夹，把文件移动到此处result值固定处理为10。
    private void moveDataToNewFolder(WorkSpaceItemEntity folderEntity) {
        // Without a target folder there is no uuid to move into, so the method logs and returns,
        // and the activity stays open.
        if (folderEntity == null) {
            AppLogger.error("MoveMainActivity", "moveDataToNewFolder failed as folderEntity is null");
            return;
        }
        // Sets merge duplicates, so an item listed twice is moved once, and a folder that appears
        // in several entries is recorded once.
        Set<String> moveItems = new HashSet<>();
        Set<String> modifies = new HashSet<>();
        if (mFolderData != null && mFolderData.size() > 0) {
            Iterator<Entry<String, ArrayList<String>>> iterator = mFolderData.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, ArrayList<String>> entry = iterator.next();
                // Entries whose key is the target folder are skipped, because their items are
                // already there. Example: folderData {A:[x,y], B:[z]} with target B gives
                // moveItems {x,y} and modifies {A}; mNormalData is then added to moveItems.
                if (!entry.getKey().equals(folderEntity.item_uuid)) {
                    for (String item : entry.getValue()) {
                        moveItems.add(item);
                    }
                    modifies.add(entry.getKey());
                }
            }
        }
        if (mNormalData != null && mNormalData.size() > 0) {
            for (String item : mNormalData) {
                moveItems.add(item);
            }
        }

        AppDatabase db = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        // The move and the folder updates run in one Room transaction, so a failure in either
        // rolls both back instead of leaving notes moved but folders unchanged.
        db.runInTransaction(new Runnable() {
                                @Override
                                public void run() {
                                    // The source is mFolderItemUuid, which is null when the picker
                                    // was opened at the top level.
                                    NoteExistenceChecker.moveNotes(mFolderItemUuid, folderEntity.item_uuid, moveItems);
                                    // Receives only the source folder uuids collected above. The
                                    // target folder is never among them.
                                    NoteExistenceChecker.updateFolders(modifies);
                                }
                            }
        );
        // Only reached after the transaction returns, so the caller sees result 10 once the data
        // is committed.
        setResult(10);
        finish();
    }

    /**
     * 新建文件夹对话框回调，创建文件夹并把选中的数据移动进去。
     *
     * @param folderName 文件夹名称
     */
    @Override
    public final void createFolder(String folderName) {
        WorkSpaceItemEntity folderEntity = new WorkSpaceItemEntity();
        // Any existing item with this name blocks creation. The dialog callback returns after the
        // toast, and nothing is inserted.
        int mFolderCount = AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao().countByName(folderName);
        if (mFolderCount != 0) {
            // 提示名字重复
            Toast.makeText(mContext, R.string.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
            return;
        }
        folderEntity.item_name = folderName;
        WorkSpaceEntity wsEntity = AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceDao().query();
        // When no workspace row exists, the folder is stored with an empty pws_uuid instead of
        // failing.
        if (null == wsEntity) {
            folderEntity.pws_uuid = "";
        } else {
            folderEntity.pws_uuid = wsEntity.pws_uuid;
        }
        folderEntity.item_type = 7;
        folderEntity.folder_count = 0;
        // The folder row is inserted before the move, so the target already exists in the database
        // when notes are moved into it.
        AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao().insert(folderEntity);
        WorkSpaceRepository.sInstance.notifyDataChanged();
        // 刷新列表
        mItems.clear();
        initData();
        mAdapter.notifyDataSetChanged();
        // Ends by finishing the activity with result 10, so the list refresh above is only briefly
        // visible.
        moveDataToNewFolder(folderEntity);
        // Posts -1 on the key_quite_mu_select_mode event after the move has been committed.
        EventBus.get("key_quite_mu_select_mode").post(-1);
    }

    @Override
    public final void onCreateFolderCancelled() {
        // Do nothing  now.
    }

    /**
     * Unchecks the rows that currently have a view holder. findViewHolderForLayoutPosition returns
     * null for rows that are not laid out, so off-screen rows are skipped.
     */
    public final void clearSelection() {
        if (mRecyclerView == null || mAdapter == null) {
            return;
        }

        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            MoveAdapter.ViewHolder holder = (MoveAdapter.ViewHolder) mRecyclerView.findViewHolderForLayoutPosition(i);
            if (holder != null) {
                holder.setChecked(false);
            }
        }
    }

    public final void setThumbnail(final WorkSpaceItemEntity item, HwImageView hwImageView) {
        if (hwImageView == null) {
            return;
        }
        // A stored source thumbnail takes priority. Otherwise the icon of the app named by
        // from_app_package_name in the from_desc JSON is used. Null or bad JSON or a missing key
        // falls back to the unknown-file icon.
        if (item.getSourceThumbnail() != null) {
            hwImageView.setImageBitmap(ImageUtils.stringToBitmap(item.getSourceThumbnail()));
        } else {
            try {
                JSONObject object = new JSONObject(item.from_desc);
                String strPkgName = object.getString("from_app_package_name");
                Bitmap bitmap = null;
                bitmap = BitmapRoundUtils.getAppIcon(strPkgName);
                if (bitmap != null) {
                    hwImageView.setImageBitmap(bitmap);
                } else {
                    // A JSON package name whose icon cannot be loaded gets the same unknown-file
                    // icon as bad JSON.
                    hwImageView.setImageDrawable(getDrawable(R.drawable.hidisk_icon_unknown_grid_local));
                }
            } catch (JSONException | NullPointerException e) {
                hwImageView.setImageDrawable(getDrawable(R.drawable.hidisk_icon_unknown_grid_local));
            }
        }
    }

    /**
     * Both views are null-checked because they are only assigned in onCreate. The clickable area
     * and its icon always change together.
     */
    public final void setConfirmEnabled(boolean isEnabled) {
        if (mConfirmButtonArea == null || mConfirmButton == null) {
            return;
        }
        mConfirmButtonArea.setEnabled(isEnabled);
        int resId = isEnabled ? R.drawable.icon_svg_public_comfirm : R.drawable.icon_svg_public_comfirm_disable;
        mConfirmButton.setBackground(mContext.getDrawable(resId));
    }

    /**
     * 图片或音频重叠显示风格
     * <p>
     * param item     要显示的数据
     * param count    选中的文件总数
     * param flIcon   重叠的父布局
     */
    public final void showPictureOverlap(int count, FrameLayout flIcon, WorkSpaceItemEntity item) {
        // Stacked preview for media-like items. A count of 1 shows only the icon, 2 adds layer2,
        // and 3 or more shows both layers. Example: moveCount 5 makes both background layers
        // visible.
        View overLapView = LayoutInflater.from(this).inflate(R.layout.layout_move_overlap_picture, null);
        HwTextView layer1 = overLapView.findViewById(R.id.textview_move_layer1);
        HwTextView layer2 = overLapView.findViewById(R.id.textview_move_layer2);
        HwImageView ivIcon = overLapView.findViewById(R.id.imageview_move_icon);
        if (count > 1) {
            layer2.setVisibility(View.VISIBLE);
        }
        if (count > 2) {
            layer1.setVisibility(View.VISIBLE);
        }
        // Type 5 goes through setThumbnail, and type 11 loads mSources. Other types use the local
        // uri only when device_udid is empty, then the stored thumbnail string, then the
        // unknown-file icon.
        if (item.item_type == 5) {
            setThumbnail(item, ivIcon);
        } else if (item.item_type == 11) {
            if (item.mSources != null) {
                Glide.with(this).load(item.mSources)
                        .i(ivIcon.getDrawable()).transform(new h_2(), new q_2()).into(ivIcon);
            } else {
                ivIcon.setImageDrawable(getDrawable(R.drawable.hidisk_icon_unknown_grid_local));
            }
        } else if (!TextUtils.isEmpty(item.uri) && TextUtils.isEmpty(item.device_udid)) { // 本地数据使用Uri显示图标
            Glide.with(ivIcon).load(item.uri)
                    .i(ivIcon.getDrawable())
                    .e(getDrawable(R.drawable.hidisk_icon_unknown_grid_local)) // 找不到图标显示默认图标
                    .transform(new h_2(), new q_2())
                    .into(ivIcon);
        } else if (!TextUtils.isEmpty(item.getThumbnail())) { // 显示缩略图
            Glide.with(this).load(ImageUtils.stringToBitmap(item.getThumbnail()))
                    .i(ivIcon.getDrawable())
                    .e(getDrawable(R.drawable.hidisk_icon_unknown_grid_local)) // 找不到图标显示默认图标
                    .transform(new h_2(), new q_2())
                    .into(ivIcon);
        } else { // 显示默认图标
            ivIcon.setImageDrawable(getDrawable(R.drawable.hidisk_icon_unknown_grid_local));
        }
        // Existing children are removed first, so each call replaces the preview instead of
        // stacking views in the container.
        flIcon.removeAllViews();
        flIcon.addView(overLapView);
    }

    /**
     * 文本重叠显示风格
     * <p>
     * param flIcon
     * param text
     * param count
     */
    public final void showTextOverlap(FrameLayout flIcon, String text, int count) {
        // Same layering rule as the picture style. Null or empty text leaves whatever text the
        // inflated layout already has.
        View overLapView = LayoutInflater.from(this).inflate(R.layout.layout_move_overlap_txt, null);
        HwTextView layer1 = overLapView.findViewById(R.id.textview_move_layer1);
        HwTextView layer2 = overLapView.findViewById(R.id.textview_move_layer2);
        TextView tvContent = overLapView.findViewById(R.id.textview_move_text);
        if (count > 1) {
            layer2.setVisibility(View.VISIBLE);
        }
        if (count > 2) {
            layer1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }
        flIcon.removeAllViews();
        flIcon.addView(overLapView);
    }

    /**
     * 动态生成条目数据
     */
    public final void initData() {
        // Builds rows by appending to mItems, so callers must clear it first. Inside a folder, the
        // first row has type 3 and key "MoveToUp"; at the top level it has type 4 keyed by the app
        // name. Each folder then becomes a type 1 row keyed by its uuid. Example: inside folder F
        // with folders F and G, the rows are [type 3 app row, G].
        List<WorkSpaceItemEntity> fileCategory = AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao().queryFolders();
        if (mFolderItemUuid != null) {
            mItems.add(new ListItem(3, R.drawable.icon_svg_public_app, "MoveToUp", mContext.getString(R.string.app_name)));
        } else {
            mItems.add(new ListItem(4, R.drawable.icon_svg_public_app, mContext.getString(R.string.app_name), mContext.getString(R.string.app_name)));
        }
        for (WorkSpaceItemEntity item : fileCategory) {
            // When mFolderItemUuid is null, equals is always false, so every folder is listed.
            if (!item.item_uuid.equals(mFolderItemUuid)) {
                ListItem listItem = new ListItem(1, R.drawable.icon_svg_public_folder, item.item_uuid, item.item_name);
                mItems.add(listItem);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppLogger.info("MoveMainActivity", "onCreate");
        Resources resources = getResources();
        // The theme is looked up by name at runtime rather than through a compile-time resource
        // reference.
        int themeId = resources.getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        mContext = new ContextThemeWrapper(this, themeId);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DensityUtils.init(this);
        setContentView(R.layout.layout_move_main);

        // Extras are cast without checks, and any of them may come back null. Later code guards
        // mFolderData, mNormalData and both first items.
        mFolderData = (HashMap<String, ArrayList<String>>) AppUtils3.safeGetSerializableExtra(getIntent(), "folderData");
        mNormalData = (List<String>) AppUtils3.safeGetSerializableExtra(getIntent(), "normalData");
        mFirstFolderItem = (ItemInfo) AppUtils3.safeGetSerializableExtra(getIntent(), "firstFolderData");
        mFirstNormalItem = (ItemInfo) AppUtils3.safeGetSerializableExtra(getIntent(), "firstNormalData");
        // Defaults to 0. It drives both the stacked-layer count and the plural size label.
        int mCount = AppUtils3.safeGetIntExtra(getIntent(), "moveCount", 0);

        // 初始化顶部式样
        HwTextView title = (HwTextView) findViewById(R.id.title);
        title.setText(getString(R.string.move_to));

        // Must be read before initData, which uses it to choose the first row and exclude the
        // current folder.
        mFolderItemUuid = AppUtils3.safeGetStringExtra(getIntent(), "folderItemUuid");
        initData();

        mRecyclerView = (HwRecyclerView) findViewById(R.id.file_type_list);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mAdapter = new MoveAdapter(this, mItems, mFolderData, mNormalData, mFolderItemUuid, mListener);
        mAdapter.setCallback(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.enableOverScroll(false);

        mBottomSheet = (HwBottomSheet) findViewById(R.id.bottom_sheet_main);
        mBottomSheet.setDragViewBlurFlags(this, getWindow().getAttributes());
        mBottomSheet.setAnimateWhenCreate(true);
        mBottomSheet.setAnimateWhenExit(true);
        mBottomSheet.setEnableKeyboardListen(false);
        mBottomSheet.setIsShrinkToBottom(true);
        mBottomSheet.addSheetSlideListener(new SheetSlideListener(this));

        // 关闭按钮初始化
        mCloseButton = (HwButton) findViewById(R.id.close_button);
        mCloseButton.setBackground(mContext.getDrawable(R.drawable.icon_svg_public_cancel));
        mCloseButton.setContentDescription(getString(R.string.cancel));

        // 新建文件夹按钮
        mCreateFolderButton = (HwButton) findViewById(R.id.create_folder_button);
        mCreateFolderButton.setBackground(mContext.getDrawable(R.drawable.svg_hidisk_create_folder));
        mCreateFolderButton.setContentDescription(getString(R.string.create_new_group));

        // 确认按钮初始化
        mConfirmButton = (HwButton) findViewById(R.id.confirm_button);
        // The disabled icon matches the disabled area set further down, until setConfirmEnabled
        // enables both.
        mConfirmButton.setBackground(mContext.getDrawable(R.drawable.icon_svg_public_comfirm_disable));
        mConfirmButton.setContentDescription(getString(android.R.string.ok));

        // 关闭监听
        RelativeLayout mCloseArea = (RelativeLayout) findViewById(R.id.close_area);
        mCloseArea.setOnClickListener(new CloseClickListener(this));

        // 创建文件按钮监听
        mCreateFolderArea = (RelativeLayout) findViewById(R.id.create_folder_area);
        CreateFolderDialog mCreateGroupDialog = new CreateFolderDialog(this, R.string.create_new_group,
                this);
        mCreateFolderArea.setOnClickListener(new CreateFolderClickListener(0, this, mCreateGroupDialog));

        // 确认按钮监听
        mConfirmButtonArea = (RelativeLayout) findViewById(R.id.confirm_button_area);
        mConfirmButtonArea.setEnabled(false);
        mConfirmButtonArea.setOnClickListener(new ConfirmClickListener(this));

        String fileUuid;
        String fileTitle = "";
        // The preview prefers the first normal item over the first folder item. If neither exists,
        // the title stays empty and the uuid is an empty string.
        if (mFirstNormalItem != null) {
            fileUuid = mFirstNormalItem.uuid;
            fileTitle = mFirstNormalItem.item_name;
        } else if (mFirstFolderItem != null) {
            fileUuid = mFirstFolderItem.uuid;
            fileTitle = mFirstFolderItem.item_name;
        } else {
            fileUuid = "";
            AppLogger.error("MoveMainActivity", "initSelecedFileInfo cannot find file info.");
        }
        // A null result skips the whole preview block below, leaving the icon container empty.
        WorkSpaceItemEntity item = AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao().queryByUuid(fileUuid);
        HwTextView tvTitle = (HwTextView) findViewById(R.id.file_info_title);
        tvTitle.setText(fileTitle);

        HwTextView tvSize = (HwTextView) findViewById(R.id.file_info_size);
        // mCount both selects the plural form and fills the number. For example, 3 gives the
        // plural form formatted with 3.
        tvSize.setText(mContext.getResources().getQuantityString(R.plurals.items_total_value, mCount, mCount));

        // 选中的要移动的文件显示的样式
        FrameLayout flMoveFileIcon = (FrameLayout) findViewById(R.id.fl_file_icon);
        if (flMoveFileIcon != null && item != null) {
            SourceLoader widgetManager = new SourceLoader();
            ArrayList<WorkSpaceItemEntity> arrayList = new ArrayList<>();
            arrayList.add(item);
            // The item is wrapped in a one-element list for loadSources and read back from index
            // 0, guarded in case the list comes back empty.
            widgetManager.loadSources(arrayList);
            if (arrayList.size() > 0) {
                item = arrayList.get(0);
            }
            // Types 0, 2, 3, 8, 9 and 11 use the picture stack; 1, 4, 5, 10, 12 and 16 the
            // document stack; 6 and 13 plain text; 14 text taken from markup. Unknown types log a
            // warning and fall back to the picture stack.
            switch (item.item_type) {
                case 0:
                case 2:
                case 3:
                case 8:
                case 9:
                case 11:
                    showPictureOverlap(mCount, flMoveFileIcon, item);
                    break;
                case 1:
                case 4:
                case 5:
                case 10:
                case 12:
                case 16: {
                    // 文档重叠显示风格
                    View overLapView = LayoutInflater.from(this).inflate(R.layout.layout_move_overlap_doc, null);
                    HwTextView layer1 = overLapView.findViewById(R.id.textview_move_layer1);
                    HwTextView layer2 = overLapView.findViewById(R.id.textview_move_layer2);
                    HwImageView ivIcon = overLapView.findViewById(R.id.imageview_move_icon);
                    if (mCount > 1) {
                        layer2.setVisibility(View.VISIBLE);
                    }
                    if (mCount > 2) {
                        layer1.setVisibility(View.VISIBLE);
                    }
                    if (item.item_type == 5) {
                        setThumbnail(item, ivIcon);
                    } else if (item.item_type == 10) {
                        // For type 10, mSources may be a String loaded through Glide, a ready
                        // Bitmap, or a GlobalAnnotation whose thumbnail path is loaded. Anything
                        // else, including null, shows the rich-text note icon.
                        Object sources = item.mSources;
                        if (sources instanceof String) {
                            Glide.with(ivIcon).load(item.mSources)
                                    .p(k_2.c, new h_2())
                                    .into(ivIcon);
                        } else if (sources instanceof Bitmap) {
                            ivIcon.setImageBitmap((Bitmap) sources);
                        } else if (sources instanceof GlobalAnnotation) {
                            Glide.with(this).load(((GlobalAnnotation) item.mSources).getThumbnailPath())
                                    .into(ivIcon);
                        } else {
                            ivIcon.setImageDrawable(getDrawable(R.drawable.icon_rich_text_note));
                        }
                    } else if (item.item_type == 16) {
                        // Type 16 always shows the app launcher icon, loaded through Glide.
                        Resources res = overLapView.getResources();
                        Drawable defaultIcon = res.getDrawable(R.drawable.ic_launcher);

                        Glide.with(ivIcon).load(defaultIcon).
                                i(ivIcon.getDrawable()).into(ivIcon);
                    } else {
                        // 默认图标显示
                        if (item.mSources != null) {
                            // Other document types load mSources when present, otherwise the
                            // unknown-file icon.
                            Glide.with(this).load(item.mSources)
                                    .i(ivIcon.getDrawable()).transform(new h_2(), new q_2()).into(ivIcon);
                        } else {
                            ivIcon.setImageDrawable(getDrawable(R.drawable.hidisk_icon_unknown_grid_local));
                        }
                    }
                    flMoveFileIcon.removeAllViews();
                    flMoveFileIcon.addView(overLapView);
                    break;
                }
                case 6:
                case 13:
                    showTextOverlap(flMoveFileIcon, item.text, mCount);
                    break;
                case 14: {
                    // 取h-text节点的文本显示
                    String htmlText = null;
                    // A null text passes null to showTextOverlap, which keeps the layout's default
                    // text. Markup with no matching h-text element shows an empty string.
                    String text = item.text;
                    if (text != null) {
                        se.f_2 document = pe.a_2.a(text);
                        qe.c_2.b("h-text");
                        ue.e_2 evaluator = ue.g_2.j("h-text");
                        se.h_2 element = new ue.b_2(evaluator).a(document, document);
                        htmlText = element != null ? element.L() : "";
                    }
                    showTextOverlap(flMoveFileIcon, htmlText, mCount);
                    break;
                }
                default: {
                    AppLogger.warn("MoveMainActivity", "loadImageSingle failed, invalid type:" + item.item_type);
                    showPictureOverlap(mCount, flMoveFileIcon, item);
                    break;
                }
            }
        }

        // Zero animation resources turn off the window transition when the picker opens.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mRequestDisposable != null && !mRequestDisposable.a()) {
            ga.b_2.b(mRequestDisposable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so a navigation bar setting changed while paused is picked up. A
        // non-zero navigationbar_is_min removes the bottom padding. Otherwise the list is padded
        // by the system navigation_bar_height dimension so the last row stays above the bar.
        boolean isNavigateBarShow = Settings.Global.getInt(getContentResolver(), "navigationbar_is_min", 0) != 0;
        if (isNavigateBarShow) {
            mRecyclerView.setPadding(0, 0, 0, 0);
        } else {
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            mRecyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(resourceId));
        }
    }
}
