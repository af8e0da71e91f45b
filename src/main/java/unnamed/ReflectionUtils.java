package unnamed;

public class ReflectionUtils {
}
