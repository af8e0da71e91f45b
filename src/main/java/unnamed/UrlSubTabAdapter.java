/*
 * Feeds a ViewPager2 with preview pages for one workspace item, drawn from five fixed tabs of
 * types 0 to 4, of which only the selected ones are shown. setPageVisibility decides which tabs
 * show, setData stores the item, bumps a version counter and retitles the tabs, and createFragment
 * maps a visible position to a tab type and builds that page with the item's fields as arguments.
 * Item ids combine the version with the tab type, so fragments made for earlier data are not
 * reused after setData.
 */
package unnamed;

import com.hihonor.collectcenter.R;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

import java.util.ArrayList;

public final class UrlSubTabAdapter extends FragmentStateAdapter {
    /**
     * Item shown by every page; while it is null, createFragment logs and returns null.
     */
    public WorkSpaceItemEntity workSpaceItem = null;
    /**
     * include* 相关变量，仅表示这些tab页应用层是否需要，类似配置
     */
    public boolean includeScreenshot = false;
    /**
     * These defaults are read when the constructor builds the tabs, so the screenshot tab starts
     * hidden and the other four start shown until setPageVisibility is called.
     */
    public boolean includeOriginal = true;
    public boolean includeAiConclusion = true;
    public boolean includeRecommend = true;
    public boolean includeRelated = true;
    // 最近创建的Fragment
    public HeightAwareFragment currentFragment;
    /**
     * Always five tabs in type order 0 to 4; the item-id arithmetic below divides by this size.
     */
    public final ArrayList<PageTab> pageTabs = new ArrayList<>();
    /**
     * Passed to each newly created fragment; setting it later does not reach fragments already
     * built.
     */
    public HeightChangeCallback heightListener;
    // 每次setData递增，使旧数据的Fragment不被复用
    private long dataVersion = 0;
    /**
     * The screenshot tab takes a fixed title, while the others load theirs from string resources.
     */
    public UrlSubTabAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        pageTabs.clear();
        // 5个tab，名字是多语言的且可能变化，因此需要动态加载和刷新
        Context context = CollectCenterApplication.instance.getApplicationContext();
        pageTabs.add(new PageTab(0, "视频截图", includeScreenshot));
        pageTabs.add(new PageTab(1, context.getString(R.string.preview_original_drawing), includeOriginal));
        pageTabs.add(new PageTab(2, context.getString(R.string.ai_conclusion), includeAiConclusion));
        pageTabs.add(new PageTab(3, context.getString(R.string.recommend_matter), includeRecommend));
        pageTabs.add(new PageTab(4, context.getString(R.string.related_memories), includeRelated));
    }

    /**
     * 设置数据并刷新页签名称
     */
    public void setData(WorkSpaceItemEntity workSpaceItemEntity) {
        this.workSpaceItem = workSpaceItemEntity;
        // Bumped before updatePageConfigs notifies the pager, so that refresh sees new item ids
        // and drops pages built for earlier data; a null entity skips the refresh.
        dataVersion++;
        updatePageConfigs(workSpaceItemEntity);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = currentFragment;
        // Type 1 is the fallback if no selected tab matches the position.
        int pageType = 1;
        NoteRecord itemEntity = workSpaceItem;
        if (position < 0 || position >= getItemCount() || itemEntity == null) {
            StringHelpers.logWithInt(position, "getItem position out of range: ", "UrlSubTabAdapter");
            return null;
        }
        int i = 0;
        // Counts only selected tabs to turn a visible position into a tab type; with the
        // screenshot tab hidden, position 0 gives type 1 and position 2 gives type 3.
        for (PageTab ele : pageTabs) {
            if (ele.isSelected) {
                if (i == position) {
                    pageType = ele.type;
                    break;
                }
                i++;
            }
        }

        if (pageType == 0) {
            fragment = new VideoCapturePreviewFragment();
            currentFragment = (HeightAwareFragment) fragment;
        } else if (pageType == 1) {
            // Items whose item_type is 18 get a different preview fragment on the original tab.
            if (itemEntity.item_type == 18) {
                fragment = new AikeyMemoryPreviewFragment();
            } else {
                fragment = new OriginalPreviewFragment();
            }
            currentFragment = (HeightAwareFragment) fragment;
        } else if (pageType == 2) {
            fragment = new SummaryPreviewFragment();
            currentFragment = (HeightAwareFragment) fragment;
        } else if (pageType == 3) {
            fragment = new RecommendFragment();
            currentFragment = (HeightAwareFragment) fragment;
        } else if (pageType == 4) {
            fragment = new RelevantMemoryFragment();
            currentFragment = (HeightAwareFragment) fragment;
        }
        // Every fragment receives a snapshot of the item's fields as a serializable ExportData,
        // plus its position and tab type.
        ExportData exportData = new ExportData(itemEntity.item_uuid, itemEntity.item_type,
                itemEntity.sub_item_type, itemEntity.text, itemEntity.uri, itemEntity.path,
                itemEntity.item_name, itemEntity.device_udid, itemEntity.note_uuid);
        exportData.from_pkg = itemEntity.from_pkg;
        exportData.from_type = itemEntity.from_type;
        exportData.has_note = itemEntity.has_note;
        exportData.updateTime = itemEntity.update_time;
        exportData.mExtraJson = itemEntity.mExtraJson;
        exportData.mFromDesc = itemEntity.from_desc;
        exportData.from_activity = itemEntity.from_activity;
        Bundle arguments = new Bundle();
        arguments.putSerializable("exportData", exportData);
        arguments.putInt("position", position);
        arguments.putInt("pageType", pageType);
        // Arguments are set only while the fragment is neither added nor has saved state, since
        // setArguments throws once a fragment's state is saved.
        if (!fragment.isAdded() && !fragment.isStateSaved()) {
            fragment.setArguments(arguments);
        }
        if (!fragment.isAdded() && !fragment.isStateSaved()) {
            fragment.setArguments(arguments);
        }

        // 设置Fragment高度变化监听
        if (heightListener != null && currentFragment != null) {
            currentFragment.setOnHeightChangeListener(heightListener);
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        // Page count is the number of selected tabs, from 0 to 5.
        int count = 0;
        for (PageTab ele : pageTabs) {
            if (ele.isSelected) {
                count++;
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // Id combines the data version with the tab type shown at this position.
        return dataVersion * pageTabs.size() + getSelectedTypes().get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Reverses getItemId: id 13 gives version 13 / 5 = 2 and type 13 % 5 = 3, so it is kept
        // only while the version is still 2 and type 3 is selected.
        return itemId / pageTabs.size() == dataVersion
                && getSelectedTypes().contains((int) (itemId % pageTabs.size()));
    }

    /**
     * Titles come out in the same order as positions, so index i labels page i.
     */
    public ArrayList<String> getSelectedTitles() {
        ArrayList<String> ret = new ArrayList<>();
        for (PageTab ele : pageTabs) {
            if (ele.isSelected) {
                ret.add(ele.title);
            }
        }
        return ret;
    }

    public ArrayList<Integer> getSelectedTypes() {
        ArrayList<Integer> ret = new ArrayList<>();
        for (PageTab ele : pageTabs) {
            if (ele.isSelected) {
                ret.add(ele.type);
            }
        }
        return ret;
    }

    /**
     * 设置每个tab显示与否
     */
    public void setPageVisibility(boolean screenshot, boolean original, boolean aiExtract,
                                  boolean recommend, boolean related) {
        this.includeScreenshot = screenshot;
        this.includeOriginal = original;
        this.includeAiConclusion = aiExtract;
        this.includeRecommend = recommend;
        this.includeRelated = related;
        // 根据可见性更新每个 PageTab 的 isSelected
        for (PageTab ele : pageTabs) {
            // Each tab's type picks its flag; a type outside 0 to 4 would keep its state.
            switch (ele.type) {
                case 0:
                    ele.isSelected = this.includeScreenshot;
                    break;
                case 1:
                    ele.isSelected = this.includeOriginal;
                    break;
                case 2:
                    ele.isSelected = this.includeAiConclusion;
                    break;
                case 3:
                    ele.isSelected = this.includeRecommend;
                    break;
                case 4:
                    ele.isSelected = this.includeRelated;
                    break;
                default:
                    break;
            }
        }
        // Unlike setData, this does not bump the version, so pages whose type stays selected keep
        // their ids and may be reused.
        notifyDataSetChanged();
    }

    /**
     * 根据数据类型更新页签标题
     */
    public void updatePageConfigs(WorkSpaceItemEntity workSpaceItem) {
        // A null item leaves the titles as they are and triggers no refresh.
        if (workSpaceItem == null) {
            return;
        }
        Context context = CollectCenterApplication.instance.getApplicationContext();
        String originalName = context.getString(R.string.preview_original_drawing);
        String aiConclusion = context.getString(R.string.ai_conclusion);

        String originalTabName;
        // Picks the original tab's title by item_type: 6 gets link_text, 5 gets original_text
        // unless checkIsWechatMmuiActivityAndLimited is true for its from_activity, 1 gets
        // ai_conclusion, 4 and 18 get fixed literals, and anything else, including a limited 5,
        // gets preview_original_drawing.
        if (workSpaceItem.item_type == 6) {
            originalTabName = context.getString(R.string.link_text);
        } else if ((workSpaceItem.item_type == 5)
                && !GestureRequestWorker.getsInstance().checkIsWechatMmuiActivityAndLimited(workSpaceItem.from_activity)) {
            originalTabName = context.getString(R.string.original_text);
        } else {
            originalTabName = workSpaceItem.item_type == 1
                    ? context.getString(R.string.ai_conclusion) : workSpaceItem.item_type == 4
                    ? "音频原文" : workSpaceItem.item_type == 18
                    ? "随口记" : context.getString(R.string.preview_original_drawing);
        }

        // 更新对应的 PageTab 的标题
        for (PageTab ele : pageTabs) {
            switch (ele.type) {
                case 0:
                    ele.title = "视频截图";
                    break;
                case 1:
                    ele.title = originalTabName;
                    break;
                case 2:
                    ele.title = aiConclusion;
                    break;
                default:
                    break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes effect only for fragments created afterwards.
     */
    public void setGetFragmentHeightListener(HeightChangeCallback heightListener) {
        this.heightListener = heightListener;
    }

}
