/*
 * Routes one click listener to one of four behaviours chosen by mode. The behaviours are
 * forwarding a dialog button press, toggling an item switch and submitting its state, toggling a
 * single-choice move target, and opening the auto-collect app list from a preview tip. target and
 * listener hold the objects each behaviour needs and are cast to the types that mode expects, so a
 * mismatched pair fails with ClassCastException on the first click.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.collectcenter.settings.enhance.IntellInfoManagementActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

import java.util.ArrayList;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 are handled explicitly, and every other value
     * takes the preview-tip branch.
     */
    public final int mode;
    public final Object target;
    public final Object listener;

    public ClickDispatcher2(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.target = obj;
        this.listener = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Forwards the press to the wrapped dialog listener as button index 0, passing the
                // controller's dialog.
                DialogController dialogController = (DialogController) this.target;
                ((DialogInterface.OnClickListener) this.listener).onClick(dialogController.dialog, 0);
                return;
            case 1:
                SwitchItemHolder switchItemHolder = (SwitchItemHolder) this.target;
                // The progress bar replaces the switch while the change is pending; resultCallback
                // is given the stateHandler, the item info, the bar and the switch so the outcome
                // can be applied to them.
                switchItemHolder.progressBar.setVisibility(View.VISIBLE);
                switchItemHolder.switchView.setVisibility(View.GONE);
                // isChecked is read from the switch at click time and is stored on the item info
                // before the submit, so the info already carries the requested state.
                boolean isChecked = switchItemHolder.switchView.isChecked();
                ItemHolderInfo itemHolderInfo = (ItemHolderInfo) this.listener;
                itemHolderInfo.selected = isChecked;
                SwitchItemAdapter adapter = switchItemHolder.adapter;
                ItemSwitchListener switchListener = adapter.switchListener;
                ViewDataManager stateHandler = adapter.stateHandler;
                HwProgressBar progressBar = switchItemHolder.progressBar;
                HwSwitch switchView = switchItemHolder.switchView;
                LambdaConsumer resultCallback = new LambdaConsumer(stateHandler, itemHolderInfo, progressBar, switchView);
                IntellInfoManagementActivity managementActivity =
                        switchListener.activity.dataManager.activity;
                Logger4.info("ViewDataManager", "click packageName:" + itemHolderInfo.key + ", isChecked: " + isChecked);
                try {
                    boolean serviceEnabled = SystemUtils.isServiceEnabled(managementActivity);
                    // Turning an item on while the overall service is off first enables the
                    // service; turning an item off never touches the service.
                    if (isChecked && !serviceEnabled) {
                        ServiceSwitchManager.getInstance().setServiceEnabled(managementActivity, true, false, null);
                    }
                    SystemUtils.submitSwitchState(managementActivity, itemHolderInfo, isChecked, resultCallback);
                } catch (SecurityException e) {
                    // A SecurityException from either call is delivered to resultCallback as
                    // FALSE.
                    Logger4.error("ViewDataManager", "submit switch state to cloud failed");
                    resultCallback.accept(Boolean.FALSE);
                }
                // The report runs after both success and failure, carrying the requested state and
                // the item title.
                DataReportUtils.reportDataAsync(1, 3, isChecked, String.valueOf(itemHolderInfo.title));
                return;
            case 2:
                MoveTargetAdapter moveTargetAdapter = (MoveTargetAdapter) this.target;
                // subtitle doubles as the selection marker: empty means unchecked, and
                // CHECKED_ITEM_ID_MOVE_UP means this target is checked. Example: a first click on
                // an empty subtitle checks the item and enables confirm; a second click finds the
                // marker, unchecks the item, clears subtitle and disables confirm.
                if (TextUtils.isEmpty(moveTargetAdapter.subtitle)) {
                    ((CheckableItem) this.listener).setChecked(true);
                    moveTargetAdapter.subtitle = "CHECKED_ITEM_ID_MOVE_UP";
                } else {
                    // For any other non-empty subtitle, the activity's uncheckAllItems runs before
                    // this item is checked and marked.
                    if (!TextUtils.equals(moveTargetAdapter.subtitle, "CHECKED_ITEM_ID_MOVE_UP")) {
                        MoveMainActivity moveMainActivity = moveTargetAdapter.activity;
                        if (moveMainActivity != null) {
                            moveMainActivity.uncheckAllItems();
                        }
                        ((CheckableItem) this.listener).setChecked(true);
                        moveTargetAdapter.subtitle = "CHECKED_ITEM_ID_MOVE_UP";
                        MoveMainActivity moveMainActivity2 = moveTargetAdapter.activity;
                        if (moveMainActivity2 != null) {
                            moveMainActivity2.setConfirmEnabled(!TextUtils.isEmpty(moveTargetAdapter.subtitle));
                        }
                        return;
                    }
                    ((CheckableItem) this.listener).setChecked(false);
                    moveTargetAdapter.subtitle = "";
                }
                // Confirm is enabled exactly when subtitle is non-empty after the toggle; with no
                // activity, the state still changes but no button is updated.
                MoveMainActivity moveMainActivity22 = moveTargetAdapter.activity;
                if (moveMainActivity22 != null) {
                    moveMainActivity22.setConfirmEnabled(!TextUtils.isEmpty(moveTargetAdapter.subtitle));
                    return;
                }
                return;
            default:
                // If the activity reference is already cleared, the click does nothing and the
                // bubble stays up.
                Activity activity = ((PreviewActivity) this.target).activityRef.get();
                if (activity != null) {
                    Logger4.info("PreviewActivity", "showAutoCollectTips onClick");
                    ((HnBubblePop) this.listener).dismiss();
                    // The element action is reported with an empty list before the app list is
                    // opened from the same activity.
                    ReportHelper.reportUserElementAction(new ArrayList(), 56, 100, 0);
                    CommonUtilMethod.jumpToAutoCollectAppList(activity);
                    return;
                }
                return;
        }
    }
}
