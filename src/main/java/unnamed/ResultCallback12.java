package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.business.bill.bean.WalletBill;

import java.util.List;

/**
 * One object for several small callbacks, picked by kind: 0 clears the list fragment's
 * delete-tips check once it ends (doFinally), 1 hands a bill config update to the
 * SubscribeBillDispatcher, 2 opens a clicked wallet bill from the summary preview, 3 runs the
 * popup entry of a CollectActionMenu as if its toolbar item was tapped, 9 delivers repository
 * results to the WorkSpaceViewModel.
 */
public final class ResultCallback12 implements CompletionAction, ThrowingConsumer, WalletBillCallback, PopupMenuIndexListener {
    public final Object host;
    public final int kind;

    public ResultCallback12(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((ShowMainListFragment) host).deleteTipsTask = null;
        }
    }

    @Override
    public void accept(Object obj) {
        if (kind == 1) {
            SubscribeBillDispatcher.handleConfigUpdate((SubscribeBillDispatcher) host, (BillConfigData) obj);
        }
    }

    @Override
    public void onWalletBill(WalletBill walletBill) {
        if (kind != 2) {
            return;
        }
        SummaryPreviewFragment fragment = (SummaryPreviewFragment) host;
        if (!AppStoreUtils.isWalletAvailable(fragment.getActivity())) {
            AppStoreUtils.jumpAppStore(fragment.getActivity());
            DataReportUtils.reportFixedResult(ReminderType.AI_ACCOUNTING.type, CreateResultType.GUIDE_UPGRADE_JUMP.code);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("honorwallet://com.hihonor.wallet/bill?cid=yoyomem&tabIndex=1&recordId=" + walletBill.getRecordId()));
        intent.setPackage("com.hihonor.wallet");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
        if (fragment.exportData != null) {
            DataReportUtils.reportIntentSource(intent, fragment.exportData.uuid, 10);
        }
    }

    /** The popup lists the menu's items by their index in the menu (see ViewClickHandler). */
    @Override
    public void onIndex(int index) {
        if (kind != 3) {
            return;
        }
        CollectActionMenu menu = (CollectActionMenu) host;
        if (menu.listener != null) {
            menu.listener.dismiss();
        }
        if (index >= 0 && index < menu.items.size()) {
            CollectMenuItem item = (CollectMenuItem) menu.items.get(index);
            if (item.textView != null) {
                item.textView.performClick();
            }
        }
    }

    public void onResult(List items) {
        if (kind == 9) {
            WorkSpaceViewModel viewModel = (WorkSpaceViewModel) host;
            WorkSpaceViewModel.updateSources(items);
            viewModel.pageBus.postValue(items);
        }
    }
}
