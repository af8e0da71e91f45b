/*
 * Handles two clicks on the address map screen, chosen by action code. Action 0 hands the current
 * query pair, when there is one, to a DispatchConsumer and then closes the screen. Any other code
 * starts locating, asking for fine-location permission first if it has not been granted.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;

public final class AddressMapClickListener implements View.OnClickListener {
    public final int action;
    public final AddressMapActivity activity;

    public AddressMapClickListener(AddressMapActivity addressMapActivity, int i) {
        this.action = i;
        this.activity = addressMapActivity;
    }

    @Override
    public final void onClick(View view) {
        AddressMapActivity addressMapActivity = this.activity;
        switch (this.action) {
            case 0:
                // finish runs whether or not a pair is present.
                addressMapActivity.getQueryPair().ifPresent(new DispatchConsumer(addressMapActivity, 1));
                addressMapActivity.finish();
                return;
            default:
                addressMapActivity.getClass();
                // checkSelfPermission returns PERMISSION_GRANTED when access is allowed;
                // otherwise the permission is requested with code 1004, and that code is checked
                // in the result.
                if (ContextCompat.checkSelfPermission(addressMapActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    addressMapActivity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1004);
                    return;
                } else {
                    // The flag is reset on each start. When permission has to be requested first,
                    // neither the reset nor the start happens on this click.
                    addressMapActivity.locationReceived = false;
                    addressMapActivity.startLocation();
                    return;
                }
        }
    }
}
