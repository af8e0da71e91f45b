package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.BillConstant;
import com.hihonor.collectcenter.business.bill.bean.BillRecord;
import com.hihonor.collectcenter.business.bill.bean.WalletRequestBill;

import java.util.ArrayList;
import java.util.Map;

/**
 * Hands one memory's bill to the wallet's accounting provider (BillConstant.TRIGGER_ACCOUNTING),
 * once the bills manager (ObjectCache.onBillConfig) has let it through. The wallet answers later
 * through MemoryProvider's record calls, keyed by the request id, which is the memory's uuid.
 */
public final class AnalyticsRecorder {
    private static final String TAG = "BillsManager";

    private AnalyticsRecorder() {
    }

    /**
     * The extracted information becomes one bill (its keys are read as the bill's fields) with the
     * memory's uri as its image. Without the wallet's provider the call fails and is only logged.
     */
    public static void record(Map information, String itemUuid, String fromPkg, String fromActivity,
            int fromOperation, String uri, String accountId) {
        if (information == null || information.isEmpty()) {
            Logger4.info(TAG, "record information is empty");
            return;
        }
        WalletRequestBill bill = GsonHolder.gson.fromJson(GsonHolder.gson.toJson(information), WalletRequestBill.class);
        bill.setImgUrl(uri);
        ArrayList<WalletRequestBill> bills = new ArrayList<>();
        bills.add(bill);
        BillRecord record = new BillRecord();
        record.setAppPackage(fromPkg);
        record.setHonorAccountId(accountId);
        record.setRequestId(itemUuid);
        record.setActivityId(fromActivity);
        record.setMemoryMethod(fromOperation);
        record.setBills(bills);
        Bundle extras = new Bundle();
        extras.putString("billRecord", GsonHolder.gson.toJson(record));
        BillConstant trigger = BillConstant.TRIGGER_ACCOUNTING;
        try {
            Bundle result = CollectCenterApplication.baseInstance.getContentResolver()
                    .call(Uri.parse(trigger.uri), trigger.method, null, extras);
            Logger4.info(TAG, "record requestId: " + itemUuid + " result: " + (result != null));
        } catch (IllegalArgumentException | SecurityException e) {
            Logger4.error(TAG, "record failed: " + e.getClass().getSimpleName());
        }
    }
}
