/*
 * Shows one workspace item's AI summary, its schedule content and any wallet bills, and implements
 * CalendarPermissionHelper for the markdown renderer and the AddScheduleDelegate, which both
 * receive this fragment. onCreate reads the arguments and creates the delegate. onViewCreated
 * binds views, configures the streaming markdown renderer, registers four EventBus listeners and
 * hands task 6 to TaskExecutor, and onDestroy reverses the registrations and cuts the delegate's
 * link back. initSummary renders the stored aiSummary once summaryGenerated is set; otherwise it
 * calls fetchSummary, which registers a timeout callback with SummaryRequestManager and starts
 * extraction only when no request for the item is already running. Several entry points post their
 * view work to the main looper or to a view instead of changing views directly.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;

import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.EditActivity;
import com.hihonor.collectcenter.view.preview.TextOriginalPreviewActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SummaryPreviewFragment extends HeightAwareFragment implements CalendarPermissionHelper {
    private static final String TAG = "SummaryPreviewFragment";

    // 日程布局容器
    public LinearLayout scheduleContentLayout;

    /**
     * Hidden whenever the summary is shown as plain text in summaryBody, as in
     * showRiskControlWarning and parseSummaryMarkdown; onViewCreated hands it to MarkdownConfig
     * for streamed rendering.
     */
    public HwRecyclerView summaryRecyclerView;

    // 摘要文本区域
    public HwTextView summaryBody;

    // 预览内容主布局
    public LinearLayout previewContentLayout;

    // 账单相关布局
    public LinearLayout cardLayout; // 账单卡片容器
    public HwTextView billTagView; // 账单标签文本
    public LinearLayout titleLayout; // 账单标题布局
    public HwTextView betaTagView; // Beta 标签文本
    public LinearLayout horizontalLayout; // 水平收支布局
    public HwTextView dayExpenseView; // 每日支出文本视图
    public HwTextView dayIncomeView; // 每日收入文本视图
    public LinearLayout verticalLayout; // 垂直收支布局
    public HwTextView dayExpenseVerticalView; // 垂直支出文本视图
    public HwTextView dayIncomeVerticalView; // 垂直收入文本视图
    public HwRecyclerView billRecyclerView; // 账单列表视图

    public LinearLayout previewContentCardLayout;

    public ConstraintLayout snackbarLayout;

    public View loadingLayout;


    public HwTextView loadingTipView;

    /**
     * 数据相关实例变量
     */
    public ExportData exportData = null; // 导出数据对象
    /**
     * Starts empty; initSummary renders it once summaryGenerated is set, and openEditor passes it
     * to EditActivity.
     */
    public String aiSummary = ""; // AI摘要内容
    public List summaryItems = new ArrayList<>(); // 摘要项目列表

    {
        new LinkedList<>();
    }

    /**
     * getBills returns this same list, not a copy, so every caller shares one instance.
     */
    public final List<WalletBill> walletBills = new ArrayList<>(); // 钱包账单列表
    /**
     * Volatile, so a value written on one thread is seen by the double-tap check and by
     * initSummary.
     */
    public volatile  boolean summaryGenerated = false; // 摘要生成完成标志
    public int position; // 当前项目位置

    /**
     * 业务组件实例
     */
    public TimeoutResponseCallback summaryGenerator; // 超时响应回调生成器
    public SummaryGenerateCallback summaryCallback; // 摘要生成回调
    /**
     * A raw WeakReference, so holding it does not keep the activity from being collected.
     */
    public WeakReference activityRefs; // Activity 弱引用
    public MarkdownParser markdownRenderer; // Markdown解析器
    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment;
     * onDestroy removes everything queued on this handler.
     */
    public final Handler handler = new Handler();
    public AddScheduleDelegate permissionHandler;
    public WorkSpaceItemEntity workSpaceItem;
    public CollectCenterApplication app = null;
    // 记录测量的高度（用于摘要卡片）
    public int mMeasuredHeight = -1;
    /**
     * Registered on refresh_account_date in onViewCreated and unregistered in onDestroy, like the
     * other three listeners; the integer selects which SummaryObserver action runs.
     */
    public final SummaryObserver refreshAccountListener = new SummaryObserver(this, 0);
    public final SummaryObserver updateAiSummaryListener = new SummaryObserver(this, 1);


    public final GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Before a summary exists, the double tap is still consumed by returning true
                    // but does nothing; afterwards it opens the editor.
                    if(!summaryGenerated){
                        return true;
                    }

                    Logger4.debug(TAG, "gestureDetector call");
                    openEditor();
                    return true;
                }
            }
    );
    public final SummaryObserver createSummaryListener = new SummaryObserver(this, 2);
    /**
     * The event argument is ignored. The show task is posted to the main looper so it runs on the
     * UI thread, whatever thread delivers the event.
     */
    public final LiveDataResultCallback initSummaryListener = new LiveDataResultCallback() {
        @Override
        public void accept(Object uuidObj) {
            DebugLog.log(TAG, "generaSummary: " + Thread.currentThread().getName());
            new Handler(Looper.getMainLooper()).post(new SummaryPreviewShowTask(SummaryPreviewFragment.this));
        }
    };


    /**
     * Null entities are ignored. Type 6 opens TextOriginalPreviewActivity with only the uuid; any
     * other type goes through UiUtils.makePreviewIntent and then startPreview with a one-element
     * list holding the entity.
     */
    public static void openEntityPreview(WorkSpaceItemEntity workSpaceItemEntity, Activity activity) {
        if (workSpaceItemEntity == null){
            return;
        }
        if(workSpaceItemEntity.item_type == 6){
            Intent intent = new Intent(activity, TextOriginalPreviewActivity.class);
            intent.putExtra("item_uuid", workSpaceItemEntity.item_uuid);
            CollectCenterUtils.startActivitySafely(activity, intent, false);
            return;
        }
        ArrayList<WorkSpaceItemEntity> dataList = new ArrayList<>(1);
        dataList.add(workSpaceItemEntity);
        Intent intent;
        try {
            // An unsupported type shows a toast, a page that has not finished loading returns
            // silently, and a null intent also starts nothing.
            intent = UiUtils.makePreviewIntent(workSpaceItemEntity, activity);
        } catch (UnsupportedPreviewException e) {
            Logger4.info(TAG, "UnsupportedException: " + e.getMessage());
            ToastUtils2.showToast(StringResources2.toast_preview_not_support);
            return;
        } catch (WebpageNotLoadedException e) {
            Logger4.info(TAG, "Webpage hasn't load complete!");
            return;
        }
        if (intent == null){
            return;
        }
        UiUtils.startPreview(intent, dataList, activity);
    }

    /**
     * Builds an ACTION_VIEW intent whose data is the http URL when it is a network URL, replaced
     * by the deep link when LogicUtils says from_pkg can run it. Example: a valid http URL plus an
     * executable deep link ends with the deep link as data; if neither qualifies, the intent has
     * no data.
     */
    public static void launchPreviewIntent(
            FragmentActivity activity,
            String deepLinkUrl,
            String httpUrl,
            WorkSpaceItemEntity workSpaceItemEntity
    ) {
        Intent previewIntent = new Intent(Intent.ACTION_VIEW);

        if (URLUtil.isNetworkUrl(httpUrl)) {
            Logger4.debug(TAG, "updateIntentData url is http");
            previewIntent.setData(Uri.parse(httpUrl));
        }

        if (!TextUtils.isEmpty(deepLinkUrl)) {
            Scheduler defaultConfig = Schedulers.defaultConfig;
            LogicUtils instance = LogicUtils.instance;
            boolean result = instance.isUriIntentExecutable(activity, workSpaceItemEntity.from_pkg, deepLinkUrl);
            if (result) {
                Logger4.debug(TAG, "updateIntentData start activity by deep link");
                previewIntent.setData(Uri.parse(deepLinkUrl));
            }
        }

        ArrayList<WorkSpaceItemEntity> dataList = new ArrayList<>(1);
        dataList.add(workSpaceItemEntity);
        previewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Logger4.debug(TAG, "moveTaskToBack before preview WEB_URL");
        ActivityLifecycleListener.getInstance();
        Activity currentActivity = CollectCenterUtils.getActivityFromContext(activity);
        if (currentActivity != null) {
            // With false, the task is moved back only if this activity is its root; the preview is
            // started afterwards either way.
            currentActivity.moveTaskToBack(false);
        } else {
            Logger4.debug("SmallWindowManager", "floatToCapsuleAnimationEnd");
        }

        UiUtils.startPreview(previewIntent, dataList, activity);
    }

    /**
     * Assumes onViewCreated has bound both summary views; it swaps the rendered list for plain
     * warning text and then queues the display step.
     */
    public final void showRiskControlWarning(String warningText){
        Logger4.debug(TAG, "showRiskControlWarningText start");
        summaryRecyclerView.setVisibility(View.GONE);
        summaryBody.setVisibility(View.VISIBLE);
        summaryBody.setText(warningText);
        postSummaryDisplay();
    }

    public final void postSummaryDisplay() {
        if (summaryBody == null){
            return;
        }
        // Posting on summaryBody queues task 7 on the view instead of running it now; before views
        // are bound, the call does nothing.
        summaryBody.post(new SummaryTaskRunnable(this, 7));
    }

    @Override
    public FragmentActivity getHostActivity() {
        // requireActivity throws when the fragment is not attached, so the isAdded check turns
        // that case into null.
        if (isAdded()) {
            return requireActivity();
        }
        return null;
    }

    @Override
    public String getItemUuid() {
        NoteRecord noteRecord = workSpaceItem;
        if (noteRecord != null) {
            return noteRecord.item_uuid;
        }
        // An empty uuid stands for no item, and getSchedules treats it as having no schedules.
        return "";
    }

    @Override
    public List<WalletBill> getBills() {
        return walletBills;
    }

    /**
     * Reads the item's schedule attachment (type 105) as a ScheduleBean; no item, no attachment or
     * a body that does not parse gives null.
     */
    @Override
    public List<ScheduleBean.DataBean> getSchedules() {
        String itemUuid = getItemUuid();
        if (TextUtils.isEmpty(itemUuid)) {
            return null;
        }
        AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).getDao1();
        String scheduleJson = attachmentDao.getData1ByParentAndType(105, itemUuid);
        if (TextUtils.isEmpty(scheduleJson)) {
            return null;
        }
        ScheduleBean scheduleBean = (ScheduleBean) BeanJsonUtils.jsonToObject(scheduleJson, ScheduleBean.class);
        return scheduleBean == null ? null : scheduleBean.getData();
    }

    @Override
    public void requestCalendarPermission() {
        String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
        // Both calendar permissions share request code 1001, and the result is routed through
        // onRequestPermissionsResult to permissionHandler.
        requestPermissions(permissions, 1001);
    }

    @Override
    public void requestContactPermission(ContactBean.DataBean contact) {
        // Without READ_CONTACTS the flow resumes in onRequestPermissionsResult under code 1002.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1002);
        } else if (permissionHandler != null) {
            // When the permission is already granted, the contact is added at once; after
            // onDestroy has cleared the delegate, nothing happens.
            permissionHandler.addContact(contact);
        }
    }

    @Override
    public LinearLayout getScheduleContentLayout() {
        return scheduleContentLayout;
    }


    @Override
    public boolean hasCalendarPermission() {
        // Only WRITE_CALENDAR is checked, although requestCalendarPermission asks for
        // READ_CALENDAR as well.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }



    @Override
    public final void onHeightChanged() {
        View layoutForPost = previewContentLayout;
        if (layoutForPost == null) {
            return;
        }
        // Posting queues task 5 on previewContentLayout's message queue instead of running it
        // inline; before views are bound, nothing is queued.
        layoutForPost.post(new SummaryTaskRunnable(this, 5));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger4.debug(TAG, "onConfigurationChanged call");
        onHeightChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger4.debug(TAG, "onCreate");
        app = CollectCenterApplication.instance;
        // Captured before super.onCreate; getActivity is already non-null here because onCreate
        // follows attach.
        activityRefs = new WeakReference(getActivity());
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            Serializable extra = getArguments().getSerializable("exportData");
            position = getArguments().getInt("position");
            // Only an ExportData value is kept; anything else under exportData leaves the field
            // null, and a missing position reads as 0.
            if (extra instanceof ExportData){
                exportData = (ExportData) extra;
            }
        }
        // The delegate receives this fragment as its host, and onDestroy clears that link again.
        permissionHandler = new AddScheduleDelegate(this);

    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        Logger4.debug(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
            LayoutIds.preview_summary_fragment_layout,
            container,
            false
        );
        return rootView;
    }

    @Override
    public void onDestroy(){
        Logger4.debug(TAG, "onDestroy");
        super.onDestroy();
        // Drops every callback and message still queued on the handler field; posts made through
        // other Handler instances or on views are not removed by this call.
        handler.removeCallbacksAndMessages(null);
        // Callbacks are keyed by item uuid, so without an item there is nothing to remove; the LLM
        // callback is removed only for types 5 and 6.
        if (workSpaceItem != null) {
            SummaryRequestManager.getInstance().removeVqaCallback(workSpaceItem.item_uuid);
            SummaryRequestManager.getInstance().removeVqaServiceIntent(workSpaceItem.item_uuid);
            if(isLlmSummaryType()) {
                SummaryRequestManager.getInstance().removeLlmCallback(workSpaceItem.item_uuid);
            }
        }
        // Mirrors the four registrations in onViewCreated with the same listener instances, so
        // each unregister matches its register.
        EventBus.channel("event_create_summary").unregister(createSummaryListener);
        EventBus.channel("update_ai_summary").unregister(updateAiSummaryListener);
        EventBus.channel("init_summary").unregister(initSummaryListener);
        EventBus.channel("refresh_account_date").unregister(refreshAccountListener);
        if (permissionHandler != null){
            permissionHandler.unregisterContactObserver();
            // Clearing host breaks the delegate's reference back to this fragment before the
            // delegate itself is dropped.
            permissionHandler.host = null;
            permissionHandler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogHelper.logWithValue(requestCode, "onRequestPermissionsResult call requestCode = ", TAG);
        // Results arriving after onDestroy are ignored because the delegate is null by then;
        // otherwise codes 1001 and 1002 both go to the delegate.
        AddScheduleDelegate handler = permissionHandler;
        if (handler == null) {
            return;
        }
        handler.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    public void onResume() {
        Logger4.debug(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onViewCreated(
        @NonNull View view,
        @Nullable Bundle savedInstanceState
    ) {
        Logger4.debug(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        scheduleContentLayout = view.findViewById(ViewIds.schedule_content_layout);
        summaryRecyclerView = view.findViewById(ViewIds.preview_summary_rv);
        // These views must be found before MarkdownConfig is built, since it takes
        // summaryRecyclerView.
        summaryBody = view.findViewById(ViewIds.preview_summary_body);
        // 初始化 Markwon 扩展（RecyclerView 容器）
        if (markdownRenderer == null) {
            markdownRenderer = new MarkdownParser();
        }
        // An existing renderer is reused when the view is recreated, but initStreamMarkwon is
        // called again with the new recycler view.
        MarkdownConfig config = new MarkdownConfig(summaryRecyclerView);
        // 普通文本项
        int textItemLayout = LayoutIds.preview_summary_rv_item;
        int textItemTextId = ViewIds.preview_summary_body;
        int tablemId = LayoutIds.preview_summary_rv_table;
        int tableContainerId = ViewIds.table_layout;
        int cellLayoutId = LayoutIds.preview_summary_rv_table_item_cell;
        int cellTextId = ViewIds.table_cell_text;
        // These ids tell the renderer which layouts and text views to inflate for plain text
        // items, tables and table cells.
        config.itemLayout = textItemLayout;
        config.itemTextId = textItemTextId;
        config.tableLayout = tablemId;
        config.tableContainer = tableContainerId;
        config.tableCellLayout = cellLayoutId;
        config.tableCellText = cellTextId;

        markdownRenderer.initStreamMarkwon(config);

        loadingLayout = view.findViewById(ViewIds.loading_layout);
        FrameLayout loadingFrameLayout1 = (FrameLayout) loadingLayout.findViewById(ViewIds.load_lottie_one);
        FrameLayout loadingFrameLayout2 = (FrameLayout) loadingLayout.findViewById(ViewIds.load_lottie_two);
        FrameLayout loadingFrameLayout3 = (FrameLayout) loadingLayout.findViewById(ViewIds.load_lottie_three);

        // All three loading frames get the same 20.0F corner radius, while the snackbar below uses
        // 18 dp converted to pixels.
        CommonUtils.setRoundedOutline(loadingFrameLayout1, 20.0F);
        CommonUtils.setRoundedOutline(loadingFrameLayout2, 20.0F);
        CommonUtils.setRoundedOutline(loadingFrameLayout3, 20.0F);

        previewContentLayout = view.findViewById(ViewIds.preview_content_layout);
        cardLayout = view.findViewById(ViewIds.ll_card);
        billTagView = view.findViewById(ViewIds.tv_bill_tag);
        titleLayout = view.findViewById(ViewIds.title_layout);
        betaTagView = view.findViewById(ViewIds.tv_beta_tag);
        horizontalLayout = view.findViewById(ViewIds.ll_layout_horizontal);
        dayExpenseView = view.findViewById(ViewIds.tv_day_expense_amount);
        dayIncomeView = view.findViewById(ViewIds.tv_day_income_amount);
        verticalLayout = view.findViewById(ViewIds.ll_layout_vertical);
        dayExpenseVerticalView = view.findViewById(ViewIds.tv_day_expense_amount_vertical);
        dayIncomeVerticalView = view.findViewById(ViewIds.tv_day_income_amount_vertical);
        billRecyclerView = view.findViewById(ViewIds.bill_rv);
        previewContentCardLayout = view.findViewById(ViewIds.preview_content_card_layout);
        snackbarLayout = view.findViewById(ViewIds.lin_snackbar);
        CommonUtils.setRoundedOutline(snackbarLayout, CollectCenterUtils.dpToPixels(18));
        loadingTipView = view.findViewById(ViewIds.loading_video_summary_tip);
        summaryBody.setOnTouchListener(new SummaryTouchForwarder(this));
        snackbarLayout.setOnClickListener(new HideBannerClickListener(this));
        // Listeners are registered only after every view field is bound, and onDestroy unregisters
        // the same four.
        EventBus.channel("event_create_summary").register(createSummaryListener);
        EventBus.channel("update_ai_summary").register(updateAiSummaryListener);
        EventBus.channel("init_summary").register(initSummaryListener);
        EventBus.channel("refresh_account_date").register(refreshAccountListener);
        // Task 6 is handed to TaskExecutor instead of being run inline in the lifecycle callback.
        TaskExecutor.getInstance().execute(new SummaryTaskRunnable(this, 6));
    }

    public final void notifySummaryStatus(boolean generateMode){
        // Posting to the main looper lets this be called from any thread; the view change itself
        // happens in DeferredUiAction.
        new Handler(Looper.getMainLooper()).post(new DeferredUiAction(this, generateMode, 6));
    }

    /**
     * Takes the larger of the body's and the card's measured heights and keeps the old value for a
     * view that is not bound. Example: a body of 300 px and a card of 420 px give 420; with
     * neither bound, it returns the previous value, which starts at -1.
     */
    public final int updateMeasuredHeight() {
        if (summaryBody != null) {
            mMeasuredHeight = summaryBody.getMeasuredHeight();
        }
        View cardLayout = previewContentCardLayout;
        if (cardLayout != null) {
            int cardHeight = cardLayout.getMeasuredHeight();
            mMeasuredHeight = Math.max(cardHeight, mMeasuredHeight);
        }
        return mMeasuredHeight;
    }

    public final void fetchSummary() {
        if (workSpaceItem == null) {
            Logger4.info(TAG, "getSummary mWorkSpaceItemEntity is null");
            return;
        }
        // Both callbacks are created together on first use and then reused, so repeated calls keep
        // one timeout callback per fragment.
        if (summaryGenerator == null || summaryCallback == null) {
            // 初始化超时回调处理器（绑定摘要回调）
            summaryCallback = new SummaryGenerateCallback(this);
            // Type 20 passes an explicit 3600000L value to TimeoutResponseCallback; other types
            // use the constructor without it.
            if(workSpaceItem.item_type == 20) {
                summaryGenerator = new TimeoutResponseCallback(
                        summaryCallback,
                        3600000L,
                        isLlmSummaryType(),
                        workSpaceItem.item_uuid);
            } else {
                summaryGenerator = new TimeoutResponseCallback(summaryCallback, isLlmSummaryType(), workSpaceItem.item_uuid);
            }
        }

        // 创建工作空间项实体列表（传递给生成逻辑）
        ArrayList<WorkSpaceItemEntity> workSpaceItemEntities=new ArrayList<>();
        workSpaceItemEntities.add(workSpaceItem);
        // The callback is registered before the checks below, so it is in place even when no new
        // request starts.
        SummaryRequestManager.getInstance().setVqaCallbackPage(workSpaceItem.item_uuid, summaryGenerator);
        // An audio item that is still converting starts no request.
        if (workSpaceItem.item_type == 4 && AudioUtils.isConverting(workSpaceItem.item_uuid)) {
            Logger4.info(TAG, "audio is covert: " + AudioUtils.isConverting(workSpaceItem.item_uuid));
            return;
        }
        // Skipping when a request for this uuid is already running keeps repeat calls from
        // starting a second extraction.
        if(!SummaryRequestManager.getInstance().isRequesting(workSpaceItem.item_uuid)) {
            MultiModalExtractionManager.fetchDocumentSummary(app, workSpaceItemEntities, false);
        }
    }


    public final void openEditor() {
        if (getContext() == null || workSpaceItem == null) {
            Logger4.info(TAG, "handleEdit data is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), EditActivity.class);
        intent.putExtra("key_edit_uuid", workSpaceItem.item_uuid);
        intent.putExtra("key_item_type", workSpaceItem.item_type);
        // Edit type 1 and the current aiSummary go with the uuid and item type; with no context or
        // no item, nothing starts.
        intent.putExtra("key_edit_type", 1);
        intent.putExtra("key_ai_summary", aiSummary);
        CollectCenterUtils.startActivityInWindowMode(getContext(),intent);
    }


    /**
     * The card is shown only when bills remain after filtering against the current cloud account.
     * With no account or no bills left, the card keeps its visibility, which loadBills has already
     * set to GONE.
     */
    public final void showBills(List<WalletBill> billInfoList) {
        AccountInfo cloudAccount = CloudAccountService.instance.getAccountInfo();
        if(cloudAccount == null) {
            Logger4.error(TAG, "initRecyclerView error: cloudAccount is null");
            return;
        }
        // removeIf removes matching bills from the caller's own list, and that filtered list is
        // what the adapter and the totals use.
        billInfoList.removeIf(new BillAccountFilter(cloudAccount, 1));
        if(billInfoList.isEmpty()){
            return;
        }

        cardLayout.setVisibility(View.VISIBLE);
        // Each call builds a new adapter and layout manager and copies the bills into the
        // adapter's own list.
        BillListAdapter billListAdapter = new BillListAdapter(getContext());
        billRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        billRecyclerView.setAdapter(billListAdapter);
        List<WalletBill> mWalletBills = billListAdapter.bills;
        mWalletBills.clear();
        mWalletBills.addAll(billInfoList);
        billListAdapter.notifyDataSetChanged();

        BigDecimal totalExpenses = BigDecimal.ZERO;
        BigDecimal totalIncome = BigDecimal.ZERO;

        for (WalletBill bill : billInfoList) {
            // Any type other than income, including null, counts as expense.
            if (!"income".equals(bill.getType())) {
                totalExpenses = totalExpenses.add(BigDecimal.valueOf(bill.getCurrencyCNY()));
            } else {
                totalIncome = totalIncome.add(BigDecimal.valueOf(bill.getCurrencyCNY()));
            }
        }
        // Totals are scaled by 100 before formatting. Example: expenses of 12.5 and 3.0 sum to
        // 15.5 and become 1550, which is below the 1000000000 threshold, so formatLargeAmount is
        // used; a raw total of 10000000 or more selects formatLargeAmountB.
        totalExpenses = totalExpenses.multiply(BigDecimal.valueOf(100));
        totalIncome = totalIncome.multiply(BigDecimal.valueOf(100));

        String expenseText;
        if (totalExpenses.compareTo(BigDecimal.valueOf(1000000000L)) >= 0) {
            expenseText = CollectCenterUtils.formatLargeAmountB(getContext(), totalExpenses);
        } else {
            expenseText = CollectCenterUtils.formatLargeAmount(getContext(), totalExpenses);
        }
        String incomeText;
        if (totalIncome.compareTo(BigDecimal.valueOf(1000000000L)) >= 0) {
            incomeText = CollectCenterUtils.formatLargeAmountB(getContext(), totalIncome);
        } else {
            incomeText = CollectCenterUtils.formatLargeAmount(getContext(), totalIncome);
        }
        dayExpenseView.setText(getResources().getString(StringResources2.honor_wallet_bill_day_expense, expenseText));
        dayIncomeView.setText(getResources().getString(StringResources2.honor_wallet_bill_day_income, incomeText));

        // The vertical views always use formatLargeAmount, whichever branch the horizontal views
        // took.
        String expenseText2 = CollectCenterUtils.formatLargeAmount(getContext(), totalExpenses);
        String incomeText2 = CollectCenterUtils.formatLargeAmount(getContext(), totalIncome);
        dayExpenseVerticalView.setText(getResources().getString(StringResources2.honor_wallet_bill_day_expense, expenseText2));
        dayIncomeVerticalView.setText(getResources().getString(StringResources2.honor_wallet_bill_day_income, incomeText2));

        float expenseViewTextSize = dayExpenseView.getTextSize();
        float incomeViewTextSize = dayIncomeView.getTextSize();
        // Equal text sizes on the two horizontal views show the horizontal row, and different
        // sizes show the vertical stack instead, so exactly one of the two is visible.
        horizontalLayout.setVisibility(expenseViewTextSize == incomeViewTextSize ? View.VISIBLE : View.GONE);
        verticalLayout.setVisibility(expenseViewTextSize == incomeViewTextSize ? View.GONE : View.VISIBLE);
        // The updater runs after titleLayout's queued work, and item clicks go to ResultCallback12
        // with code 2.
        titleLayout.post(new SummaryPreviewUpdater(this));
        billListAdapter.setOnItemClickListener(new ResultCallback12(this, 2));

    }
    /**
     * When a summary exists, it is rendered as complete markdown with clickable links, and
     * CallOwnerRunnable follows 200 ms later. Otherwise task 8 is posted to the main looper and
     * fetchSummary runs whatever needGenerateSummary says; the two not-generated paths differ only
     * in their log line.
     */
    public final void initSummary(boolean needGenerateSummary) {
        if(!summaryGenerated && !needGenerateSummary) {
            Logger4.error(TAG, "isVLMNeedGenerateSummary and isLLMNeedGenerateSummary is false");
            new Handler(Looper.getMainLooper()).post(new SummaryTaskRunnable(this, 8));
            fetchSummary();
            return;
        }
        if (summaryGenerated) {
            notifySummaryStatus(false);
            Logger4.debug(TAG, "initSummary isSummaryGenerated true");
            parseSummaryMarkdown(summaryBody, aiSummary, true, summaryItems);
            summaryBody.setMovementMethod(LinkMovementMethod.getInstance());
            HwTextView summaryView = summaryBody;
            summaryView.postDelayed(new CallOwnerRunnable(this), 200L);
        } else {
            Logger4.debug(TAG, "isNeedGenerateSummary true");
            new Handler(Looper.getMainLooper()).post(new SummaryTaskRunnable(this, 8));
            fetchSummary();
        }
    }
    @Override
    public void updateButtonState(@NonNull HwButton calendarButton) {
        // A finished calendar action shows the success text and disables the button so it cannot
        // be pressed again.
        calendarButton.setText(StringResources2.card_operation_success);
        calendarButton.setEnabled(false);
    }


    /**
     * Types 5 and 6 count as LLM summaries; any other type, or no item, does not. The result sets
     * the TimeoutResponseCallback mode and decides whether onDestroy removes the LLM callback.
     */
    public final boolean isLlmSummaryType() {
        WorkSpaceItemEntity entity = workSpaceItem;
        if (entity == null) {
            return false;
        }
        switch (entity.item_type) {
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }
    // 解析并显示摘要（使用 MarkdownParser）
    public final void parseSummaryMarkdown(HwTextView summaryTextView,  String markdownSummary, boolean isGenerationComplete, List summaryItems) {
        // The renderer is also created here if onViewCreated has not made one. Visibility is
        // switched on the summaryBody field, not on the summaryTextView argument.
        if(markdownRenderer == null){
            markdownRenderer = new MarkdownParser();
        }
        if (summaryRecyclerView != null) {
            summaryRecyclerView.setVisibility(View.GONE);
        }
        if (summaryBody != null) {
            summaryBody.setVisibility(View.VISIBLE);
        }
        Logger4.debugFormatted(TAG, "parseSummaryMarkdown summary:%s", markdownSummary);
        // This fragment is set as the renderer's schedule delegate before applyMarkdown runs.
        markdownRenderer.setScheduleDelegateCallback(this);
        markdownRenderer.applyMarkdown(summaryTextView, markdownSummary, isGenerationComplete, summaryItems);
    }

    /**
     * 从工作空间项实体加载账单信息并显示
     */
    public final void loadBills() {
        // The card and bill tag start hidden each time, so a missing or unparsable bill list
        // leaves nothing shown.
        cardLayout.setVisibility(View.GONE);
        billTagView.setVisibility(View.GONE);
        // The item's own bills are shown as normal. When it has none but links to a related item,
        // that item's bills are shown with a Beta tag and a duplicate-bill label.
        if (workSpaceItem != null && workSpaceItem.bills != null) {
            String billJson = workSpaceItem.bills;
            List<WalletBill> billInfoList = CommonUtils3.jsonToList(WalletBill.class, billJson);
            if (billInfoList != null && billInfoList.size() > 0) {
                showBills(billInfoList);
            }
        } else if(workSpaceItem != null && workSpaceItem.bills == null && workSpaceItem.relatedUuid != null){
            // 关联条目中的重复账单（显示标签）
            WorkSpaceItemDaoImpl instance = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).workSpaceItemDao();
            // The related item is looked up in the database on the calling thread.
            String relatedUuid = workSpaceItem.relatedUuid;
            NoteRecord associatedEntity = instance.findByUuid(relatedUuid);
            if(associatedEntity != null && associatedEntity.bills != null){
                // The Beta tag is set as soon as the related item has bill JSON, even if that JSON
                // parses to an empty list.
                betaTagView.setVisibility(View.VISIBLE);
                betaTagView.setText("Beta");
                String billJson = associatedEntity.bills;
                List<WalletBill> billInfoList = CommonUtils3.jsonToList(WalletBill.class, billJson);
                if (billInfoList != null && billInfoList.size() > 0) {
                    billTagView.setVisibility(View.VISIBLE);
                    billTagView.setText("重复账单 不计入");
                    billTagView.setTextColor(Color.parseColor("#ED3D37"));
                    showBills(billInfoList);
                }
            }
        } else {
            cardLayout.setVisibility(View.GONE);
        }
    }
}
