package unnamed;

import android.content.res.Resources;

public abstract class ThemeUtils {
  /**
   * Delegates unchanged to ThemeUtils2. This class adds no behaviour of its own.
   */
  public static void rebase(Resources.Theme theme) {
    ThemeUtils2.rebase(theme);
  }
}
