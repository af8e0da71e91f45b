/*
 * Lets one object stand in for many listener interfaces, with the int kind choosing the body and
 * target holding the object that body works on. Events flow from the caller into the target: AI
 * search results into a fragment's adapter, merge and rename results into toolbar state and
 * reports, folder menu picks into window changes, wallet bills into a deep link or a store jump,
 * and page loads into note rendering. Both fields are final, so a dispatcher keeps its kind and
 * target for its whole life.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.PopupMenu;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.view.MergeSortFragment;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.preview.EditFragment;
import com.hihonor.collectcenter.xframe.ui.view.ExpandableFlowView;
import com.hihonor.lens.task.LensTaskManager;
import com.hihonor.lens.task.LensTaskable;
import com.hihonor.searchservice.appreco.callback.SearchCallback;
import com.hihonor.searchservice.appreco.client.AppRecommendClient;
import com.hihonor.searchservice.appreco.client.OnRecommendCallBack;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.voiceaccess.url.AccessUrlManager;
import com.hihonor.voiceaccess.utils.tools.FileManager;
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
 * copied library internals, and duplicates nothing builds, were moved out of the build). Kinds
 * from 100 up have no target: accept logs an error under the kind's tag, run branches on kind,
 * and the rest ignore it.
 */
public final class CallbackDispatcher implements ThrowingConsumer, BinaryOp, CompletionAction, LensTaskable, ActivityResultCallback, WalletBillCallback, FileManager.FileHandler, InsertSetCallback, AiSearchListener, OnRecommendCallBack, HnBubblePop.OnBubbleDismissListener, AgreementSignResultCallback, TicketFilterListener, PopupMenuIndexListener, OnPageLoadListener {
    // Selects which callback body runs for the shared entry points.
    public final int kind;
    /**
     * Each callback casts this to its own expected type, and it must be non-null for every path
     * that reads it; the kind-only constructor leaves it null.
     */
    public final Object target;

    /**
     * Pairs a target with the kind that picks which body runs in accept, onNotify and run.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * For kinds from 100 up obj must be a Throwable. Below that, its type depends on the kind: a
     * List for kinds 5 and 11, a WorkSpaceItemEntity for 10, a String for 20, and a Pair of an
     * Integer result code and a payload for 21 and for every kind that falls to default.
     */
    @Override
    public void accept(Object obj) {
        // Kinds from 100 up are the error-logging callbacks that have no target.
        if (this.kind >= 100) {
            acceptError((Throwable) obj);
            return;
        }
        Object target = this.target;
        switch (this.kind) {
            case 5:
                List list = (List) obj;
                AiSearchModel aiSearchModel = (AiSearchModel) target;
                // getClass on the target throws NullPointerException early if the target is null,
                // before any work is done.
                aiSearchModel.getClass();
                Logger4.f("AiSearchModel", "getAiSearchEntityList " + list.size());
                // The model's listener must be a CallbackDispatcher whose target is the
                // AiSearchFragment; the list replaces the adapter's entity list only when both the
                // listener and the adapter exist.
                AiSearchListener aiSearchListener = aiSearchModel.listener;
                if (aiSearchListener != null) {
                    AiSearchFragment aiSearchFragment = (AiSearchFragment) ((CallbackDispatcher) aiSearchListener).target;
                    AiSearchAdapter aiSearchAdapter = aiSearchFragment.adapter;
                    if (aiSearchAdapter != null) {
                        aiSearchAdapter.entityList = list;
                    }
                }
                break;
            // default matches any kind not listed, wherever it sits in the switch, and handles a
            // merge result whose second Pair element is the List of merged items.
            default:
                Pair pair = (Pair) obj;
                final KeyEventUtils keyEventUtils = (KeyEventUtils) target;
                keyEventUtils.getClass();
                Logger4.f("ShowListToolBarControl", "mergeFileToNewFolder " + pair.first);
                int intValue = ((Integer) pair.first).intValue();
                final SelectionToolBarController selectionToolBarController = (SelectionToolBarController) keyEventUtils.extra;
                // Code 170 only adds the duplicate-name toast. Refresh
                // and reporting still run with the actual code.
                if (intValue == 170) {
                    Toast.makeText(selectionToolBarController.activity, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
                }
                // Selection mode ends before reporting, for every result code, including 170.
                selectionToolBarController.viewModel.exitSelectMode();
                int intValue2 = ((Integer) pair.first).intValue();
                // Reporting uses the same Integer code read again from the Pair, the merged items,
                // and the window type of the controller's activity.
                ReportHelper.reportUserElementAction((List) pair.second, 2, intValue2, ReportHelper.getWindowType(selectionToolBarController.activity));
                break;
            case 10:
                // Here target is the ClipData whose item count goes to the thumbnail task; nothing
                // happens when the small-window controller has no file image view.
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) obj;
                int defaultFlag = CapsuleProcessActivity.DEFAULT_FLAG;
                SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                int itemCount = ((ClipData) target).getItemCount();
                SmallCollectController smallCollectController = smallWindowManager.smallCollectController;
                View view = smallCollectController.fileImageView;
                if (view != null) {
                    view.post(new ThumbnailLoadTask(smallCollectController, workSpaceItemEntity, itemCount, 1));
                    // The item view refresh is queued on the main looper 500 ms after the
                    // thumbnail task is posted, and only when the view exists.
                    new Handler(Looper.getMainLooper()).postDelayed(new ItemViewRefreshTask(smallCollectController, 4), 500L);
                    break;
                }
                break;
            case 11:
                ((androidx.lifecycle.MutableLiveData) target).setValue((List) obj);
                break;
            case 20:
                ((HwTextView) target).setText((String) obj);
                break;
            // The rename path applies the same toast rule for code 170, but its payload is a
            // single ExportData wrapped in a new list, and it reports before selection mode ends.
            case 21:
                Pair pair2 = (Pair) obj;
                KeyEventUtils showListToolBarControl = (KeyEventUtils) target;
                showListToolBarControl.getClass();
                Logger4.f("ShowListToolBarControl", "rename " + pair2.first);
                int intValue3 = ((Integer) pair2.first).intValue();
                SelectionToolBarController selectionToolBarController2 = (SelectionToolBarController) showListToolBarControl.extra;
                if (intValue3 == 170) {
                    Toast.makeText(selectionToolBarController2.activity, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
                }
                ArrayList arrayList = new ArrayList();
                arrayList.add((ExportData) pair2.second);
                ReportHelper.reportUserElementAction(arrayList, 2, intValue3, ReportHelper.getWindowType(selectionToolBarController2.activity));
                selectionToolBarController2.viewModel.exitSelectMode();
                break;
        }
    }

    @Override
    public void onSearchAiAppResult(List list) {
        AppRecommendClient.a((SearchCallback) this.target, list);
    }

    /**
     * Target is a FolderDetailController. Index 0 goes full screen; 1 shows the side bar and drops
     * bottom padding; 2 copies the static parent uuid and title into EdPoint; 4 enters edit mode
     * and refreshes the menu and select-all state; 6 dismisses the popup and sends message 3 to
     * the main handler after 200 ms. Other indexes only log. Indexes 0, 2, 4 and 6 report a window
     * change, and 1 reports nothing.
     */
    @Override
    public void onIndex(int i) {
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
                                // Clearing the reference makes the null check skip the dismiss on
                                // a later pick while no popup is held.
                                folderDetailController.popupMenu = null;
                            }
                            Handler handler = folderDetailController.mainHandler;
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

    /**
     * bubblePop is dereferenced before it is cleared, so it must still be set when the dismiss
     * callback arrives.
     */
    @Override
    public void onDismissed() {
        CollectSettingAdapter collectSettingAdapter = (CollectSettingAdapter) this.target;
        collectSettingAdapter.getClass();
        Logger4.f("CollectSettingAdapter", "mHelpTip Dismiss");
        collectSettingAdapter.bubblePop.setAnchorView(null);
        collectSettingAdapter.bubblePop = null;
    }

    /**
     * A true result marks the application instance as reserved; the activity's resume action runs
     * for either result.
     */
    @Override
    public void onResult(boolean z) {
        CollectionPermitClickListener collectionPermitClickListener = (CollectionPermitClickListener) this.target;
        if (z) {
            collectionPermitClickListener.getClass();
            CollectCenterApplication.baseInstance.isReserved = true;
        }
        collectionPermitClickListener.activity.handleResumeAction();
    }

    /**
     * When the wallet is available, opens the bill by deep link with its record id appended;
     * otherwise it sends the user to the app store and reports the guide-upgrade jump as the
     * result for AI accounting.
     */
    @Override
    public void onWalletBill(WalletBill walletBill) {
        AiSummaryFragment aiSummaryFragment = (AiSummaryFragment) this.target;
        if (AppStoreUtils.isWalletAvailable(aiSummaryFragment.getActivity())) {
            Uri parse = Uri.parse("honorwallet://com.hihonor.wallet/bill?cid=yoyomem&tabIndex=1&recordId=" + walletBill.getRecordId());
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            // setPackage limits the VIEW intent to the wallet package, so no other app can resolve
            // the link.
            intent.setPackage("com.hihonor.wallet");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aiSummaryFragment.startActivity(intent);
            // The intent source is reported only after startActivity returns, tied to the uuid of
            // the fragment's export data.
            DataReportUtils.reportIntentSource(intent, aiSummaryFragment.exportData.uuid, 10);
            return;
        }
        Logger4.i("AISummaryFragment", "Wallet is not available, redirecting to app store");
        AppStoreUtils.jumpAppStore(aiSummaryFragment.getActivity());
        DataReportUtils.reportFixedResult(ReminderType.AI_ACCOUNTING.type, CreateResultType.GUIDE_UPGRADE_JUMP.code);
    }

    @Override
    public void handle(InputStream inputStream) throws IOException {
        AccessUrlManager.a((AccessUrlManager) this.target, inputStream);
    }

    /**
     * The package filter view (kind 27) rebuilds its chips whenever its adapter's data changes.
     */
    @Override
    public void onDataSetChanged() {
        ((ExpandableFlowView) this.target).rebuildViews();
    }

    /**
     * Kind 2 posts a DispatchRunnable7 on the memory list view if it exists, then refreshes the
     * collection adapter if that exists. Any other kind treats target as a CollectionListActivity,
     * and both posting on its recycler view and updating the scroll edge state happen only when
     * that view exists.
     */
    @Override
    public void onNotify() {
        switch (this.kind) {
            case 2:
                AddCollectionActivity addCollectionActivity = (AddCollectionActivity) this.target;
                View view = addCollectionActivity.memoryListView;
                if (view != null) {
                    view.post(new DispatchRunnable7(addCollectionActivity, 4));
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
                    collectionListActivity.updateScrollEdgeState();
                    break;
                }
                break;
        }
    }

    /**
     * Below 100, kinds 15 and 18 only dereference target and do nothing else; any other kind
     * clears the SelectionToolBarController's pending task.
     */
    @Override
    public void run() {
        // Kinds from 100 up warm up the lens task manager instead.
        if (this.kind >= 100) {
            runLensWarmUp();
            return;
        }
        switch (this.kind) {
            case 15:
                this.target.getClass();
                return;
            case 18:
                this.target.getClass();
                return;
            default:
                ((SelectionToolBarController) this.target).pendingTask = null;
                return;
        }
    }

    @Override
    public void onPageFinished() {
        EditFragment editFragment = (EditFragment) this.target;
        // Renders the fragment's current note once the page has loaded, with the class name as the
        // type.
        editFragment.imageAttachResolver.renderNote(editFragment.noteEntity, false, EditFragment.class.getSimpleName(), false);
    }

    /**
     * Meant for the targetless kinds from 100 up, whose accept and run paths never read target.
     */
    public CallbackDispatcher(int i) {
        this.kind = i;
        this.target = null;
    }

    private final void noOp() {
    }

    /**
     * Target is not used; the result is cast to ActivityResult and handed to MergeSortFragment's
     * static handler.
     */
    @Override
    public void onActivityResult(Object obj) {
        MergeSortFragment.handleActivityResult((ActivityResult) obj);
    }

    /**
     * The first argument is only cast to Integer, which throws ClassCastException for any other
     * type; the second is returned as ClipData.
     */
    @Override
    public Object apply(Object obj, Object clipData) {
        Integer integer = (Integer) obj;
        return (ClipData) clipData;
    }

    /**
     * Each listed kind gives a fixed tag and message prefix that MiscUtils2.logThrowable combines
     * with the throwable. Kinds 103 to 107, 112 to 115 and above 120 fall to default, which logs a
     * fixed MoveMainActivity message without the throwable.
     */
    private void acceptError(Throwable exception) {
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
                int marker = MoveMainActivity.NOT_SET;
                Logger4.log("MoveMainActivity", "create name failed");
                return;
        }
    }

    /**
     * Kind 112 does nothing; every other kind from 100 up calls LensTaskManager.getInstance and
     * discards the result.
     */
    private void runLensWarmUp() {
        switch (this.kind) {
            case 112:
                break;
            default:
                LensTaskManager.getInstance();
                return;
        }
    }
}
