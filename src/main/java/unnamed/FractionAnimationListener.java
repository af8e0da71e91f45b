/*
 * Animation callback that receives a float on each update and one call when the animation ends.
 */
package unnamed;

public interface FractionAnimationListener {
    void onAnimationEnd();

    void onAnimationUpdate(float f);
}
