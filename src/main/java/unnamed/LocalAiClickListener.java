/*
 * Click listener bound to a LocalAiViewHolder. Its action code routes each click to one of four
 * static handlers on the holder, passing the holder and the clicked view. Codes 0, 1 and 2 pick
 * dedicated handlers, and any other code, negatives included, falls to onClickOther.
 */
package unnamed;

import android.view.View;

import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolder;

public final class LocalAiClickListener implements View.OnClickListener {
    public final int action;
    public final LocalAiViewHolder holder;

    public LocalAiClickListener(LocalAiViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LocalAiViewHolder holder = this.holder;
        switch (action) {
            case 0:
                LocalAiViewHolder.onClickView(holder, view);
                return;
            case 1:
                LocalAiViewHolder.handleCommemorativePoster(holder, view);
                return;
            case 2:
                LocalAiViewHolder.onClickBtn(holder, view);
                return;
            default:
                LocalAiViewHolder.onClickOther(holder, view);
                return;
        }
    }
}
