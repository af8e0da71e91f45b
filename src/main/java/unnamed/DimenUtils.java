package unnamed;

public class DimenUtils {
}
