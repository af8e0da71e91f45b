package unnamed;

public class CurveConstants {
}
