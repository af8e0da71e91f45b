/*
 * Reacts to a switch being toggled. On the create-collection sheet it only logs. In a row of the
 * expand-service list it looks up the row's item and applies the change by the item's name: it
 * writes the matching setting, runs the personal-enhancement or pickup-code flow, and reports data
 * for the personal switch. It reaches the list data through the host's switchListener, which it
 * casts to ExpandServiceActivity.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.hihonor.aipluginengine.pdk.utils.terminal.NetworkUtil;
import com.hihonor.collectcenter.settings.enhance.ExpandServiceActivity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Switch状态改变监听
 *
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ExpandServiceAdapter host;
    public final SwitchViewHolder adapter;

    public SwitchCheckedListener(ExpandServiceAdapter host, SwitchViewHolder adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    /**
     * The smart-collection switch of the create-collection sheet (kind 1): its state is read when
     * the sheet is confirmed, so a change is only logged.
     */
    public SwitchCheckedListener(int kind) {
        // With no host, onCheckedChanged takes the logging branch; kind is not stored.
        this.host = null;
        this.adapter = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (host == null) {
            Logger4.info("CollectionCreateFragment", "intelligent switch checked: " + isChecked);
            return;
        }
        ExpandServiceAdapter.SwitchListener cb = host.switchListener;
        if (cb == null)
            return;
        // The bound position can fall outside the list, for example -1 when the holder is not
        // bound, so the lookup is guarded and such a toggle does nothing.
        final int pos = adapter.getBindingAdapterPosition();
        ExpandServiceActivity h = (ExpandServiceActivity) cb;
        final ArrayList<ItemHolderInfo> mData = h.adapter.mItems;
        if (pos >= 0 && pos < mData.size()) {
            ItemHolderInfo itemHolderInfo = mData.get(pos);
            Logger4.info("ExpandServiceActivity", itemHolderInfo.name);
            String n = itemHolderInfo.name;
            switch (n) {

                case "collect_key_personal":
                    if ("collect_key_personal".equals(itemHolderInfo.name)) {
                        // Online, the change goes through ServiceSwitchManager and the callback
                        // handles the result. Offline, the status is written through changeStatus
                        // and the row is updated at once.
                        if (NetworkUtil.isNetworkConnected(h)) {
                            ServiceSwitchManager.getInstance().setServiceEnabled(h, isChecked, false, new PersonalEnhanceCallback(h, itemHolderInfo, isChecked));
                        } else {
                            DialogActivityUtils.changeStatus(h, new ArrayList(), new ArrayList(), String.valueOf(isChecked ? 1 : 0));
                            itemHolderInfo.selected = isChecked;
                            h.adapter.notifyDataSetChanged();
                        }
                    }
                    //个人化增强
                    if (h.eventType == 1) {
                        // Sent whichever network branch ran above; eventType 1 selects the second
                        // argument 1, any other value selects 6, with the same label in both.
                        DataReportUtils.reportDataAsync(0, 1, isChecked, "\u4e2a\u4eba\u5316\u589e\u5f3a");
                    } else {
                        DataReportUtils.reportDataAsync(0, 6, isChecked, "\u4e2a\u4eba\u5316\u589e\u5f3a");
                    }
                    break;
                case "collect_key_auto_collect_doc":
                    // Delegates to CollectSettingInfoUtils; the row's selected flag is not changed
                    // here.
                    CollectSettingInfoUtils.setFileAutoCollect(h.activity, isChecked);

                    break;

                case "collect_key_auto_collect_switch":
                    SettingsWrapper.putInt(h.activity.getContentResolver(), "collect_key_auto_collect_switch", isChecked ? 1 : 0);
                    break;

                case "collect_key_auto_memory":
                    // Written to System settings directly, under collect_center_auto_memory rather
                    // than the row's own key.
                    Settings.System.putInt(h.activity.getContentResolver(), "collect_center_auto_memory", isChecked ? 1 : 0);
                    break;

                case "collect_key_clip_board_collect_switch":
                    // Unlike the other cases that write a setting, this one also updates selected,
                    // and it stores the value as the string "1" or "0".
                    itemHolderInfo.selected = isChecked;
                    SettingsWrapper.putString(h.activity.getContentResolver(), "collect_center_clip_board_switch", isChecked ? "1" : "0");
                 break;
                case "collect_key_pickup_auto_recognize": {
                    MessageFormats.logInfoInt(isChecked ? 1 : 0, "prefState: ", "ExpandServiceActivity");
                    ContentResolver contentResolver = h.activity.getContentResolver();

                    // The switch state goes to collect_center_pickup_recognize, then the toggle
                    // time to update_pickup_recognize_switch_time.
                    Settings.System.putInt(contentResolver,"collect_center_pickup_recognize", isChecked ? 1 : 0);

                    long currentTimeMillis = System.currentTimeMillis();
                    Settings.System.putLong(h.activity.getContentResolver(), "update_pickup_recognize_switch_time", currentTimeMillis);
                    // The event map holds authorize_state 1 or 0 and status confirm or cancel,
                    // plus fixed origin, business and event type; an EngineSwitchTask carrying it
                    // and the brainSetCallback runs on the thread pool.
                    HashMap hashMap = new HashMap();
                    hashMap.put("authorize_state", Integer.valueOf (isChecked? 1:0));
                    hashMap.put("from", "GLOBAL_REACH");
                    hashMap.put("businessType", "pickUpCode");
                    hashMap.put("eventType", "AUTHORIZATION_GUIDE");
                    if (isChecked == true) {
                        hashMap.put("status", "confirm");
                    } else {
                        hashMap.put("status", "cancel");
                    }

                    ThreadPoolManager.getInstance().execute(new EngineSwitchTask(20000L, h.brainSetCallback, h.activity, "com.hihonor.brain.personalagent.PICKUP_CODE_EVENT", "PersonalAgentBusinessAsm", hashMap));

                    break;
                }
                default:
                    // Any other row name is logged as unknown, and nothing changes.
                    Logger4.error("ExpandServiceActivity", "unknown switch");
                    break;
            }
        }
    }

}
