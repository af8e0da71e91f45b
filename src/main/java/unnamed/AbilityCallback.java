/*
 * Binder-style callback interface that delivers one result as a Bundle together with a string.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface AbilityCallback extends IInterface {
    void onResult(Bundle bundle, String str);
}
