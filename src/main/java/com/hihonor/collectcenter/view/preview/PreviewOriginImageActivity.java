/*
 * Shows one collected image, or a swipeable set of attachment images, full screen with a row of
 * action items. onCreate reads the intent extras, chooses between the single image view and the
 * pager, and submits a task to TaskExecutor. getDataAndRender reads the database and resolves
 * either the attachment list, shown through ImagePreviewPagerAdapter, or one workspace item's
 * image uri and type. It then posts nav item updates to the UI thread. initData and loadImage draw
 * the single image with Glide, using a cache key that includes a timestamp. The image-path
 * observer callback stores edited results as a workspace item or a copied attachment, and the
 * third nav item opens an external assistant through a deep link that carries the current image
 * uri.
 */
package com.hihonor.collectcenter.view.preview;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseFragmentActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.ImageViewObserver;
import com.hihonor.collectcenter.view.scale.FileViewerImageView;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

import unnamed.CallbackObserver;
import unnamed.CollectPreferenceLogger;
import unnamed.EventBus;
import unnamed.FieldElement;
import unnamed.MainScheduler;
import unnamed.MessageFormats;
import unnamed.Observable;
import unnamed.ReportHelper;
import unnamed.RxSchedulers;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.WorkSpaceItemRepository;
import unnamed.TaskExecutor;
import unnamed.LayoutIds;
import unnamed.ImageLongClickListener;
import unnamed.ItemLongClickListener;
import unnamed.ImagePreviewPagerAdapter;
import unnamed.DimenUtils;
import unnamed.Logger3;
import unnamed.BitmapUtils2;
import unnamed.ExportData;
import unnamed.DisplayUtils;
import unnamed.ActionClickListener3;
import unnamed.IntentUtils;
import unnamed.DirPathConstants;
import unnamed.ExpressUtil;
import unnamed.FileUtils2;
import unnamed.VersionedCacheKey;
import unnamed.CacheFiles;
import unnamed.Logger5;
import unnamed.ApkUpgradeDataManager;
import unnamed.LogicUtils;
import unnamed.ActionRouter;
import unnamed.OriginImagePreviewTask;
import unnamed.TagCallback;
import unnamed.PreviewActionListener;
import unnamed.MediaScanCallback;
import unnamed.DimenIds;
import unnamed.StringFormatter;
import unnamed.AttachMediaScanCallback;
import unnamed.AppInfoUtils;

/**
 * Most state lives in public fields, and the helper objects built here (numbered tasks, listeners,
 * scan callbacks) are handed this activity itself.
 */
public class PreviewOriginImageActivity extends BaseFragmentActivity {
    private static final String TAG = "PreviewOriginImageActivity";

    /**
     * Set only when the cover-attachment branch of getDataAndRender finds a type 101 attachment.
     */
    public String mCoverAttachUuid;
    public FileViewerImageView mContentImageView;
    /**
     * Stays null in attachment mode. It is replaced by the save callbacks after an edit, and its
     * emptiness decides which branch of insertOrOverWriteItem runs.
     */
    public WorkSpaceItemEntity mWorkSpaceItemEntity;
    /**
     * Loaded only for item_type 5 when mIsWechatMmuiWebCollect is false; the activity finishes if
     * that note is missing.
     */
    public NoteEntity mNoteEntity;
    public Bitmap mBitmap;

    public String mUuid;
    /**
     * Read by updateNavState: the values 101, 2 and 17 grey out the fourth nav item. It comes from
     * the item itself or from the chosen attachment.
     */
    public int mItemType;
    /**
     * Source uri for Glide, export and the assistant launch. buildEntityList and
     * handleYoyoFastPhoto overwrite it with the current page's contentUri in pager mode.
     */
    public String mCurrentImageUri;
    /**
     * Entries are either attachment uuids or content uris. Only the first entry is checked to
     * decide which kind the whole list is.
     */
    public ArrayList<String> mAttachListUuids;
    public int mInitialPosition = -1; //初始化一个无效值，表示尚未设置或无效。
    public boolean mIsAttachmentImage;
    public boolean mIsWechatMmuiWebCollect;

    public HwViewPager mViewPager;
    public HwTextView mPageCountView;
    public ImagePreviewPagerAdapter mAdapter;
    /**
     * Indexed by pager position: the long-click menu, export, save and assistant launch all call
     * get(currentItem) on it.
     */
    public ArrayList<EntityAttach> mEntityAttach;

    /**
     * Bound to the main looper and used only to schedule and cancel mHideCountRunnable.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Used as the first list index and, as ZERO - 1 = -1, as the value posted on the update bus.
     */
    public static final int ZERO = 0;
    /**
     * Set once the status bars are hidden, so the hide in onCreate is applied only once.
     */
    public boolean systemBarsHidden = false;
    public HwToolbar mHwToolbar;
    public LinearLayout mNavItem1;
    public LinearLayout mNavItem2;
    public LinearLayout mNavItem3;
    public LinearLayout mNavItem4;
    public HwImageView mNavImage3;
    public HwImageView mNavImage4;
    public HwTextView mNavText3;
    public HwTextView mNavText4;
    public String mFilePath;
    /**
     * Built from "/storage/emulated/" plus the current user id, combined with STORAGE_SUB_PATH and
     * "AIEdit/". The folder is deleted recursively in both onCreate and onResume.
     */
    public final String mSaveDirectory = MessageFormats.appendPair(DirPathConstants.STORAGE_SUB_PATH, "AIEdit/",
        new StringBuilder("/storage/emulated/").append(IntentUtils.getCurrentUserId()));

    /**
     * Scheduled 5 s after each page change and cancelled in onDestroy, so only the latest page
     * change has a pending run.
     */
    public final OriginImagePreviewTask mHideCountRunnable = new OriginImagePreviewTask(this, 1);
    /**
     * 获取数据并渲染。
     */
    public void getDataAndRender() {
        // Reads the database synchronously and changes views only through runOnUiThread, so it can
        // run away from the main thread.
        Context context = CollectCenterApplication.baseInstance;
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        if (mIsAttachmentImage) {
            Logger5.info(TAG, "getDataAndRender is attachmentImage");
            handleAttachmentImage(appDatabase);
        } else {
            // Non-attachment mode looks the item up by mUuid; a missing row ends the activity
            // before any field below is read.
            mWorkSpaceItemEntity = ((WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao()).findByUuid(mUuid);
            if (mWorkSpaceItemEntity == null) {
                Logger5.warn(TAG, "getDataAndRender workSpaceItemEntity is null.");
                DimenUtils.finishSafely(PreviewOriginImageActivity.this, TAG);
                return;
            }
            // Items of type 5 need their note unless mIsWechatMmuiWebCollect is set; this
            // guarantees that mNoteEntity is non-null in the final else branch below.
            if (!mIsWechatMmuiWebCollect && mWorkSpaceItemEntity.item_type == 5) {
                NoteEntity note = appDatabase.getNoteDao().getByUuid(mWorkSpaceItemEntity.item_uuid);
                if (note == null) {
                    Logger5.warn(TAG, "getNoteData note is null.");
                    DimenUtils.finishSafely(PreviewOriginImageActivity.this, TAG);
                    return;
                } else {
                    mNoteEntity = note;
                }
            }
            int itemType = mWorkSpaceItemEntity.item_type;
            // Types 2, 17 and 9 show their own uri. When ExpressUtil.isExpressCategory matches the
            // category against "票据", the stored path is used as the image source instead.
            if (itemType == 2 || itemType == 17 || itemType == 9) {
                mCurrentImageUri = mWorkSpaceItemEntity.uri;
                boolean isExpressCategory = ExpressUtil.isExpressCategory("票据",
                    mWorkSpaceItemEntity.category);
                if (isExpressCategory) {
                    mCurrentImageUri = mWorkSpaceItemEntity.path;
                }
                mItemType = mWorkSpaceItemEntity.item_type;
            } else if (mIsWechatMmuiWebCollect || itemType != 5) {
                EntityAttach coverImageAttach = AppDatabase.getInstance(CollectCenterApplication.baseInstance)
                    .getAttachDao().findByParentAndType(101, mWorkSpaceItemEntity.item_uuid);
                if (coverImageAttach != null) {
                    mCurrentImageUri = coverImageAttach.contentUri;
                    mWorkSpaceItemEntity.path = coverImageAttach.filePath;
                    mCoverAttachUuid = coverImageAttach.uuid;
                    mItemType = coverImageAttach.attachType;
                } else {
                    mCurrentImageUri = null;
                    Logger5.error(TAG, "coverImageAttach screenShotAttach is null, nothing to do");
                }
            } else {
                // Only type 5 without the flag reaches here. The cover is picked from the note
                // HTML, and the uri stays null when the HTML or uuid is empty or no attachment
                // matches.
                String htmlContent = mNoteEntity.htmlContent;
                String uuid = mWorkSpaceItemEntity.item_uuid;
                String coverImageUri = null;
                Logger5.info("LogicUtils", "selectCoverImageInWeb call");
                if (!TextUtils.isEmpty(htmlContent) && !TextUtils.isEmpty(uuid)) {
                    EntityAttach entityAttach = LogicUtils.selectCoverImageAttach(htmlContent, uuid);
                    if (entityAttach != null) {
                        coverImageUri = entityAttach.contentUri;
                    }
                } else {
                    Logger5.info("LogicUtils", "selectCoverImageInWeb input is empty");
                }
                mCurrentImageUri = coverImageUri;
                mItemType = mWorkSpaceItemEntity.item_type;
            }
            // Nav item state depends on mItemType, which is final only at this point, so the
            // update runs after the branches above.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateNavState();
                }
            });
        }
    }

    public final ItemLongClickListener itemLongClickListener = new ItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, final int position, Bitmap bitmap) {
            // An empty list or a missing pager means no menu. A null entry at the pressed position
            // is skipped rather than passed to the menu.
            if (!mEntityAttach.isEmpty() && mViewPager != null) {
                if (mEntityAttach.get(position) == null) {
                    return;
                }
                String contentUri = mEntityAttach.get(position).contentUri;
                DisplayUtils.showImageLongClickMenu(view, mViewPager.getContext(), contentUri, bitmap);
            }
        }
    };
    /**
     * Receives edited image results. Overwrite-or-save merges the result into the current item.
     * Otherwise, a non-type-2 item, or the current attachment in pager mode, is copied and
     * media-scanned, while a type 2 item is inserted as the new current item.
     */
    private ImageViewObserver.IPathObserverCallback mISetObserverCallback =
        new ImageViewObserver.IPathObserverCallback() {
        @Override
        public void insertOrOverWriteItem(WorkSpaceItemEntity entity, boolean isOverWriteOrSave,
            boolean isUpdateMode) {
            StringFormatter.logBooleanValue("IPathObserverCallback isOverWriteOrSave:", TAG, isOverWriteOrSave);
            Context context = CollectCenterApplication.baseInstance.getApplicationContext();

            if (isOverWriteOrSave) {
                PreviewOriginImageActivity.this.updateCurrent(entity);
            } else {
                int itemPosition = -1;
                EntityAttach selectedAttachEntity = null;
                // 获取当前位置和数据
                if (mViewPager != null && mViewPager.getAdapter() != null) {
                    // The position is captured before the copy, so the scan callback gets the page
                    // that was shown when the result arrived, even if the user swipes meanwhile.
                    itemPosition = mViewPager.getCurrentItem();
                    selectedAttachEntity = mEntityAttach.get(itemPosition);
                }
                if (mWorkSpaceItemEntity != null) {
                    if (mWorkSpaceItemEntity.item_type != 2) {
                        mFilePath = entity.path;
                        Logger5.error("FileUtils", "path is null");
                        Pair<Boolean, String> pair = ApkUpgradeDataManager.copyPrivateFileByFileManager(context,
                            mFilePath, null);
                        // pair.second is the copy's destination path and pair.first its success
                        // flag. The media scan below is requested whether or not the flag is true.
                        String insertPath = pair.second;
                        boolean mIsSuccess = pair.first;
                        if (mIsSuccess) {
                            Logger5.error(TAG, "isSuccess = " + pair.first);
                        }
                        String[] paths = new String[] {insertPath};
                        MediaScannerConnection.scanFile(context, paths, null,
                            new MediaScanCallback(context, mWorkSpaceItemEntity.item_uuid, 1));
                    } else if (entity == null) {
                        Logger5.error(TAG, "workSpaceItemEntity == null");
                    } else {
                        try {
                            WorkSpaceItemRepository.insertItem(entity);
                            mWorkSpaceItemEntity = entity;
                            mCurrentImageUri = entity.uri;
                            // Reports action 28 in update mode and 27 otherwise; updateCurrent
                            // reports 26 for the overwrite path.
                            ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), isUpdateMode ? 28 : 27,
                                100, ReportHelper.getWindowType(PreviewOriginImageActivity.this));
                        } catch (Exception exception) {
                            String str = "updateCurrent Exception ";
                            Logger5.info(TAG, str + exception.getMessage());
                        }
                    }
                } else if (selectedAttachEntity != null) {
                    mFilePath = entity.path;
                    Logger5.error("FileUtils", "path is null");
                    Pair<Boolean, String> pair = ApkUpgradeDataManager.copyPrivateFileByFileManager(context, mFilePath,
                        null);
                    // The display name is taken from the copied file's path, not from the
                    // attachment, and is passed to AttachMediaScanCallback with the page position.
                    String displayName = FileUtils2.getFileName(pair.second);
                    String insertPath = pair.second;
                    boolean mIsSuccess = pair.first;
                    if (mIsSuccess) {
                        Logger5.error(TAG, "isSuccess = " + pair.first);
                    }
                    String[] paths = new String[] {insertPath};
                    MediaScannerConnection.scanFile(context, paths, null,
                        new AttachMediaScanCallback(PreviewOriginImageActivity.this, context, selectedAttachEntity, displayName, insertPath,
                            itemPosition));
                }
            }
            // Every branch ends by posting -1 on the "update_origin_image" channel and refreshing
            // the nav items.
            EventBus.get("update_origin_image").post(ZERO - 1);
            updateNavState();
        }

        // Intentionally empty: no progress is shown when a copy starts.
        @Override
        public void startCopyFile() {
        }
    };
    public final HwViewPager.OnPageChangeListener mPageChangeListener = new HwViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The counter is acted on only when it exists and is not GONE. handleAttachmentImage
            // hides it for a single image, and non-attachment mode hides it in onCreate, so those
            // cases never show a count.
            View view = mPageCountView;
            boolean state = view == null;
            if (!state && view.getVisibility() != View.GONE) {
                showPageCountView();
                if (mViewPager != null && mViewPager.getAdapter() != null) {
                    // Positions are zero-based. For example, selecting index 2 of 5 pages shows
                    // "3/5".
                    mPageCountView.setText((position + 1) + "/" + mViewPager.getAdapter().getCount());
                }
                // Removing before posting keeps one pending hide: three quick swipes leave only
                // the last 5000 ms timer.
                mHandler.removeCallbacks(mHideCountRunnable);
                mHandler.postDelayed(mHideCountRunnable, 5000L);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    // 仅在主线程中显示页码
    private void showPageCountView() {
        // Fades the counter to full opacity over 50 ms. Calls from another thread are logged and
        // ignored, not posted to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger5.error(TAG, "return when current threads is not main thread!!!");
        } else if (mPageCountView != null) {
            mPageCountView.animate().alpha(1).setDuration(50).start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs; the view state is left as it was before the change.
        Logger5.info(TAG, "onConfigurationChanged");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: the window flags come before setContentView, and every findViewById below
        // needs the layout to be set first.
        Logger5.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // 设置沉浸式效果
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // On large screens the status bars are also hidden through WindowInsetsController, and a
        // swipe shows them temporarily.
        if (AppInfoUtils.isLargeScreen(this)) { // 平板
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null && !systemBarsHidden) {
                // 隐藏状态栏
                controller.hide(WindowInsets.Type.statusBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                systemBarsHidden = true;
            }
        }
        setContentView(LayoutIds.preview_origin_image_activity_layout);
        int itemType = IntentUtils.safeGetIntExtra(getIntent(), "item_type", 0);
        boolean isDevices = IntentUtils.safeGetBooleanExtra(getIntent(), "is_devices_share", false);

        // 添加Toolbar
        mHwToolbar = findViewById(ViewIds.hwtoolbar);

        // Without a toolbar, no action bar, up button or top margin is set, but the rest of
        // onCreate still runs.
        if (mHwToolbar == null) {
            Logger5.error(TAG, "mHwToolbar is null");
        } else {
            // 设置标题Toolbar
            PreviewOriginImageActivity.this.setActionBar(mHwToolbar);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                // 去除标题
                actionBar.setTitle("");
                // Large screens get an extra top margin from a dimension resource, applied only
                // when the params support margins.
                if (AppInfoUtils.isLargeScreen(this)) {
                    // 给 toolbar 设置 marginTop，适配大屏幕
                    ViewGroup.LayoutParams layoutParams = mHwToolbar.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        marginParams.topMargin = getResources()
                            .getDimensionPixelSize(DimenIds.hwtoolbar_pad_preview_origin_image_margin_top);
                        mHwToolbar.setLayoutParams(marginParams);
                    }
                }
                // Kind 3 of OriginImagePreviewTask is posted to the toolbar, so it runs after the
                // toolbar has been attached and laid out.
                mHwToolbar.post(new OriginImagePreviewTask(this, 3));
            }
        }

        mContentImageView = findViewById(ViewIds.content_imageview);
        mViewPager = findViewById(ViewIds.view_pager_detail_preview);
        mPageCountView = findViewById(ViewIds.text_view_preview_count);
        mHwToolbar = (HwToolbar)findViewById(ViewIds.hwtoolbar);

        mNavItem1 = findViewById(ViewIds.nav_item_1);
        mNavItem2 = findViewById(ViewIds.nav_item_2);
        mNavItem3 = findViewById(ViewIds.nav_item_3);
        mNavImage3 = findViewById(ViewIds.nav_image_3);
        mNavText3 = findViewById(ViewIds.nav_text_3);
        mNavItem4 = findViewById(ViewIds.nav_item_4);
        mNavImage4 = findViewById(ViewIds.nav_image_4);
        mNavText4 = findViewById(ViewIds.nav_text_4);
        // The first two nav items always get PreviewActionListener kinds 0 and 1; item 4 is set
        // later by updateNavState.
        mNavItem1.setOnClickListener(new PreviewActionListener(this, 0));
        mNavItem2.setOnClickListener(new PreviewActionListener(this, 1));
        // 检测YOYO是否支持识图功能
        int isSupportYoyoPlayImage = Settings.Global.getInt(getContentResolver(),
            "yoyo_image_agent_support_slidebar", -1);
        MessageFormats.logInfoInt(isSupportYoyoPlayImage, "isSupportYoyoPlayImage: ", TAG);
        if (isSupportYoyoPlayImage == 1) {
            // 获取YOYO助手版本号
            Long yoyoAssistantVersion = null;
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo("com.hihonor.magicvoice", 0);
                yoyoAssistantVersion = packageInfo.getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                Logger5.error(TAG, "getYoyoAssistantVersion error: " + e.getMessage());
            }
            // If the package is missing or reports version 0, item 3 stays visible with no
            // listener attached here.
            if (yoyoAssistantVersion == null || yoyoAssistantVersion == 0) {
                Logger5.error(TAG, "handleYoyoFastPhoto yoyoAssistantVersion is null or zero");
            } else {
                Logger5.error(TAG, "handleYoyoFastPhoto yoyoAssistantVersion: " + yoyoAssistantVersion);
                // Versions below 901016037 grey item 3 out and disable it. Any higher version
                // wires ActionClickListener3 kind 21 with the version, which handleYoyoFastPhoto
                // later compares again.
                if (yoyoAssistantVersion < 901016037L){
                    mNavItem3.setClickable(false);
                    mNavItem3.setEnabled(false);
                    mNavItem3.setOnClickListener(null);
                    mNavImage3.setAlpha(0.4f);
                    mNavImage3.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    mNavText3.setTextColor(Color.GRAY);
                }else{
                    mNavItem3.setOnClickListener(new ActionClickListener3(21, this, yoyoAssistantVersion));
                }
            }

        } else {
            mNavItem3.setVisibility(View.GONE);
        }

        // 处理初始数据
        Intent intent = getIntent();
        mUuid = IntentUtils.safeGetStringExtra(intent, "uuid");
        mAttachListUuids = IntentUtils.safeGetStringArrayListExtra(intent,
            "attach_list_uuids");
        mInitialPosition = IntentUtils.safeGetIntExtra(intent,
            "attach_list_position", -1);
        mIsAttachmentImage = IntentUtils.safeGetBooleanExtra(intent,
            "is_preview_attachment_image", false);
        mIsWechatMmuiWebCollect = IntentUtils.safeGetBooleanExtra(intent,
            "is_wechat_mmui_web_collect", false);
        // 处理界面渲染
        if (mContentImageView != null && mViewPager != null && mPageCountView != null) {
            if (mIsAttachmentImage) {
                mContentImageView.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                mPageCountView.setVisibility(View.VISIBLE);
            } else {
                mContentImageView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                mPageCountView.setVisibility(View.GONE);
            }
            CollectPreferenceLogger.logWithBoolean(TAG, (new StringBuilder("initData mUuid=")).append(mUuid).append(
                " mIsAttachmentImage=").append(mIsAttachmentImage).append(" mIsWechatMmuiWebCollect="),
                mIsWechatMmuiWebCollect);
            // An empty uuid ends the activity. Otherwise task kind 2 runs on the TaskExecutor,
            // away from the main thread.
            if (TextUtils.isEmpty(mUuid)) {
                Logger5.error(TAG, "initData uuid is empty");
                DimenUtils.finishSafely(this, TAG);
            } else {
                TaskExecutor.getInstance().execute(new OriginImagePreviewTask(this, 2));
            }
        }
        // 清除缓存文件
        FileUtils2.deleteRecursively(mSaveDirectory);


        // Long presses on the single image go to ImageLongClickListener kind 3; pager pages get
        // itemLongClickListener through the adapter instead.
        if (mContentImageView != null) {
            mContentImageView.setOnLongClickListener(new ImageLongClickListener(this, 3));
        }
    }

    public void initData() {
        // Only the single-image mode draws here; attachment mode is drawn by the pager adapter.
        if (!mIsAttachmentImage) {
            if (mWorkSpaceItemEntity == null) {
                Logger5.error(TAG, "mWorkSpaceItemEntity is null");
                DimenUtils.finishSafely(this, TAG);
                return;
            }
            // A destroyed activity can no longer host a Glide request on its views, so the method
            // returns before any load.
            if (isDestroyed()) {
                Logger5.error(TAG, "activity is null or isFinishing or isDestroyed");
                return;
            }
            // With no image uri, the stored thumbnail string is decoded by BitmapUtils2 and shown.
            // With no thumbnail either, the image view is hidden.
            if (TextUtils.isEmpty(mCurrentImageUri)) {
                if (TextUtils.isEmpty(mWorkSpaceItemEntity.getThumbnail())) {
                    mContentImageView.setVisibility(View.GONE);
                } else {
                    Bitmap resizeBap = BitmapUtils2.stringToBitmap(mWorkSpaceItemEntity.getThumbnail());
                    mContentImageView.setImageBitmap(resizeBap);
                }
                return;
            }
            if (mWorkSpaceItemEntity != null) {
                // Once a full image uri is known, the entity's thumbnail strings are dropped from
                // memory; nothing below reads them.
                mWorkSpaceItemEntity.thumbnail = null;
                mWorkSpaceItemEntity.thumbnail2 = null;
            }
            // The gif check is case-sensitive on item_name, so "a.GIF" takes the bitmap path.
            if (!TextUtils.isEmpty(mWorkSpaceItemEntity.item_name) && mWorkSpaceItemEntity.item_name.endsWith(".gif")) {
                Glide.with(mContentImageView)
                    .asGif()
                    .load(mCurrentImageUri)
                    .into(mContentImageView);
            } else {
                // update_time feeds the cache key, so an item saved again after an edit gets a new
                // key and is not served from Glide's cache.
                loadImage(mWorkSpaceItemEntity.update_time);
            }
        }
    }

    private void loadImage(long updateTime) {
        // The gif check is repeated because onResume calls this method directly, without passing
        // through initData.
        if (mWorkSpaceItemEntity != null && !TextUtils.isEmpty(mWorkSpaceItemEntity.item_name) && mWorkSpaceItemEntity.item_name.endsWith(".gif")) {
            Logger5.info(TAG, "loadImage: item gif");
            Glide.with(mContentImageView)
                .asGif()
                .load(mCurrentImageUri)
                .into(mContentImageView);
            return;
        }
        // update_time 参与缓存签名，用于刷新缓存
        final VersionedCacheKey cacheKey = new VersionedCacheKey(mCurrentImageUri, updateTime);
        RequestBuilder<Bitmap> listener = Glide.with(mContentImageView)
            .asBitmap()
            .load(mCurrentImageUri)
            .signature(cacheKey);
        // The bitmap is delivered to ImageLoadTask rather than straight into the view, so it can
        // be processed before display.
        listener.into(new ImageLoadTask(this));
    }

    /**
     * Receives the loaded bitmap, prepares it off the main thread and shows it (ActionRouter kind
     * 16 sets it on the outer activity's image view).
     */
    public static final class ImageLoadTask extends CustomTarget<Bitmap> {
        /**
         * Strong reference to the activity; ActionRouter kind 16 reaches the image view through
         * it.
         */
        public final PreviewOriginImageActivity outer;

        public ImageLoadTask(PreviewOriginImageActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onResourceReady(Bitmap resultBitmap, Transition<? super Bitmap> transition) {
            // TagCallback kind 1 runs on the computation scheduler and its result is observed on
            // the main scheduler. Errors go to FieldElement.errorConsumer, and completion does
            // nothing.
            Observable.fromCallable(new TagCallback(1, this, resultBitmap))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(MainScheduler.get())
                .subscribe(new CallbackObserver(
                    new ActionRouter(this, 16), FieldElement.errorConsumer, FieldElement.EMPTY_ACTION));
        }

        /**
         * Nothing to release: this target keeps no reference to the delivered bitmap.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    private void updateCurrent(WorkSpaceItemEntity workSpaceItemEntity) {
        try {
            // replaceCurrentEntry edits mWorkSpaceItemEntity in place, so the in-memory item
            // already holds the new values even if the insert below throws. Only mCurrentImageUri
            // and the report wait for the insert to succeed.
            WorkSpaceItemEntity item = replaceCurrentEntry(workSpaceItemEntity);
            // A null result means there was no current item: replaceCurrentEntry returns the
            // current entity unchanged when the argument is null.
            if (item == null) {
                Logger5.error(TAG, "workSpaceItemEntity is null");
                return;
            }
            WorkSpaceItemRepository.insertItem(item);
            mWorkSpaceItemEntity = item;
            mCurrentImageUri = item.uri;
            ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 26,
                100, ReportHelper.getWindowType(this));
        } catch (Exception exception) {
            String str = "updateCurrent Exception ";
            Logger5.error(TAG, str);
            return;
        }
    }

    private void handleAttachmentImage(AppDatabase appDatabase) {
        boolean isLocalAttach = false;
        // With no list, the single mUuid is previewed as a one-element list, so get(ZERO) below
        // always has an element.
        if (mAttachListUuids == null || mAttachListUuids.isEmpty()) {
            mAttachListUuids = new ArrayList<>();
            mAttachListUuids.add(mUuid);
        }
        // If the first entry contains the app's own content authority, every entry is treated as a
        // content uri.
        if (mAttachListUuids.get(ZERO).contains("content://com.hihonor.collectcenter")) {
            for (int i = 0; i < mAttachListUuids.size(); i++) {
                // Removing and re-adding at the same index keeps order and size. For example,
                // ".../a$b.jpg" becomes ".../a%24b.jpg", so the uris are looked up in that encoded
                // form.
                String oldUri = mAttachListUuids.remove(i);
                String newUri = oldUri.replace("$", "%24");
                mAttachListUuids.add(i, newUri);
            }
            mEntityAttach = appDatabase.getAttachDao()
                .getByContentUris(mAttachListUuids);
        } else {
            mEntityAttach = appDatabase.getAttachDao()
                .getByNoteAttachUuids(mAttachListUuids);
            isLocalAttach = true;
        }
        // The query result and the requested list go to CacheFiles.matchAttachments, whose return
        // replaces mEntityAttach. An empty result ends the activity.
        mEntityAttach = CacheFiles.matchAttachments(mAttachListUuids,
            mEntityAttach, isLocalAttach);
        if (mEntityAttach.isEmpty()) {
            Logger5.warn(TAG, "handleAttachmentImage entityAttach is null.");
            DimenUtils.finishSafely(this, TAG);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter = new ImagePreviewPagerAdapter(PreviewOriginImageActivity.this);
                // The adapter is filled before it is attached, so the pager's first layout already
                // sees every page.
                mAdapter.filterEnabled = true;
                mAdapter.filteredAttachments = mEntityAttach;
                mAdapter.notifyDataSetChanged();
                mAdapter.setOnItemLongClickListener(itemLongClickListener);
                mViewPager.setAdapter(mAdapter);
                // The requested position is applied before the page listener is set, so this
                // initial jump does not start the 5 s hide timer.
                mViewPager.setCurrentItem(mInitialPosition);
                if (mEntityAttach != null && mEntityAttach.size() > 1) {
                    // Shows the counter only for more than one attachment: opening the second of
                    // four shows "2/4", and a single attachment hides it.
                    mPageCountView.setText((mViewPager.getCurrentItem() + 1) + "/" + mEntityAttach.size());
                } else {
                    mPageCountView.setVisibility(View.GONE);
                }
                mViewPager.setOnPageChangeListener(mPageChangeListener);
            }
        });
    }

    /**
     * Always returns exactly one ExportData. When no uri is set, or in attachment mode, the current
     * page's content uri is stored in mCurrentImageUri, and it is used as both uri and path.
     */
    public final ArrayList<ExportData> buildEntityList() {
        if (mIsAttachmentImage || mCurrentImageUri == null || mCurrentImageUri.isEmpty()) {
            if (mViewPager != null && mViewPager.getAdapter() != null) {
                int currentItem = mViewPager.getCurrentItem();
                mCurrentImageUri = mEntityAttach.get(currentItem)
                    .contentUri;
            }
        }
        ArrayList<ExportData> exportDatas = new ArrayList<>();
        // A new, unsaved entity carrying only uri and path; every other field keeps its default.
        WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
        workSpaceItemEntity.uri = mCurrentImageUri;
        workSpaceItemEntity.path = mCurrentImageUri;
        ExportData exportData = new ExportData(workSpaceItemEntity);
        exportDatas.add(exportData);
        return exportDatas;
    }

    public void handleYoyoFastPhoto(Long yoyoAssistantVersion) {
        Logger5.info(TAG, "handleYoyoFastPhoto");
        String deepLinkUrl = null;
        try {
            // Builds numbers above 901024032 get the imageAgent link form; older builds get the
            // agent form. Both carry the same service id and query fields.
            if (yoyoAssistantVersion > 901024032L) {
                deepLinkUrl = "yoyo://com.hihonor.magicvoice/imageAgent?serviceId=imageeditoragentpageid&developmentMode=system&sysAgentId=AGENT_IMAGE_EDITOR&serviceName=YOYO\u73a9\u56fe&isSend=1&query=YOYO\u73a9\u56fe";
            } else {
                deepLinkUrl = "yoyo://com.hihonor.magicvoice/agent?serviceId=imageeditoragentpageid&developmentMode=system&sysAgentId=AGENT_IMAGE_EDITOR&serviceName=YOYO\u73a9\u56fe&query=YOYO\u73a9\u56fe&isSend=1";
            }
            int currentItem = 0;
            // In pager mode the current page overrides both the uri and mItemType before the
            // launch.
            if (mViewPager != null && mViewPager.getAdapter() != null) {
                currentItem = mViewPager.getCurrentItem();
                EntityAttach entity = mEntityAttach.get(currentItem);
                mCurrentImageUri = entity.contentUri;
                mItemType = entity.attachType;
            }
            // 确保 uri 已经准备好
            String finalDeepLinkUrl = deepLinkUrl;
            String finalCurrentImageUri = mCurrentImageUri;
            // Nothing is launched when no uri is available; the failure is only logged.
            if (!TextUtils.isEmpty(finalCurrentImageUri)) {
                Logger3.log(TAG, "launchYoyoWithFileUri currentImageUrl");
                launchYoyo(finalDeepLinkUrl, finalCurrentImageUri);
            } else {
                Logger5.warn(TAG, "launchYoyoWithFileUri currentImageUrl is null");
            }
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("handleYoyoFastPhoto: "), TAG);
        }
    }
    public final void launchYoyo(String deepLinkUrl, String finalCurrentImageUri) {
        try {
            // 拼接 Deep Link URL
            String finalDeepLinkUrl = deepLinkUrl + "&imageUrl=" + Uri.encode(finalCurrentImageUri);

            // 创建 Intent 并设置 Deep Link
            Intent yoyoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalDeepLinkUrl));
            yoyoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            yoyoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Logger3.log(TAG, "launchYoyoWithFileUri Deep Link with imageUrl: " + finalDeepLinkUrl);
            // 授权 URI 访问权限给目标应用
            this.grantUriPermission("com.hihonor.magicvoice", Uri.parse(finalCurrentImageUri), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 验证是否存在可以处理 Deep Link 的应用
            if (yoyoIntent.resolveActivity(getPackageManager()) != null) {
                // 启动目标应用并传递图片 URI
                startActivity(yoyoIntent);
                Logger5.info(TAG, "launchYoyoWithFileUri Deep Link with imageUrl: " + finalDeepLinkUrl);
            } else {
                // 处理目标应用未找到的情况
                Logger5.warn(TAG, "launchYoyoWithFileUri Deep Link with imageUrl: " + finalDeepLinkUrl + " not found");
            }
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("launchYoyoWithFileUri: "), TAG);
        }

    }

    @Override
    public final void onResume() {
        // Runs after onCreate and each return to the screen. The cache folder is cleared and the
        // single image is reloaded with a cache key it has not used before.
        super.onResume();
        Logger5.info(TAG, "PreviewOriginImageActivity resume");
        // 清除缓存文件
        FileUtils2.deleteRecursively(mSaveDirectory);
        // 加载图片并显示
        loadImage(System.currentTimeMillis());
    }

    public final WorkSpaceItemEntity replaceCurrentEntry(WorkSpaceItemEntity entry) {
        // With no current item, or no replacement, it returns the current entity as it is, which
        // is null when no current item exists.
        if (mWorkSpaceItemEntity == null || entry == null) {
            Logger5.error(TAG, "changeEntryForCurrent entry is null");
            return mWorkSpaceItemEntity;
        }
        // Copies name, type, uri, path, source fields, both thumbnails, pws_uuid and mDirty into
        // the existing object. item_uuid, category and update_time keep their old values, and the
        // same instance is returned.
        mWorkSpaceItemEntity.item_name = entry.item_name;
        mWorkSpaceItemEntity.item_type = entry.item_type;
        mWorkSpaceItemEntity.uri = entry.uri;
        mWorkSpaceItemEntity.path = entry.path;
        mWorkSpaceItemEntity.from_type = entry.from_type;
        mWorkSpaceItemEntity.from_pkg = entry.from_pkg;
        mWorkSpaceItemEntity.setSourceThumbnail(entry.getSourceThumbnail());
        mWorkSpaceItemEntity.setThumbnail(entry.getThumbnail());
        mWorkSpaceItemEntity.pws_uuid = entry.pws_uuid;
        mWorkSpaceItemEntity.mDirty = entry.mDirty;
        return mWorkSpaceItemEntity;
    }

    public final void updateNavState() {
        // Task kind 0 is posted to a new main-looper handler, so it runs after the current
        // main-thread message. The item 4 changes below run on the calling thread.
        new Handler(Looper.getMainLooper()).post(new OriginImagePreviewTask(this, 0));
        // Types 101, 2 and 17 disable and grey out item 4; any other type gets
        // PreviewActionListener kind 2.
        if (mItemType == 101 || mItemType == 2 || mItemType == 17) {
            mNavItem4.setClickable(false);
            mNavItem4.setEnabled(false);
            mNavItem4.setOnClickListener(null);
            mNavImage4.setAlpha(0.4f);
            mNavImage4.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            mNavText4.setTextColor(Color.GRAY);
        } else {
            mNavItem4.setOnClickListener(new PreviewActionListener(this, 2));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // 系统返回键
        if (item == null || item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the pending counter hide, so it cannot run after the activity is gone.
        mHandler.removeCallbacks(mHideCountRunnable);
    }

}
