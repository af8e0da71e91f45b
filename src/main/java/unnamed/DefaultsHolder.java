/*
 * Exposes ConsumerAction.DEFAULT as the shared default configuration constant.
 */
package unnamed;

public interface DefaultsHolder {
    public static final ConsumerAction DEFAULT_CONFIG = ConsumerAction.DEFAULT;
}
