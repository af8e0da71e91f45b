package unnamed;

public class StringsUtil {
}
