/*
 * Static logging shortcuts over one shared SearchKitLogger, passing level 6 for errors and 4 for
 * info.
 */
package unnamed;

public abstract class SearchKitLogUtil {
    public static final SearchKitLogger logger = new SearchKitLogger();

    public static void error(String str, Object... objArr) {
        logger.log(6, str, objArr);
    }

    public static void info(String str, Object... objArr) {
        logger.log(4, str, objArr);
    }
}
