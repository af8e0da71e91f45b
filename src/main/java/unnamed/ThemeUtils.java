package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtils {
  /**
   * Delegates unchanged to ThemeUtilsApi29. This class adds no behaviour of its own.
   */
  public static void rebase(Resources.Theme theme) {
    ThemeUtilsApi29.rebase(theme);
  }
}
