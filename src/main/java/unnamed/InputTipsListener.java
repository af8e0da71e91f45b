package unnamed;

import android.view.View;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;

import java.util.List;

/**
 * Receives the input tips for the address search text: a successful, non-empty answer fills and
 * shows the suggestion list, anything else hides it.
 */
public final class InputTipsListener implements Inputtips.InputtipsListener {
    public final AddressMapActivity activity;

    public InputTipsListener(AddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        if (code != 1000 || list == null || list.isEmpty()) {
            Logger4.warn("AddressMapActivity", "onGetInputtips code: " + code);
            activity.suggestList.setVisibility(View.GONE);
            return;
        }
        activity.suggestAdapter.setData(list);
        activity.suggestList.setVisibility(View.VISIBLE);
    }
}
