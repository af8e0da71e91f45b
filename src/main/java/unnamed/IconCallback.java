package unnamed;

import android.graphics.Bitmap;

/**
 * The source-app icon load of a memory list card: accept shows the loaded icon, run (when the
 * load ends) lets the holder forget its subscription. Kind 0 serves an OfflineWebCardHolder,
 * kind 1 a RichTextNoteHolder.
 */
public final class IconCallback implements ThrowingConsumer, CompletionAction {
    public final int kind;
    public final ItemBaseContentHolder holder;

    public IconCallback(OfflineWebCardHolder holder) {
        this.kind = 0;
        this.holder = holder;
    }

    public IconCallback(RichTextNoteHolder holder) {
        this.kind = 1;
        this.holder = holder;
    }

    @Override
    public void accept(Object value) {
        Bitmap icon = (Bitmap) value;
        if (kind == 0) {
            ((OfflineWebCardHolder) holder).imgLeftContentView.setImageBitmap(icon);
        } else {
            ((RichTextNoteHolder) holder).imageView.setImageBitmap(icon);
        }
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((OfflineWebCardHolder) holder).dataDisposable = null;
        } else {
            ((RichTextNoteHolder) holder).subscription = null;
        }
    }
}
