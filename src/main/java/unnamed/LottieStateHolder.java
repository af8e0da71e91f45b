/*
 * Holds an empty map and an enabled flag set to true; the animation view passed in is not stored.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;

public class LottieStateHolder {

    public final HashMap cache;

    public final boolean enabled;

    public LottieStateHolder(LottieAnimationView lottieAnimationView) {
        this.cache = new HashMap();
        this.enabled = true;
    }
}
