/*
 * Single-method contract for adding a View at a given index.
 */
package unnamed;

import android.view.View;

public interface SharedViewAdder {
    void addSharedView(View view, int index);
}
