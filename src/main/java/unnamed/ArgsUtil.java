package unnamed;

public class ArgsUtil {
}
