/*
 * Builds one log tag from "BatteryChrgTracker" at class load and stores it only after a non-null
 * check.
 */
package unnamed;

public abstract class BatteryChargeLog {
  public static final String tag;

  static {
    String str = CollectItemHelper.makeTag("BatteryChrgTracker");
    CommonUtils3.requireNonNullNamed(str, "tagWithPrefix(\"BatteryChrgTracker\")");
    tag = str;
  }
}
