/*
 * Feeds a ViewPager2 with preview pages for one workspace item, drawn from four fixed tabs with
 * ids 0 to 3. Only visible tabs count: pager positions map to tab ids by walking the visible tabs
 * in order, and item ids, containsItem and the title list all use that same walk. setData stores
 * the entity that createFragment reads, and createFragment returns null until one is set.
 * updatePageConfigs can retitle tab 0, then posts a tab-update event.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

import java.util.ArrayList;

public final class ImagePreviewPageAdapter extends FragmentStateAdapter {
    /**
     * Kept in id order 0 to 3; pager positions follow this order with hidden tabs skipped.
     */
    public final ArrayList<PreviewTab> tabs;
    /**
     * The fragment most recently returned by createFragment, which need not be the one on screen.
     */
    public HeightAwareFragment currentFragment;
    public HeightChangeCallback heightListener;
    /**
     * Read by createFragment; while null, every page request returns null.
     */
    public WorkSpaceItemEntity currentEntity = null;
    public boolean showOriginal = true;
    public boolean showConclusion = true;
    public boolean showRecommend = true;
    public boolean showMemories = true;

    public ImagePreviewPageAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        tabs = new ArrayList<>();
        tabs.clear();
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        // Field initializers have run before this body, so each show flag passed here is still
        // true.
        tabs.add(new PreviewTab(0, context.getString(StringResources2.preview_original_drawing), showOriginal));
        tabs.add(new PreviewTab(1, context.getString(StringResources2.ai_conclusion), showConclusion));
        tabs.add(new PreviewTab(2, context.getString(StringResources2.recommend_matter), showRecommend));
        tabs.add(new PreviewTab(3, context.getString(StringResources2.related_memories), showMemories));
    }

    public static void dispatchEntityUpdate(ImagePreviewPageAdapter adapter, WorkSpaceItemEntity newEntity) {
        adapter.applyEntityUpdate(newEntity);
    }

    private void applyEntityUpdate(WorkSpaceItemEntity newEntity) {
        updatePageConfigs(newEntity);
    }

    private void updatePageConfigs(WorkSpaceItemEntity newEntity) {
        if (newEntity == null) {
            Logger4.error("ImagePreviewPageAdapter", "updatePageConfigs mData is null");
            return;
        }
        String imageTitle = CollectCenterApplication.baseInstance.getApplicationContext().getString(StringResources2.type_image);
        AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao1();
        // Looks for an attachment of type 101 under the item's uuid; if one is found with that
        // type, tab 0 gets a fixed literal title instead of the image-type string.
        NoteAttachBase attach = attachmentDao.findByParentAndType(101, newEntity.item_uuid);
        if (attach != null) {
            boolean isImage = attach.attachType == 101;
            if (isImage) {
                imageTitle = "截图";
            }
        }
        for (PreviewTab tab : tabs) {
            if (tab.id == 0) {
                tab.title = imageTitle;
                break;
            }
        }
        // Posts -1 on the tab-update channel once the title is set.
        EventBus.get("preview_image_tab_update").post(-1);
    }

    @Override
    public Fragment createFragment(int position) {
        WorkSpaceItemEntity entity = currentEntity;
        // Out-of-range positions, or no entity yet, give a null fragment.
        if (position < 0 || position >= getItemCount() || entity == null) {
            StringHelpers.logWithInt(position, "getItem position out of range: ", "ImagePreviewPageAdapter");
            return null;
        }
        // After the range check tabIdAt cannot return -1, and max would clamp it to 0 anyway.
        int currentIndex = Math.max(tabIdAt(position), 0);
        switch (currentIndex) {
            case 0:
                currentFragment = new OriginalPreviewFragment();
                break;
            case 1:
                // For tab 1, items of type 17 get AiSummaryFragment, all others
                // SummaryPreviewFragment.
                if (entity.item_type == 17) {
                    currentFragment = new AiSummaryFragment();
                } else {
                    currentFragment = new SummaryPreviewFragment();
                }
                break;
            case 2:
                currentFragment = new RecommendFragment();
                break;
            case 3:
                currentFragment = new RelevantMemoryFragment();
                break;
            default:
                Logger4.error("ImagePreviewPageAdapter", "Unknown position: " + position);
                currentFragment = new SummaryPreviewFragment();
                break;
        }
        // Copies the entity's fields into a serializable ExportData that each page receives under
        // "exportData", together with its pager position.
        ExportData exportData = new ExportData(entity.item_uuid, entity.item_type, entity.sub_item_type, entity.text, entity.uri, entity.path, entity.item_name, entity.device_udid, entity.note_uuid);
        exportData.from_pkg = entity.from_pkg;
        exportData.from_type = entity.from_type;
        exportData.has_note = entity.has_note;
        exportData.updateTime = entity.update_time;
        exportData.mExtraJson = entity.mExtraJson;
        exportData.mFromDesc = entity.from_desc;
        Bundle bundle = new Bundle();
        bundle.putSerializable("exportData", exportData);
        bundle.putInt("position", position);
        // Fragment.setArguments throws once the fragment's state is saved, hence the guard; a
        // freshly made fragment passes it.
        if (!currentFragment.isAdded() && !currentFragment.isStateSaved()) {
            currentFragment.setArguments(bundle);
        }
        if (!currentFragment.isAdded() && !currentFragment.isStateSaved()) {
            currentFragment.setArguments(bundle);
        }
        // The height listener reaches only pages created after setGetFragmentHeightListener was
        // called.
        if (heightListener != null && currentFragment != null) {
            currentFragment.setOnHeightChangeListener(heightListener);
        }
        return currentFragment;
    }

    @Override
    public int getItemCount() {
        // Counts only visible tabs; with all of them hidden the pager has no pages.
        int visibleCount = 0;
        for (PreviewTab tab : tabs) {
            if (tab.visible) {
                visibleCount++;
            }
        }
        return visibleCount;
    }

    /**
     * Ids are tab ids, so a page keeps its fragment only while the same tab stands at it.
     */
    @Override
    public long getItemId(int position) {
        int id = tabIdAt(position);
        // Positions past the visible tabs fall back to the default id.
        return id >= 0 ? id : super.getItemId(position);
    }

    /**
     * The id of the visible tab at this pager position, or -1 past the last one. With tab 1
     * hidden, position 1 maps to id 2.
     */
    private int tabIdAt(int position) {
        int currentPosition = 0;
        for (PreviewTab tab : tabs) {
            if (tab.visible) {
                if (currentPosition == position) {
                    return tab.id;
                }
                currentPosition++;
            }
        }
        return -1;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (PreviewTab tab : tabs) {
            if (tab.visible && tab.id == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Titles come in pager-position order, one per visible tab.
     */
    public ArrayList<String> getSelectedTabTitles() {
        ArrayList<String> titles = new ArrayList<>();
        for (PreviewTab tab : tabs) {
            if (tab.visible) {
                titles.add(tab.title);
            }
        }
        return titles;
    }

    public void setData(WorkSpaceItemEntity newEntity) {
        currentEntity = newEntity;
        // The entity is stored at once; the follow-up work is handed to TaskExecutor.
        TaskExecutor.getInstance().execute(new DispatchRunnable3(18, this, newEntity));
    }

    public void setGetFragmentHeightListener(HeightChangeCallback heightListener) {
        this.heightListener = heightListener;
    }
}
