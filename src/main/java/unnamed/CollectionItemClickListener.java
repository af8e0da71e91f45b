/*
 * Handles a tap on the collection list screen. It looks up the tapped entity in the view model's
 * current list and stores the position through AppUtils2. It then opens the detail screen with the
 * collection's uuid, name and rule, and reports the click.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

import java.util.LinkedHashMap;
import java.util.List;

public class CollectionItemClickListener implements ItemActionListener {
    public final CollectionListActivity activity;

    public CollectionItemClickListener(CollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        CollectionListActivity activity = this.activity;
        LiveData source = activity.viewModel.collectionsSource;
        ItemSetEntity entity;
        List list;
        // A missing source, a null or empty list, or a position outside 0..size-1 gives no entity,
        // so the tap does nothing.
        if (source != null && (list = (List) source.getValue()) != null && !list.isEmpty() && position >= 0
                && position < list.size()) {
            entity = (ItemSetEntity) list.get(position);
        } else {
            entity = null;
        }
        if (entity == null) {
            return;
        }
        // Reached only for a valid entity, so the stored value is always a real list index, for
        // example 2 for the third row.
        AppUtils2.putIntIfChanged(activity.hostActivity, "collection_bg_res_ids", position);
        Intent intent = new Intent(activity, CollectionDetailActivity.class);
        intent.putExtra("collection_uuid", entity.uuid);
        intent.putExtra("collection_name", entity.name);
        intent.putExtra("collection_rule", entity.rule);
        CollectCenterUtils.startActivitySafely(activity, intent, false);
        // The click is reported twice: as set operation 5 here, then as the map below through
        // DataReportUtils.
        ReportHelper.reportCreateResult(5, entity.uuid, "0", "");
        String uuid = entity.uuid;
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("clickType", String.valueOf(3));
        // fixedType is "1" only for this one uuid; for any other uuid, or an empty one, the key is
        // still in the map with a null value.
        if (!TextUtils.isEmpty(uuid) && uuid.equals("keep_accounts_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e32")) {
            map.put("fixedType", "1");
        } else {
            map.put("fixedType", null);
        }
        map.put("result", "1001");
        // Version info goes into the same map before the report so it is sent with the click
        // fields.
        DataReportUtils.addVersionInfo(map);
        DataReportUtils.report("88140010115", "", map);
    }
}
