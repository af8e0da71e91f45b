/*
 * Builds one OkHttp EventListener per call by asking each wrapped ProviderFactory for its own
 * listener and bundling the results, with the context, into a NetworkEventListener. The factory
 * list is fixed at construction as an unmodifiable view. A ReportEventListener set later is read
 * on each create, so it is attached to every listener built after it is set.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.Call;
import okhttp3.EventListener;

public final class CompositeFactory implements ProviderFactory {
    public final Context context;
    public ReportEventListener reportEventListener;
    public final List<ProviderFactory> factories;

    public CompositeFactory(Context context, ArrayList factories) {
        this.context = context;
        // A null list stays null rather than becoming empty, so create then passes null providers
        // to NetworkEventListener.
        this.factories = factories == null ? null : Collections.unmodifiableList(factories);
    }

    @Override
    public final EventListener create(Call call) {
        ArrayList listProviders;
        List<ProviderFactory> list = this.factories;
        if (list != null) {
            listProviders = new ArrayList(list.size());
            for (ProviderFactory factory : list) {
                listProviders.add(factory.create(call));
            }
        } else {
            listProviders = null;
        }

        NetworkEventListener eventListener = new NetworkEventListener(this.context, listProviders);
        ReportEventListener reportEventListener = this.reportEventListener;
        if (reportEventListener != null) {
            eventListener.setReportEventListener(reportEventListener);
        }
        return eventListener;
    }

    @Deprecated
    public void setReportEventListener(ReportEventListener reportEventListener) {
        this.reportEventListener = reportEventListener;
    }
}
