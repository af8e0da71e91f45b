/*
 * A Fragment base that stores a HeightChangeCallback set from outside and offers an empty
 * onHeightChanged hook to override.
 */
package unnamed;

public class HeightAwareFragment extends androidx.fragment.app.Fragment {
  public HeightChangeCallback heightChangeListener;

  /**
   * Hook for subclasses; does nothing by default.
   */
  public void onHeightChanged() {
  }

  public void setOnHeightChangeListener(HeightChangeCallback heightChangeListener) {
    this.heightChangeListener = heightChangeListener;
  }
}
