package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One condition list of the search screen's condition panel (PagePresenter), by kind: 0 the search
 * history, 1 the apps that items were collected from with their item counts (loaded in the
 * background, see PackageStatCallback), 2 the collect-time ranges in days and 3 the item types.
 * viewType is the kind; the adapter shows an app's icon and count for kind 1.
 */
public final class PageLoader {
    public final int viewType;
    public final MutableLiveData<List<SearchCondition>> dataSource = new MutableLiveData<>();

    public PageLoader(int kind) {
        this.viewType = kind;
        Context context = CollectCenterApplication.baseInstance;
        switch (kind) {
            case 0:
                dataSource.setValue(SearchHistoryHelper.loadHistory(context));
                break;
            case 1:
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        new PackageStatCallback(this).accept(new BackgroundTask4(CollectManager2.instance,
                                new HashSet(), new HashSet(), 2).call());
                    } catch (Exception e) {
                        Logger4.error("PageLoader", "load package stat failed: " + e.getMessage());
                    }
                });
                break;
            case 2:
                // The same ranges as the list's time filter; Valid is the range in days.
                Resources resources = context.getResources();
                ArrayList<SearchCondition> ranges = new ArrayList<>();
                ranges.add(new SearchCondition(String.format(resources.getString(StringResources2.filter_time_three_days), 3), 3L));
                ranges.add(new SearchCondition(String.format(resources.getString(StringResources2.filter_time_one_week), 1), 7L));
                ranges.add(new SearchCondition(String.format(resources.getString(StringResources2.filter_time_one_month), 1), 30L));
                dataSource.setValue(ranges);
                break;
            default:
                ArrayList<SearchCondition> types = new ArrayList<>();
                for (KeyValueHolder entry : DocTypes.createTypeFilterEntries()) {
                    types.add(new SearchCondition(entry));
                }
                dataSource.setValue(types);
                break;
        }
    }

    /** The condition at position of the list, or null outside it. */
    public SearchCondition getItem(int position) {
        List<SearchCondition> items = dataSource.getValue();
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }
}
