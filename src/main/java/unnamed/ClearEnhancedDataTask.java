/*
 * Background job that turns the enhanced service on or off and, when a switch-off succeeds, closes
 * the per-app switches locally and, for a logged-in user, in the cloud. It first changes the main
 * status in one of two ways: by a cloud clear request followed by the provider switch, or through
 * DialogActivityUtils. A failure shows a connection-error toast and skips the rest. On a
 * successful switch-off, installed apps' switches are marked false and written by key, then local
 * switches are closed, directly without a login or after cloud submission with one. The result
 * always reaches the callback on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.aipluginengine.pdk.report.OperationReportInfo;
import com.hihonor.aipluginengine.pdk.report.ReportManager;
import com.hihonor.aipluginengine.pdk.utils.terminal.AppUtil;
import com.hihonor.collectcenter.settings.enhance.data.SwitchInfo;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class ClearEnhancedDataTask implements Runnable {
    public final Activity activity;
    /**
     * When true, the status change goes through the cloud clear request and then the provider
     * switch; when false, it goes through DialogActivityUtils only.
     */
    public final boolean submitEnhanced;
    /**
     * Target state of the service; only false, together with success, triggers the per-app
     * clearing block.
     */
    public final boolean switchOn;
    public final Consumer callback;
    public final ServiceSwitchManager owner;
    
    public ClearEnhancedDataTask(ServiceSwitchManager owner, Activity activity, boolean submitEnhanced, boolean switchOn, Consumer consumer) {
        this.owner = owner;
        this.activity = activity;
        this.submitEnhanced = submitEnhanced;
        this.switchOn = switchOn;
        this.callback = consumer;
    }
    
    @Override
    public final void run() {
        this.owner.getClass();
        Activity activity = this.activity;
        String userIdIfLogin = CommonUtils4.getUserIdIfLogin(activity);
        // One timestamp is shared by every cloud submission and every _operate_time value written
        // below, so all records of this change carry the same time.
        long currentTimeMillis = System.currentTimeMillis();
        boolean submitEnhanced = this.submitEnhanced;
        boolean switchOn = this.switchOn;
        boolean changeStatus;
        if (submitEnhanced) {
            Logger5.f("CloudClientUtil", "call submitEnhancedServiceClearData");
            // The cloud call always sends "2" whatever switchOn is; switchOn is used on this path
            // only for the provider switch set afterwards.
            changeStatus = CloudClientUtil.submitEnhancedServiceSwitch(currentTimeMillis, userIdIfLogin, "2");
        } else {
            // The enable and disable lists are empty, so only the overall status changes: "1" for
            // on, "0" for off.
            changeStatus = DialogActivityUtils.changeStatus(activity, new ArrayList(), new ArrayList(), switchOn ? "1" : "0");
        }
        if (changeStatus) {
            if (submitEnhanced) {
                Logger3.o("EnhanceUtils", "process data to ai plugin provider --> clear status ");
                Object[] logArgs = new Object[1];
                // Overwrites changeStatus, so a provider failure counts as failure even when the
                // cloud request succeeded.
                changeStatus = EnhancedServiceUtil.setEnhancedSwitch(AppContextHolder.getContext(), switchOn);
                logArgs[0] = "设置ai plugin provider 开关状态 = " + switchOn + " 结果 = " + changeStatus;
                Logger3.o("EnhanceUtils", logArgs);
            }
            // Short-circuits, so the operate time is stored only while every earlier step has
            // succeeded; its own result then becomes the final status.
            changeStatus = changeStatus
                    && SystemUtils.setSystemLong(AppContextHolder.getContext(), "enhanced_intelliability_enabled_operate_time", currentTimeMillis);
        } else {
            // changeStatus stays false on this path, so the clearing block below is skipped and
            // the callback receives false.
            activity.runOnUiThread(new ConnectErrorToast(0, activity));
        }
        if (!switchOn && changeStatus) {
            PackageFeatureMap packageFeatureMap = new PackageFeatureMap(AppContextHolder.getContext());
            HashMap switchMap = new HashMap();
            for (Object featureEntry : packageFeatureMap.entrySet()) {
                Map.Entry entry = (Map.Entry) featureEntry;
                String packageName = (String) entry.getKey();
                String featureKey = (String) entry.getValue();
                // These two packages are not closed here; for them only an operation report with
                // switch state 0 is sent.
                if (!"com.hihonor.magicvoice".equals(packageName) && !"com.hihonor.systemmanager".equals(packageName)) {
                    // Uninstalled apps are left out of switchMap, so no switch is written for
                    // them.
                    if (AppUtil.checkAppInstalled(AppContextHolder.getContext(), packageName)) {
                        switchMap.put(packageName, Boolean.FALSE);
                        EngineHaReportUtil.reportSwitchState(featureKey, 0, 0, 2);
                    }
                } else {
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put("packageName", packageName);
                    linkedHashMap.put("switchState", 0);
                    ReportManager.getInstance().onOperationReport(991702002, new OperationReportInfo(linkedHashMap));
                }
            }
            Logger3.o("SystemSettingUtil", "setSwitchValueBatch");
            Set infoManagementPackages = SystemUtils.getInfoManagementPackages();
            ArrayList matchedPackages = (ArrayList) SystemUtils.collectMatchingValues(switchMap, infoManagementPackages);
            // Every value put into switchMap is FALSE, so each matched package lands in
            // disabledPackages and enabledPackages stays empty.
            ArrayList enabledPackages = new ArrayList();
            ArrayList disabledPackages = new ArrayList();
            Iterator iterator = matchedPackages.iterator();
            while (iterator.hasNext()) {
                String packageName = (String) iterator.next();
                if (((Boolean) switchMap.get(packageName)).booleanValue()) {
                    enabledPackages.add(packageName);
                } else {
                    disabledPackages.add(packageName);
                }
            }
            DialogActivityUtils.changeStatusByKey(AppContextHolder.getContext(), enabledPackages, disabledPackages);
            // Entries filtered against the info-management set and mapped by FunctionDispatcher2
            // give the keys written one by one below; a key present in switchMap gets 0.
            Iterator keyIterator = ((List) switchMap.entrySet().stream().filter(new SetFilterPredicate((HashSet) infoManagementPackages, 3)).map(new FunctionDispatcher2(15)).collect(Collectors.toList())).iterator();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                SystemUtils.setSwitchValue(AppContextHolder.getContext(), ((Boolean) switchMap.get(key)).booleanValue() ? 1 : 0, key);
            }
            Logger5.f("EnhancedServicesUtil", "call closeAllInfoManagementSwitch");
            // Without a logged-in user nothing goes to the cloud: each installed package's switch
            // key is closed and stamped with the shared time locally.
            if (TextUtils.isEmpty(userIdIfLogin)) {
                Logger5.f("EnhancedServicesUtil", "call closeAllInfoManagementSwitch userId is empty");
                Set<Map.Entry<String, String>> entrySet = SystemUtils.removeUninstalledPackages(AppContextHolder.getContext()).entrySet();
                HashMap switchStates = new HashMap();
                for (Map.Entry<String, String> installedEntry : entrySet) {
                    switchStates.put(installedEntry.getValue(), Boolean.FALSE);
                    Context context = AppContextHolder.getContext();
                    StringBuilder sb = new StringBuilder();
                    sb.append(installedEntry.getValue());
                    sb.append("_operate_time");
                    SystemUtils.setSystemLong(context, sb.toString(), currentTimeMillis);
                }
                SystemUtils.applySwitchMap(switchStates);
            } else {
                Collection<String> values = EnhancedServiceUtil.getAppSwitchKeyMap().values();
                ArrayList switchInfos = new ArrayList();
                for (String key : values) {
                    switchInfos.add(new SwitchInfo(key, "0"));
                }
                // The flag sits in a one-element array so it can be handed to SwitchBatchSubmitter
                // and then read again after the batches.
                boolean[] submitResult = {CloudClientUtil.submitCloudAppSwitchState(currentTimeMillis, userIdIfLogin, switchInfos)};
                if (submitResult[0]) {
                    ArrayList switchKeys = new ArrayList();
                    HashMap<String, String> appSwitchKeyMap = EnhancedServiceUtil.getAppSwitchKeyMap();
                    // SwitchKeyCollector gathers switch keys into switchKeys using the app switch
                    // key map; they are then sent as "0" in partitions.
                    new PackageFeatureMap(AppContextHolder.getContext()).forEach(new SwitchKeyCollector(appSwitchKeyMap, switchKeys));
                    ArrayList switchInfoList = new ArrayList();
                    Iterator switchKeyIterator = switchKeys.iterator();
                    while (switchKeyIterator.hasNext()) {
                        switchInfoList.add(new SwitchInfo((String) switchKeyIterator.next(), "0"));
                    }
                    CollectCenterUtils.partitionList(switchInfoList).forEach(new SwitchBatchSubmitter(submitResult, userIdIfLogin, currentTimeMillis));
                    // Local switches are closed only if the flag is still true after the batch
                    // submissions; otherwise local state is left unchanged.
                    if (submitResult[0]) {
                        PackageFeatureMap allFeatures = new PackageFeatureMap(AppContextHolder.getContext());
                        Collection featureKeys = allFeatures.values();
                        HashMap closedSwitches = new HashMap();
                        Iterator featureIterator = featureKeys.iterator();
                        while (featureIterator.hasNext()) {
                            String featureKey = (String) featureIterator.next();
                            closedSwitches.put(featureKey, Boolean.FALSE);
                            // Each feature key gets its own <key>_operate_time entry holding the
                            // shared timestamp.
                            SystemUtils.setSystemLong(AppContextHolder.getContext(), featureKey + "_operate_time", currentTimeMillis);
                        }
                        SystemUtils.applySwitchMap(closedSwitches);
                    }
                }
            }
        }
        // Runs on every path, success or failure, so the caller always receives the final
        // changeStatus on the UI thread.
        activity.runOnUiThread(new SwitchResultRunnable(this.callback, changeStatus, 0));
    }
}
