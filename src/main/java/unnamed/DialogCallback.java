/*
 * One object acts as a valid-state listener, a result consumer and a dialog button listener, each
 * reading the shared fields through its own casts. applyTo needs HashSets in items and selection,
 * accept needs an ArrayList and a Context, and onClick needs an Activity in selection. So the
 * constructor used and the values passed to it decide which role can run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;

public final class DialogCallback implements ThrowingConsumer, ListenerConsumer, DialogInterface.OnClickListener {

    /**
     * Read only by onClick, where 7 picks accept and any other value cancels.
     */
    public final int kind;

    public final int groupType;

    public final Object items;

    public final Object selection;

    public DialogCallback(androidx.fragment.app.Fragment host, View view, int groupType, int kind) {
        this.kind = kind;
        this.items = host;
        this.selection = view;
        this.groupType = groupType;
    }

    @Override
    public void applyTo(Object obj) {
        ListCallback listCallback = (ListCallback) obj;
        // Valid when groupType is non-zero or either set has entries; groupType 0 with both sets
        // empty gives false.
        listCallback.onValidChanged(this.groupType != 0 || !((HashSet) this.items).isEmpty() || !((HashSet) this.selection).isEmpty());
    }

    @Override
    public void accept(Object obj) {
        Pair result = (Pair) obj;
        Logger4.log("DialogUtils", "handleNewGroupDialogOk " + result.first);
        // Only a first element of 0 is reported, using the window type of the activity behind the
        // selection context.
        if (((Integer) result.first).intValue() == 0) {
            int count = ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext((Context) this.selection));
            ReportHelper.reportUserElementAction((ArrayList) this.items, (int) this.groupType, 0, count);
        }
    }

    public DialogCallback(int groupType, AbstractCollection collection, Object obj, int kind) {
        this.kind = kind;
        this.groupType = groupType;
        this.items = collection;
        this.selection = obj;
    }

    /**
     * Buttons of the full-screen window's authorization dialog (selection is that activity):
     * kind 7 accepts and turns the service on, kind 6 refuses; both close the dialog and leave the
     * window open.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = (Activity) this.selection;
        if (this.kind == 7) {
            Logger4.info("FullScreenWindowActivity_TAG", "auth dialog accept");
            ServiceSwitchManager.getInstance().setServiceEnabled(activity, true, false, null);
            ServiceSwitchManager.getInstance().submitSwitchStates(activity, EnhancedServiceUtil.buildSwitchItems(activity), null);
        } else {
            Logger4.info("FullScreenWindowActivity_TAG", "auth dialog cancel");
        }
        dialog.dismiss();
    }
}
