/*
 * Each call to search increments searchSeq, runs the database query on TaskExecutor, and posts the
 * rows back to the main looper. There, MultiTaskCallback fills the list or shows the empty view,
 * but only if no later query has started since.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.List;

/**
 * Searches the guide directory as the user types in the usage guidelines: the entries whose text
 * holds the query are shown in the result list, or the empty view when none does. An empty query
 * hides both.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final UsageGuidelinesActivity activity;
    /**
     * Id of the latest search. A posted result whose captured seq differs from it is stale. For
     * example, typing "a" then "ab" gives seq 1 and 2, and if the rows for "a" arrive after the
     * second call, they are dropped.
     */
    private int searchSeq;

    public SearchQueryListener(UsageGuidelinesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        search(query);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        search(newText);
        return true;
    }

    private void search(String query) {
        HwRecyclerView resultList = this.activity.findViewById(ViewIds.guide_search_result_list);
        LinearLayout emptyView = this.activity.findViewById(ViewIds.guide_no_search_result);
        // Incremented before the empty check, so clearing the box also discards any result still
        // in flight.
        final int seq = ++this.searchSeq;
        if (TextUtils.isEmpty(query)) {
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            return;
        }
        // Only the trimmed text is searched, so a query of only spaces passes the empty check and
        // is searched as an empty keyword.
        String keyword = query.trim();
        TaskExecutor.getInstance().execute(() -> {
            List found = (List) new DatabaseQueryCallable(CollectManager2.instance, keyword, 0).call();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (seq != this.searchSeq) {
                    return;
                }
                try {
                    new MultiTaskCallback(this.activity, resultList, emptyView, keyword, 0).accept(found);
                } catch (Exception e) {
                    Logger4.error("UsageGuidelinesActivity", "show guide search result failed");
                }
            });
        });
    }
}
