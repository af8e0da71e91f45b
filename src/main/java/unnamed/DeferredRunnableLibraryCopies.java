// Out of the build (pom-excluded): kind 3 of DeferredRunnable and its constructor, moved here
// unchanged. They copy the markdown table widget's cell-click hand-off (TableRowSpan); nothing in
// the app builds that kind.
package unnamed;

import io.noties.markwon.ext.tables.TableRowSpan;

abstract class DeferredRunnableLibraryCopies {
    public int firstValue; // DeferredRunnable.firstValue
    public Object extra; // DeferredRunnable.extra
    public int kind; // DeferredRunnable.kind
    public Object target; // DeferredRunnable.target
    public int secondValue; // DeferredRunnable.secondValue

    /**
     * Sets kind 3, which run sends to the default table-cell branch.
     */
    DeferredRunnableLibraryCopies(TableRowSpan target, int firstValue, int secondValue, TableRowSpan.Cell extra) {
        kind = 3;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.extra = extra;
    }

    // (cases of DeferredRunnable.run)
    public final void run() {
        int firstValue = this.firstValue;
        int secondValue = this.secondValue;
        Object target = this.target;
        Object extra = this.extra;
        switch (this.kind) {
            default:
                TableRowSpan.handleCellClick((TableRowSpan) target, firstValue, secondValue, (TableRowSpan.Cell) extra);
                return;
        }
    }
}
