/*
 * Parser features stored as bit flags, with each constant's bit at 1 << ordinal, so reordering the
 * constants changes the meaning of stored ints.
 */
package unnamed;

public enum ParserFeature {
    INTERN_FIELD_NAMES,

    CANONICALIZE_FIELD_NAMES,

    FAIL_ON_SYMBOL_HASH_OVERFLOW,

    USE_THREAD_LOCAL_FOR_BUFFER_RECYCLING;

    private final boolean _defaultState;

    private ParserFeature() {
        // Every constant defaults to enabled, so collectDefaults returns 0b1111 = 15.
        this._defaultState = true;
    }

    public static int collectDefaults() {
        int flags = 0;

        for (ParserFeature each : ParserFeature.values()) {
            if (each._defaultState) {
                flags |= (1 << each.ordinal());
            }
        }

        return flags;
    }

    public final boolean enabledIn(int flags) {
        return (flags & (1 << ordinal())) != 0;
    }
}
