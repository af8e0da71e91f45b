package unnamed;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * UI work that ImagePreviewFragment's observers post to the main looper: kind 2 rebuilds the
 * collection tags after the item was added to a collection, kind 5 shows the edited title. Both
 * do what PreviewRunnable does for the web preview.
 */
public final class WebPreviewFragment implements Runnable {
    public final ImagePreviewFragment fragment;
    public final int kind;

    public WebPreviewFragment(ImagePreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImagePreviewFragment fragment = this.fragment;
        switch (this.kind) {
            case 2:
                // Without a tag list (not built, or its build failed) there is nothing to refresh.
                if (fragment.tagList == null || fragment.exportData == null) {
                    return;
                }
                ArrayList<ItemSetEntity> collectionTagList = CollectManager2.instance.getItemSetsByItemUuid(fragment.exportData.uuid);
                if (!collectionTagList.isEmpty()) {
                    List<String> collectionTagNames = collectionTagList.stream()
                        .map(tag -> tag.name)
                        .collect(Collectors.toList());
                    fragment.tagList.rebuildTags(collectionTagList, collectionTagNames);
                } else {
                    DebugLog.warn("ImagePreviewFragment", " collectionTagList is null ");
                }
                return;
            case 5:
                if (fragment.mTitleView != null) {
                    fragment.mTitleView.setText(fragment.mTitle);
                }
                return;
            default:
        }
    }
}
