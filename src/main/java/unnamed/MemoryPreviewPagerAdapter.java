/*
 * Backs the memory preview's pager with a fixed list of four PreviewItem entries, of which only
 * the visible ones count as pages. refreshPages sets visibility from the flags. createFragment,
 * getItemId, getItemCount and getTabTitles all walk the same list in order and count only visible
 * entries, so a position maps to the n-th visible type. Item ids are the page types themselves,
 * which lets containsItem tell the pager which fragments survive a visibility change.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

import java.util.ArrayList;

/**
 * Pager of MemoryPreviewFragment over four pages (PreviewItem types 0 to 3). refreshPages shows
 * them from the flags the loader sets; positions count only the shown pages.
 */
public final class MemoryPreviewPagerAdapter extends FragmentStateAdapter {
    /**
     * Filled in type order 0 to 3, and that list order is the order of the pager positions.
     */
    public final ArrayList<PreviewItem> items = new ArrayList<>();
    public WorkSpaceItemEntity workSpaceItem;
    public HeightAwareFragment currentPage;
    public HeightChangeCallback heightListener;
    public boolean hasExtractedData;
    public boolean hasActionableData;
    public boolean hasRelatedMemory;
    public boolean previewMode = true;

    public MemoryPreviewPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        // Only the original page starts visible, so the pager has one page until refreshPages
        // runs.
        items.add(new PreviewItem(0, context.getString(StringResources2.preview_original_drawing), true));
        items.add(new PreviewItem(1, context.getString(StringResources2.ai_conclusion), false));
        items.add(new PreviewItem(2, context.getString(StringResources2.recommend_matter), false));
        items.add(new PreviewItem(3, context.getString(StringResources2.related_memories), false));
    }

    public void setData(WorkSpaceItemEntity workSpaceItemEntity) {
        this.workSpaceItem = workSpaceItemEntity;
    }

    /**
     * The original is always shown; the summary when data was extracted or the item is edited
     * (out of preview mode); recommendations with actionable data; related memories when there are any.
     */
    public void refreshPages() {
        for (PreviewItem item : items) {
            switch (item.type) {
                case 0:
                    item.visible = true;
                    break;
                case 1:
                    item.visible = hasExtractedData || !previewMode;
                    break;
                case 2:
                    item.visible = hasActionableData;
                    break;
                default:
                    // Any type past 2, which here is only type 3, follows hasRelatedMemory.
                    item.visible = hasRelatedMemory;
                    break;
            }
        }
    }

    @Override
    public Fragment createFragment(int position) {
        // A position past the shown pages gives -1, which is clamped to 0, so an original page is
        // built.
        int type = Math.max(pageTypeAt(position), 0);
        WorkSpaceItemEntity entity = workSpaceItem;
        if (type == 1) {
            // Items with item_type 17 get the AI summary page, and all other items get the plain
            // summary.
            currentPage = entity != null && entity.item_type == 17 ? new AiSummaryFragment() : new SummaryPreviewFragment();
        } else if (type == 2) {
            currentPage = new RecommendFragment();
        } else if (type == 3) {
            currentPage = new RelevantMemoryFragment();
        } else {
            currentPage = new OriginalPreviewFragment();
        }
        // Without an entity the fragment gets no arguments, so setData must run before pages are
        // created.
        if (entity != null) {
            ExportData exportData = new ExportData(entity.item_uuid, entity.item_type, entity.sub_item_type, entity.text, entity.uri, entity.path, entity.item_name, entity.device_udid, entity.note_uuid);
            exportData.from_pkg = entity.from_pkg;
            exportData.from_type = entity.from_type;
            exportData.has_note = entity.has_note;
            exportData.updateTime = entity.update_time;
            exportData.mExtraJson = entity.mExtraJson;
            exportData.mFromDesc = entity.from_desc;
            Bundle arguments = new Bundle();
            arguments.putSerializable("exportData", exportData);
            arguments.putInt("position", position);
            arguments.putInt("pageType", type);
            currentPage.setArguments(arguments);
        }
        // currentPage holds the last fragment created, which need not be the one on screen.
        if (heightListener != null) {
            currentPage.setOnHeightChangeListener(heightListener);
        }
        return currentPage;
    }

    @Override
    public long getItemId(int position) {
        int type = pageTypeAt(position);
        // Using the page type as the id keeps a page's id stable when pages before it are shown or
        // hidden. For example, with types 0 and 3 shown, position 1 has id 3.
        return type >= 0 ? type : super.getItemId(position);
    }

    /** The type of the shown page at this pager position, or -1 past the last one. */
    private int pageTypeAt(int position) {
        // With types 0, 2 and 3 visible, position 1 skips hidden type 1 and returns 2.
        int shown = 0;
        for (PreviewItem item : items) {
            if (item.visible) {
                if (shown == position) {
                    return item.type;
                }
                shown++;
            }
        }
        return -1;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (PreviewItem item : items) {
            if (item.visible && item.type == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (PreviewItem item : items) {
            if (item.visible) {
                count++;
            }
        }
        return count;
    }

    /** Texts of the shown pages, in pager position order. */
    public ArrayList<String> getTabTitles() {
        ArrayList<String> titles = new ArrayList<>();
        for (PreviewItem item : items) {
            if (item.visible) {
                titles.add(item.text);
            }
        }
        return titles;
    }

    public void setGetFragmentHeightListener(HeightChangeCallback heightListener) {
        this.heightListener = heightListener;
    }
}
