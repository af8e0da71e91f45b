package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the search screens' track events to the analytics reporter.
 */
public final class ReportPresenter {
    public static final ReportPresenter instance = new ReportPresenter();

    private ReportPresenter() {
    }

    public static ReportPresenter getInstance() {
        return instance;
    }

    /** Makes sure the analytics reporter exists before the first event. */
    public void init() {
        HaReportUtil.getInstance();
    }

    public void report(String eventId, Map params) {
        HaReportUtil.report(eventId, new LinkedHashMap(params));
    }
}
