/*
 * Hosts the editor for one collected item, driven by the extras "key_edit_uuid" and
 * "key_item_type" and by itemEntity, which must be set before a save. Items of type 5 or 10 are
 * edited in a WebView that calls back into this class as "hinoteAndroid". All other types use the
 * title and content HwEdit fields. Text watchers and JavaScript callbacks raise textChanged,
 * webChanged and titleChanged; saveContent reads those flags to choose the database write, and
 * onSaveFinished posts EventBus refresh events and clears them. Numbered EditFragmentTask jobs
 * posted to the main looper carry the follow-up UI work.
 */
package com.hihonor.collectcenter.view.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.preview.webview.BaseWebView;
import com.hihonor.collectcenter.view.preview.webview.HiCollectScrollView;
import com.hihonor.collectcenter.view.preview.webview.ImageAttach;
import com.hihonor.collectcenter.view.preview.webview.SelectionRange;
import com.hihonor.uikit.hwedittext.widget.HwEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActiveServiceManager;
import unnamed.AppUtils3;
import unnamed.AttachmentDaoImpl;
import unnamed.CalendarUtils;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtils2;
import unnamed.ConsoleLogChromeClient;
import unnamed.ContentTextWatcher;
import unnamed.CursorRectLayoutListener;
import unnamed.DebugLog;
import unnamed.DisplayUtils;
import unnamed.EditFragmentTask;
import unnamed.EditHost;
import unnamed.EditInsetsListener;
import unnamed.EventBus;
import unnamed.EventHandler;
import unnamed.ExportData;
import unnamed.InsetsAnimationCallbackAdapter;
import unnamed.JsWebBridge;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MemoryAttachDaoImpl;
import unnamed.MemoryCollectUtils;
import unnamed.MemoryDataCacheMgr;
import unnamed.MemoryManager;
import unnamed.MemorySaveCallback;
import unnamed.MiscUtils2;
import unnamed.NoteRecord;
import unnamed.ReportHelper;
import unnamed.LiveDataResultCallback;
import unnamed.TaskExecutor;
import unnamed.TitleTextWatcher;
import unnamed.ViewIds;
import unnamed.WebImageTouchHandler;
import unnamed.WebViewManager;
import unnamed.CollectItemHelper;
import unnamed.WorkSpaceItemDaoImpl;

/**
 * Also acts as the WebImageTouchHandler for the WebView, so taps on page images come back through
 * handleTouchEvent and onClickWebPageImage.
 */
public class EditFragment extends Fragment implements WebImageTouchHandler {
    private static final String TAG = "EditFragment";

    public BaseWebView webView;
    public View rootView;

    /**
     * Context
     */
    public Context context;
    public LinearLayout textLayout;
    public HwEditText contentEdit;

    /**
     * Newer uuid delivered on the "memory_uuid_change" channel; when non-empty it takes precedence
     * over itemUuid when the type 17 text save looks up the row.
     */
    public String changedUuid;
    public String itemUuid;
    /**
     * Stays -1 only if the extra is missing, in which case onCreate finishes the activity; 5 and
     * 10 select the WebView editor and 17 the memory save path.
     */
    public int itemType;
    /**
     * web view jsbridge
     * 对外提供调用js方法接口
     */
    public JsWebBridge webBridge;

    /**
     * 文本是否发生变化
     */
    public boolean textChanged;

    /**
     * webview是否发生变化
     */
    public boolean webChanged;
    /**
     * 记录详情页传递来的workspaceItem
     */
    public WorkSpaceItemEntity itemEntity;

    /**
     * 编辑类型
     * 0：content   1：summary
     */
    public int editMode;
    public String pendingKey;
    public String pendingText;

    public ArrayList attachments;
    /**
     * Created only for item types 5 and 10, so the image-touch methods that use it assume one of
     * those types.
     */
    public WebViewManager imageAttachResolver;
    /**
     * Last JSON received by updateElementAttributeInfo, kept so repeated identical payloads are
     * not parsed again.
     */
    public String lastElementInfo = "";
    /**
     * Makes the main-thread task 4 run only on the first attribute update the page sends.
     */
    public boolean infoUpdated = false;
    /**
     * Stays null until onResume creates it, and doubles as the marker that the insets animation
     * callback was already installed.
     */
    public EventHandler uiHandler = null;

    public boolean flagT = true;
    public boolean flagU = true;
    public boolean flagV;

    /**
     * AI Summary 编辑框标题是否发生变化
     */
    public boolean titleChanged;
    public HwEditText titleEdit;
    public String pendingTitle = "";
    /**
     * Tag of the last selection change, overwritten on every handleSelectionChange call.
     */
    public String selectionTag = "";
    public LinearLayout parentLayout;
    public HiCollectScrollView scrollView;
    public NoteEntity noteEntity;

    /**
     * Set only when the activity implements EditHost; it is then cast to EditActivity to toggle
     * the confirm button.
     */
    public EditHost host;


    /**
     * Keeps the most recent String posted on the memory uuid channel and drops any other payload
     * type.
     */
    public final LiveDataResultCallback memoryUuidObserver = new LiveDataResultCallback() {
        @Override
        public final void accept(@Nullable Object data) {
            if (data instanceof String) {
                String newUuid = (String) data;
                EditFragment.this.changedUuid = newUuid;
            }
        }
    };

    public EditFragment() {
        // Required empty public constructor
    }

    /**
     * Validates the launch intent before anything else; on an empty uuid or a missing type the
     * activity is finished and no observer is registered.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        Logger4.logDebug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof EditHost) {
            host = (EditHost) getActivity();
        }
        Intent intent = getActivity().getIntent();
        itemUuid = AppUtils3.safeGetStringExtra(intent, "key_edit_uuid");
        if (TextUtils.isEmpty(itemUuid)) {
            Logger4.logInfo(TAG, "onCreate mItemUuid is null");
            CollectCenterUtils.finishSafely(getActivity(), TAG);
            return;
        }
        itemType = AppUtils3.safeGetIntExtra(intent, "key_item_type", -1);
        if (itemType == -1) {
            Logger4.logInfo(TAG, "onCreate mItemType not valid");
            CollectCenterUtils.finishSafely(getActivity(), TAG);
            return;
        }
        // Cached here because later callbacks such as notifyItemChanged and scrollBySelectionRange
        // read this field rather than calling getContext.
        this.context = this.getContext();
        EventBus.getChannel("memory_uuid_change").register(this.memoryUuidObserver);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger4.logDebug(TAG, "onCreateView");
        rootView = inflater.inflate(LayoutIds.edit_fragment, container, false);
        return rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getChannel("memory_uuid_change").unregister(this.memoryUuidObserver);
    }

    @JavascriptInterface
    public void onHtmlEditStateChange(boolean state) {
        MiscUtils2.logBooleanValue("onHtmlEditStateChange state=", TAG, state);
    }

    @JavascriptInterface
    public void onLoaded() {
        Logger4.logDebug(TAG, "onLoaded");
    }

    /**
     * Only the first change after a save flips webChanged and enables the confirm button; later
     * calls are no-ops until onSaveFinished clears the flag, and the content argument is not read.
     */
    @JavascriptInterface
    public void onContentChange(@Nullable String content) {
        if (!webChanged) {
            webChanged = true;
            if (host != null) {
                ((EditActivity) host).updateConfirmButton(webChanged);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The uiHandler null check keeps this setup to one pass per fragment, and it only runs
        // when DisplayUtils reports the context as unsupported.
        if (this.uiHandler == null && !DisplayUtils.isSupported(context)) {
            this.uiHandler = new EventHandler(this, Looper.getMainLooper(), 5);
            Activity activity = this.getActivity();
            EditInsetsListener insetsListener = new EditInsetsListener(this);
            activity.getWindow().getDecorView().setWindowInsetsAnimationCallback(new InsetsAnimationCallbackAdapter(insetsListener));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted rather than run inline, so task 0 runs after onStop has returned.
        handler.post(new EditFragmentTask(this, 0));
    }

    /**
     * init webView hinoteBridge
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger4.logDebug(TAG, "onViewCreated");
        webView = rootView.findViewById(ViewIds.edit_webview);
        textLayout = rootView.findViewById(ViewIds.edit_text_layout);
        contentEdit = rootView.findViewById(ViewIds.edit_text_content);
        LinearLayout titleLayout = (LinearLayout) rootView.findViewById(ViewIds.edit_title_layout);
        titleEdit = rootView.findViewById(ViewIds.edit_title_content);
        parentLayout = (LinearLayout) rootView.findViewById(ViewIds.edit_parent_layout);
        scrollView = (HiCollectScrollView) rootView.findViewById(ViewIds.edit_scroll_view);
        // Watches every layout pass of the parent layout through CursorRectLayoutListener, for
        // example when the keyboard resizes the window.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CursorRectLayoutListener(this));
        // Only types 5 and 10 get the JavaScript bridge and image resolver; for other types
        // webBridge and imageAttachResolver stay null.
        if (itemType == 5 || itemType == 10) {
            if (webView == null) {
                // do nothing
            } else {
                webView.setWebChromeClient(new ConsoleLogChromeClient());
                webView.setBackgroundColor(Color.TRANSPARENT);
                webBridge = new JsWebBridge(webView);
                imageAttachResolver = new WebViewManager(getActivity(), webBridge, webView);
                webView.setWebBridge(webBridge);
                webView.setOnImageAttachListener(this);
                // Exposes this fragment's @JavascriptInterface methods to page script under the
                // name "hinoteAndroid".
                webView.addJavascriptInterface(this, "hinoteAndroid");
            }
        }
        // Task 5 is handed to TaskExecutor rather than posted to the main looper like the other
        // task codes.
        TaskExecutor.getInstance().execute(new EditFragmentTask(this, 5));
        // Both edit fields are needed because the watchers are what set textChanged and
        // titleChanged; a layout missing either finishes the activity.
        if (titleEdit != null && contentEdit != null) {
            contentEdit.addTextChangedListener(new ContentTextWatcher(this));
            titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        } else {
            CollectCenterUtils.finishSafely(getActivity(), TAG);
        }
    }

    /**
     * Claims the touch only when it lands on a known image attachment, so other touches fall
     * through to normal WebView handling.
     */
    @Override
    public final boolean handleTouchEvent(@NonNull MotionEvent event) {
        WebViewManager manager = this.imageAttachResolver;
        Context context = getContext();
        ImageAttach imageAttach = manager.getCurrentClickedImage(event.getX(), event.getY(), context);
        if (imageAttach != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onClickWebPageImage(@NonNull MotionEvent event) {
        // The tap coordinates are matched against the attachment list that
        // updateElementAttributeInfo last gave to the resolver.
        ImageAttach imageAttach = this.imageAttachResolver.getCurrentClickedImage(event.getX(), event.getY(), this.getContext());
        if (imageAttach == null) {
            Logger4.logInfo(TAG, "onClickWebPageImage imageAttach is null");
        } else {
            if (this.webBridge != null) {
                // The literal is non-empty, so the prefix passed to evaluateScript is always
                // "hinoteBridge.".
                String windowPrefix = TextUtils.isEmpty("hinoteBridge.") ? "window." : "hinoteBridge.";
                this.webBridge.evaluateScript("deSelectCurrent()", windowPrefix, null);
            }

            // Only images with no URL open the preview, and then only when they carry a uuid;
            // images with a URL do nothing beyond the deselect above.
            if (TextUtils.isEmpty(imageAttach.getUrl())) {
                String imageUuid = imageAttach.getUuid();
                Logger4.logDebug(TAG, "imgClick call");
                if (TextUtils.isEmpty(imageUuid)) {
                    Logger4.logDebug(TAG, "imgClick uuid is empty");
                } else {
                    Logger4.logDebug(TAG, "imgClick: isAttachImage=true");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PreviewOriginImageActivity.class);
                    intent.putExtra("uuid", imageUuid);
                    intent.putExtra("is_preview_attachment_image", true);
                    CollectCenterUtils.startActivityInWindowMode(getContext(), intent);
                    WorkSpaceItemEntity item = this.itemEntity;
                    if (item == null) {
                        Logger4.logInfo(TAG, "imgClick WorkSpaceItem is null");
                    } else {
                        ExportData exportData = new ExportData(item);
                        ArrayList list = new ArrayList();
                        list.add(exportData);
                        // Reports action 64 for the item being edited, tagged with the current
                        // window type.
                        ReportHelper.reportUserElementAction(list, 64, 0, ReportHelper.getWindowType(this.getActivity()));
                    }
                }
            }
        }
    }

    @Override
    public void handleDoubleClick(MotionEvent event) {
        Logger4.logInfo(TAG, "handleDoubleClick no need process");
    }

    @Override
    public void handleLongClickWebImage(@NonNull MotionEvent event) {
    }

    /**
     * Marks the row dirty, stamps the current time and recomputes the hash from the updated entity
     * before the DAO update writes everything in one call.
     */
    private void updateItem(@NonNull WorkSpaceItemEntity item) {
        item.mDirty = 1;
        item.update_time = System.currentTimeMillis();
        CollectItemHelper helper = new CollectItemHelper(item.item_type, 3);
        item.hashcode = MiscUtils2.serializeEntity(item, helper);
        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao13()).update(item);
    }

    /**
     * Called by page script with a JSON array of image attachments. The first call ever also posts
     * task 4 to the main thread, because JavascriptInterface methods are not invoked on the UI
     * thread.
     */
    @JavascriptInterface
    public void updateElementAttributeInfo(@Nullable String jsonData) {

        if (!this.infoUpdated) {
            this.infoUpdated = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new EditFragmentTask(this, 4));
        }
        // The TextUtils.isEmpty guard means an empty value is always stored again. For example,
        // lastElementInfo "" and jsonData "" take the else branch, store "" and return before
        // parsing.
        if (!TextUtils.isEmpty(this.lastElementInfo) && TextUtils.equals(this.lastElementInfo, jsonData)) {
            Logger4.logDebug(TAG, "updateElementAttributeInfo str is same.");
        } else {
            this.lastElementInfo = jsonData;
            if (TextUtils.isEmpty(jsonData)) {
                return;
            }
            List attachments = (List) BeanJsonUtils.parseJsonToType(jsonData, new TypeToken<List<ImageAttach>>() {
            }.getType());
            // Replaces the resolver's list so the next touch or click hit test uses the new image
            // positions.
            this.imageAttachResolver.setImageAttaches(attachments);
        }
    }

    /**
     * Wraps the current itemEntity in a one-element list and reports it under the given action
     * code; saveContent uses 66 for title, 67 for summary and 44 for text saves.
     */
    public final void notifyItemChanged(int reportType) {
        ArrayList list = new ArrayList();
        WorkSpaceItemEntity item = this.itemEntity;
        list.add(item);

        ReportHelper.reportUserElementActionWithFrom(list, reportType, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(this.context)));
    }

    /**
     * Turns the confirm button off first, then tells other screens what to reload. Summary mode
     * (editMode 1) always posts update_ai_summary and, if the title changed, one title event by
     * type: 12, 6 or 5 post update_url_title, 2 or 9 post update_image_title, anything else
     * update_origin_text. Content mode posts update_memory_text for 17, both url title and origin
     * text for 6, and origin text otherwise.
     */
    public final void onSaveFinished() {
        if (host != null) {
            ((EditActivity) host).updateConfirmButton(false);
        }

        if (this.editMode == 1) {
            EventBus.getChannel("update_ai_summary").post(-1);
            if (this.titleChanged) {
                if (this.itemType != 12 && this.itemType != 6 && this.itemType != 5) {
                    if (this.itemType != 2 && this.itemType != 9) {
                        EventBus.getChannel("update_origin_text").post(-1);
                    } else {
                        EventBus.getChannel("update_image_title").post(-1);
                    }
                } else {
                    EventBus.getChannel("update_url_title").post(-1);
                }
            }
        } else {
            if (this.itemType == 17) {
                EventBus.getChannel("update_memory_text").post(-1);
            } else if (this.itemType == 6) {
                EventBus.getChannel("update_url_title").post(-1);
                EventBus.getChannel("update_origin_text").post(-1);
            } else {
                EventBus.getChannel("update_origin_text").post(-1);
            }
        }

        // All three change flags are reset here, which is why saveContent copies the title and
        // text flags into locals before it can call this.
        this.textChanged = false;
        this.webChanged = false;
        this.titleChanged = false;
        // Dereferences itemEntity, so this must only run after the entity is loaded; task 9 is
        // skipped for memory items.
        if (this.itemEntity.item_type != 17) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new EditFragmentTask(this, 9));
        }
    }


    /**
     * Persists whatever the flags say changed, in order: title first, then summary text, type 6
     * text, type 17 text or the deferred web save, and finally the memory-card sync for type 17.
     * Task 7 is posted before any of this, so it runs after the save has returned.
     */
    public final void saveContent() {

        Logger4.logDebug(TAG, "handleSave mIsTextChanged=" + this.textChanged + " mIsWebViewChanged=" + this.webChanged + " mIsTitleChange=" + this.titleChanged);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new EditFragmentTask(this, 7));
        // Snapshots of the flags, kept because onSaveFinished clears the fields partway through
        // while the type 17 memory sync below still needs the original values.
        boolean titleChanged;
        boolean textChanged;
        if (this.itemEntity == null) {
            Logger4.logInfo(TAG, "handleSave mItemEntity is null");
        } else {
            titleChanged = this.titleChanged;
            if (titleChanged) {
                EditText titleText = this.titleEdit;
                if (titleText != null) {
                    WorkSpaceItemEntity.updateUserTitleInExtraJson(this.itemEntity.item_uuid, String.valueOf(titleText.getText()).trim());
                    this.notifyItemChanged(66);
                    // A title-only edit finishes here. Non-memory items return at once, while type
                    // 17 falls through so its memory card still gets the new title.
                    if (!this.textChanged && !this.webChanged) {
                        if (this.itemEntity.item_type != 17) {
                            this.onSaveFinished();
                            return;
                        }
                        this.onSaveFinished();
                    }
                }
            }
            textChanged = this.textChanged;
            // Summary mode: the new text replaces the "Describe" value inside the item's AI
            // summary attachment.
            if (textChanged && this.contentEdit != null && this.editMode == 1) {
                String summaryType;
                summaryType = WorkSpaceItemEntity.getSummaryType(this.itemEntity);
                String newSummary = String.valueOf(this.contentEdit.getText()).trim();
                String uuid = this.itemEntity.item_uuid;

                // An empty trimmed summary skips the write, but onSaveFinished and the report
                // below still run.
                if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(newSummary)) {
                    Logger4.logInfo("AttachUtils", "updateSummary uuid or newSummary is empty");
                } else {
                    Logger4.logDebug("AttachUtils", "updateSummary call");
                    EntityAttach oriSummaryAttcah = CommonUtils2.getAiSummaryAttach(uuid);
                    if (oriSummaryAttcah != null && !TextUtils.isEmpty(oriSummaryAttcah.attachDetails)) {
                        try {
                            JSONObject summaryObj = new JSONObject(oriSummaryAttcah.attachDetails);
                            // The value under summaryType is itself a JSON string. For example
                            // {"k":"{\"Describe\":\"old\"}"} is parsed twice, Describe is set, and
                            // the inner object is serialized back under "k".
                            JSONObject contentObj = new JSONObject(summaryObj.getString(summaryType));
                            contentObj.put("Describe", newSummary);
                            summaryObj.put(summaryType, contentObj.toString());
                            oriSummaryAttcah.attachDetails = summaryObj.toString();
                            ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao1()).updateAttach(oriSummaryAttcah);
                            CommonUtils2.updateSchedule(summaryType, oriSummaryAttcah.attachDetails, uuid);
                            CommonUtils2.updateAccessTime(uuid);
                        } catch (JSONException e) {
                            Logger4.logError("AttachUtils", "saveDescription JSONException");
                        } catch (Exception e) {
                            Logger4.logError("AttachUtils", "saveDescription Other Exception");
                        }
                    } else {
                        Logger4.logInfo("AttachUtils", "updateSummary oriSummaryAttcah or attachDetails is null");
                    }
                }
                this.onSaveFinished();
                this.notifyItemChanged(67);
            } else {
                EditText contentText = this.contentEdit;
                if (textChanged && this.itemEntity.item_type == 6) {
                    if (contentText != null) {
                        String content = String.valueOf(this.contentEdit.getText()).trim();
                        // Comparing trimmed text avoids a write when only surrounding whitespace
                        // changed, for example "abc " against a stored "abc"; onSaveFinished still
                        // runs either way.
                        if (!TextUtils.equals(content, this.itemEntity.text)) {
                            Logger4.logDebug(TAG, "handleTextChanged");
                            this.itemEntity.text = String.valueOf(this.contentEdit.getText()).trim();
                            this.updateItem(this.itemEntity);
                            this.notifyItemChanged(44);
                        }
                    }

                    this.onSaveFinished();
                } else if (this.textChanged && this.itemEntity.item_type == 17) {
                    contentText = this.contentEdit;
                    if (contentText == null) {
                        return;
                    }


                    String memoryText = this.contentEdit.getText().toString();
                    // Rechecked because context is only set after the intent validation in
                    // onCreate.
                    if (itemEntity == null || context == null) {
                        // do nothing
                    } else {
                        AppDatabase appDatabase = AppDatabase.getInstance(context);
                        String uuid;
                        if (TextUtils.isEmpty(changedUuid)) {
                            uuid = this.itemUuid;
                        } else {
                            uuid = changedUuid;
                        }
                        // Loads a fresh row by uuid, shadowing the field of the same name, so the
                        // update starts from the stored state rather than the entity passed in
                        // from the details screen.
                        WorkSpaceItemEntity itemEntity = ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).findByUuid(uuid);
                        if (itemEntity == null) {
                            // do nothing
                        } else {
                            MemoryAttachEntity itemAttach = ((MemoryAttachDaoImpl) appDatabase.getDao6()).getByDataId(uuid);
                            if (itemAttach != null) {
                                // The memory attachment's category, when one exists, decides the
                                // row's sub type before it is saved.
                                itemEntity.sub_item_type = ReportHelper.getMemoryCategoryType(itemAttach.category);
                            }
                            // Unlike the type 6 path, the memory text is stored untrimmed.
                            itemEntity.text = memoryText;
                            itemEntity.mDirty = 1;
                            itemEntity.update_time = System.currentTimeMillis();
                            CollectItemHelper collectItemHelper2 = new CollectItemHelper(itemEntity.item_type, 3);
                            itemEntity.hashcode = MiscUtils2.serializeEntity(itemEntity, collectItemHelper2);
                            ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(this.context).getDao13()).update(itemEntity);
                            // Schedule generation with notification runs only for items that
                            // ActiveServiceManager does not report as structured data.
                            if (!ActiveServiceManager.isStructuredData(itemEntity.item_uuid)) {
                                CalendarUtils.genScheduleWithNotify(false, itemEntity.item_uuid, itemEntity.text, BeanJsonUtils.getJsonString(itemEntity.informationExtraction), "EditFragment", true);
                            }

                            this.notifyItemChanged(44);
                        }
                    }


                    this.onSaveFinished();
                } else if (this.webChanged && (this.itemEntity.item_type == 5 || this.itemEntity.item_type == 10)) {
                    Logger4.logDebug(TAG, "handleSave web save");
                    handler = new Handler(Looper.getMainLooper());
                    handler.post(new EditFragmentTask(this, 8));
                }
                // Runs after whichever branch above ran, including the title-only path, to push
                // the change into the memory card.
                if (this.itemEntity.item_type == 17) {
                    EditText titletext = this.titleEdit;
                    if (titletext == null && this.contentEdit == null) {
                        // do nothing
                    } else {
                        String titletext1 = "";
                        if (titletext != null) {
                            titletext1 = String.valueOf(titletext.getText()).trim();
                        }
                        String itemEditText = "";
                        EditText itemEdit = this.contentEdit;
                        if (itemEdit != null) {
                            itemEditText = String.valueOf(itemEdit.getText());
                        }

                        String itemDevice = this.itemEntity.device_udid;
                        // Only items with an empty device_udid are synced into the memory store;
                        // task 10 below is posted regardless.
                        if (TextUtils.isEmpty(itemDevice)) {
                            MemoryCollectUtils memoryCollectUtils = MemoryCollectUtils.getInstance();
                            NoteRecord memoryItem = this.itemEntity;
                            memoryCollectUtils.getClass();
                            if (memoryItem == null) {
                                Logger4.logInfo("MemoryUtils", "handleSaveMemoryData param is valid");
                            } else {
                                MemoryDataCacheMgr memoryCache = MemoryDataCacheMgr.getInstance();
                                String itemUuid = memoryItem.item_uuid;
                                memoryCache.getClass();
                                // The attachment comes from MemoryDataCacheMgr, not the database,
                                // so an item absent from that cache is skipped with a log line.
                                MemoryAttachEntity memoryAttachEntity = MemoryDataCacheMgr.findMemoryAttach(itemUuid);
                                if (memoryAttachEntity == null) {
                                    Logger4.logInfo("MemoryUtils", "handleSaveMemoryData memoryAttachEntity is empty");
                                } else if (titleChanged || textChanged) {
                                    MemorySaveCallback callback = new MemorySaveCallback(memoryCollectUtils);
                                    if (textChanged) {
                                        // The card content is taken untrimmed from the content
                                        // field, while the title above is trimmed.
                                        memoryAttachEntity.cardContent = itemEditText;
                                        DebugLog.log("MemoryUtils", "cardContent:" + itemEditText);
                                    }
                                    MemoryDataCacheMgr.getInstance().updateMemoryAttach(memoryAttachEntity);

                                    if (titleChanged) {
                                        memoryAttachEntity.title = titletext1;
                                    }
                                    if (textChanged) {
                                        String uuId = memoryItem.item_uuid;
                                        Set pendingDataIds = memoryCollectUtils.pendingDataIds;
                                        int pendingCount = pendingDataIds.size();
                                        // Caps the set of ids marked as AI-summary editing at 30
                                        // by clearing it entirely: a set holding 30 ids is emptied
                                        // and then holds only this uuid.
                                        if (pendingCount >= 30) {
                                            Logger4.logInfo("MemoryUtils", "mAiSummaryEditingUuids reached max size, clearing oldest");
                                            pendingDataIds.clear();
                                        }

                                        pendingDataIds.add(uuId);
                                        DebugLog.log("MemoryUtils", "mark AI summary editing uuid: " + uuId);
                                    }

                                    ArrayList<MemoryAttachEntity> dataList = new ArrayList<>();
                                    dataList.add(memoryAttachEntity);
                                    // Serializes the single updated attachment with mode 1; this
                                    // payload is what saveMemory receives.
                                    String jsonArray = MemoryCollectUtils.convertDataToJsonArray(1, dataList);
                                    String category = memoryAttachEntity.category;
                                    String subCategory = memoryAttachEntity.subCategory;
                                    ActiveServiceManager serviceManager = ActiveServiceManager.instance;
                                    // 如果是修改车辆停放卡片的内容，需要提取车辆位置信息，不走智能体修改内容流程
                                    if ("位置地点".equals(category) && "车辆停放".equals(subCategory)) {
                                        // Scans each line for the label "具体位置" and takes the text
                                        // after the first full-width colon, so "具体位置：B2-15" yields
                                        // place "B2-15".
                                        String[] contents = itemEditText.split("\n");
                                        for (String content : contents) {
                                            if (content.contains("具体位置")) {
                                                String[] split = content.split("：");
                                                if (split.length > 1) {
                                                    String place = split[1];
                                                    try {
                                                        JSONObject params = new JSONObject();
                                                        params.put("dataId", memoryAttachEntity.dataId);
                                                        params.put("isNeedSendToBrainBusiness", true);
                                                        params.put("具体位置", place);
                                                        params.put("停车位置", "");
                                                        Object[] paramsLog = new Object[1];
                                                        paramsLog[0] = "doDonateDataFromTrigger params:" + params.toString();
                                                        DebugLog.log("MemoryUtils", paramsLog);
                                                        String activeService = "activeService";
                                                        // Inside this branch the category pair already
                                                        // matched the parking test, so activeService ends up
                                                        // as "parking".
                                                        if ("票据".equals(category) && "取餐码".equals(subCategory)) {
                                                            activeService = "pickupCode";
                                                        } else if ("位置地点".equals(category) && "车辆停放".equals(subCategory)) {
                                                            activeService = "parking";
                                                        }

                                                        Object[] categoryLog = new Object[1];
                                                        categoryLog[0] = "category: " + category;
                                                        DebugLog.log("MemoryUtils", categoryLog);
                                                        MemoryManager.getInstance().donateData("collectionEdit", memoryAttachEntity.dataId, memoryItem.from_pkg, memoryItem.from_activity, memoryItem.app_uid, null, params.toString(), activeService,-1,false, category, subCategory, "", null);
                                                        // Only the first matching line is donated; after a
                                                        // JSON failure the fallback saveMemory runs and the
                                                        // loop goes on to later lines.
                                                        break;
                                                    } catch (JSONException e) {
                                                        Logger4.logError("MemoryUtils", "doDonateDataFromTrigger:" + e.getMessage());
                                                        MemoryManager.getInstance().saveMemory(jsonArray, callback);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        MemoryManager.getInstance().saveMemory(jsonArray, callback);
                                    }
                                }
                            }
                        }
                        // Task 10 is posted for every type 17 save that has at least one edit
                        // field, even when the memory sync was skipped.
                        handler = new Handler(Looper.getMainLooper());
                        handler.post(new EditFragmentTask(this, 10));
                    }
                }

            }
        }
    }

    /**
     * The title field counts only when it has focus, while the content field and WebView count
     * whenever they are visible; the last match supplies the InputMethodManager and window token,
     * and the keyboard is hidden once with them.
     */
    public final void hideKeyboard() {
        View viewRef = this.titleEdit;
        InputMethodManager inputMgr = null;
        IBinder windowToken = null;
        if (viewRef != null) {
            if (viewRef.hasFocus()) {
                this.titleEdit.clearFocus();
                inputMgr = (InputMethodManager) this.titleEdit.getContext().getSystemService("input_method");
                windowToken = this.titleEdit.getWindowToken();
            }
        }

        viewRef = this.contentEdit;
        if (viewRef != null) {
            if (viewRef.getVisibility() == View.VISIBLE) {
                this.contentEdit.clearFocus();
                inputMgr = (InputMethodManager) this.contentEdit.getContext().getSystemService("input_method");
                windowToken = this.contentEdit.getWindowToken();
            }
        }

        viewRef = this.webView;
        if (viewRef != null) {
            if (viewRef.getVisibility() == View.VISIBLE) {
                this.webView.clearFocus();
                inputMgr = (InputMethodManager) this.webView.getContext().getSystemService("input_method");
                windowToken = this.webView.getWindowToken();
            }
        }

        if (inputMgr != null) {
            inputMgr.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Static entry point that records the selection tag and, when the JSON parses into a
     * SelectionRange, scrolls the selection into view.
     */
    public static void handleSelectionChange(EditFragment editFragment, String json, String tag) {
        TextUtils.equals(editFragment.selectionTag, tag);
        editFragment.selectionTag = tag;
        SelectionRange selectionRange = (SelectionRange) BeanJsonUtils.parseJson2Object(SelectionRange.class, json);
        if (selectionRange != null) {
            editFragment.scrollBySelectionRange(selectionRange);
        }

    }

    /**
     * The range's coordinates are shifted by the scroll view's top on screen so they share a frame
     * with the scroll view. Example: top 200 and a selection from 50 to 80 give a rectangle from
     * 250 to 301.
     */
    private void scrollBySelectionRange(SelectionRange selectionRange) {
        if (this.context != null && this.scrollView != null) {
            int[] scrollViewCoordinates = new int[2];
            this.scrollView.getLocationOnScreen(scrollViewCoordinates);
            int scrollViewTopY = scrollViewCoordinates[1];
            Rect textViewBounds = new Rect();
            int selectionLeft = selectionRange.getLeft(this.context);
            int selectionRight = selectionRange.getRight(this.context);
            int selectionTop = selectionRange.getTop(this.context);
            int selectionBottom = selectionRange.getBottom(this.context);
            // Multi-range selections are left where they are; only a single selection triggers
            // scrolling.
            if (selectionRange.isMultiSelection()) {
                // do nothing
            } else {
                int selectionBottomY = selectionBottom + scrollViewTopY;
                // The bottom edge is extended 21 pixels past the selection, so the scroll leaves
                // that much room below it.
                textViewBounds.set(selectionLeft, scrollViewTopY + selectionTop, selectionRight, selectionBottomY + 21);
                int scrollDelta = this.scrollView.scrollDeltaForChildRect(textViewBounds);
                // A zero delta means the rectangle is already visible, so no scroll animation is
                // started.
                if (scrollDelta != 0) {
                    this.scrollView.smoothScrollBy(0, scrollDelta);
                }

            }
        }
    }
}
