package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Ticket-category filter of a collection detail screen, shown by ExpandableTicketFlowView: child 0
 * is "other", child 1 is "all" with totalCount, child i >= 2 is dataList[i - 2]. Clicks go through
 * clickHandler (ViewClickHandler kind 6) to the fragment's PackageFilterListener.
 */
public final class TicketFilterAdapter {
    public final Context context;
    public final ViewClickHandler clickHandler = new ViewClickHandler(this, 6);
    public ArrayList dataList = new ArrayList();
    public int totalCount;
    public View otherView;
    public final View allView;
    public View selectedView;
    public int selectedPosition;
    public PackageFilterListener filterListener;
    public TicketFilterListener dataSetObserver;

    public TicketFilterAdapter(Context context) {
        this.context = context;
        this.allView = View.inflate(context, LayoutIds.package_filter_item_layout, null);
    }

    public void setOnItemClickListener(PackageFilterListener listener) {
        this.filterListener = listener;
    }

    public void setDataSetObserver(TicketFilterListener observer) {
        this.dataSetObserver = observer;
    }

    public void notifyDataSetChanged() {
        if (dataSetObserver != null) {
            dataSetObserver.onDataSetChanged();
        }
    }
}
