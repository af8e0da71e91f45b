/*
 * Menu builder whose addSubMenu creates the menu item, attaches to it a SubMenuImpl tied to this
 * builder, and returns that submenu.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public class SubMenuAwareMenuBuilder extends MenuBuilder {
    public SubMenuAwareMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence charSequence) {
        // The cast relies on addInternal returning a MenuItemImpl, which is the type that
        // setSubMenu is called on.
        MenuItemImpl menuItemImpl = (MenuItemImpl) addInternal(groupId, itemId, order, charSequence);
        SubMenuImpl subMenuImpl = new SubMenuImpl(getContext(), this, menuItemImpl);
        menuItemImpl.setSubMenu(subMenuImpl);
        return subMenuImpl;
    }
}
