package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Click handler of the auto collect app list: a tap on a row turns auto collect for that app on or
 * off and saves the state in the "auto_collect_apps" preferences (1 on, 0 off), where collecting
 * reads it.
 */
public final class AutoCollectAppHelper implements AdapterView.OnItemClickListener {
    public ArrayList<AutoCollectAppInfo> apps;
    public WeakReference<Context> activityRef;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = activityRef == null ? null : activityRef.get();
        if (context == null || apps == null || position < 0 || position >= apps.size()) {
            return;
        }
        AutoCollectAppInfo app = apps.get(position);
        app.enabled = !app.enabled;
        context.getSharedPreferences("auto_collect_apps", Context.MODE_PRIVATE).edit().putInt(app.packageName, app.enabled ? 1 : 0).apply();
        if (parent.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }
}
