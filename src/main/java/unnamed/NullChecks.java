package unnamed;

/**
 * The null checks of CommonUtils3 under the names some callers use.
 */
public abstract class NullChecks extends CommonUtils3 {
    public static void checkParameterNotNull(Object value, String paramName) {
        requireNonNullParameter(value, paramName);
    }

    public static <T> T checkExpressionNotNull(T value, String expression) {
        return requireNonNullNamed(value, expression);
    }

    public static <T> T checkExpressionValue(T value, String expression) {
        return requireNonNullNamed(value, expression);
    }
}
