/*
 * Click listener whose action is fixed by switching_field at construction. A value of 0 hides the
 * adapter's privacy layout. Any other value opens the guidelines page when a network is connected,
 * or shows a toast and stops if not. Both paths act on the shared MainListAdapter.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.LinkedHashMap;

public final class MainListClickListener implements View.OnClickListener {
    public final int switching_field;
    public final MainListAdapter adapter;

    public MainListClickListener(MainListAdapter mainListAdapter, int i) {
        this.switching_field = i;
        this.adapter = mainListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                MainListAdapter mainListAdapter = this.adapter;
                // The adapter's privacyVisibility is set along with the view so
                // both record the same state.
                mainListAdapter.privacyVisibility = View.GONE;
                mainListAdapter.privacyLayout.setVisibility(View.GONE);
                return;
            default:
                MainListAdapter mainListAdapter2 = this.adapter;
                mainListAdapter2.getClass();
                Logger4.info("ShowMainListAdapter", "on GUIDE clicked.");
                // A null manager, no active network, or an active network that is not connected
                // all end in the toast, with no page opened and nothing reported.
                ConnectivityManager connectivityManager = (ConnectivityManager) mainListAdapter2.activity.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo;
                if (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null
                        || !activeNetworkInfo.isConnected()) {
                    ToastUtils2.show("没有网络连接");
                    return;
                } else {
                    // The same id, 1000, builds the page URL and is passed to the guidelines
                    // report.
                    UiUtils.openGuidelinesWebPage(mainListAdapter2.activity, GuidelinesUtils.buildGuidelinesUrl(mainListAdapter2.activity, "1000"), false);
                    ReportHelper.reportGuidelines(4, "1000");
                    // A LinkedHashMap keeps insertion order, so action is the first entry and any
                    // entries addVersionInfo adds come after it. The action value is the string 2.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put("action", String.valueOf(2));
                    DataReportUtils.addVersionInfo(linkedHashMap);
                    DataReportUtils.report("88140010106", "", linkedHashMap);
                    return;
                }
        }
    }
}
