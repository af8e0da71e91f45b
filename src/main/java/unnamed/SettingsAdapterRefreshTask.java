/*
 * Refreshes a settings fragment's adapter and, if the auto-collect system setting is on and the
 * tab is 17, reloads its auto-collect apps; a null adapter skips everything.
 */
package unnamed;

import android.provider.Settings;

public class SettingsAdapterRefreshTask implements Runnable {
        /**
         * 需要刷新页面的设置页
         */
        public final CollectSettingInnerFragment owner;

        public SettingsAdapterRefreshTask(CollectSettingInnerFragment owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
                // A missing setting reads as 1, so the reload also runs when the switch was never
                // written.
                if(Settings.System.getInt(owner.activity.getContentResolver(),
                        "collect_key_auto_collect_switch", 1)
                        == 1
                        && owner.mTab == 17) {
                    owner.loadAutoCollectApps();
                }
            }
        }
}
