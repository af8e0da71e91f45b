/*
 * Binds a card-style list item made of a title, a body text view and an image. On each bind the
 * body text is cleared and the body is shown only when the item has no thumbnail. The item's
 * thumbnail is then loaded through an observable chain whose consumers write into the image view.
 */
package unnamed;

import android.view.View;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ContentCardViewHolder extends ShowListViewHolder {
    public final HwTextView titleView;

    public final HwTextView contentView;

    public ContentCardViewHolder(View itemView, DataPositionCallback callback) {
        super(itemView, callback);
        titleView = itemView.findViewById(ViewIds.title_text_view);
        contentView = itemView.findViewById(ViewIds.content_text_view);
    }

    /**
     * The title's two-line limit is set only in the no-thumbnail branch. The thumbnail branch
     * leaves the title's line limit as the view already had it.
     */
    private void setContentUpdateCard(UiItem item) {
        if (item.hasThumbnail) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            titleView.setMaxLines(2);
        }
        setItem(item);
    }

    private void setItem(UiItem item) {
        // The image view is looked up again on each bind rather than kept in a field like the two
        // text views.
        HwImageView imageView = itemView.findViewById(ViewIds.holder_image);
        // Loads the thumbnail asynchronously into the image view. The two MemoryImageConsumer
        // instances, tagged 0 and 1, receive the emitted value and the error. Completion runs
        // FieldElement.EMPTY_ACTION; ActionRouter kind 8 is the stream's final action.
        RxUtils.onAssembly(new MapFunction(UiUtils.loadThumbnailObservable(item),
                        new ActionRouter(this, 8), 1))
                .subscribe(new CallbackObserver(new MemoryImageConsumer(this, imageView, item, 0),
                        new MemoryImageConsumer(this, imageView, item, 1), FieldElement.EMPTY_ACTION));
    }

    @Override
    public final void bind(ShowListViewModel owner, UiItem item, ItemClickHandler eventHandle, View.OnDragListener dragListener) {
        super.bind(owner, item, eventHandle, dragListener);
        // Clears any text left from an item this holder showed before. Nothing in this class sets
        // new body text afterwards.
        contentView.setText("");
        setContentUpdateCard(item);
    }
}
