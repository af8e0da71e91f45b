/*
 * Callback for a result carrying a code, a current value and a string.
 */
package unnamed;

public interface PackageFilterResultListener {
  void onResult(int code, int current, String result);
}
