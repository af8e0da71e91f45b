package unnamed;

import android.view.View;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Row holder for a file item that shows the file's name and loads a thumbnail without blocking.
 * Each bind first disposes any load still running, then subscribes to a new bitmap load for the
 * item's path. It keeps that subscription so the next bind can cancel it.
 */
public final class OtherFileViewHolder extends ShowListViewHolder {
    public final HwTextView fileSizeView;
    public final HwTextView nameView;
    /**
     * The active thumbnail load for this holder, or null when nothing is loading.
     */
    public CallbackObserver loadSubscription = null;

    public OtherFileViewHolder(View itemView, DataPositionCallback callbacks) {
        super(itemView, callbacks);
        this.fileSizeView = (HwTextView) itemView.findViewById(ViewIds.holder_file_size);
        this.nameView = (HwTextView) itemView.findViewById(ViewIds.holder_name);
    }

    @Override
    public final void bind(ShowListViewModel viewModel, UiItem item, ItemClickHandler progressCallback, View.OnDragListener dragListener) {
        super.bind(viewModel, item, progressCallback, dragListener);
        this.nameView.setText(item.name);

        CallbackObserver currentSubscription = this.loadSubscription;
        // A holder can be bound again before its last load finishes. Disposing the old load stops
        // it from delivering the previous item's thumbnail into this reused row.
        if (currentSubscription != null && !currentSubscription.isDisposed()) {
            this.loadSubscription.getClass();
            DisposableHelper.dispose(this.loadSubscription);
            this.loadSubscription = null;
        }

        Scheduler scheduler = Schedulers.io;
        Observable loadingBitmap = LogicUtils.instance.loadBitmapSingle(item.path);

        ThumbnailCallback mapCallback = new ThumbnailCallback(this);
        loadingBitmap.getClass();
        // Maps the loaded bitmap through a ThumbnailCallback tied to this holder.
        Observable mapToBitmap = RxUtils.wrap(new MapFunction(loadingBitmap, mapCallback, 1));

        ThumbnailCallback thumbnailCallback = new ThumbnailCallback(this);
        ErrorConsumer errorConsumer = FieldElement.errorHandler;
        Action2 completeAction = FieldElement.completeAction;

        mapToBitmap.getClass();
        // Results go to a second ThumbnailCallback. Errors and completion use the shared handlers
        // in FieldElement.
        CallbackObserver observer = new CallbackObserver(thumbnailCallback, errorConsumer, completeAction);
        mapToBitmap.subscribe(observer);

        this.loadSubscription = observer;
    }
}
