/*
 * Binds PersonalInfoHolder items to rows of an editable personal-info list. Each row gets a label
 * chosen from the self flag, the relation or the name, and an avatar loaded with Glide or a
 * one-character initial in its place. It also gets a divider that is hidden on the last row and an
 * action click handed to ActionClickListener3. Partial rebinds with payloads refresh only the
 * divider.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public final class PersonalInfoEditListAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the adapter is used; getItemCount reads it directly.
     */
    public List items;
    public PersonalInfoCallback callback;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PersonalInfoEditViewHolder holder = (PersonalInfoEditViewHolder) viewHolder;
        PersonalInfoHolder item = (PersonalInfoHolder) this.items.get(position);
        // Recycled rows may still be hidden from an earlier self row, so visibility is reset
        // first.
        holder.contentView.setVisibility(View.VISIBLE);
        holder.actionView.setVisibility(View.VISIBLE);
        String label;
        // The label is chosen in order: a fixed self label, then a non-empty relation, then a
        // non-empty name, then a fixed fallback. It is therefore never empty.
        if (item.isSelf) {
            // The self row hides its content and action views, so it cannot be long-pressed or
            // edited.
            holder.contentView.setVisibility(View.INVISIBLE);
            holder.actionView.setVisibility(View.INVISIBLE);
            label = "我";
        } else {
            String relation = item.entity.relation;
            if (relation != null && !relation.isEmpty()) {
                label = item.entity.relation;
            } else {
                String name = item.entity.name;
                if (name != null && !name.isEmpty()) {
                    label = item.entity.name;
                } else {
                    label = "用户";
                }
            }
        }
        String avatar = item.entity.avatar;
        HwImageView avatarView = holder.avatarView;
        HwTextView initialView = holder.initialView;
        if (avatar != null) {
            // The person keeps this row's views, so the load listener can swap avatar and initial.
            item.avatar = avatarView;
            item.defaultAvatar = initialView;
            Glide.with(avatarView.getContext()).load(item.entity.avatar).circleCrop().listener(new AvatarLoadListener(item, 0)).into(avatarView);
        } else {
            // Without an avatar URL the initial view shows instead. With a URL, the load listener
            // decides which view is visible.
            avatarView.setVisibility(View.GONE);
            initialView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(label);
        // Shows the label's last character; for example, a label "AB" gives "B". The label is
        // never empty, so the range is valid.
        initialView.setText(TextUtils.substring(label, label.length() - 1, label.length()));
        View contentView = holder.contentView;
        contentView.setOnLongClickListener(new ViewHolderLongClickListener(holder, 2));
        // Only the final row hides its divider.
        if (position == this.items.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // Sends the adapter and this item to the click handler.
        holder.actionView.setOnClickListener(new ActionClickListener3(19, this, item));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PersonalInfoEditViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_personal_info_edit, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        PersonalInfoEditViewHolder holder = (PersonalInfoEditViewHolder) viewHolder;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (position == this.items.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnCallback(PersonalInfoCallback personalInfoCallback) {
        this.callback = personalInfoCallback;
    }
}
