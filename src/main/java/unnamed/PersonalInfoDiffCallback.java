package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Compares personal-info sections by key. A changed section is rebound only in the parts that
 * changed: the payload Bundle names them (items_changed, add_cards_changed, cards_changed,
 * edit_mode_changed), as PersonalInfoAdapter's partial bind reads them.
 */
public final class PersonalInfoDiffCallback extends DiffUtil.ItemCallback<ParamSpec> {
    @Override
    public boolean areItemsTheSame(ParamSpec oldItem, ParamSpec newItem) {
        return Objects.equals(oldItem.name, newItem.name);
    }

    @Override
    public boolean areContentsTheSame(ParamSpec oldItem, ParamSpec newItem) {
        return getChangePayload(oldItem, newItem) == null
                && Objects.equals(oldItem.description, newItem.description);
    }

    @Override
    public Object getChangePayload(ParamSpec oldItem, ParamSpec newItem) {
        Bundle changes = new Bundle();
        if (!Objects.equals(oldItem.items, newItem.items)) {
            changes.putBoolean("items_changed", true);
        }
        if (!Objects.equals(oldItem.extras, newItem.extras)) {
            changes.putBoolean("add_cards_changed", true);
        }
        if (!Objects.equals(oldItem.values, newItem.values) || oldItem.checked != newItem.checked
                || oldItem.flagged != newItem.flagged) {
            changes.putBoolean("cards_changed", true);
        }
        if (oldItem.enabled != newItem.enabled) {
            changes.putBoolean("edit_mode_changed", true);
        }
        return changes.isEmpty() ? null : changes;
    }
}
