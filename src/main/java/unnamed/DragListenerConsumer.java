/*
 * Consumer that puts a drag listener on each View it receives, built on the shared ItemDragHelper
 * and chosen by mode.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.drag.ItemDragHelper;

import java.util.function.Consumer;

public final class DragListenerConsumer implements Consumer {
    public final int mode;
    public final FullScreenAdapter owner;
    public final ItemDragHelper helper;

    public DragListenerConsumer(FullScreenAdapter fullScreenAdapter, ItemDragHelper itemDragHelper, int i) {
        this.mode = i;
        this.owner = fullScreenAdapter;
        this.helper = itemDragHelper;
    }

    @Override
    public final void accept(Object obj) {
        // Mode 0 sets a MoveToLastHelper; mode 1 and every other value set an AutoScrollHelper,
        // and only the log text (scroll up or scroll down) differs. Each call creates a new helper
        // bound to the same ItemDragHelper, and a non-View argument throws ClassCastException.
        switch (this.mode) {
            case 0:
                Logger4.debug("FullScreenAdapter", "setDragAndDropListener MoveToLastHelper");
                ((View) obj).setOnDragListener(this.helper.new MoveToLastHelper());
                return;
            case 1:
                Logger4.debug("FullScreenAdapter", "setDragAndDropListener AutoScrollHelper scrollUp");
                ((View) obj).setOnDragListener(this.helper.new AutoScrollHelper());
                return;
            default:
                Logger4.debug("FullScreenAdapter", "setDragAndDropListener AutoScrollHelper scrollDown");
                ((View) obj).setOnDragListener(this.helper.new AutoScrollHelper());
                return;
        }
    }
}
