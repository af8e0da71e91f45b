/*
 * Activity notifier that reads splitScreenStatus from each callback bundle, logs it, and forwards
 * to the small window manager: status 1 goes to one accessor and any other value to another.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.android.app.IHwActivityNotifierEx;

public class SplitScreenListener extends IHwActivityNotifierEx {
    public final SmallWindowManager manager;

    public SplitScreenListener(SmallWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(Bundle bundlee) {
        super.call(bundlee);
        // A missing key gives 0 from Bundle.getInt, which takes the non-1 branch.
        int status = bundlee.getInt("splitScreenStatus");
        MessageFormats.logInfoInt(status, "splitScreenStatus= ", "SmallWindowManager");
        switch (status) {
            case 1:
                SmallWindowManager._access$500(this.manager);
                break;
            default:
                SmallWindowManager._access$600(this.manager);
                break;
        }
    }
}
