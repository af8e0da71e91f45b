/*
 * Calls Theme.rebase, a platform method that exists from API level 29.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtilsApi29 {
    public static void rebase(Resources.Theme theme) {
        theme.rebase();
    }
}
