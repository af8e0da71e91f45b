package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.collectcenter.view.preview.SummaryItemEntity;

import java.util.ArrayList;

/**
 * Pages of PreviewActivity, one per entry of items: a SummaryItemEntity gets the summary page (the
 * AI summary for item type 17), any other entity its original page. Each page gets the entity as
 * "exportData" and its "position", as MemoryPreviewPagerAdapter hands them. Pages are rebuilt on every
 * notifyDataSetChanged, so a new items list shows at once.
 */
public final class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<WorkSpaceItemEntity> items = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        WorkSpaceItemEntity entity = items.get(position);
        Fragment page;
        if (entity instanceof SummaryItemEntity) {
            page = entity.item_type == 17 ? new AiSummaryFragment() : new SummaryPreviewFragment();
        } else if (entity != null && entity.item_type == 18) {
            // Item type 18 gets its own preview on the original page, as UrlSubTabAdapter gives it.
            page = new AikeyMemoryPreviewFragment();
        } else {
            page = new OriginalPreviewFragment();
        }
        if (entity != null) {
            ExportData exportData = new ExportData(entity.item_uuid, entity.item_type, entity.sub_item_type, entity.text,
                    entity.uri, entity.path, entity.item_name, entity.device_udid, entity.note_uuid);
            exportData.from_pkg = entity.from_pkg;
            exportData.from_type = entity.from_type;
            exportData.has_note = entity.has_note;
            exportData.updateTime = entity.update_time;
            exportData.mExtraJson = entity.mExtraJson;
            exportData.mFromDesc = entity.from_desc;
            Bundle arguments = new Bundle();
            arguments.putSerializable("exportData", exportData);
            arguments.putInt("position", position);
            page.setArguments(arguments);
        }
        return page;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
