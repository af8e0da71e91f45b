/*
 * Contract for objects that write their state into a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface StateSavable {
    Bundle saveState();
}
