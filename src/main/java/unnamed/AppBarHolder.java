/*
 * Builds the floating-window version of the app bar inside a MainView. The constructor hides the
 * standard app bar, shows the floating one, looks up every child view once and keeps it in a final
 * field. After that, the public setters only change text, icons, visibility and click listeners on
 * those cached views. The constructor also reads one boolean preference, which only decides
 * whether a statistics report is sent.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.hihonor.collectcenter.view.main.MainView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class AppBarHolder {
    public final HwImageView endIcon;
    public final HwImageView startIcon;
    public final ViewGroup appBarContainer;
    public final HwTextView title;
    public final HwImageView filterIcon;
    public final HwImageView searchIcon;
    public final HwImageView minimizeIcon;
    public final HwImageView moreIcon;
    public final View tipsContainer;

    public AppBarHolder(MainView mainView) {
        // Only one of the two app bar layouts stays visible. Every later lookup goes through
        // appBarContainer, so the ids resolve inside the floating layout and not the hidden one.
        View appbarContent = mainView.findViewById(ViewIds.appbar_container);
        appbarContent.setVisibility(View.GONE);
        appBarContainer = mainView.findViewById(ViewIds.float_win_appbar_container);
        appBarContainer.setVisibility(View.VISIBLE);
        title = appBarContainer.findViewById(ViewIds.title);
        title.setScreenReaderFocusable(true);
        title.setAutoTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        title.setAutoTextInfo(12, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_DIP);
        startIcon = appBarContainer.findViewById(ViewIds.start_icon);

        endIcon = appBarContainer.findViewById(ViewIds.end_icon);

        moreIcon = appBarContainer.findViewById(ViewIds.edit_item);
        moreIcon.setImageResource(DrawableResourceIds.ic_appbar_menu_selector20);
        tipsContainer = appBarContainer.findViewById(ViewIds.tips_container);
        tipsContainer.setPadding(0, 0, 0, 0);
        HwImageView redDotView = appBarContainer.findViewById(ViewIds.red_dot_view);
        // The preference defaults to false when the key is absent, so no report is sent until the
        // flag has been stored as true.
        boolean isClickedGuidePopupMenu = AppUtils2.getPrefBooleanOr(
                appBarContainer.getContext(),"collectcenter","clicked_guide_popup_menu",
                false);
        if (isClickedGuidePopupMenu) {
            StatisticsReporter.report(appBarContainer.getContext());
        }
        // The red dot is hidden whatever the preference holds; the preference affects only the
        // report above.
        redDotView.setVisibility(View.GONE);

        filterIcon = appBarContainer.findViewById(ViewIds.filter_item);
        searchIcon = appBarContainer.findViewById(ViewIds.search_item);
        minimizeIcon = appBarContainer.findViewById(ViewIds.minimiz_item);
    }

    public void setTitle(String txt) {
        if (title != null) {
            title.setText(txt);
        }
    }

    public void setMoreClickListener(OnClickListener listener) {
        moreIcon.setOnClickListener(listener);
    }

    public void setMoreVisibility(int visibility) {
        moreIcon.setVisibility(visibility);
    }

    /**
     * The drawable and listener are applied even when visible is false, so they are already in
     * place if the icon is shown later. Passing null clears either one.
     */
    public void setEndIcon(boolean visible, Drawable endIconDrable,
        OnClickListener endClickListener) {
        HwImageView icon = this.endIcon;
        if (icon == null) {
            return;
        }
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        icon.setImageDrawable(endIconDrable);
        icon.setOnClickListener(endClickListener);
    }

    /**
     * Works the same way as setEndIcon, but on startIcon, even though the parameters carry
     * end-icon names.
     */
    public void setStartIcon(boolean visible, Drawable endIconDrable,
        OnClickListener endClickListener) {
        HwImageView icon = this.startIcon;
        if (icon == null) {
            return;
        }
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        icon.setImageDrawable(endIconDrable);
        icon.setOnClickListener(endClickListener);
    }

    /**
     * Ignores newConfig: every configuration change hides the minimize icon.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        minimizeIcon.setVisibility(View.GONE);
    }

    /**
     * These setters touch no other state, so they can be called in any order after construction.
     */
    public void setFilterClickListener(OnClickListener listener) {
        filterIcon.setOnClickListener(listener);
    }

    public void setSearchClickListener(OnClickListener listener) {
        searchIcon.setOnClickListener(listener);
    }
}
