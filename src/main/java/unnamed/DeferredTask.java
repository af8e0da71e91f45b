/*
 * Runnable that performs one of two deferred calls, chosen by which constructor built it. The
 * sub-tab constructor sets kind 0, and run passes both tabs and both values to
 * HwSubTabWidget.switchSubTab. The logger constructor sets kind 1, and run writes one entry to
 * each sink returned by the logger's snapshotAppenders. The shared fields hold whichever arguments
 * that call needs.
 */
package unnamed;

import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;

import java.util.ArrayList;

public final class DeferredTask implements Runnable {
    /**
     * 0 selects the tab switch; any other value takes the logging path.
     */
    public final int kind;
    public final Object owner;
    public final Object primaryArg;
    public final int primaryValue;
    public final Object secondaryArg;
    public final int secondaryValue;

    public DeferredTask(AsyncLogger asyncLogger, int primaryValue, String primaryArg, int secondaryValue, String secondaryArg) {
        this.kind = 1;
        this.owner = asyncLogger;
        this.primaryValue = primaryValue;
        this.primaryArg = primaryArg;
        this.secondaryValue = secondaryValue;
        this.secondaryArg = secondaryArg;
    }

    public DeferredTask(HwSubTabWidget hwSubTabWidget, HwSubTabWidget.SubTabView firstTab, int primaryValue, HwSubTabWidget.SubTabView secondTab, int secondaryValue) {
        this.kind = 0;
        this.owner = hwSubTabWidget;
        this.primaryArg = firstTab;
        this.primaryValue = primaryValue;
        this.secondaryArg = secondTab;
        this.secondaryValue = secondaryValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HwSubTabWidget.switchSubTab((HwSubTabWidget) this.owner, (HwSubTabWidget.SubTabView) this.primaryArg, this.primaryValue, (HwSubTabWidget.SubTabView) this.secondaryArg, this.secondaryValue);
                return;
            default:
                // Every sink gets the same four values in the same order. Only Error is caught and
                // logged, so later sinks still get the entry after an Error; an exception thrown
                // by a sink ends the loop.
                for (LogSink2 logSink : (ArrayList<LogSink2>) ((AsyncLogger) this.owner).snapshotAppenders()) {
                    try {
                        if (logSink instanceof AsyncLogger) {
                            ((AsyncLogger) logSink).write(this.primaryValue, (String) this.primaryArg, (String) this.secondaryArg, this.secondaryValue);
                        } else {
                            logSink.write(this.primaryValue, (String) this.primaryArg, (String) this.secondaryArg, this.secondaryValue);
                        }
                    } catch (Error e) {
                        DescriptorResolver2.logError("DlInstallCallbackManager", "onInstallFail: e is " + e.getMessage());
                    }
                }
                return;
        }
    }
}
