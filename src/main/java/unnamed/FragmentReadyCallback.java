/*
 * Single-method callback that receives a Fragment through onFragmentReady.
 */
package unnamed;

public interface FragmentReadyCallback {
   void onFragmentReady(androidx.fragment.app.Fragment fragment);
}
