/*
 * Holds one shared NativeLib, created once when this class is initialised.
 */
package unnamed;

import com.hihonor.secure.android.common.toolv2.NativeLib;

public abstract class NativeLibHolder {
    public static final NativeLib nativeLib = new NativeLib();
}
