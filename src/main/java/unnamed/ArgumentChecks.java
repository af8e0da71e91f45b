package unnamed;

/**
 * Argument checks of the reactive helpers.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /**
     * Throws IllegalArgumentException when value is not above 0; name goes into the message.
     */
    public static int checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
