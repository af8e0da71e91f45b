/*
 * Orders the enhanced-service info-source switches so the collect-center entries come first, then
 * installs them on the activity behind a header row and a support row. getValue reads the host
 * activity from dataManager and returns the reordered list. setValue prepends the two fixed rows,
 * marks dataManager as loaded, updates it and hides the loading view, whether or not the list had
 * items.
 */
package unnamed;

import android.app.Activity;

import android.view.View;
import com.hihonor.collectcenter.settings.enhance.IntellInfoManagementActivity;

import java.util.ArrayList;

/**
 * Builds the info-source list in getValue (off the main thread, through ThreadPoolManager), then
 * hands it to the activity's adapter in setValue on the main thread.
 */
public class InfoSourceLoader implements ValueHolder5 {
    public final IntellInfoManagementActivity activity;

    public InfoSourceLoader(IntellInfoManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object getValue() {
        IntellInfoManagementActivity owner = this.activity;
        Activity hostActivity = owner.dataManager.activity;
        ArrayList<ItemHolderInfo> infoSourcesOfEnhanceService = EnhancedServiceUtil.buildSwitchItems(hostActivity);
        AppLogger.info("ViewDataManager", "prepareInfoSourceData: " + infoSourcesOfEnhanceService);
        // The first entry's key comes from the intent's package_name extra, so it can differ from
        // the fixed key probed for the second entry.
        String collectCenterIntellInfoKey = IntentUtils.safeGetStringExtra(hostActivity.getIntent(), "package_name");
        ItemHolderInfo infoSourceOfCollectCenter = new ItemHolderInfo(hostActivity);
        infoSourceOfCollectCenter.key = collectCenterIntellInfoKey;
        infoSourceOfCollectCenter.selected = EnhancedServiceUtil.isSwitchEnabled(hostActivity, collectCenterIntellInfoKey);
        ItemHolderInfo infoSourceOfCollectCenterNonApp = new ItemHolderInfo(hostActivity);
        infoSourceOfCollectCenterNonApp.key = "com.hihonor.collectcenter";
        if (infoSourcesOfEnhanceService.isEmpty()) {
            AppLogger.warn("ViewDataManager", "list is empty\u3002");
        } else {
            // indexOf compares with ItemHolderInfo.equals against these two probe objects, which
            // carry only a context and a key.
            int collectCenterIndex = infoSourcesOfEnhanceService.indexOf(infoSourceOfCollectCenter);
            int nonAppIndex = infoSourcesOfEnhanceService.indexOf(infoSourceOfCollectCenterNonApp);
            // When the two probes are equal they name one entry, and that entry is simply moved to
            // index 0.
            if (infoSourceOfCollectCenter.equals(infoSourceOfCollectCenterNonApp) && collectCenterIndex >= 0) {
                infoSourcesOfEnhanceService.add(0, infoSourcesOfEnhanceService.remove(collectCenterIndex));
            } else if (collectCenterIndex >= 0 || nonAppIndex >= 0) {
                ItemHolderInfo collectCenterItem = collectCenterIndex < 0 ? null : infoSourcesOfEnhanceService.get(collectCenterIndex);
                ItemHolderInfo infoSourceCollectCenterOfIntellInfo = nonAppIndex < 0 ? null : infoSourcesOfEnhanceService.get(nonAppIndex);
                // Removes the higher index first so the lower index still points at its item.
                // Removing the lower one first would shift the other down by one. For indices 1
                // and 3, index 3 is removed, then index 1.
                if (collectCenterIndex > nonAppIndex) {
                    if (collectCenterIndex >= 0) {
                        infoSourcesOfEnhanceService.remove(collectCenterIndex);
                    }

                    if (nonAppIndex >= 0) {
                        infoSourcesOfEnhanceService.remove(nonAppIndex);
                    }
                } else {
                    if (nonAppIndex >= 0) {
                        infoSourcesOfEnhanceService.remove(nonAppIndex);
                    }

                    if (collectCenterIndex >= 0) {
                        infoSourcesOfEnhanceService.remove(collectCenterIndex);
                    }
                }

                // Traced example: [A, CC, B, NA] loses indices 3 and 1 and becomes [A, B]. CC is
                // then added at 0, giving [CC, A, B], and NA at min(2, 3) = 2, giving [CC, A, NA,
                // B]. With fewer than two items left, NA goes to the end.
                if (collectCenterItem != null) {
                    infoSourcesOfEnhanceService.add(0, collectCenterItem);
                }

                if (infoSourceCollectCenterOfIntellInfo != null) {
                    infoSourcesOfEnhanceService.add(Math.min(2, infoSourcesOfEnhanceService.size()), infoSourceCollectCenterOfIntellInfo);
                }
            }
        }

        return infoSourcesOfEnhanceService;
    }

    @Override
    public final void setValue(Object result) {
        ArrayList infoSources = (ArrayList) result;
        IntellInfoManagementActivity owner = this.activity;
        ItemHolderInfo headerItem = new ItemHolderInfo(owner);
        ItemHolderInfo supportItem = new ItemHolderInfo(owner);
        // The header row carries index 3 and the support row index 4. Only the support row is
        // selected and given a key.
        headerItem.index = 3;
        supportItem.index = 4;
        supportItem.selected = true;
        supportItem.key = "com.all.support.app";
        // Rows are added only to a non-empty list, so on a null or empty result the adapter keeps
        // its old items.
        if (infoSources != null && !infoSources.isEmpty()) {
            infoSources.add(0, headerItem);
            infoSources.add(1, supportItem);
            SwitchItemAdapter adapter = owner.adapter;
            adapter.items = infoSources;
            // The whole list is redrawn because the adapter's item list was replaced.
            adapter.notifyDataSetChanged();
        }

        ViewDataManager dataManager = owner.dataManager;
        dataManager.loaded = true;
        dataManager.update(true, true);
        // The loading view is hidden.
        owner.loadingView.setVisibility(View.GONE);
    }
}
