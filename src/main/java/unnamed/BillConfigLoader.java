/*
 * Serves two roles for BillConfigManager: as an observable source it sends a wallet config
 * request, and as a consumer it handles the outcome. The request body holds the device model, the
 * system version, the constant "01" and the magic version system property, serialized to JSON with
 * the shared Gson. The response goes to a WalletConfigCallback that holds the emitter. An instance
 * with mode 1 hands the received BillConfigData to BillConfigManager.onFetched. Any other mode
 * treats its argument as a Throwable, logs it and clears the manager's fetching flag.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.hihonor.aipluginengine.pdk.utils.terminal.DeviceUtil;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.collectcenter.business.bill.WalletConfigCallback;
import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.business.bill.bean.DeviceBaseInfo;
import com.hihonor.collectcenter.business.bill.bean.WalletConfigRequest;

public final class BillConfigLoader implements ThrowingConsumer, ObservableOnSubscribe {
    public final BillConfigManager manager;
    public final int mode;

    public BillConfigLoader(BillConfigManager manager, int i) {
        this.mode = i;
        this.manager = manager;
    }

    @Override
    public void subscribe(CallbackEmitter emitter) {
        this.manager.getClass();
        String m = DistributedFilesManagerUtils.romVersion;
        String deviceModel = Build.MODEL;
        // Build.PRODUCT is the fallback when Build.MODEL is empty.
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.PRODUCT;
        }
        DeviceBaseInfo deviceBaseInfo = new DeviceBaseInfo(deviceModel, DeviceUtil.getSysVersion());
        // An unset property yields an empty string rather than null.
        String magicVersion = SystemPropertiesEx.get("msc.config.magic.version", "");
        WalletConfigRequest walletConfigRequest = new WalletConfigRequest(deviceBaseInfo, "01", magicVersion);
        String json = GsonHolder.gson.toJson(walletConfigRequest);
        Logger4.info("BillConfigManager", "request WalletConfig jsonBody: " + json);
        WalletConfigCallback walletConfigCallback = new WalletConfigCallback(this.manager, emitter);
        this.manager.accessClient.getClass();
        StandardHeaderBuilder standardHeaderBuilder = new StandardHeaderBuilder(2);
        standardHeaderBuilder.addStandardHeaders("businessGateway");
        IntelligentAccessClient.sendAuthRequest("/aicloud/pks-business/honorCard/v1/getEntryInfo", standardHeaderBuilder.headers, json, walletConfigCallback);
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 1:
                BillConfigManager.onFetched(this.manager, (BillConfigData) obj);
                return;
            default:
                Throwable error = (Throwable) obj;
                // The flag is reset here so that a failed request does not leave it set.
                this.manager.fetching.set(false);
                Logger4.info("BillConfigManager", "getBillConfig failed: " + error.getMessage());
                return;
        }
    }
}
