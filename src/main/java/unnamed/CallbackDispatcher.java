package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;
import com.hihonor.aiso.ui.privacyauthor.MagicVoiceAiSearchPrivacyActivity;
import com.hihonor.aiso.ui.privacyauthor.MagicVoiceAiUserAgreementActivity;
import com.hihonor.aiso.ui.utils.MarkdownHelperKt;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.view.MergeSortFragment;
import com.hihonor.collectcenter.magicservice.address.AddressChipAdapter;
import com.hihonor.collectcenter.magicservice.address.AddressChipViewHolder;
import com.hihonor.collectcenter.magicservice.address.AddressMapBean;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.preview.EditFragment;
import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;
import com.hihonor.intelligent.interfaces.SpeechOfflineRecognizer;
import com.hihonor.lens.task.LensTaskManager;
import com.hihonor.lens.task.LensTaskable;
import com.hihonor.privacy.ams.client.callback.DeviceSignCallback;
import com.hihonor.privacy.ams.client.callback.SignSuccessHandler;
import com.hihonor.searchservice.appreco.callback.SearchCallback;
import com.hihonor.searchservice.appreco.client.AppRecommendClient;
import com.hihonor.searchservice.appreco.client.OnRecommendCallBack;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.voiceaccess.url.AccessUrlManager;
import com.hihonor.voiceaccess.utils.tools.FileManager;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImagesPlugin;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * One object serves many callback interfaces. Kinds below 100 act on target: each entry point
 * casts target to the type it expects, so a target of the wrong type fails with
 * ClassCastException; kind matters in accept, onNotify and run (the callbacks that
 * copied library internals are in CallbackDispatcherLibraryCopies). Kinds
 * from 100 up have no target: accept logs an error under the kind's tag, onApplyWindowInsets and
 * run branch on kind, and the rest ignore it.
 */
public final class CallbackDispatcher implements ThrowingConsumer, BinaryOp, ErrorConsumer2, LensTaskable, InsetsApplier, ImagesPlugin.PlaceholderProvider, ImagesPlugin.ErrorHandler, ImagesPlugin.ImagesConfigure, SelectionCallback, TaskCallback, WalletBillCallback, FileManager.FileHandler, TaskCallback3, AiSearchListener, AddressChipAdapter.ItemClickListener, OnRecommendCallBack, ArgsFunction, HnBubblePop.OnBubbleDismissListener, ResultCallback7, PermitCallback, SignSuccessHandler, SearchResultListener, ItemActionListener, LongClickHandler, TicketFilterListener, IndexListener2 {
    // Selects which callback body runs for the shared entry points.
    public final int kind;
    /**
     * Owner the callbacks act on. It is never null-checked here; the cast in each entry point
     * decides its required type.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        // Kinds from 100 up are the error-logging callbacks that have no target.
        if (this.kind >= 100) {
            acceptError((Throwable) obj);
            return;
        }
        Object obj2 = this.target;
        // The default branch is listed second but catches every kind other than 5, 10, 11, 20 and
        // 21.
        switch (this.kind) {
            case 5:
                List list = (List) obj;
                AiSearchModel aiSearchModel = (AiSearchModel) obj2;
                aiSearchModel.getClass();
                // list.size() throws if a null list is delivered.
                Logger4.f("AiSearchModel", "getAiSearchEntityList " + list.size());
                AiSearchListener aiSearchListener = aiSearchModel.listener;
                if (aiSearchListener != null) {
                    // Assumes the model's listener is itself a CallbackDispatcher whose target is
                    // an AiSearchFragment. A missing adapter just drops the list.
                    AiSearchFragment aiSearchFragment = (AiSearchFragment) ((CallbackDispatcher) aiSearchListener).target;
                    AiSearchAdapter aiSearchAdapter = aiSearchFragment.adapter;
                    if (aiSearchAdapter != null) {
                        aiSearchAdapter.entityList = list;
                    }
                }
                break;
            default:
                Pair pair = (Pair) obj;
                final KeyEventUtils keyEventUtils = (KeyEventUtils) obj2;
                keyEventUtils.getClass();
                Logger4.f("ShowListToolBarControl", "mergeFileToNewFolder " + pair.first);
                // pair.first must be a non-null Integer; unboxing null throws.
                int intValue = ((Integer) pair.first).intValue();
                final SelectionToolBarController selectionToolBarController = (SelectionToolBarController) keyEventUtils.toolBarController;
                // Code 170 only adds the duplicate-name toast (0 is Toast.LENGTH_SHORT). Refresh
                // and reporting still run with the actual code.
                if (intValue == 170) {
                    Toast.makeText(selectionToolBarController.context, StringResources2.rename_repetitive_warning, 0).show();
                }
                selectionToolBarController.viewModel.refresh();
                int intValue2 = ((Integer) pair.first).intValue();
                ReportHelper.reportRenameResult((List) pair.second, 2, intValue2, ReportHelper.getWindowType(selectionToolBarController.context));
                break;
            case 10:
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) obj;
                int defaultFlag = CapsuleProcessActivity.DEFAULT_FLAG;
                SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                // The item count comes from the ClipData target, not from the entity.
                int itemCount = ((ClipData) obj2).getItemCount();
                SmallCollectController smallCollectController = smallWindowManager.smallCollectController;
                View view = smallCollectController.fileImageView;
                // Without the image view neither the thumbnail task nor the delayed task is
                // scheduled.
                if (view != null) {
                    // Posting to the view runs the thumbnail load on the UI thread after pending
                    // layout. The follow-up task runs 500 ms later on the main looper.
                    view.post(new ThumbnailLoadTask(smallCollectController, workSpaceItemEntity, itemCount, 1));
                    new Handler(Looper.getMainLooper()).postDelayed(new SmallCollectDelayTask(smallCollectController, 4), 500L);
                    break;
                }
                break;
            case 11:
                ((MutableCollectionLiveData) obj2).setList((List) obj);
                break;
            case 20:
                ((HwTextView) obj2).setText((String) obj);
                break;
            case 21:
                Pair pair2 = (Pair) obj;
                ShowListToolBarControl showListToolBarControl = (ShowListToolBarControl) obj2;
                showListToolBarControl.getClass();
                Logger4.f("ShowListToolBarControl", "rename " + pair2.first);
                int intValue3 = ((Integer) pair2.first).intValue();
                SelectionToolBarController selectionToolBarController2 = (SelectionToolBarController) showListToolBarControl.toolBarController;
                if (intValue3 == 170) {
                    Toast.makeText(selectionToolBarController2.context, StringResources2.rename_repetitive_warning, 0).show();
                }
                // The single ExportData is wrapped in a list because the report takes a list. Here
                // the report is sent before the refresh.
                ArrayList arrayList = new ArrayList();
                arrayList.add((ExportData) pair2.second);
                ReportHelper.reportUserElementAction(arrayList, 2, 170, ReportHelper.getWindowType(selectionToolBarController2.context));
                selectionToolBarController2.viewModel.refresh();
                break;
        }
    }

    @Override
    public void onItemClick(AddressMapBean addressMapBean) {
        AddressChipViewHolder.dispatchItemClick((AddressChipViewHolder) this.target, addressMapBean);
    }

    @Override
    public void onItemSelected(Node2 node2, int i) {
        TextBuilderHelper.appendText(node2, (StringBuilder) this.target);
    }

    @Override
    public void onSearchAiAppResult(List list) {
        AppRecommendClient.a((SearchCallback) this.target, list);
    }

    @Override
    public void handle() {
        DeviceSignCallback.a((DeviceSignCallback) this.target);
    }

    @Override
    public void onIndex(int i) {
        // Menu index mapping: 0 goes full screen, 1 shows the side bar, 2 copies folder info into
        // EdPoint, 4 enters edit mode, 6 dismisses the popup. Any other index is only logged.
        FolderDetailController folderDetailController = (FolderDetailController) this.target;
        folderDetailController.getClass();
        Logger4.f("FolderDetailController", "onMenuItemClick: " + i);
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 4) {
                        if (i == 6) {
                            PopupMenu popupMenu = folderDetailController.popupMenu;
                            if (popupMenu != null) {
                                popupMenu.dismiss();
                                // Clearing the field keeps a later call from dismissing the same
                                // popup again.
                                folderDetailController.popupMenu = null;
                            }
                            Handler handler = folderDetailController.mainHandler;
                            // Message 3 is handled by mainHandler 200 ms later, after the popup
                            // has gone.
                            handler.sendMessageDelayed(handler.obtainMessage(3), 200L);
                            ReportHelper.reportWindowChange(7, ReportHelper.getWindowType(null), 0);
                            return;
                        }
                        return;
                    }
                    folderDetailController.enterEditMode();
                    folderDetailController.menuHelper.changeMenuStatus(folderDetailController.recyclerView);
                    folderDetailController.updateSelectAllItem();
                    ReportHelper.reportWindowChange(6, ReportHelper.getWindowType(null), 0);
                    return;
                }
                EdPoint.getInstance().parentUuid = FolderDetailController.parentUuid;
                EdPoint.getInstance().title = FolderDetailController.title;
                ReportHelper.reportWindowChange(2, ReportHelper.getWindowType(null), 0);
                return;
            }
            SmallWindowManager.INSTANCE.showSideBarWithWidth(TabLayoutUtils.tabMode);
            folderDetailController.applyBottomPadding(false);
            return;
        }
        SmallWindowManager.INSTANCE.toFullScreen();
        CollectCenterUtils.setExcludeFromRecents(CollectCenterApplication.baseInstance, FullScreenWindowActivity.class.getName(), false);
        ActivityLifecycleListener.getInstance().getClass();
        ActivityLifecycleListener.finishFreeFromBackActivity();
        ReportHelper.reportWindowChange(1, ReportHelper.getWindowType(null), 0);
    }

    @Override
    public void onDismissed() {
        CollectSettingAdapter collectSettingAdapter = (CollectSettingAdapter) this.target;
        collectSettingAdapter.getClass();
        Logger4.f("CollectSettingAdapter", "mHelpTip Dismiss");
        // The anchor is detached before the reference is dropped, so the bubble no longer holds
        // the view.
        collectSettingAdapter.bubblePop.setAnchorView(null);
        collectSettingAdapter.bubblePop = null;
    }

    @Override
    public void onResult(boolean z) {
        CollectionPermitClickListener collectionPermitClickListener = (CollectionPermitClickListener) this.target;
        if (z) {
            collectionPermitClickListener.getClass();
            // isReserved is only ever set to true here, never reset. The permission state is
            // refreshed whether or not permission was granted.
            CollectCenterApplication.baseInstance.isReserved = true;
        }
        collectionPermitClickListener.activity.updatePermissionState();
    }

    @Override
    public void onWalletBill(WalletBill walletBill) {
        AiSummaryFragment aiSummaryFragment = (AiSummaryFragment) this.target;
        if (AppStoreUtils.isWalletAvailable(aiSummaryFragment.getActivity())) {
            Uri parse = Uri.parse("honorwallet://com.hihonor.wallet/bill?cid=yoyomem&tabIndex=1&recordId=" + walletBill.getRecordId());
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            // Restricting the package keeps the VIEW intent from resolving to another app.
            intent.setPackage("com.hihonor.wallet");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            aiSummaryFragment.startActivity(intent);
            // Reported only after startActivity returns without throwing.
            DataReportUtils.reportIntentSource(intent, aiSummaryFragment.exportData.uuid, 10);
            return;
        }
        Logger4.i("AISummaryFragment", "Wallet is not available, redirecting to app store");
        // Without the wallet, the user is sent to the app store and the guide-upgrade result is
        // reported instead.
        AppStoreUtils.jumpAppStore(aiSummaryFragment.getActivity());
        DataReportUtils.reportFixedResult(ReminderType.AI_ACCOUNTING.type, CreateResultType.GUIDE_UPGRADE_JUMP.code);
    }

    @Override
    public void handle(InputStream inputStream) throws IOException {
        AccessUrlManager.a((AccessUrlManager) this.target, inputStream);
    }

    @Override
    public Object apply(Object obj) {
        Observable wrap;
        Bundle bundle = (Bundle) obj;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler singleScheduler = Schedulers2.getSingleScheduler();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(singleScheduler, "scheduler is null");
        // Initial delay and period are both 3 seconds on the single scheduler. Math.max keeps
        // either from going negative.
        Observable wrap2 = RxUtils.wrap(new TimedSubscription(Math.max(0L, 3L), Math.max(0L, 3L), unit, singleScheduler));
        TaggedDispatcher taggedDispatcher = new TaggedDispatcher(1, (SpeechOfflineRecognizer) this.target, bundle);
        wrap2.getClass();
        FileUtils3.checkPositive(2, "bufferSize");
        // Scalar shortcut: a constant source is mapped directly, and a null scalar becomes an
        // empty stream.
        if (wrap2 instanceof ScalarObservable) {
            Object obj2 = ((ScalarObservable) wrap2).get();
            if (obj2 == null) {
                wrap = RxUtils.wrap(EmptyObservable.INSTANCE);
            } else {
                wrap = RxUtils.wrap(new ScalarMapObservable(1, obj2, taggedDispatcher));
            }
        } else {
            wrap = RxUtils.wrap(new MapObservable(wrap2, taggedDispatcher));
        }
        CollectDispatcher collectDispatcher = new CollectDispatcher(8);
        wrap.getClass();
        Observable wrap3 = RxUtils.wrap(new MapFunction(wrap, collectDispatcher, 8));
        // blockingFirst blocks the calling thread until the first value has passed both mappings,
        // so this should not run on the main thread.
        return RxUtils.wrap(new MapFunction(wrap3, new CollectDispatcher(9), 3)).blockingFirst();
    }

    /**
     * The package filter view (kind 27) rebuilds its chips whenever its adapter's data changes.
     */
    @Override
    public void onDataSetChanged() {
        ((ExpandableFlowView) this.target).rebuildViews();
    }

    @Override
    public void onNotify() {
        switch (this.kind) {
            case 2:
                AddCollectionActivity.CollectionObserver collectionObserver = (AddCollectionActivity.CollectionObserver) this.target;
                AddCollectionActivity addCollectionActivity = collectionObserver.activity;
                View view = addCollectionActivity.memoryListView;
                if (view != null) {
                    // The posted runnable runs later on the UI thread, while notifyDataSetChanged
                    // below runs immediately.
                    view.post(new DispatchRunnable7(collectionObserver, 4));
                }
                RecyclerView.Adapter adapter = addCollectionActivity.collectionAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                CollectionListActivity collectionListActivity = (CollectionListActivity) this.target;
                View view2 = collectionListActivity.recyclerView;
                if (view2 != null) {
                    view2.post(new DispatchRunnable7(collectionListActivity, 27));
                    // The edge state is updated only when the recycler view exists.
                    collectionListActivity.updateScrollEdgeState();
                    break;
                }
                break;
        }
    }

    @Override
    public void run() {
        // Kinds from 100 up warm up the lens task manager instead.
        if (this.kind >= 100) {
            runLensWarmUp();
            return;
        }
        // Kinds 15 and 18 only check that target is non-null; getClass throws on null. Every other
        // kind clears the pending task.
        switch (this.kind) {
            case 15:
                ((DeferredAction) this.target).getClass();
                return;
            case 18:
                ((ScheduledAction) this.target).getClass();
                return;
            default:
                ((PendingTaskHolder) this.target).pendingTask = null;
                return;
        }
    }

    @Override
    public void refreshEditFragment() {
        EditFragment editFragment = (EditFragment) this.target;
        // Resolves images for the fragment's current note, using the class name as the tag.
        editFragment.imageAttachResolver.resolve(editFragment.noteEntity, false, EditFragment.class.getSimpleName(), false);
    }

    public CallbackDispatcher(int i) {
        this.kind = i;
        this.target = null;
    }

    /**
     * The layout and host are not kept; this only fixes kind at 125.
     */
    public CallbackDispatcher(FrameLayout layout, LayoutHost host) {
        this.kind = 125;
        this.target = null;
    }

    private final void noOp() {
    }

    @Override
    public void onActivityResult(Object obj) {
        MergeSortFragment.handleActivityResult((ActivityResult) obj);
    }

    @Override
    public Object apply(Object obj, Object clipData) {
        // The first argument must be an Integer or the cast throws; its value is then ignored and
        // the clip data returned.
        Integer integer = (Integer) obj;
        return (ClipData) clipData;
    }

    @Override
    public void configureImages(ImagesPlugin imagesPlugin) {
        MarkdownHelperKt.configureImagesPlugin(imagesPlugin);
    }

    @Override
    public Drawable handleError(String source, Throwable error) {
        return MarkdownHelperKt.errorPlaceholderDrawable(source, error);
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        switch (this.kind) {
            // Kind 14 uses the privacy screen's insets handling; every other kind applies the user
            // agreement's navigation padding.
            case 114:
                return MagicVoiceAiSearchPrivacyActivity.onApplyWindowInsets(view, insets);
            default:
                return MagicVoiceAiUserAgreementActivity.applyNavigationPadding(view, insets);
        }
    }

    @Override
    public Drawable providePlaceholder(AsyncDrawable drawable) {
        return MarkdownHelperKt.loadPlaceholderDrawable(drawable);
    }

    private void acceptError(Throwable exception) {
        // Each listed kind logs the error under its own tag and message; any other kind logs a
        // name-creation failure.
        switch (this.kind) {
            case 100:
                MiscUtils2.logThrowable("ExpressPickCodeViewHolder", new StringBuilder("analyzeExpressStatus subscribe error "), exception);
                return;
            case 101:
                MiscUtils2.logThrowable("ExpressSendCodeViewHolder", new StringBuilder("analyzeExpressStatus subscribe error "), exception);
                return;
            case 102:
                MiscUtils2.logThrowable("ExpressSendCodeViewHolder", new StringBuilder("handleTitle subscribe error "), exception);
                return;
            case 108:
                MiscUtils2.logThrowable("FixedCollectionAdapter", new StringBuilder("handleListCount error + "), exception);
                return;
            case 109:
                MiscUtils2.logThrowable("FixedCollectionAdapter", new StringBuilder("handleScheduleRemindCount error + "), exception);
                return;
            case 110:
                MiscUtils2.logThrowable("FoodListCardViewHolder", new StringBuilder("handleTitle subscribe error "), exception);
                return;
            case 111:
                MiscUtils2.logThrowable("FoodListCardViewHolder", new StringBuilder("clickToFromApp subscribe error "), exception);
                return;
            case 116:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("clickToFromApp subscribe error "), exception);
                return;
            case 117:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("bind handleImageTitleWithFrom subscribe error "), exception);
                return;
            case 118:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("handleAiSummary subscribe error "), exception);
                return;
            case 119:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("handleTitle subscribe error "), exception);
                return;
            case 120:
                MiscUtils2.logThrowable("MainListCardViewHolder", new StringBuilder("bind getWebPageTextContext subscribe error "), exception);
                return;
            default:
                int marker = MoveMainActivity.initMarker;
                Logger4.log("MoveMainActivity", "create name failed");
                return;
        }
    }

    private void runLensWarmUp() {
        // Kind 12 does nothing; all other kinds warm up the lens task manager.
        switch (this.kind) {
            case 112:
                break;
            default:
                LensTaskManager.warmUp();
                return;
        }
    }
}
