/*
 * Handles clicks on the collection list toolbar for a CollectToolBarControl, reading and writing
 * its view model, activity, view-options listener and popup-menu field. Select-mode actions go to
 * the view model. The search item copies the view model's search scene and tab into the EdPoint
 * singleton, then opens SearchActivity. The view-switch items forward to the options listener and
 * refresh the switch. The overflow path builds a fresh popup menu on each click and stores it back
 * on the control.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;

/**
 * 列表工具栏的点击事件，由 kind 决定处理方式。
 */
public final class ShowListToolBarClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Shared with other listeners; the overflow path replaces its toolbarState with each new menu.
     */
    public final CollectToolBarControl control;

    public ShowListToolBarClickListener(CollectToolBarControl control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final void onClick(View view) {
        // kind is fixed at construction. 0 and 2 (the select-all icon) toggle select all, 1 (the
        // cancel icon) leaves select mode, 3 dispatches on the clicked view's id, and any other
        // value opens the overflow popup menu.
        switch (kind) {
            case 0:
            case 2:
                control.collectViewModel.toggleSelectAll();
                break;
            case 1:
                control.collectViewModel.exitSelectMode();
                break;
            case 3:
                int viewId = view.getId();
                if (viewId == ViewIds.search_item) {
                    Logger4.info("ShowListToolBarControl", "handleSearchItemClick: ");
                    // Scene and tab go to the EdPoint singleton before the launch rather than
                    // being passed as intent extras.
                    EdPoint.getInstance().searchScene = control.collectViewModel.searchScene;
                    EdPoint.getInstance().searchTab = control.collectViewModel.searchTab;
                    Intent intent = new Intent();
                    intent.putExtra("folder_uuid", "");
                    intent.setClassName(control.activity, SearchActivity.class.getName());
                    CollectCenterUtils.startActivitySafely(control.activity, intent, false);
                    control.activity.overridePendingTransition(34209800, 34209808);
                    DataReportUtils.reportClickAction(1);
                } else if (viewId == ViewIds.view_switch_item || viewId == ViewIds.image_view_switch_item) {
                    View.OnClickListener onClickListener = control.viewOptionsClickListener;
                    if (onClickListener != null) {
                        // The listener receives a null view, so it must not rely on its argument.
                        onClickListener.onClick(null);
                    }
                    // The switch is refreshed even when no options listener is set.
                    control.updateViewSwitch(true);
                } else {
                    Logger4.info("ShowListToolBarControl", "do nothing");
                }
                break;
            default:
                // A menu left from an earlier click is dismissed before the new one replaces it,
                // so only one overflow menu is held at a time.
                if (control.toolbarState != null) {
                    control.toolbarState.dismiss();
                }
                DataReportUtils.reportClickAction(2);
                StatisticsReporter.report(12);
                control.toolbarState = CustomPopupMenu.create(view.getContext(), view, true);
                control.toolbarState.addItem(1, 0, view.getContext().getString(StringResources2.menu_exit_full_screen));
                control.toolbarState.addItem(9, 0, view.getContext().getString(StringResources2.filter));
                // A limited menu keeps only exit full screen, filter and recycle; the clipboard,
                // shortcut and settings items are added only when the view model is not limited.
                if (!control.collectViewModel.isLimitedMenu()) {
                    control.toolbarState.addItem(3, 2, view.getContext().getString(StringResources2.clipboard));
                    Context baseInstance = control.activity;
                    // Shortcut creation is offered only while no shortcut exists yet.
                    if (!ShortCutUtils.isShortcutExisting(baseInstance)) {
                        control.toolbarState.addItem(4, 3, view.getContext().getString(StringResources2.shortcut_creation));
                    }
                    // The privacy_dot preference picks both the summary wording and whether a red
                    // dot is drawn.
                    boolean prefBoolean = AppUtils2.getPrefBoolean(baseInstance, "privacy_dot");
                    Drawable redDotDrawable = ContextCompat.getDrawable(baseInstance, DrawableResourceIds.ic_red_dot);
                    String privacySummary = baseInstance.getString(StringResources2.privacy_bubble_detail_change_format,
                            view.getContext().getString(StringResources2.settings),
                            prefBoolean ? baseInstance.getString(StringResources2.privacy_bubble_detail_change_space) : baseInstance.getString(StringResources2.privacy_bubble_detail_change_empty));
                    Logger4.info("ShowListToolBarControl", "settings " + privacySummary);
                    SpannableStringBuilder builder = new SpannableStringBuilder(privacySummary);
                    if (redDotDrawable != null && prefBoolean) {
                        // The drawable gets its intrinsic size as bounds before it is wrapped in a
                        // span. The span covers only the summary's last character; for a
                        // 12-character summary that is [11, 12).
                        redDotDrawable.setBounds(0, 0, redDotDrawable.getIntrinsicWidth(), redDotDrawable.getIntrinsicHeight());
                        ImageSpanAligner span = new ImageSpanAligner(redDotDrawable, 1, 1);
                        builder.setSpan(span, privacySummary.length() - 1, privacySummary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    control.toolbarState.addItem(5, 8, builder);
                }
                control.toolbarState.addItem(8, 7, view.getContext().getString(StringResources2.recycle_title));
                // Item clicks go to a ToolBarActionHandler of kind 5 bound to the same control.
                control.toolbarState.setOnClickListener(new ToolBarActionHandler(control, 5));
                // Right-to-left languages show the menu with position mode 2 instead of 0.
                if (CollectCenterUtils.isRtlLanguage(CollectCenterApplication.baseInstance)) {
                    control.toolbarState.showAt(2, view);
                    return;
                } else {
                    control.toolbarState.showAt(0, view);
                    return;
                }
        }
    }
}
