package unnamed;

import android.text.TextUtils;

/**
 * Named option with a required key, a value and an updater. Equality and hashing use only the key,
 * so two options with the same key but different values count as equal.
 */
public final class Option {
    public static final KitConfig DEFAULT_CALLBACK = new KitConfig(26);
    /**
     * Marked volatile so that a value written by one thread is seen by others. Nothing in this
     * class sets it.
     */
    public volatile byte[] cachedKeyBytes;
    public final String key;
    public final Object value;
    public final OptionUpdater updater;

    public Option(String key, Object value, OptionUpdater updater) {
        // A null or empty key throws IllegalArgumentException before any field is set.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.updater = updater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    public static Option of(Object value, String key) {
        // Uses the shared DEFAULT_CALLBACK as the updater. Note that the arguments are in the
        // order value, key.
        return new Option(key, value, DEFAULT_CALLBACK);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            return key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        // Starts the text with "Option{key='" and passes the key and the closing "'}" to
        // MessageFormats.appendPair to finish it.
        StringBuilder sb = new StringBuilder("Option{key='");
        return MessageFormats.appendPair(key, "'}", sb);
    }
}
