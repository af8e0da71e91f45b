/*
 * Click handler for one row of a single-choice list of move targets. It toggles the row's check,
 * stores or clears the chosen id in the adapter, and then enables the host activity's confirm
 * control only while some id is stored.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.manage.move.MoveMainActivity;

public final class MoveSelectClickListener implements View.OnClickListener {
    public final MoveTargetAdapter host;

    public final CheckableItem selector;
    public final MoveItemInfo itemInfo;

    public MoveSelectClickListener(MoveTargetAdapter host, CheckableItem selector, MoveItemInfo itemInfo) {
        this.host = host;
        this.selector = selector;
        this.itemInfo = itemInfo;
    }

    @Override
    public final void onClick(View view) {
        MoveTargetAdapter adapter = host;
        // The chosen row id lives in adapter.subtitle, and empty means nothing is selected.
        boolean isEmpty = TextUtils.isEmpty(adapter.subtitle);
        MoveItemInfo itemInfo = this.itemInfo;
        CheckableItem selector = this.selector;
        // Nothing is chosen yet, so this row is checked and its id stored.
        if (isEmpty) {
            selector.setChecked(true);
            adapter.subtitle = itemInfo.id;
        } else if (adapter.subtitle.equals(itemInfo.id)) {
            // Tapping the row that is already chosen unchecks it and clears the choice.
            selector.setChecked(false);
            adapter.subtitle = "";
        } else {
            // A different row was chosen, so the activity unchecks every row before this one is
            // checked. With a null activity, the previously checked row keeps its check.
            MoveMainActivity activity = adapter.activity;
            if (activity != null) {
                activity.uncheckAllItems();
            }
            selector.setChecked(true);
            adapter.subtitle = itemInfo.id;
        }
        // Runs after every branch. Tapping the same row twice therefore disables confirm, and any
        // new selection enables it.
        MoveMainActivity activity = adapter.activity;
        if (activity != null) {
            activity.setConfirmEnabled(!TextUtils.isEmpty(adapter.subtitle));
        }
    }
}
