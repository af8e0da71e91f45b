/*
 * Loading the class constructs an InitEntry for the default config's key, only when that config's
 * extra is set.
 */
package unnamed;

public abstract class CoreInitializer {

    public static final int DEFAULT_FLAG = 0;

    static {
        if (InitConfig.DEFAULT.extra != null) {
            new InitEntry(InitConfig.DEFAULT.key, null);
        }
    }
}
