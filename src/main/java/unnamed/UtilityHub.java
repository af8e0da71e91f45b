package unnamed;

public abstract class UtilityHub {
}
