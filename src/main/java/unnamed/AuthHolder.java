package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The answer of an update check started from the settings screen: the result is cached on the
 * fragment (a later click within 60 seconds replays it) and then shown by the update dialog on the
 * main thread.
 */
public final class AuthHolder implements CallListener {
    public final CollectSettingFragment fragment;
    public final FragmentActivity activity;
    public final ActivityContextHolder contextHolder;

    public AuthHolder(CollectSettingFragment fragment, FragmentActivity activity, ActivityContextHolder contextHolder) {
        this.fragment = fragment;
        this.activity = activity;
        this.contextHolder = contextHolder;
    }

    @Override
    public void onCall(AppResponseInfo appResponseInfo) {
        Logger4.info("CollectSettingFragment", "check update result: " + appResponseInfo);
        fragment.pendingTask = appResponseInfo;
        activity.runOnUiThread(new CollectTask(this, activity, appResponseInfo, contextHolder, 5));
    }
}
