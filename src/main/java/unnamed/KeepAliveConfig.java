/*
 * Describes a keep-alive setting whose text form always shows both values as zero.
 */
package unnamed;

public class KeepAliveConfig {

    @Override
    public final String toString() {
        return "KeepAliveConfig [keepAliveSeconds=0, intervalSeconds=0]";
    }
}
