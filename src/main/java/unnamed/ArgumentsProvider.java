/*
 * Exposes a Bundle of state along with an integer state identifier.
 */
package unnamed;

import android.os.Bundle;

public interface ArgumentsProvider {
	Bundle getState();
	int getStateId();
}
