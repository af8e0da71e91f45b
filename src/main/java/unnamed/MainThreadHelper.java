package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

/**
 * Holds only static state. The static block runs once, when the class is first initialised.
 */
public abstract class MainThreadHelper {
    public static final int MSG_UPDATE_PROGRESS = 0;

    // Touches the shared interpolators and builds a main-thread handler during class initialisation.
    static {
        LinearInterpolator interpolator = Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new MessageCallback2(0));
    }
}
