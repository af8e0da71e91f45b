package unnamed;

import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.List;

/**
 * What a tap on a guide search result needs: the screen, the found guide entries and the list
 * that shows them.
 */
public final class GuidelinesItemListener {
    public final UsageGuidelinesActivity activity;
    public final List guides;
    public final HwRecyclerView recyclerView;

    public GuidelinesItemListener(UsageGuidelinesActivity activity, List guides, HwRecyclerView recyclerView) {
        this.activity = activity;
        this.guides = guides;
        this.recyclerView = recyclerView;
    }
}
