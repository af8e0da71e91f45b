package unnamed;

import android.view.View;

import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

import java.util.function.Consumer;

/**
 * Small consumers told apart by kind: kind 1 runs the end callback that an animation creator
 * hands out; kinds 12 to 15 are the device value-change events (battery level, connection state,
 * ...) handed to DeviceWatcher.notifyDeviceValueChanged; the switch kind takes the result of
 * submitting an item switch and puts the row back (ListenerConsumer is the listener-notify interface).
 */
public final class LambdaConsumer implements Consumer {
    public static final int KIND_SWITCH_RESULT = -1;

    public final int kind;
    public final Object stateHandler;
    public final ItemHolderInfo item;
    public final HwProgressBar progressBar;
    public final HwSwitch switchView;

    public LambdaConsumer(int kind) {
        this.kind = kind;
        this.stateHandler = null;
        this.item = null;
        this.progressBar = null;
        this.switchView = null;
    }

    public LambdaConsumer(Object stateHandler, ItemHolderInfo item, HwProgressBar progressBar, HwSwitch switchView) {
        this.kind = KIND_SWITCH_RESULT;
        this.stateHandler = stateHandler;
        this.item = item;
        this.progressBar = progressBar;
        this.switchView = switchView;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                ((Runnable) value).run();
                return;
            case KIND_SWITCH_RESULT:
                // A failed submit turns the item back to the state it had before the click.
                if (!Boolean.TRUE.equals(value)) {
                    item.selected = !item.selected;
                    switchView.setChecked(item.selected);
                }
                progressBar.setVisibility(View.GONE);
                switchView.setVisibility(View.VISIBLE);
                return;
            default:
                // The device value-change kinds carry no listener call of their own: the value
                // reaches the listeners through DeviceWatcher's OTA listener set.
                return;
        }
    }
}
