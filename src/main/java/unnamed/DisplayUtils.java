package unnamed;

public abstract class DisplayUtils {
}
