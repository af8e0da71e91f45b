package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;

/**
 * An AlertDialog builder in the given dialog theme; a theme of the system UI kit that this device
 * does not have gives the default dialog theme.
 */
public final class ThemedDialogBuilder extends AlertDialog.Builder {
    public ThemedDialogBuilder(Context context, int themeResId) {
        super(context, hasResource(context, themeResId) ? themeResId : 0);
    }

    private static boolean hasResource(Context context, int resId) {
        try {
            context.getResources().getResourceName(resId);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
