/*
 * One object serves many callback interfaces: it merges bill configs, maps audio request errors to
 * result beans, feeds emitters with blacklist config or sync data, and logs failures and SDK
 * results. Only subscribe and accept branch on type; every other method behaves the same for any
 * type. Instances hold no state beyond type, so one instance can serve repeated calls.
 */
package unnamed;


import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.business.bill.bean.BlackListConfig;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.gesturecollect.config.CollectConfigManager;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.intelligent.callback.SdkInitCallBack;

import java.io.IOException;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeoutException;

/**
 * Shared callback implementation; {@code type} selects what each callback does.
 */
public final class CollectDispatcher implements ThrowingConsumer, AgreementSignResultCallback, SdkInitCallBack, ArgsFunction, ObservableOnSubscribe, BinaryOp, BillConfigListener, ListenerConsumer, ServiceReadyListener {

    /**
     * Selects the branch in subscribe and accept. In subscribe, 12 means blacklist config; in
     * accept, the value picks the log tag and text, and unlisted values go to the default log.
     */
    public final int type;

    public CollectDispatcher(int i) {
        this.type = i;
    }

    /**
     * The cast throws ClassCastException unless the object is a ListChangeCallback.
     */
    public void consume(Object obj) {
        ((ListChangeCallback) obj).notifyChanged();
    }

    @Override
    public Object apply(Object x, Object y) {
        BillConfigData walletSource = (BillConfigData) x;
        BillConfigData blackListSource = (BillConfigData) y;
        return new BillConfigData(walletSource.getWalletConfig(), blackListSource.getBlackListConfig(), null, -1L, System.currentTimeMillis());
    }

    @Override
    public Object apply(Object obj) {
        AudioResultBean voiceCallBackBean;
        Throwable th = (Throwable) obj;
        if (th instanceof IOException) {
            voiceCallBackBean = new AudioResultBean();
            voiceCallBackBean.success = false;
        } else if (th instanceof TimeoutException) {
            voiceCallBackBean = new AudioResultBean();
            voiceCallBackBean.success = true;
            voiceCallBackBean.code = -1;
            voiceCallBackBean.text = "";
        } else {
            voiceCallBackBean = new AudioResultBean();
        }
        return voiceCallBackBean;
    }

    @Override
    public void subscribe(CallbackEmitter emitter) {
        switch (this.type) {
            case 12:
                Optional<BlackListConfig> buildBillBlackListConfigMap = CollectConfigManager.getInstance().buildBillBlackListConfigMap();
                // An empty optional is reported as an error, and the stream ends without a value.
                if (buildBillBlackListConfigMap.isEmpty()) {
                    emitter.error(new Exception("request blackListConfig failed!"));
                    return;
                } else {
                    // Emits exactly one config holding only the blacklist part, with -1 for both
                    // trailing values, then completes.
                    emitter.next(new BillConfigData(null, buildBillBlackListConfigMap.get(), null, -1L, -1L));
                    emitter.complete();
                    return;
                }
            default:
                CollectCenterApplication context = CollectCenterApplication.baseInstance;
                // When the tips preference is already true, nothing is registered, and no value,
                // error or completion is sent from here.
                if (!AppUtils2.getPrefBoolean(context, "distributed_first_use_tips")) {
                    SyncAppendEmitterListener listener = new SyncAppendEmitterListener(emitter);
                    DistributedFilesManager.getInstance(context).registerSyncAppendDataListener(listener);
                    // The cancellable gets the same context and listener that were registered, so
                    // cancelling the stream can reach that listener.
                    emitter.setCancellable(new DistributedListenerCanceller(context, listener, 0));
                    return;
                }
                return;
        }
    }

    /** Listener notifications (type 20): each listener is a ListChangeCallback, told through consume. */
    @Override
    public void applyTo(Object listener) {
        consume(listener);
    }

    @Override
    public void accept(Object obj) {
        int i = this.type;
        Throwable th2 = (Throwable) obj;
        switch (i) {
            case 0:
                StringHelpers.appendAndLog("AddCollectionAdapter", new StringBuilder("loadImageSingle getAppIconBitmap failed, throwable: "), th2);
                return;
            case 1:
                StringHelpers.appendAndLog("AddCollectionAdapter", new StringBuilder("handleListCount error + "), th2);
                return;
            case 2:
                StringHelpers.appendAndLog("AddCollectionAdapter", new StringBuilder("loadImageSingle getBitmap failed, throwable: "), th2);
                return;
            case 3:
                // Type 3 ignores the throwable and logs a fixed warning.
                Logger4.warn("AiSearchModel", "getAiSearchEntityList error, null List.");
                return;
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 20:
            case 23:
            default:
                StringHelpers.appendAndLog("ExpressPickCodeViewHolder", new StringBuilder("handleTitle subscribe error "), th2);
                return;
            case 5:
                AppDatabase appDatabase = AppDatabase.instance;
                Logger4.error("AppDatabase", "UpgradeItemParams Error: " + th2.getMessage());
                return;
            case 6:
                AppDatabase appDatabase2 = AppDatabase.instance;
                Logger4.error("AppDatabase", "Error: " + th2.getMessage());
                return;
            case 14:
                int status = CapsuleProcessActivity.DEFAULT_FLAG;
                Logger4.error("CapsuleProcessActivity", "Error: " + th2.getMessage());
                return;
            case 18:
                StringHelpers.appendAndLog("CollectionListTestAdapter", new StringBuilder("handleListCount error + "), th2);
                return;
            case 19:
                StringHelpers.appendAndLog("CollectionListTestAdapter", new StringBuilder("handleScheduleRemindCount error + "), th2);
                return;
            case 21:
                StringHelpers.appendAndLog("CollectionSetStackHolder", new StringBuilder("loadImageSingle getBitmap failed, throwable: "), th2);
                return;
            case 22:
                StringHelpers.appendAndLog("CollectionSetStackHolder", new StringBuilder("loadImageSingle getAppIconBitmap failed, throwable: "), th2);
                return;
        }
    }

    @Override
    public void onBillConfig(Map map, BillConfigData data) {
        CollectCenterApplication app = CollectCenterApplication.instance;
    }

    @Override
    public void onResult(boolean z) {
        StringHelpers.logBoolean("OTA Update sign result: ", "AmsSdkManager", z);
    }

    @Override
    public void onServiceReady() {
    }

    @Override
    public void result(int i, String str) {
        Logger4.error("AudioUtils", "VoiceKit init code: " + i + " ,message: " + str);
    }
}
