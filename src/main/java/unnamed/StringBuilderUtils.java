package unnamed;

public class StringBuilderUtils {
}
