/*
 * Serves as two callbacks for one share action on a DialogHost. accept() takes the selected items
 * and opens the share/export screen, and run() clears the host's shareTask.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.export.manager.FileShareExportManager;
import com.hihonor.collectcenter.export.view.ShareExportActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;

import java.util.List;

public final class ShareSelectCallback implements CompletionAction, ThrowingConsumer {
    public final DialogHost host;

    public ShareSelectCallback(DialogHost dialogHost) {
        this.host = dialogHost;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a non-null List, since it is cast and its size is logged.
        List list = (List) obj;
        FragmentActivity activity = this.host.activity;
        if (activity == null) {
            Logger4.error("CollectionDetailToolBarControl", "shareSelect context error");
            return;
        }
        StringBuilder sb = new StringBuilder("shareSelect: ");
        sb.append(list.size());
        Logger4.info("CollectionDetailToolBarControl", sb.toString());
        // The list is handed to the export manager and app switching is disabled before
        // ShareExportActivity is launched. The launch goes through FakeMainViewActivity with the
        // host activity as context.
        FileShareExportManager.getInstance().initShareExportInfo(list);
        ActivityLifecycleListener.getInstance().disableAppSwitch();
        FakeMainViewActivity.startFakeMainView(activity, new Intent(activity, ShareExportActivity.class));
    }

    @Override
    public void run() {
        this.host.shareTask = null;
    }
}
