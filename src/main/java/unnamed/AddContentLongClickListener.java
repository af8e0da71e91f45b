package unnamed;

import android.view.View;
import android.widget.PopupMenu;

/**
 * A long press on one stored value under an add card: a menu under the row (anchored at its
 * dividing line) to copy or delete that value.
 */
public final class AddContentLongClickListener implements View.OnLongClickListener {
    public final PersonalInfoAdapter adapter;
    public final View anchor;
    public final String text;
    public final ParamSpec section;
    public final int cardIndex;
    public final int contentIndex;

    public AddContentLongClickListener(PersonalInfoAdapter adapter, View anchor, String text, ParamSpec section,
            int cardIndex, int contentIndex) {
        this.adapter = adapter;
        this.anchor = anchor;
        this.text = text;
        this.section = section;
        this.cardIndex = cardIndex;
        this.contentIndex = contentIndex;
    }

    @Override
    public boolean onLongClick(View view) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), anchor != null ? anchor : view);
        popupMenu.getMenu().add(0, ViewIds.action_copy, 0, StringResources2.personal_info_copy);
        popupMenu.getMenu().add(0, ViewIds.action_delete, 1, StringResources2.menu_delete);
        popupMenu.setOnMenuItemClickListener(new PersonalInfoMenuClickListener(adapter, view.getContext(), text,
                section, cardIndex, contentIndex));
        popupMenu.show();
        return true;
    }
}
