/*
 * Holds a WelcomeUtil as an IWeatherInfoCallback and declares no methods of its own.
 */
package unnamed;

public class DelegateWrapper implements IWeatherInfoCallback {
    public final WelcomeUtil delegate;

    public DelegateWrapper(WelcomeUtil delegate) {
        this.delegate = delegate;
    }
}
