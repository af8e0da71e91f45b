/*
 * Presents five existing views inside an anchor view as an Android Menu, so callers can drive them
 * through the standard Menu API. The constructor registers share, move, delete, new group and
 * rename actions by view id. Each add finds the matching HwTextView, tints its drawables, wires
 * its click listener and appends a CollectMenuItem to the items list, which findItem, getItem,
 * size and the remove methods then read or edit. Many other Menu operations throw
 * UnsupportedMenuException, and an edit button forwards its clicks to the same callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class CollectActionMenu implements Menu {
    /**
     * Holds items in add order, so getItem(0) is the share action right after construction;
     * duplicate ids are not rejected.
     */
    public final ArrayList<MenuItem> items = new ArrayList<>();

    public final View anchorView;

    public final HwTextView editButton;

    public final ClickCallback callback;

    public CustomPopupMenu listener;

    @Override
    public final MenuItem add(CharSequence title) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final SubMenu addSubMenu(CharSequence title) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final MenuItem add(int title) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final SubMenu addSubMenu(int title) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        // A missing view yields null; the item is still created and listed, only without tint or
        // click handling.
        final HwTextView actionItem = anchorView.findViewById(itemId);
        final CollectMenuItem item = new CollectMenuItem(groupId, itemId, order, title, actionItem);
        if (actionItem != null) {
            // Drawable tint follows the label's color state list, so icon and text share one color
            // for each view state.
            TextViewFeatures.setCompoundDrawableTintList(actionItem, actionItem.getTextColors());
            // A tap runs the item through the menu's callback (ActionClickListener3's menu-item case).
            actionItem.setOnClickListener(new ActionClickListener3(27, this, item));
        }
        items.add(item);
        return item;
    }

    @Override
    public final SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final MenuItem add(int groupId, int itemId, int order, int titleRes) {
        // Resolves the title through the application instance, which must already be set when this
        // menu is built.
        return add(groupId, itemId, order, CollectCenterApplication.instance.getString(titleRes));
    }

    public CollectActionMenu(View view, ClickCallback clickCallback) {
        anchorView = view;
        // Both fields are set before the add calls below, because add looks its views up in
        // anchorView.
        callback = clickCallback;

        add(ViewIds.collect_group, ViewIds.collect_share, NONE, StringIds.share_or_export);
        add(ViewIds.collect_group, ViewIds.collect_menu_move, NONE, StringIds.menu_move);
        add(ViewIds.collect_group, ViewIds.collect_delete, NONE, StringIds.menu_delete);
        add(ViewIds.collect_group, ViewIds.collect_menu_create_new_group, NONE, StringIds.create_new_group);
        add(ViewIds.collect_group, ViewIds.collect_menu_rename, NONE, StringIds.rename_item);

        // Looked up only after the five actions are added; the lambda reads the callback field
        // each time it is clicked.
        editButton = anchorView.findViewById(ViewIds.edit_item);
        editButton.setOnClickListener(v -> callback.onPopupMenuButtonClicked(v));
    }

    @Override
    public final int addIntentOptions(
            int groupId, int itemId, int order, ComponentName caller, Intent[] children, Intent intentOptions, int flags,
            MenuItem[] outOpt
    ) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final void clear() {
        // Empties only the list; the views stay visible with their listeners, and findItem then
        // returns null for every id.
        items.clear();
    }

    @Override
    public final void close() {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final MenuItem findItem(int id) {
        // Scans in add order and returns the first item whose id matches, or null when none does.
        return items.stream()
                .filter(menuItem -> menuItem.getItemId() == id)
                .collect(Collectors.toList())
                .stream()
                .findFirst()
                .orElse(null);
    }

    @Override
    public final MenuItem getItem(int index) {
        // Indexes straight into the list, so an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return items.get(index);
    }

    @Override
    public final boolean hasVisibleItems() {
        // Reports true even after clear() or removals empty the list, and whatever the anchor's
        // visibility.
        return true;
    }

    @Override
    public final boolean isShortcutKey(int keyCode, KeyEvent event) {
        throw new UnsupportedMenuException("not implements");
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (editButton != null) {
            // Resets the label to the menu_more string resource; the configuration argument is not
            // inspected.
            editButton.setText(StringIds.menu_more);
        }
    }

    @Override
    public final boolean performIdentifierAction(int id, int flags) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final void removeGroup(int groupId) {
        // Removes list entries only; the matching views keep their click listeners and stay on
        // screen.
        items.removeIf(menuItem -> menuItem.getGroupId() == groupId);
    }

    @Override
    public final void removeItem(int id) {
        items.removeIf(menuItem -> menuItem.getItemId() == id);
    }

    @Override
    public final void setGroupCheckable(int groupId, boolean checkable, boolean exclusive) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final void setGroupEnabled(int groupId, boolean enabled) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final void setGroupVisible(int groupId, boolean visible) {
        // The groupId is ignored: hiding any group hides the whole anchor view, edit button
        // included, since that button is found inside it.
        anchorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setQwertyMode(boolean isQwerty) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public final int size() {
        // Counts listed items, e.g. 5 after construction and fewer after removeItem or
        // removeGroup.
        return items.size();
    }
}
