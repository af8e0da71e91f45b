/*
 * BaseConfig subclass that passes its params to the superclass and exposes a shared
 * CapsuleNotificationHelper constant built with 21.
 */
package unnamed;

public final class SharedConfig extends BaseConfig {
    public static final CapsuleNotificationHelper DEFAULT_LIMIT = new CapsuleNotificationHelper(21);

    public SharedConfig(ConfigParams result) {
        super(result);
    }
}
