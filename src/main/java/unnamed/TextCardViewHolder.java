/*
 * Binds a text card in a list, choosing the content text by item status and type and sizing the
 * title, content and image views to what is available. bind clears the content and cancels either
 * pending async load before choosing a path; otherwise a recycled holder could receive a late
 * result for its previous item. Async results are delivered on the main thread and end in
 * bindTextViews. bindTextViews sets the title, decides how many content lines to show and decides
 * whether the image is visible.
 */
package unnamed;

import com.hihonor.collectcenter.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class TextCardViewHolder extends ShowListViewHolder {
    /**
     * Pending load for the unsaved-document label or the thumbnail; one slot serves both type 12
     * paths.
     */
    public CallbackObserver imageLoadDisposable = null;
    /**
     * Pending lookup of the note text for type 10 items without a description.
     */
    public CallbackObserver noteDisposable = null;
    public final HwTextView contentTextView;
    public final HwTextView titleTextView;

    public TextCardViewHolder(View view, DataPositionCallback callbacks) {
        super(view, callbacks);
        this.titleTextView = (HwTextView) view.findViewById(R.id.title_text_view);
        this.contentTextView = (HwTextView) view.findViewById(R.id.content_text_view);
    }

    /**
     * Status 1 cards show neither title nor content.
     */
    private void setContentCreateNewCard(UiItem uiItem) {
        this.titleTextView.setVisibility(View.GONE);
        this.contentTextView.setVisibility(View.GONE);
    }

    private void setContentUpdateCard(UiItem uiItem) {
        String content;
        if (uiItem.hasThumbnail) {
            this.contentTextView.setVisibility(View.GONE);
        } else {
            this.contentTextView.setVisibility(View.VISIBLE);
            this.titleTextView.setMaxLines(2);
        }
        String fromDesc = uiItem.fromDesc;
        int type = uiItem.type;
        // Type 10 uses the summary field of the description JSON, or the separately stored note
        // text when the description is empty.
        if (type == 10) {
            if (TextUtils.isEmpty(fromDesc)) {
                setNoteContent(uiItem);
                return;
            } else {
                content = UiUtils.getJsonString(fromDesc, "summary");
                this.contentTextView.setText(content);
            }
        } else if (type == 12) {
            if (type == 12 && "".equals(uiItem.uri) && uiItem.fromType == 7) {
                // A still-running lookup is cancelled first, so only the newest result writes the
                // text.
                if (this.imageLoadDisposable != null && !this.imageLoadDisposable.isDisposed()) {
                    this.imageLoadDisposable.getClass();
                    DisposableHelper.dispose(this.imageLoadDisposable);
                    this.imageLoadDisposable = null;
                }
                Scheduler configBase = Schedulers.instance;
                Observable observable = RxUtils.onAssembly(new MapFunction(RxSource.fromCallable(new WorkTaskCallable(4, this.itemView.getContext(), "com.tencent.mm")).subscribeOn(Schedulers.instance).observeOn(MainScheduler.get()), (CompletionAction) () -> this.imageLoadDisposable = null, 1));
                // The result is WeChat's app label; the content reads as an unsaved WeChat document.
                CallbackObserver callbackObserver = new CallbackObserver(label -> {
                    String subtitle = this.itemView.getContext().getString(StringResources2.unsave_doc_subtitle, label);
                    this.contentTextView.setText(subtitle);
                    bindTextViews(uiItem, subtitle);
                }, FieldElement.errorConsumer, FieldElement.emptyAction);
                observable.subscribe(callbackObserver);
                this.imageLoadDisposable = callbackObserver;
                return;
            }
            setWebUrlItem(uiItem);
            return;
        } else if (!TextUtils.isEmpty(fromDesc)) {
            content = UiUtils.getJsonString(fromDesc, "summary");
            this.contentTextView.setText(content);
        } else {
            content = "";
        }
        // Reached only by the summary and empty-content paths; the async paths call bindTextViews
        // when their result arrives.
        bindTextViews(uiItem, content);
    }

    private void setImageHeight(HwImageView hwImageView) {
        ViewGroup.LayoutParams layoutParams = hwImageView.getLayoutParams();
        // Height keeps a 16:9 ratio over the item width minus a margin on each side. For example,
        // a width of 1000 and a margin of 40 gives (1000 - 80) * 9 / 16 = 517 after integer
        // division.
        layoutParams.height = ((this.itemWidth - (this.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.custom_dp_16) * 2)) * 9) / 16;
        hwImageView.setLayoutParams(layoutParams);
    }

    private void setNoteContent(UiItem uiItem) {
        // Text already on the item is used directly; otherwise the note is looked up by uuid on
        // the computation scheduler.
        if (!TextUtils.isEmpty(uiItem.extraText)) {
            this.contentTextView.setText(uiItem.extraText);
            bindTextViews(uiItem, uiItem.extraText);
            return;
        }
        CallbackObserver callbackObserver = this.noteDisposable;
        if (callbackObserver != null && !callbackObserver.isDisposed()) {
            this.noteDisposable.getClass();
            DisposableHelper.dispose(this.noteDisposable);
            this.noteDisposable = null;
        }
        Scheduler configBase = Schedulers.instance;
        Observable observable = RxUtils.onAssembly(new MapFunction(RxSource.fromCallable(new WorkspaceItemLookupCallable(uiItem.uuid, 4)).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(MainScheduler.get()), (CompletionAction) () -> this.noteDisposable = null, 1));
        // The note text is shown as the card's content.
        CallbackObserver noteObserver = new CallbackObserver(text -> {
            this.contentTextView.setText((String) text);
            bindTextViews(uiItem, (String) text);
        }, FieldElement.errorConsumer, FieldElement.emptyAction);
        observable.subscribe(noteObserver);
        this.noteDisposable = noteObserver;
    }

    private void setWebUrlItem(UiItem uiItem) {
        HwImageView hwImageView = (HwImageView) this.itemView.findViewById(R.id.holder_image);
        // The thumbnail source comes from UiUtils, and the completion action given here does
        // nothing.
        Observable observable = RxUtils.onAssembly(new MapFunction(UiUtils.loadThumbnailObservable(uiItem), (CompletionAction) () -> { }, 1));
        // Errors go to the same consumer type, using mode 1. The load is kept so that a rebind
        // cancels it like the other type 12 load.
        CallbackObserver callbackObserver = new CallbackObserver(new OfflineImageConsumer(this, hwImageView, uiItem, 0), new OfflineImageConsumer(this, hwImageView, uiItem, 1), FieldElement.emptyAction);
        observable.subscribe(callbackObserver);
        this.imageLoadDisposable = callbackObserver;
    }

    @Override
    public final void bind(ShowListViewModel showListViewModel, UiItem uiItem, ItemClickHandler progressCallback, View.OnDragListener onDragListener) {
        super.bind(showListViewModel, uiItem, progressCallback, onDragListener);
        // Clearing the text first keeps a recycled holder from showing the previous item's content
        // while a load is pending.
        this.contentTextView.setText("");
        if (this.imageLoadDisposable != null && !this.imageLoadDisposable.isDisposed()) {
            DisposableHelper.dispose(this.imageLoadDisposable);
            this.imageLoadDisposable = null;
        }
        if (this.noteDisposable != null && !this.noteDisposable.isDisposed()) {
            DisposableHelper.dispose(this.noteDisposable);
            this.noteDisposable = null;
        }
        int status = uiItem.status;
        // Status 0 builds the update card and status 1 the create-new card; any other status keeps
        // only the reset done above.
        if (status != 0) {
            if (status == 1) {
                setContentCreateNewCard(uiItem);
                return;
            }
            return;
        }
        setContentUpdateCard(uiItem);
    }

    public final void bindTextViews(UiItem uiItem, String content) {
        String name = uiItem.name;
        // An empty name leaves the title view's current text and visibility unchanged.
        if (!TextUtils.isEmpty(name)) {
            this.titleTextView.setText(new SpannableString(name));
            this.titleTextView.setVisibility(View.VISIBLE);
        }
        HwImageView hwImageView = (HwImageView) this.itemView.findViewById(R.id.holder_image);
        // Four cases by thumbnail and content. Both present gives two content lines and a visible
        // image, and content only gives three lines. Thumbnail only shows the image and hides the
        // content, and neither hides the content.
        if (uiItem.hasThumbnail && !TextUtils.isEmpty(content)) {
            this.contentTextView.setMaxLines(2);
            hwImageView.setVisibility(View.VISIBLE);
        } else if (!uiItem.hasThumbnail && !TextUtils.isEmpty(content)) {
            this.contentTextView.setMaxLines(3);
        } else if (uiItem.hasThumbnail && TextUtils.isEmpty(content)) {
            hwImageView.setVisibility(View.VISIBLE);
            this.contentTextView.setMaxLines(0);
            this.contentTextView.setVisibility(View.GONE);
        } else {
            this.contentTextView.setMaxLines(0);
            this.contentTextView.setVisibility(View.GONE);
        }
    }
}
