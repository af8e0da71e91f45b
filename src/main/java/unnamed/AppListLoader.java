package unnamed;

import android.view.View;

import com.hihonor.collectcenter.settings.enhance.AuthorizedApplicationActivity;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the rows of the authorized-apps screen: getValue runs off the main thread and builds a
 * row for each authorized app that is installed; setValue shows them on the main thread and hides
 * the loading view.
 */
public final class AppListLoader implements ValueHolder5 {
    public final AuthorizedApplicationActivity activity;

    public AppListLoader(AuthorizedApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getValue() {
        ArrayList<InfoSourceBean> rows = new ArrayList<>();
        for (Object packageName : SystemUtils.getAuthorizedAppMap().keySet()) {
            if (CollectCenterUtils.isAppAvailable(activity, (String) packageName)) {
                rows.add(activity.buildAppInfo((String) packageName));
            }
        }
        return rows;
    }

    @Override
    public void setValue(Object value) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.adapter.items.clear();
        activity.adapter.items.addAll((List<InfoSourceBean>) value);
        activity.adapter.notifyDataSetChanged();
        activity.loadingView.setVisibility(View.GONE);
    }
}
