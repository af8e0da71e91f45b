package unnamed;

public class SystemUtils {
}
