package unnamed;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.DialogInterface;

import com.hihonor.collectcenter.view.common.PermissionDescriptionDialog;

import java.util.function.Consumer;

/**
 * Applied to an optional value, chosen by kind: 6 sets up the action bar of the permission
 * description, 7 and 8 show the given dialog (the personal-info pickers), 9 and 10 close it.
 */
public final class DismissConsumer implements Consumer {
    public final int kind;

    public DismissConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 6:
                PermissionDescriptionDialog.setupActionBar((ActionBar) value);
                return;
            case 7:
            case 8:
                ((Dialog) value).show();
                return;
            case 9:
            case 10:
                ((DialogInterface) value).dismiss();
                return;
            default:
                Logger4.warn("DismissConsumer", "unhandled kind " + this.kind);
                return;
        }
    }
}
