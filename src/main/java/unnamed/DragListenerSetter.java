/*
 * Attaches a drag listener to each View it is given, and the constructor's index chooses which
 * listener from the ItemDragHelper is built and which log line is written. Indexes 0 to 2 log
 * under the "ShowListAdapter" tag and 3 and above under "ShowMainListAdapter".
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.drag.ItemDragHelper;

import java.util.function.Consumer;

public final class DragListenerSetter implements Consumer {
    /**
     * Selects the switch case in accept. Any value other than 0 to 4, negatives included, falls to
     * the default branch.
     */
    public final int index;
    public final ItemDragHelper helper;

    public DragListenerSetter(ItemDragHelper helper, int index) {
        this.index = index;
        this.helper = helper;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The object must be a View, or the cast throws ClassCastException. The scroll-up and
        // scroll-down cases build the same AutoScrollHelper, so they differ only in their log
        // text.
        switch (this.index) {
            case 0:
                Logger4.f("ShowListAdapter", "setDragAndDropListener MoveToLastHelper");
                ((View) obj).setOnDragListener(this.helper.new MoveToLastHelper());
                return;
            case 1:
                Logger4.f("ShowListAdapter", "setDragAndDropListener AutoScrollHelper scrollUp");
                ((View) obj).setOnDragListener(this.helper.new AutoScrollHelper());
                return;
            case 2:
                Logger4.f("ShowListAdapter", "setDragAndDropListener AutoScrollHelper scrollDown");
                ((View) obj).setOnDragListener(this.helper.new AutoScrollHelper());
                return;
            case 3:
                Logger4.f("ShowMainListAdapter", "setDragAndDropListener MoveToLastHelper");
                ((View) obj).setOnDragListener(this.helper.new MoveToLastHelper());
                return;
            case 4:
                Logger4.f("ShowMainListAdapter", "setDragAndDropListener AutoScrollHelper scrollUp");
                ((View) obj).setOnDragListener(this.helper.new AutoScrollHelper());
                return;
            default:
                Logger4.f("ShowMainListAdapter", "setDragAndDropListener AutoScrollHelper scrollDown");
                ((View) obj).setOnDragListener(this.helper.new AutoScrollHelper());
                return;
        }
    }
}
