package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * items and selection are typed Object. applyTo casts both to HashSet, and accept casts items to
 * ArrayList and selection to Context, so a mismatch throws ClassCastException.
 */
public final class DialogCallback implements ThrowingConsumer, Consumer3 {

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
        // Valid when groupType is non-zero or either set is non-empty. When groupType is non-zero,
        // the sets are never cast.
        listCallback.onValidChanged(this.groupType != 0 || !((HashSet) this.items).isEmpty() || !((HashSet) this.selection).isEmpty());
    }

    @Override
    public void accept(Object obj) {
        Pair result = (Pair) obj;
        Logger4.log("DialogUtils", "handleNewGroupDialogOk " + result.first);
        // Only a first value of 0 adds items; other results are only logged.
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
}
