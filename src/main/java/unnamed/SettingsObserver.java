/*
 * Content observer whose reaction depends on mode and owner. Mode 0 copies a global
 * pickup-recognition setting into system settings. Mode 1 registers or unregisters the SMS pickup
 * fence according to a global flag. The fragment constructor sets mode 2, which reaches the
 * default branch and refreshes the fragment's file auto-collect state.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.hihonor.collectcenter.CollectCenterApplication;

public final class SettingsObserver extends ContentObserver {
    public final int mode;
    public final Object owner;

    /**
     * With a null handler, onChange is called on the thread that delivers the notification instead
     * of being posted to a handler. owner must be the ContentResolver that cases 0 and 1 read
     * from.
     */
    public SettingsObserver(ContentResolver contentResolver, int mode) {
        super((Handler) null);
        this.mode = mode;
        this.owner = contentResolver;
    }

    /**
     * Mode 2 has no case of its own, so this observer always takes the default branch.
     */
    public SettingsObserver(final CollectSettingInnerFragment fragment,
            final Handler handler) {
        super(handler);
        this.mode = 2;
        this.owner = fragment;
    }

    @Override
    public void onChange(final boolean selfChange) {
        final int mode = this.mode;
        final Object owner = this.owner;
        switch (mode) {
            // Any exception while reading or applying the switch is logged and swallowed, so one
            // failure does not stop later notifications.
            default: {
                CollectSettingInnerFragment fragment = (CollectSettingInnerFragment) owner;
                try {
                    final boolean fileAutoCollectSwitch = CollectSettingInfoUtils
                            .getFileAutoCollectSwitch(
                            fragment.activity);
                    Logger4.info("CollectSettingInnerFragment",
                            "File AutoCollect Switch Changed, isChecked = " + fileAutoCollectSwitch);
                    CollectSettingInnerFragment.updateAutoCollectDoc(fragment,
                            fileAutoCollectSwitch);
                } catch (final Exception ex) {
                    Logger4.error("CollectSettingInnerFragment",
                            "call mTipConfigUri Exception");
                }
                return;
            }
            case 1: {
                try {
                    // Settings.Global.getInt throws SettingNotFoundException when the key is
                    // absent. That is caught below and logged, and the fence is left unchanged.
                    int smsCollectValue = Settings.Global.getInt((ContentResolver) owner,
                            "com_hihonor_aipluginengine_info_management_sms");
                    CollectCenterApplication instance = CollectCenterApplication.instance;
                    Logger4.info("CollectCenterApplication",
                            "smsCollectValue:" + smsCollectValue + " selfChange:" + selfChange);
                    // Only the exact value 1 creates the fence; any other value, such as 0 or 2,
                    // unregisters it.
                    if (smsCollectValue != 1) {
                        Logger4.info("AwFenceUtils", "smsFenceDestroy");
                        Defaults.DEFAULT.getClass();
                        AwarenessScheduler.unregisterFence("Collect_Center_Sms_Pick_Express");
                    } else {
                        //短信收集
                        ToastUtils.createSmsFence();
                    }
                } catch (Settings.SettingNotFoundException e) {
                    CollectCenterApplication instance = CollectCenterApplication.instance;
                    Logger4.error("CollectCenterApplication",
                            "registerSmsCollectRecognizeObserver Settings.SettingNotFoundException: " +
                                    e.getMessage());
                }
                return;
            }
            case 0: {
                try {
                    // The global value is mirrored into Settings.System under the same key. If the
                    // global key is missing, nothing is written.
                    int pickUpAutoRecognizeKey = Settings.Global.getInt((ContentResolver) owner,
                            "collect_center_pickup_recognize");
                    CollectCenterApplication instance = CollectCenterApplication.instance;
                    Logger4.info("CollectCenterApplication",
                            "registerPickUpAutoRecognizeReceiver receive pickUpAutoRecognizeKey:"
                                    + pickUpAutoRecognizeKey + ", selfChange: " + selfChange);
                    Settings.System.putInt(CollectCenterApplication.instance.getContentResolver(),
                            "collect_center_pickup_recognize", pickUpAutoRecognizeKey);
                } catch (Settings.SettingNotFoundException e) {
                    CollectCenterApplication instance = CollectCenterApplication.instance;
                    Logger4.error("CollectCenterApplication",
                            "registerPickUpAutoRecognizeReceiver Settings.SettingNotFoundException: " +
                                    e.getMessage());
                }
            }
        }
    }
}
