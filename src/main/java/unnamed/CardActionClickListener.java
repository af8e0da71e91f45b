/*
 * Turns a click on a show-list card into a call to UiUtils.handleCardAction. It passes along the
 * view model, view holder, activity, tag string and UiItem captured at construction, and ignores
 * the clicked View.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class CardActionClickListener implements View.OnClickListener {
    public final ShowListViewHolder controller;
    public final FragmentActivity activity;
    public final UiItem callback;
    public final String tag;
    public final ShowListViewModel viewModel;

    /**
     * All five references are stored as given, with no null checks, and each one is read again on
     * every click.
     */
    public CardActionClickListener(ShowListViewModel showListViewModel, ShowListViewHolder showListViewHolder, FragmentActivity fragmentActivity, String str, UiItem uiItem) {
        this.viewModel = showListViewModel;
        this.controller = showListViewHolder;
        this.activity = fragmentActivity;
        this.tag = str;
        this.callback = uiItem;
    }

    @Override
    public final void onClick(View view) {
        ShowListViewHolder showListViewHolder = this.controller;
        FragmentActivity fragmentActivity = this.activity;
        UiUtils.handleCardAction(this.viewModel, showListViewHolder, fragmentActivity, this.tag, this.callback);
    }
}
