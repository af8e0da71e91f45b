/*
 * Handles one popup menu choice for a personal-info row. Copy puts text on the clipboard and shows
 * a toast. Delete asks for confirmation in a dialog whose callback receives the row's item,
 * position and view type. Any other choice is only logged, and every click is reported as handled.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * 控件点击回调上下文
 */
public final class PersonalInfoMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public PersonalInfoMenuClickListener(PersonalInfoAdapter owner, Context context, String text, ParamSpec requestContext, int position, int viewType) {
        this.owner = owner;
        this.context = context;
        this.text = text;
        this.item = requestContext;
        this.position = position;
        this.viewType = viewType;
    }

    public final PersonalInfoAdapter owner;
    public final Context context;
    public final String text;
    public final ParamSpec item;
    public final int position;
    public final int viewType;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PersonalInfoAdapter owner = this.owner;
        int itemId = item.getItemId();
        Context context = this.context;
        // The toast appears only when the clipboard service exists; without it, copy silently does
        // nothing.
        if (itemId == ViewIds.action_copy) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is a fixed string; only text is copied.
            ClipData clip = ClipData.newPlainText("label", text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                ToastUtils2.showToast(StringRes.personal_info_copy);
            }
        } else if (itemId == ViewIds.action_delete) {
            // Delete does nothing unless the adapter has a listener; the dialog tip is the
            // quantity string for one item.
            if (owner.listener != null) {
                DialogUtils.showDeleteDialog(context, null, context.getResources().getQuantityString(StringResIds.personal_info_delete_dialog_tip, 1,
                        1), new PersonalInfoDeleteCallback(owner, this.item, this.position, this.viewType));
            }
        } else {
            Logger4.f("PersonalInfosAdapter", "do nothing");
        }
        return true;
    }
}
