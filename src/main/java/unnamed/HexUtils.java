package unnamed;

public class HexUtils {
}
