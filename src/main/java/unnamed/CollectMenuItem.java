/*
 * Adapts one HwTextView to Android's MenuItem interface, so code written against menu items can
 * drive a plain text view. Title, icon, enabled, checked and visibility setters forward to the
 * view. Getters return the stored id, order, title and enabled values, and visibility is read from
 * the view each time. Features with no text-view counterpart throw UnsupportedMenuException, while
 * shortcut, expand and check queries return fixed defaults. The view may be null: setters then
 * update only the stored fields and still return this for chaining.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 收集菜单项
 * 描述：包装一个{@link TextView}并替换 MenuItem方便使用
 */
public final class CollectMenuItem implements MenuItem {
    /**
     * Renders the item and may be null, so every method that touches it checks first and leaves
     * the view alone when it is absent.
     */
    public final HwTextView textView;
    public final int groupId;
    public final int itemId;
    public final int order;
    /**
     * Always holds a String produced by String.valueOf or getString, so a null title passed to
     * setTitle is stored as the text "null".
     */
    public String title;
    /**
     * Kept apart from the view so isEnabled answers even when textView is null.
     */
    public boolean enabled = true;
    /**
     * Updated only by setShowAsAction; the constructor does not apply this default to the view, so
     * the initial visibility is whatever the view already has.
     */
    public int showAsAction = SHOW_AS_ACTION_ALWAYS;

    /**
     * 构造函数
     *
     * @param groupId 组ID
     * @param itemId item ID
     * @param order 顺序
     * @param title 标题
     * @param textView 显示该菜单项的文本控件
     */
    public CollectMenuItem(int groupId, int itemId, int order, CharSequence title, HwTextView textView) {
        this.textView = textView;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        // textView is assigned before this call, so the title goes straight into the view's text
        // and tooltip.
        setTitle(title);
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public ActionProvider getActionProvider() {
        // Features the wrapped view cannot represent throw instead of returning a placeholder, and
        // each unsupported setter below does the same.
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public View getActionView() {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public char getAlphabeticShortcut() {
        // A zero char reports that there is no shortcut; the shortcut setters throw, so this value
        // never changes.
        return (char) 0;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public Drawable getIcon() {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public Intent getIntent() {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public char getNumericShortcut() {
        return (char) 0;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public SubMenu getSubMenu() {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getTitleCondensed() {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isVisible() {
        // With no view the item counts as hidden, and both GONE and INVISIBLE count as not
        // visible.
        if (textView == null) {
            return false;
        }
        return textView.getVisibility() == View.VISIBLE;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setActionView(View view) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setActionView(int resId) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        if (textView != null) {
            // The checked state is stored only as the view's selected flag, which selector-based
            // backgrounds can use to draw it.
            textView.setSelected(checked);
        }
        return this;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        // The field is updated before the null check, so isEnabled reflects the call even without
        // a view.
        this.enabled = enabled;
        if (textView != null) {
            textView.setEnabled(enabled);
        }
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        if (textView == null) {
            return this;
        }
        // setCompoundDrawables draws a drawable at its existing bounds, so empty bounds are first
        // set to the intrinsic size, while bounds already set are kept. A null icon skips this
        // step and clears the drawable above the text.
        if (icon != null && icon.getBounds().isEmpty()) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        // left, top, right, bottom
        textView.setCompoundDrawables(null, icon, null, null);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        if (textView == null) {
            return this;
        }
        // The drawable is resolved with the application-wide context, and the null check above
        // avoids loading one when there is no view to show it.
        setIcon(AppCompatResources.getDrawable(CollectCenterApplication.instance, iconRes));
        return this;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        this.showAsAction = actionEnum;
        // Only ALWAYS and NEVER are handled, mapping to VISIBLE and GONE; any other value,
        // including combined flags, reaches the default branch and throws.
        switch (actionEnum) {
            case SHOW_AS_ACTION_ALWAYS:
                setVisible(true);
                break;
            case SHOW_AS_ACTION_NEVER:
                setVisible(false);
                break;
            default:
                throw new UnsupportedMenuException("not implement this case");
        }
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        // Delegates so that the same two-value rule applies, then returns this for chaining.
        setShowAsAction(actionEnum);
        return this;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        // String.valueOf turns a null CharSequence into "null" instead of failing.
        this.title = String.valueOf(title);
        if (textView == null) {
            return this;
        }
        textView.setText(this.title);
        // The tooltip carries the full title as well, so it can still be read when the text does
        // not fit.
        textView.setTooltipText(this.title);
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // Resolved against the application instance; this overload sets only the view's text and
        // leaves the tooltip unchanged.
        this.title = CollectCenterApplication.instance.getString(title);
        if (textView == null) {
            return this;
        }
        textView.setText(this.title);
        return this;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        throw new UnsupportedMenuException("not implements");
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        if (textView == null) {
            return this;
        }
        // Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout space.
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
