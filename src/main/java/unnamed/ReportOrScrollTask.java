/*
 * Runs one of two jobs fixed by the constructor used. Mode 0 sends an analytics event about a
 * switch state; mode 1 scrolls a ShowListFragment's list after its top padding changes. The fields
 * are shared: first and second hold report type and source or old and new padding, and payload
 * holds the switch name or the fragment.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

public final class ReportOrScrollTask implements Runnable {
    public final int mode;
    public final boolean flag;
    public final int first;
    public final Object payload;
    public final int second;

    /**
     * Sets mode 1, the scroll job.
     */
    public ReportOrScrollTask(ShowListFragment fragment, boolean needScrollToTop, int oldTopPadding, int newTopPadding) {
        this.mode = 1;
        this.payload = fragment;
        this.flag = needScrollToTop;
        this.first = oldTopPadding;
        this.second = newTopPadding;
    }

    /**
     * Sets mode 0, the report job; note source is kept in second and reportType in first.
     */
    public ReportOrScrollTask(int reportType, int source, boolean state, String switchName) {
        this.mode = 0;
        this.flag = state;
        this.first = reportType;
        this.payload = switchName;
        this.second = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // A LinkedHashMap keeps the keys in insertion order.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("reportType", String.valueOf(this.first));
                linkedHashMap.put("switchName", (String) this.payload);
                // The boolean state is sent as "1" or "0".
                linkedHashMap.put("state", String.valueOf(this.flag ? 1 : 0));
                linkedHashMap.put("source", String.valueOf(this.second));
                // Version info goes into the same map before it is reported.
                DataReportUtils.addVersionInfo(linkedHashMap);
                HaReportUtil.getInstance().getClass();
                HaReportUtil.report("88140010118", linkedHashMap);
                return;
            default:
                boolean needScrollToTop = this.flag;
                ShowListFragment showListFragment = (ShowListFragment) this.payload;
                // With no scroll requested the job ends without scrolling.
                if (!needScrollToTop) {
                    showListFragment.getClass();
                    return;
                }
                RecyclerView recyclerView = showListFragment.recyclerView;
                // A fragment without a list view is skipped.
                if (recyclerView != null) {
                    int oldTopPadding = this.first;
                    int newTopPadding = this.second;
                    int scrollDistance = oldTopPadding - newTopPadding;
                    int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                    // Scrolls by the padding change but never more than the current offset: old
                    // 120, new 40 gives 80, and with offset 30 the list scrolls by 30; a grown
                    // padding gives a negative distance, which min keeps.
                    int min = Math.min(scrollDistance, computeVerticalScrollOffset);
                    LogHelper.logValue("ShowListFragment :", min, LogHelper.joinValues(scrollDistance, "scrollByDistance = ", computeVerticalScrollOffset, " recycleCurrentScrollOffset = ", " scrollByY = "));
                    showListFragment.recyclerView.scrollBy(0, min);
                    return;
                }
                return;
        }
    }
}
