/*
 * Shows one collected item's original content inside a card, choosing an image, text, web-page or
 * audio-transcript layout from the item type in the "exportData" argument. onViewCreated reads the
 * arguments, binds the views, prepares the web view for item types 5 (when not limited) and 10,
 * queues PreviewHideRunnable code 5 on TaskExecutor and registers event-bus observers.
 * loadEntityAndCover and initWebViewData query the database synchronously and end by posting work
 * to the main looper, so view changes happen there. For web pages, the page reports its image
 * positions through the JavaScript interface into WebViewManager, which the touch callbacks use to
 * find the tapped image and open PreviewOriginImageActivity. onDestroy removes pending handler
 * work, the source-app-name subscription and the observers registered with register.
 */
package com.hihonor.collectcenter.view.preview;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.preview.webview.BaseWebView;
import com.hihonor.collectcenter.view.preview.webview.ImageAttach;
import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.phone.hwcardview.widget.HwCardView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.Action2;
import unnamed.AttachDao;
import unnamed.AudioUtils;
import unnamed.CallbackObserver;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.ConsoleLogChromeClient;
import unnamed.DimenIds;
import unnamed.DispatchRunnable3;
import unnamed.DisplayUtils;
import unnamed.DisposableHelper;
import unnamed.DrawableResourceIds;
import unnamed.ErrorConsumer;
import unnamed.EventBus;
import unnamed.ExportData;
import unnamed.FieldElement;
import unnamed.FileUtils2;
import unnamed.FileUtils3;
import unnamed.GlobalLayoutListener;
import unnamed.HeightAwareFragment;
import unnamed.IndexListener3;
import unnamed.JsWebBridge;
import unnamed.LayoutIds;
import unnamed.LogicUtils;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MultiTaskRunnable;
import unnamed.NoteDao;
import unnamed.Observable;
import unnamed.OnClickDispatcher;
import unnamed.ImageLongClickListener;
import unnamed.OriginalPreviewCallback;
import unnamed.OriginalPreviewRefreshCallback;
import unnamed.PreviewHideRunnable;
import unnamed.ReportHelper;
import unnamed.StringResources2;
import unnamed.StringUtil2;
import unnamed.TaggedDispatcher;
import unnamed.TaskExecutor;
import unnamed.UiItem;
import unnamed.ViewIds;
import unnamed.WebImageTouchHandler;
import unnamed.WebViewManager;
import unnamed.WorkspaceItemUpdater;

import com.bumptech.glide.RequestBuilder;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
/**
 * Implements WebImageTouchHandler so BaseWebView can forward taps, long presses and double taps on
 * page images; initWebView registers this fragment as that listener.
 */
public class OriginalPreviewFragment extends HeightAwareFragment implements WebImageTouchHandler {
    private static final String TAG = "OriginalPreviewFragment";

    /**
     * Prepared as a JavaScript host only by initWebView, which runs for item type 5 when not
     * limited and for type 10; for other types the bridge and image helper stay null.
     */
    public BaseWebView webView;

    public LinearLayout webImageContainer;

    public LinearLayout textContainer;
    public LinearLayout contentLayout;

    public LinearLayout upBar;
    public LinearLayout bottomBar;


    public View loadingLayout;
    /**
     * Set from the fragment arguments in onViewCreated; when it is absent onViewCreated returns
     * before binding any view, so most methods check it or the views first.
     */
    public ExportData exportData = null;
    /**
     * Filled by loadEntityAndCover from the loaded entity; while empty, the image layout falls
     * back to the source app name and the web layout to exportData.item_name.
     */
    public String title = "";
    public HwDotsPageIndicator pageIndicator;


    /**
     * Evaluated only for item type 5; when true, that item is shown as an image with a screenshot
     * cover instead of in the web view, and the flag is also passed to PreviewOriginImageActivity.
     */
    public boolean isWechatMmuiWebCollect = false;
    public final Handler delayHandler = new Handler();
    public JsWebBridge jsBridge;
    public CollectCenterApplication app = null;
    /**
     * One-shot latch so only the first updateElementAttributeInfo call posts PreviewHideRunnable
     * code 9.
     */
    public boolean elementInfoLoaded = false;

    public FrameLayout imageContainer;

    public HwImageView contentImage;

    /**
     * Starts at 100 in updateImageRatio, and 100 means no attachment gave a usable size;
     * applyImageLayout does nothing while it is 100.
     */
    public float minRatio;//多张图片时找最小的比例作为布局
    /**
     * Last JSON string received from the page, kept so an identical report only triggers a
     * relayout instead of a reparse.
     */
    public String lastElementInfo = "";
    public LinearLayout fromAppBar;

    public HwImageView bottomBarArrow;


    public NoteEntity noteEntity;


    public HwCardView cardView;
    public HwImageView fromAppIcon;

    public HwTextView textBody;

    public HwTextView fromAppTitle;

    public HwTextView titleText;
    public InnerViewPager imagePager;
    public LinearLayout bottomBlueBar;
    public LinearLayout audioContainer;
    public HwTextView pageCountText;
    /**
     * Written by loadEntityAndCover on the worker side and read by loadCoverImage; empty means no
     * cover is loaded.
     */
    public String coverImageUri;
    /**
     * URL strings taken from the note HTML with any "cid:" prefix removed, in document order.
     */
    public ArrayList imageUrls;
    /**
     * pageChangeListener indexes this by pager position, so it has to hold at least as many
     * entries as the pager has pages.
     */
    public ArrayList imageAttachments;
    public int position;
    /**
     * Created only in initWebView; handleTouchEvent and the web image handlers use it without a
     * null check, which holds because the web view forwards touches only after initWebView has
     * registered this fragment.
     */
    public WebViewManager imageAttachHelper;


    // 控制点击事件是否可以执行，能否重复点击
    public boolean canHandleClick = true;

    /**
     * Null until loadEntityAndCover finds the entity; showTextContent and showContent's audio case
     * read its text, so they must run after it is set.
     */
    public WorkSpaceItemEntity workSpaceItem;
    /**
     * Current subscription for the source app name; setFromAppName disposes the old one before
     * subscribing again, and onDestroy disposes the last one.
     */
    public CallbackObserver fromAppNameDisposable;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Removed from mainHandler in onDestroy so it cannot run against a destroyed fragment.
     */
    public final PreviewHideRunnable updateRunnable = new PreviewHideRunnable(this, 8);

    /**
     * Needs the image, web and text containers bound; it shows only the image container and sets
     * the title, or asks for the source app name when no title was loaded.
     */
    public final void showImageContent() {
        if (imageContainer != null && webView != null && textContainer != null) {
            imageContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            textContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                setFromAppName();
            }
        } else {
            Logger4.error(TAG, "showImageContent view is null");
        }
    }

    /**
     * Also requires exportData, and shows workSpaceItem.text; only item type 13 additionally
     * starts the source app name lookup.
     */
    public final void showTextContent() {
        if (imageContainer != null && webView != null && textContainer != null && exportData != null) {
            imageContainer.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);
            textBody.setText(workSpaceItem.text);
            if (workSpaceItem.item_type == 13) {
                setFromAppName();
            }
        } else {
            Logger4.error(TAG, "showTextContent view is null");
        }
    }

    @Override
    public final boolean handleTouchEvent(MotionEvent e) {
        return imageAttachHelper.getCurrentClickedImage(e.getX(), e.getY(), getContext()) != null;
    }

    @Override
    public void handleDoubleClick(MotionEvent e) {
        // Double taps on page images are only logged.
        Logger4.debug(TAG, "handleDoubleClick call");

    }

    @Override
    public void handleLongClickWebImage(MotionEvent e) {
        ImageAttach imageAttach = imageAttachHelper.getCurrentClickedImage(e.getX(), e.getY(), getContext());
        if (imageAttach == null) {
            return;
        }
        String uuid = imageAttach.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (canHandleClick) {
            // While clicks are allowed, the uuid is handed to DispatchRunnable3 code 24 on the
            // background executor.
            TaskExecutor.getInstance().execute(new DispatchRunnable3(24, this, uuid));

        } else {
            // Otherwise the image opens at once as an attachment image with item type 0 and
            // position -1.
            openImagePreview(uuid, true, 0, -1, null, hasDeviceUdid());
        }
    }

    @Override
    public final void onHeightChanged() {
        if (contentLayout == null) {
            return;
        }
        contentLayout.post(new PreviewHideRunnable(this, 1));
    }

    @Override
    public void onClickWebPageImage(MotionEvent e) {
        ImageAttach imageAttach = imageAttachHelper.getCurrentClickedImage(e.getX(), e.getY(), getContext());
        if (imageAttach == null) {
            Logger4.warn(TAG, "onClickWebPageImage imageAttach is null");
            return;
        }
        if (jsBridge != null) {
            String str = TextUtils.isEmpty("hinoteBridge.") ? "window." : "hinoteBridge.";
            jsBridge.evaluateScript("deSelectCurrent()", str, null);
        }
        // Only images without a URL open the preview, with item type 5, and further clicks are
        // then blocked until onResume.
        if (TextUtils.isEmpty(imageAttach.getUrl())) {
            // 本地图片
            openImagePreview(imageAttach.getUuid(), true, 5, -1, null, hasDeviceUdid());
            canHandleClick = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger4.debug(TAG, "onConfigurationChanged call");
        // The card keeps a bottom margin of 30% of the screen height, for example 720 px on a 2400
        // px tall screen.
        int marginValue = (int) (FileUtils3.getScreenHeight(app) * 0.3f);
        ViewGroup.MarginLayoutParams params =(ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        params.setMargins(params.leftMargin,params.topMargin,params.rightMargin,marginValue);
        cardView.setLayoutParams(params);
        Handler handler = new Handler(Looper.getMainLooper());
        // After the new margin, PreviewHideRunnable code 10 runs on the main looper, code 0 is
        // posted to the pager, and onHeightChanged queues the code 1 relayout.
        handler.post(new PreviewHideRunnable(this, 10));
        if (imagePager != null) {
            imagePager.post(new PreviewHideRunnable(this, 0));
        }
        onHeightChanged();

    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger4.debug(TAG, "onCreate");
        super.onCreate(bundle);

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger4.debug(TAG, "onCreateView");
        return layoutInflater.inflate(LayoutIds.preview_original_fragment_layout, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        Logger4.debug(TAG, "onDestroy");
        super.onDestroy();
        // Dropping every pending message here keeps delayed work from touching views after the
        // fragment is gone.
        delayHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacks(updateRunnable);
        if (fromAppNameDisposable != null && !fromAppNameDisposable.isDisposed()) {
            DisposableHelper.dispose(fromAppNameDisposable);
            fromAppNameDisposable = null;
        }
        // Unregistering needs the same observer instances passed to register in onViewCreated,
        // which is why the observers are kept in fields.
        EventBus.channel("event_refresh_web_page").unregister( webRefreshObserver);
        EventBus.channel("update_origin_text").unregister( updateTextObserver);
        // "data_deleted_event" was attached with observe and the view's lifecycle as owner, not
        // with register, so it has no matching unregister here.
        EventBus.channel("audio_convert_status").unregister( audioConvertObserver);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (contentImage != null) {
            contentImage.setImageBitmap(null);
        }
    }


    @JavascriptInterface
    public void onLoaded() {
        Logger4.debug(TAG, "onLoaded");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are only logged.
        MessageFormats.logInfoInt(requestCode, "onRequestPermissionsResult call requestCode = ", TAG);
    }

    @Override
    public final void onResume() {
        Logger4.debug(TAG, "onResume");
        super.onResume();
        // Lets clicks through again after a preview activity opened from this fragment returns.
        canHandleClick = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Logger4.debug(TAG, "onViewCreated");
        super.onViewCreated(view, bundle);
        app = CollectCenterApplication.baseInstance;
        // Reads "exportData" and "position" from the arguments; a non-ExportData value leaves
        // exportData null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("exportData");
            position = arguments.getInt("position");
            if (serializable instanceof ExportData) {
                exportData = (ExportData) serializable;
            }
        }
        // With no item there is nothing to show, so no view is bound and no observer is
        // registered.
        if (exportData == null) {
            Logger4.warn(TAG, "onViewCreated exportData is null");
            return;
        }
        imageContainer = view.findViewById(ViewIds.image_original_content);
        bottomBlueBar = view.findViewById(ViewIds.preview_bottom_blue_bar);
        webView = view.findViewById(ViewIds.webview_content);
        textContainer = view.findViewById(ViewIds.text_original_content);
        textBody=view.findViewById(ViewIds.preview_content_body);
        contentImage=view.findViewById(ViewIds.content_imageview);
        cardView = view.findViewById(ViewIds.preview_cardview);
        if (cardView != null) {
            // A text item's original is its text (OnClickDispatcher 19 opens it, as the menu's
            // original entry does); the other cards open their image original.
            cardView.setOnClickListener(
                    exportData.item_type == 6 ? new OnClickDispatcher(this, 19) : contentClickListener);
            // Long presses on the card go to ImageLongClickListener with code 1.
            cardView.setOnLongClickListener(new ImageLongClickListener(this, 1));

        }
        titleText = view.findViewById(ViewIds.preview_content_title);
        bottomBar = view.findViewById(ViewIds.preview_bottom_bar);
        fromAppBar = view.findViewById(ViewIds.preview_from_app_bar);
        fromAppIcon = view.findViewById(ViewIds.preview_from_bar_image);
        fromAppTitle = view.findViewById(ViewIds.preview_from_bar_title);
        bottomBarArrow = view.findViewById(ViewIds.preview_bottom_bar_arrow_up);
        contentLayout = view.findViewById(ViewIds.preview_content_layout);
        upBar = view.findViewById(ViewIds.preview_up_bar);
        imagePager = view.findViewById(ViewIds.view_pager_preview_web_image);
        pageCountText = view.findViewById(ViewIds.text_view_preview_web_count);
        pageIndicator = view.findViewById(ViewIds.pager_spots_preview_web_image);
        webImageContainer = view.findViewById(ViewIds.ll_preview_web_image);
        if (bottomBlueBar != null) {
            // Night mode picks the dark gradient for the bottom bar background.
            if (CollectCenterUtils.isNightMode(app)) {
                bottomBlueBar.setBackground(app.getResources().getDrawable(DrawableResourceIds.bg_image_preview_top_bar_gradient_dark));
            } else {
                bottomBlueBar.setBackground(app.getResources().getDrawable(DrawableResourceIds.bg_image_preview_top_bar_gradient));
            }
        }
        //loadLottie
        loadingLayout = view.findViewById(ViewIds.loading_layout);
        audioContainer = view.findViewById(ViewIds.ll_preview_web_audio);
        FrameLayout lottie_one = loadingLayout.findViewById(ViewIds.load_lottie_one);
        FrameLayout lottie_two = loadingLayout.findViewById(ViewIds.load_lottie_two);
        FrameLayout lottie_three = loadingLayout.findViewById(ViewIds.load_lottie_three);
        // All three loading placeholders get rounded outlines with a 20.0f radius.
        CommonUtils.setRoundedOutline(lottie_one, 20.0f);
        CommonUtils.setRoundedOutline(lottie_two, 20.0f);
        CommonUtils.setRoundedOutline(lottie_three, 20.0f);
        // Only item type 5 asks GestureRequestWorker whether the source activity is limited; every
        // other type keeps the default false.
        if (exportData.item_type == 5) {
            this.isWechatMmuiWebCollect = GestureRequestWorker.getsInstance().checkIsWechatMmuiActivityAndLimited(exportData.from_activity);
        }
        CollectPreferenceLogger.logValue(TAG, new StringBuilder("mIsWechatMmuiWebCollect="), this.isWechatMmuiWebCollect);

        // Type 5 uses the web view unless limited, and type 10 always does; a limited type 5 item
        // falls through to the image layout in showContent.
        if ((!isWechatMmuiWebCollect
                && exportData.item_type == 5)
                || exportData.item_type == 10) {
            initWebView();
        }

        // Work after binding is started as PreviewHideRunnable code 5 on the background executor.
        TaskExecutor.getInstance().execute(new PreviewHideRunnable(this, 5));
        EventBus.channel("event_refresh_web_page").register( webRefreshObserver);
        EventBus.channel("update_origin_text").register( updateTextObserver);

        // This observer is tied to the view lifecycle owner, so it stops with the view rather than
        // in onDestroy.
        EventBus.channel("data_deleted_event").observe( getViewLifecycleOwner(),  new OriginalPreviewRefreshCallback(this, 0));
        EventBus.channel("audio_convert_status").register( audioConvertObserver);
    }


    /**
     * Loads the entity and works out its cover URI; the database calls run on the calling thread,
     * and the result is handed to the main looper at the end.
     */
    public final void loadEntityAndCover() {
        AppDatabase database = AppDatabase.getInstance(app);
        WorkspaceItemUpdater workspaceItemDao = database.getWorkSpaceItemDao();
        String uuid=exportData.uuid;
        WorkSpaceItemEntity entity = workspaceItemDao.findByUuid(uuid);
        // With no entity nothing is published and no main-thread work is posted.
        if (entity == null) {
            Logger4.warn(TAG, "getEntityWithUuid is null.");
            return;
        }
        String coverImageAttachUri = null;
        int itemType = entity.item_type;
        // Types 2 and 9 use the URI already carried by exportData as the cover.
        if (itemType == 2 || itemType == 9) {
            coverImageAttachUri = exportData.uri;
        } else if (isWechatMmuiWebCollect
                || itemType != 5) {
            // 本地图片或文字笔记取uri
            AttachDao attachDao = database.getAttachDao();
            String uuid1=exportData.uuid;
            List<EntityAttach> attachs = attachDao.getAllByParentUuid(uuid1);
            EntityAttach screenShotAttach = null;
            // The first non-null attachment with attachType 101 supplies the cover; if none exists
            // the cover stays null.
            for (EntityAttach attach : attachs) { // 屏幕快照封面
                if (attach != null && attach.attachType == 101) {
                    screenShotAttach = attach;
                    break;
                }
            }
            if (screenShotAttach != null) {
                coverImageAttachUri = screenShotAttach.contentUri;
            } else {
                coverImageAttachUri = null;
                Logger4.error(TAG, "coverImageAttach screenShotAttach is null, nothing to do");
            }
        } else {
            // A non-limited type 5 item takes its cover from the note's HTML, chosen by
            // LogicUtils, and keeps the note for later use; a missing note ends the method without
            // publishing.
            NoteDao noteDao = database.noteDao();
            String uuid2=exportData.uuid;
            NoteEntity note = noteDao.getByUuid(uuid2);
            if (note == null) {
                Logger4.warn(TAG, "getNoteData note is null.");
                return;
            }
            noteEntity=note;
            coverImageAttachUri = LogicUtils.instance.selectCoverImageInWeb(note.htmlContent, entity.item_uuid);
        }
        // Fields are published only after every lookup succeeded, so an early return keeps the
        // previous values, and they are set before PreviewHideRunnable code 2 is posted so the
        // main-thread work sees them.
        coverImageUri = coverImageAttachUri;
        workSpaceItem = entity;
        title = WorkSpaceItemEntity.getTitle(workSpaceItem);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PreviewHideRunnable(this, 2));
    }

    /**
     * Opens EditActivity in window mode with the item's uuid, its type and edit type 2; it is a
     * no-op until the entity is loaded.
     */
    public final void handleEdit() {
        if (getContext() == null || workSpaceItem == null) {
            Logger4.warn(TAG, "handleEdit data is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), EditActivity.class);
        intent.putExtra("key_edit_uuid", workSpaceItem.item_uuid);
        intent.putExtra("key_item_type", workSpaceItem.item_type);
        intent.putExtra("key_edit_type", 2);
        CollectCenterUtils.startActivityInWindowMode( getContext(), intent);
    }

    /**
     * Picks the layout for exportData.item_type; types without a case are only logged.
     */
    public final void showContent() {
        if (exportData == null) {
            Logger4.error(TAG, "handleShowContent exportData is null");
            return;
        }
        StringBuilder builder = new StringBuilder("handleShowContent item Type is ");
        MessageFormats.logInfoAppended(TAG, exportData.item_type, builder);
        switch (exportData.item_type) {
            case 6:
                // Type 6 hides the top bar and removes the text container's top margin before
                // showing the text.
                upBar.setVisibility(View.GONE);
                if (textContainer != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textContainer.getLayoutParams();
                    params.topMargin =  0;
                    textContainer.setLayoutParams(params);
                }
                showTextContent();


                break;
            case 13:
                // Type 13 hides the bottom bar and shows text together with the source app name.
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.GONE);
                }
                showTextContent();
                break;
            case 2:
                showImageContent();


                break;
            case 4:
                this.textContainer.setVisibility(View.GONE);
                this.webView.setVisibility(View.GONE);
                this.webImageContainer.setVisibility(View.GONE);
                this.imageContainer.setVisibility(View.GONE);
                this.imageContainer.setVisibility(View.GONE);
                // For type 4 the transcript is stored in workSpaceItem.text; once present the
                // speakers are listed, otherwise the loading view is shown.
                if (!TextUtils.isEmpty(workSpaceItem.text)) {
                    this.loadingLayout.setVisibility(View.GONE);
                    this.audioContainer.setVisibility(View.VISIBLE);
                    showSpeakers();
                } else {
                    Logger4.debug(TAG, "isNeedGenerateSummary true");
                    this.loadingLayout.setVisibility(View.VISIBLE);
                    this.audioContainer.setVisibility(View.GONE);
                    // A conversion is started only when none is already running for this item's
                    // uuid, so repeated calls do not queue duplicates.
                    if (!AudioUtils.isConverting(workSpaceItem.item_uuid)) {
                        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
                        ArrayList workSpaceItems = new ArrayList();
                        workSpaceItems.add(workSpaceItem);
                        AudioUtils.startAudioConvert( context, workSpaceItem,workSpaceItems);
                    }
                }
                break;
            case 5:
            case 10:
                upBar.setVisibility(View.GONE);


                // A limited item is shown as an image with no top margin, like type 12.
                if (isWechatMmuiWebCollect) {
                    if (imageContainer != null) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageContainer.getLayoutParams();
                        params.topMargin = 0;
                        imageContainer.setLayoutParams(params);
                    }
                    showImageContent();

                } else if (imageContainer != null && webView != null && textContainer != null && exportData != null) {
                    imageContainer.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);

                    textContainer.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title)) {
                        titleText.setText(title);
                    } else {
                        // The web layout falls back to exportData.item_name when the entity gave
                        // no title.
                        titleText.setText(exportData.item_name);
                    }

                    // The web path posts PreviewHideRunnable code 7 after 200 ms on the main
                    // looper and runs code 3 on the background executor.
                    new Handler(Looper.getMainLooper()).postDelayed(new PreviewHideRunnable(this, 7), 200L);
                    TaskExecutor.getInstance().execute(new PreviewHideRunnable(this, 3));

                } else {
                    Logger4.error(TAG, "showWebViewContent view is null");
                }
                break;
            case 12:
                upBar.setVisibility(View.GONE);
                if (imageContainer != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageContainer.getLayoutParams();
                    params.topMargin =  0;
                    imageContainer.setLayoutParams(params);
                }
                showImageContent();
                break;
            case 9:
                showImageContent();
                break;
            default:
                Logger4.error(TAG, "handleShowContent item Type is UNKNOWN");
                break;
        }
    }

    /**
     * Finds the smallest width-to-height ratio among attachments whose file names carry the size
     * as underscore-separated fields, then sizes the pager from it.
     */
    public final void updateImageRatio(ArrayList attachs) {
        // Returns only when both views are missing; applyImageLayout checks each again.
        if (contentLayout == null && imagePager == null) {
            return;
        }
        if (attachs != null && !attachs.isEmpty()) {
            minRatio = 100f;//给一个很大的比例
            for (Object obj : attachs) {
                EntityAttach attach = (EntityAttach) obj;
                if (attach == null) {
                    continue;
                }
                if (attach.fileName != null && attach.fileName.contains("_")) {
                    // Fields 1 and 2 are read as width and height, so "x_1080_1920" gives 1080 /
                    // 1920 = 0.5625; names with fewer than three fields are ignored.
                    String[] widthAndHeight = attach.fileName.split("_");
                    if (widthAndHeight.length > 2) {
                        // A zero height is skipped to avoid dividing by zero. Attachments whose
                        // fields are not numeric are skipped.
                        try {
                            Integer.parseInt(widthAndHeight[1]);
                            Integer.parseInt(widthAndHeight[2]);
                        } catch (NumberFormatException e) {
                            Logger4.warn(TAG, "updateImageRatio fileName is not numeric");
                            continue;
                        }
                        if (Integer.parseInt(widthAndHeight[2]) == 0) {
                            continue;
                        }
                        float ratioTemp = ((float) Integer.parseInt(widthAndHeight[1])) / Integer.parseInt(widthAndHeight[2]);

                        StringBuilder builder = new StringBuilder("handlerImageViewPagerLayoutParams ratioTemp = ");
                                builder.append(ratioTemp).append(" - ");
                                builder.append(Integer.parseInt(widthAndHeight[1]));
                                builder.append(" - ");
                                builder.append(Integer.parseInt(widthAndHeight[2]));



                        Logger4.debug(TAG, builder.toString());
                        // Keeping the smallest ratio means the tallest image sets the pager height
                        // for all pages.
                        if (ratioTemp < minRatio) {
                            minRatio = ratioTemp;
                        }
                    }
                }
            }
            float f = minRatio;
            // A value still at 100 means no attachment gave a ratio, so the layout is left alone.
            if (f != 0 && f != 100) {
                applyImageLayout(f);
            }
        }
    }

    /**
     * Starts PreviewOriginImageActivity for one image and then reports the action for the loaded
     * entity.
     */
    public final void openImagePreview(
            String uuid, boolean isAttachImage, int itemType, int clickedPosition, ArrayList<String> attachUuids, boolean isDevicesShare) {
        Logger4.debug(TAG, "imgClick call");
        if (TextUtils.isEmpty(uuid)) {
            Logger4.debug(TAG, "imgClick uuid is empty");
            return;
        }
        Logger4.debug(TAG, "imgClick: isAttachImage=" + isAttachImage);
        Intent intent = new Intent();
        intent.setClass(getContext(), PreviewOriginImageActivity.class);
        intent.putExtra("uuid", uuid);
        // For attachment images the uuid list defaults to just this uuid, so the viewer always
        // gets a list to page through.
        if (isAttachImage) {
            intent.putExtra("attach_list_position", clickedPosition);
            if (attachUuids == null) {
                attachUuids = new ArrayList();
                attachUuids.add(uuid);
            }
            intent.putStringArrayListExtra("attach_list_uuids", attachUuids);
        }
        intent.putExtra("is_preview_attachment_image", isAttachImage);
        intent.putExtra("is_wechat_mmui_web_collect", isWechatMmuiWebCollect);
        intent.putExtra("item_type", itemType);
        intent.putExtra("is_devices_share", isDevicesShare);
        CollectCenterUtils.startActivityInWindowMode( getContext(), intent);
        if (workSpaceItem == null) {
            Logger4.warn(TAG, "imgClick WorkSpaceItem is null");
        } else {
            ExportData newExport = new ExportData(workSpaceItem);
            ArrayList arrayList3 = new ArrayList();
            arrayList3.add(newExport);
            // Reported with action 64 and the current window type only when the entity is loaded;
            // otherwise a warning is logged.
            ReportHelper.reportUserElementAction(arrayList3, 64, 0, ReportHelper.getWindowType(getActivity()));
        }
    }

    public final void loadCoverImage() {
        Activity activity = getActivity();
        // Glide must not start a load for a destroyed activity.
        if (activity == null || activity.isDestroyed()) {
            Logger4.error(TAG, "activity is null or isFinishing or isDestroyed");
            return;
        }
        if (TextUtils.isEmpty(coverImageUri)) {
            return;
        }
        // Names ending in ".gif" are decoded as animated GIFs; everything else loads at original
        // size and is center-cropped into contentImage.
        if (TextUtils.isEmpty(exportData.item_name) || !exportData.item_name.endsWith(".gif")) {
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this)
                    .load(coverImageUri)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            ((RequestBuilder) requestBuilder.centerCrop()).into(contentImage);
        } else {
            Glide.with(contentImage).asGif()
                    .load(coverImageUri)
                    .into(contentImage);
        }
    }

    @JavascriptInterface
    public void updateElementAttributeInfo(String info) {
        if (!elementInfoLoaded) {
            elementInfoLoaded = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PreviewHideRunnable(this, 9));
        }
        // A non-empty repeat of the last report skips parsing and only queues a relayout.
        if (!TextUtils.isEmpty(lastElementInfo) && TextUtils.equals(lastElementInfo, info)) {
            Logger4.debug(TAG, "updateElementAttributeInfo str is same.");
            onHeightChanged();
            return;
        }
        // Stored before the empty check, so an empty report still replaces the previous value.
        lastElementInfo = info;
        if (TextUtils.isEmpty(info)) {
            return;
        }
        Type type = new TypeToken<List<ImageAttach>>() {
        }.getType();
        // The JSON is parsed as a list of ImageAttach and handed to the helper that the touch
        // handlers query.
        List<ImageAttach> imageAttacheList = (List<ImageAttach>) BeanJsonUtils.parseJsonToType(info, type);
        imageAttachHelper.setImageAttaches(imageAttacheList);
    }

    /**
     * Reads the note and its attachments, collects the page's image sources, resolves them to
     * attachments and posts the result to the main looper with MultiTaskRunnable code 6.
     */
    public final void initWebViewData() {
        AppDatabase db = AppDatabase.getInstance(this.app);
        NoteDao noteDao = db.noteDao();
        String uuid=exportData.uuid;
        NoteEntity note = noteDao.getByUuid(uuid);
        // With no note nothing is prepared and nothing is posted.
        if (note == null) {
            Logger4.warn(TAG, "getNoteData note is null.");
            return;
        }
        AttachDao attachDao = db.getAttachDao();
        String uuid2=note.uuid;
        ArrayList attachs = attachDao.getAllByParentUuid(uuid2);
        String htmlContent = note.htmlContent;
        Document document = Jsoup.parse(htmlContent);
        ArrayList sourceUrls = new ArrayList();
        Element body = document.body();
        // collect all elements below the body
        AbstractCollection elements = body.getAllElements();
        boolean isLongFetch = false;
        boolean hasContent = false;
        Iterator elementIterator = elements.iterator();
        // Scanning stops after the first paragraph with classes Nb, Ai and h_n that has non-blank
        // text; images after it are not collected.
        while (elementIterator.hasNext() && !hasContent) {
            Element element = (Element) elementIterator.next();
                     // Images come from an img src or from a collect-img element's data-src; empty
                     // values are skipped.
                     if (element.tagName().equals("img")) {
                         String url = element.attr("src");
                         if (!url.isEmpty()) {
                             sourceUrls.add(url);
                         }
                     } else if (element.className().contains("collect-img")) {
                         String url = element.attr("data-src");
                         if (!url.isEmpty()) {
                             sourceUrls.add(url);
                         }
                     }
                     if (element.tagName().equals("p") && element.className().contains("Nb") && element.className().contains("Ai") && element.className().contains("h_n") && !element.text().trim().isEmpty()) {

                         hasContent = true;
                     }

        }
        ArrayList urlList = new ArrayList();
        for (Object url : sourceUrls) {
            // A source such as "cid:abc" becomes "abc", the form used to look up attachments by
            // note attach uuid.
            String uuidTemp= ((String) url).replace("cid:", "");
            urlList.add(uuidTemp);
        }
        this.imageUrls = urlList;
        // isLongFetch ends up true when no image was found or when the sources are looked up by
        // note attach uuid, and false only on the content-URI path.
        if (this.imageUrls.isEmpty()) {
            isLongFetch = true;
        } else {
            // When the first source starts with the content URI prefix checked here, every URL has
            // "$" replaced by "%24" before the lookup by content URI.
            if (((String) this.imageUrls.get(0)).contains("content://com.hihonor.collectcenter")) {
                for (int i = 0; i < this.imageUrls.size(); i++) {
                    Object imageUrl = this.imageUrls.remove(i);
                    imageUrl= imageUrl
                            .toString().replace("$", "%24");

                    this.imageUrls.add(i, imageUrl);
                }
                AttachDao contentUriDao = db.getAttachDao();
                ArrayList imageUrlsTemp = this.imageUrls;
                this.imageAttachments = contentUriDao.getByContentUris(imageUrlsTemp);
            } else {
                AttachDao attachUuidDao = db.getAttachDao();
                ArrayList imageUrlsTemp = this.imageUrls;
                this.imageAttachments = attachUuidDao.getByNoteAttachUuids(imageUrlsTemp);
                isLongFetch = true;
            }
        }
        // matchAttachments combines the URLs, the lookup result and the isLongFetch flag into the
        // list the pager uses.
        this.imageAttachments = CommonUtils2.matchAttachments(this.imageUrls, this.imageAttachments, isLongFetch);
        String htmlUuid = note.htmlContentUuid;
        // When the note points to a separate HTML attachment, the text is read from that
        // attachment's file path; the last attachment with a matching uuid wins, and the image
        // scan above used the HTML stored in the note.
        if (!TextUtils.isEmpty(htmlUuid)) {
            String realText = "";
            Iterator iterat = attachs.iterator();
            while (iterat.hasNext()) {
                EntityAttach iterator2 = (EntityAttach) iterat.next();
                if (TextUtils.equals(iterator2.uuid, htmlUuid)) {
                    realText = iterator2.filePath;
                }
            }
            if (!TextUtils.isEmpty(realText)) {
                String readFileText = FileUtils2.readFileToString(realText);
                note.htmlContent = readFileText;
            }
        }
        Logger4.debug(TAG, new StringBuilder().append("initWebViewData htmlContent: ").append(TextUtils.isEmpty(note.htmlContent)).toString());
        this.noteEntity = note;
        // The helper receives the note and all its attachments before the main-thread step runs.
        imageAttachHelper.setNoteEntitiy(note);
        imageAttachHelper.setAttachments(attachs);
        ArrayList imageAttachmentsTemp = this.imageAttachments;
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, note, imageAttachmentsTemp, 6));
    }


    /**
     * Sets a transparent background and a console-logging chrome client, then wires the bridge,
     * helper and touch listener; the bridge is created first because both the helper and the web
     * view take it.
     */
    private void initWebView() {
        if (webView == null) {
            Logger4.error(TAG, "initWebView mWebView is null");
            return;
        }
        webView.setWebChromeClient(new ConsoleLogChromeClient());
        webView.setBackgroundColor(Color.TRANSPARENT);
        jsBridge = new JsWebBridge(webView);
        imageAttachHelper = new WebViewManager(getActivity(), jsBridge, webView);
        webView.setWebBridge(jsBridge);
        webView.setOnImageAttachListener(this);
        // Exposing this fragment as "hinoteAndroid" is how the page reaches onLoaded and
        // updateElementAttributeInfo.
        webView.addJavascriptInterface(this, "hinoteAndroid");
    }

    /**
     * False, with an error logged, while the entity is not loaded; otherwise true only when the
     * entity has a device udid.
     */
    public final boolean hasDeviceUdid() {
        if (workSpaceItem != null) {
            return !TextUtils.isEmpty(workSpaceItem.device_udid);
        }
        Logger4.error(TAG, "mWorkSpaceItemEntity is null");
        return false;
    }

    /**
     * Looks up the source app name for the loaded entity and delivers it to TaggedDispatcher code
     * 27, using FieldElement's shared error consumer and empty completion action.
     */
    public final void setFromAppName() {
        if (workSpaceItem == null) {
            Logger4.error(TAG, "setFromAppName fail, mWorkSpaceItemEntity is null");
            return;
        }
        UiItem item = new UiItem(workSpaceItem);
        // Disposing the earlier subscription first keeps at most one lookup alive at a time.
        if (fromAppNameDisposable != null && !fromAppNameDisposable.isDisposed()) {
            DisposableHelper.dispose(fromAppNameDisposable);
            fromAppNameDisposable = null;
        }
        Observable<String> appNameObservable = item.getFromAppName();

        TaggedDispatcher innerFunc = new TaggedDispatcher(27, this, item);
        ErrorConsumer onError = FieldElement.sharedFactory;
        Action2 onComplete = FieldElement.emptyAction;

        CallbackObserver observer = new CallbackObserver(innerFunc,
                onError, onComplete);
        appNameObservable.subscribe(observer);
        fromAppNameDisposable = observer;
    }

    /**
     * Sets the pager height to the content width minus the padding on both sides, divided by the
     * ratio.
     */
    public final void applyImageLayout(float viewRatio) {
        if (contentLayout == null || imagePager == null || viewRatio == 0 || minRatio == 100) {
            return;
        }

        // 获取 ViewPage 布局
        ViewGroup.LayoutParams params = imagePager.getLayoutParams();

        int padding = app.getResources().getDimensionPixelSize(DimenIds.custom_dp_24);

        int measuredWidth = contentLayout.getMeasuredWidth();
        // Before measurement, the declared layout width is used, and if that is not positive
        // either, the screen width is used.
        if (contentLayout.getLayoutParams() != null && measuredWidth <= 0) {
            measuredWidth = contentLayout.getLayoutParams().width;
        }
        // 避免异常
        if (measuredWidth <= 0) {
            measuredWidth = app.getResources().getDisplayMetrics().widthPixels;
        }
        measuredWidth = measuredWidth - 2 * padding;

        // 计算高
        params.height = (int) (measuredWidth / viewRatio);

        StringBuilder builder = new StringBuilder("handlerImageViewPagerLayoutParams params.height = ");
                builder.append(params.height).append(" - ");
                builder.append(measuredWidth).append(" - ");
                builder.append(viewRatio);
        Logger4.debug(TAG,
               builder.toString());
        // 设置布局
        imagePager.setLayoutParams(params);
    }

    /**
     * Lists the transcript from workSpaceItem.text as one row per entry with a tinted bullet, the
     * speaker number and a start time.
     */
    public final void showSpeakers() {
        List<Speaker> speakerList = BeanJsonUtils.jsonToList(Speaker.class, workSpaceItem.text);
        // An empty transcript shows the no-text message in the text container instead of rows.
        if (speakerList.isEmpty()) {
            textContainer.setVisibility(View.VISIBLE);
            textBody.setText(app.getString(StringResources2.original_audio_no_text));
            return;
        }
        // keep one entry per speaker id
        List<Speaker> listDe;
        if (speakerList.isEmpty()) {
            listDe = new ArrayList<>();
        } else {
            // Keeps the first entry seen for each user id, skipping null entries, to count
            // distinct speakers.
            HashSet<Integer> userIds = new HashSet<>();
            ArrayList<Speaker> uniqueSpeakers = new ArrayList<>();
            for (Speaker speaker : speakerList) {
                if (speaker != null && !userIds.contains(speaker.getUserId())) {
                    uniqueSpeakers.add(speaker);
                    userIds.add(speaker.getUserId());
                }
            }
            listDe = uniqueSpeakers;
        }


        int size = listDe.size();
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (size > 0) {
            // One opaque random color is made per distinct speaker, and the whole color list is
            // given to every entry through setPointId.
            Random rand = new SecureRandom();
            for (int i = 0; i < size; i++) {
                list.add(Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256)));
            }
        }
        for (Speaker speaker : speakerList) {
            speaker.setPointId(list);
        }


        audioContainer.setVisibility(View.VISIBLE);
        Iterator iterator = speakerList.iterator();
        while (iterator.hasNext()) {
           Speaker item = (Speaker) iterator.next();
            HwTextView textView = null;


            LayoutInflater inflater = LayoutInflater.from(app);
            int layoutId = LayoutIds.speaker_list_item;
            View itemView = inflater.inflate(layoutId, null, false);
            textView = itemView.findViewById(ViewIds.speaker);
            TextView textViewContent = itemView.findViewById(ViewIds.speaker_content);

            int drawableResId = DrawableResourceIds.speaker_bullet_point1;
            Drawable drawable = ContextCompat.getDrawable(app, drawableResId);
            if (drawable != null) {
                // mutate() gives this row its own drawable state so the tint does not change other
                // rows that share the resource.
                DrawableCompat.setTint(drawable.mutate(), item.getPointId());
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);


            int userId = item.getUserId();
            StringBuilder builder = new StringBuilder("发言人");
            builder.append(userId);
            builder.append("  ");
            Locale locale = Locale.ROOT;
            String formatStr = "%02d:%02d";
            // The offset is in milliseconds and shown as minutes and seconds, so 125000 becomes
            // "02:05".
            Object[] formatArgs = new Object[]{
                    Integer.valueOf(item.getOffset() / 1000 / 60),
                    Integer.valueOf((item.getOffset() / 1000) % 60)
            };

            String string = String.format( locale, formatStr, formatArgs);
            builder.append(string);

            textView.setText(builder.toString());
            // Tapping the speaker label dispatches OnClickDispatcher code 20 with this entry.
            textView.setOnClickListener(new OnClickDispatcher(item, 20));

            String text = item.getText();
                        textViewContent.setText(text);
            audioContainer.addView(itemView);
        }

        // After the rows are laid out once, the listener removes itself and queues a relayout so
        // the card follows the new content height.
        audioContainer.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                audioContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onHeightChanged();
            }
        });
    }

    /**
     * Opens the whole item as a non-attachment image with its own type; it counts as a device
     * share when exportData has a device udid.
     */
    public final View.OnClickListener contentClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Logger4.debug(TAG, "onClick call");
            boolean isDevicesShare = exportData != null && !TextUtils.isEmpty(exportData.device_udid);
            openImagePreview(exportData.uuid, false, exportData.item_type, -1, null, isDevicesShare);
        }
    };
    /**
     * On each page change it loads the attachment at that position into the page view that the
     * adapter returns for it; without an adapter it does nothing.
     */
    public final IndexListener3 pageChangeListener = new IndexListener3() {
        @Override
        public void onIndexChanged(int position) {
            if (imagePager != null && imageAttachments != null) {
               if( imagePager.getAdapter()==null)
               {
                   return;
               }
                View pagerView = (View) imagePager.getAdapter().instantiateItem(imagePager, position);
                EntityAttach entity = (EntityAttach) imageAttachments.get(position);
                DisplayUtils.loadImage((ImageView) pagerView, app, entity.contentUri, null);
            }
        }
    };

    public final OriginalPreviewCallback attachListener=new OriginalPreviewCallback(this);
    /**
     * audioConvertObserver and updateTextObserver are registered in onViewCreated and unregistered
     * in onDestroy by the same instances.
     */
    public final OriginalPreviewRefreshCallback audioConvertObserver=new OriginalPreviewRefreshCallback(this,1);
            public final OriginalPreviewRefreshCallback updateTextObserver= new OriginalPreviewRefreshCallback(this,2);

    {
        new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Logger4.debug(TAG, "contentGestureDetector call");
                handleEdit();
                return true;
            }
        });
    }

    {
        new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onDoubleTap(MotionEvent event) {
                Logger4.debug(TAG, "titleGestureDetector call");
                handleEdit();
                return true;

            }
        });
    }
    /**
     * Registered on "event_refresh_web_page" in onViewCreated and unregistered in onDestroy.
     */
    public final OriginalPreviewRefreshCallback webRefreshObserver = new OriginalPreviewRefreshCallback(this,3);


}
