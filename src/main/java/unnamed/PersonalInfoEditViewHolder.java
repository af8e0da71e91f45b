package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * One person row of the personal-info edit list (item_personal_info_edit): the part pressed to
 * drag the row, the delete button, the avatar or its initial, the name and the divider.
 */
public final class PersonalInfoEditViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final View actionView;
    public final HwImageView avatarView;
    public final HwTextView initialView;
    public final HwTextView nameView;
    public final View dividerView;

    public PersonalInfoEditViewHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(ViewIds.personal_info_dragView);
        actionView = itemView.findViewById(ViewIds.iv_delete);
        avatarView = itemView.findViewById(ViewIds.iv_user_avatar);
        initialView = itemView.findViewById(ViewIds.tv_user_default_avatar);
        nameView = itemView.findViewById(ViewIds.tv_user_name);
        dividerView = itemView.findViewById(ViewIds.item_divider);
    }
}
