/*
 * Routes callbacks from several listener and functional interfaces to captured objects, picking
 * the branch by an integer kind fixed at construction. Each instance carries a target and a
 * payload. The target is the view holder, fragment, animator, manager or device client that does
 * the work. The payload is the extra value needed when the callback fires, such as a fallback
 * title, a UiItem or a device request. accept updates express, memory, park and personal cards,
 * opens previews, starts the move screen and sends reports; apply wraps one database item in a
 * background source; get and run call the device service; the remaining callbacks forward to
 * helpers on target.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.DeviceFilter;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.device.DeviceGetRequest;
import com.hihonor.devicemanager.device.DeviceNameUpdateRequest;
import com.hihonor.devicemanager.device.DeviceUpdateRequest;
import com.hihonor.devicemanager.ota.OtaControlRequest;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.kit.utils.DeviceNlgUtils;
import com.hihonor.intelligent.voicekit.DeleteTranslationWrapper;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurContentInterface;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarHelper;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.voicekit.nlg.iface.NlgServiceConnectCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * Nine callback interfaces are implemented by one class. Only accept, apply and run look at kind.
 * onTabPositioned, get, onDismissed, onFastScrollChanged, onResult and onServiceConnect always use
 * target and payload the same way. A caller must pair each kind with a target and payload of the
 * types that branch casts to, or the cast throws ClassCastException when the callback runs.
 */
public final class TaggedDispatcher implements ArgsFunction, HnBubblePop.OnBubbleDismissListener, IntelliAccessAuthCallback, RemoteAction, ReadAction, NlgServiceConnectCallback, HwScrollbarView.OnFastScrollListener, TabPositionListener, ThrowingConsumer {

    /**
     * Branch selector. accept handles 3, 5, 11 to 17, 19 and 23 to 28, apply handles 0, and run
     * handles 6 and 8. accept and run send every other value to their default branch; apply
     * returns null for it.
     */
    public final int kind;

    /**
     * Object the callback acts on, cast in each branch to the type that branch expects.
     */
    public final Object target;

    /**
     * Value captured at creation and read when the callback fires, for example fallback title
     * text, the UiItem behind a card, a folder uuid, a filter or a device request.
     */
    public final Object payload;

    /**
     * Stores the three values as given; nothing here checks that target and payload match kind, so
     * a mismatch shows up only as a ClassCastException inside the callback.
     */
    public TaggedDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void accept(Object _argument) {
        // The argument's type depends on kind: a selection list for 5, a title or status string
        // for 11 to 14, 23, 25 and the default, an entity for 16, 17 and 28, a device name for 19
        // and 27, and a Throwable for 26.
        switch (this.kind) {
            // Kinds 3, 15 and 24 receive the value and do nothing with it.
            case 3:
                return;
            case 5:
                {
                    List rollback = (List) _argument;
                    SelectionToolBarController tool = (SelectionToolBarController) target;
                    FragmentActivity context = tool.activity;
                    // Without an activity no intent can be built, so the move is abandoned after a
                    // warning.
                    if (context == null) {
                        Logger4.warn("ShowListToolBarControl", "moveSelectInFolder context error");
                        break;
                    }
                    // An empty selection has no first item to send, so it stops here instead of
                    // opening the move screen with nothing to move.
                    if (rollback.isEmpty()) {
                        Logger4.warn("ShowListToolBarControl", "moveSelectInFolder error size: 0");
                        break;
                    }
                    Logger4.info("ShowListToolBarControl", "moveSelectInFolder: " + rollback.size());
                    Intent intent = new Intent(context, MoveMainActivity.class);
                    // Collects the uuid of each ExportData in selection order; for a selection of
                    // three items the list holds three uuids and moveCount becomes 3.
                    ArrayList exportItems = new ArrayList(rollback.size());
                    Iterator iter = rollback.iterator();
                    while (iter.hasNext()) {
                        ExportData record = (ExportData) iter.next();
                        exportItems.add(record.uuid);
                    }
                    // Extras are attached only when the list itself is Serializable; otherwise the
                    // move screen still starts but gets no uuids, first item, folder uuid or
                    // count.
                    if (rollback instanceof Serializable) {
                        intent.putExtra("normalData", exportItems);
                        intent.putExtra("firstNormalData", (Serializable) rollback.get(0));
                        intent.putExtra("folderItemUuid", (String) payload);
                        intent.putExtra("moveCount", rollback.size());
                    }
                    // The screen is started and the report with action code 35 is sent whether or
                    // not the extras were attached.
                    FakeMainViewActivity.startFakeMainView(context, intent);
                    ReportHelper.reportUserElementActionWithFrom(rollback, 35, 0,
                            ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                    break;
                }
            case 11:
                {
                    String title = (String) _argument;
                    ExpressPickCodeViewHolder vh = (ExpressPickCodeViewHolder) target;
                    TextView titleView = vh.titleView;
                    // A holder without a title view shows nothing. An empty title falls back to
                    // the payload text. Either text gets the fixed prefix and a space only when it
                    // does not already contain that prefix, so a title that already carries it is
                    // not doubled.
                    if (titleView != null) {
                        if (TextUtils.isEmpty(title)) {
                            Logger4.info("ExpressPickCodeViewHolder", "handleTitle title is null");
                            String originalTitle = (String) payload;
                            if (!originalTitle.contains("\u53d6\u4ef6\u7801")) {
                                originalTitle = "\u53d6\u4ef6\u7801 " + originalTitle;
                            }
                            titleView.setText(originalTitle);
                        } else {
                            if (!title.contains("\u53d6\u4ef6\u7801")) {
                                title = "\u53d6\u4ef6\u7801 " + title;
                            }
                            titleView.setText(title);
                        }
                    }
                    break;
                }
            case 12:
                {
                    // Chooses the pick-up button's text, background and click handler from the
                    // status and the item's age. Example: for the waiting status, if daysUntil
                    // gives -8 the button reads taken out, gets the selected background and no new
                    // listener. If it gives -3 it reads confirm pick, gets the not-selected
                    // background and a listener. Any other non-empty status reads taken out, with
                    // the selected background and a listener.
                    String status = (String) _argument;
                    ExpressPickCodeViewHolder vh = (ExpressPickCodeViewHolder) this.target;
                    // The check is on titleView even though only buttonView is used below, so a
                    // holder without a title view leaves the button untouched.
                    if (vh.titleView != null) {
                        HwTextView btn = vh.buttonView;
                        if (TextUtils.isEmpty(status)) {
                            Logger4.info("ExpressPickCodeViewHolder", "analyzeExpressStatus expressStatus is null");
                            // An empty status hides the action button entirely.
                            btn.setVisibility(View.GONE);
                        } else {
                            // The button is shown before the text is chosen so that a
                            // recycled, hidden button reappears.
                            btn.setVisibility(View.VISIBLE);
                            // Marks the aged waiting case, where text and background are already
                            // final and no listener is attached.
                            boolean waitStatus = false;
                            Context context2 = vh.itemView.getContext();
                            if (TextUtils.equals(status, context2.getString(StringResources2.memory_express_wait_pick))) {
                                UiItem entity = (UiItem) payload;
                                // items waiting for more than a week are shown as taken out
                                if (DateParser.daysUntil(entity.createTime) < -7) {
                                    btn.setBackground(vh.itemView.getContext().getDrawable(DrawableResourceIds.bg_btn_orange_round_selected));
                                    btn.setText(vh.itemView.getContext().getString(StringResources2.memory_express_taken_out));
                                    waitStatus = true;
                                } else {
                                    btn.setText(vh.itemView.getContext().getString(StringResources2.memory_express_confirm_pick));
                                }
                            } else {
                                btn.setText(vh.itemView.getContext().getString(StringResources2.memory_express_taken_out));
                            }
                            // The background follows from the text just set: the taken out text
                            // gets the selected background, and any other text gets the
                            // not-selected one.
                            if (!waitStatus) {
                                String buttonText = btn.getText().toString();
                                if (vh.itemView.getContext().getString(StringResources2.memory_express_taken_out).equals(buttonText)) {
                                    btn.setBackground(vh.itemView.getContext().getDrawable(DrawableResourceIds.bg_btn_orange_round_selected));
                                } else {
                                    btn.setBackground(vh.itemView.getContext().getDrawable(DrawableResourceIds.bg_btn_orange_round_not_selected));
                                }
                                // The listener captures the text shown at this moment together
                                // with the item, and gets 2 as its last argument, where the
                                // send-code branch passes 3.
                                btn.setOnClickListener(new TypedClickListener(vh, buttonText, (UiItem) this.payload, 2));
                            }
                        }
                    }
                    break;
                }
            // Same rules as kind 12, applied to the send-code card: it uses the waiting-to-send
            // status with the sent and confirm-sent texts, and gives the listener 3 instead of 2.
            case 13:
                {
                    String status2 = (String) _argument;
                    ExpressSendCodeViewHolder vh = (ExpressSendCodeViewHolder) this.target;
                    if (vh.titleView != null) {
                        HwTextView btn2 = vh.buttonCardView;
                        if (TextUtils.isEmpty(status2)) {
                            Logger4.info("ExpressSendCodeViewHolder", "analyzeExpressStatus expressStatus is null");
                            btn2.setVisibility(View.GONE);
                        } else {
                            btn2.setVisibility(View.VISIBLE);
                            boolean waitSentStatus = false;
                            Context context3 = vh.itemView.getContext();
                            if (TextUtils.equals(status2, context3.getString(StringResources2.memory_express_wait_sent))) {
                                UiItem entity2 = (UiItem) this.payload;
                                // items waiting for more than a week are shown as sent
                                if (DateParser.daysUntil(entity2.createTime) < -7) {
                                    btn2.setBackground(vh.itemView.getContext().getDrawable(DrawableResourceIds.bg_btn_orange_round_selected));
                                    btn2.setText(vh.itemView.getContext().getString(StringResources2.memory_express_sent));
                                    waitSentStatus = true;
                                } else {
                                    btn2.setText(vh.itemView.getContext().getString(StringResources2.memory_express_confirm_sent));
                                }
                            } else {
                                btn2.setText(vh.itemView.getContext().getString(StringResources2.memory_express_sent));
                            }
                            if (!waitSentStatus) {
                                String buttonText2 = btn2.getText().toString();
                                if (vh.itemView.getContext().getString(StringResources2.memory_express_sent).equals(buttonText2)) {
                                    btn2.setBackground(vh.itemView.getContext().getDrawable(DrawableResourceIds.bg_btn_orange_round_selected));
                                } else {
                                    btn2.setBackground(vh.itemView.getContext().getDrawable(DrawableResourceIds.bg_btn_orange_round_not_selected));
                                }
                                btn2.setOnClickListener(new TypedClickListener(vh, buttonText2, (UiItem) this.payload, 3));
                            }
                        }
                    }
                    break;
                }
            // Same title handling as kind 11, applied to the send-code card with its own prefix,
            // which is added only when missing.
            case 14:
                {
                    String title2 = (String) _argument;
                    ExpressSendCodeViewHolder vh = (ExpressSendCodeViewHolder) this.target;
                    TextView titleView2 = vh.titleView;
                    if (titleView2 != null) {
                        if (TextUtils.isEmpty(title2)) {
                            Logger4.info("ExpressSendCodeViewHolder", "handleTitle title is null");
                            String originalTitle2 = (String) payload;
                            if (!originalTitle2.contains("\u5bc4\u4ef6\u7801")) {
                                originalTitle2 = "\u5bc4\u4ef6\u7801 " + originalTitle2;
                            }
                            titleView2.setText(originalTitle2);
                        } else {
                            if (!title2.contains("\u5bc4\u4ef6\u7801")) {
                                title2 = "\u5bc4\u4ef6\u7801 " + title2;
                            }
                            titleView2.setText(title2);
                        }
                    }
                    break;
                }
            case 15:
                return;
            // Opens the preview for a food card. An item_type of 12 goes straight to the entity
            // preview. Otherwise the deep_link and from_link values are read from the JSON in the
            // UiItem's fromDesc and passed to the preview intent.
            case 16:
                {
                    WorkSpaceItemEntity entity3 = (WorkSpaceItemEntity) _argument;
                    FoodListCardViewHolder vh = (FoodListCardViewHolder) this.target;
                    Context context5 = vh.itemView.getContext();
                    if (entity3.item_type == 12) {
                        SummaryPreviewFragment.openEntityPreview(entity3, vh.activity);
                    } else {
                        UiItem entityItem = (UiItem) this.payload;
                        // With no fromDesc there is nothing to open, and this break also skips the
                        // report below, so code 63 is reported only when a preview was opened.
                        if (TextUtils.isEmpty(entityItem.fromDesc)) {
                            break;
                        }
                        String fromDesc2 = entityItem.fromDesc;
                        String deeplink = UiUtils.getJsonString(fromDesc2, "deep_link");
                        String fromLink = UiUtils.getJsonString(fromDesc2, "from_link");
                        SummaryPreviewFragment.launchPreviewIntent(vh.activity, deeplink, fromLink, entity3);
                    }
                    // The report takes a list, so the single entity is wrapped in a one-element
                    // list.
                    ExportData data2 = new ExportData(entity3);
                    ArrayList exportList = new ArrayList();
                    exportList.add(data2);
                    ReportHelper.reportUserElementAction(exportList, 63, 0, ReportHelper.getWindowType(vh.activity));
                    break;
                }
            // Forwards the finished search entity together with the holder and the view model held
            // in payload.
            case 17:
                {
                    WorkSpaceItemEntity entity4 = (WorkSpaceItemEntity) _argument;
                    AiSearchHeaderViewHolder vh = (AiSearchHeaderViewHolder) this.target;
                    ShowListViewModel viewModel = (ShowListViewModel) this.payload;
                    AiSearchHeaderViewHolder.bindSearchDone(vh, viewModel, entity4);
                    break;
                }
            // Stores the device name on the UiItem, then fills the title only if it is still
            // empty, so an existing title is never overwritten.
            case 19:
                {
                    String deviceName = (String) _argument;
                    ImagePreviewFragment fragment = (ImagePreviewFragment) this.target;
                    fragment.getClass();
                    UiItem entity5 = (UiItem) this.payload;
                    entity5.extraText = deviceName;
                    if (TextUtils.isEmpty(fragment.mTitleView.getText().toString())) {
                        fragment.mTitleView.setText(fragment.mCollectCenterApplication.getString(StringResources2.memories_from, deviceName));
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The loader runs 200 milliseconds later on the main thread, and is posted
                        // only in the branch that set the title.
                        handler.postDelayed(new ImagePreviewLoader(fragment, 3), 200);
                    }
                    break;
                }
            // An empty title falls back to the payload text as is, with no prefix, unlike the
            // express cards.
            case 23:
                {
                    String title3 = (String) _argument;
                    MemoryCardViewHolder vh = (MemoryCardViewHolder) this.target;
                    TextView titleView3 = vh.titleView;
                    if (titleView3 != null) {
                        if (TextUtils.isEmpty(title3)) {
                            Logger4.info("MainListCardViewHolder", "handleTitle title is null");
                            String originalTitle3 = (String) this.payload;
                            titleView3.setText(originalTitle3);
                        } else if (title3 != null) {
                            titleView3.setText(title3);
                        }
                    }
                    break;
                }
            case 24:
                return;
            // Same fallback rule as kind 23, applied to the personal info card.
            case 25:
                {
                    String title4 = (String) _argument;
                    PersonalInfoViewHolder vh = (PersonalInfoViewHolder) this.target;
                    TextView titleView4 = vh.titleView;
                    if (titleView4 != null) {
                        if (TextUtils.isEmpty(title4)) {
                            Logger4.info("MainPersonalViewHolder", "handleTitle title is null");
                            String originalTitle4 = (String) this.payload;
                            titleView4.setText(originalTitle4);
                        } else if (title4 != null) {
                            titleView4.setText(title4);
                        }
                    }
                    break;
                }
            // Error path of a drag: the animator receives the recycler view from payload together
            // with the failure.
            case 26:
                {
                    Throwable throwable = (Throwable) _argument;
                    MultiDragAnimator animator = (MultiDragAnimator) this.target;
                    ShowListRecycleView recycleView = (ShowListRecycleView) this.payload;
                    MultiDragAnimator.onDragError(animator, recycleView, throwable);
                    break;
                }
            // Same as kind 19, applied to the original preview fragment, but no delayed loader is
            // posted.
            case 27:
                {
                    String deviceName2 = (String) _argument;
                    OriginalPreviewFragment fragment2 = (OriginalPreviewFragment) this.target;
                    fragment2.getClass();
                    UiItem entity8 = (UiItem) this.payload;
                    entity8.extraText = deviceName2;
                    if (TextUtils.isEmpty(fragment2.titleText.getText().toString())) {
                        fragment2.titleText.setText(fragment2.app.getString(StringResources2.memories_from, deviceName2));
                    }
                    break;
                }
            // Same flow as kind 16, applied to the park card; the report is again skipped when
            // fromDesc is empty.
            case 28:
                {
                    WorkSpaceItemEntity entity9 = (WorkSpaceItemEntity) _argument;
                    ParkCardViewHolder vh = (ParkCardViewHolder) this.target;
                    Context context6 = vh.itemView.getContext();
                    if (entity9.item_type == 12) {
                        SummaryPreviewFragment.openEntityPreview(entity9, vh.activity);
                    } else {
                        UiItem entityItem2 = (UiItem) this.payload;
                        if (TextUtils.isEmpty(entityItem2.fromDesc)) {
                            break;
                        }
                        String fromDesc3 = entityItem2.fromDesc;
                        String deeplink2 = UiUtils.getJsonString(fromDesc3, "deep_link");
                        String fromLink2 = UiUtils.getJsonString(fromDesc3, "from_link");
                        SummaryPreviewFragment.launchPreviewIntent(vh.activity, deeplink2, fromLink2, entity9);
                    }
                    ExportData data3 = new ExportData(entity9);
                    ArrayList exportList2 = new ArrayList();
                    exportList2.add(data3);
                    ReportHelper.reportUserElementAction(exportList2, 63, 0, ReportHelper.getWindowType(vh.activity));
                    break;
                }
            // Any kind not matched above, including values no caller listed, is handled as a park
            // card title update with the payload as fallback text.
            default:
                {
                    String title5 = (String) _argument;
                    ParkCardViewHolder vh = (ParkCardViewHolder) this.target;
                    TextView titleView5 = vh.titleView;
                    if (titleView5 != null) {
                        if (TextUtils.isEmpty(title5)) {
                            Logger4.info("ParkCardViewHolder", "handleTitle title is null");
                            String originalTitle5 = (String) this.payload;
                            titleView5.setText(originalTitle5);
                        } else if (title5 != null) {
                            titleView5.setText(title5);
                        }
                    }
                    break;
                }
        }
    }

    @Override
    public Object apply(Object _summary) {
        // Only kind 0 produces a value; every other kind returns null.
        switch (this.kind) {
            case 0:
                {
                    // Turns one mini database entity into a source built around a BackgroundTask4.
                    // The same two counters from target and payload are handed to every task this
                    // instance creates, so all mapped items share them.
                    Object _item = _summary;
                    AtomicInteger success = (AtomicInteger) this.payload;
                    AppDatabase database = AppDatabase.instance;
                    RxSource _fused =
                            RxSource.create(
                                    new BackgroundTask4((WorkSpaceItemEntityMini) _item, (AtomicInteger) this.target, success, 0));
                    // subscribeOn moves the subscription work onto the I/O scheduler instead of
                    // the caller's thread.
                    return _fused.subscribeOn(RxSchedulers.getIoScheduler());
                }
            default:
                return null;
        }
    }

    /**
     * Builds a custom tab view for the given position, using the list of titles held in payload.
     */
    @Override
    public void onTabPositioned(com.google.android.material.tabs.TabLayout.Tab tab, int _tabPosition) {
        ImagePreviewFragment fragment = (ImagePreviewFragment) this.target;
        // With a null root, the layout's own root layout parameters are not applied at inflation.
        View customView = LayoutInflater.from(fragment.getContext()).inflate(LayoutIds.preview_tab_custom_view, null);
        HwTextView tabText = (HwTextView) customView.findViewById(ViewIds.tab_text);
        if (tabText != null) {
            ArrayList tabTitles = (ArrayList) this.payload;
            // A position past the end of the titles leaves the tab without a custom view; for
            // example, position 3 with three titles is skipped.
            if (_tabPosition < tabTitles.size()) {
                tabText.setText((String) tabTitles.get(_tabPosition));
                // setCustomView assigns the view and refreshes the tab. The height update is
                // posted after that.
                tab.setCustomView(customView);
                TabLayoutUtils.postTabLayoutHeightUpdate(tabText, fragment.mTabLayout);
            }
        }
    }

    /**
     * Synchronously asks the device service for devices matching the filter in payload, with the
     * client's package name as session id and its clientId as caller.
     */
    @Override
    public Object get() throws RemoteException, DeviceServiceException {
        DeviceManagerClient client = (DeviceManagerClient) this.target;
        IDeviceManager service = client.service;
        // Fails with SERVICE_NOT_CONNECT when no service is bound, before any parcel is obtained.
        if (service == null) {
            DeviceServiceException e = new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
            throw e;
        }
        String sessionId = client.context.getPackageName();
        DeviceGetRequest _params = new DeviceGetRequest();
        _params.filter = (DeviceFilter) this.payload;
        _params.callerPackage = client.clientId;
        _params.sessionId = sessionId;
        DeviceManagerProxy proxy = (DeviceManagerProxy) service;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        ArrayList _result;
        try {
            // The parcel layout must match what the service reads: the interface token, then 1 to
            // mark that a request follows, then the request fields.
            _data.writeInterfaceToken("com.hihonor.devicemanager.device.IDeviceManager");
            _data.writeInt(1);
            _params.writeToParcel(_data, 0);
            // Flags of 0 make the call blocking, so the reply is filled when transact returns.
            if (!proxy.remote.transact(2, _data, _reply, 0)) {
                int _code = Transactions.code;
            }
            // readException rethrows any exception the service wrote into the reply, so the list
            // is read only after a successful call.
            _reply.readException();
            _result = _reply.createTypedArrayList(Device.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        // The filtered stream only drives per-device side effects through DispatchConsumer. The
        // method still returns the whole unfiltered list, or null when the reply held none.
        if (_result != null) {
            Stream _cur = _result.stream();
            _cur = _cur.filter(new FilterPredicate2(4));
            _cur.forEach(new DispatchConsumer(client, 5));
        }
        return _result;
    }

    /**
     * Releases the first tip when its bubble closes, then hands the payload view group to the main
     * handler as message 2.
     */
    @Override
    public void onDismissed() {
        CollectTipsManager manager = (CollectTipsManager) this.target;
        manager.getClass();
        Logger4.info("CollectTipsManager:", "CapsuleViewFirstTip Dismiss");
        // The anchor is cleared before the field is nulled, because afterwards the tip can no
        // longer be reached.
        manager.firstTip.setAnchorView(null);
        manager.firstTip = null;
        Handler handler = manager.mainHandler;
        // obtainMessage takes a pooled Message that is already targeted at this handler.
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = (ViewGroup) this.payload;
        handler.sendMessage(message);
    }

    /**
     * Forwards the scroll values unchanged together with target and payload.
     */
    @Override
    public void onFastScrollChanged(int _pos, int _startX, float _startY) {
        HwScrollbarHelper.b((HnBlurContentInterface) this.target, (View) this.payload, _pos, _startX, _startY);
    }

    /**
     * Forwards the auth response together with target and payload.
     */
    @Override
    public void onResult(IntelligentAccessAuthResp _authResp) {
        DeleteTranslationWrapper.a((DeleteTranslationWrapper) this.target, (EventListener) this.payload, _authResp);
    }

    /**
     * Forwards the connect result and version together with target and payload.
     */
    @Override
    public void onServiceConnect(int _i, String _version) {
        DeviceNlgUtils.a((DeviceNlgUtils) this.target,
                (com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.EventListener) this.payload, _i, _version);
    }

    /**
     * Picks the device service call by kind: 6 sets a nickname, 8 sets a property, and every other
     * kind runs OTA control. Each call passes the payload request to the client.
     */
    @Override
    public void run() throws DeviceServiceException {
        Object e;
        switch (this.kind) {
            case 6:
                e = (DeviceManagerClient) this.target;
                DeviceManagerClient.bridgeSetDeviceNickName((DeviceManagerClient) e, (DeviceNameUpdateRequest) this.payload);
                break;
            case 8:
                e = (DeviceManagerClient) this.target;
                DeviceManagerClient.bridgeSetDeviceProperty((DeviceManagerClient) e, (DeviceUpdateRequest) this.payload);
                break;
            default:
                e = (DeviceManagerClient) this.target;
                DeviceManagerClient.bridgeDoOtaControl((DeviceManagerClient) e, (OtaControlRequest) this.payload);
                break;
        }
    }
}
