package unnamed;

import android.content.Intent;

import android.view.View;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

/**
 * Links a settings fragment with a switch view holder. getValue reports whether the user is logged
 * in, using CommonUtils4.checkLogin on the fragment's activity, and first syncs the switch state
 * through EnhancedServiceUtil when the user is logged in. setValue shows the switch in place of
 * its loading view and opens SetGlobalMemorySwitchActivity from the fragment's activity.
 */
public final class GlobalSwitchBinder implements ValueHolder5 {

    public final CollectSettingFragment fragment;
    public final SwitchViewHolder holder;

    public GlobalSwitchBinder(CollectSettingFragment collectSettingFragment, SwitchViewHolder switchViewHolder) {
        this.fragment = collectSettingFragment;
        this.holder = switchViewHolder;
    }

    @Override // unnamed.ValueHolder5
    public final Boolean getValue() {
        boolean loggedIn = CommonUtils4.checkLogin(this.fragment.activity);
        // A logged-out check returns false without syncing.
        if (loggedIn) {
            EnhancedServiceUtil.syncSwitchState();
        }
        return Boolean.valueOf(loggedIn);
    }

    @Override // unnamed.ValueHolder5
    public final void setValue(Object obj) {
        Boolean bool = (Boolean) obj;
        CollectSettingFragment collectSettingFragment = this.fragment;
        collectSettingFragment.getClass();
        SwitchViewHolder switchViewHolder = this.holder;
        // The loading view is swapped for the switch.
        switchViewHolder.switchContainer.setVisibility(View.VISIBLE);
        switchViewHolder.loadingView.setVisibility(View.GONE);
        CollectCenterUtils.startActivityWithOptions(collectSettingFragment.activity, new Intent(collectSettingFragment.getActivity(), (Class<?>) SetGlobalMemorySwitchActivity.class), false);
    }
}
