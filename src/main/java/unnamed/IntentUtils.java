package unnamed;

public class IntentUtils {
}
