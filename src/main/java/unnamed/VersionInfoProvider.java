/*
 * Returns a new HashMap of fixed version tags chosen by kind: 0 gives a brotli strategy entry, 1
 * gives a lite entry, and any other kind gives a retry strategy entry plus the retry count.
 */
package unnamed;

import java.util.HashMap;

public final class VersionInfoProvider implements MapProvider
{
    public final int kind;
    public final Object source;

    public VersionInfoProvider(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final HashMap getMap() {
        switch (this.kind) {
            default: {
                // Only this branch reads source, which must then be a RetryStrategy. Kinds 0 and 1
                // ignore source.
                final RetryStrategy retryStrategy = (RetryStrategy) this.source;
                final HashMap hashMap3 = new HashMap();
                hashMap3.put("retry_strategy_version", "1.5.4");
                // attemptIndex is read at call time, so each call reports the current retry count.
                hashMap3.put("retry_times", retryStrategy.attemptIndex);
                return hashMap3;
            }
            case 1: {
                final HashMap hashMap = new HashMap();
                hashMap.put("lite_version", "1.9.0");
                return hashMap;
            }
            case 0: {
                final HashMap hashMap2 = new HashMap();
                hashMap2.put("brotli_strategy_version", "1.1.0");
                return hashMap2;
            }
        }
    }
}
