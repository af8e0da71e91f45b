/*
 * Consumer that, once given a drag shadow, starts a system drag of clipData on the view. Unless
 * the panel's select button is selected, it also passes the view and flags to the panel's drag
 * delegate.
 */
package unnamed;

import android.content.ClipData;
import android.view.View;

import java.util.function.Consumer;

public final class DragStarter implements Consumer<MultiBitmapDragShadowBuilder> {

    public final DragSourceController owner;
    public final View view;
    public final ClipData clipData;
    public final int flags;

    public DragStarter(DragSourceController owner, View view, ClipData clipData, int flags) {
        this.owner = owner;
        this.view = view;
        this.clipData = clipData;
        this.flags = flags;
    }

    @Override
    public void accept(MultiBitmapDragShadowBuilder multiBitmapDragShadowBuilder) {
        // 259 = global drag with URI read and write permission
        view.startDragAndDrop(clipData, multiBitmapDragShadowBuilder, null, 259);
        DragPanel panel = owner.panel;
        // The constructor's flags reach only the delegate, while the system drag above uses its
        // fixed value.
        if (!panel.binding.selectButton.isSelected()) {
            panel.dragDelegate.startDragAndDrop(view, flags);
        }
    }
}
