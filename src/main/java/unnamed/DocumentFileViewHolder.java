/*
 * Binds a document entry to a recycled list row. It sets the name, picks a background drawable
 * from the item's subtype, and starts an asynchronous bitmap load whose result goes into the
 * inherited holderImage. The disposable field holds the observer of the load in progress. A rebind
 * disposes it before starting a new load, and the load's completion action sets the field back to
 * null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class DocumentFileViewHolder extends ShowListViewHolder {

    public final HwTextView fileSizeView;

    public CallbackObserver disposable = null;

    public final HwTextView nameView;

    public final LinearLayout backgroundView;

    public DocumentFileViewHolder(View view, DataPositionCallback listener) {
        super(view, listener);
        this.fileSizeView = view.findViewById(ViewIds.holder_file_size);
        this.nameView = view.findViewById(ViewIds.holder_name);
        this.backgroundView = view.findViewById(ViewIds.background_view);
    }

    @Override
    public final void bind(ShowListViewModel showViewModel, UiItem item, ItemClickHandler callback, View.OnDragListener listener) {
        super.bind(showViewModel, item, callback, listener);
        this.nameView.setText(item.name);
        CallbackObserver current = this.disposable;
        // Without this dispose, a slow load started for the row's previous item could still
        // deliver its bitmap into this row after the new item is bound.
        if (current != null && !current.isDisposed()) {
            current = this.disposable;
            DisposableHelper.dispose(current);
            this.disposable = null;
        }

        Drawable background = ContextCompat.getDrawable(this.itemView.getContext(), UiUtils.getDocumentBackgroundResId(item.subType));
        this.backgroundView.setBackground(background);
        // The load clears this holder's disposable when it ends; the bitmap goes to the holder's
        // image (as PictureViewHolder does it through the app's Rx helpers).
        Observable source = RxUtils.wrap(new MapFunction(LogicUtils.instance.loadBitmapSingle(item.path),
            (CompletionAction) () -> this.disposable = null, 1));
        CallbackObserver observer = new CallbackObserver(bitmap -> this.holderImage.setImageBitmap((Bitmap) bitmap),
            FieldElement.sharedFactory, FieldElement.emptyAction);
        source.subscribe(observer);
        this.disposable = observer;
    }
}
