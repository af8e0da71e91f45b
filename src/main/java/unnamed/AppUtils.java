package unnamed;

public abstract class AppUtils {
}
