/*
 * Shows a full-screen overlay window over a screenshot, lets the user pick recognized text on it,
 * and stores the picked text in the current workspace. showExtractView is the entry point: it
 * binds the bitmap, adds the root view to the WindowManager, starts listening for system keys and
 * hands the bitmap and root view to a TextExtractManager. Selection callbacks enable the collect
 * button; collecting crops the selected area, saves the text, reports it and plays an animation.
 * Back, a configuration change, home, recents, dock and the exit button all end in exit(), which
 * removes the window and unregisters the receiver.
 */
package com.hihonor.collectcenter.gesturecollect.textextract;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.gesturecollect.SystemEventReceiverManager;
import com.hihonor.collectcenter.gesturecollect.animation.ScreenShotAnimationManager;
import com.hihonor.collectcenter.gesturecollect.view.KeyEventListenLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import unnamed.CommonUtilMethod;
import unnamed.ReportHelper;
import unnamed.ScreenShotEventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import unnamed.AppLogger;

/**
 * 文本提取view管理类.
 */
public class TextExtractViewManager {
    private static final String TAG = "TextExtractViewManager";

    private Context mContext;

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mWindowLayoutParams;

    private SystemEventReceiverManager mSystemEventReceiverManager;

    private View mRootView;

    private View mButtonLayout;

    private HwScrollView mScrollView;

    private HwImageView mScreenShotView;

    private HwButton mBtnCollect;

    private HwButton mBtnExit;

    private PictureMaskView mPictureMaskView;

    private Configuration mConfiguration;

    private Bitmap mScreenShot;

    /**
     * Receives events from the root KeyEventListenLayout; any configuration change closes the
     * overlay rather than relayouting it.
     */
    private final KeyEventListenLayout.SystemEventListener mKeyDispatchListener =
            new KeyEventListenLayout.SystemEventListener() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    exit();
                }

                @Override
                public void onDispatchKeyEvent(KeyEvent event) {
                    AppLogger.info(TAG, "mKeyDispatchListener,keyCode=" + event.getKeyCode());
                    // Back is handled only on ACTION_UP, so one press, which dispatches both a
                    // down and an up event, triggers exit once.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        handleBackEvent();
                    }
                }
            };

    private PictureMaskView.OnContentSelectedListener mOnContentSelectedListener =
        new PictureMaskView.OnContentSelectedListener() {
            @Override
            public void onTextSelected(String text) {
                if (null != mBtnCollect) {
                    // A null or whitespace-only selection counts as empty, so for "  " the collect
                    // button is disabled.
                    String content = text == null ? "" : text.trim();
                    mBtnCollect.setEnabled(!TextUtils.isEmpty(content));
                }

            }
        };

    private View.OnClickListener mClickListener = this::onClickView;

    /**
     * construct.
     *
     * @param context Context
     */
    public TextExtractViewManager(Context context) {
        // Views must exist before the overlay is shown; window parameters only depend on the
        // context.
        this.mContext = context;
        initViews();
        initWindowParams();
    }

    private void initWindowParams() {
        Object systemService = mContext.getSystemService(Context.WINDOW_SERVICE);
        if (systemService instanceof WindowManager) {
            this.mWindowManager = (WindowManager) systemService;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        this.mWindowLayoutParams = params;
        params.type = 2106;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        params.flags = android.R.string.config_feedbackIntentNameKey;
        params.setTitle("TextExtractViewManager");
    }

    private void initViews() {
        // Keeps a copy of the configuration used for inflation, so showExtractView can tell
        // whether views must be rebuilt.
        mConfiguration = new Configuration(mContext.getResources().getConfiguration());
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.text_extract_view, null);
        mScrollView = mRootView.findViewById(R.id.content_scroll_view);
        if (mRootView instanceof KeyEventListenLayout) {
            ((KeyEventListenLayout) mRootView).setDispatchKeyEventListener(mKeyDispatchListener);
        }
        mScreenShotView = mRootView.findViewById(R.id.screenshot);
        mPictureMaskView = mRootView.findViewById(R.id.mask_view);
        // Adds the fullscreen and immersive flags to whatever visibility the root view already
        // has, so the overlay covers the status bar.
        int curSystemUiVisibility = mRootView.getWindowSystemUiVisibility();
        mRootView.setSystemUiVisibility(curSystemUiVisibility
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_FULLSCREEN);

        mButtonLayout = mRootView.findViewById(R.id.button_layout);
        mBtnExit = mButtonLayout.findViewById(R.id.button_exit);
        mBtnCollect = mButtonLayout.findViewById(R.id.button_collect);
        mBtnExit.setOnClickListener(mClickListener);
        mBtnCollect.setOnClickListener(mClickListener);
    }

    /**
     * 显示文本提取界面.
     *
     * @param bitmap Bitmap 截图
     */
    public void showExtractView(Bitmap bitmap) {
        if (null == bitmap) {
            AppLogger.warn(TAG, "showSelectTypeView,screenshot is null");
            return;
        }
        mScreenShot = bitmap;
        // If the configuration changed since the last inflation, everything is re-inflated and
        // rebound before use.
        if (null != mConfiguration && !mConfiguration.equals(mContext.getResources().getConfiguration())) {
            initViews();
        }
        mScreenShotView.setImageBitmap(bitmap);
        addWindow();
        startMonitorSystemKey();
        executeTextExtract(bitmap);
    }

    private void addWindow() {
        AppLogger.info(TAG, "addWindow");
        // Adding a view that is already attached would fail, so a repeated show only updates the
        // image and restarts extraction.
        if (mRootView.isAttachedToWindow()) {
            AppLogger.warn(TAG, "addWindow,root view has attached to window");
            return;
        }
        mWindowManager.addView(mRootView, mWindowLayoutParams);
    }

    private void executeTextExtract(Bitmap bitmap) {
        // A new extraction manager is created for each show and draws into the root view; its
        // selection callbacks drive the collect button state.
        TextExtractManager textExtractManager = new TextExtractManager();
        textExtractManager.setOnContentSelectedListener(mOnContentSelectedListener);
        textExtractManager.executeTextExtract(bitmap, (ViewGroup) mRootView);
    }

    private void onClickView(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_exit:
                exit();
                break;
            case R.id.button_collect:
                handleCollectButtonClicked();
                break;
            default:
                AppLogger.debug(TAG, "mClickListener.onClick,unsupported view id");
                break;
        }
    }

    private void handleCollectButtonClicked() {
        if (null == mPictureMaskView) {
            return;
        }
        String selectText = mPictureMaskView.getSelectText();
        AppLogger.info(TAG, "collectContent,selected text:" + selectText);
        // Both a non-empty text and a selection path are needed; otherwise the mask and button
        // keep their state.
        if (TextUtils.isEmpty(selectText)) {
            return;
        }
        Path selectPath = mPictureMaskView.getSelectPath();
        if (selectPath == null) {
            return;
        }
        RectF rect = getSelectedRect(selectPath);
        Bitmap selectBitmap = getSelectRectBitmap(selectPath);
        // Saving and animating are skipped when cropping gives no bitmap, yet the selection is
        // still reset and the button disabled afterwards.
        if (!TextUtils.isEmpty(selectText) && null != selectBitmap) {
            collectText(selectText, selectBitmap, rect);
        }
        mPictureMaskView.resetMaskViewStatus();
        mBtnCollect.setEnabled(false);
    }

    private Bitmap getSelectRectBitmap(Path selectPath) {
        if (mScreenShot == null) {
            AppLogger.info(TAG, "getSelectRectBitmap,screenshot is null,return");
            return null;
        }
        RectF rect = new RectF();
        selectPath.computeBounds(rect,  true);
        Paint paint = new Paint();
        Canvas canvas;
        // Draws the whole screenshot through the path clip into a transparent full-size bitmap, so
        // pixels outside the selected shape stay transparent.
        Bitmap tempBitmap = Bitmap.createBitmap(mScreenShot.getWidth(), mScreenShot.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(tempBitmap);
        canvas.clipPath(selectPath);
        canvas.drawBitmap(mScreenShot,0,0, paint);
        // Float bounds are truncated: left 10.7, top 20.2, width 100.9 gives x 10, y 20, width
        // 100. Bitmap.createBitmap requires this rectangle to lie inside the screenshot with
        // positive width and height.
        return Bitmap.createBitmap(tempBitmap, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height());
    }

    private RectF getSelectedRect(Path path) {
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        return rectF;
    }

    private void handleBackEvent() {
        exit();
    }

    private void exitForSystemEventInterrupt() {
        AppLogger.info(TAG, "handleHomeEvent");
        exit();
    }

    private void exit() {
        AppLogger.info(TAG, "exit");
        // removeWindow checks attachment, so exit can run more than once, for example after a
        // configuration change and then the exit button.
        removeWindow();
        stopMonitorSystemKey();
    }

    private void removeWindow() {
        AppLogger.info(TAG, "removeWindow");
        if (mRootView.isAttachedToWindow()) {
            mWindowManager.removeView(mRootView);
        }
    }

    private void collectText(String content, Bitmap bitmap, RectF rect) {
        AppLogger.debug(TAG, "collectText");
        // The text is stored first, then the cropped image is animated.
        saveText(content);
        showCollectAnimation(bitmap, rect);
    }

    private void showCollectAnimation(Bitmap bitmap, RectF rectF) {
        AppLogger.info(TAG,"showCollectAnimation");
        Bundle bundle = new Bundle();
        bundle.putString("reason", "reason_from_screen_shot");
        bundle.putBoolean("is_from_permission", false);
        bundle.putParcelable("imgUri", bitmap);
        bundle.putFloat("posX", rectF.left);
        // Converts the selection top from content coordinates to screen coordinates by subtracting
        // the scroll offset: top 800 with scrollY 300 gives 500.
        bundle.putFloat("posY", (null == mScrollView) ? rectF.top : (rectF.top - mScrollView.getScrollY()));
        // Dispatches the cropped bitmap and its on-screen position to screenshot event listeners,
        // then starts the animation from the application context.
        ScreenShotEventDispatcher.getInstance().dispatch(bundle);
        new ScreenShotAnimationManager(CollectCenterApplication.baseInstance, bitmap).startScreenShotAnimation();
    }

    private void saveText(String content) {
        WorkSpaceEntity entity = AppDatabase.getInstance(mContext).workSpaceDao().getCurrentWorkSpace();
        // Without a current workspace nothing is saved or reported.
        if (entity == null) {
            AppLogger.debug(TAG, "Entity is null.");
            return;
        }
        WorkSpaceItemEntity item = CommonUtilMethod.createItemByText(content, entity.pws_uuid, null);
        if (null != item) {
            item.from_type = 9;
        }
        List<WorkSpaceItemEntity> workSpaceItemEntities = new ArrayList<>(1);
        workSpaceItemEntities.add(item);
        // The collection is reported before the insert, with the source app's package and activity
        // names taken from the gesture request worker.
        ReportHelper.reportUserCollectingNoSize(0, 21,
                6,
                GestureRequestWorker.getsInstance().getCollectionPackageName(),
                GestureRequestWorker.getsInstance().getCollectionActivityName(),
                workSpaceItemEntities);
        // The database insert runs only when an item was created from the text.
        Optional.ofNullable(item).ifPresent(this::saveTextItem);
    }

    private void saveTextItem(WorkSpaceItemEntity item) {
        AppDatabase.getInstance(mContext).workSpaceItemDao().insertItem(item);
    }

    private void startMonitorSystemKey() {
        // The receiver manager is created once and reused; every show registers it again, and exit
        // unregisters it.
        if (null == mSystemEventReceiverManager) {
            mSystemEventReceiverManager = new SystemEventReceiverManager(mContext,
                new SystemEventReceiverManager.SystemKeyListener() {
                    @Override
                    public void onDockShow() {
                        // A dock, home or recents event closes the overlay the same way as the
                        // exit button.
                        exitForSystemEventInterrupt();
                    }

                    @Override
                    public void onHomeKeyPressed() {
                        exitForSystemEventInterrupt();
                    }

                    @Override
                    public void onRecentKeyPressed() {
                        exitForSystemEventInterrupt();
                    }
                });
        }
        mSystemEventReceiverManager.registerReceiver();
    }

    private void stopMonitorSystemKey() {
        // Nothing to unregister if the overlay was never shown.
        if (mSystemEventReceiverManager != null) {
            mSystemEventReceiverManager.unregisterReceiver();
        }
    }

}
