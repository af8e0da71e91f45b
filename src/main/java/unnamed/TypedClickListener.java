/*
 * One click listener serves many screens. actionType picks a branch in onClick, and owner, payload
 * and extra are cast to the types that branch expects. Branches open the calendar or navigation,
 * show a help bubble, mark express pick-up or send items as done, launch previews and report them,
 * flip checkboxes in delete mode, handle tag clicks, or show a personal-search dialog. Two
 * constructors fix the slots for types 6 and 9. The general one accepts any combination, so
 * callers must match the branch's casts or a ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.aiso.ui.manager.PrivacyCallback;
import com.hihonor.aiso.ui.manager.UICardImpl;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.magicservice.bean.AddressEntityBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

public final class TypedClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 have their own cases, and every other value runs the web preview branch.
     */
    public final int actionType;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * Puts the delegate in payload and the context in owner, the slots that case 6 reads.
     */
    public TypedClickListener(AddScheduleDelegate delegate, AddressEntityBean.DataBean address, Context context) {
        this.actionType = 6;
        this.payload = delegate;
        this.extra = address;
        this.owner = context;
    }

    /**
     * Fields are copied into locals, then one branch runs. text starts empty and is reused as
     * scratch by the express and address branches.
     */
    public final void onClick(View view) {
        String text = "";
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        int type = this.actionType;
        String label;
        HnBubblePop pop;
        Uri uri;
        switch (type) {
            case 0:
                uri = Uri.parse((String) payload);
                // payload must be a URI string, and extra is passed through to the calendar jump
                // tagged "casual_note".
                CalendarUtils.jumpToCalendar((Context) owner, uri, "casual_note", (String) extra);
                break;
            case 1:
                CollectSettingAdapter settingAdapter = (CollectSettingAdapter) owner;
                Logger4.log("CollectSettingAdapter", "onClick: -------> " + ((ItemHolderInfo) payload).title);
                SwitchViewHolder switchHolder = (SwitchViewHolder) extra;
                View anchor = switchHolder.anchorView;
                Logger4.log("CollectSettingAdapter", "getHelpTip");
                // The bubble appears only when the anchor exists and is attached to a window.
                // Otherwise pop stays null and nothing is shown.
                if (anchor != null && anchor.isAttachedToWindow()) {
                    // The adapter keeps a single bubble. An existing one is reused as is, so setup
                    // runs only on first creation.
                    if (settingAdapter.bubblePop != null) {
                        Logger4.log("CollectSettingAdapter", "help tip has show");
                        pop = settingAdapter.bubblePop;
                    } else {
                        settingAdapter.bubblePop = new HnBubblePop(anchor.getContext(), 258);
                        HnBubblePop newPop = settingAdapter.bubblePop;
                        label = "数据来自您与YOYO智能体的对话及荣耀AI·基础服务";
                        newPop.setAnchorView(anchor)
                                .setMessage(label)
                                .setArrowDirection(HnBubbleStyle.ArrowDirection.AUTO)
                                .setIsRtlLayout(true);
                        settingAdapter.bubblePop.setOutsideTouchable(true);
                        settingAdapter.bubblePop.setFocusable(true);
                        settingAdapter.bubblePop.setArrowPointSpace(4);
                        settingAdapter.bubblePop.setBubbleFocusable(true);
                        int windowWidth = SmallWindowManager.getWindowManager().getCurrentWindowMetrics().getBounds().width();
                        // Caps the bubble at 70 percent of the current window width, truncated.
                        // For example, a 1080 px window gives 756.
                        settingAdapter.bubblePop.setMaxWidth((int) ((double) windowWidth * 0.7));
                        settingAdapter.bubblePop.setOnBubbleDismissListener(new CallbackDispatcher(settingAdapter, 12));
                        settingAdapter.bubblePop.setOnClickListener(new DismissClickListener(settingAdapter));
                        pop = settingAdapter.bubblePop;
                    }
                } else {
                    pop = null;
                }

                if (pop != null) {
                    // After showing, a Runnable holding the bubble is posted to the main looper to
                    // run 5000 ms later.
                    pop.show();
                    (new Handler(Looper.getMainLooper())).postDelayed(new DelayedRunnable(pop, 0), 5000L);
                }
                break;
            case 2:
                ExpressPickCodeViewHolder pickHolder = (ExpressPickCodeViewHolder) owner;
                // In delete mode a tap only flips the row's checkbox.
                if (pickHolder.adapter.inDeleteMode) {
                    HwCheckBox pickCheckBox = pickHolder.checkBox2;
                    pickCheckBox.setChecked(!pickCheckBox.isChecked());
                } else if (!pickHolder.itemView.getContext().getString(StringResources2.memory_express_taken_out).equals((String) payload)) {
                    UiItem pickItem = (UiItem) extra;
                    // text is rewritten only when non-empty, swapping the wait-pick string for the
                    // taken-out one. Otherwise it stays empty and is sent that way. structInfo is
                    // always rewritten and must be non-null.
                    if (!TextUtils.isEmpty(pickItem.text)) {
                        label = pickHolder.itemView.getContext().getString(StringResources2.memory_express_wait_pick);
                        Context pickContext = pickHolder.itemView.getContext();
                        int takenOutRes = StringResources2.memory_express_taken_out;
                        String takenOut = pickContext.getString(takenOutRes);
                        text = pickItem.text.replace(label, takenOut);
                    }

                    label = pickHolder.itemView.getContext().getString(StringResources2.memory_express_wait_pick);
                    String pickedLabel = pickHolder.itemView.getContext().getString(StringResources2.memory_express_taken_out);
                    String pickStructInfo = pickItem.structInfo.replace(label, pickedLabel);
                    DebugLog.log("ExpressPickCodeViewHolder", "updateExpressStatus struct_info and text");
                    Scheduler pickDispatcher = Schedulers.io;
                    CollectManager2 pickManager = CollectManager2.instance;
                    // The update runs on the computation scheduler, and its result is observed on
                    // the main scheduler. The observer gets a FolderEvent built from the new
                    // structInfo with kind 1, plus shared error and completion handlers.
                    Observable pickSource = RxSource.fromCallable(new ActionCallable(pickManager, pickItem.uuid, text, pickStructInfo, 3))
                            .subscribeOn(RxSchedulers.getComputationScheduler())
                            .observeOn(MainScheduler.getScheduler());
                    FolderEvent pickEvent = new FolderEvent(pickStructInfo, 1);
                    ErrorConsumer pickErrorConsumer = FieldElement.sharedFactory;
                    Action2 pickAction = FieldElement.cacheC;
                    CallbackObserver pickObserver = new CallbackObserver(pickEvent, pickErrorConsumer, pickAction);
                    pickSource.subscribe(pickObserver);
                    // The button shows the taken-out text and selected background at once, without
                    // waiting for the update to finish.
                    text = pickHolder.itemView.getContext().getString(StringResources2.memory_express_taken_out);
                    HwTextView pickButton = pickHolder.buttonView;
                    pickButton.setText(text);
                    Drawable pickBackground = pickHolder.itemView.getContext().getDrawable(DrawableResourceIds.bg_btn_orange_round_selected);
                    pickButton.setBackground(pickBackground);
                    // Queues a tracking task carrying the item's source package on the shared
                    // executor.
                    TaskExecutor.getInstance().execute(new TrackingTask(pickItem.fromPkg, "1", "1", 0));
                }
                break;
            case 3:
                // Follows the same flow as case 2 for send codes. It uses the sent and wait-sent
                // strings, the buttonCardView, FolderEvent kind 2 and tracking values "0".
                ExpressSendCodeViewHolder sendHolder = (ExpressSendCodeViewHolder) owner;
                if (sendHolder.adapter.inDeleteMode) {
                    HwCheckBox sendCheckBox = sendHolder.itemCheckBox;
                    sendCheckBox.setChecked(!sendCheckBox.isChecked());
                } else if (!sendHolder.itemView.getContext().getString(StringResources2.memory_express_sent).equals((String) payload)) {
                    UiItem sendItem = (UiItem) extra;
                    if (!TextUtils.isEmpty(sendItem.text)) {
                        label = sendHolder.itemView.getContext().getString(StringResources2.memory_express_wait_sent);
                        Context sendContext = sendHolder.itemView.getContext();
                        int sentRes = StringResources2.memory_express_sent;
                        String sent = sendContext.getString(sentRes);
                        text = sendItem.text.replace(label, sent);
                    }

                    label = sendHolder.itemView.getContext().getString(StringResources2.memory_express_wait_sent);
                    String sentLabel = sendHolder.itemView.getContext().getString(StringResources2.memory_express_sent);
                    String sendStructInfo = sendItem.structInfo.replace(label, sentLabel);
                    Scheduler sendDispatcher = Schedulers.io;
                    CollectManager2 sendManager = CollectManager2.instance;
                    Observable sendSource = RxSource.fromCallable(new ActionCallable(sendManager, sendItem.uuid, text, sendStructInfo, 3))
                            .subscribeOn(RxSchedulers.getComputationScheduler())
                            .observeOn(MainScheduler.getScheduler());
                    FolderEvent sendEvent = new FolderEvent(sendStructInfo, 2);
                    ErrorConsumer sendErrorConsumer = FieldElement.sharedFactory;
                    Action2 sendAction = FieldElement.cacheC;
                    CallbackObserver sendObserver = new CallbackObserver(sendEvent, sendErrorConsumer, sendAction);
                    sendSource.subscribe(sendObserver);
                    text = sendHolder.itemView.getContext().getString(StringResources2.memory_express_sent);
                    HwTextView sendButton = sendHolder.buttonCardView;
                    sendButton.setText(text);
                    Drawable sendBackground = sendHolder.itemView.getContext().getDrawable(DrawableResourceIds.bg_btn_orange_round_selected);
                    sendButton.setBackground(sendBackground);
                    TaskExecutor.getInstance().execute(new TrackingTask(sendItem.fromPkg, "0", "0", 0));
                }
                break;
            case 4:
                // Launches the preview with the payload and extra strings and the fragment's item.
                // It then reports action 63 for a one-item list, together with the activity's
                // window type.
                OriginalPreviewFragment previewFragment = (OriginalPreviewFragment) owner;
                FragmentActivity previewActivity = previewFragment.getActivity();
                WorkSpaceItemEntity previewItem = previewFragment.workSpaceItem;
                SummaryPreviewFragment.launchPreviewIntent(previewActivity, (String) payload, (String) extra, previewItem);
                ExportData previewExport = new ExportData(previewFragment.workSpaceItem);
                ArrayList previewList = new ArrayList();
                previewList.add(previewExport);
                int previewSource = ReportHelper.getWindowType(previewFragment.getActivity());
                ReportHelper.reportUserElementAction(previewList, 63, 0, previewSource);
                break;
            case 5:
                AddScheduleDelegate scheduleDelegate = (AddScheduleDelegate) owner;
                Context scheduleContext = scheduleDelegate.host.getContext();
                label = scheduleDelegate.host.getItemUuid();
                // Here payload is already a Uri, unlike case 0, which parses a string.
                uri = (Uri) payload;
                CalendarUtils.jumpToCalendar(scheduleContext, uri, "preview", label);
                boolean hasInsertCalendar = ((ScheduleBean.DataBean) extra).isHasInsertCalendar();
                // The item uuid is both the calendar label and the report id. The report also says
                // whether the schedule is already in the calendar.
                DataReportUtils.reportAsyncFlags(22, 5, 1, scheduleDelegate.host.getItemUuid(), hasInsertCalendar);
                break;
            case 6:
                // The report is sent before navigation starts.
                DataReportUtils.reportAsyncFlags(22, 4, 3, ((AddScheduleDelegate) payload).host.getItemUuid(), false);
                JumpUtils jumpUtils = new JumpUtils((Context) owner);
                AddressEntityBean.DataBean address = (AddressEntityBean.DataBean) extra;
                // Navigates to the detailed address, or to the address name when the detail is
                // null or empty.
                if (TextUtils.isEmpty(address.getDetailAdd())) {
                    text = address.getAddName();
                } else {
                    text = address.getDetailAdd();
                }

                jumpUtils.jumpToNavigation(text);
                break;
            case 7:
                ShowListViewHolder listHolder = (ShowListViewHolder) owner;
                int adapterPosition = listHolder.getAdapterPosition();
                // A position of -1 ends the click with no action.
                if (adapterPosition != -1) {
                    DataPositionCallback itemCallback = listHolder.itemCallback;
                    int position = adapterPosition;
                    // Without a callback the adapter position is used as is. With one, the
                    // callback maps it to a data position first.
                    if (itemCallback != null) {
                        position = itemCallback.toDataPosition(adapterPosition);
                    }

                    // Outside delete mode the item handler starts with the data position. In
                    // delete mode the tap flips the checkbox instead.
                    if (!((ShowListViewModel) payload).inDeleteMode) {
                        ((ItemClickHandler) extra).onStart(position);
                    } else {
                        boolean checked = listHolder.checkBox.isChecked();
                        listHolder.checkBox.setChecked(!checked);
                    }
                }
                break;
            case 8:
                HwTextView tagView = (HwTextView) payload;
                ItemSetEntity itemSet = (ItemSetEntity) extra;
                // Tag handling is passed entirely to the controller's static handler, together
                // with the tapped view and its item set.
                CollectionTagController.onTagClicked((CollectionTagController) owner, tagView, itemSet);
                break;
            case 9:
                // The dialog is shown before cardClick is called on the same card.
                PrivacyCallback privacyCallback = (PrivacyCallback) extra;
                // The auth card's button: UICardImpl.showPersonalSearchAuthCard's click lambda.
                ((UICardImpl) payload).showPersonalSearchDialog((Context) owner, privacyCallback);
                ((UICardImpl) payload).cardClick();
                break;
            case 10:
                // Works like case 4, but takes its activity and item from the video analysis
                // fragment.
                VideoAnalysisPreviewFragment videoFragment = (VideoAnalysisPreviewFragment) owner;
                FragmentActivity videoActivity = videoFragment.getActivity();
                WorkSpaceItemEntity videoItem = videoFragment.workSpaceItem;
                SummaryPreviewFragment.launchPreviewIntent(videoActivity, (String) payload, (String) extra, videoItem);
                ExportData videoExport = new ExportData(videoFragment.workSpaceItem);
                ArrayList videoList = new ArrayList();
                videoList.add(videoExport);
                int videoSource = ReportHelper.getWindowType(videoFragment.getActivity());
                ReportHelper.reportUserElementAction(videoList, 63, 0, videoSource);
                break;
            default:
                // Any unlisted type, including negative ones, lands here. The owner must be a
                // WebUrlPreviewFragment, or the cast throws.
                WebUrlPreviewFragment webFragment = (WebUrlPreviewFragment) owner;
                FragmentActivity webActivity = webFragment.getActivity();
                WorkSpaceItemEntity webItem = webFragment.workItem;
                SummaryPreviewFragment.launchPreviewIntent(webActivity, (String) payload, (String) extra, webItem);
                ExportData webExport = new ExportData(webFragment.workItem);
                ArrayList webList = new ArrayList();
                webList.add(webExport);
                int webSource = ReportHelper.getWindowType(webFragment.getActivity());
                ReportHelper.reportUserElementAction(webList, 63, 0, webSource);
        }

    }

    /**
     * Puts the card in payload, the context in owner and the callback in extra, the slots that
     * case 9 reads.
     */
    public TypedClickListener(UICardImpl card, Context context, PrivacyCallback callback) {
        this.actionType = 9;
        this.payload = card;
        this.owner = context;
        this.extra = callback;
    }

    /**
     * Arguments come in the order owner, payload, extra, then actionType. Their types must fit the
     * branch that actionType selects.
     */
    public TypedClickListener(Object owner, Object payload, Object extra, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }
}
